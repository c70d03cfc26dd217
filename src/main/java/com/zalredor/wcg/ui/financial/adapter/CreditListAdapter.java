/*
 * Binds credit list entries to rows that show a rate, a term, a price, a title and a ring progress
 * view. Each row's child views are looked up once and kept in a CreditListViewHolder on the view's
 * tag; getView then fills them from the entry at the given position. Text colors and the ring's
 * finished stroke color depend on statusid: 1 gives gray text and a single-color ring, any other
 * value gives colored text. The sp sizes are turned into pixels through DensityUtils for the
 * device's resources.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.financial.CreditListResp.CreditListDataResp.CreditListContentResp.CreditListItemResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.DonutProgress;

import java.util.List;

public class CreditListAdapter extends BaseAdapter {
    /**
     * Source of getCount and getItem; the list is read directly, not copied.
     */
    private List<CreditListItemResp> credits;
    private Context context;
    public CreditListAdapter(List<CreditListItemResp> credits, Context context) {
        this.credits = credits;
        this.context = context;
    }
    @Override
    public int getCount() {
        return credits.size();
    }

    @Override
    public Object getItem(int position) {
        return credits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditListViewHolder holder;
        if (convertView == null) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            holder = new CreditListViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_credit_list, parent, false);
            holder.sylView = (TextView) convertView.findViewById(R.id.textView_item_deal_syl);
            holder.qixianView = (TextView) convertView.findViewById(R.id.textView_item_deal_qixian);
            holder.moneyView = (TextView) convertView.findViewById(R.id.textView_item_deal_money);
            holder.titleView = (TextView) convertView.findViewById(R.id.textView_item_deal_title);
            holder.progressView = (DonutProgress) convertView.findViewById(R.id.donut_progress);
            convertView.setTag(holder);
        } else {
            holder = (CreditListViewHolder) convertView.getTag();
        }
        CreditListItemResp creditListItemResp = credits.get(position);
        // The rate is shown as syl followed by " %", so the suffix is always the two characters
        // after syl.
        SpannableStringBuilder rateText = new SpannableStringBuilder(
                creditListItemResp.syl + " %");
        // Status 1 paints the whole rate and its suffix gray; every other status uses progress2.
        if (creditListItemResp.statusid == 1) {
            holder.sylView.setTextColor(context.getResources().getColor(R.color.color_929292));
            // The span runs from syl.length() to syl.length() + 2, which is exactly " %". For syl
            // "8.5" the text is "8.5 %" and the span covers [3, 5).
            rateText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_929292)),
                    creditListItemResp.syl.length(), creditListItemResp.syl.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            holder.sylView.setTextColor(context.getResources().getColor(R.color.progress2));
            rateText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.progress2)),
                    creditListItemResp.syl.length(), creditListItemResp.syl.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Shrinks just the " %" suffix to 11 sp so it reads smaller than the number.
        rateText.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(context.getResources(), 11)),
                creditListItemResp.syl.length(), creditListItemResp.syl.length() + 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.sylView.setText(rateText);
        // An empty or null term clears the text; the term color is set only when there is text.
        if(!TextUtils.isEmpty(creditListItemResp.qixian)) {
            holder.qixianView.setText(creditListItemResp.qixian + "天");
            if (creditListItemResp.statusid == 1) {
                holder.qixianView.setTextColor(context.getResources().getColor(R.color.color_929292));
            }else {
                holder.qixianView.setTextColor(context.getResources().getColor(R.color.color_ff8604));
            }
        } else {
            holder.qixianView.setText("");
        }
        // The price gets a unit suffix and is always gray, whatever the status.
        holder.moneyView.setText(creditListItemResp.price + "元");
        holder.moneyView.setTextColor(context.getResources().getColor(R.color.color_929292));
        holder.titleView.setText(creditListItemResp.titlesub);
        // The ring shows schedule as progress, and instockshares with a unit suffix in its center.
        holder.progressView.setProgress(creditListItemResp.schedule);
        holder.progressView.setUnfinishedStrokeWidth(DensityUtils.spToPx(context.getResources(), 2));
        holder.progressView.setFinishedStrokeWidth(DensityUtils.spToPx(context.getResources(), 2));
        holder.progressView.setInnerText(creditListItemResp.instockshares + "份");
        holder.progressView.setTextSize(DensityUtils.spToPx(context.getResources(), 13));
        holder.progressView.setTextColor(context.getResources().getColor(R.color.progress4));
        holder.progressView.setProgress(creditListItemResp.schedule);
        // Only the finished stroke color depends on status. With statusid 1 it is progress1, the
        // same as the unfinished stroke, so the ring shows one color; any other status draws the
        // finished part in progress2.
        int color = R.color.progress1;
        if (creditListItemResp.statusid == 1) {
            color = R.color.progress1;
        }else {
            color = R.color.progress2;
        }
        holder.progressView.setFinishedStrokeColor(context.getResources().getColor(color));
        holder.progressView.setUnfinishedStrokeColor(context.getResources().getColor(R.color.progress1));
        return convertView;
    }
}
