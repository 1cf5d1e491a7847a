/*
 * Binds a list of TeachClassBean items to ListView rows, each a single TextView holding the item's
 * name, and gives the row at selectPosition a background of its own. Callers change what is shown
 * only through setSelectPosition and changeDataAdapter. Both store the new state and then call
 * notifyDataSetChanged, so every visible row is bound again.
 */
package com.example.module.home.teachschedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.teachschedule.bean.TeachClassBean;

import java.util.List;

public class TeachClassAdapter extends BaseAdapter {

    private Context context;
    private List<TeachClassBean> teachClassBeans;

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first row is highlighted before any selection is made; a value past the
     * end highlights no row.
     */
    private int selectPosition=0;

    public TeachClassAdapter(Context context, List<TeachClassBean> teachClassBeanList) {
        this.context=context;
        this.teachClassBeans = teachClassBeanList;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows until changeDataAdapter
        // supplies one.
        return teachClassBeans != null ? teachClassBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return teachClassBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when the ListView has none to recycle; the holder rides on the
        // view's tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teach_class, null);
            viewHolder.cateNameTv = (TextView) convertView.findViewById(R.id.categoryNameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a background because a recycled row keeps whatever background it had
        // for its previous position.
        if (selectPosition == position) {
            viewHolder.cateNameTv.setBackgroundResource(R.drawable.shape_teach_class_select);
        } else {
            viewHolder.cateNameTv.setBackgroundResource(R.drawable.shape_teach_class_normal);
        }

        String cateName = teachClassBeans.get(position).getName();
        viewHolder.cateNameTv.setText(cateName);
        return convertView;
    }

    /**
     * 更新数据
     */
    public void changeDataAdapter(List<TeachClassBean> teachClassBeanList) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list appear
        // on the next rebind.
        this.teachClassBeans = teachClassBeanList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView cateNameTv;
    }
}
