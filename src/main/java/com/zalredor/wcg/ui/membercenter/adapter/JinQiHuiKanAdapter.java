/*
 * Shows a list of entries as two kinds of row. An entry whose refundtime contains the marker
 * TYPE_HEAD becomes a header row with a calendar icon and the text after the marker. Every other
 * entry becomes a detail row with a title, amounts and a category icon. getItemViewType decides
 * the kind, and getView inflates or reuses the matching layout with its holder as the view tag
 * before binding the entry. It also implements PinnedSectionAdapter, reporting which positions the
 * list may pin.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.JinQiHuiKanResp;
import com.zalredor.wcg.tools.PinnedSectionAdapter;

import java.util.List;

public class JinQiHuiKanAdapter extends BaseAdapter implements PinnedSectionAdapter {
    private Context context;
    /**
     * Held by reference; each entry's refundtime must be non-null because getItemViewType calls
     * contains on it.
     */
    List<JinQiHuiKanResp.JinQiHuiKanDataResp.JinQiHuiKanContent.JinQiHuiKanItemResp> items;

    public JinQiHuiKanAdapter(Context context, List<JinQiHuiKanResp.JinQiHuiKanDataResp.JinQiHuiKanContent.JinQiHuiKanItemResp> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only the first position counts as pinned, whatever its view type.
        return position == 0;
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
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, 0 and 1, because the ListView keeps
        // one recycle pool for each type below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any occurrence of the marker counts here, not only a leading one.
        if (items.get(position).refundtime.contains("TYPE_HEAD")) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JinQiHuiKanItemHolder itemHolder = null;
        JinQiHuiKanHeadHolder headHolder = null;
        View resultView = null;

        // The type decides both which layout is inflated and which holder class a recycled view's
        // tag is cast to; the ListView hands back only a convertView of the same type, so the
        // casts below match what was stored.
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case 0:
                    headHolder = new JinQiHuiKanHeadHolder(this);
                    resultView = LayoutInflater.from(context).inflate(R.layout.head_item_jingqihuikuan_item, parent, false);
                    headHolder.calendarIcon = (ImageView) resultView.findViewById(R.id.item_iv_calander);
                    headHolder.dateText = (TextView) resultView.findViewById(R.id.item_tv_date);
                    resultView.setTag(headHolder);
                    break;
                case 1:
                    itemHolder = new JinQiHuiKanItemHolder(this);
                    resultView = LayoutInflater.from(context).inflate(R.layout.item_jinqihuikuan_item, parent, false);
                    itemHolder.titleText = (TextView) resultView.findViewById(R.id.item_tv_title);
                    itemHolder.investAmountTitle = (TextView) resultView.findViewById(R.id.item_tv_touzi_money_title);
                    itemHolder.investAmountText = (TextView) resultView.findViewById(R.id.item_tv_touzi_money);
                    itemHolder.profitTitle = (TextView) resultView.findViewById(R.id.item_tv_lixi_title);
                    itemHolder.profitText = (TextView) resultView.findViewById(R.id.item_tv_lixi);
                    itemHolder.categoryIcon = (ImageView) resultView.findViewById(R.id.item_iv_title);
                    resultView.setTag(itemHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    resultView = convertView;
                    headHolder = (JinQiHuiKanHeadHolder) resultView.getTag();
                    break;
                case 1:
                    resultView = convertView;
                    itemHolder = (JinQiHuiKanItemHolder) resultView.getTag();
                    break;
            }
        }

        // Fetched once for both kinds; the header branch reads only refundtime.
        JinQiHuiKanResp.JinQiHuiKanDataResp.JinQiHuiKanContent.JinQiHuiKanItemResp item = items.get(position);
        switch (type) {
            case 0:
                headHolder.calendarIcon.setImageResource(R.drawable.icon_calander);
                // Drops the first nine characters, the length of TYPE_HEAD, so "TYPE_HEADabc"
                // shows "abc"; the marker must lead the string for the remainder to appear
                // unchanged.
                headHolder.dateText.setText(item.refundtime.substring("TYPE_HEAD".length()));
                break;
            case 1:
                itemHolder.titleText.setText("  " + item.title);
                itemHolder.investAmountTitle.setText("投资金额:");
                itemHolder.profitTitle.setText("预期收益:");
                itemHolder.investAmountText.setText(item.money + "元");
                itemHolder.profitText.setText(item.lixi + "元");
                // ordertype must be non-null. The constant-first comparisons below accept a null
                // categoryname, and names not listed show no icon.
                itemHolder.categoryIcon.setImageDrawable(null);
                // Order type "1", in any letter case, picks among six named categories compared
                // ignoring case; any other order type shows an icon only for the exact name 债权.
                if (item.ordertype.equalsIgnoreCase("1")) {
                    if ("保理通".equalsIgnoreCase(item.categoryname)) {
                        itemHolder.categoryIcon.setImageResource(R.drawable.icon_baolitong);
                    } else if ("新手标".equalsIgnoreCase(item.categoryname)) {
                        itemHolder.categoryIcon.setImageResource(R.drawable.icon_xinshoubiao);
                    } else if ("旺车宝".equalsIgnoreCase(item.categoryname)) {
                        itemHolder.categoryIcon.setImageResource(R.drawable.icon_wangchebao);
                    } else if ("金账通".equalsIgnoreCase(item.categoryname)) {
                        itemHolder.categoryIcon.setImageResource(R.drawable.icon_jinzhangtong);
                    } else if ("收租宝".equalsIgnoreCase(item.categoryname)) {
                        itemHolder.categoryIcon.setImageResource(R.drawable.icon_shouzubao);
                    } else if ("旺金宝".equalsIgnoreCase(item.categoryname)) {
                        itemHolder.categoryIcon.setImageResource(R.drawable.icon_wangjinbao);
                    }
                } else {
                    if ("债权".equals(item.categoryname)) {
                        itemHolder.categoryIcon.setImageResource(R.drawable.icon_zaiquan);
                    }
                }
                break;
        }
        return resultView;
    }
}
