/*
 * Binds a list of held-project items into rows built from item_project_item for a ListView.
 * getView inflates a row only when no recycled view is given, caches its TextViews in a
 * HoldProjectHolder stored as the view's tag, and then fills every field from the item at that
 * position. The showActualIncome flag is fixed at construction and applies to all rows alike.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.HoldProjectResp;
import com.zalredor.wcg.prefs.DateUtil;

import java.util.List;

public class HoldProjectAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference rather than copied, and must be non-null because getCount reads its size
     * on every layout pass.
     */
    List<HoldProjectResp.HoldProjectDataResp.HoldProjectContentResp.HoldProjectItemResp> items;

    private String showActualIncome;

    public HoldProjectAdapter(Context context, List<HoldProjectResp.HoldProjectDataResp.HoldProjectContentResp.HoldProjectItemResp> items, String showActualIncome) {
        this.context = context;
        this.items = items;
        this.showActualIncome = showActualIncome;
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

        HoldProjectHolder itemHolder = null;
        View resultView = null;

        if (convertView == null) {
            itemHolder = new HoldProjectHolder(this);
            resultView = LayoutInflater.from(context).inflate(R.layout.item_project_item, parent, false);
            itemHolder.titleText = (TextView) resultView.findViewById(R.id.item_tv_title);
            itemHolder.profitTitle = (TextView) resultView.findViewById(R.id.item_tv_lixi_title);
            itemHolder.investAmountText = (TextView) resultView.findViewById(R.id.item_tv_touzi_money);
            itemHolder.rateText = (TextView) resultView.findViewById(R.id.item_tv_syl);
            itemHolder.profitText = (TextView) resultView.findViewById(R.id.item_tv_lixi);
            itemHolder.dateText = (TextView) resultView.findViewById(R.id.item_tv_date);
            resultView.setTag(itemHolder);
        } else {
            resultView = convertView;
            itemHolder = (HoldProjectHolder) resultView.getTag();
        }

        // The ListView asks only for positions from 0 to getCount() - 1, so this lookup stays
        // within the list.
        HoldProjectResp.HoldProjectDataResp.HoldProjectContentResp.HoldProjectItemResp item = items.get(position);
        itemHolder.titleText.setText("  " + item.title);
        // Only the string "1", in any letter case, relabels the profit title; null, empty or any
        // other value leaves the layout's own label.
        if (!TextUtils.isEmpty(showActualIncome) && showActualIncome.equalsIgnoreCase("1")) {
            itemHolder.profitTitle.setText("实际收益");
        }
        itemHolder.investAmountText.setText(item.money + "元");
        itemHolder.rateText.setText(item.syl + "%");
        itemHolder.profitText.setText(item.lixi + "元");

        // The 1000L literal makes the multiplication long, so a qixian of 2,000,000,000 becomes
        // 2,000,000,000,000 instead of overflowing int.
        itemHolder.dateText.setText(DateUtil.formatDate(item.qixian * 1000L, DateUtil.DATE_FORMAT));
        return resultView;
    }
}
