/*
 * Shows feed messages in a recycler list, with one row layout for every message. The row shows the
 * content, the time text, the author name with everything after its first character hidden, an
 * avatar, and a nine-cell image grid. The avatar address is the app host followed by the bean's
 * avatar value. The grid is built from the message's attachments. setData rebinds every view each
 * time a row is shown, so no row keeps images or text from an earlier bean.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.widget.CircleImageView;
import com.example.module.common.widget.ninegridimage.ImageInfo;
import com.example.module.common.widget.ninegridimage.NineGridView;
import com.example.module.home.R;
import com.example.module.home.data.bean.AttachListBean;
import com.example.module.home.data.bean.FeedMsgBean;
import com.example.module.home.widget.MoreTextView;

import java.util.ArrayList;
import java.util.List;

public class FeedMessageAdapter extends RecyclerArrayAdapter<FeedMsgBean> {

    /**
     * Context used for Glide avatar loads and for the grid's click adapter; it is set once in the
     * constructor.
     */
    Context mContext;
    public FeedMessageAdapter(Context context) {
        super(context);
        mContext =context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder whatever view type is passed in.
        return new FeedMsgListHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Returns the row's position as its type, so each row's type differs from every other
        // row's, e.g. position 5 reports type 5.
        return position;
    }


    private class FeedMsgListHolder extends BaseViewHolder<FeedMsgBean> {
        CircleImageView feed_avatarIv = $(R.id.feed_avatarIv);
        TextView fd_nameTv = $(R.id.fd_nameTv);
        TextView fd_timeAndDateTv = $(R.id.fd_timeAndDateTv);
        MoreTextView fd_contentTv = $(R.id.fd_contentTv);
        NineGridView nineGridView = $(R.id.nineGridView);

        public FeedMsgListHolder(ViewGroup parent) {
            super(parent, R.layout.layout_feedmsg_item);
        }
        @Override
        public void setData(FeedMsgBean data) {
            super.setData(data);
            // The loader is set through the class rather than this grid instance, and it is set
            // again on every bind.
            NineGridView.setImageLoader(new GlideImageLoader());
            fd_contentTv.setText(data.getContent());
            fd_timeAndDateTv.setText(data.getCreateTimeStr());

            // Trimmed name length, used below as the end of the masked span.
            int length = data.getUserName().trim().length();
            Log.e("length", "" + length);
            // Mask the user name, keeping only its first character
            StringBuffer maskedName = new StringBuffer(data.getUserName().trim());
            // Everything after the first character becomes a single "*", so "Alice" becomes "A*"
            // whatever the length. A one-character name gains a trailing "*", and an empty trimmed
            // name shows as "*" alone.
            maskedName.replace(Math.min(1, length), length, "*");
            fd_nameTv.setText(maskedName.toString());
            // The avatar value is appended straight after the host text. The default avatar shows
            // while loading and on failure, and dontAnimate turns off Glide's transition.
            Glide.with(mContext).load("https://www.app-host.example"+data.getUserAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .dontAnimate()
                    .error(R.mipmap.default_avatar).into(feed_avatarIv);
            // One ImageInfo per attachment, with the same URL as thumbnail and full image. A null
            // or empty list leaves this empty, so the grid gets an adapter with no images.
            ArrayList<ImageInfo> imageInfo=new ArrayList<>();
            List<AttachListBean> attachList=data.getAttachList();
            if(attachList!=null && attachList.size()>0){
                for (AttachListBean attachListBean:attachList) {
                    ImageInfo info=new ImageInfo();
                    info.setThumbnailUrl(attachListBean.getUrl());
                    info.setBigImageUrl(attachListBean.getUrl());
                    imageInfo.add(info);
                   }
            }
            // A new click adapter is made on each bind, which replaces any adapter left on a
            // reused holder.
            NineGridViewClickAdapter clickAdapter = new NineGridViewClickAdapter(mContext, imageInfo);
            nineGridView.setAdapter(clickAdapter);
        }
    }


}
