/*
 * Shows red-packet records in a list, one row per HongBaoItemResp, reusing recycled rows through a
 * HongBaoHolder kept in each row's tag. The amount is shown after a "¥ " prefix and sized in three
 * steps by its character count. The send status picks what goes in the bottom lines. An item still
 * marked 未发放 shows its issue condition and no status; any other item shows its issue time and its
 * status text.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.HongBaoResp.HongBaoDataResp.HongBaoItemResp;
import com.zalredor.wcg.prefs.DensityUtils;

import java.util.List;

public class HongBaoAdapter extends BaseAdapter {
    /**
     * Must be non-null, and each item's send_status must be non-null, because getView compares it
     * with equalsIgnoreCase.
     */
    private List<HongBaoItemResp> items;

    private Context context;

    public HongBaoAdapter(Context context, List<HongBaoItemResp> items) {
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
        HongBaoHolder holder = null;
        if (convertView == null) {
            holder = new HongBaoHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hongbao_item, parent,
                    false);
            holder.valueView = (TextView) convertView.findViewById(R.id.item_tv_value);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_tv_statu);

            convertView.setTag(holder);
        } else {
            holder = (HongBaoHolder) convertView.getTag();
        }

        HongBaoItemResp item = items.get(position);
        String value = String.valueOf(item.send_money);
        // The span starts at index 2 so it skips the two-character "¥ " prefix and covers only the
        // amount.
        SpannableStringBuilder builder = new SpannableStringBuilder("¥ " + value);
        // Three size steps: 6 or more characters, e.g. "100000", get 25sp; exactly 5, e.g.
        // "10000", get 30sp; 4 or fewer, e.g. "50", get 36sp.
        if (value.length() > 5) {
            builder.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(
                    context.getResources(), 25)), 2, value.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (value.length() > 4) {
            builder.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(
                    context.getResources(), 30)), 2, value.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(
                    context.getResources(), 36)), 2, value.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.valueView.setText(builder);
        holder.titleView.setText(item.act_name);
        // Only this exact status string selects the condition text; any other status, including an
        // empty one, shows the send time and the status.
        if (item.send_status.equalsIgnoreCase("未发放")) {
            holder.dateView.setText("发放条件：" + item.send_condition);
            // Cleared explicitly so a recycled row that showed another status does not keep its
            // old text.
            holder.statusView.setText("");
        } else {
            holder.dateView.setText("发放时间：" + item.send_time);
            holder.statusView.setText(item.send_status);
        }
        return convertView;
    }
}
