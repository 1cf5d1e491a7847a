/*
 * Robolectric tests cover MainActivity's home page and supply static helpers that the feedback and
 * message tests reuse: find and tab locate fragments, list unwraps an EasyRecyclerView, and
 * assertStarted and assertLoginAsked check the next started intent. The tests show which parts
 * work without a login (the tab strip, the recommended news, banner and liked courses) and which
 * ask for one with request code 101. They also cover paging, refresh, an unreachable server and
 * the more-services grid. Store edits are undone in finally blocks.
 */
package com.example.module.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.AppTest;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.home.activity.MessageActivity;
import com.example.module.home.activity.TrainReleaseActivity;
import com.example.module.home.data.bean.ArticleInfoBean;
import com.example.module.home.data.bean.CourseInfoBean;
import com.example.module.home.fragment.HomeFragment;
import com.example.module.home.fragment.HomeFragment1;
import com.example.module.home.fragment.MoreServiceFragment;
import com.example.module.courses.activity.SearchActivity;
import com.example.module.main.LoginActivity;
import com.example.module.me.activity.FeedbackActivity;
import com.example.module.me.activity.MyCourseActivity;
import com.example.module_article.ModuleArticleDetailActivity;
import com.example.module_video.activity.BannerVideoPlayActivity;
import com.example.trainclass.activity.WebTrainActivity;
import com.example.module.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab from MainActivity: its sub-tabs, the recommended page and the more-services grid. */
public class HomeTabTest extends AppTest {

    /**
     * The first fragment of the class found in the manager is returned, and the test fails when
     * none is attached.
     */
    static <F extends Fragment> F find(FragmentManager fm, Class<F> c) {
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c.getSimpleName() + " is not shown");
    }

    static <F extends Fragment> F tab(MainActivity main, Class<F> c) {
        // The sub-tabs are children of HomePageFragment, so the search goes through its child
        // fragment manager.
        return find(find(main.getSupportFragmentManager(), HomePageFragment.class).getChildFragmentManager(), c);
    }

    static RecyclerView list(View root, int id) {
        return ((EasyRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    static void assertStarted(Activity from, Class<?> expected) {
        // Each call consumes the next started intent, so repeated calls check starts in order;
        // with nothing started, getComponent is called on null and throws.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertLoginAsked(Activity from) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(101, asked.requestCode);
    }

    @Test
    public void homeTabGatesItsSubTabsAndShowsTheUnreadCount() {
        // No user is logged in yet: the message icon and sub-tab 2 both ask for a login, and
        // loginFrom then completes it from main.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View page = find(main.getSupportFragmentManager(), HomePageFragment.class).getView();
        // The XTabLayout's first child is its strip of tab views, 4 here.
        LinearLayout strip = (LinearLayout) ((XTabLayout) page.findViewById(R.id.home_title_Tl)).getChildAt(0);
        assertEquals(4, strip.getChildCount());
        assertEquals("学员反馈", ((TextView) strip.getChildAt(2)).getText().toString());
        page.findViewById(R.id.homeMesgIv).performClick();
        assertLoginAsked(main);
        strip.getChildAt(2).performClick();
        loginFrom(main, "student", "123456");

        // Pausing and resuming makes the page read the unread count again now that a user is
        // logged in, and the badge shows 3.
        controller.pause().resume();
        TextView badge = page.findViewById(R.id.homeMesgNumTv);
        waitFor("the unread count", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        // The live sub-tab's fragment view is itself a TextView holding its no-live text.
        assertEquals("暂无直播", ((TextView) tab(main, HomeFragment1.class).getView()).getText().toString());
        page.findViewById(R.id.homeSearchTv).performClick();
        assertStarted(main, SearchActivity.class);
        page.findViewById(R.id.homeContactIv).performClick();
        assertStarted(main, FeedbackActivity.class);
        page.findViewById(R.id.homeMesgIv).performClick();
        next(main, MessageActivity.class);
    }

    @Test
    public void recommendedShowsBannerLikedCoursesAndPagedNews() {
        MainActivity main = startMain();
        HomeFragment home = tab(main, HomeFragment.class);
        RecyclerView news = list(home.getView(), R.id.homeDongTaiErv);
        RecyclerArrayAdapter<ArticleInfoBean> articles = (RecyclerArrayAdapter<ArticleInfoBean>) news.getAdapter();
        waitFor("the college news", () -> articles.getCount() == 10);
        View header = news.getLayoutManager().findViewByPosition(0);
        // The banner's first child is its RecyclerView of slides, 4 of them.
        RecyclerView banner = (RecyclerView) ((ViewGroup) header.findViewById(R.id.banner_home)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() == 4);
        RecyclerView liked = list(header, R.id.homeLikeErv);
        // Waiting until position 5 is bound ensures at least six liked courses are shown.
        waitFor("the liked courses", () -> liked.getLayoutManager().findViewByPosition(5) != null);
        liked.getLayoutManager().findViewByPosition(0).performClick();
        assertLoginAsked(main);
        // firstCourse is null while the list is empty, and equals is called on before, so the
        // first batch must already be loaded here.
        String before = firstCourse(liked);
        header.findViewById(R.id.homeLikeChangeRl).performClick();
        waitFor("another batch", () -> !before.equals(firstCourse(liked)));

        news.scrollToPosition(articles.getItemCount() - 1);
        layout(news);
        waitFor("the next page", () -> articles.getCount() == 11);
        // the last article of the list is a recommended one and gets the large card
        assertEquals(2, articles.getItemViewType(11));
        news.scrollToPosition(0);
        idle();
        RecyclerView.Adapter<?> slides = banner.getAdapter();
        // onRefresh reloads page 1 and rebuilds the banner, and a new banner adapter instance
        // shows the rebuild happened.
        home.onRefresh();
        waitFor("the first page and the banner again", () -> articles.getCount() == 10 && banner.getAdapter() != slides);
        assertEquals("学院动态第1期", articles.getAllData().get(0).getArticleTitle());
        news.scrollToPosition(1);
        waitFor("a news row", () -> news.getLayoutManager().findViewByPosition(1) != null);
        news.getLayoutManager().findViewByPosition(1).performClick();
        assertStarted(main, ModuleArticleDetailActivity.class);
        // Slide 1 is a video, and tapping its image opens the banner video player.
        banner.scrollToPosition(1);
        waitFor("the video slide", () -> banner.getLayoutManager().findViewByPosition(1) != null);
        banner.getLayoutManager().findViewByPosition(1).findViewById(R.id.bannerImage).performClick();
        assertStarted(main, BannerVideoPlayActivity.class);

        header.findViewById(R.id.homeYuYueIv).performClick();
        next(main, TrainReleaseActivity.class);
        ((GridView) header.findViewById(R.id.homeFragment_Gv)).getChildAt(0).performClick();
        // The first cell of the header's own service grid asks for a login.
        assertLoginAsked(main);
    }

    @Test
    public void recommendedOutlivesAnUnreachableServer() {
        // With the server unreachable, the list keeps only the header row, a count of 1. The wait
        // is a plain one-second delay for the refused requests.
        offline();
        try {
            MainActivity main = startMain();
            RecyclerView news = list(tab(main, HomeFragment.class).getView(), R.id.homeDongTaiErv);
            long until = System.currentTimeMillis() + 1000;
            waitFor("the refused requests", () -> System.currentTimeMillis() > until);
            assertEquals(1, news.getAdapter().getItemCount());
        } finally {
            online();
        }
    }

    @Test
    public void recommendedShowsADateWithoutSecondsAsItIs() {
        // Article 1101's date is replaced by one without seconds and put back in finally. Position
        // 1 is the first article, after the header.
        JsonObject first = backend.store().find("articles", "1101");
        JsonElement kept = first.get("ArticleCreateDate");
        first.addProperty("ArticleCreateDate", "2024-03-01 09:00");
        try {
            MainActivity main = startMain();
            RecyclerView news = list(tab(main, HomeFragment.class).getView(), R.id.homeDongTaiErv);
            waitFor("the college news", () -> news.getAdapter().getItemCount() > 10);
            news.scrollToPosition(1);
            waitFor("the first article", () -> news.getLayoutManager().findViewByPosition(1) != null);
            assertEquals("2024-03-01 09:00", ((TextView) news.getLayoutManager().findViewByPosition(1)
                    .findViewById(R.id.articleCreateDateTv)).getText().toString());
        } finally {
            first.add("ArticleCreateDate", kept);
        }
    }

    private static String firstCourse(RecyclerView liked) {
        RecyclerArrayAdapter<CourseInfoBean> a = (RecyclerArrayAdapter<CourseInfoBean>) liked.getAdapter();
        return a.getCount() == 0 ? null : a.getAllData().get(0).getCourseName();
    }

    @Test
    public void moreServicesAskForLoginThenOpenMyClass() {
        MainActivity main = startMain();
        MoreServiceFragment more = tab(main, MoreServiceFragment.class);
        GridView grid = more.getView().findViewById(R.id.homeFragment_Gv);
        // The grid has six service cells. Cell 3 asks for a login first and opens MyCourseActivity
        // once logged in.
        assertEquals(6, grid.getChildCount());
        grid.getChildAt(3).performClick();
        loginFrom(main, "student", "123456");
        grid.getChildAt(3).performClick();
        assertStarted(main, MyCourseActivity.class);
        grid.getChildAt(5).performClick();
        assertStarted(main, FeedbackActivity.class);
        // Cell 0 shows the fragment's dialog while it looks up the user's class, and starts
        // WebTrainActivity when it is done.
        grid.getChildAt(0).performClick();
        assertTrue(more.dialog.isShowing());
        waitFor("my class", () -> !more.dialog.isShowing());
        assertStarted(main, WebTrainActivity.class);
    }

    @Test
    public void myClassOfAUserWithoutTrainingCanBeTappedAgain() {
        // The first training loses its users, so the lookup finds no class for this user. The
        // dialog must still close, a second tap must show it again, and finally the users are put
        // back.
        JsonObject training = backend.store().table("trainings").get(0);
        JsonArray users = training.getAsJsonArray("Users");
        training.add("Users", new JsonArray());
        try {
            login("student", "123456");
            MoreServiceFragment more = tab(startMain(), MoreServiceFragment.class);
            GridView grid = more.getView().findViewById(R.id.homeFragment_Gv);
            grid.getChildAt(0).performClick();
            waitFor("the answer", () -> !more.dialog.isShowing());
            grid.getChildAt(0).performClick();
            assertTrue(more.dialog.isShowing());
            waitFor("the second answer", () -> !more.dialog.isShowing());
        } finally {
            training.add("Users", users);
        }
    }
}
