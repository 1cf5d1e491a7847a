/*
 * Exercises the video module's screens: the course player, the banner player and the downloads
 * list. Each screen is routed through ARouter as its callers do, and the activity that was started
 * is built from the captured Intent. Results are checked both in the views and in what reached the
 * backend, where stored scans a table for a record matching field and value pairs.
 * NstdcProgressDao and NodeSaveDao show what was kept on the device. Network loss comes from
 * offline/online or from clearing the active NetworkInfo, and it is restored later in the same
 * test; the comment-paging test also puts the comments table back after adding rows.
 */
package com.example.module_video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.AppTest;
import com.example.backend.Store;
import com.example.module.common.bean.User;
import com.example.module_video.activity.BannerVideoPlayActivity;
import com.example.module_video.activity.DownloadActivity;
import com.example.module_video.activity.PlayVideoActivity;
import com.example.module_video.db.NodeSaveDao;
import com.example.module_video.db.NstdcProgressDao;
import com.example.module_video.ijkplayer.VideoControlView;
import com.example.module_video.widget.MyRatingBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {

    /**
     * Navigates as the callers do (no context: the application starts it; named here, as ARouter keeps
     * the first test's application) and starts the screen.
     */
    private <T extends Activity> ActivityController<T> open(Postcard postcard, Class<T> expected) {
        // Navigates with the application as context, then takes the Intent that navigation started
        // and builds the expected activity from it, so the routed extras reach onCreate exactly as
        // ARouter set them.
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The course player as my courses, the study and sign-up tabs open it. */
    private ActivityController<PlayVideoActivity> course(String id) {
        // The course id travels as a CharSequence extra under COURSE_ID, the way the callers named
        // in the Javadoc send it.
        ActivityController<PlayVideoActivity> c = open(ARouter.getInstance().build("/video/PlayVideoActivity")
                .withCharSequence("COURSE_ID", id), PlayVideoActivity.class);
        TextView name = c.get().findViewById(R.id.courseNameTv);
        // the detail, or a dialog of the server's (not the loading one)
        waitFor("course " + id, () -> name.length() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return c;
    }

    private static VideoView video(Activity a) {
        return a.findViewById(R.id.videoView);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the stand-in holds a record of the table with these field values. */
    private static boolean stored(String table, String... fieldValues) {
        // fieldValues alternate field name and expected value; an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1. The first record matching every pair returns
        // true, an empty table gives false, and with no pairs any record matches.
        for (JsonObject rec : backend.store().table(table)) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                // equals is called on the expected string, so a missing field gives false here
                // without a NullPointerException; &= still checks every pair.
                all &= fieldValues[i + 1].equals(Store.str(rec.get(fieldValues[i])));
            }
            if (all) return true;
        }
        return false;
    }

    @Test
    public void courseShowsItsDetailPlaysAndReportsItsTimeNode() {
        login("student", "123456");
        ActivityController<PlayVideoActivity> c = course("701");
        PlayVideoActivity a = c.get();
        assertEquals("延安精神的时代价值", text(a, R.id.courseNameTv));
        assertEquals("讲师：张华", text(a, R.id.teacherTv));
        assertEquals("学分：2", text(a, R.id.creditTv));
        assertEquals("http://media.example:8080/course/701.mp4", shadowOf(video(a)).getVideoURIString());
        ListView evaluateLv = a.findViewById(R.id.evaluateLv);
        waitFor("the evaluations", () -> evaluateLv.getCount() == 2);

        // 65 000 ms is 1 minute 5 seconds, which is expected as TimeNode "000105", two digits each
        // for hours, minutes and seconds; pausing the activity is what sends it.
        video(a).seekTo(65_000);
        c.pause();
        waitFor("the time node", () -> stored("course_progress", "CourseId", "701", "TimeNode", "000105"));
        // The device copy keeps the position in milliseconds, unlike the server's time node.
        assertEquals(65_000, new NstdcProgressDao(a).findProgress("701"));
    }

    @Test
    public void nodeCoursePlaysEachNodeAndSyncsItsStudyData() {
        login("student", "123456");
        PlayVideoActivity a = course("702").get();
        ListView nodeLv = a.findViewById(R.id.nodeLv);
        assertEquals(2, nodeLv.getCount());
        assertEquals("http://media.example:8080/course/702/1.mp4", shadowOf(video(a)).getVideoURIString());

        // The 20 500 ms position is expected on the server as Time "20", in whole seconds, with
        // Status "S" for node 7021 once another node is tapped.
        video(a).seekTo(20_500);
        // Tapping the second node switches the video to 702/2.mp4 and reports the node being left,
        // not the one tapped.
        shadowOf(nodeLv).performItemClick(1);
        assertEquals("http://media.example:8080/course/702/2.mp4", shadowOf(video(a)).getVideoURIString());
        waitFor("node 1 studied", () -> stored("node_progress", "NodeId", "7021", "Time", "20", "Status", "S"));

        // The completion callback is called directly with a null player, which must be enough to
        // report node 7022 with Status "C".
        shadowOf(video(a)).getOnCompletionListener().onCompletion(null);
        waitFor("node 2 complete", () -> stored("node_progress", "NodeId", "7022", "Status", "C"));
    }

    @Test
    public void nodesThatCannotBeSentAreEachKeptWithTheirOwnData() {
        login("student", "123456");
        String user = User.getInstance().getUsername();
        PlayVideoActivity a = course("702").get();
        ListView nodeLv = a.findViewById(R.id.nodeLv);
        offline();
        try {
            video(a).seekTo(20_500);
            shadowOf(nodeLv).performItemClick(1);
            shadowOf(video(a)).getOnCompletionListener().onCompletion(null);
            NodeSaveDao nodeDao = new NodeSaveDao(a);
            // Offline, both reports are expected to stay on the device as separate rows.
            waitFor("both nodes kept", () -> nodeDao.findOffline(user).size() == 2);
            for (String[] row : nodeDao.findOffline(user)) {
                // row[1] holds the node id and row[2] the JSON body; each body must name its own
                // node, so one node's data is not saved under the other's id.
                assertTrue(row[1] + ": " + row[2], row[2].contains("\"NodeId\":\"" + row[1] + "\""));
            }
        } finally {
            online();
        }
    }

    @Test
    public void courseTheServerRefusesShowsItsMessageAndCloses() {
        login("student", "123456");
        PlayVideoActivity a = course("799").get();
        // The server's refusal for course 799 arrives as a custom dialog whose message sits in
        // messageDlgTv.
        Window dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        assertEquals("该课程已下架", ((TextView) dialog.findViewById(R.id.messageDlgTv)).getText().toString());
        dialog.findViewById(R.id.btn_confim).performClick();
        // Confirming the dialog finishes the player.
        assertTrue(a.isFinishing());
    }

    /** A login check as a device makes it, with that device's token. */
    private static void checkIn(String token) throws Exception {
        // Posts to CheckLoginStatus with the token both as the ASPXAUTH header and as the Mac form
        // field, and closes the response so the connection is released.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/mobile/CheckLoginStatus")
                .header("ASPXAUTH", token).post(new FormBody.Builder().add("Mac", token).build()).build())
                .execute().close();
    }

    @Test
    public void userSignedInOnAnotherDeviceIsLoggedOut() throws Exception {
        login("student", "123456");
        // Checks in first with the app's own token, then with a new token issued for the same
        // account, so the backend sees a second device and the app's token should no longer pass.
        checkIn(User.getInstance().getSign());
        checkIn(backend.token(backend.store().first("users", "Account", "student")));

        course("701");
        waitFor("the logout dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.messageDlgTv) != null);
        // Opening a course is what brings up the logout dialog; confirming it must clear the
        // logged-in state.
        Window dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        assertEquals("您的账号已在其他设备登录，请重新登录",
                ((TextView) dialog.findViewById(R.id.messageDlgTv)).getText().toString());
        dialog.findViewById(R.id.btn_confim).performClick();
        assertFalse(User.getInstance().isLogin());
    }

    @Test
    public void progressMadeOfflineIsKeptThenSentOnTheNextVisit() {
        login("student", "123456");
        String user = User.getInstance().getUsername();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so it can be restored; setting null makes the app find
        // no active network.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        ActivityController<PlayVideoActivity> mp4 = course("701");
        video(mp4.get()).seekTo(30_000);
        mp4.pause();
        ActivityController<PlayVideoActivity> nodes = course("702");
        video(nodes.get()).seekTo(12_000);
        nodes.pause();
        NstdcProgressDao progressDao = new NstdcProgressDao(mp4.get());
        NodeSaveDao nodeDao = new NodeSaveDao(mp4.get());
        // One row each: the plain video's progress in one DAO and the node course's report in the
        // other.
        assertEquals(1, progressDao.findOffline(user).size());
        assertEquals(1, nodeDao.findOffline(user).size());
        idle();
        // After idling, nothing with time node "000030" may have reached the server yet.
        assertFalse(stored("course_progress", "TimeNode", "000030"));

        shadowOf(cm).setActiveNetworkInfo(network);
        // Reopening any course with the network back is what sends the kept rows; the wait then
        // also needs the device rows cleared.
        course("701");
        waitFor("the kept progress sent", () -> stored("course_progress", "CourseId", "701", "TimeNode", "000030")
                && stored("node_progress", "NodeId", "7021", "Time", "12"));
        waitFor("the local rows cleared", () -> progressDao.findOffline(user).isEmpty() && nodeDao.findOffline(user).isEmpty());
    }

    @Test
    public void emptyCommentIsRefusedAndAWrittenOneIsListed() {
        login("student", "123456");
        PlayVideoActivity a = course("702").get();
        a.findViewById(R.id.commentTabTv).performClick();
        RecyclerView list = a.findViewById(R.id.evaluate_rcylv);
        // Three comments are expected for course 702; the layout below binds their rows before the
        // comment dialog opens.
        waitFor("the comments", () -> list.getAdapter().getItemCount() == 3);
        list.layout(0, 0, 1080, 1200);
        a.findViewById(R.id.comment_layout).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Window w = dialog.getWindow();
        // An empty comment is refused with a toast, and the dialog stays open so the user can
        // type.
        w.findViewById(R.id.dialog_comment_commit).performClick();
        assertEquals("内容不能为空", latestToast());
        assertTrue(dialog.isShowing());

        ((MyRatingBar) w.findViewById(R.id.dialog_comment_RatingBar)).setRating(3);
        // A rating of 3 sets the label "良好" under the stars.
        assertEquals("良好", ((TextView) w.findViewById(R.id.comment_recommend)).getText().toString());
        ((EditText) w.findViewById(R.id.dialog_comment_et)).setText("很有收获");
        w.findViewById(R.id.dialog_comment_commit).performClick();
        assertFalse(dialog.isShowing());
        waitFor("the new comment listed", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("评论提交成功", latestToast());
        // The stored comment carries the logged-in user's display name, the course id, the text
        // and the score.
        assertTrue(stored("course_comments", "CourseId", "702", "Content", "很有收获", "Score", "3", "UserName", "李明"));
    }

    /** Scrolls the comments from the top to their last row, which asks for the next page. */
    private static void loadMore(RecyclerView list) {
        // Scrolls to the top and idles one second, then smooth-scrolls to the last row and idles
        // two seconds, enough for the scroll to finish and for reaching the end to ask for the
        // next page.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void submitComment(View commentLayout, String text) {
        commentLayout.performClick();
        Window w = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        ((EditText) w.findViewById(R.id.dialog_comment_et)).setText(text);
        w.findViewById(R.id.dialog_comment_commit).performClick();
    }

    @Test
    public void commentPagesGoOnInOrderAfterAFailedRequestOrANewComment() throws Exception {
        List<JsonObject> comments = backend.store().table("course_comments");
        // kept copies the rows before the 24 inserts, so the finally block can put the table back
        // as it was through comments.
        List<JsonObject> kept = new ArrayList<>(comments);
        for (int i = 1; i <= 24; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("CourseId", "702");
            c.addProperty("UserName", "王芳");
            c.addProperty("Content", "评论" + i);
            c.addProperty("Score", 5);
            backend.store().insert("course_comments", c);
        }
        try {
            login("student", "123456");
            PlayVideoActivity a = course("702").get();
            a.findViewById(R.id.commentTabTv).performClick();
            RecyclerView list = a.findViewById(R.id.evaluate_rcylv);
            SwipeRefreshLayout refresh = a.findViewById(R.id.evaluate_Srlt);
            waitFor("the first page", () -> list.getAdapter().getItemCount() == 12);
            list.layout(0, 0, 1080, 1200);
            View commentLayout = a.findViewById(R.id.comment_layout);

            offline();
            try {
                refresh.setRefreshing(true);
                // setRefreshing only shows the spinner, so the listener is fetched by reflection
                // and called, as a pull-down would.
                ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
                waitFor("the failed refresh ended", () -> !refresh.isRefreshing());
                loadMore(list);
                waitForAnswers();
                submitComment(commentLayout, "网络断了");
                waitForAnswers();
                // Refresh, load-more and submit all fail offline; the submit failure shows this
                // toast.
                assertEquals("提交失败,网络连接失败", latestToast());
            } finally {
                online();
            }
            // Back online, load-more must still bring exactly the second page, despite the failed
            // attempts.
            loadMore(list);
            waitFor("the second page", () -> list.getAdapter().getItemCount() == 22);

            submitComment(commentLayout, "很有收获");
            // A successful comment reloads from the first page, so the count drops back to 12
            // before paging resumes.
            waitFor("the first page with the new comment", () -> list.getAdapter().getItemCount() == 12);
            assertEquals("评论提交成功", latestToast());
            loadMore(list);
            waitFor("the second page again", () -> list.getAdapter().getItemCount() == 22);
        } finally {
            // Puts the table back as it was, so the 24 added comments do not affect later tests.
            comments.clear();
            comments.addAll(kept);
        }
    }

    @Test
    public void bannerVideoPlaysAgainWhenTheUserComesBack() {
        String url = "http://media.example:8080/update/monotouch/demo/homeVideo1.mp4";
        ActivityController<BannerVideoPlayActivity> c = open(ARouter.getInstance()
                .build("/video/BannerVideoPlayActivity").withCharSequence("URL", url), BannerVideoPlayActivity.class);
        // The banner player's VideoView is read from the public videoView field of
        // VideoControlView.
        VideoView video = ((VideoControlView) c.get().findViewById(R.id.bannerVideoView)).videoView;
        c.pause().stop();
        assertFalse(video.isPlaying());
        // Restarting and resuming after stop must start playback again with the same URL.
        c.restart().resume();
        assertTrue(video.isPlaying());
        assertEquals(url, shadowOf(video).getVideoURIString());
    }

    @Test
    public void bannerVideoGoesFullScreenInLandscapeAndBackReturnsThenCloses() {
        String url = "http://media.example:8080/update/monotouch/demo/homeVideo1.mp4";
        ActivityController<BannerVideoPlayActivity> c = open(ARouter.getInstance()
                .build("/video/BannerVideoPlayActivity").withCharSequence("URL", url), BannerVideoPlayActivity.class);
        BannerVideoPlayActivity a = c.get();
        VideoControlView player = a.findViewById(R.id.bannerVideoView);
        assertEquals(url, shadowOf(player.videoView).getVideoURIString());
        int portraitHeight = player.getLayoutParams().height;

        // Switches the qualifiers to landscape and delivers the new configuration, which should
        // stretch the player to MATCH_PARENT height.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(new Configuration(a.getResources().getConfiguration()));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back in landscape is expected to request portrait instead of finishing.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());

        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange(new Configuration(a.getResources().getConfiguration()));
        // Back in portrait the player gets its previous height, and the next back finishes the
        // screen.
        assertEquals(portraitHeight, player.getLayoutParams().height);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadsListTheSavedCoursesAndPlayOneOrShowTheEmptyState() throws Exception {
        // Downloads are looked for under Constants.downrootPath; the directory is created so that
        // an empty folder gives the empty state.
        File dir = new File(Constants.downrootPath);
        dir.mkdirs();
        DownloadActivity empty = open(ARouter.getInstance().build("/video/DownloadActivity"), DownloadActivity.class).get();
        assertTrue(empty.findViewById(R.id.emptyTv).isShown());

        // A file named with the course id, an underscore and the course name is expected to be
        // listed as one saved course.
        File saved = new File(dir, "701_延安精神的时代价值.mp4");
        assertTrue(saved.createNewFile());
        DownloadActivity a = open(ARouter.getInstance().build("/video/DownloadActivity"), DownloadActivity.class).get();
        ListView list = a.findViewById(R.id.downloadLv);
        assertEquals(1, list.getCount());
        assertFalse(a.findViewById(R.id.emptyTv).isShown());
        shadowOf(list).performItemClick(0);
        // Tapping the row opens the banner player with a file Uri for the saved file.
        BannerVideoPlayActivity player = next(a, BannerVideoPlayActivity.class);
        VideoControlView view = player.findViewById(R.id.bannerVideoView);
        assertEquals(Uri.fromFile(saved).toString(), shadowOf(view.videoView).getVideoURIString());
    }
}
