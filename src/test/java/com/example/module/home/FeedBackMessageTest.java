/*
 * Robolectric tests cover the trainee-feedback tab of the home page, its feedback popup with image
 * picking and upload, and the message centre's paging, refresh, retry and empty state. Screens are
 * reached through MainActivity and the static helpers of HomeTabTest (tab, list, find,
 * assertStarted), and the backend's store supplies the rows or is edited for a case. Tests that
 * change the store, or switch requests off with offline, undo it in a finally block, so each test
 * starts from the same data and connectivity.
 */
package com.example.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.AppTest;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.home.activity.MessageActivity;
import com.example.module.home.activity.SelectorActivity;
import com.example.module.home.data.bean.FeedMsgBean;
import com.example.module.home.fragment.FeedBackFragment;
import com.example.module.home.widget.gridimageview.GridImageView;
import com.example.module.main.MainActivity;
import com.example.module_article.ModuleArticleDetailActivity;
import com.example.module_video.activity.PlayVideoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trainee feedback (its list and the feedback popup) and the message centre. */
public class FeedBackMessageTest extends AppTest {

    @Test
    public void feedbackWithAPickedImageIsUploadedAndListed() throws Exception {
        login("student", "123456");
        // The controller is kept because the test later walks the main activity through pause,
        // stop, start and resume around the picker.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FeedBackFragment fragment = HomeTabTest.tab(main, FeedBackFragment.class);
        RecyclerView list = HomeTabTest.list(fragment.getView(), R.id.feedBackMsgErv);
        RecyclerArrayAdapter<FeedMsgBean> feedback = (RecyclerArrayAdapter<FeedMsgBean>) list.getAdapter();
        // the list loads once when its view is made and again on start: paging goes on after both
        waitFor("the feedback", () -> feedback.getCount() == 10 && ShadowLog.getLogsForTag("FeedMessageList").size() == 2);
        assertEquals("收获满满，感谢学院", feedback.getAllData().get(0).getContent());
        // Paging starts only after both loads have run, and the next page brings one more row, for
        // 11 in all.
        list.scrollToPosition(feedback.getItemCount() - 1);
        layout(list);
        waitFor("the next page", () -> feedback.getCount() == 11);

        fragment.getView().findViewById(R.id.feedBackLat).performClick();
        // The feedback entry opens a PopupWindow, read back from the application's shadow;
        // submitting it empty is refused with a toast.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View form = popup.getContentView();
        form.findViewById(R.id.submitFBackBtn).performClick();
        assertEquals("请输入反馈内容", latestToast());

        ((EditText) form.findViewById(R.id.feedbackEt)).setText("希望多安排现场教学");
        GridImageView<String> images = form.findViewById(R.id.feedbackGiv);
        images.getChildAt(0).performClick();
        // The first image cell starts the picker for a result. Main is paused and stopped as it
        // would be when covered, and SelectorActivity is built from that intent.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        SelectorActivity selector = Robolectric.buildActivity(SelectorActivity.class, pick).setup().get();
        // A small temp file gives the picker's chooser a real file Uri to return.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        Intent chooser = shadowOf(selector).getNextStartedActivityForResult().intent;
        // Answering the chooser makes the selector finish with its own result. That result reaches
        // main after start and before resume, the order in which Android delivers a returning
        // result.
        shadowOf(selector).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(selector.isFinishing());
        controller.start();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        controller.resume();
        assertEquals(1, images.getImgDataList().size());
        // back from the picker the list loads again, from page 1: no row twice
        long until = System.currentTimeMillis() + 1000;
        waitFor("the list reloaded", () -> System.currentTimeMillis() > until);
        // Set.add returns false for a repeat, so any content listed twice fails the assertion.
        Set<String> rows = new HashSet<>();
        for (FeedMsgBean row : feedback.getAllData()) assertTrue(rows.add(row.getContent()));

        // Sending puts the new feedback at the top of the list with its attachment stored under
        // /upload/, and the popup closes.
        form.findViewById(R.id.submitFBackBtn).performClick();
        waitFor("the new feedback", () -> "希望多安排现场教学".equals(feedback.getAllData().get(0).getContent()));
        assertTrue(feedback.getAllData().get(0).getAttachList().get(0).getUrl().startsWith("/upload/"));
        assertTrue(!popup.isShowing());
    }

    @Test
    public void feedbackOfANameOfSpacesShowsItMasked() {
        // A row whose UserName is a single space is inserted, and the list must show that name
        // masked as one asterisk.
        JsonObject spaces = new JsonObject();
        spaces.addProperty("TrainingId", 1);
        spaces.addProperty("Content", "不署名的反馈");
        spaces.addProperty("CreateTimeStr", "2024-03-12 10:00");
        spaces.addProperty("UserName", " ");
        spaces.addProperty("UserAvatar", "/upload/photo/1.jpg");
        spaces.add("AttachList", new JsonArray());
        backend.store().insert("feedbacks", spaces);
        try {
            login("student", "123456");
            FeedBackFragment fragment = HomeTabTest.tab(startMain(), FeedBackFragment.class);
            RecyclerView list = HomeTabTest.list(fragment.getView(), R.id.feedBackMsgErv);
            RecyclerArrayAdapter<FeedMsgBean> feedback = (RecyclerArrayAdapter<FeedMsgBean>) list.getAdapter();
            waitFor("the feedback", () -> feedback.getCount() > 0 && "不署名的反馈".equals(feedback.getAllData().get(0).getContent()));
            layout(list);
            // The wait has already made the inserted row the first one, so adapter position 0 is
            // its view.
            assertEquals("*", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.fd_nameTv)).getText().toString());
        } finally {
            backend.store().table("feedbacks").remove(spaces);
        }
    }

    @Test
    public void feedbackThatCannotBeSentClosesItsDialog() throws Exception {
        login("student", "123456");
        MainActivity main = startMain();
        FeedBackFragment fragment = HomeTabTest.tab(main, FeedBackFragment.class);
        RecyclerArrayAdapter<FeedMsgBean> feedback = (RecyclerArrayAdapter<FeedMsgBean>)
                HomeTabTest.list(fragment.getView(), R.id.feedBackMsgErv).getAdapter();
        waitFor("the feedback", () -> feedback.getCount() > 0);
        fragment.getView().findViewById(R.id.feedBackLat).performClick();
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.feedbackEt)).setText("希望多安排现场教学");
        // With requests failing, sending shows a progress dialog that must close once the request
        // is refused.
        offline();
        try {
            form.findViewById(R.id.submitFBackBtn).performClick();
            Dialog sending = ShadowDialog.getLatestDialog();
            assertTrue(sending.isShowing());
            waitFor("the feedback refused", () -> !sending.isShowing());

            // with a picture, its upload is refused
            GridImageView<String> images = form.findViewById(R.id.feedbackGiv);
            images.getChildAt(0).performClick();
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[] {1, 2, 3});
            ArrayList<String> picked = new ArrayList<>();
            picked.add(photo.getPath());
            // This time the picker's result is delivered straight to main with a list extra of
            // paths, skipping SelectorActivity. With an image the send shows a different dialog
            // for the upload, and that dialog must also close on failure.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
            form.findViewById(R.id.submitFBackBtn).performClick();
            Dialog uploading = ShadowDialog.getLatestDialog();
            assertTrue(uploading != sending && uploading.isShowing());
            waitFor("the upload refused", () -> !uploading.isShowing());
        } finally {
            online();
        }
    }

    @Test
    public void messageCentreListsPagesAndRefreshes() {
        login("student", "123456");
        MainActivity main = startMain();
        // The user logged in first, so the message icon on the home page opens MessageActivity
        // with no login prompt.
        HomeTabTest.find(main.getSupportFragmentManager(), HomePageFragment.class).getView()
                .findViewById(R.id.homeMesgIv).performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_RecyclerView);
        // Half a second of looper time lets delayed work run before the first page is counted, 21
        // items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 21);
        // Row 0 opens an article directly. Row 1 opens a course only after a further step, so the
        // test waits for a started activity before checking it is the video player.
        list.getLayoutManager().findViewByPosition(0).performClick();
        HomeTabTest.assertStarted(messages, ModuleArticleDetailActivity.class);
        list.getLayoutManager().findViewByPosition(1).performClick();
        waitFor("the course", () -> shadowOf(messages).peekNextStartedActivity() != null);
        HomeTabTest.assertStarted(messages, PlayVideoActivity.class);

        // A smooth scroll needs looper time to reach the end, after which the second page brings
        // the count to 23.
        list.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 23);

        SwipeRefreshLayout refresh = messages.findViewById(R.id.message_swipeRefreshLayout);
        // The swipe gesture is skipped by calling the layout's private listener through
        // reflection; it reloads page 1, so the count goes back to 21.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void messageCentreAsksAgainForAPageThatFailed() {
        login("student", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.message_RecyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 21);
        offline();
        try {
            list.smoothScrollToPosition(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The failed page shows the network toast and the list keeps its rows.
            waitFor("the refused page", () -> "网络连接失败，请检查网络".equals(latestToast()));
        } finally {
            online();
        }
        // Scrolling back to the top and down again, now online, asks for the same page again, and
        // the count reaches 23.
        list.scrollToPosition(0);
        idle();
        list.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 23);
    }

    @Test
    public void messageCentreWithoutMessagesShowsTheEmptyImage() {
        // The table is emptied in place from a copy that is restored afterwards. With no messages
        // the empty image is shown and the list is hidden.
        List<JsonObject> all = backend.store().table("messageCenter");
        List<JsonObject> kept = new ArrayList<>(all);
        all.clear();
        try {
            login("student", "123456");
            MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waitFor("the empty image", () -> messages.findViewById(R.id.message_noDataIv).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, messages.findViewById(R.id.message_RecyclerView).getVisibility());
        } finally {
            all.addAll(kept);
        }
    }
}
