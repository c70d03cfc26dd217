/*
 * Shows coupons in a list, one row per CouponItemResp, reusing recycled rows through a
 * CouponHolder stored in each row's tag. Each row shows the value after a "¥ " prefix, with the
 * number drawn large. The font size depends on how many characters the value has. The item's
 * status picks the colours and which extra lines show. Status "0" gets full colours and can show
 * the rule and project-term lines. Any other status gets grey text. Because rows are recycled,
 * visibility and text are reset before each branch runs.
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
import com.zalredor.wcg.net.response.membercenter.CouponResp.CouponDataResp.CouponItemResp;
import com.zalredor.wcg.prefs.DensityUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    /**
     * Read by position in getCount, getItem and getView; it must be non-null and each item's
     * status must be non-null, because getView calls equalsIgnoreCase on it.
     */
    private List<CouponItemResp> items;

    private Context context;

    public CouponAdapter(Context context, List<CouponItemResp> items) {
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
        CouponHolder holder = null;
        // The views are looked up only when a new row is inflated; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            holder = new CouponHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_item, parent,
                    false);
            holder.valueView = (TextView) convertView.findViewById(R.id.item_tv_value);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.markView = (TextView) convertView.findViewById(R.id.item_tv_mark);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);
            holder.projectDateView = (TextView) convertView.findViewById(R.id.item_tv_prj_date);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }

        CouponItemResp item = items.get(position);

        String value = String.valueOf(item.coupon_value);
        // The prefix "¥ " is two characters, so the span from 2 to value.length() + 2 covers
        // exactly the number, e.g. "¥ 500" spans indices 2 to 5.
        SpannableStringBuilder builder = new SpannableStringBuilder("¥ " + value);
        // Longer values get a smaller size so they fit: a 5-character value such as "10000" is
        // drawn at 30sp, and a 3-character one such as "500" at 36sp. The sp values are converted
        // to pixels because AbsoluteSizeSpan takes pixels here.
        if (value.length() > 4) {
            builder.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(
                    context.getResources(), 30)), 2, value.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(
                    context.getResources(), 36)), 2, value.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.valueView.setText(builder);
        // A recycled row may have shown a coupon of another status: start from the layout's state.
        holder.markView.setVisibility(View.VISIBLE);
        holder.projectDateView.setVisibility(View.VISIBLE);
        holder.projectDateView.setText("");

        // For status "0" both group_rule and group_xmqx must be non-null, since the checks below
        // call equalsIgnoreCase on them.
        if (item.status.equalsIgnoreCase("0")) {
            holder.titleView.setText(item.group_name);
            holder.dateView.setText(item.date_desc);
            holder.markView.setText(item.group_rule);
            holder.projectDateView.setText(item.group_xmqx);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.progress4));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_ff8604));
            holder.markView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            holder.projectDateView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            // Each of the two extra lines is shown only when its text is non-empty. For example,
            // an empty group_rule with a non-empty group_xmqx hides the mark line and keeps the
            // project-term line.
            if (item.group_rule.equalsIgnoreCase("") && item.group_xmqx.equalsIgnoreCase("")) {
                holder.markView.setVisibility(View.GONE);
                holder.projectDateView.setVisibility(View.GONE);
            } else if (!item.group_rule.equalsIgnoreCase("") && !item.group_xmqx.equalsIgnoreCase("")) {
                holder.markView.setVisibility(View.VISIBLE);
                holder.projectDateView.setVisibility(View.VISIBLE);
            } else if (item.group_rule.equalsIgnoreCase("") && !item.group_xmqx.equalsIgnoreCase("")) {
                holder.markView.setVisibility(View.GONE);
                holder.projectDateView.setVisibility(View.VISIBLE);
            } else {
                holder.markView.setVisibility(View.VISIBLE);
                holder.projectDateView.setVisibility(View.GONE);
            }
        } else if (item.status.equalsIgnoreCase("2")) {
            holder.titleView.setText(item.group_name);
            holder.dateView.setText(item.date_desc);
            holder.markView.setText(item.group_rule);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_929292));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_929292));
            holder.markView.setTextColor(context.getResources().getColor(R.color.color_929292));
        } else {
            holder.titleView.setText(item.group_name);
            holder.dateView.setText(item.date_desc);
            holder.markView.setText(item.group_rule);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_929292));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_929292));
            holder.markView.setTextColor(context.getResources().getColor(R.color.color_929292));
        }
        return convertView;
    }
}
