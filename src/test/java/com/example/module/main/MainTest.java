/*
 * Robolectric tests cover the main tab bar, login, registration, the version check with its update
 * dialog and download, the party-anniversary reminder and fingerprint login, asserting on toasts,
 * dialogs, User state and the backend store. Tests that raise the backend's version setting put
 * "1.0" back at the end, which matches the installed version the dialog reports, so later app
 * starts show no update dialog. updateDialogText waits for a showing AlertDialog and returns its
 * content text.
 */
package com.example.module.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.AppTest;
import com.example.module.common.bean.User;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.main.anniversary.ECardActivity;
import com.example.module.main.register.RegisteredActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import android.hardware.fingerprint.FingerprintManager;
import android.content.pm.PackageManager;
import android.app.KeyguardManager;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    @Test
    public void appStartsWithItsTabBar() {
        MainActivity main = startMain();
        LinearLayout tabBar = main.findViewById(R.id.main_tab_bar);
        assertNotNull(tabBar);
        // Each tab child must be a TextView with a non-empty label; a child of another type fails
        // the cast.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            assertFalse(((TextView) tabBar.getChildAt(i)).getText().toString().isEmpty());
        }
    }

    @Test
    public void loginWithGoodPasswordFillsUser() {
        // A good login finishes LoginActivity with RESULT_OK and fills the User singleton with a
        // sign and the student role, while SaveDataUtil keeps the account name.
        LoginActivity login = login("student", "123456");
        assertTrue(login.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(login).getResultCode());
        User user = User.getInstance();
        assertTrue(user.isLogin());
        assertNotNull(user.getSign());
        assertEquals("student", user.getRoles());
        assertEquals("student", new SaveDataUtil(login).getUserName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in order: empty account first, then empty password, then the backend's
        // answer.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", latestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText("student");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", latestToast());

        submitLogin(login, "student", "wrong");
        assertEquals("用户名或密码错误", latestToast());
        // A wrong password leaves the screen open and User logged out.
        assertFalse(login.isFinishing());
        assertFalse(User.getInstance().isLogin());
    }

    @Test
    public void registerChecksFieldsThenStoresTheUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisteredActivity register = next(login, RegisteredActivity.class);
        ((EditText) register.findViewById(R.id.edt_name)).setText("zhang01");
        ((EditText) register.findViewById(R.id.edt_pw)).setText("abc123");
        ((EditText) register.findViewById(R.id.edt_two_pw)).setText("abc123");
        ((EditText) register.findViewById(R.id.edt_phone)).setText("13812345678");
        // Every field except edt_username is filled, so the name check is the one that fails.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("姓名不能为空", latestToast());

        ((EditText) register.findViewById(R.id.edt_username)).setText("张三");
        register.findViewById(R.id.btn_register).performClick();
        waitFor("the register answer", register::isFinishing);
        assertEquals("注册成功", latestToast());

        // The newly stored account must log in with its registered password.
        assertTrue(login("zhang01", "abc123").isFinishing());
        assertTrue(User.getInstance().isLogin());
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloads() {
        // The setting holds a version and an APK URL separated by a semicolon. 1.1 is above the
        // installed 1.0 that the dialog text reports.
        backend.store().settings().addProperty("version", "1.1;http://updates.example:8080/update/app/nnwan.apk");
        MainActivity main = startMain();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版本1.1(当前系统版本是1.0)", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.btn_confim).performClick();
        // Confirming downloads into the cache directory under the URL's file name, and a non-empty
        // file shows that bytes arrived.
        File apk = new File(main.getCacheDir(), "nnwan.apk");
        waitFor("the download", () -> apk.length() > 0);
        backend.store().settings().addProperty("version", "1.0;http://updates.example:8080/update/app/nnwan.apk");
    }

    @Test
    public void versionFileIsReadWholeAndComparedByNumber() {
        String apk = "http://updates.example:8080/update/app/nnwan.apk";
        // The installed versionName becomes 1.9, so 1.10 must win by comparing number by number.
        // Read as a decimal, 1.10 is below 1.9, yet the dialog has to appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        backend.store().settings().addProperty("version", "1.10;" + apk);
        startMain();
        assertEquals("有新版本1.10(当前系统版本是1.9)", updateDialogText());

        // release notes after the URL make the file longer than one read
        StringBuilder notes = new StringBuilder(";");
        while (notes.length() < 600) notes.append("修复了已知问题，提升了稳定性。");
        // The notes, over 600 characters, follow the URL after another semicolon, and the dialog
        // must still report 2.0 against 1.9.
        backend.store().settings().addProperty("version", "2.0;" + apk + notes);
        // Clearing the recorded dialogs means the wait sees only the dialog from the second start.
        ShadowDialog.reset();
        startMain();
        assertEquals("有新版本2.0(当前系统版本是1.9)", updateDialogText());
        backend.store().settings().addProperty("version", "1.0;" + apk);
    }

    private String updateDialogText() {
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    @Test
    public void partyAnniversaryShowsTheDialogOnce() {
        // JoinPartyDate gets today's month and day in 2001, so today is an anniversary. The
        // student row is changed in the shared store.
        JsonObject student = backend.store().first("users", "Account", "student");
        student.addProperty("JoinPartyDate", new SimpleDateFormat("2001-MM-dd 10:00:00").format(new Date()));
        login("student", "123456");
        MainActivity main = startMain();
        waitFor("the anniversary dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.showDetailBtn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No-remind is clicked before the detail button, so the second start must show no
        // reminder; the detail button opens ECardActivity.
        dialog.findViewById(R.id.noRemindIv).performClick();
        dialog.findViewById(R.id.showDetailBtn).performClick();
        assertNotNull(next(main, ECardActivity.class));

        ShadowDialog.reset();
        startMain();
        waitFor("both checks", () -> true);
        // Twenty idle passes give the startup work time to run, after which no dialog may have
        // been shown.
        for (int i = 0; i < 20; i++) idle();
        assertNull("no reminder today", ShadowDialog.getLatestDialog());
    }

    @Test
    public void fingerprintLogsInTheSavedUserWhoTurnedItOn() {
        login("student", "123456");
        SaveDataUtil saveDataUtil = new SaveDataUtil(RuntimeEnvironment.getApplication());
        // Fingerprint login is switched on for student, then User is reset and saved, so the login
        // screen starts with nobody logged in.
        saveDataUtil.setIsFingerprint("student", true);
        User.getInstance().reset();
        User.getInstance().save();
        // The feature flag, detected hardware, one enrolled fingerprint and a secure keyguard are
        // all set, and only then must the fingerprint label be visible.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View fingerprint = login.findViewById(R.id.tv_fingerprint);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        fingerprint.performClick();
        // The shadow reports a successful scan to the callback the click registered; the login
        // screen finishing and a logged-in User must follow.
        fingerprints.authenticationSucceeds();
        waitFor("the fingerprint login", login::isFinishing);
        assertTrue(User.getInstance().isLogin());
    }
}
