/*
 * Binds deal list entries to rows showing rate, term, amount, title, refund method, a category
 * badge and a ring progress view. Row views are looked up once into a DealListViewHolder kept on
 * the view's tag. Text suffixes are styled with spans that start at the end of the raw value and
 * run through the added unit. The ring's progress, text color and unfinished stroke color are
 * chosen from dealstatusid, and the badge background from dealcategorytype.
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
import android.widget.Button;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.financial.DealListResp.DealListDataResp.DealListContentResp.DealListItemResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.DonutProgress;

import java.util.List;

public class DealListAdapter extends BaseAdapter {
    /**
     * Source of getCount and getItem; the list is read directly, not copied.
     */
    private List<DealListItemResp> deals;
    private Context context;
    public DealListAdapter(List<DealListItemResp> deals, Context context) {
        this.deals = deals;
        this.context = context;
    }
    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public Object getItem(int position) {
        return deals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealListViewHolder holder;
        if (convertView == null) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            holder = new DealListViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_deals_list, parent, false);
            holder.sylView = (TextView) convertView.findViewById(R.id.textView_item_deal_syl);
            holder.qixianView = (TextView) convertView.findViewById(R.id.textView_item_deal_qixian);
            holder.moneyView = (TextView) convertView.findViewById(R.id.textView_item_deal_money);
            holder.titleView = (TextView) convertView.findViewById(R.id.textView_item_deal_title);
            holder.typeView = (TextView) convertView.findViewById(R.id.textView_item_deal_type);
            holder.categoryButton = (Button) convertView.findViewById(R.id.imageView_item_deal_type);
            holder.progressView = (DonutProgress) convertView.findViewById(R.id.donut_progress);
            convertView.setTag(holder);
        } else {
            holder = (DealListViewHolder) convertView.getTag();
        }
        DealListItemResp dealListItemResp = deals.get(position);
        // The rate text is syl plus " %"; the span range syl.length() to syl.length() + 2 covers
        // just that suffix. For syl "10" the text is "10 %" and the span covers [2, 4), drawn in
        // textview_tip at 11 sp.
        SpannableStringBuilder rateText = new SpannableStringBuilder(
                dealListItemResp.syl + " %");
        rateText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textview_tip)),
                dealListItemResp.syl.length(), dealListItemResp.syl.length()+2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rateText.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(context.getResources(), 11)),
                dealListItemResp.syl.length(), dealListItemResp.syl.length()+2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.sylView.setText(rateText);
        // An empty or null term clears the text; otherwise qixian and qixian_type are joined with
        // one space.
        if(!TextUtils.isEmpty(dealListItemResp.qixian)) {
            SpannableStringBuilder termText = new SpannableStringBuilder(
                    dealListItemResp.qixian + " " + dealListItemResp.qixian_type);
            // The span starts at qixian.length() and runs for qixian_type.length() + 1 characters,
            // so it covers the space and the unit. For qixian "30" and qixian_type "days" the text
            // is "30 days" and the span covers [2, 7).
            termText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textview_tip)), dealListItemResp.qixian.length()
                    , dealListItemResp.qixian.length() + dealListItemResp.qixian_type.length()+1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termText.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(context.getResources(), 11)),
                    dealListItemResp.qixian.length(), dealListItemResp.qixian.length() + dealListItemResp.qixian_type.length()+1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.qixianView.setText(termText);
        } else {
            holder.qixianView.setText("");
        }

        // The amount is money followed by a space and a one-character unit, so length + 2 covers
        // the suffix. For money "50" the text has 4 characters and the suffix span is [2, 4),
        // drawn at 9 sp.
        SpannableStringBuilder amountText = new SpannableStringBuilder(
                dealListItemResp.money + " 万");
        amountText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textview_tip)), dealListItemResp.money.length()
                , dealListItemResp.money.length() + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(context.getResources(), 9)),
                dealListItemResp.money.length(), dealListItemResp.money.length() + 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.moneyView.setText(amountText);
        holder.titleView.setText(dealListItemResp.title);
        holder.typeView.setText(dealListItemResp.refundmethod);
        // Progress is set to schedule here, then set again below by status.
        holder.progressView.setProgress(dealListItemResp.schedule);
        holder.progressView.setUnfinishedStrokeWidth(DensityUtils.spToPx(context.getResources(), 2));
        holder.progressView.setFinishedStrokeWidth(DensityUtils.spToPx(context.getResources(), 2));
        // The ring's center shows the deal status text as given.
        holder.progressView.setInnerText(dealListItemResp.dealstatus);
        holder.progressView.setTextSize(DensityUtils.spToPx(context.getResources(), 13));
        // Unfinished stroke color, defaulting to progress1 for status 2 and any status not listed
        // below.
        int color = R.color.progress1;
        // Only status 2 shows the real schedule. Every other status shows 0 progress, so the ring
        // is drawn wholly in the unfinished color: 1 and 4 give progress1, 3 gives progress2, 5
        // gives progress3 and 6 gives progress5. Status 1 also switches the center text to
        // progress6.
        if (dealListItemResp.dealstatusid == 2) {
            holder.progressView.setProgress(dealListItemResp.schedule);
            holder.progressView.setTextColor(context.getResources().getColor(R.color.progress4));
        }else {
            holder.progressView.setProgress(0);
            holder.progressView.setTextColor(context.getResources().getColor(R.color.progress4));
            if (dealListItemResp.dealstatusid == 1) {
                color = R.color.progress1;
                holder.progressView.setTextColor(context.getResources().getColor(R.color.progress6));
            }else if (dealListItemResp.dealstatusid == 3) {
                color = R.color.progress2;
            }else if (dealListItemResp.dealstatusid == 4) {
                color =R.color.progress1;
            }else if (dealListItemResp.dealstatusid == 5) {
                color = R.color.progress3;
            }else if (dealListItemResp.dealstatusid == 6) {
                color = R.color.progress5;
            }
        }
        // The finished stroke is always progress2, so its color shows only for status 2, where
        // progress can be above 0.
        holder.progressView.setFinishedStrokeColor(context.getResources().getColor(R.color.progress2));
        holder.progressView.setUnfinishedStrokeColor(context.getResources().getColor(color));
        // Category types 2, 3 and 4 each have their own badge background, and every other type
        // falls back to home_item_title. The background is set on every bind, so a reused row
        // never keeps another deal's badge.
        if (dealListItemResp.dealcategorytype == 2) {
            holder.categoryButton.setBackgroundResource(R.drawable.home_item_title_yellow);
        }else if (dealListItemResp.dealcategorytype == 3) {
            holder.categoryButton.setBackgroundResource(R.drawable.home_item_title_blue);
        }else if (dealListItemResp.dealcategorytype == 4) {
            holder.categoryButton.setBackgroundResource(R.drawable.home_item_title_oranges);
        }else {
            holder.categoryButton.setBackgroundResource(R.drawable.home_item_title);
        }
        holder.categoryButton.setText(dealListItemResp.dealcategory);
        return convertView;
    }
}
