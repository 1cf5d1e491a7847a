/*
 * Shows a paged list of feedback messages for the user's first training appointment and lets the
 * user post new feedback with optional images. onStart asks the presenter for the first training;
 * its success callback stores trainId and loads page 1, and later pages are appended by load-more.
 * A popup collects the text and images. Submitting either creates the message at once, or first
 * uploads each image and creates the message when every upload has returned a URL. trainId,
 * currentPage, imgDataList, imageUrlList and loadingDialog are shared between the listeners and
 * the presenter callbacks.
 */
package com.example.module.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.home.R;
import com.example.module.home.activity.SelectorActivity;
import com.example.module.home.adapter.FeedMessageAdapter;
import com.example.module.home.callbacks.UploadFileCallBack;
import com.example.module.home.data.bean.FeedMsgBean;
import com.example.module.home.presenter.FeedMessagePresenter;
import com.example.module.home.utils.ToastUtil;
import com.example.module.home.widget.FeedBackPopuWindow;
import com.example.module.home.widget.gridimageview.GridImageViewAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈信息
 */
public class FeedBackFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, UploadFileCallBack {

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    private boolean isViewInitFinished;
    private FeedMessagePresenter feedMessagePresenter;
    /**
     * Page last requested. Refresh, a tap on the empty image, first-training success and submit
     * success reset it to 1; load-more increments it before requesting.
     */
    private int currentPage = 1;
    private boolean isFirstLoad = false;
    FeedBackPopuWindow feedBackPopuWindow;
    ImageView noDataIv;
    EasyRecyclerView feedBackMsgErv;
    FeedMessageAdapter feedMessageAdapter;
    /**
     * Set only in onGetMyFirstTrainingSuc, so any page request made before then passes null.
     */
    String trainId;
    /**
     * A new dialog is created on each submit. Upload error, create success and create failure each
     * close it.
     */
    LoadingDialog loadingDialog;
    private LinearLayout feedBackLat;
    /**
     * Local paths of the picked images, read from the grid after a pick. It is null until the
     * first pick, which makes submit skip the upload step.
     */
    List<String> imgDataList;
    /**
     * URLs returned by the uploads of the current submit. It is cleared when an image submit
     * starts, and its size is compared with imgDataList to detect that every upload has finished.
     */
    List<String> imageUrlList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewInitFinished = true;
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the fragment fetches the first training and
        // reloads page 1 again.
        loadDatas();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.e("onHiddenChanged", "onHiddenChanged");
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The true flag is used for every page-1 reload, and false only for appended pages.
        feedMessagePresenter.getTrainingFeedbackPageList(currentPage, trainId, true);
    }

    /**
     * The presenter is created here, so loadDatas, onRefresh and onLoadMore all depend on this
     * method having run first.
     */
    @Override
    public void initViews() {
        noDataIv = (ImageView) getView().findViewById(R.id.noDataIv);
        feedBackMsgErv = (EasyRecyclerView) getView().findViewById(R.id.feedBackMsgErv);
        feedBackPopuWindow = new FeedBackPopuWindow(getHoldingActivity());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        feedBackMsgErv.setLayoutManager(mLinearLayoutManager);
        feedMessagePresenter = new FeedMessagePresenter(getHoldingActivity(), this);

        //下拉刷新
        feedBackMsgErv.setRefreshingColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimaryRed),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
        feedBackMsgErv.setRefreshListener(this);
        feedBackLat = (LinearLayout) getView().findViewById(R.id.feedBackLat);

        feedBackMsgErv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getHoldingActivity())
                .colorResId(R.color.nnw_divide).showLastDivider()
                .sizeResId(R.dimen.dp0_1)
                .build());

        // The empty or failure image also works as a retry button that reloads page 1.
        noDataIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                feedMessagePresenter.getTrainingFeedbackPageList(currentPage, trainId, true);
            }
        });

        //adapter
        feedMessageAdapter = new FeedMessageAdapter(getHoldingActivity());
        // setMore installs the load-more footer that calls onLoadMore; the no-more layout is shown
        // once a page comes back empty.
        feedBackMsgErv.setAdapterWithProgress(feedMessageAdapter);
        feedMessageAdapter.setMore(R.layout.layout_load_more, this);
        feedBackMsgErv.setOnLoadMoreListener(R.layout.layout_load_no_more, feedMessageAdapter, this);


        feedBackPopuWindow.submitFBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedContent = feedBackPopuWindow.feedbackEt.getText().toString().trim();
                // A blank or whitespace-only text shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(feedContent)) {
                    ToastUtils.showShortToast("请输入反馈内容");
                    return;
                }
                loadingDialog = new LoadingDialog(getHoldingActivity());
                loadingDialog.setLoadingText("正在提交反馈");
                loadingDialog.setInterceptBack(false);
                loadingDialog.show();
                // With images, each one is uploaded separately with its index as position, and the
                // message is created later in uploadFileSuccess. For example, 3 images start 3
                // uploads, and the message is created after the third success. Without images, the
                // message is created at once with a null URL list.
                if (imgDataList != null && imgDataList.size() > 0) {
                    imageUrlList.clear();
                    for (int i = 0; i < imgDataList.size(); i++) {
                        feedMessagePresenter.uploadUserPhoto(i, new File(imgDataList.get(i)), "TrainingFeedback");
                    }
                } else {
                    feedMessagePresenter.createFeedBackMessage(trainId, feedContent, null);
                }
            }
        });

        feedBackLat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shown centred, and the window is dimmed to alpha 0.4 with
                // FLAG_DIM_BEHIND; onDismiss reverses both.
                feedBackPopuWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.4f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });

        feedBackPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing clears the text and the images so the next opening starts empty,
                // restores alpha 1.0 and toggles the soft keyboard.
                feedBackPopuWindow.feedbackEt.setText("");
                feedBackPopuWindow.mGridImageView.clear();
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });


        feedBackPopuWindow.mGridImageView.setAdapter(new GridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String imagePath) {
                Glide.with(context)
                        .load("file://" + imagePath)
                        .centerCrop()
                        .override(400, 400)
                        .into(imageView);
            }

            @Override
            protected void onAddClick(Context context, List<String> pictureList) {


                Intent intent = new Intent(getHoldingActivity(), SelectorActivity.class);
                // Request code 1234 must match the case handled in onActivityResult.
                startActivityForResult(intent, 1234);
            }

            @Override
            protected int getShowStyle() {
                return 0;
            }

            @Override
            protected void onItemImageClick(Context context, int position, List<String> pictureList) {
                super.onItemImageClick(context, position, pictureList);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, and the current selection stays as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1234:
                final List<String> list = data.getStringArrayListExtra("list");

                feedBackPopuWindow.mGridImageView.setImageData(list, true);
                // imgDataList is read back from the grid after setting its data, so submit uses
                // whatever list the grid holds rather than the raw intent extra.
                imgDataList = feedBackPopuWindow.mGridImageView.getImgDataList();
                Log.e("imgDataList", imgDataList.size() + "    " + imgDataList.get(0));
                break;
        }
    }

    @Override
    public void loadDatas() {
        // Only the first training is requested here; the list itself is loaded from
        // onGetMyFirstTrainingSuc once trainId is known.
        feedMessagePresenter.getMyFirstTraining();
    }

    @Override
    public void onLoadMore() {
        // After page 1 this requests page 2 with the false flag, so the results are appended
        // instead of replacing the list.
        currentPage = currentPage + 1;
        feedMessagePresenter.getTrainingFeedbackPageList(currentPage, trainId, false);
    }

    @Override
    public void uploadFileSuccess(int position, String photoUrl) {
        // URLs are added in completion order; position is used only in the log. For example, with
        // 2 images the second success creates the message with both URLs, using the editor text as
        // it reads at that moment.
        imageUrlList.add(photoUrl);
        if (imageUrlList.size() == imgDataList.size()) {
            String feedContent = feedBackPopuWindow.feedbackEt.getText().toString().trim();
            feedMessagePresenter.createFeedBackMessage(trainId, feedContent, imageUrlList);
        }
        Log.e("uploadFileSuccess", photoUrl + "    " + trainId + "    " + position);
    }

    @Override
    public void uploadFileError(int position) {
        // After a failed upload, imageUrlList can no longer reach imgDataList's size, so no
        // message is created for this submit.
        loadingDialog.close();
    }

    @Override
    public void onGetMyFirstTrainingSuc(String TrainingAppointmentId, String AssessmentId, String IsAssess) {
        trainId = TrainingAppointmentId;
        // Starts again from page 1: this runs on every onStart, also after paging has advanced.
        currentPage = 1;
        feedMessagePresenter.getTrainingFeedbackPageList(currentPage, TrainingAppointmentId, true);
    }

    @Override
    public void onGetMyFirstTrainingFail(int type, String msg) {
    }

    @Override
    public void onGetMyFirstTrainingError(String message) {
    }

    @Override
    public void showRefreshFeedMessageList(List<FeedMsgBean> feedMsgBeanList) {
        Log.e("FeedMessageList", "Refresh");
        // A non-empty page shows the list; an empty one shows the no-data image, which doubles as
        // a retry button.
        if (feedMsgBeanList.size() > 0) {
            feedBackMsgErv.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.VISIBLE);
            feedBackMsgErv.setVisibility(View.GONE);
        }
        // Clearing first makes a page-1 reload replace all earlier pages instead of adding to
        // them.
        feedMessageAdapter.clear();
        feedMessageAdapter.addAll(feedMsgBeanList, true);
    }

    @Override
    public void showLoadFeedMessageList(List<FeedMsgBean> feedMsgBeanList) {
        Log.e("FeedMessageList", "Load");
        // An empty or null page switches the footer to the no-more layout; the list stays visible
        // either way.
        if (feedMsgBeanList == null || feedMsgBeanList.size() == 0) {
            feedMessageAdapter.setNoMore(R.layout.layout_load_no_more);
        }
        feedMessageAdapter.addAll(feedMsgBeanList, false);
        feedBackMsgErv.setVisibility(View.VISIBLE);
        noDataIv.setVisibility(View.GONE);
    }

    @Override
    public void showFeedMessageListFail(int Type, String Message) {
        // On failure the no-data image is shown, and tapping it retries page 1.
        noDataIv.setVisibility(View.VISIBLE);
        feedBackMsgErv.setVisibility(View.GONE);
    }

    @Override
    public void createFeedMessageSuccess() {
        ToastUtil toastUtil = new ToastUtil(getHoldingActivity(), R.layout.toast_center_horizontal, "反馈成功!~");
        toastUtil.show();
        loadingDialog.close();
        loadingDialog.loadSuccess();
        // Dismissing fires onDismiss, which clears the editor and images; page 1 is then reloaded
        // so the new message appears.
        feedBackPopuWindow.dismiss();
        currentPage = 1;
        feedMessagePresenter.getTrainingFeedbackPageList(currentPage, trainId, true);

    }

    @Override
    public void createFeedMessageFail(int errorType) {
        // On failure the popup stays open with its content, so the same feedback can be submitted
        // again.
        loadingDialog.close();
        ToastUtil toastUtil = new ToastUtil(getHoldingActivity(), R.layout.toast_center_horizontal, "反馈失败!");
        toastUtil.show();
    }
}
