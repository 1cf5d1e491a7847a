/*
 * Robolectric tests that drive the training-class screens as a student and as an admin, checking
 * on-screen text, toasts, dialogs and the rows the backend's store holds afterwards. Most tests
 * start from openClass, which logs in, follows the me tab's row to the class page and builds that
 * page from the exact intent it was started with. From there, menu taps a popup item, and next
 * picks up the screen that opens. The list helpers row and scrollTo lay RecyclerViews out by hand,
 * because holders and load-more footers only bind after a layout pass. scan runs the QR scanner
 * against fake camera frames and hands its result back to the class page. Tests that edit the
 * store's data or go offline undo it in finally blocks.
 */
package com.example.trainclass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.AppTest;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.main.MainActivity;
import com.example.trainclass.activity.AdminCourseListActivity;
import com.example.trainclass.activity.CommentSubmitActivity;
import com.example.trainclass.activity.CommentSummaryActivity;
import com.example.trainclass.activity.CourseSignListActivity;
import com.example.trainclass.activity.NormalCourseListActivity;
import com.example.trainclass.activity.ShowQRActivity;
import com.example.trainclass.activity.UploadImageActivity;
import com.example.trainclass.activity.UserSignListActivity;
import com.example.trainclass.activity.WebTrainActivity;
import com.example.trainclass.scan.CaptureAndHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The training class as the me tab's "my training" row opens it (GetMyFirstTraining's TrainId,
 * AssessmentId and IsAssess by the route), for a student and an admin of the backend stand-in's class 1.
 */
public class TrainclassTest extends AppTest {

    /** Logs in and taps the me tab's "my training" row, which opens the class GetMyFirstTraining names. */
    private ActivityController<WebTrainActivity> openClass(String account) {
        login(account, "123456");
        MainActivity main = startMain();
        // Finds the tab whose label reads "我的" (the me tab) among the tab bar's children and
        // clicks it; the loop clicks every child with that label.
        ViewGroup tabs = main.findViewById(com.example.module.main.R.id.main_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // The me tab has to be showing before its training row can be found and tapped.
        idle();
        // The row is looked up on MainActivity itself, since the me tab's views sit in its view
        // tree.
        main.findViewById(R.id.myTrainRl).performClick();
        // A one-element array, because the lambda below may only capture effectively final locals
        // yet has to hand the found intent back.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is polled until the
        // class page has been started and is then kept for the asserts and the build below.
        waitFor("the class page", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebTrainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("1", started[0].getStringExtra("TrainId"));
        // Building from the captured intent carries its extras (TrainId and the rest) into the
        // page, and setup takes it through create, start and resume.
        ActivityController<WebTrainActivity> web = Robolectric.buildActivity(WebTrainActivity.class, started[0]).setup();
        idle();
        return web;
    }

    /** Opens the "more" menu and taps one of its items. */
    private void menu(WebTrainActivity web, int item) {
        // The more button shows a popup window, and the item is looked up in that popup's content
        // view rather than in the activity.
        web.findViewById(R.id.webTrainMoreRl).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    private RecyclerView list(View parent, int id) {
        // EasyRecyclerView wraps a RecyclerView, and the helpers measure, scroll and query the
        // inner one.
        return ((EasyRecyclerView) parent.findViewById(id)).getRecyclerView();
    }

    /** Lays the list out (binding its rows, and a load-more footer) and gives the row at position. */
    private View row(RecyclerView rv, int position) {
        // A 480 by 1600 box, tall enough for a first page of rows plus the footer after them.
        // Laying the footer out is what sets off a load-more.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        // findViewHolderForAdapterPosition only knows holders placed by the last layout, so a row
        // that has not loaded yet, or lies outside the box, gives null.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Scrolls the list to position in a viewport of one row, so rows that leave it are recycled. */
    private View scrollTo(RecyclerView rv, int position) {
        // scrollToPosition only records the target, and the layout that follows applies it. With a
        // 1 pixel high viewport only that row stays attached, so rows that leave it are recycled
        // and rebound to other positions.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Runs the body with the servers out of reach: every request fails as without a network. */
    private void offline(Runnable body) {
        // The finally block brings the network back even when an assertion in the body throws, so
        // later steps in the test run online.
        offline();
        try {
            body.run();
        } finally {
            online();
        }
    }

    private static boolean refreshing(Activity a, int listId) {
        // This reads the spinner of the list's SwipeRefreshLayout, so tests can check that a
        // failed load does not leave it spinning.
        return ((EasyRecyclerView) a.findViewById(listId)).getSwipeToRefresh().isRefreshing();
    }

    private View waitRow(Activity a, int listId, int position) {
        // Starts from the decor view so that list works for any activity's window.
        RecyclerView rv = list(a.getWindow().getDecorView(), listId);
        // The second row call lays the list out again and returns the row the wait just found.
        waitFor("row " + position, () -> row(rv, position) != null);
        return row(rv, position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null while no alert dialog is shown, or when it has no view with this id. That
        // lets the wait predicates compare with a literal's equals without throwing.
        return d == null || d.findViewById(id) == null ? null : text(d.getWindow().getDecorView(), id);
    }

    /** GPS on, both location permissions, and the device's last fix. */
    private void located() {
        // These three settings together let the sign-in and set-location paths get a position
        // without waiting for an update.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The test coordinates. Longitude 109.49 comes back later as the schedule's saved
        // Longitude "109.49".
        fix.setLatitude(36.6);
        fix.setLongitude(109.49);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the scanner the class page opened, showing it the QR code (none: the device has no camera). */
    private void scan(WebTrainActivity web, String code) {
        // The class page starts the scanner for a result with request code 100; taking the intent
        // here also clears it from the queue for the next scan.
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CaptureAndHistoryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With no camera info registered, the scanner cannot open a camera, so it has to finish on
        // its own. A null code exercises that failed-scan path.
        ShadowCamera.clearCameraInfo();
        if (code != null) ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CaptureAndHistoryActivity scanner = Robolectric.buildActivity(CaptureAndHistoryActivity.class, started.intent).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.captureSv);
        // Called directly because no real surface exists to send the callback; it is the step that
        // lets the scanner open its camera.
        scanner.surfaceCreated(preview.getHolder());
        if (code != null) {
            // Reads the scanner's private camera field by reflection to feed it preview frames.
            Camera camera = ReflectionHelpers.getField(scanner, "camera");
            Camera.Parameters p = camera.getParameters();
            // The preview size has to match the frames below: 240 x 200 = 48,000 luma bytes, and
            // 3/2 of that gives a 72,000-byte 4:2:0 buffer.
            p.setPreviewSize(240, 200);
            camera.setParameters(p);
            // A blank frame holds no code, so the scanner must keep running rather than finish.
            shadowOf(camera).invokePreviewCallback(new byte[240 * 200 * 3 / 2]);
            assertFalse("a frame without a code", scanner.isFinishing());
            // Renders the code in black 0xFF000000 on white 0xFFFFFFFF at the preview size.
            Bitmap qr = FunctionUtils.createQRCodeBitmap(code, 240, 200, "UTF-8", "L", "4", 0xFF000000, 0xFFFFFFFF);
            byte[] frame = new byte[240 * 200 * 3 / 2];
            // Copies each pixel's low byte into the luma plane row by row (index y*240+x): black
            // gives 0 and white gives 0xFF. The chroma bytes stay zero.
            for (int y = 0; y < 200; y++) for (int x = 0; x < 240; x++) frame[y * 240 + x] = (byte) qr.getPixel(x, y);
            shadowOf(camera).invokePreviewCallback(frame);
        }
        // Both paths, no camera and a decoded frame, must end with the scanner finishing.
        assertTrue(scanner.isFinishing());
        // Delivers the scanner's result code and data to the class page as the answer to its
        // request 100.
        shadowOf(web).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void classPageGoesBackThroughItsHistory() {
        WebTrainActivity web = openClass("student").get();
        WebView page = web.findViewById(R.id.webTrainWebView);
        // The class page opens the class detail address for TrainId 1.
        assertEquals("https://www.train.example/wechat/#/classDetailNnw?Id=1", shadowOf(page).getLastLoadedUrl());
        // Two history entries make the back button go back inside the page instead of closing it.
        shadowOf(page).pushEntryToHistory("https://www.train.example/wechat/#/classDetailNnw?Id=1");
        shadowOf(page).pushEntryToHistory("https://www.train.example/wechat/#/notice?Id=1");
        web.findViewById(R.id.webTrainBackRat).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // After the single goBack the hardware back key closes the page, which the next assert
        // checks.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void studentSignsInWithTheCoursesQrCode() {
        // The location is set up before the page opens, so the sign menu goes straight to the
        // scanner instead of asking for GPS.
        located();
        WebTrainActivity web = openClass("student").get();
        menu(web, R.id.popSignTv);
        // A valid code is JSON naming the training, the schedule (4 here) and SignType.
        scan(web, "{\"TrainingId\":\"1\",\"ScheduleId\":\"4\",\"SignType\":\"1\"}");
        // "签到成功！" means sign-in succeeded.
        waitFor("the sign-in answer", () -> "签到成功！".equals(dialogText(R.id.dialog_title_tv)));
        // Exactly one sign-in row for this student and schedule 4.
        assertEquals(1, backend.store().table("signins").stream()
                .filter(s -> "李明".equals(s.get("Username").getAsString()) && "4".equals(s.get("ScheduleId").getAsString())).count());

        // the same code again: the server's answer
        menu(web, R.id.popSignTv);
        // Scanning the same code twice gives the server's repeat-sign-in message in the dialog
        // title.
        scan(web, "{\"TrainingId\":\"1\",\"ScheduleId\":\"4\",\"SignType\":\"1\"}");
        waitFor("the second answer", () -> "您已签到，请勿重复签到".equals(dialogText(R.id.dialog_title_tv)));
    }

    @Test
    public void aFailedOrForeignScanIsAnInvalidCode() {
        WebTrainActivity web = openClass("student").get();
        LocationManager lm = (LocationManager) web.getSystemService(Application.LOCATION_SERVICE);
        // GPS is off, so the sign menu must show a dialog mentioning GPS and must not start the
        // scanner.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        menu(web, R.id.popSignTv);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("GPS"));
        assertFalse(shadowOf(web).getNextStartedActivityForResult().intent.getComponent().getClassName().contains("Capture"));

        located();
        menu(web, R.id.popSignTv);
        // Three failures all give the "无效二维码" (invalid QR code) toast: no camera, a plain web
        // address, and JSON without ScheduleId.
        scan(web, null);
        assertEquals("无效二维码", latestToast());
        menu(web, R.id.popSignTv);
        scan(web, "https://www.example.com/");
        assertEquals("无效二维码", latestToast());
        menu(web, R.id.popSignTv);
        scan(web, "{\"TrainingId\":\"1\",\"SignType\":\"1\"}");
        assertEquals("无效二维码", latestToast());
        // None of the rejected scans stored a sign-in for schedule 4.
        assertTrue(backend.store().table("signins").stream().noneMatch(s -> "4".equals(s.get("ScheduleId").getAsString())));
    }

    /** Taps the n-th star (1-based) of a question row. */
    private static void star(View questionRow, int n) {
        ((LinearLayout) questionRow.findViewById(R.id.comment_RatingBar)).getChildAt(n - 1).performClick();
    }

    @Test
    public void studentEvaluatesACourse() {
        WebTrainActivity web = openClass("student").get();
        menu(web, R.id.popCommentTv);
        NormalCourseListActivity courses = next(web, NormalCourseListActivity.class);
        // Row 3 can still be evaluated ("评价"), while row 2 already shows "已评价" (evaluated).
        View course = waitRow(courses, R.id.normalCourseErv, 3);
        assertEquals("评价", text(course, R.id.normalCourseCommentTv));
        assertEquals("已评价", text(waitRow(courses, R.id.normalCourseErv, 2), R.id.normalCourseCommentTv));
        course.findViewById(R.id.normalCourseCommentTv).performClick();

        CommentSubmitActivity form = next(courses, CommentSubmitActivity.class);
        // Waiting for row 2 ensures all three questions of the form are bound before stars are
        // tapped.
        waitRow(form, R.id.commentSubmitStarErv, 2);
        assertEquals("教学内容", text(row(list(form.getWindow().getDecorView(), R.id.commentSubmitStarErv), 0), R.id.commentStandardTv));
        RecyclerView rv = list(form.getWindow().getDecorView(), R.id.commentSubmitStarErv);
        // Five stars on the first question, four on the second, and typed text in the third, which
        // is a text question.
        star(row(rv, 0), 5);
        star(row(rv, 1), 4);
        ((EditText) row(rv, 2).findViewById(R.id.commentStandardEt)).setText("联系实际，很有收获");
        form.findViewById(R.id.commentSubmitBtn).performClick();
        // Submitting asks for confirmation first, and only the confirm button sends the answers.
        assertEquals("确认提交？", dialogText(R.id.dialog_title_tv));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        waitFor("the submit answer", form::isFinishing);
        assertEquals("提交成功", latestToast());
        // Star answers are saved as the star count with a matching label in Content. The text
        // question is saved with Answer "无" and the typed words in Content, each under its
        // QuestionId 21 to 23.
        JsonObject saved = backend.store().table("assessresults").stream()
                .filter(r -> "4".equals(r.get("ScheduleId").getAsString())).findFirst().get();
        assertEquals("[{\"QuestionId\":21,\"Answer\":\"5\",\"Content\":\"很满意\"},{\"QuestionId\":22,\"Answer\":\"4\",\"Content\":\"满意\"},"
                + "{\"QuestionId\":23,\"Answer\":\"无\",\"Content\":\"联系实际，很有收获\"}]", saved.get("Data").toString());

        // Reloading the list shows row 3 as evaluated now that its result is stored.
        courses.onRefresh();
        waitFor("the list again", () -> "已评价".equals(text(row(list(courses.getWindow().getDecorView(), R.id.normalCourseErv), 3),
                R.id.normalCourseCommentTv)));
    }

    @Test
    public void recycledRowsShowTheirOwnCourseAndAnswer() {
        WebTrainActivity web = openClass("student").get();
        menu(web, R.id.popCommentTv);
        NormalCourseListActivity courses = next(web, NormalCourseListActivity.class);
        View assessed = waitRow(courses, R.id.normalCourseErv, 2);
        assertEquals("已评价", text(assessed, R.id.normalCourseCommentTv));
        // the course's evaluation is taken back: the refreshed row offers it again
        JsonObject result = backend.store().first("assessresults", "ScheduleId", "3");
        backend.store().table("assessresults").remove(result);
        try {
            courses.onRefresh();
            waitFor("the list again", () -> "评价".equals(text(row(list(courses.getWindow().getDecorView(), R.id.normalCourseErv), 2),
                    R.id.normalCourseCommentTv)));
        } finally {
            backend.store().table("assessresults").add(result);
        }

        // a long form: text rows leave the screen and their holders show other questions
        JsonArray questions = backend.store().find("assessments", "2").getAsJsonArray("Questions");
        for (int i = 0; i < 6; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("Id", 30 + i);
            q.addProperty("Type", "Text");
            q.addProperty("Name", "补充意见" + i);
            questions.add(q);
        }
        try {
            waitRow(courses, R.id.normalCourseErv, 0).findViewById(R.id.normalCourseCommentTv).performClick();
            CommentSubmitActivity form = next(courses, CommentSubmitActivity.class);
            RecyclerView rv = list(form.getWindow().getDecorView(), R.id.commentSubmitStarErv);
            // Nine items means all questions arrived before the rows are scrolled.
            waitFor("the form", () -> rv.getAdapter().getItemCount() == 9);
            ((EditText) scrollTo(rv, 2).findViewById(R.id.commentStandardEt)).setText("联系实际，很有收获");
            for (int i = 3; i <= 8; i++) {
                // Each text row from 3 to 8 must show its own question name and an empty field,
                // not the text typed into a recycled holder.
                assertEquals("补充意见" + (i - 3), text(scrollTo(rv, i), R.id.commentStandardTv));
                assertEquals("", text(scrollTo(rv, i), R.id.commentStandardEt));
            }
            ((EditText) scrollTo(rv, 8).findViewById(R.id.commentStandardEt)).setText("多安排现场教学");
            // Scrolling back up rebinds the holders to the earlier rows.
            for (int i = 7; i >= 2; i--) scrollTo(rv, i);
            assertEquals("联系实际，很有收获", text(scrollTo(rv, 2), R.id.commentStandardEt));
            // The form's per-position answer list keeps each text with its question: position 2
            // holds question 23 and position 8 holds question 35.
            assertEquals("联系实际，很有收获", form.assessResultBeans.get(2).getContent());
            assertEquals(23, form.assessResultBeans.get(2).getQuestionId());
            assertEquals("多安排现场教学", form.assessResultBeans.get(8).getContent());
            assertEquals(35, form.assessResultBeans.get(8).getQuestionId());
        } finally {
            while (questions.size() > 3) questions.remove(3);
        }
    }

    @Test
    public void classEvaluationNeedsEveryStarAndIsDoneOnce() {
        ActivityController<WebTrainActivity> controller = openClass("student");
        WebTrainActivity web = controller.get();
        menu(web, R.id.popCommentClassTv);
        CommentSubmitActivity form = next(web, CommentSubmitActivity.class);
        // The class-level form is titled "服务管理" (service management), not after a course.
        assertEquals("服务管理", ((TextView) form.findViewById(R.id.commentTitleTv)).getText().toString());
        waitRow(form, R.id.commentSubmitStarErv, 2);
        RecyclerView rv = list(form.getWindow().getDecorView(), R.id.commentSubmitStarErv);
        View submit = form.findViewById(R.id.commentSubmitBtn);
        // Submitting with a question unrated toasts that question's name, checking from the first
        // question on.
        submit.performClick();
        assertEquals("请选择教学组织星级", latestToast());
        star(row(rv, 0), 3);
        submit.performClick();
        assertEquals("请选择后勤服务星级", latestToast());
        // A second tap on the same star clears the rating, so row 1 still counts as unrated.
        star(row(rv, 1), 1);
        star(row(rv, 1), 1);
        submit.performClick();
        assertEquals("请选择后勤服务星级", latestToast());
        star(row(rv, 1), 2);
        submit.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        waitFor("the submit answer", form::isFinishing);

        // back on the class page, GetMyFirstTraining tells it the class is evaluated
        controller.pause().resume();
        // Reads the page's private isAssess field, which becomes "1" once the class evaluation is
        // stored.
        waitFor("the class state", () -> "1".equals(ReflectionHelpers.getField(web, "isAssess")));
        menu(web, R.id.popCommentClassTv);
        // An evaluated class only toasts "评价已完成" (evaluation done) and opens no form.
        assertEquals("评价已完成", latestToast());
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void mySignInStatesPerCourse() {
        login("student", "123456");
        Activity main = startMain();
        // Opens the sign list through its ARouter path with TrainId 1, without going through the
        // class page.
        ARouter.getInstance().build("/trainclass/CourseSignListActivity").withString("TrainId", "1").navigation(main);
        CourseSignListActivity signs = next(main, CourseSignListActivity.class);
        // The three rows cover the three states: not signed, no sign-in needed, and signed.
        assertEquals("未签", text(waitRow(signs, R.id.courseSignErv, 0), R.id.courseIsSignTv));
        assertEquals("无需签到", text(waitRow(signs, R.id.courseSignErv, 1), R.id.courseIsSignTv));
        View signed = waitRow(signs, R.id.courseSignErv, 2);
        assertEquals("党史专题讲座", text(signed, R.id.courseSignNameTv));
        assertEquals("已签", text(signed, R.id.courseIsSignTv));
    }

    @Test
    public void courseListsStopLoadingWithoutANetwork() {
        login("student", "123456");
        Activity main = startMain();
        offline(() -> {
            ARouter.getInstance().build("/trainclass/CourseSignListActivity").withString("TrainId", "1").navigation(main);
            CourseSignListActivity signs = next(main, CourseSignListActivity.class);
            // Each list must toast the network error and stop its spinner rather than keep
            // refreshing.
            waitFor("the error", () -> "网络请求出错".equals(latestToast()));
            assertFalse(refreshing(signs, R.id.courseSignErv));
        });
        WebTrainActivity student = openClass("student").get();
        offline(() -> {
            menu(student, R.id.popCommentTv);
            NormalCourseListActivity courses = next(student, NormalCourseListActivity.class);
            waitFor("the error", () -> "网络请求出错".equals(latestToast()));
            assertFalse(refreshing(courses, R.id.normalCourseErv));
        });
        WebTrainActivity admin = openClass("admin").get();
        offline(() -> {
            menu(admin, R.id.popCommentTv);
            // The same menu item opens the admin course list for an admin and the normal list for
            // a student.
            AdminCourseListActivity courses = next(admin, AdminCourseListActivity.class);
            waitFor("the error", () -> "网络请求出错".equals(latestToast()));
            assertFalse(refreshing(courses, R.id.adminCourseErv));
        });
    }

    private AdminCourseListActivity adminCourses() {
        WebTrainActivity web = openClass("admin").get();
        menu(web, R.id.popCommentTv);
        return next(web, AdminCourseListActivity.class);
    }

    @Test
    public void adminSeesEachCoursesEvaluationSummary() {
        AdminCourseListActivity courses = adminCourses();
        View first = waitRow(courses, R.id.adminCourseErv, 0);
        // Row 0 shows its evaluation count (2) and signed-in over total (1 of 12).
        assertEquals("评价(2)", text(first, R.id.adminCourseCommentTv));
        assertEquals("签到(1/12)", text(first, R.id.adminCourseSignTv));
        View unset = waitRow(courses, R.id.adminCourseErv, 1);
        // For a course with neither evaluation nor sign-in set, each of the three buttons only
        // toasts, which the final assert confirms by finding no started activity.
        unset.findViewById(R.id.adminCourseCommentRl).performClick();
        assertEquals("课程未设置评价", latestToast());
        unset.findViewById(R.id.adminCourseQRRl).performClick();
        assertEquals("课程未设置签到", latestToast());
        unset.findViewById(R.id.adminCourseSignRl).performClick();
        assertEquals("课程未设置签到", latestToast());
        assertEquals(null, shadowOf(courses).getNextStartedActivity());

        waitRow(courses, R.id.adminCourseErv, 0).findViewById(R.id.adminCourseCommentRl).performClick();
        CommentSummaryActivity summary = next(courses, CommentSummaryActivity.class);
        View head = waitRow(summary, R.id.commentSummaryErv, 0);
        // The header's count "(2条)" (two entries) matches the two comment rows after it.
        waitFor("the summary", () -> "(2条)".equals(text(head, R.id.commentNumTv)));
        RecyclerView rv = list(summary.getWindow().getDecorView(), R.id.commentSummaryErv);
        assertEquals("讲得生动，很受启发", text(row(rv, 1), R.id.summaryCommentTv));
        assertEquals("希望多安排互动", text(row(rv, 2), R.id.summaryCommentTv));
        // the header's wrap_content star list takes the height of its rows
        assertTrue(row(rv, 0).findViewById(R.id.commentSummaryStarErv).getHeight() > 0);
        RecyclerView stars = list(row(rv, 0), R.id.commentSummaryStarErv);
        // Each star question's average is shown with one decimal.
        assertEquals("4.5分", text(row(stars, 0), R.id.commentScoreTv));
        assertEquals("4.0分", text(row(stars, 1), R.id.commentScoreTv));
    }

    @Test
    public void adminShowsTheQrCodeSetsThePlaceAndSeesWhoSignedIn() {
        located();
        AdminCourseListActivity courses = adminCourses();
        waitRow(courses, R.id.adminCourseErv, 0).findViewById(R.id.adminCourseQRRl).performClick();
        ShowQRActivity qr = next(courses, ShowQRActivity.class);
        // The QR image has been drawn into the ImageView.
        assertNotNull(((ImageView) qr.findViewById(R.id.QRIv)).getDrawable());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.popIv).getVisibility());
        qr.findViewById(R.id.setLocationTv).performClick();
        assertEquals("确认设置当前位置为签到地址吗？", dialogText(R.id.dialog_title_tv));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        // Confirming the dialog uploads the current position for schedule 1.
        waitFor("the upload answer", () -> "定位上传成功".equals(dialogText(R.id.dialog_title_tv)));
        JsonObject course = backend.store().find("schedules", "1");
        // The stored schedule is marked as having a location, with the longitude from located.
        assertTrue(course.get("IsSetLocation").getAsBoolean());
        assertEquals("109.49", course.get("Longitude").getAsString());

        waitRow(courses, R.id.adminCourseErv, 0).findViewById(R.id.adminCourseSignRl).performClick();
        UserSignListActivity signs = next(courses, UserSignListActivity.class);
        // Row 0 is a user who has not signed, and row 1 a user who has.
        assertEquals("未签", text(waitRow(signs, R.id.userSignErv, 0), R.id.userIsSignTv));
        View second = waitRow(signs, R.id.userSignErv, 1);
        assertEquals("赵强", text(second, R.id.userSignNameTv));
        assertEquals("已签", text(second, R.id.userIsSignTv));
        // the footer after the first ten asks for the next page
        assertEquals("12", text(waitRow(signs, R.id.userSignErv, 11), R.id.userSignIndexTv));
    }

    @Test
    public void aSummaryTheServerRefusesStopsLoading() {
        JsonObject course = backend.store().find("schedules", "1");
        // Points schedule 1 at assessment 9, which the server answers with "评价不存在" (evaluation
        // does not exist); finally restores "2".
        course.addProperty("AssessmentId", "9");
        try {
            AdminCourseListActivity courses = adminCourses();
            waitRow(courses, R.id.adminCourseErv, 0).findViewById(R.id.adminCourseCommentRl).performClick();
            CommentSummaryActivity summary = next(courses, CommentSummaryActivity.class);
            waitFor("the server's answer", () -> "评价不存在".equals(latestToast()));
            assertFalse(refreshing(summary, R.id.commentSummaryErv));
        } finally {
            course.addProperty("AssessmentId", "2");
        }
    }

    @Test
    public void signListGetsOverFailedLoads() {
        AdminCourseListActivity courses = adminCourses();
        waitRow(courses, R.id.adminCourseErv, 0).findViewById(R.id.adminCourseSignRl).performClick();
        UserSignListActivity signs = next(courses, UserSignListActivity.class);
        RecyclerView rv = list(signs.getWindow().getDecorView(), R.id.userSignErv);
        // Eleven items means ten user rows plus the load-more footer.
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 11);
        offline(() -> {
            // pulled down: the spinner ends with the failure
            ((EasyRecyclerView) signs.findViewById(R.id.userSignErv)).getSwipeToRefresh().setRefreshing(true);
            signs.onRefresh();
            waitFor("the error", () -> "网络请求出错".equals(latestToast()));
            assertFalse(refreshing(signs, R.id.userSignErv));
            // the next page fails as the footer comes into view
            ShadowToast.reset();
            // Laying the list out binds footer position 10, which asks for the next page while
            // offline.
            row(rv, 10);
            waitFor("the error", () -> "网络请求出错".equals(latestToast()));
        });
        // scrolled up and down again, the footer asks for the same page once more
        for (int i = 0; i <= 10; i++) scrollTo(rv, i);
        // Online again, the retried page adds at least the twelfth row.
        waitFor("the second page", () -> rv.getAdapter().getItemCount() >= 12);
        assertEquals("沈阳", text(waitRow(signs, R.id.userSignErv, 11), R.id.userSignNameTv));
    }

    @Test
    public void locatingEndsWithTheQrScreen() {
        // Unlike located, no last-known position is set, so the QR screen has to wait for a
        // location update.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.6);
        fix.setLongitude(109.49);
        fix.setTime(System.currentTimeMillis());
        AdminCourseListActivity courses = adminCourses();

        // left while the device still looks for a fix: the fix asks nothing of the closed screen
        waitRow(courses, R.id.adminCourseErv, 0).findViewById(R.id.adminCourseQRRl).performClick();
        // The controller is kept so the screen can be destroyed while it is still waiting.
        ActivityController<ShowQRActivity> left = Robolectric.buildActivity(ShowQRActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup();
        left.get().findViewById(R.id.setLocationTv).performClick();
        left.pause().stop().destroy();
        // The location update reaches the waiting request only after the screen is gone, so no
        // confirmation dialog may appear.
        shadowOf(lm).simulateLocation(fix);
        idle();
        assertEquals(0, confirmations());

        // tapped twice before the fix: one question
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        waitRow(courses, R.id.adminCourseErv, 0).findViewById(R.id.adminCourseQRRl).performClick();
        ShowQRActivity qr = next(courses, ShowQRActivity.class);
        qr.findViewById(R.id.setLocationTv).performClick();
        qr.findViewById(R.id.setLocationTv).performClick();
        shadowOf(lm).simulateLocation(fix);
        idle();
        // Two taps before one update lead to a single confirmation dialog.
        assertEquals(1, confirmations());
    }

    /** The dialogs shown that ask to set the sign-in place. */
    private static long confirmations() {
        // getShownDialogs lists every dialog shown so far in the test, so the counts are
        // cumulative: 0 after the first part, then 1.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_title_tv) != null
                && "确认设置当前位置为签到地址吗？".equals(text(d.getWindow().getDecorView(), R.id.dialog_title_tv))).count();
    }

    @Test
    public void adminMenuOpensTheClassSummary() {
        WebTrainActivity web = openClass("admin").get();
        menu(web, R.id.popCommentClassTv);
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(CommentSummaryActivity.class.getName(), intent.getComponent().getClassName());
        // The class summary is opened with CourseId "0" and the class's AssessmentId "1", not with
        // a course's ids.
        assertEquals("0", intent.getStringExtra("CourseId"));
        assertEquals("1", intent.getStringExtra("AssessmentId"));
    }

    private UploadImageActivity photos() {
        WebTrainActivity web = openClass("admin").get();
        // The admin's photo menu item opens the upload screen.
        menu(web, R.id.popUploadPhotoClassTv);
        return next(web, UploadImageActivity.class);
    }

    @Test
    public void photoUploadNeedsATitleAndAPicture() throws Exception {
        UploadImageActivity upload = photos();
        // The checks run in order: the title first, then the picture.
        upload.findViewById(R.id.uploadImageBtn).performClick();
        assertEquals("请输入要上传的标题", latestToast());
        ((EditText) upload.findViewById(R.id.imageTitleEt)).setText("分组讨论");
        upload.findViewById(R.id.uploadImageBtn).performClick();
        assertEquals("必须上传图片", latestToast());

        // a picture from the gallery, then no more
        upload.findViewById(R.id.imageIv).performClick();
        // Item second of the picture popup is the gallery, started as ACTION_PICK.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.second).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A file in the cache directory is returned as the picked item's file Uri.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("a jpeg from the gallery".getBytes());
        }
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        upload.findViewById(R.id.uploadImageBtn).performClick();
        waitFor("the upload", () -> "上传成功,是否继续上传照片?".equals(dialogText(R.id.tv_content)));
        // The stored ImgUrl ends with the picked file's name, following a prefix and an
        // underscore.
        assertTrue(backend.store().table("photos").stream().anyMatch(p -> "分组讨论".equals(p.get("Name").getAsString())
                && p.get("ImgUrl").getAsString().endsWith("_picked.jpg")));
        // Declining to continue closes the upload screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(upload.isFinishing());
    }

    @Test
    public void adminUploadsAClassPhotoFromTheCamera() throws Exception {
        UploadImageActivity upload = photos();
        upload.findViewById(R.id.imageIv).performClick();
        // Item first of the popup starts the camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.first).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        // the camera app writes the picture where it was told
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "nnw_img/image.jpg"))) {
            out.write("a jpeg from the camera".getBytes());
        }
        // The camera result carries no data intent, so the page has to find the picture at
        // nnw_img/image.jpg.
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ((EditText) upload.findViewById(R.id.imageTitleEt)).setText("开班仪式");
        upload.findViewById(R.id.uploadImageBtn).performClick();
        waitFor("the upload", () -> "上传成功,是否继续上传照片?".equals(dialogText(R.id.tv_content)));
        List<JsonObject> album = backend.store().table("photos");
        // This test's upload is the only photo in the album.
        assertEquals(1, album.size());
        assertEquals("开班仪式", album.get(0).get("Name").getAsString());
        assertEquals("1", album.get(0).get("TrainingId").getAsString());
        // The stored name is the TrainingId, an underscore and the file name: "1" + "_" +
        // "image.jpg".
        assertEquals("1_image.jpg", album.get(0).get("ImgUrl").getAsString());

        // continue: an empty form again
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_yes).performClick();
        // Continuing clears both the title and the picture. Giving only a title then fails the
        // picture check, and the screen stays open.
        assertEquals("", ((EditText) upload.findViewById(R.id.imageTitleEt)).getText().toString());
        ((EditText) upload.findViewById(R.id.imageTitleEt)).setText("结业合影");
        upload.findViewById(R.id.uploadImageBtn).performClick();
        assertEquals("必须上传图片", latestToast());
        assertFalse(upload.isFinishing());
    }
}
