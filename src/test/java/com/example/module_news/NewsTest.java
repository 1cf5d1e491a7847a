/*
 * Robolectric tests that open the news screens through the router and check what they show against
 * the test backend's seeded tables. The screens are lists, the article detail, comments and
 * replies, notices and the file preview. The helpers log in, navigate from a fresh main screen and
 * wait for requests to land. They also reach into views by pulling, swiping and looking up a
 * channel's fragment. Each test then clicks, types and asserts on toasts, intents, view state and
 * the backend's tables. The expected counts and texts (10 then 11 articles, 3 tabs, 3 comments)
 * come from the seeded data, so changing the seed changes these numbers.
 */
package com.example.module_news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.AppTest;
import com.example.module.main.MainActivity;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module_news.activity.NewsCommentsListActivity;
import com.example.module_news.activity.NewsDetailActivity;
import com.example.module_news.activity.NewsFileReadActivity;
import com.example.module_news.activity.NewsListActivity;
import com.example.module_news.activity.NoticeListActivity;
import com.example.module_news.activity.NoticeWebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers used but not defined here (startMain, next, waitFor, idle, layout, login,
 * latestToast, backend) are inherited from AppTest.
 */
public class NewsTest extends AppTest {

    /** Navigates by the route from the main screen, as a caller does, and starts what it opened. */
    <T extends Activity> T route(Postcard postcard, Class<T> expected) {
        // startMain runs on every call, so each routed screen gets its own fresh main activity as
        // launcher, and next starts whatever the postcard asked that activity to open.
        MainActivity main = startMain();
        postcard.navigation(main);
        return next(main, expected);
    }

    /** Pulls the list down as a finger would, ending in its refresh listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The private listener field is read by reflection; if the support library renames it,
        // getDeclaredField throws and the declared Exception fails the test. The spinner is not
        // switched on here, only the listener is called.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** A finger swiping 200 px up the view (the list takes the touches from its rows after the first moves). */
    private static void swipeUp(View v) {
        // Every event uses the same time t for both down and event time, so the gesture takes no
        // time on the clock.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Moves go from 375 to 200 in 25 px steps, which is 8 moves after the down at 400, 200 px
        // in all.
        for (int y = 375; y >= 200; y -= 25) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(View page, int id) {
        // The wrapper holds the actual RecyclerView; adapters, children and scrolling are all read
        // from the inner one.
        return ((EasyRecyclerView) page.findViewById(id)).getRecyclerView();
    }

    /** The news center (the channel and article lists answer only a logged-in user). */
    private NewsListActivity openNewsCenter() {
        // Login comes first because route only navigates and does not log in.
        login("student", "123456");
        NewsListActivity list = route(ARouter.getInstance().build("/news/NewsListActivity")
                .withString("mCurrentChannelCode", "1119").withString("info_title", "教学模块"), NewsListActivity.class);
        // The page is null until the channel's fragment exists, so it is checked before its rows;
        // any non-zero count counts as loaded.
        waitFor("the first page", () -> page(list, "1119") != null && rows(page(list, "1119"), R.id.rank_recycler_view).getAdapter().getItemCount() > 0);
        return list;
    }

    /** The page of the channel with this id. */
    private static View page(NewsListActivity list, String channel) {
        // A fragment matches when its "type" argument equals the channel; fragments with no
        // arguments are skipped. The first match's view is returned, and null if none matches.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && channel.equals(f.getArguments().getString("type"))) return f.getView();
        }
        return null;
    }

    private NewsDetailActivity openDetail(String id) {
        // The detailUrl extra is built from the id, and the share test later expects the shared
        // text to end with this same URL.
        NewsDetailActivity d = route(ARouter.getInstance().build("/news/NewsDetailActivity")
                .withString("detailId", id).withString("categoryId", "1119").withString("title", "教学模块")
                .withString("detailUrl", "https://www.portal.example/api/mobile/GetArticleDetail?id=" + id), NewsDetailActivity.class);
        // Waits until the title, the web page load and the comment count have all arrived, in
        // whatever order they come.
        waitFor("the article, its page and its comments", () -> text(d, R.id.tv_news_title).length() > 0
                && shadowOf((WebView) d.findViewById(R.id.wv_news_detail)).getLastLoadedUrl() != null
                && text(d, R.id.tv_comments_count).length() > 0);
        return d;
    }

    @Test
    public void newsCenterShowsChannelTabsAndTheirLists() {
        NewsListActivity list = openNewsCenter();
        RecyclerView tabs = list.findViewById(R.id.news_recy_horizontal);
        waitFor("the channel tabs", () -> tabs.getAdapter().getItemCount() == 3);
        assertEquals("教学模块", text(list, R.id.tv_title_name));
        assertEquals("全部", ((TextView) tabs.getChildAt(0).findViewById(R.id.articleChannelTv)).getText().toString());
        RecyclerView all = rows(page(list, "1119"), R.id.rank_recycler_view);
        assertEquals(10, all.getAdapter().getItemCount());
        TextView first = all.getChildAt(0).findViewById(R.id.newsTitleTv);
        assertEquals("教学模块第1讲", first.getText().toString());

        // Lets pending layout run so the tab at position 2 has a bound holder;
        // findViewHolderForAdapterPosition gives null for an unbound position.
        idle();
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tab 2 is channel 3002, which has no articles, so its page shows the no-data image
        // instead of rows.
        waitFor("the empty channel", () -> page(list, "3002") != null && page(list, "3002").findViewById(R.id.rank_noDataIv).getVisibility() == View.VISIBLE);

        // The first row of channel 1119 is still clickable after switching tabs and opens the
        // detail with id 1 in that category.
        all.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("detailId"));
        assertEquals("1119", detail.getStringExtra("categoryId"));
    }

    @Test
    public void newsListPagesToItsEndAndRefreshes() throws Exception {
        NewsListActivity list = openNewsCenter();
        EasyRecyclerView view = page(list, "1119").findViewById(R.id.rank_recycler_view);
        RecyclerView rv = view.getRecyclerView();
        // The swipe starts a scroll; the loop then keeps jumping to the last row and laying out,
        // so each pass can ask for another page, until the end-of-list toast appears.
        swipeUp(rv);
        waitFor("the end of the list", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            layout(rv);
            return "没有更多了".equals(latestToast());
        });
        // 11 articles: the first page of 10 plus 1 on the second. Article counts are read with the
        // adapter's getCount, while getItemCount is only used to find the last position.
        assertEquals(11, ((com.example.module_news.adapter.ArticleListAdapter) rv.getAdapter()).getCount());
        rv.scrollToPosition(0);
        idle();
        // A refresh after paging is expected to replace the rows with the first page only,
        // bringing the count back to 10.
        pullToRefresh(view.getSwipeToRefresh());
        waitFor("the first page again", () -> ((com.example.module_news.adapter.ArticleListAdapter) rv.getAdapter()).getCount() == 10);

        // paged again, then the tab is left and shown again: its first page replaces the rows
        swipeUp(rv);
        waitFor("the second page again", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            layout(rv);
            return ((com.example.module_news.adapter.ArticleListAdapter) rv.getAdapter()).getCount() == 11;
        });
        RecyclerView tabs = list.findViewById(R.id.news_recy_horizontal);
        waitFor("the channel tabs", () -> tabs.getAdapter().getItemCount() == 3);
        idle();
        // Leaving the tab for tab 1 and coming back to tab 0 reloads the first page, so a list
        // paged to 11 drops back to 10.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForAnswers();
        assertEquals(10, ((com.example.module_news.adapter.ArticleListAdapter) rv.getAdapter()).getCount());
    }

    @Test
    public void detailShowsArticleCommentsLinksAndOpensAttachment() throws Exception {
        NewsDetailActivity d = openDetail("1");
        assertEquals("2024-02-11", text(d, R.id.tv_news_date));
        assertEquals("学院办公室", text(d, R.id.tv_news_author));
        // The page loaded ends in the path form with the id, not the query-form detailUrl given as
        // an extra.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.wv_news_detail)).getLastLoadedUrl().endsWith("/api/mobile/GetArticleDetail/1"));
        // The header counts all 3 comments while the detail list shows only 2 rows; the full list
        // is a separate screen.
        assertEquals("全部评价 (3)", text(d, R.id.tv_comments_count));
        RecyclerView comments = d.findViewById(R.id.rv_news_comment);
        assertEquals(2, comments.getAdapter().getItemCount());

        d.findViewById(R.id.tv_show_all_comments).performClick();
        Intent all = shadowOf(d).getNextStartedActivity();
        assertEquals(NewsCommentsListActivity.class.getName(), all.getComponent().getClassName());
        // The id goes to the comments screen as the int extra MainId, though the detail got it as
        // a string.
        assertEquals(1, all.getIntExtra("MainId", 0));
        d.findViewById(R.id.tv_reading_url).performClick();
        Intent origin = shadowOf(d).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), origin.getComponent().getClassName());
        assertEquals("https://www.learnhub.example/news/1-origin.html", origin.getStringExtra("URL"));

        LinearLayout files = d.findViewById(R.id.ll_news_file_layout);
        assertEquals("开班须知", ((TextView) files.findViewById(R.id.meeting_file_name)).getText().toString());
        files.getChildAt(0).performClick();
        // The attachment is downloaded into the app's external files directory under this name.
        File file = new File(d.getExternalFilesDir(""), "开班须知guide.pdf");
        waitFor("the attachment handed to the X5 reader", () -> {
            // A QbSdk log line containing startMiniQB marks that the file was handed to the
            // reader, which comes after the download finished.
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("QbSdk")) if (l.msg.contains("startMiniQB")) return true;
            return false;
        });
        // The downloaded bytes, read as UTF-8, must equal exactly what the backend served.
        assertEquals("%PDF-1.4 stand-in of the guide", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void secondLikeUnlikesAndFavouriteAndShareWork() {
        login("student", "123456");
        NewsDetailActivity d = openDetail("2");
        TextView like = d.findViewById(R.id.likeNumTv);
        // The like count starts at 0; a second click takes the like back, and the thumbs table
        // must then be empty on the server side too.
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitFor("the like", () -> "1".equals(like.getText().toString()));
        assertEquals("点赞成功", latestToast());
        like.performClick();
        waitFor("the unlike", () -> "0".equals(like.getText().toString()));
        assertEquals("取消点赞成功", latestToast());
        assertTrue(backend.store().table("thumbs").isEmpty());

        d.findViewById(R.id.collectIv).performClick();
        waitFor("the favourite", () -> "收藏成功".equals(latestToast()));
        // One favourite row after the first click and none after the second, so the icon toggles.
        assertEquals(1, backend.store().table("favorites").size());
        d.findViewById(R.id.collectIv).performClick();
        waitFor("the favourite removed", () -> backend.store().table("favorites").isEmpty());

        d.findViewById(R.id.shareIv).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The window is dimmed to half alpha while the share popup shows and goes back to 1 once a
        // share choice is made.
        assertEquals(0.5f, d.getWindow().getAttributes().alpha, 0.01);
        pop.getContentView().findViewById(R.id.share_link_tv).performClick();
        Intent chooser = shadowOf(d).getNextStartedActivity();
        // The started activity is a chooser; the share intent itself travels inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.portal.example/api/mobile/GetArticleDetail?id=2"));
        assertEquals(1f, d.getWindow().getAttributes().alpha, 0.01);
    }

    @Test
    public void commentNeedsTextAndPostedOneLeadsTheList() {
        login("student", "123456");
        NewsDetailActivity d = openDetail("3");
        // With an empty box no comment is posted; idle lets the toast show before it is read.
        d.findViewById(R.id.commentCommit_Tv).performClick();
        idle();
        assertEquals(d.getString(R.string.please_edit_comments), latestToast());
        ((EditText) d.findViewById(R.id.comment_Et)).setText("讲得很好");
        d.findViewById(R.id.commentCommit_Tv).performClick();
        // Article 3 has no seeded comments, so one posted comment makes the count 1, and the box
        // is cleared on success.
        waitFor("the new comment", () -> text(d, R.id.tv_comments_count).equals("全部评价 (1)"));
        assertEquals("评论成功", latestToast());
        assertEquals("", text(d, R.id.comment_Et));
    }

    @Test
    public void commentsListRepliesAndPostingNeedsLogin() {
        // Built directly rather than routed, with no login, to show that reading comments needs
        // none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentsListActivity.class).putExtra("MainId", 1);
        NewsCommentsListActivity list = Robolectric.buildActivity(NewsCommentsListActivity.class, intent).setup().get();
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.photoComment_Rv);
        waitFor("the comments", () -> rv.getAdapter().getItemCount() >= 2);
        // The second comment has one reply, shown as its reply count.
        assertEquals("1条", ((TextView) rv.getChildAt(1).findViewById(R.id.commentCount_Tv)).getText().toString());

        rv.getChildAt(1).performClick();
        // Clicking a comment opens another instance of the same activity, titled for replies and
        // listing that comment's replies.
        NewsCommentsListActivity replies = next(list, NewsCommentsListActivity.class);
        RecyclerView replyRv = rows(replies.getWindow().getDecorView(), R.id.photoComment_Rv);
        waitFor("the replies", () -> replyRv.getAdapter().getItemCount() >= 1);
        assertEquals("全部回复", text(replies, R.id.titleTv));
        assertEquals("同感", ((TextView) replyRv.getChildAt(0).findViewById(R.id.commentContentTv)).getText().toString());

        replies.findViewById(R.id.commentInputCommit_Tv).performClick();
        // An empty reply is refused locally with a toast; text without a login brings up the login
        // dialog instead.
        assertEquals("请输入回复", latestToast());
        ((EditText) replies.findViewById(R.id.commentInput_Et)).setText("赞同");
        replies.findViewById(R.id.commentInputCommit_Tv).performClick();
        waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        login("student", "123456");
        // After logging in, the same button posts the reply, and the list grows from 1 to 2.
        replies.findViewById(R.id.commentInputCommit_Tv).performClick();
        waitFor("the reply", () -> "评价成功".equals(latestToast()));
        waitFor("the reply listed", () -> ((com.example.module_news.adapter.PhotoCommentAdapter) replyRv.getAdapter()).getCount() == 2);
    }

    @Test
    public void noticesPinTheFirstThreeAndOpenTheirPage() throws Exception {
        // none published yet: the no-data image; notices published and pulled: the list again
        List<JsonObject> notices = backend.store().table("notices");
        // The notices are copied before clearing the store's list, so the screen first gets none
        // and the same notices can be put back afterwards.
        List<JsonObject> published = new ArrayList<>(notices);
        notices.clear();
        NoticeListActivity list = route(ARouter.getInstance().build("/news/NoticeListActivity")
                .withString("info_title", "通知公告"), NoticeListActivity.class);
        waitFor("the empty page", () -> list.findViewById(R.id.notice_noDataIv).getVisibility() == View.VISIBLE);
        notices.addAll(published);
        // Only a pull makes the screen ask again, and then it sees the refilled notices.
        pullToRefresh(((EasyRecyclerView) list.findViewById(R.id.notice_Rv)).getSwipeToRefresh());
        waitFor("the notices' page", () -> list.findViewById(R.id.notice_noDataIv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.notice_Rv).getVisibility());
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.notice_Rv);
        // More than three children are needed so that row 3 exists for the next check.
        waitFor("the notices", () -> rv.getChildCount() > 3);
        // Row 2 is the last of the first three and carries the appended marker in its title; row
        // 3, the fourth, has none.
        assertEquals("关于报送培训需求的通知 [icon]", ((TextView) rv.getChildAt(2).findViewById(R.id.notice_TitleTv)).getText().toString());
        assertEquals("学员宿舍管理规定", ((TextView) rv.getChildAt(3).findViewById(R.id.notice_TitleTv)).getText().toString());

        rv.getChildAt(0).performClick();
        NoticeWebActivity web = next(list, NoticeWebActivity.class);
        assertEquals("关于2024年秋季学期开学安排的通知", text(web, R.id.notice_title));
        assertEquals("https://www.learnhub.example/notice/1.html", shadowOf((WebView) web.findViewById(R.id.webViewCommon)).getLastLoadedUrl());
    }

    @Test
    public void filePreviewShowsTheFileInX5() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsFileReadActivity.class).putExtra("url", "https://www.learnhub.example/upload/news/guide.pdf");
        NewsFileReadActivity a = Robolectric.buildActivity(NewsFileReadActivity.class, intent).setup().get();
        assertEquals("文件预览", text(a, R.id.tv_title_name));
        // The reader's WebView is not an Android WebView, so the shadow is taken of the inner view
        // it returns.
        View inner = ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.wv_news_file_reader)).getView();
        assertEquals("https://www.learnhub.example/upload/news/guide.pdf", shadowOf((WebView) inner).getLastLoadedUrl());
    }
}
