/*
 * Shows account transaction details, one row per JiaoYiDetaiItemResp, with the holder pattern: a
 * TransactionDetailHolder is built on inflate and recovered from the row's tag on reuse. Each row
 * shows the action name, a formatted creation date and the amount, signed and coloured by
 * show_type. Row ids are the positions.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.JiaoYiDetailResp.JiaoYiDetaiDataResp.JiaoYiDetaiContentResp.JiaoYiDetaiItemResp;
import com.zalredor.wcg.prefs.DateUtil;

import java.util.List;

/**
 * 账户明细数据的适配器
 */
public class TransactionDetailAdapter extends BaseAdapter {

    /**
     * Must be non-null; getCount and getView read it directly by position.
     */
    private List<JiaoYiDetaiItemResp> items;

    private Context context;

    public TransactionDetailAdapter(Context context, List<JiaoYiDetaiItemResp> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionDetailHolder holder = null;
        if (convertView == null) {
            holder = new TransactionDetailHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_accountmanage_item, parent,
                    false);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.detailView = (TextView) convertView.findViewById(R.id.item_tv_detail);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);

            convertView.setTag(holder);
        } else {
            holder = (TransactionDetailHolder) convertView.getTag();
        }

        JiaoYiDetaiItemResp item = items.get(position);
        holder.titleView.setText(item.act_name);
        // create_date is multiplied by 1000 before formatting, so it is taken as seconds. The long
        // literal makes the product a long, so 1500000000 becomes 1500000000000 without int
        // overflow.
        holder.dateView.setText(DateUtil.formatDate(item.create_date * 1000L));
        // Only show_type -1 counts as money going out, shown as "-" in green. Any other value,
        // e.g. 0 or 1, is shown as "+" in red.
        if (item.show_type != -1) {
            holder.detailView.setText("+" + item.money);
            holder.detailView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.detailView.setText("-" + item.money);
            holder.detailView.setTextColor(context.getResources().getColor(R.color.green));
        }

        return convertView;
    }
}
