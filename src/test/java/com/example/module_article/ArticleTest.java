/*
 * Robolectric tests that drive the article module's screens against the test backend and check
 * what they list, show and start. Most tests log in first, open a screen through its ARouter route
 * with key and value extras, wait with waitFor until the list or page has loaded, and then assert
 * on rows, loaded URLs and the intents the screen records. route, nextFromApp, row and later cover
 * the steps the screens need: starting from the main screen, picking up starts made from the
 * application context, laying out a row so its holder is bound, and moving the main looper clock
 * for delayed work.
 */
package com.example.module_article;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.slidingmenu.SlidingMenu;
import com.example.module.main.LoginActivity;
import com.example.module_article.activity.FamousTeacherActivity;
import com.example.module_article.activity.PioneerIndexActivity;
import com.example.module_article.activity.WebAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTest {

    /** Starts the screen by its route from the main screen, with the extras its caller passes. */
    private <T extends Activity> T route(Class<T> cls, String path, String... extras) {
        Activity main = startMain();
        Postcard postcard = ARouter.getInstance().build(path);
        // Extras come in pairs, so ("MODULE_ID", "1119") becomes one CharSequence extra; an odd
        // count would push extras[i + 1] out of bounds.
        for (int i = 0; i < extras.length; i += 2) postcard.withCharSequence(extras[i], extras[i + 1]);
        // Navigating with the main activity as context records the start on its shadow, which is
        // where next(main, cls) reads it.
        postcard.navigation(main);
        return next(main, cls);
    }

    /** Starts what was last started from the application context (ARouter without an activity, NEW_TASK). */
    private <T extends Activity> T nextFromApp(Class<T> cls) {
        // Navigations made without an activity are recorded on the application's shadow, not on
        // any activity's, so they are read from there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the built activity through create, start and resume, so its views and
        // first loads exist before the test reads them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs what the screen posted for the given time later. */
    private void later(long ms) {
        // Advances the paused main looper's clock, so only work posted with a delay up to ms runs;
        // the tests use 500 before the first page and 3000 after a fling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private RecyclerView list(Activity a, int id) {
        return ((EasyRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    private View row(RecyclerView rv, int position) {
        // The holder is bound only once the list is measured and laid out at its new scroll
        // position; without this findViewHolderForAdapterPosition returns null and the next call
        // throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String loadedUrl(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void moduleArticleListRefreshesPagesAndOpensTheDetail() {
        login("student", "123456");
        ModuleArticleListActivity a = route(ModuleArticleListActivity.class, "/article/ModuleArticleListActivity",
                "MODULE_ID", "1119", "MODULE_TITLE", "教学模块");
        RecyclerView rv = list(a, R.id.moduleArticleErv);
        // header + 10 rows + the load-more footer
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 12);
        assertEquals("教学模块", text(a.getWindow().getDecorView(), R.id.moduleArticleTitleTv));
        assertEquals("缩进围绕延安精神设置的专题教学模块。", text(row(rv, 0), R.id.moduleArticleContentTv));
        assertEquals("教学模块第1讲", text(row(rv, 1), R.id.articleInfoNameTv));

        // Scrolling to the footer at position 11 asks for page 2; 13 is the header, 11 articles
        // and the footer, so the second page adds one article.
        rv.scrollToPosition(11);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 13);
        assertEquals("教学模块第11讲", text(row(rv, 11), R.id.articleInfoNameTv));

        // Refreshing loads page 1 again and drops page 2, bringing the count back to 12.
        a.onRefresh();
        waitFor("the refresh", () -> rv.getAdapter().getItemCount() == 12);

        // Position 2 is the second article because position 0 is the header, which is why the
        // detail carries id=2 and the title of lecture 2.
        row(rv, 2).findViewById(R.id.showDetailTv).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ModuleArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://www.portal.example/api/mobile/GetArticleDetail?id=2", detail.getStringExtra("URL"));
        assertEquals("教学模块第2讲", detail.getStringExtra("Title"));
    }

    @Test
    public void teachingBasesShowTheirDescriptionAndOpenTheDetail() {
        login("student", "123456");
        ModuleArticleListNoHeadActivity a = route(ModuleArticleListNoHeadActivity.class,
                "/article/ModuleArticleListNoHeadActivity", "MODULE_ID", "1138", "MODULE_TITLE", "教学基地");
        RecyclerView rv = list(a, R.id.moduleArticleErv);
        waitFor("the list", () -> rv.getAdapter().getItemCount() >= 2);
        View first = row(rv, 0);
        assertEquals("南泥湾教学基地", text(first, R.id.articleTitleTv));
        // For module 1138 a row shows its description and hides the date; module 1126 below shows
        // the opposite.
        assertEquals(View.VISIBLE, first.findViewById(R.id.articleDescTv).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.articleCreateDateTv).getVisibility());

        first.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ModuleArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("/upload/article/14.jpg", detail.getStringExtra("imageUrl"));
    }

    @Test
    public void theEndOfAListToasts() {
        login("student", "123456");
        ModuleArticleListNoHeadActivity a = route(ModuleArticleListNoHeadActivity.class,
                "/article/ModuleArticleListNoHeadActivity", "MODULE_ID", "1126", "MODULE_TITLE", "优秀案例");
        RecyclerView rv = list(a, R.id.moduleArticleErv);
        // Three items are the module's two articles and the footer.
        waitFor("the list", () -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("2024-04-12", text(first, R.id.articleCreateDateTv));
        assertEquals(View.GONE, first.findViewById(R.id.articleDescTv).getVisibility());
        // both rows fit, so the footer shows and asks for page 2, which is empty
        waitFor("the end toast", () -> "没有更多数据了".equals(latestToast()));
    }

    @Test
    public void famousTeachersListAndOpenTheDetail() {
        login("student", "123456");
        FamousTeacherActivity a = route(FamousTeacherActivity.class, "/article/FamousTeacherActivity");
        RecyclerView rv = list(a, R.id.teacherErv);
        waitFor("the teachers", () -> rv.getAdapter().getItemCount() >= 2);
        View first = row(rv, 0);
        assertEquals("张教授", text(first, R.id.nameTv));
        assertEquals("党史教研室主任", text(first, R.id.positionTv));
        assertEquals("长期从事党史研究与教学", text(first, R.id.contentTv));
        first.performClick();
        assertEquals("张教授", shadowOf(a).getNextStartedActivity().getStringExtra("Title"));
    }

    /** The 401 dialog that this screen shows, if any. */
    private static AlertDialog dialog401(Activity owner) {
        // Only a showing AlertDialog whose base context is the owner and whose message is the
        // expired-login text counts; the main screen behind shows its own copy, which the owner
        // check skips.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && ((ContextWrapper) d.getContext()).getBaseContext() == owner
                    && "登录已过期，请重新登录".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) return (AlertDialog) d;
        }
        return null;
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() {
        login("student", "123456");
        // A sign the backend rejects makes the list's first request answer 401.
        User.getInstance().setSign("expired");
        ModuleArticleListActivity a = route(ModuleArticleListActivity.class, "/article/ModuleArticleListActivity",
                "MODULE_ID", "1119", "MODULE_TITLE", "教学模块");
        // the main screen behind it asks the same: the list's own dialog is answered
        waitFor("the 401 dialog", () -> dialog401(a) != null);
        dialog401(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog starts LoginActivity for a result from the list screen and
        // finishes that screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void articleDetailShowsThePageAndShares() {
        // No login here: the detail screen loads the URL it is given and needs no sign.
        ModuleArticleDetailActivity a = route(ModuleArticleDetailActivity.class, "/article/ModuleArticleDetailActivity",
                "URL", "https://www.portal.example/api/mobile/GetArticleDetail?id=3", "Title", "教学模块第3讲",
                "imageUrl", "/upload/article/3.jpg");
        assertEquals("教学模块第3讲", text(a.getWindow().getDecorView(), R.id.articleDetailTitleTv));
        assertEquals("https://www.portal.example/api/mobile/GetArticleDetail?id=3", loadedUrl(a, R.id.articleWebView));
        a.findViewById(R.id.articleShareIv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.shareWxIv).performClick();
        // Tapping the shareWxIv icon dismisses the share dialog and toasts the success text.
        assertTrue(!dialog.isShowing());
        assertEquals("分享成功", latestToast());
    }

    @Test
    public void webAppPageAppendsTheSign() {
        login("student", "123456");
        WebAppActivity a = route(WebAppActivity.class, "/article/WebAppActivity",
                "URL", "https://www.campus.example/wechat/#/jyPioneerIndex?token=");
        // The screen appends the user's sign to a URL that ends in token=, and loads the result.
        assertEquals("https://www.campus.example/wechat/#/jyPioneerIndex?token=" + User.getInstance().getSign(),
                loadedUrl(a, R.id.webAppWv));
        a.findViewById(R.id.webAppBackRl).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void hubTilesOpenTheirWebAppPages() {
        login("student", "123456");
        String sign = User.getInstance().getSign();
        WisdomPartyBuildActivity hub = route(WisdomPartyBuildActivity.class, "/article/WisdomPartyBuildActivity");
        // Each hub tile opens WebAppActivity from its own screen with its page's URL followed by
        // the sign.
        hub.findViewById(R.id.showDetailSHYKTv).performClick();
        assertEquals("https://www.portal.example/wechat/#/threeSession?token=" + sign,
                loadedUrl(next(hub, WebAppActivity.class), R.id.webAppWv));
        RichVillageActivity village = route(RichVillageActivity.class, "/article/RichVillageActivity");
        village.findViewById(R.id.showDetailYXJDTv).performClick();
        assertEquals("https://www.portal.example/wechat/#/fmBase?token=" + sign,
                loadedUrl(next(village, WebAppActivity.class), R.id.webAppWv));
    }

    @Test
    public void pioneerIndexFromTheHubShowsTotalChartAndList() {
        login("student", "123456");
        WisdomPartyBuildActivity hub = route(WisdomPartyBuildActivity.class, "/article/WisdomPartyBuildActivity");
        hub.findViewById(R.id.showDetailXFZSTv).performClick();
        // This tile navigates without an activity, so the start is read from the application.
        PioneerIndexActivity a = nextFromApp(PioneerIndexActivity.class);
        TextView total = a.findViewById(R.id.tv_fm_number);
        waitFor("the index", () -> "总分值326".equals(total.getText().toString()));
        ListView listView = a.findViewById(R.id.listView);
        assertEquals(4, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(2, null, listView);
        assertEquals("作风建设", text(row, R.id.pioneerNameTv));
        assertEquals("90", text(row, R.id.pioneerValueTv));
        // Laying out and drawing the chart into a 400 by 400 bitmap runs its drawing code on the
        // loaded values; the loading dialog must be gone by then.
        View chart = a.findViewById(R.id.customRadarChart);
        chart.layout(0, 0, 400, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(!a.dialog.isShowing());
    }

    @Test
    public void informationAsksAgainForAPageThatFailed() throws Exception {
        login("student", "123456");
        InformationActivity a = route(InformationActivity.class, "/article/InformationActivity", "info_title", "资讯");
        RecyclerView rv = a.findViewById(R.id.infoRv);
        // Page 1 waits on delayed work the screen posts, so the clock is moved before waiting; 11
        // items are 10 articles and the footer.
        later(500);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 11);
        // The finally block brings the backend back online even if the wait for the failure toast
        // fails, so later steps can load.
        offline();
        try {
            // The list is laid out before the fling, otherwise there is nothing to scroll and no
            // footer to reach.
            row(rv, 0);
            rv.fling(0, 20000);
            later(3000);
            waitFor("the failure", () -> "网络连接失败，请检查网络".equals(latestToast()));
        } finally {
            online();
        }
        // After the failure, scrolling to the end again must ask for page 2 once more; 21 items
        // are 20 articles and the footer, and position 10 is the 11th article since this list has
        // no header.
        rv.scrollToPosition(0);
        row(rv, 0);
        rv.fling(0, 20000);
        later(3000);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 21);
        assertEquals("教学模块第11讲", text(row(rv, 10), R.id.articleInfoNameTv));
    }

    @Test
    public void informationPagesAndReloadsByTheChosenChannel() throws Exception {
        login("student", "123456");
        InformationActivity a = route(InformationActivity.class, "/article/InformationActivity", "info_title", "资讯");
        RecyclerView rv = a.findViewById(R.id.infoRv);
        later(500);
        // all 30 articles (19 here, 11 college news of the home part), 10 a page, plus the footer row
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 11);
        row(rv, 0);
        rv.fling(0, 20000);
        later(3000);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 21);

        SlidingMenu menu = a.findViewById(R.id.info_slidingmenulayout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, menu.getDrawerLockMode(Gravity.LEFT));
        SwipeRefreshLayout left = a.findViewById(R.id.info_leftSrlt);
        // The left panel's refresh listener is read from SwipeRefreshLayout's private mListener
        // field and called, as a pull-down gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(left)).onRefresh();
        RecyclerView tree = a.findViewById(R.id.info_leftrcyView);
        waitFor("the channels", () -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 2);
        View village = row(tree, 1);
        // The channel row's view is itself the TextView holding the channel name.
        assertEquals("乡村振兴", ((TextView) village).getText().toString());
        village.performClick();
        // Picking a channel replaces the list with that channel's articles.
        waitFor("the channel's articles", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("乡村振兴资讯", text(row(rv, 0), R.id.articleInfoNameTv));
        row(rv, 0).performClick();
        // Tapping an article opens WebActivity from the application context with the article's
        // detail URL.
        assertEquals("https://www.portal.example/api/mobile/GetArticleDetail?id=19",
                nextFromApp(WebActivity.class).getIntent().getStringExtra("URL"));
        // Tapping the first channel row expands it, so the tree grows from 2 rows to 3.
        row(tree, 0).performClick();
        assertEquals(3, tree.getAdapter().getItemCount());
    }
}
