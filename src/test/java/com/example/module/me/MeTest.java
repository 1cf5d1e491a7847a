/*
 * Robolectric tests drive the 我的 tab of the main screen and the screens its rows open. They cover
 * profile loading, avatar picking and upload, logout and expired-login handling, settings, the
 * password and e-mail forms, the course and credit lists, feedback, and rows into other modules.
 * openMe logs in, builds MainActivity through a kept ActivityController, clicks the tab labelled
 * 我的 and stores the MeFragment view. row, nextForResult and fragment all read main or me, so
 * openMe must run first in any test that uses them. The controller lets tests pause and resume
 * main to trigger reloads.
 */
package com.example.module.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.AppTest;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.common.widget.SegmentControlView;
import com.example.module.home.HomePageFragment;
import com.example.module.main.LoginActivity;
import com.example.module.main.MainActivity;
import com.example.module.me.activity.FeedbackActivity;
import com.example.module.me.activity.ModifyEmailActivity;
import com.example.module.me.activity.ModifyPasswordActivity;
import com.example.module.me.activity.MoreSetActivity;
import com.example.module.me.activity.MyCourseActivity;
import com.example.module.me.activity.MyCreditsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import com.example.module_video.activity.DownloadActivity;
import com.example.module_article.activity.WebAppActivity;
import android.webkit.WebView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    /**
     * Kept so tests can pause, resume, stop and restart the same MainActivity that openMe built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Root view of MeFragment, set by openMe; row clicks and text reads go through it.
     */
    private View me;

    /** Logs in, starts the app and opens the 我的 tab, waiting for the user's info. */
    private void openMe(String account) {
        login(account, "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Tabs are matched by label, not index. If no child reads 我的, no click happens and the
        // stream lookup below throws NoSuchElementException.
        ViewGroup tabs = main.findViewById(com.example.module.main.R.id.main_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // Takes the first MeFragment among main's fragments; findFirst().get() throws if the tab
        // was never added.
        me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        // The name field filling in is taken as the sign that the profile answer arrived.
        waitFor("the user's info", () -> !text(me, R.id.myNameTv).isEmpty());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row of the me view and builds the activity that main started as type screen.
     */
    private <T extends Activity> T row(int id, Class<T> screen) {
        me.findViewById(id).performClick();
        return next(main, screen);
    }

    private AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the latest alert's positive button (its handler runs on the main looper). */
    private void confirm() {
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Each call takes the next pending for-result start from main, so calls must follow the order
     * in which the activity started them.
     */
    private ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void profileLoadsOnEveryResume() {
        openMe("student");
        assertEquals("李明", text(me, R.id.myNameTv));
        assertEquals("12.5", text(me, R.id.CreditPersonalTv));
        // TotalCredit is changed to 20 in the store while main runs. Pause and resume alone must
        // bring in the new value, shown as 20.0.
        backend.store().first("users", "Account", "student").addProperty("TotalCredit", "20");
        controller.pause().resume();
        waitFor("the reload", () -> text(me, R.id.CreditPersonalTv).equals("20.0"));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSet() throws Exception {
        openMe("student");
        // Both the camera and the crop use this file under external storage; the upload must
        // delete it afterwards.
        File image = new File(Environment.getExternalStorageDirectory(), "nnw_img/image.jpg");
        me.findViewById(R.id.userHeaderIv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Popup option second is the gallery: a pick result with a content URI leads to a crop
        // request, and a crop result with an empty intent gives the failure toast.
        popup.getContentView().findViewById(R.id.second).performClick();
        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = nextForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals("图片选择失败，请重试", latestToast());

        me.findViewById(R.id.userHeaderIv).performClick();
        // Popup option first is the camera. Its EXTRA_OUTPUT URI must come from the app's file
        // provider, and the crop that follows reads from that same provider.
        popup.getContentView().findViewById(R.id.first).performClick();
        ShadowActivity.IntentForResult camera = nextForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals("com.jyzx.nnwan.fileProvider", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is written to the capture file before the camera result is delivered with no
        // data intent, as a capture into EXTRA_OUTPUT returns.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(image.toPath(), png.toByteArray());
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = nextForResult();
        assertEquals("com.jyzx.nnwan.fileProvider", crop.intent.getData().getAuthority());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The success toast, the deleted local file and a stored UserPhoto path under /upload/
        // ending in image.jpg together show that the file reached the backend.
        waitFor("the upload", () -> "头像上传成功".equals(latestToast()));
        assertFalse(image.exists());
        String photo = backend.store().first("users", "Account", "student").get("UserPhoto").getAsString();
        assertTrue(photo, photo.startsWith("/upload/") && photo.endsWith("image.jpg"));
        // Resuming reloads the profile, so User takes the stored path, and the avatar ImageView
        // ends up holding a GlideDrawable once the image is fetched.
        controller.pause().resume();
        waitFor("the new photo in User", () -> photo.equals(User.getInstance().getUserPhoto()));
        // the reloaded tab shows the uploaded picture, fetched from the stand-in
        ImageView avatar = me.findViewById(R.id.userHeaderIv);
        waitFor("the uploaded avatar", () -> avatar.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void avatarUploadWithoutAnAnswerSaysSo() throws Exception {
        openMe("student");
        me.findViewById(R.id.userHeaderIv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.first).performClick();
        ShadowActivity.IntentForResult camera = nextForResult();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(new File(Environment.getExternalStorageDirectory(), "nnw_img/image.jpg").toPath(), png.toByteArray());
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = nextForResult();
        // Toasts are cleared so the wait below sees only a toast raised by the failed upload.
        ShadowToast.reset();
        // the upload finds no server
        offline();
        // online runs in finally so a failed wait cannot leave later tests without a server. Any
        // toast except the success one passes.
        try {
            shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
            waitFor("the upload's failure", () -> latestToast() != null);
        } finally {
            online();
        }
        assertFalse("头像上传成功".equals(latestToast()));
    }

    @Test
    public void exitLoginClearsTheUserAndOpensLogin() throws Exception {
        openMe("student");
        // Exit asks for confirmation; after confirm, User is logged out and main starts
        // LoginActivity for a result.
        me.findViewById(R.id.exitLogin_Btn).performClick();
        confirm();
        assertFalse(User.getInstance().isLogin());
        ShadowActivity.IntentForResult login = nextForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The MeFragment instance is kept now so that isAdded below checks this same object after
        // the tab is dropped.
        Fragment meTab = fragment(MeFragment.class);

        // back from the login screen without logging in: the home tab shows, the 我的 tab has left
        controller.pause().stop();
        // The canceled result is delivered while main is stopped, then restart and resume run, the
        // same order as returning from a stacked activity. Afterwards the home tab must be
        // visible, the me tab removed, and no dialog left showing.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        waitForAnswers();
        assertFalse(meTab.isAdded());
        assertTrue(fragment(HomePageFragment.class).isVisible());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void expiredLoginShowsOneDialogAndComesBackToTheMainScreen() throws Exception {
        openMe("student");
        // The server does not accept this sign, so the requests made on resume come back as
        // expired. Exactly one dialog must be showing even if more than one request is refused.
        User.getInstance().setSign("dropped by the server");
        controller.pause().resume();
        waitForAnswers();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        confirm();
        // Confirming the dialog and then logging in again from main must both leave main running;
        // another resume then reloads the profile name.
        assertFalse(main.isFinishing());
        loginFrom(main, "student", "123456");
        assertFalse(main.isFinishing());
        controller.pause().resume();
        waitFor("the user's info", () -> "李明".equals(text(me, R.id.myNameTv)));
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Returns the first fragment of the given type attached to main; get throws if none is
        // attached.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void settingsContactClearCacheAndFingerprint() {
        openMe("student");
        MoreSetActivity set = row(R.id.moreSetPersonalIv, MoreSetActivity.class);
        // The contact row asks for confirmation first and then starts a dial intent.
        set.findViewById(R.id.callUsRl).performClick();
        confirm();
        assertEquals(Intent.ACTION_DIAL, shadowOf(set).getNextStartedActivity().getAction());

        // The folder is created under the image cache directory so the clear action has something
        // to remove. The toast is checked at once, while the file's absence is only awaited at the
        // end of the test.
        File cached = new File(set.getCacheDir(), "image_manager_disk_cache/old.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.getParentFile().isDirectory());
        set.findViewById(R.id.clearCacheRl).performClick();
        confirm();
        assertEquals("缓存已清除", latestToast());

        // no fingerprint hardware: the setting is forced off and cancel puts the switch back
        View button = set.findViewById(R.id.fingerprintSbtn);
        // The switch click opens a tip dialog whose tv_content text changes in place at each step,
        // so the same Dialog object is read after every click.
        button.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("是否开启指纹解锁", text(tip.getWindow().getDecorView(), R.id.tv_content));
        tip.findViewById(R.id.tv_yes).performClick();
        assertEquals("本机系统不支持指纹识别", text(tip.getWindow().getDecorView(), R.id.tv_content));
        tip.findViewById(R.id.tv_no).performClick();
        assertFalse(((com.example.module.me.widget.SwitchButton) button).isChecked());

        // Once the feature flag, hardware, one enrolled print and a secure keyguard are set, yes
        // starts a scan prompt. A simulated success then stores the flag for student in
        // SaveDataUtil.
        shadowOf(set.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprint = Shadow.extract(set.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(set.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        button.performClick();
        tip.findViewById(R.id.tv_yes).performClick();
        assertEquals("请触摸指纹，进行指纹验证", text(tip.getWindow().getDecorView(), R.id.tv_content));
        fingerprint.authenticationSucceeds();
        assertEquals("指纹验证成功", text(tip.getWindow().getDecorView(), R.id.tv_content));
        assertTrue(new SaveDataUtil(set).getIsFingerprint("student"));
        waitFor("the image cache cleared", () -> !new File(set.getCacheDir(), "image_manager_disk_cache/old.0").exists());
    }

    @Test
    public void passwordAndEmailFormsCheckThenPost() {
        // Each form reports its first failing check by toast. A valid submit finishes the screen,
        // and the new value is read back from the admin row of the store.
        openMe("admin");
        MoreSetActivity set = row(R.id.moreSetPersonalIv, MoreSetActivity.class);
        set.findViewById(R.id.modifyPasswordRl).performClick();
        ModifyPasswordActivity password = next(set, ModifyPasswordActivity.class);
        // An empty old password is refused first; a mismatch between the new and confirm fields is
        // refused before anything is posted.
        password.findViewById(R.id.modifyPwBtn).performClick();
        assertEquals("原密码不能为空", latestToast());
        ((EditText) password.findViewById(R.id.oldPwEt)).setText("123456");
        ((EditText) password.findViewById(R.id.newPwEt)).setText("abc123");
        ((EditText) password.findViewById(R.id.confirmPwEt)).setText("abc124");
        password.findViewById(R.id.modifyPwBtn).performClick();
        assertEquals("两次密码不一致", latestToast());
        ((EditText) password.findViewById(R.id.confirmPwEt)).setText("abc123");
        password.findViewById(R.id.modifyPwBtn).performClick();
        waitFor("the password answer", password::isFinishing);
        assertEquals("abc123", backend.store().first("users", "Account", "admin").get("PassWord").getAsString());

        set.findViewById(R.id.modifyEmailRl).performClick();
        ModifyEmailActivity email = next(set, ModifyEmailActivity.class);
        email.findViewById(R.id.modifyEmailBtn).performClick();
        assertEquals("邮箱不能为空", latestToast());
        ((EditText) email.findViewById(R.id.emailEt)).setText("wf@example.com");
        email.findViewById(R.id.modifyEmailBtn).performClick();
        waitFor("the e-mail answer", email::isFinishing);
        assertEquals("wf@example.com", backend.store().first("users", "Account", "admin").get("Email").getAsString());
    }

    @Test
    public void myCoursesPageFilterAndRefresh() {
        openMe("student");
        MyCourseActivity courses = row(R.id.myCoursePersonalRl, MyCourseActivity.class);
        RecyclerView list = ((EasyRecyclerView) courses.findViewById(R.id.mycourse_recycler_view)).getRecyclerView();
        com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter<?> adapter =
                (com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter<?>) list.getAdapter();
        // The first page holds 10 courses. Scrolling to position 10 and laying out the list asks
        // for page 2, which adds one more course, 11 in all.
        waitFor("the first page", () -> adapter.getCount() == 10);
        list.scrollToPosition(10);
        layout(list);
        waitFor("the second page", () -> adapter.getCount() == 11);

        SegmentControlView segment = courses.findViewById(R.id.mycourse_segmentCv);
        // Segment 1 lists finished courses and there are none, so the adapter empties and the
        // no-data image shows.
        segment.getChildAt(1).performClick();
        waitFor("no finished course", () -> courses.findViewById(R.id.noDataIv).getVisibility() == View.VISIBLE);
        assertEquals(0, adapter.getCount());
        segment.getChildAt(0).performClick();
        // page 1 again; its "more" footer may already be asking for page 2
        waitFor("the unfinished again", () -> adapter.getCount() >= 10);
        assertEquals(View.GONE, courses.findViewById(R.id.noDataIv).getVisibility());
        courses.onRefresh();
        // page 1 again; the "more" footer may already be asking for page 2
        waitFor("the refresh", () -> adapter.getCount() >= 10);
    }

    @Test
    public void myCoursesLoadMoreAfterAFailedOneAsksForTheSamePage() throws Exception {
        openMe("student");
        MyCourseActivity courses = row(R.id.myCoursePersonalRl, MyCourseActivity.class);
        RecyclerView list = ((EasyRecyclerView) courses.findViewById(R.id.mycourse_recycler_view)).getRecyclerView();
        com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter<?> adapter =
                (com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter<?>) list.getAdapter();
        waitFor("the first page", () -> adapter.getCount() == 10);
        // the load-more finds no server
        offline();
        try {
            // With the server off, the load-more fails and the count stays at 10.
            list.scrollToPosition(10);
            layout(list);
            waitForAnswers();
        } finally {
            online();
        }
        assertEquals(10, adapter.getCount());

        // a swipe up asks for more again
        float[] ys = {600, 550, 450, 300, 300};
        // Five events make one gesture at x=240, 20 ms apart: DOWN at y=600, MOVE to 550, 450 and
        // 300, then UP at 300, an upward drag of 300 pixels. That drag must request page 2 again,
        // giving 11.
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, 240, ys[i], 0));
        }
        layout(list);
        waitFor("the second page", () -> adapter.getCount() == 11);
    }

    @Test
    public void myCoursesWithExpiredLoginAskToLogInAgain() {
        // Logging in and then replacing the sign makes the course request come back unauthorized.
        // Confirming the alert finishes the screen, logs User out and starts LoginActivity for a
        // result.
        login("student", "123456");
        User.getInstance().setSign("expired");
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        waitFor("the 401 dialog", () -> latestAlert() != null && latestAlert().isShowing());
        confirm();
        assertTrue(courses.isFinishing());
        assertFalse(User.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(courses).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void myCreditsWithExpiredLoginStopLoading() throws Exception {
        login("student", "123456");
        User.getInstance().setSign("expired");
        MyCreditsActivity credits = Robolectric.buildActivity(MyCreditsActivity.class).setup().get();
        // After the expired-login answer, the refresh spinner must be off rather than left
        // running.
        waitForAnswers();
        assertFalse(((SwipeRefreshLayout) credits.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void myCreditsShowTheUsersCredits() {
        openMe("student");
        MyCreditsActivity credits = row(R.id.myCreditPersonalRl, MyCreditsActivity.class);
        // The user name filling in marks the credit answer. The other fields are then read from
        // the same decor view, with total and required credits shown to one decimal.
        waitFor("the credits", () -> !text(credits.getWindow().getDecorView(), R.id.Username_mycredits).isEmpty());
        View v = credits.getWindow().getDecorView();
        assertEquals("第一党支部", text(v, R.id.Company_mycredits));
        assertEquals("12.5", text(v, R.id.total_mycredits));
        assertEquals("50.0", text(v, R.id.Requirementtotal_mycredits));
        assertEquals("3", text(v, R.id.Your_mycredits));
        assertEquals("未通过", text(v, R.id.Assessment_mycredits));
    }

    @Test
    public void feedbackChecksTheTextThenPostsIt() {
        openMe("student");
        FeedbackActivity feedback = row(R.id.feedbackRl, FeedbackActivity.class);
        Spinner types = feedback.findViewById(R.id.feedbackTypeSp);
        // Three comment types must arrive before the form is used, and an empty text is refused on
        // submit.
        waitFor("the comment types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        feedback.findViewById(R.id.feedbackSubmitBtn).performClick();
        assertEquals("反馈内容不能为空", latestToast());
        // Selection index 1 must reach the store as CommentType "2", sent along with the text and
        // the user's name.
        types.setSelection(1);
        ((EditText) feedback.findViewById(R.id.feedbackEt)).setText("希望增加离线下载");
        feedback.findViewById(R.id.feedbackSubmitBtn).performClick();
        waitFor("the feedback answer", feedback::isFinishing);
        assertEquals("提交成功", latestToast());
        List<JsonObject> messages = backend.store().table("messages");
        assertEquals(1, messages.size());
        assertEquals("2", messages.get(0).get("CommentType").getAsString());
        assertEquals("希望增加离线下载", messages.get(0).get("Content").getAsString());
        assertEquals("李明", messages.get(0).get("Username").getAsString());
    }

    @Test
    public void rowsOfOtherPartsOpenThePioneerIndexAndTheDownloads() {
        openMe("student");
        // The elite index row opens WebAppActivity, which must load the pioneer index page with
        // User's current sign appended as its token.
        me.findViewById(R.id.eliteIndexRl).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class, page).setup().get();
        assertEquals("https://www.campus.example/wechat/#/jyPioneerIndex?token=" + User.getInstance().getSign(),
                shadowOf((WebView) web.findViewById(com.example.module_article.R.id.webAppWv)).getLastLoadedUrl());

        // With nothing downloaded, DownloadActivity shows its empty label.
        me.findViewById(R.id.myDownloadRl).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, list).setup().get();
        assertEquals(View.VISIBLE, downloads.findViewById(com.example.module_video.R.id.emptyTv).getVisibility());
    }
}
