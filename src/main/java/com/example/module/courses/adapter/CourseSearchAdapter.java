/*
 * Shows a list of courses followed by one footer row that is always present. The count is
 * therefore the course count plus one, and the last position is always the footer. AddHeaderItem
 * replaces the list for a fresh search, AddFooterItem appends a further page, and changeMoreStatus
 * sets the footer state. Each of these calls notifyDataSetChanged, so every visible row is
 * rebound. A tap on a course row routes to the video player with the course id.
 */
package com.example.module.courses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.courses.R;
import com.example.module.courses.data.bean.CourseInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses found by SearchActivity, with one footer row at the end that shows the load-more state
 * (0 pull up to load more, 1 loading, 2 hidden). A course opens its player.
 */
public class CourseSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer state: 0 shows the pull-up prompt, 2 hides the footer layout, and any other value
     * shows the loading text.
     */
    private int mLoadMoreStatus = 0;
    private LayoutInflater mInflater;
    /**
     * Items are copied in, so later changes to the caller's list do not show here.
     */
    private List<CourseInfoBean> mDatas = new ArrayList<>();

    public CourseSearchAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_course_search, parent, false));
        }
        return new FooterViewHolder(mInflater.inflate(R.layout.load_more_footview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class picks the branch, so the footer never reads mDatas, where its position
        // would be one past the end.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final CourseInfoBean course = mDatas.get(position);
            itemViewHolder.searchCourseNameTv.setText(course.getCourseName());
            itemViewHolder.searchCourseTeacherTv.setText("讲师: " + course.getTeacherName());
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course id goes as a CharSequence extra named COURSE_ID to the player's
                    // route.
                    ARouter.getInstance().build("/video/PlayVideoActivity")
                            .withCharSequence("COURSE_ID", course.getCourseId()).navigation();
                }
            });
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Status 2 hides only the layout inside the footer; the footer row itself keeps its
            // slot in the list.
            footerViewHolder.mLoadLayout.setVisibility(mLoadMoreStatus == 2 ? View.GONE : View.VISIBLE);
            footerViewHolder.mTvLoadText.setText(mLoadMoreStatus == 0 ? "上拉加载更多..." : "正加载更多...");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three courses the count is 4, so positions 0 to 2 are courses and 3 is the footer.
        // With no courses, position 0 is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Replaces the courses with the given ones.
     */
    public void AddHeaderItem(List<CourseInfoBean> items) {
        // Clearing first makes this a replace: with 20 shown and 10 given, 10 remain.
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the given courses.
     */
    public void AddFooterItem(List<CourseInfoBean> items) {
        // Adds after what is shown: 20 plus 10 gives 30 courses, with the footer at position 30.
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, which is present even when the list is empty.
        return mDatas.size() + 1;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView searchCourseNameTv;
        TextView searchCourseTeacherTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            searchCourseNameTv = (TextView) itemView.findViewById(R.id.searchCourseNameTv);
            searchCourseTeacherTv = (TextView) itemView.findViewById(R.id.searchCourseTeacherTv);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLoadText;
        LinearLayout mLoadLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            mTvLoadText = (TextView) itemView.findViewById(R.id.tvLoadText);
            mLoadLayout = (LinearLayout) itemView.findViewById(R.id.loadLayout);
        }
    }
}
