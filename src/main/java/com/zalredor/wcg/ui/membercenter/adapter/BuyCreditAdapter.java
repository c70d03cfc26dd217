/*
 * Shows bought-credit records in a list, one row per BuyCreditItemResp. getView inflates a row
 * only when no recycled view is offered. It stores the row's text views in a BuyCreditHolder kept
 * as the view's tag, then writes the item's fields with their unit suffixes. Row ids are simply
 * positions.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.BuyCreditResp.BuyCreditDataResp.BuyCreditContentResp.BuyCreditItemResp;

import java.util.List;

/**
 * 购买债权记录的适配器
 */
public class BuyCreditAdapter extends BaseAdapter {

    /**
     * Read by position on every getCount and getView call, so it must be non-null. A change to it
     * shows only after the list is told to refresh.
     */
    List<BuyCreditItemResp> items;

    private Context context;

    public BuyCreditAdapter(Context context, List<BuyCreditItemResp> items) {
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
        BuyCreditHolder holder = null;
        // A null convertView means no recycled row exists, so views are looked up once here; a
        // reused row gets them back from its tag without findViewById.
        if (convertView == null) {
            holder = new BuyCreditHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_buycredit_item, parent,
                    false);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.amountView = (TextView) convertView.findViewById(R.id.item_tv_touzi_money);
            holder.interestView = (TextView) convertView.findViewById(R.id.item_tv_syl);
            holder.sharesView = (TextView) convertView.findViewById(R.id.item_tv_lixi);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);

            convertView.setTag(holder);
        } else {
            holder = (BuyCreditHolder) convertView.getTag();
        }

        BuyCreditItemResp item = items.get(position);
        // The two leading spaces pad the title inside the row, e.g. dealtitle "A" shows as "  A".
        holder.titleView.setText("  " + item.dealtitle);
        holder.amountView.setText(item.amount + "元");
        holder.interestView.setText(item.lixi + "元");
        holder.sharesView.setText(item.shares + "份");
        // Refund time and status name are joined with no separator, so the status text follows the
        // time directly.
        holder.dateView.setText(item.refundtime + item.dealstatusname);

        return convertView;
    }
}
