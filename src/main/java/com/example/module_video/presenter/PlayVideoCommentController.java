/*
 * Drives the comment panel under a course video: it binds a RecyclerView with a header row, loads
 * comments page by page and posts new ratings and comments. The initial load and pull-to-refresh
 * fetch page 1, which is handed to AddHeaderItem; stopping a scroll on the last item fetches the
 * next page, which is handed to AddFooterItem. currentPage is shared by the refresh, scroll,
 * failure and post handlers, and a failed request steps it back only when its page still equals
 * currentPage. A comment the server accepts triggers a reload of page 1.
 */
package com.example.module_video.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_video.R;
import com.example.module_video.adapter.PlayVideoCommentAdapter;
import com.example.module_video.bean.CourseCommentBean;
import com.example.module_video.utils.DialogShowUtils;
import com.example.module_video.utils.ToastUtil;
import com.example.module_video.widget.MyRatingBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 视频评论板块
 */

public class PlayVideoCommentController {

    private Context          mContext;
    private String           courseId;
    private View             view;
    private View             headview;
    private RecyclerView     evaluate_rcylv;
    private SwipeRefreshLayout evaluate_Srlt;
    private List<CourseCommentBean> CommentList = new ArrayList<>();
    /**
     * Position of the last visible row, refreshed on every onScrolled event and compared with the
     * adapter's item count when scrolling stops.
     */
    private int lastVisibleItem;
    private View                    header;
    private TextView                comment_evalute;
    private TextView                comment_count;
    private PlayVideoCommentAdapter playVideoCommentAdapter;
    private MyRatingBar             commenthead_RatingBar;
    /**
     * Sent as Score when a comment is posted; it starts at 5 and is replaced by the whole-number
     * part of the dialog's rating each time the rating changes.
     */
    private int                     ratingscore  = 5;      //评分
    /**
     * Reset to 1 on pull-to-refresh and after a new comment, incremented on load-more and stepped
     * back when that page fails.
     */
    private int                     currentPage  = 1;
    private LinearLayout            comment_layout;


    /**
     * initView must run before initData, because the first page's callbacks write to the adapter
     * and refresh layout that initView creates.
     */
    public PlayVideoCommentController(Context context, View rootview, String courseId){
        mContext = context;
        this.courseId = courseId;
        view = rootview;
        initView();
        initData();
    }

    private void initView(){
        evaluate_rcylv = view.findViewById(R.id.evaluate_rcylv);
        evaluate_rcylv.setLayoutManager(new LinearLayoutManager(mContext));
        evaluate_Srlt = view.findViewById(R.id.evaluate_Srlt);
        playVideoCommentAdapter = new PlayVideoCommentAdapter(mContext, CommentList);
        evaluate_rcylv.setAdapter(playVideoCommentAdapter);
        // Inflated with the list as parent but not attached, so it gets the list's layout params;
        // the adapter then shows it as the header row, and the header's child views are looked up
        // from it.
        header = LayoutInflater.from(mContext).inflate(R.layout.playcomment_head, evaluate_rcylv,
                false);
        playVideoCommentAdapter.setHeaderView(header);
        comment_evalute = header.findViewById(R.id.commenthead_evalute);
        comment_count = header.findViewById(R.id.comment_count);
        comment_layout = header.findViewById(R.id.comment_layout);
        commenthead_RatingBar = header.findViewById(R.id.commenthead_RatingBar);

        /***
         * 评论框
         */
        comment_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                showCommentDialog();
            }
        });

        /***
         * 下拉刷新
         */
        evaluate_Srlt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                // Resetting the page first means the next load-more continues from page 2.
                currentPage = 1;
                getCourseCommentList(courseId, "", currentPage, 10);

            }
        });

        /***
         * 加载更多
         */
        evaluate_rcylv.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling has stopped and the last visible position is the
                // adapter's last item. Example: with 11 items, coming to rest with position 10
                // visible requests page currentPage + 1.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == playVideoCommentAdapter.getItemCount()){
                    // Skipped while a pull-to-refresh is running, so page 1 and a next page are
                    // not requested at the same time.
                    if(!evaluate_Srlt.isRefreshing()){
                        playVideoCommentAdapter.changeMoreStatus(PlayVideoCommentAdapter.LOADING_MORE);
                        // The page is advanced before the request, so the failure handler can
                        // compare its Page with currentPage and step back.
                        currentPage++;
                        getCourseCommentList(courseId, "", currentPage, 10);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    private void initData(){
        // First page of 10 rows with an empty keyword, the same request pull-to-refresh makes.
        getCourseCommentList(courseId, "", 1, 10);
    }

    /**
     * 获取评论列表
     */
    public void getCourseCommentList(String CourseId, String Keyword, final int Page, int Rows){
        String url = "https://www.course-platform.example/api/mobile/getCourseCommentList";
        // Values are sent as POST parameters with the user's sign in the ASPXAUTH header; Page is
        // final so the callbacks can still compare it with currentPage when the response arrives.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", CourseId);
        params.put("Keyword", Keyword);
        params.put("Page", String.valueOf(Page));
        params.put("Rows", String.valueOf(Rows));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(),
                new Callback(){
                    @Override
                    public void onFailure(HttpInfo info) throws IOException{
                        info.getRetDetail();
                        // The page that failed is asked for again on the next load-more.
                        if(Page > 1 && Page == currentPage){
                            // Example: load-more moved currentPage to 3 and page 3 fails, so
                            // currentPage returns to 2; a failed page 1, or a page that is no
                            // longer currentPage, leaves it unchanged.
                            currentPage--;
                        }
                        evaluate_Srlt.setRefreshing(false);
                        playVideoCommentAdapter.changeMoreStatus(PlayVideoCommentAdapter.NO_LOAD_MORE);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, JSONException{
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String type = jsonObject.optString("Type");

                        // A Type of "401" shows the logout dialog and returns before the spinner
                        // is stopped or the list is touched.
                        if("401".equals(type)){
                            DialogShowUtils.showLoginOutDialog(mContext);
                            return;
                        }
                        // getJSONObject throws JSONException when Data is missing, and the
                        // callback's signature lets that exception propagate.
                        JSONObject object = jsonObject.getJSONObject("Data");

                        //单个课程评价数量
                        object.optString("TotalCount");
                        JSONArray jsonArray = object.optJSONArray("List");
                        List<CourseCommentBean> commentList = JsonUitl.stringToList(jsonArray.toString(),
                                CourseCommentBean.class);
                        // The choice uses the request's own Page, not currentPage: page 1 goes to
                        // AddHeaderItem and any later page goes to AddFooterItem.
                        if(Page == 1){
                            playVideoCommentAdapter.AddHeaderItem(commentList);
                        }else{
                            playVideoCommentAdapter.AddFooterItem(commentList);
                        }

                        playVideoCommentAdapter.notifyDataSetChanged();
                        // The spinner stops and the load-more status becomes NO_LOAD_MORE once a
                        // response has parsed this far, or when the request fails.
                        evaluate_Srlt.setRefreshing(false);
                        playVideoCommentAdapter.changeMoreStatus(PlayVideoCommentAdapter.NO_LOAD_MORE);


                    }
                }
        );
    }


    /**
     * Type "1" shows a toast and reloads page 1. Type "0" shows the server Message, and a failed
     * request says so. Any other Type shows nothing.
     */
    public void AddCourseComment(final String courseId, String Content, int Score){
        String url = "https://www.course-platform.example/api/mobile/AddCourseComment";
        Map<String, String> params = new HashMap<>();
        params.put("CourseId", courseId);
        params.put("Content", Content);
        params.put("Score", String.valueOf(Score));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(),
                new Callback(){

                    @Override
                    public void onFailure(HttpInfo info) throws IOException{
                        info.getRetDetail();
                        ToastUtil.showToast("提交失败,网络连接失败");
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, JSONException{
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String type1 = jsonObject.optString("Type");

                        if("401".equals(type1)){
                            DialogShowUtils.showLoginOutDialog(mContext);
                            return;
                        }
                        // Type is read twice. optString gives an empty string when Type is
                        // missing, so the 401 check cannot throw; getString here, and for Message,
                        // throws JSONException if the field is absent.
                        String type = jsonObject.getString("Type");
                        String Message = jsonObject.getString("Message");
                        if("1".equals(type)){
                            ToastUtil.showToast("评论提交成功");
                            // currentPage goes back to 1 before the reload, so the next load-more
                            // after a new comment asks for page 2.
                            currentPage = 1;
                            getCourseCommentList(courseId, "", currentPage, 10);
                        }else if("0".equals(type)){
                            ToastUtil.showToast("提交失败," + Message);
                        }
                    }
                }
        );
    }

    /**
     * Builds a fresh rating and comment dialog each time the header's comment row is tapped; its
     * listeners write ratingscore and call AddCourseComment.
     */
    private void showCommentDialog(){
        /***
         * 课程评价提交相关
         */
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(true);
        // show() comes first because AlertDialog builds its own content when it is first shown;
        // setting the window's content view afterwards replaces that content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_comment);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics outMetrics = mContext.getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width, so a screen 1080 px wide gives 864 px.
        params.width = (int) (outMetrics.widthPixels * 0.8d);
        window.setAttributes(params);
        // Clearing these flags lets the dialog's EditText take focus and receive input from the
        // soft keyboard.
        window.clearFlags(WindowManager.LayoutParams
                .FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                .FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        MyRatingBar ratingBar = window.findViewById(R.id.dialog_comment_RatingBar);
        final EditText comment_et = window.findViewById(R.id.dialog_comment_et);
        final TextView comment_recommend = window.findViewById(R.id.comment_recommend);
        comment_et.requestFocus();
        Button comment_commit = window.findViewById(R.id.dialog_comment_commit);
        ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener(){
            @Override
            public void onRatingChange(float ratingCount){
                // The rating is truncated to an int, and only the whole values 1 to 5 change the
                // label; 3.5 sets ratingscore to 3 and keeps the previous label.
                ratingscore = (int) ratingCount;
                if(ratingCount == 5.0){
                    comment_recommend.setText("极佳");
                }
                if(ratingCount == 4.0){
                    comment_recommend.setText("推荐");
                }
                if(ratingCount == 3.0){
                    comment_recommend.setText("良好");
                }
                if(ratingCount == 2.0){
                    comment_recommend.setText("一般");
                }
                if(ratingCount == 1.0){
                    comment_recommend.setText("较差");
                }
            }
        });
        //提交课程评价
        comment_commit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // An empty field shows a toast and leaves the dialog open. Otherwise the dialog
                // closes before the post starts, with ratingscore holding the last rating chosen,
                // or 5 if the rating was never changed.
                if("".equals(comment_et.getText().toString())){
                    ToastUtil.showToast("内容不能为空");
                    return;
                }
                dialog.dismiss();
                AddCourseComment(courseId, comment_et.getText().toString(), ratingscore);
            }
        });
    }

}
