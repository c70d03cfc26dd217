/*
 * Lists a deal's orders, one row per order with user name, formatted order time and amount. Row
 * count and items come only from orders; the rewards list passed to the constructor is stored with
 * them. Each row's three text views are looked up once into a DealOrderViewHolder on the view's
 * tag and filled again on every bind.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.financial.DealOrderResp.DealOrderDataResp.DealOrderContentResp.DealJiangLiItemResp;
import com.zalredor.wcg.net.response.financial.DealOrderResp.DealOrderDataResp.DealOrderContentResp.DealOrderItemResp;
import com.zalredor.wcg.prefs.DateUtil;

import java.util.List;

public class DealOrderAdapter extends BaseAdapter {
    private List<DealOrderItemResp> orders;
    private List<DealJiangLiItemResp> rewards;
    private Context context;
    public DealOrderAdapter(List<DealOrderItemResp> orders, List<DealJiangLiItemResp> rewards,Context context) {
        this.orders = orders;
        this.rewards=rewards;
        this.context = context;
    }
    @Override
    public int getCount() {
        // The count depends only on orders, whatever the size of rewards.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealOrderViewHolder holder;
        if (convertView == null) {
            holder = new DealOrderViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_deal_order_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_pepole);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_tv_date);
            holder.moneyView = (TextView) convertView.findViewById(R.id.item_tv_money);
            convertView.setTag(holder);
        } else {
            holder = (DealOrderViewHolder) convertView.getTag();
        }
        DealOrderItemResp dealOrderItemResp = orders.get(position);
        holder.nameView.setText(dealOrderItemResp.username);
        // order_time is in seconds; the 1000L turns it into milliseconds as a long product, so
        // large timestamps do not wrap as they would in int arithmetic.
        holder.timeView.setText(DateUtil.formatDate(dealOrderItemResp.order_time*1000L, DateUtil.DATE_FORMAT));
        // order_money is shown as given, with no unit or formatting added.
        holder.moneyView.setText(dealOrderItemResp.order_money);
        return convertView;
    }


}
