/*
 * Lists credit transfer records with one row per item and no header. Each row's views are cached
 * in a SaleCreditHolder stored as the view's tag. A status of "0" picks the orange style with a
 * remaining-shares line, and any other status picks the grey style with the transfer date.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.SaleCreditResp.SaleCreditDataResp.SaleCreditContentResp.SaleCreditItemResp;

import java.util.List;

/**
 * 转让债券adapter
 *
 */
public class SaleCreditAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null: its size is the row count, and each position maps directly to an item.
     */
    List<SaleCreditItemResp> items;

    public SaleCreditAdapter(Context context, List<SaleCreditItemResp> items) {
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
        SaleCreditHolder holder = null;

        // Views are inflated once and their children looked up once, and recycled views reuse the
        // holder from the tag.
        if (convertView == null) {
            holder = new SaleCreditHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_salecredit_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.amount = (TextView) convertView.findViewById(R.id.item_tv_touzi_money);
            holder.expectedIncome = (TextView) convertView.findViewById(R.id.item_tv_syl);
            holder.status = (TextView) convertView.findViewById(R.id.item_tv_lixi);
            holder.dateTitle = (TextView) convertView.findViewById(R.id.item_tv_date_title);
            holder.date = (TextView) convertView.findViewById(R.id.item_tv_date);
            convertView.setTag(holder);
        } else {
            holder = (SaleCreditHolder) convertView.getTag();
        }
        SaleCreditItemResp item = items.get(position);

        holder.title.setText("  " + item.dealtitle);
        holder.amount.setText(item.amount + "元");
        holder.expectedIncome.setText(item.incoming + "元");

        // 按状态区分显示
        if (item.status.equalsIgnoreCase("0")) {
            // Every style property is set in both branches, so a recycled row never keeps the
            // colors or label of its previous item. status is compared ignoring case and must be
            // non-null.
            holder.title.setTextColor(context.getResources().getColor(R.color.progress4));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_ff8604));
            holder.date.setTextColor(context.getResources().getColor(R.color.color_ff8604));

            holder.dateTitle.setText("剩余份数");
            // For example, instockshares 12 shows "12份".
            holder.date.setText(item.instockshares + "份");
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.color_929292));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_929292));
            holder.date.setTextColor(context.getResources().getColor(R.color.color_929292));

            holder.dateTitle.setText("转让时间");
            // enddate is shown as received, without reformatting.
            holder.date.setText(item.enddate);
        }
        // Because it is set after the branch, the status name shows in either style.
        holder.status.setText(item.statusname);

        return convertView;
    }

}
