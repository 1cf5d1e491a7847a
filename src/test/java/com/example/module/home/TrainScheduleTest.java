/*
 * Robolectric tests drive the training-appointment form, the training schedule screen and the
 * historical-figure detail screen, asserting on toasts, view text and the rows the backend stored.
 * openAppointment logs in as student and reaches the form through the first item of the home list;
 * pickDate and submitExpecting then act on that form, and text reads a cell of a laid-out
 * RecyclerView. The schedule test edits a backend row in place and restores it in a finally block,
 * so later tests see the original courses.
 */
package com.example.module.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.example.AppTest;
import com.example.module.home.activity.HisPersonDetailActivity;
import com.example.module.home.activity.TrainReleaseActivity;
import com.example.module.home.activity.TrainResultActivity;
import com.example.module.home.fragment.HomeFragment;
import com.example.module.home.teachschedule.TeachClassListActivity;
import com.example.module.home.teachschedule.TrainingScheduleActivity;
import com.example.module.home.teachschedule.TrainingScheduleFragment;
import com.example.module.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training appointment, the training schedule and the historical figure detail. */
public class TrainScheduleTest extends AppTest {

    /**
     * Login comes before startMain so the home list renders for a logged-in student. Position 0 of
     * the home list holds the appointment icon, so the code waits for that child to be laid out
     * before clicking it.
     */
    private TrainReleaseActivity openAppointment() {
        login("student", "123456");
        MainActivity main = startMain();
        RecyclerView news = HomeTabTest.list(HomeTabTest.tab(main, HomeFragment.class).getView(), R.id.homeDongTaiErv);
        waitFor("the home header", () -> news.getLayoutManager().findViewByPosition(0) != null);
        news.getLayoutManager().findViewByPosition(0).findViewById(R.id.homeYuYueIv).performClick();
        return next(main, TrainReleaseActivity.class);
    }

    /**
     * Moves the picker daysFromToday from the current date through Calendar, so -1 gives yesterday
     * and 10 lands ten days ahead even across a month end. It confirms with the positive button
     * and calls idle before returning, so the caller's assertions see the handled selection.
     */
    private void pickDate(Activity form, int daysFromToday) {
        form.findViewById(R.id.selectDateIv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Presses release once and expects exactly the given latest toast, so each call checks a
     * single validation step.
     */
    private void submitExpecting(Activity form, String toast) {
        form.findViewById(R.id.releaseBtn).performClick();
        assertEquals(toast, latestToast());
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void appointmentChecksItsFieldsInOrderAndRefusesPastDates() {
        TrainReleaseActivity form = openAppointment();
        // With every field empty, the first complaint is about the unit; the checks then go date,
        // contact person, phone, and phone format.
        submitExpecting(form, "请输入预约单位");
        type(form, R.id.positionEdt, "延安市委组织部");
        submitExpecting(form, "请输入培训日期");
        // Yesterday is refused with a toast and dateTv stays empty, while today (0) is accepted,
        // so the current day counts as allowed.
        pickDate(form, -1);
        assertEquals("请选择当前日期之后的时间", latestToast());
        assertEquals("", ((TextView) form.findViewById(R.id.dateTv)).getText().toString());
        pickDate(form, 0);
        submitExpecting(form, "请输入预约人");
        type(form, R.id.personEdt, "张三");
        submitExpecting(form, "请输入预约人电话");
        // A seven-digit number with no area code passes the empty check but fails the format
        // check.
        type(form, R.id.phoneEdt, "8123456");
        submitExpecting(form, "请输入有效电话号码，固定电话请添加区号");
    }

    @Test
    public void appointmentIsSentAndShownOnTheResultScreen() {
        TrainReleaseActivity form = openAppointment();
        type(form, R.id.titleEdt, "延安精神专题培训");
        type(form, R.id.positionEdt, "延安市委组织部");
        type(form, R.id.personNumberEdt, "40");
        type(form, R.id.dateNumberEdt, "3");
        type(form, R.id.personEdt, "张三");
        type(form, R.id.phoneEdt, "13900000000");
        pickDate(form, 10);
        // The expected date is moved the same way pickDate moves the picker and is formatted as
        // yyyy年MM月dd日. Both the result screen and the stored TrainStartDate must match that
        // format.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
        form.findViewById(R.id.releaseBtn).performClick();
        // The form finishing is the sign that the submit was answered; only then is the result
        // screen built from the form's next started activity.
        waitFor("the appointment", form::isFinishing);

        TrainResultActivity result = next(form, TrainResultActivity.class);
        assertEquals("延安市委组织部", ((TextView) result.findViewById(R.id.positionTv)).getText().toString());
        assertEquals(date, ((TextView) result.findViewById(R.id.dateTv)).getText().toString());
        assertEquals("13900000000", ((TextView) result.findViewById(R.id.phoneTv)).getText().toString());
        // The last row of the appointments table is read as the one this test just submitted.
        List<JsonObject> sent = backend.store().table("appointments");
        assertEquals(date, sent.get(sent.size() - 1).get("TrainStartDate").getAsString());
        assertEquals("张三", sent.get(sent.size() - 1).get("Contacts").getAsString());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void scheduleShowsTheFirstClassExpandsDaysAndSwitchesClass() {
        login("student", "123456");
        TrainingScheduleActivity activity = Robolectric.buildActivity(TrainingScheduleActivity.class).setup().get();
        LinearLayout strip = (LinearLayout) ((XTabLayout) activity.findViewById(R.id.scheduleTabLat)).getChildAt(0);
        assertEquals("老年教育", ((TextView) strip.getChildAt(3)).getText().toString());
        TrainingScheduleFragment fragment = null;
        // The fragment is found by its TrainingType argument "5", not by tab position. If none
        // matches, fragment stays null and getView below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if ("5".equals(f.getArguments().getString("TrainingType"))) fragment = (TrainingScheduleFragment) f;
        }
        View page = fragment.getView();
        TextView current = page.findViewById(R.id.teachClassCurrentTv);
        RecyclerView days = HomeTabTest.list(page, R.id.scheduleErv);
        // The first class gives four rows: row 0 carries the training object and rows 1 to 3 are
        // days, so position 2 is named day 2.
        waitFor("the schedule", () -> days.getAdapter().getItemCount() == 4 && days.getChildCount() == 4);
        assertEquals("常规教学一班", current.getText().toString());
        assertEquals("县处级干部", text(days, 0, R.id.trainingObjectTv));
        assertEquals("第2天", text(days, 2, R.id.scheduleDayNameTv));
        View second = days.getChildAt(2);
        // The first day row starts expanded and later ones collapsed. Clicking the more label on
        // day 2 expands it and relabels it to collapse.
        assertEquals(View.VISIBLE, days.getChildAt(1).findViewById(R.id.dayScheduleLl).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.dayScheduleLl).getVisibility());
        second.findViewById(R.id.scheduleDayMoreTv).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.dayScheduleLl).getVisibility());
        assertEquals("收起", text(days, 2, R.id.scheduleDayMoreTv));

        // the other class's last day has no course yet
        JsonObject lastDay = backend.store().table("classSchedules").get(1).getAsJsonArray("ListData").get(1).getAsJsonObject();
        // The original ChildrenList is kept and put back in finally because the store is shared
        // with later tests. ListData index 1 is the second and last day of the second class.
        JsonElement courses = lastDay.get("ChildrenList");
        lastDay.add("ChildrenList", new JsonArray());
        try {
            page.findViewById(R.id.teachClassSelectTv).performClick();
            // Class choice goes through startActivityForResult. The captured intent is built into
            // TeachClassListActivity, grid item 1 is clicked, and that activity's result intent is
            // handed back to the schedule activity through receiveResult.
            Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
            TeachClassListActivity classes = Robolectric.buildActivity(TeachClassListActivity.class, choose).setup().get();
            GridView grid = classes.findViewById(R.id.teachClassCateGv);
            grid.performItemClick(grid.getChildAt(1), 1, 1);
            assertTrue(classes.isFinishing());
            shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
            // The second class has two days, so three rows (one leading row plus two days) shows
            // the switch took effect.
            waitFor("the other class", () -> days.getAdapter().getItemCount() == 3);
            idle();
        } finally {
            lastDay.add("ChildrenList", courses);
        }
        assertEquals("常规教学二班", current.getText().toString());
        assertEquals("乡镇干部", text(days, 0, R.id.trainingObjectTv));
        // Position 2 is the emptied last day, so its course container has no children.
        assertEquals(0, ((LinearLayout) days.getLayoutManager().findViewByPosition(2).findViewById(R.id.dayScheduleLl)).getChildCount());
    }

    /**
     * Reads the text of a view inside the row laid out at position; an off-screen position yields
     * null and throws, which the tall-screen config avoids.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void figureDetailShowsTheFigureOfItsRoute() {
        // The screen is reached through the ARouter path with HIS_DETAIL_ID "2", so the route and
        // the extra name are checked as well as the screen.
        ARouter.getInstance().build("/home/HisPersonDetailActivity").withCharSequence("HIS_DETAIL_ID", "2").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HisPersonDetailActivity detail = Robolectric.buildActivity(HisPersonDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.hisNameTv);
        waitFor("the figure", () -> "周恩来".equals(name.getText().toString()));
        assertEquals("诞辰：1898-03-05", ((TextView) detail.findViewById(R.id.hisBirthdayTv)).getText().toString());
    }
}
