/*
 * Shows a training schedule as a recycler list of day entries, each with a title, an
 * expand/collapse label and a container filled with one inflated row per child course entry.
 * setData rebuilds the whole row on each bind. It formats the title, resets the container to
 * collapsed and reinstalls the toggle listener. It then clears the container, refills it through
 * addScheduleView, and sets the divider and forced-expanded state from the holder's position.
 * Expansion state lives only in the label text and the container's visibility, so it is lost
 * whenever the row is bound again.
 */
package com.example.module.home.teachschedule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.home.R;
import com.example.module.home.teachschedule.bean.TrainingScheduleChildrenListBean;

import java.util.List;

public class TrainingScheduleListAdapter extends RecyclerArrayAdapter<TrainingScheduleChildrenListBean> {

    Context mContext;

    public TrainingScheduleListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewListHolder(parent);
    }

    /**
     * Holder for one day entry; its four views are looked up once in the constructor through the
     * base holder's $ helper.
     */
    private class InterviewListHolder extends BaseViewHolder<TrainingScheduleChildrenListBean> {
        LinearLayout dayScheduleLl;
        TextView scheduleDayNameTv;
        TextView scheduleDayMoreTv;
        View slideView;

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_training_schedule_list);
            dayScheduleLl = $(R.id.dayScheduleLl);
            scheduleDayNameTv = $(R.id.scheduleDayNameTv);
            scheduleDayMoreTv = $(R.id.scheduleDayMoreTv);
            slideView = $(R.id.slideView);
        }


        @Override
        public void setData(TrainingScheduleChildrenListBean data) {
            super.setData(data);
            Drawable drawableshouqi = getContext().getResources().getDrawable(R.mipmap.icon_shouqi);
            Drawable drawablezhankai = getContext().getResources().getDrawable(R.mipmap.icon_zhankai);
            // setCompoundDrawables draws each drawable within its own bounds, so without these
            // setBounds calls the icons would have zero size and not appear.
            drawableshouqi.setBounds(0, 0, drawableshouqi.getMinimumWidth(), drawableshouqi.getMinimumHeight());
            drawablezhankai.setBounds(0, 0, drawablezhankai.getMinimumWidth(), drawablezhankai.getMinimumHeight());

            Log.e("===================",data.getScheduleName());
            // A name starting with "D" is treated as a day code: "D3" becomes "第3天" by dropping
            // the first character, and any other name is shown as is.
            if (data.getScheduleName().startsWith("D")) {
                scheduleDayNameTv.setText("第" + data.getScheduleName().substring(1) + "天");
            } else {
                scheduleDayNameTv.setText(data.getScheduleName());
            }

            scheduleDayMoreTv.setText("展开");
            scheduleDayMoreTv.setCompoundDrawables(null, null, drawablezhankai, null);
            // Every bind starts collapsed, so a recycled holder does not carry the previous item's
            // expanded state.
            dayScheduleLl.setVisibility(View.GONE);
            // The listener reads the current label to decide direction: "展开" opens the container
            // and switches to "收起" with its icon, and any other text closes it and switches back.
            scheduleDayMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scheduleDayMoreTv.getText().toString().equals("展开")) {
                        dayScheduleLl.setVisibility(View.VISIBLE);
                        scheduleDayMoreTv.setText("收起");
                        scheduleDayMoreTv.setCompoundDrawables(null, null, drawableshouqi, null);
                    } else {
                        dayScheduleLl.setVisibility(View.GONE);
                        scheduleDayMoreTv.setText("展开");
                        scheduleDayMoreTv.setCompoundDrawables(null, null, drawablezhankai, null);
                    }
                }
            });

            for (int i = 0; data.getChildrenList() != null && i < data.getChildrenList().size(); i++) {
                Log.e("xxxxxxxxxxxx", i+"  "+data.getChildrenList().get(i).getScheduleName() + "   " + data.getScheduleDateStr());
            }

            // Clearing before adding stops repeated binds from stacking duplicate child views in
            // the container, and a day without children from showing the previous day's.
            dayScheduleLl.removeAllViews();
            // Children are added in list order through addScheduleView; a null or empty list
            // leaves the container empty.
            if (data.getChildrenList() != null && data.getChildrenList().size() > 0) {
                for (TrainingScheduleChildrenListBean childrenListBean : data.getChildrenList()
                        ) {
                    Log.e("childrenListBean",childrenListBean.getScheduleName() + "   " + childrenListBean.getScheduleDateStr());

                    addScheduleView(childrenListBean);
                }
            }

            // The divider is hidden only when getPosition() equals the size of getAllData(), and
            // shown for every other position.
            if (getPosition() == getAllData().size()){
                slideView.setVisibility(View.GONE);
            }else {
                slideView.setVisibility(View.VISIBLE);

            }

            // At getPosition() 1 and at the data size the container is shown after the collapse
            // above; the label and icon are not changed here.
            if (getPosition() ==  1||getPosition() == getAllData().size()) {
                dayScheduleLl.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 添加子项内容View
         */
        public void addScheduleView(final TrainingScheduleChildrenListBean childrenListBean) {
            // Inflating with a null root means the item layout's own layout_ attributes are not
            // applied; addView then gives the row the container's default layout params.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            LinearLayout view = (LinearLayout) inflater
                    .inflate(R.layout.item_schedule_list, null);

            // 通过inflate的layout获取下面的控件
            TextView scheduleTimeTv = (TextView) view.findViewById(R.id.scheduleTimeTv);
            TextView scheduleNameTv = (TextView) view.findViewById(R.id.scheduleNameTv);
            TextView scheduleDescribeTv = (TextView) view
                    .findViewById(R.id.scheduleDescribeTv);

            scheduleTimeTv.setText(childrenListBean.getCourseDateStr());

            // An empty course type shows only the name and hides the description line. Otherwise
            // the name gets a CourseTypeStr prefix, and the description shows the teacher and, when
            // there is one, the place.
            if (TextUtils.isEmpty(childrenListBean.getCourseType())) {
                scheduleNameTv.setText(childrenListBean.getScheduleName());
                scheduleDescribeTv.setVisibility(View.GONE);
            } else {
                scheduleNameTv.setText(childrenListBean.getCourseTypeStr() + " " + childrenListBean.getScheduleName());

                if (TextUtils.isEmpty(childrenListBean.getTeachPlace())){
                    scheduleDescribeTv.setText("主讲：" + childrenListBean.getTeacher());
                }else {
                    // With teacher A and place B this yields "主讲：A  地点B"; a null teacher is
                    // concatenated as the text "null".
                    scheduleDescribeTv.setText("主讲：" + childrenListBean.getTeacher() + "  地点"+ childrenListBean.getTeachPlace());

                }
            }

            // Appends to the end of the container, so child rows appear in the order of the calls.
            dayScheduleLl.addView(view);
        }
    }

    /**
     * Stored by setClickScheduleMore; the callback receives a child schedule entry.
     */
    public ClickScheduleMoreListener scheduleMoreListener;

    public void setClickScheduleMore(ClickScheduleMoreListener clickScheduleMore) {
        this.scheduleMoreListener = clickScheduleMore;
    }

    public interface ClickScheduleMoreListener {
        void clickScheduleMorePosition(TrainingScheduleChildrenListBean childrenListBean);
    }

    /**
     * Adds nothing to the base binding beyond passing the payloads through to it.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);


    }
}
