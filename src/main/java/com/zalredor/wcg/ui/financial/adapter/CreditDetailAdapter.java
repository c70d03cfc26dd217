/*
 * Shows a fixed menu of three rows whose titles depend only on position; there is no backing data,
 * so getItem returns null and callers must act on the clicked position. Each row's title view is
 * found once and kept in a CreditDetailViewHolder on the view's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;

public class CreditDetailAdapter extends BaseAdapter{
    private Context context;

    public CreditDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Three rows, matching the position branches in getView.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is built on every call; when a row is reused it is replaced by the one stored
        // in the tag.
        CreditDetailViewHolder holder = new CreditDetailViewHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_credit_detail_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            convertView.setTag(holder);
        } else {
            holder = (CreditDetailViewHolder) convertView.getTag();
        }
        // Positions outside 0 to 2 leave the title as it was.
        if (position == 0) {
            holder.titleView.setText("查看原始标详情");
        } else if (position == 1) {
            holder.titleView.setText("债权协议模版");
        } else if (position == 2) {
            holder.titleView.setText("转让记录");
        }

        return convertView;
    }
}
