/*
 * Shows message rows followed by one load-more footer, so the item count is always the data size
 * plus one. The footer's text or hiding follows mLoadMoreStatus, which changeMoreStatus sets.
 * Tapping a Notice opens the article detail screen for that notice. Tapping a Course posts to the
 * course detail endpoint; on success it may open the video player, or it reports the server's
 * message to the ClickMessageErrorListener. AddHeaderItem replaces the data and AddFooterItem
 * appends to it; both refresh the whole list.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.Constants;
import com.example.module.home.R;
import com.example.module.home.data.bean.CourseInfoBean;
import com.example.module.home.data.bean.MessageContentBean;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表适配器
 *
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this list with the caller's list, and later adds and clears change
     * that caller's list.
     */
    List<MessageContentBean> mDatas = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives the server text when a course detail reply has Type "401" or "0".
     */
    public ClickMessageErrorListener clickMessageListener;

    /**
     * Footer state, one of the three constants below; it starts as pull-up-to-load.
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;

    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static final int NO_LOAD_MORE=2;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public void setClickMessageError(ClickMessageErrorListener clickMessageError) {
        this.clickMessageListener = clickMessageError;
    }

    public interface ClickMessageErrorListener {
        void clickMessageErrorPosition(String Message);
    }


    public MessageAdapter(Context context,List<MessageContentBean> mDatas) {
        this.context = context;
        this.mDatas=mDatas;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Parses the createdate form yyyy-MM-dd HH:mm:ss with a 24-hour clock, using a new formatter
     * on every call.
     */
    Date getDateWithDateString(String string)
            throws ParseException
    {
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//HH:mm:ss将小时使用24小时显示
        return formate.parse(string);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields TYPE_ITEM or TYPE_FOOTER.
        if (viewType == TYPE_ITEM) {

            View itemView = inflater.inflate(R.layout.message_adapter, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.load_more_footview_layout, parent, false);
            return new FooterViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final MessageContentBean messageContentBean = mDatas.get(position);
            itemViewHolder.message_title.setText(messageContentBean.getTitle());
            // Course rows show the video icon and Notice rows hide it. Any other type keeps
            // whatever visibility the reused holder had.
            if("Course".equals(messageContentBean.getType())){
                itemViewHolder.message_vodie.setVisibility(View.VISIBLE);
            }else if("Notice".equals(messageContentBean.getType())){
                itemViewHolder.message_vodie.setVisibility(View.GONE);
            }
            //设置SimpleDateFormat时间格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // A createdate in yyyy-MM-dd HH:mm:ss form is shown as yyyy.MM.dd. If parsing fails,
            // the date view keeps its earlier text.
            try {
                Date date=getDateWithDateString(messageContentBean.getCreatedate());
                itemViewHolder.message_date.setText(sdf.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(messageContentBean.getType().equals("Notice")){
                        ARouter.getInstance().build("/article/ModuleArticleDetailActivity")
                                .withCharSequence("URL", "https://www.app-host.example/api/mobile/GetNoticeInfoContent?id=" + messageContentBean.getId())
                                .withCharSequence("Title", messageContentBean.getTitle())
                                .navigation();
                    }else if(messageContentBean.getType().equals("Course")) {
                        // The id is turned into text and the course is fetched before anything is
                        // opened.
                        GetCourseDetail(""+messageContentBean.getId());
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Pull-up and loading both show the footer with their own text, while no-more hides
            // its layout.
            switch (mLoadMoreStatus){
                case PULLUP_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 messages the count is 4, so positions 0
        // to 2 are messages and 3 is the footer. With no messages, position 0 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Clears the list, then fills it with the new items.
     */
    public void AddHeaderItem(List<MessageContentBean> items){
        mDatas.clear();
        mDatas.addAll(0,items);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, after the last message.
     */
    public void AddFooterItem(List<MessageContentBean> items){
        mDatas.addAll(mDatas.size(),items);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the footer picks up the new state.
     */
    public void changeMoreStatus(int status){
        mLoadMoreStatus=status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView message_title;
        TextView message_date;
        /**
         * Holds the same view the base class keeps, assigned in the constructor.
         */
        View itemView;
        ImageView message_vodie;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            message_title = (TextView) itemView.findViewById(R.id.message_title);
            message_date = (TextView) itemView.findViewById(R.id.message_date);
            message_vodie = (ImageView) itemView.findViewById(R.id.message_video);
        }
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar mPbLoad;
        TextView mTvLoadText;
        LinearLayout mLoadLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            mTvLoadText = (TextView) itemView.findViewById(R.id.tvLoadText);
            mPbLoad = (ProgressBar) itemView.findViewById(R.id.pbLoad);
            mLoadLayout = (LinearLayout) itemView.findViewById(R.id.loadLayout);
        }
    }


    private void toplayVideo(CourseInfoBean courseInfo) {
        String courseType = courseInfo.getCourseType();
        // Only the MP4 and JYAICC course types open the player; other types do nothing.
        if (Constants.COURSETYPE_MP4.equals(courseType) || Constants.COURSETYPE_JYAICC.equals(courseType)) {
            ARouter.getInstance().build("/video/PlayVideoActivity")
                    .withCharSequence("COURSE_ID", courseInfo.getCourseId())
                    .navigation();
        }
    }

    /**
     * Sends a POST with the course id as parameter Id and the user's sign as header ASPXAUTH.
     */
    public void GetCourseDetail(String CourseId) {
        String url = "https://www.app-host.example/api/mobile/GetCourseDetail";
        Map<String, String> params = new HashMap<>();
        params.put("Id", CourseId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        final HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .addParams(params)
                .addHeads(map)
                .setRequestType(HttpInfo.POST)
                .build();
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                // Type "401" passes on the value under key "401", and Type "0" passes on Message.
                // Any other Type reads the Data object as a CourseInfoBean, and a missing Data
                // makes getJSONObject throw JSONException.
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                String Type = jsonObject.optString("Type");
                if ("401".equals(Type)) {
                    clickMessageListener.clickMessageErrorPosition(jsonObject.optString("401"));
                } else if ("0".equals(Type)) {
                    clickMessageListener.clickMessageErrorPosition(jsonObject.optString("Message"));
                }else {
                    JSONObject data = jsonObject.getJSONObject("Data");
                    toplayVideo(JsonUitl.stringToObject(data.toString(), CourseInfoBean.class));
                }
            }
        });
    }
}
