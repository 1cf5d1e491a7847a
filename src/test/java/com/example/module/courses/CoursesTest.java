/*
 * Exercises the courses screens end to end: each test starts MainActivity, logging in first where
 * the screen needs a user, opens a screen by tab or ARouter route, waits on the main looper for
 * the in-process Backend's answers, then checks rows, empty states and the activity each tap
 * starts. Static helpers find a tab, a fragment and an adapter, lay a list out so its rows bind,
 * and read the intent that a route started from the Application. Network failure comes from
 * offline(), and both tests that switch to it restore online() in finally so later tests keep the
 * backend.
 */
package com.example.module.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.example.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.widget.HorizontalListView;
import com.example.module.common.widget.IconCenterEditText;
import com.example.module.courses.activity.ModuleCourseListActivity;
import com.example.module.courses.activity.SearchActivity;
import com.example.module.main.MainActivity;
import com.example.module_video.activity.PlayVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The study tab, the module course list and the search, from MainActivity or the callers' routes.
 */
public class CoursesTest extends AppTest {

    /** Taps the main tab with this label. */
    public static void clickTab(MainActivity main, String label) {
        // The label is compared by content because getText returns a CharSequence; the loop does
        // not stop, so every child with that label is clicked.
        ViewGroup bar = main.findViewById(com.example.module.main.R.id.main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.contentEquals(((TextView) bar.getChildAt(i)).getText())) bar.getChildAt(i).performClick();
        }
        // Runs whatever the click posted to the main looper before the caller looks for the
        // fragment.
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Searches only the activity's own fragment manager; nested fragments need
        // getChildFragmentManager, as the study test does.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerArrayAdapter<?> adapter(View list) {
        // The view must be an EasyRecyclerView, since the cast reaches its inner RecyclerView's
        // adapter.
        return (RecyclerArrayAdapter<?>) ((EasyRecyclerView) list).getRecyclerView().getAdapter();
    }

    /** Lays the list out tall enough to bind every row, and so the load-more footer. */
    public static RecyclerView layOut(RecyclerView rv) {
        // 8000 px at 480 wide: with 11 rows, each may be about 727 px tall and the last still
        // falls inside, so its footer binds too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return rv;
    }

    /** Starts the activity last started by a route without a context (from the Application). */
    public static <T extends Activity> T nextRouted(Class<T> expected) {
        // A route navigated without a context starts from the Application, so its shadow holds the
        // intent; getNextStartedActivity also removes it, so each start can be read once.
        Intent it = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(expected, it).setup().get();
    }

    /** The course id that the last started activity (the player) was given. */
    public static String playedCourse() {
        Intent it = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the course player was not opened", it);
        assertEquals(PlayVideoActivity.class.getName(), it.getComponent().getClassName());
        // The id travels as a CharSequence extra; String.valueOf turns a missing one into the text
        // null instead of throwing.
        return String.valueOf(it.getCharSequenceExtra("COURSE_ID"));
    }

    @Test
    public void studyTabListsMyCoursesByStateAndOpensThem() throws Exception {
        // The study tab lists the logged-in user's courses, so the login comes first.
        login("student", "123456");
        MainActivity main = startMain();
        clickTab(main, "学习");
        StudyFragment study = fragment(main, StudyFragment.class);
        EasyRecyclerView all = study.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.course_recycler_view);
        // Page 1 holds 10 courses; the 11th arrives only after the list is laid out and its footer
        // asks for page 2.
        waitFor("全部课程 page 1", () -> adapter(all).getCount() == 10);
        RecyclerView rv = layOut(all.getRecyclerView());
        waitFor("全部课程 page 2", () -> adapter(all).getCount() == 11);
        // Laid out again after page 2 arrived, so a view holder for row 0 is bound and can be
        // clicked.
        layOut(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("101", playedCourse());

        // nothing learnt yet: the 已学 tab shows its empty image
        ((XTabLayout) study.getView().findViewById(R.id.tab_find_fragment_title)).getTabAt(2).select();
        // The third child fragment is the one read for the tab just selected.
        View done = study.getChildFragmentManager().getFragments().get(2).getView();
        waitFor("已学课程's empty image", () -> done.findViewById(R.id.noDataIv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, done.findViewById(R.id.course_recycler_view).getVisibility());

        study.getView().findViewById(R.id.courseSearch_Iv).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        // The search learns who opened it from SRARCH_TYPE; from the study tab the value is
        // StudyFragment, which the course searches below also pass.
        assertEquals("StudyFragment", search.getIntent().getStringExtra("SRARCH_TYPE"));
    }

    @Test
    public void moduleCourseListOfACopingChannelFiltersBySubChannel() throws Exception {
        MainActivity main = startMain();
        // navigation(main) starts it from main, so next reads the intent from main's shadow rather
        // than the Application's.
        ARouter.getInstance().build("/courses/ModuleCourseListActivity").withCharSequence("MODULE_ID", "367")
                .withCharSequence("MODULE_TITLE", "应对能力").navigation(main);
        ModuleCourseListActivity module = next(main, ModuleCourseListActivity.class);
        View list = module.findViewById(R.id.moduleCourseErv);
        // The tags are the children of the horizontal list's first child, so 3 means 全部 plus two
        // sub-channels.
        ViewGroup row = (ViewGroup) ((HorizontalListView) module.findViewById(R.id.rowList)).getChildAt(0);
        // The wait covers both answers: 2 courses of channel 367 and its 3 tags.
        waitFor("the channel's courses and sub-channels", () -> adapter(list).getCount() == 2 && row.getChildCount() == 3);
        assertEquals("应对能力", ((TextView) module.findViewById(R.id.moduleCourseTitleTv)).getText().toString());
        assertEquals("全部", ((TextView) row.getChildAt(0).findViewById(R.id.tagNameTv)).getText().toString());

        // Tapping the second tag narrows the list to that sub-channel: 2 courses become 1.
        row.getChildAt(1).performClick();
        waitFor("the sub-channel's courses", () -> adapter(list).getCount() == 1);
        assertEquals("突发事件应急处置", ((com.example.module.courses.data.bean.CourseInfoBean) adapter(list).getItem(0)).getCourseName());
    }

    @Test
    public void moduleCourseListAsksForAFailedPageAgain() throws Exception {
        MainActivity main = startMain();
        ARouter.getInstance().build("/courses/ModuleCourseListActivity").withCharSequence("MODULE_ID", "338")
                .withCharSequence("MODULE_TITLE", "报名").navigation(main);
        ModuleCourseListActivity module = next(main, ModuleCourseListActivity.class);
        EasyRecyclerView list = module.findViewById(R.id.moduleCourseErv);
        // Channel 338 has two pages: 10 rows first, and page 2 adds 2 more for 12.
        waitFor("the first page", () -> adapter(list).getCount() == 10);
        offline();
        try {
            // the footer asks for the second page, which fails
            layOut(list.getRecyclerView());
            waitFor("the failure toast", () -> "网络连接失败".equals(latestToast()));
        } finally {
            // Restores the backend even if the toast never came, so later tests are not left
            // offline.
            online();
        }
        // the footer asks again
        module.onLoadMore();
        waitFor("the second page", () -> adapter(list).getCount() == 12);
    }

    /** Opens the search as its caller does and submits the keyword. */
    SearchActivity search(String type, String keyword) {
        MainActivity main = startMain();
        // navigation(main) again, so next finds the intent on main's shadow.
        ARouter.getInstance().build("/courses/SearchActivity").withCharSequence("SRARCH_TYPE", type).navigation(main);
        SearchActivity search = next(main, SearchActivity.class);
        IconCenterEditText box = search.findViewById(R.id.searchEt);
        box.setText(keyword);
        // Submitting goes through onEditorAction with IME_ACTION_SEARCH, the action the keyboard's
        // search key sends.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchFindsCoursesByKeywordAndOpensThem() throws Exception {
        SearchActivity search = search("StudyFragment", "党");
        RecyclerView rv = search.findViewById(R.id.searchRv);
        // 5 courses match 党.
        waitFor("the courses found", () -> rv.getAdapter().getItemCount() == 5);
        layOut(rv);
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.searchCourseNameTv);
        assertTrue(first.getText().toString().contains("党"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first match opens the player with course id 2.
        assertEquals("2", playedCourse());
    }

    @Test
    public void searchFindsArticlesByKeywordAndOpensThem() {
        SearchActivity search = search("information", "优秀案例");
        RecyclerView rv = search.findViewById(R.id.searchRv);
        // 3 articles match 优秀案例; tapping the first must open WebActivity with a URL starting with
        // http.
        waitFor("the articles found", () -> rv.getAdapter().getItemCount() == 3);
        layOut(rv);
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.infoNameTv);
        assertTrue(first.getText().toString().contains("优秀案例"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebActivity web = next(search, WebActivity.class);
        assertTrue(web.getIntent().getStringExtra("URL").startsWith("http"));
    }

    @Test
    public void searchPagesArticlesTenAtATime() throws Exception {
        SearchActivity search = search("information", "");
        RecyclerView rv = search.findViewById(R.id.searchRv);
        waitForAnswers();
        // the rows and the load-more footer
        assertEquals(10 + 1, rv.getAdapter().getItemCount());
        // loadType with 10, an idle scroll state and the adapter asks for the next page: 10 rows
        // become 20, plus the footer.
        search.loadType(10, RecyclerView.SCROLL_STATE_IDLE, rv.getAdapter());
        waitForAnswers();
        assertEquals(20 + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void searchAsksForAFailedPageAgain() throws Exception {
        SearchActivity search = search("StudyFragment", "");
        RecyclerView rv = search.findViewById(R.id.searchRv);
        waitForAnswers();
        // Page 1 holds 10 rows; with page 2 there are 12 in all.
        assertEquals(10 + 1, rv.getAdapter().getItemCount());
        offline();
        try {
            // This request fails; waitForAnswers returns once the failed call has been handled.
            search.loadType(10, RecyclerView.SCROLL_STATE_IDLE, rv.getAdapter());
            waitForAnswers();
        } finally {
            online();
        }
        // The same call again; 12 rows shows the failed page was asked for again rather than
        // skipped.
        search.loadType(10, RecyclerView.SCROLL_STATE_IDLE, rv.getAdapter());
        waitForAnswers();
        assertEquals(12 + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutResultsShowsItsState() {
        // A keyword with no match: the empty image must show and the list be hidden.
        SearchActivity search = search("StudyFragment", "没有这门课");
        View noData = search.findViewById(R.id.noDataIv);
        waitFor("the empty answer", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.searchRv).getVisibility());
    }

    @Test
    public void failingStudyListShowsTheErrorAndToast() {
        login("student", "123456");
        // Offline only after the login, so it is the study list's request that fails.
        offline();
        try {
            MainActivity main = startMain();
            clickTab(main, "学习");
            // Returns once the failure toast shows; the finally then restores the backend.
            waitFor("the failure toast", () -> "网络连接失败".equals(latestToast()));
        } finally {
            online();
        }
    }
}
