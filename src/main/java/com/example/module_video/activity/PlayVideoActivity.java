/*
 * Plays one course, whose id comes from the COURSE_ID extra, and reports study progress. onCreate
 * first sends any rows still marked offline, then asks PlayVideoPresenter for the course detail.
 * onCourseDetail fills in the intro and starts either the first node or the course URL. Node
 * switches, playback completion and onPause all go through uploadProgress, which sends either the
 * JYAicc node report or the Mp4 time point. The evaluation list, posting an evaluation and the
 * login check go through mPresenter; the comment tab is handled by PlayVideoCommentController.
 */
package com.example.module_video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.utils.NetworkStatus;
import com.example.module_video.Constants;
import com.example.module_video.R;
import com.example.module_video.bean.CourseEvaluateBean;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.callback.ChnnelCallBack;
import com.example.module_video.db.NodeSaveDao;
import com.example.module_video.db.NstdcProgressDao;
import com.example.module_video.ijkplayer.VideoControlView;
import com.example.module_video.listener.VideoPlayerContract;
import com.example.module_video.presenter.CourseDetailPresenter;
import com.example.module_video.presenter.PlayVideoCommentController;
import com.example.module_video.presenter.PlayVideoPresenter;
import com.example.module_video.utils.DialogShowUtils;
import com.example.module_video.utils.ImeiUtils;
import com.example.module_video.utils.ToastUtil;
import com.example.module_video.widget.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程播放: the course (Mp4) or its nodes (JYAicc) play in the player; leaving, switching or
 * finishing a node reports the progress, kept locally when it cannot be sent and sent again on the
 * next visit. Tabs: 简介 (course, nodes, evaluations) and 评论 (PlayVideoCommentController).
 */
@Route(path = "/video/PlayVideoActivity")
public class PlayVideoActivity extends BaseActivity implements ChnnelCallBack.CourseDetailCallBack, VideoPlayerContract.View {

    /**
     * Taken from the COURSE_ID extra and parsed with Integer.parseInt for the evaluation list, so
     * it must hold a decimal integer.
     */
    private String courseId;
    /**
     * Null until onCourseDetail runs; uploadProgress does nothing while it is null.
     */
    private CourseInfo courseInfo;
    /**
     * The node now playing. It is null for Mp4 courses and before the first playNode, and a JYAicc
     * report is skipped while it is null.
     */
    private NodeBean currentNode;
    /**
     * The index of currentNode in the course's node list, sent along with each JYAicc report.
     */
    private int nodePosition;
    private VideoControlView videoControlView;
    private TextView courseNameTv;
    private TextView teacherTv;
    private TextView creditTv;
    private TextView introTabTv;
    private TextView commentTabTv;
    private View introLayout;
    private View commentLayout;
    private ListView nodeLv;
    private ListView evaluateLv;
    private EditText evaluateEt;
    private MyRatingBar evaluateRb;
    /**
     * Assigned only in setPresenter.
     */
    private VideoPlayerContract.Presenter mPresenter;
    private PlayVideoPresenter playVideoPresenter;
    private NstdcProgressDao nstdcProgressDao;
    private NodeSaveDao nodeSaveDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        courseId = getIntent().getStringExtra("COURSE_ID");
        nstdcProgressDao = new NstdcProgressDao(this);
        nodeSaveDao = new NodeSaveDao(this);
        // The DAOs are built first because the presenter takes them and uploadOfflineProgress
        // reads them.
        playVideoPresenter = new PlayVideoPresenter(this, this, nstdcProgressDao, nodeSaveDao);
        new CourseDetailPresenter(this, this);
        // Views are looked up before any request is made, so callbacks and
        // PlayVideoCommentController get non-null views.
        initViews();
        uploadOfflineProgress();
        playVideoPresenter.GetCourseDetail(courseId);
        // mPresenter is used here and is assigned only in setPresenter, so it must already be set
        // by the time the CourseDetailPresenter constructor above returns.
        mPresenter.checkLoginStatus(ImeiUtils.getImei(this));
        // Asks for page 1 with 10 evaluations per page.
        mPresenter.getEvaluateList(Integer.parseInt(courseId), "", 1, 10);
        new PlayVideoCommentController(this, commentLayout, courseId);
    }

    private void initViews() {
        videoControlView = findViewById(R.id.videoControlView);
        courseNameTv = findViewById(R.id.courseNameTv);
        teacherTv = findViewById(R.id.teacherTv);
        creditTv = findViewById(R.id.creditTv);
        introTabTv = findViewById(R.id.introTabTv);
        commentTabTv = findViewById(R.id.commentTabTv);
        introLayout = findViewById(R.id.introLayout);
        commentLayout = findViewById(R.id.commentLayout);
        nodeLv = findViewById(R.id.nodeLv);
        evaluateLv = findViewById(R.id.evaluateLv);
        evaluateEt = findViewById(R.id.evaluateEt);
        evaluateRb = findViewById(R.id.evaluateRb);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        introTabTv.setOnClickListener(v -> showTab(true));
        commentTabTv.setOnClickListener(v -> showTab(false));
        showTab(true);
        nodeLv.setOnItemClickListener((parent, view, position, id) -> {
            // Reports first, while currentNode is still the node being left, and only then
            // switches. In the other order, the new node would be sent with the old node's
            // playback position.
            uploadProgress();
            playNode(position);
        });
        // The rating is truncated to a whole number: 3.5 stars is sent as "3".
        findViewById(R.id.evaluateSendBtn).setOnClickListener(v -> mPresenter.sendCourseEva(courseId,
                evaluateEt.getText().toString(), String.valueOf((int) evaluateRb.getRating())));
        videoControlView.videoView.setOnCompletionListener(mp -> {
            if (currentNode != null) {
                // The node is marked C before the report, so the report carries the completed
                // status.
                currentNode.setStatus("C");
            }
            uploadProgress();
        });
    }

    private void showTab(boolean intro) {
        introLayout.setVisibility(intro ? View.VISIBLE : View.GONE);
        commentLayout.setVisibility(intro ? View.GONE : View.VISIBLE);
        introTabTv.setSelected(intro);
        commentTabTv.setSelected(!intro);
    }

    //上传离线进度
    private void uploadOfflineProgress() {
        // Runs only when NetworkStatus reports a value above 0; otherwise the offline rows stay
        // for a later visit.
        if (NetworkStatus.getNetWorkStatus(this) > 0) {
            String user = User.getInstance().getUsername();
            for (String[] row : nstdcProgressDao.findOffline(user)) {
                // Each row is {courseId, timeNode}, for the current user only.
                playVideoPresenter.UploadOfflineTimeNode(row[0], row[1]);
            }
            for (String[] row : nodeSaveDao.findOffline(user)) {
                // Each row is {courseId, nodeId, data}; the DAO is passed along to the presenter
                // with it.
                playVideoPresenter.postOfflineUserStudyData(row[0], row[1], row[2], nodeSaveDao);
            }
        }
    }

    private void playNode(int position) {
        nodePosition = position;
        // courseInfo must be set and its node list must cover this position. Positions in nodeLv
        // line up because its adapter is built from the same list in onCourseDetail.
        currentNode = courseInfo.getNodeList().get(position);
        videoControlView.start(currentNode.getOnlineUrl());
    }

    //上传进度: Mp4 课程的时间点 (时分秒), JYAicc 当前节点
    private void uploadProgress() {
        if (courseInfo == null) {
            return;
        }
        // Read once before the branch; both kinds of report use this position.
        int ms = videoControlView.videoView.getCurrentPosition();
        if (Constants.COURSETYPE_JYAICC.equals(courseInfo.getCourseType())) {
            if (currentNode != null) {
                playVideoPresenter.postUserStudyData(courseId, currentNode, ms, nodePosition);
            }
        } else {
            int seconds = ms / 1000;
            // Turns the position into hhmmss. For example, 3725000 ms is 3725 s, which gives hours
            // 1, minutes 2, seconds 5, so "010205" is sent along with the raw ms.
            playVideoPresenter.uploadTimeNode(String.format("%02d%02d%02d", seconds / 3600, seconds / 60 % 60, seconds % 60), courseId, ms);
        }
    }

    @Override
    public void onCourseDetail(CourseInfo info) {
        courseInfo = info;
        courseNameTv.setText(info.getCourseName());
        teacherTv.setText("讲师：" + info.getTeacherName());
        creditTv.setText("学分：" + info.getCredit());
        List<String> names = new ArrayList<>();
        // A null node list leaves the names empty, so the course is played from its own URL.
        if (info.getNodeList() != null) {
            for (NodeBean node : info.getNodeList()) {
                names.add(node.getNodeName());
            }
        }
        nodeLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A JYAicc course with no nodes also falls back to the course URL, and it then has no
        // currentNode to report.
        if (Constants.COURSETYPE_JYAICC.equals(info.getCourseType()) && !names.isEmpty()) {
            playNode(0);
        } else {
            videoControlView.start(info.getOnlineUrl());
        }
    }

    @Override
    public void onMessageBack(String message) {
        DialogShowUtils.showMessageDialog(this, message);
    }

    @Override
    public void loadCourseDetail(CourseInfo courseInfo) {
        // Both callback interfaces deliver the detail here, so they share the same handling.
        onCourseDetail(courseInfo);
    }

    @Override
    public void onLoginStatusError() {
        DialogShowUtils.showLoginOutDialog(this);
    }

    @Override
    public void onLoginOut() {
        DialogShowUtils.showLoginOutDialog(this);
    }

    @Override
    public void onUploadNodeSuccess() {
    }

    @Override
    public void loadEvaluateList(List<CourseEvaluateBean> beans) {
        List<String> evaluates = new ArrayList<>();
        for (CourseEvaluateBean bean : beans) {
            // Each row reads as the user name and the content, joined by a full-width colon.
            evaluates.add(bean.getUserName() + "：" + bean.getContent());
        }
        evaluateLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, evaluates));
    }

    @Override
    public void onSendCourseEvaSuccess() {
        ToastUtil.showToast("评价成功");
        evaluateEt.setText("");
        // Reloads page 1 so the new evaluation shows up in the list.
        mPresenter.getEvaluateList(Integer.parseInt(courseId), "", 1, 10);
    }

    @Override
    public void onEvaFalide(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void setPresenter(VideoPlayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses before reading the position, so the reported value is where playback stopped.
        // onPause runs on every way of leaving the screen, finish included.
        videoControlView.videoView.pause();
        uploadProgress();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and cancels the timer before super, so the once-a-second Runnable stops
        // re-posting itself.
        videoControlView.videoView.stopPlayback();
        videoControlView.cancelTimer();
        super.onDestroy();
    }
}
