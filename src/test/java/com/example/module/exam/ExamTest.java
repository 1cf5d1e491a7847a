/*
 * Robolectric tests drive the exam tab of MainActivity, ExamActivity and the exam info, detail,
 * result, answer and rank screens through real clicks, with the backend's data store supplying
 * exams, questions and rankings. Most tests start from openExamTab, which logs in and waits for
 * the first page of formal exams. startExam builds on it to reach an ExamDetailActivity with its
 * questions loaded, and submit or finished then wait for that screen to finish and return the
 * ExamResultActivity it started. List access goes through list, rows and adapter, which read the
 * fragment the pager's FindAdapter holds for tab 0 (formal) or tab 1 (practice). Tests that edit
 * the exams table put the rows back in a finally block, so later tests see the full data.
 */
package com.example.module.exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.AppTest;
import com.example.module.common.adapter.FindAdapter;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.exam.activity.ExamInfoActivity;
import com.example.module.exam.data.bean.ExamInfoBean;
import com.example.module.exam.exam_fragment_main.ExamListView;
import com.example.module.main.LoginActivity;
import com.example.module.main.MainActivity;
import com.example.module_examdetail.activity.ExamAnswerActivity;
import com.example.module_examdetail.activity.ExamDetailActivity;
import com.example.module_examdetail.activity.ExamRankActivity;
import com.example.module_examdetail.activity.ExamResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam tab of MainActivity and the exam screens behind it, against the backend stand-in.
 */
public class ExamTest extends AppTest {

    @Test
    public void theExamTabListsEachTypeAPageAtATime() {
        MainActivity main = openExamTab();
        // Tab 0 holds the formal exams, and its first page carries 10 rows.
        RecyclerArrayAdapter<ExamInfoBean> formal = rows(main, 0);
        assertEquals(10, formal.getCount());
        assertEquals("党史知识测试", formal.getItem(0).getExamTitle());
        RecyclerView list = list(main, 0).getRecyclerView();
        // Scrolling to the last row and running a layout pass binds that row, which lets the list
        // ask for the next page; the wait for 12 means the second page adds 2 rows.
        list.scrollToPosition(formal.getItemCount() - 1);
        layout(list);
        waitFor("the second page", () -> formal.getCount() == 12);

        ((TabLayout) main.findViewById(R.id.examTabLayout)).getTabAt(1).select();
        // The practice tab's fragment view does not exist until the pager creates it after the tab
        // is selected, so list is checked for null before its rows are read.
        waitFor("the practice exams", () -> list(main, 1) != null && rows(main, 1).getCount() == 2);
        assertEquals("在线练习一", rows(main, 1).getItem(0).getExamTitle());

        // The route is navigated without a context, and next then returns the ExamActivity started
        // from main, whose own formal list must load the same 10 rows.
        ARouter.getInstance().build("/exam/ExamActivity").navigation();
        ExamActivity screen = next(main, ExamActivity.class);
        ExamListView formalList = screen.findViewById(R.id.examLv);
        waitFor("the formal exams of ExamActivity", () -> adapter(formalList).getCount() == 10);
    }

    @Test
    public void theExamScreenRecreatedByTheSystemListsEachTypeAgain() {
        login("student", "123456");
        // The route is navigated with the application context so the started intent can be read
        // from the application's shadow and handed to buildActivity, which gives a controller that
        // can rebuild the screen later.
        ARouter.getInstance().build("/exam/ExamActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ExamActivity> c = Robolectric.buildActivity(ExamActivity.class, intent).setup();
        waitFor("the formal exams", () -> shown(c.get(), "党史知识测试"));

        // recreate destroys the activity and builds a new instance, as the system does on a
        // configuration change; c.get() returns that new instance, so each wait calls it again
        // instead of keeping a reference.
        c.recreate();
        waitFor("the formal exams again", () -> shown(c.get(), "党史知识测试"));
        ((TabLayout) c.get().findViewById(R.id.examTabLayout)).getTabAt(1).select();
        waitFor("the practice exams again", () -> shown(c.get(), "在线练习一"));
    }

    @Test
    public void anEmptyListSaysSo() {
        // Rows whose Kind is practice are gathered into a second list and then removed from the
        // live exams table, because removing them while iterating would throw; finally adds them
        // back whatever the assertions do.
        List<JsonObject> exams = backend.store().table("exams");
        List<JsonObject> practice = new ArrayList<>();
        for (JsonObject e : exams) if (e.get("Kind").getAsString().equals("practice")) practice.add(e);
        exams.removeAll(practice);
        try {
            MainActivity main = openExamTab();
            ((TabLayout) main.findViewById(R.id.examTabLayout)).getTabAt(1).select();
            // The empty-state view is located by its text and must actually be shown, not merely
            // present in the view tree.
            waitFor("the empty practice list", () -> list(main, 1) != null && find(list(main, 1), "暂无数据").isShown());
            assertEquals(0, rows(main, 1).getCount());
        } finally {
            exams.addAll(practice);
        }
    }

    @Test
    public void examInfoStartsAnExamOnlyWhileItIsOpen() {
        MainActivity main = openExamTab();
        // This exam's window lies entirely in 2099, so the start button only raises a not-started
        // toast.
        ExamInfoActivity info = openExam(main, 0, "党章党规测试");
        assertEquals("本期考试已考0次，还剩1次机会，最高分0分", text(info, R.id.examTimeDescribeTv));
        assertEquals("60分钟", text(info, R.id.examTotalTimeTv));
        assertEquals("2099年01月01号—2099年12月31号", text(info, R.id.examTimeTv));
        info.findViewById(R.id.examStartBtn).performClick();
        assertEquals("考试未开始", latestToast());

        // This exam is past its deadline, so the click gives a closed toast and must start no
        // activity.
        info = openExam(main, 0, "理论学习测试");
        info.findViewById(R.id.examStartBtn).performClick();
        assertEquals("考试已截止", latestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        ((TabLayout) main.findViewById(R.id.examTabLayout)).getTabAt(1).select();
        waitFor("the practice exams", () -> list(main, 1) != null && rows(main, 1).getCount() == 2);
        // A practice exam shows no try limit and no time limit, and starting it loads its 3
        // questions.
        info = openExam(main, 1, "在线练习一");
        assertEquals("本期考试已考0次，无次数限制，最高分0分", text(info, R.id.examTimeDescribeTv));
        assertEquals("无限制", text(info, R.id.examTotalTimeTv));
        info.findViewById(R.id.examStartBtn).performClick();
        ExamDetailActivity exam = next(info, ExamDetailActivity.class);
        waitFor("the questions", () -> exam.getQuestionInfos().size() == 3);
    }

    @Test
    public void takingAnExamSubmitsTheAnswersAgainstATimer() {
        ExamDetailActivity exam = startExam(0, "党史知识测试", 5);
        assertEquals("30分0秒", text(exam, R.id.examDetailTimeTv));
        // Each answer is set on the page reached through jump. Question 2 is multiple choice, so
        // three options are clicked; question 3 takes free text, and question 4 is the
        // blank-filling page found by its title prefix.
        click(jump(exam, 0), "B:  1921年");
        click(jump(exam, 1), "A:  正确");
        click(jump(exam, 2), "A:  理论联系实际", "C:  批评与自我批评", "B:  密切联系群众");
        ((EditText) jump(exam, 3).findViewById(R.id.answer_content)).setText("自力更生，艰苦奋斗");
        write(pageTitled(jump(exam, 4), "[填空题]"), "自力更生", "艰苦奋斗");
        // Advancing the main looper by 65 seconds runs the countdown: 30 minutes less 65 s is 28
        // min 55 s, so only the prefix with the tens digit 5 is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(text(exam, R.id.examDetailTimeTv).startsWith("28分5"));

        ExamResultActivity result = submit(exam);
        assertEquals("党史知识测试", text(result, R.id.examTitleTv));
        assertEquals("10", text(result, R.id.resultScoreTv));
        // The time used is about 65 s plus the clicks, so the pattern accepts one minute and a
        // single digit of seconds, that is 60 to 69 s.
        assertTrue(text(result, R.id.useTimeTv).matches("1分\\d秒"));
        assertEquals("1次", text(result, R.id.residualNumTv));
        assertEquals("选择题得分4.0，共2道，对2道，错0道", text(result, R.id.singleTv));
        assertEquals("多选题得分2.0，共1道，对1道，错0道", text(result, R.id.moreTv));

        // With a try left, Try again first asks for confirmation in a dialog; confirming starts a
        // new ExamDetailActivity and finishes the result screen.
        result.findViewById(R.id.btn_examTryAgain).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前考试剩余1次考试机会，是否继续考试？",
                ((TextView) dialog.getWindow().findViewById(R.id.dialog_content)).getText().toString());
        dialog.getWindow().findViewById(R.id.btn_confirm).performClick();
        next(result, ExamDetailActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void theResultShowsTheAnswersTheRankingAndAnotherTry() {
        ExamDetailActivity exam = startExam(1, "在线练习一", 3);
        click(jump(exam, 0), "A:  陕西");
        click(jump(exam, 1), "A:  南泥湾精神");
        write(pageTitled(jump(exam, 2), "[填空题]"), "王震", "王恩茂");
        ExamResultActivity result = submit(exam);
        assertEquals("4", text(result, R.id.resultScoreTv));
        assertEquals("无限制", text(result, R.id.residualNumTv));

        result.findViewById(R.id.btn_examShowAnswer).performClick();
        // The answer grid has one cell per question (3). The three fields on the blank page are
        // found depth first, and the given answers are in the second and third of them.
        ExamAnswerActivity answers = next(result, ExamAnswerActivity.class);
        assertEquals(3, ((GridView) answers.findViewById(R.id.itemChangeGv)).getAdapter().getCount());
        View blanks = pageTitled((ViewGroup) answers.findViewById(R.id.examAnswerContainVp), "[填空题]");
        List<EditText> fields = editTexts(blanks);
        assertEquals(3, fields.size());
        assertEquals("王震", fields.get(1).getText().toString());
        assertEquals("王恩茂", fields.get(2).getText().toString());
        View more = pageTitled((ViewGroup) answers.findViewById(R.id.examAnswerContainVp), "【多选题】");
        // Only A was clicked on the multiple-choice page, so the given answer differs from the key
        // AB.
        assertEquals("正确答案：AB\n您的答案：A", text(more, R.id.tv_exam_userAnswer));

        result.findViewById(R.id.btn_examRank).performClick();
        ExamRankActivity rank = next(result, ExamRankActivity.class);
        // The ranking loads asynchronously: this user is rank 1, and the list holds one entry.
        waitFor("the ranking", () -> text(rank, R.id.examMyRankTv).equals("1"));
        RecyclerView ranks = ((com.example.module.common.easyrecycleview.EasyRecyclerView) rank.findViewById(R.id.examRankLv)).getRecyclerView();
        assertEquals(1, ((RecyclerArrayAdapter<?>) ranks.getAdapter()).getCount());

        // Here Try again starts a new exam at once, without the confirmation dialog the formal
        // exam showed.
        result.findViewById(R.id.btn_examTryAgain).performClick();
        next(result, ExamDetailActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void timeRunningOutSubmitsAndThenNoTryIsLeft() {
        ExamDetailActivity exam = startExam(0, "廉政法规测试", 2);
        // Idling 62 seconds with no answers lets the countdown run out. The screen shows a toast
        // and submits by itself, and finished waits for it to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("考试时间到，自动交卷", latestToast());
        ExamResultActivity result = finished(exam);
        assertEquals("0", text(result, R.id.resultScoreTv));
        assertTrue(text(result, R.id.useTimeTv).startsWith("1分"));
        // That was the only try, so no tries remain: retrying and showing the answers are both
        // refused with toasts, and no activity starts.
        assertEquals("0次", text(result, R.id.residualNumTv));

        result.findViewById(R.id.btn_examTryAgain).performClick();
        assertEquals("考试次数已用完", latestToast());
        result.findViewById(R.id.btn_examShowAnswer).performClick();
        assertEquals("当前不允许查看答案", latestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void anExpiredLoginOnTheRankingAsksToLogInAgain() {
        login("student", "123456");
        // The invalid sign makes the ranking request fail with a 401. The app answers with an
        // alert whose positive button logs the user out, starts LoginActivity for a result and
        // finishes the rank screen.
        User.getInstance().setSign("expired");
        ExamRankActivity rank = Robolectric.buildActivity(ExamRankActivity.class,
                new Intent().putExtra("EXAM_ID", 1)).setup().get();
        waitFor("the 401 dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录已过期，请重新登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(User.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(rank).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(rank.isFinishing());
    }

    // ---- helpers ----

    /** Logs in, opens MainActivity's exam tab and waits for the formal exams. */
    private MainActivity openExamTab() {
        // The tab bar item is found by its label. The wait ends once tab 0's adapter holds any
        // row, so callers can read rows(main, 0) at once.
        login("student", "123456");
        MainActivity main = startMain();
        LinearLayout bar = main.findViewById(R.id.main_tab_bar);
        find(bar, "考试").performClick();
        waitFor("the formal exams", () -> rows(main, 0).getCount() > 0);
        return main;
    }

    /** From the exam tab: the exam's info, its start button, and the loaded questions. */
    private ExamDetailActivity startExam(int tab, String title, int questions) {
        MainActivity main = openExamTab();
        // Tab 1's view is created only after the tab is selected, so its list is checked for null
        // while waiting.
        if (tab == 1) {
            ((TabLayout) main.findViewById(R.id.examTabLayout)).getTabAt(1).select();
            waitFor("the practice exams", () -> list(main, 1) != null && rows(main, 1).getCount() > 0);
        }
        ExamInfoActivity info = openExam(main, tab, title);
        info.findViewById(R.id.examStartBtn).performClick();
        ExamDetailActivity exam = next(info, ExamDetailActivity.class);
        // The exact question count confirms the paper has finished loading before any answer is
        // set.
        waitFor("the questions", () -> exam.getQuestionInfos().size() == questions);
        return exam;
    }

    private ExamResultActivity submit(ExamDetailActivity exam) {
        exam.findViewById(R.id.examSubmitBtn).performClick();
        return finished(exam);
    }

    /**
     * The exam screen finishes once its answers are marked; after that the result screen it
     * started is returned. The timeout test calls this directly, without a click.
     */
    private ExamResultActivity finished(ExamDetailActivity exam) {
        waitFor("the marked answers", exam::isFinishing);
        return next(exam, ExamResultActivity.class);
    }

    /** Whether a list of the screen's exam fragments holds the exam as its first row. */
    private static boolean shown(ExamActivity screen, String title) {
        // Fragments without a view are skipped, and each remaining fragment is checked, so a match
        // on either tab counts.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            RecyclerArrayAdapter<ExamInfoBean> rows = adapter((ExamListView) f.getView().findViewById(R.id.examLv));
            if (rows.getCount() > 0 && rows.getItem(0).getExamTitle().equals(title)) return true;
        }
        return false;
    }

    private ExamListView list(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.exam_tab_find_fragment);
        // The fragment comes from the pager's FindAdapter, and its view stays null until the pager
        // creates it; rows passes that null on without a check.
        View view = ((FindAdapter) pager.getAdapter()).getItem(tab).getView();
        return view == null ? null : (ExamListView) view.findViewById(R.id.examLv);
    }

    private RecyclerArrayAdapter<ExamInfoBean> rows(MainActivity main, int tab) {
        return adapter(list(main, tab));
    }

    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<ExamInfoBean> adapter(ExamListView list) {
        // The cast is unchecked: the list's RecyclerView adapter is assumed to hold ExamInfoBean
        // rows.
        return (RecyclerArrayAdapter<ExamInfoBean>) list.getRecyclerView().getAdapter();
    }

    /** Clicks the exam's row in the list of the tab and returns the info screen it opens. */
    private ExamInfoActivity openExam(MainActivity main, int tab, String title) {
        RecyclerArrayAdapter<ExamInfoBean> rows = rows(main, tab);
        // The search loop has no bound, so the title must be among the rows already loaded.
        int position = 0;
        while (!rows.getItem(position).getExamTitle().equals(title)) position++;
        RecyclerView list = list(main, tab).getRecyclerView();
        // The row has to be scrolled into view and laid out before
        // findViewHolderForAdapterPosition can return its holder.
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(main, ExamInfoActivity.class);
    }

    /** Jumps to the question through the answer grid and returns the pager, laid out. */
    private ViewGroup jump(ExamDetailActivity exam, int question) {
        GridView grid = exam.findViewById(R.id.examDetailGv);
        // performItemClick with a null view passes the index as both position and id. The grid's
        // listener moves the pager, and the assertion confirms it landed on that question.
        grid.performItemClick(null, question, question);
        idle();
        assertEquals(question, exam.getViewPagerIndex());
        ViewGroup pager = exam.findViewById(R.id.examDetailVp);
        // Laying the pager out creates its page children, so pageTitled and find can search them.
        layout(pager);
        return pager;
    }

    /**
     * Only the pager's current children are searched. Every child must contain the title view,
     * otherwise text fails its non-null check.
     */
    private static View pageTitled(ViewGroup pager, String start) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text(page, R.id.tv_exam_questiontitle).startsWith(start)) return page;
        }
        throw new AssertionError("no page " + start);
    }

    private static void click(View pager, String... options) {
        // find returns null for a missing label, so a wrong option name ends in a
        // NullPointerException.
        for (String option : options) find(pager, option).performClick();
    }

    private static void write(View page, String... blanks) {
        List<EditText> fields = editTexts(page);
        // Fields are filled in depth-first order. Extra fields stay untouched, and passing more
        // blanks than fields throws.
        for (int i = 0; i < blanks.length; i++) fields.get(i).setText(blanks[i]);
    }

    private static List<EditText> editTexts(View view) {
        List<EditText> found = new ArrayList<>();
        // The view itself is collected first and then each descendant EditText in depth-first
        // order; that order fixes the indices used by write and by the answer test.
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The view showing exactly this text, searched depth first. */
    private static View find(View view, String text) {
        // Only the whole text matches, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Object from, int id) {
        // Screens are held either as a View or as an Activity, and any other object fails the
        // cast.
        View view = from instanceof View ? ((View) from).findViewById(id) : ((android.app.Activity) from).findViewById(id);
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
