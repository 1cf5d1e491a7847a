/*
 * Drives the sign-up screen under Robolectric in two hosts: as the "报名" tab of MainActivity, and
 * as SignUpFragment added directly to a bare FragmentActivity. Each test waits with waitFor until
 * the backend's answers have filled an EasyRecyclerView. It then compares the course ids, read
 * through the static helpers courses and names, with the order the backend returns them. Lists are
 * laid out by hand through layOut, and a layout can ask for the next page, so count checks allow
 * for pages that arrived early. Offline and online bracket failing requests, with online in a
 * finally block so the next test runs with a network.
 */
package com.example.module_signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.example.module.courses.CoursesTest.clickTab;
import static com.example.module.courses.CoursesTest.fragment;
import static com.example.module.courses.CoursesTest.nextRouted;
import static com.example.module.courses.CoursesTest.playedCourse;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.androidkun.xtablayout.XTabLayout;
import com.example.AppTest;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.courses.CoursesTest;
import com.example.module.courses.activity.SearchActivity;
import com.example.module.main.MainActivity;
import com.example.module_signup.data.bean.CourseInfoBean;
import com.example.module_signup.fragment.TabContentFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The sign-up tab from MainActivity, and its pager form as a host would add it.
 */
public class SignUpTest extends AppTest {


    /**
     * Unchecked cast: the inner RecyclerView's adapter is assumed to be a RecyclerArrayAdapter of
     * CourseInfoBean, and any other adapter type makes the caller fail with ClassCastException.
     */
    static RecyclerArrayAdapter<CourseInfoBean> courses(EasyRecyclerView list) {
        return (RecyclerArrayAdapter<CourseInfoBean>) list.getRecyclerView().getAdapter();
    }

    /**
     * Delegates to CoursesTest.layOut on the inner RecyclerView and returns that view, so callers
     * can then find view holders by adapter position.
     */
    static RecyclerView layOut(EasyRecyclerView list) {
        return CoursesTest.layOut(list.getRecyclerView());
    }

    /**
     * Gives the course ids held by the adapter, in adapter order, as one string that assertions
     * can compare whole.
     */
    static String names(EasyRecyclerView list) {
        StringBuilder b = new StringBuilder();
        // Each id is followed by one space and trim drops the last one, so ids 6, 2, 1 give "6 2
        // 1"; an adapter with no data gives an empty string.
        for (CourseInfoBean c : courses(list).getAllData()) b.append(c.getCourseId()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void signUpTabListsChannelsBannerAndCourses() throws Exception {
        MainActivity main = startMain();
        clickTab(main, "报名");
        SignUpBigFragment signUp = fragment(main, SignUpBigFragment.class);
        EasyRecyclerView list = signUp.getView().findViewById(R.id.signContentErv);
        // Lays the list out before signTabLat is looked up, because that tab layout is searched
        // for inside the list and not in the fragment's own view.
        layOut(list);
        XTabLayout tabs = list.findViewById(R.id.signTabLat);
        // the first layout may already have asked for the second page
        waitFor("the first page of 全部", () -> courses(list).getCount() >= 10 && tabs.getTabCount() == 3);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        // startsWith rather than equals, because the second page may already be appended after the
        // first ten ids.
        assertTrue(names(list).startsWith("12 11 10 9 8 7 6 5 4 3"));
        // A further layout asks for the next page; a total of 12 means that page added two
        // courses.
        layOut(list);
        waitFor("the second page", () -> courses(list).getCount() == 12);

        Banner banner = list.findViewById(R.id.banner_home);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        // 200 | EXACTLY equals makeMeasureSpec(200, EXACTLY) because the mode lives in the top
        // bits, so the banner's pager is measured and laid out at 480 by 200 and its page views
        // exist to be clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 200 | View.MeasureSpec.EXACTLY);
        pager.layout(0, 0, 480, 200);
        assertEquals(4, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());
        // Clicking the first page view of the banner is expected to play course 4.
        pager.getChildAt(0).performClick();
        assertEquals("4", playedCourse());

        // a tab with sub-channels shows them and lists the first one's courses; a tap switches
        tabs.getTabAt(1).select();
        // The first child of categoryGv is the strip holding one view per sub-channel, so child 1
        // is the second sub-channel.
        ViewGroup strip = (ViewGroup) ((ViewGroup) list.findViewById(R.id.categoryGv)).getChildAt(0);
        waitFor("理想信念's courses", () -> "6 2 1".equals(names(list)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.categoryGv).getVisibility());
        strip.getChildAt(1).performClick();
        waitFor("党史学习's courses", () -> "5 4 3".equals(names(list)));

        // the category popup selects a tab
        list.findViewById(R.id.cateRat).performClick();
        // The category popup is not part of the list's view tree, so it is reached through the
        // shadow application's latest popup window.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.popCateGv);
        // Clicks position 2 with id 2 and no item view, which selects the third tab; that channel
        // has no sub-channels, so the strip is expected to become GONE.
        grid.performItemClick(null, 2, 2);
        waitFor("能力提升's courses", () -> "12 11 10 9 8 7".equals(names(list)));
        assertEquals(View.GONE, list.findViewById(R.id.categoryGv).getVisibility());

        // a course needs a logged-in user
        RecyclerView rv = layOut(list);
        // The first tap comes while logged out and must not play anything; only after loginFrom
        // does the same row, whose course is 12, start playing.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        loginFrom(main, "student", "123456");
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("12", playedCourse());

        signUp.getView().findViewById(R.id.signSearchIv).performClick();
        SearchActivity search = nextRouted(SearchActivity.class);
        // The search screen gets the extra under the key spelled "SRARCH_TYPE", exactly as written
        // here.
        assertEquals("StudyFragment", search.getIntent().getStringExtra("SRARCH_TYPE"));
    }

    @Test
    public void pagerFormReportsAFailedLoadMoreAndKeepsItsPage() throws Exception {
        // A plain FragmentActivity plays the host; commitNow adds the fragment synchronously, so
        // its view can be searched on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignUpFragment signUp = SignUpFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, signUp).commitNow();
        XTabLayout tabs = signUp.getView().findViewById(R.id.signTabLat);
        // Waits both for the three tabs and for the pager's child fragments, because the page
        // fragments are created only after the channels arrive.
        waitFor("the channel pages", () -> tabs.getTabCount() == 3 && !signUp.getChildFragmentManager().getFragments().isEmpty());
        TabContentFragment first = (TabContentFragment) signUp.getChildFragmentManager().getFragments().get(0);
        EasyRecyclerView list = first.getView().findViewById(R.id.signContentErv);
        // the list takes its rows' height: its first layout asks for the second page and the empty third
        waitFor("both pages of 全部", () -> courses(list).getCount() == 12);
        // Lets the requests already in flight finish online, so only the requests below meet the
        // network failure.
        waitForAnswers();
        offline();
        try {
            // a load-more, as the footer asks for it, fails
            first.onLoadMore();
            waitFor("the failure toast", () -> "网络连接失败".equals(latestToast()));
            // the page is shown again and its refresh fails too
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
            waitForAnswers();
        } finally {
            online();
        }
        // the failed refresh left both pages shown and asked for the first: the next page is the second
        first.onLoadMore();
        waitForAnswers();
        // Twelve ids, then "2 1" once more: after the failed refresh, the next load-more asks for
        // page two again, and its two courses are appended a second time, giving 14 ids.
        assertEquals("12 11 10 9 8 7 6 5 4 3 2 1 2 1", names(list));
    }

    @Test
    public void pagerFormLoadsAPagePickedBeyondItsNeighbour() {
        // Adds the fragment by itself, as another host would, to check that a page two tabs away
        // is loaded when picked directly.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignUpFragment signUp = SignUpFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, signUp).commitNow();
        XTabLayout tabs = signUp.getView().findViewById(R.id.signTabLat);
        waitFor("the channel pages", () -> tabs.getTabCount() == 3 && !signUp.getChildFragmentManager().getFragments().isEmpty());
        tabs.getTabAt(2).select();
        // The tag "android:switcher:<pager id>:<position>" is the name FragmentPagerAdapter gives
        // its pages, so this finds the page for tab 2.
        TabContentFragment third = (TabContentFragment) signUp.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":2");
        EasyRecyclerView list = third.getView().findViewById(R.id.signContentErv);
        waitFor("能力提升's courses", () -> "12 11 10 9 8 7".equals(names(list)));
    }

    @Test
    public void pagerFormListsEachChannelInItsPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignUpFragment signUp = SignUpFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, signUp).commitNow();
        XTabLayout tabs = signUp.getView().findViewById(R.id.signTabLat);
        waitFor("the channel pages", () -> tabs.getTabCount() == 3 && !signUp.getChildFragmentManager().getFragments().isEmpty());
        TabContentFragment first = (TabContentFragment) signUp.getChildFragmentManager().getFragments().get(0);
        EasyRecyclerView list = first.getView().findViewById(R.id.signContentErv);
        // the list takes its rows' height, so its first layout may already ask for the second page
        waitFor("全部's courses", () -> courses(list).getCount() >= 10);
        // Each page fragment receives its channel as a Parcelable argument under the key
        // "content".
        assertNotNull(first.getArguments().getParcelable("content"));

        // the page of a channel with sub-channels lists the first one's courses; a tap switches
        tabs.getTabAt(1).select();
        // Relies on the child fragment manager listing the page fragments in tab order, so index 1
        // is the second channel's page.
        TabContentFragment second = (TabContentFragment) signUp.getChildFragmentManager().getFragments().get(1);
        EasyRecyclerView secondList = second.getView().findViewById(R.id.signContentErv);
        waitFor("理想信念's courses", () -> "6 2 1".equals(names(secondList)));
        ((ViewGroup) second.getView().findViewById(R.id.categoryGv)).getChildAt(1).performClick();
        waitFor("党史学习's courses", () -> "5 4 3".equals(names(secondList)));
    }
}
