/*
 * Lists the users of a course along with their sign-in state. Each row shows a 1-based,
 * zero-padded index, the user name, and a dot and label picked from getIsSignIn. A value of 1
 * gives a green dot with "已签", 0 a red dot with "未签", and 2 hides the dot and shows a gray "无需签到".
 * Other values leave the row's indicator as it was from its last bind.
 */
package com.example.trainclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.trainclass.R;
import com.example.trainclass.bean.SignUserBean;

import java.util.List;

public class UserSignListAdapter extends RecyclerArrayAdapter<SignUserBean> {
    /**
     * Used to look up label colors while binding.
     */
    Context mContext;
    public UserSignListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Single view type; every row uses the same holder.
        return new InterviewListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<SignUserBean> {
        TextView userSignIndexTv = $(R.id.userSignIndexTv);
        TextView userSignNameTv = $(R.id.userSignNameTv);
        ImageView userIsSignView = $(R.id.userIsSignView);
        TextView userIsSignTv = $(R.id.userIsSignTv);

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_sign);
        }

        @Override
        public void setData(SignUserBean data) {
            super.setData(data);
            // The index is 1-based and padded below 10. Position 8 shows "09" and position 9 shows
            // "10".
            if((getDataPosition()+1)<10){
                userSignIndexTv.setText("0"+(getDataPosition()+1));
            }else {
                userSignIndexTv.setText(""+(getDataPosition()+1));
            }
            userSignNameTv.setText(data.getUserName());

            // Both visible branches set VISIBLE again because a recycled row may come from a
            // state-2 row that hid the dot.
            if(data.getIsSignIn() == 1){
                userIsSignView.setVisibility(View.VISIBLE);
                userIsSignView.setImageResource(R.mipmap.circle_green);
                userIsSignTv.setText("已签");
                userIsSignTv.setTextColor(mContext.getResources().getColor(R.color.nnw_train_sign));
            }else if(data.getIsSignIn()==0){
                userIsSignView.setVisibility(View.VISIBLE);
                userIsSignView.setImageResource(R.mipmap.circle_red);
                userIsSignTv.setText("未签");
                userIsSignTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryRed));
            }else if(data.getIsSignIn() == 2){
                // GONE frees the dot's space rather than leaving a blank gap beside the label.
                userIsSignView.setVisibility(View.GONE);
                userIsSignTv.setText("无需签到");
                userIsSignTv.setTextColor(mContext.getResources().getColor(R.color.common_text_gray));
            }
        }
    }
}
