/*
 * Lists the order entries inside a credit order response, one row per entry showing user name,
 * creation time and amount. The constructor takes the list out of response.data.content.orderlist,
 * so that chain must be non-null when the adapter is built. Each row caches its three text views
 * in a CreditOrderViewHolder on the view's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.financial.CreditOrderResp;
import com.zalredor.wcg.net.response.financial.CreditOrderResp.CreditOrderDataResp.CreditOrderContentResp.CreditOrderItemResp;

import java.util.List;

public class CreditOrderAdapter extends BaseAdapter {
    private Context context;
    private CreditOrderResp response;
    private List<CreditOrderItemResp> orders;

    public CreditOrderAdapter(Context context, CreditOrderResp response) {
        this.context = context;
        this.response = response;
        // The list reference is taken once here, so a new orderlist set on the response later is
        // not seen; changes to this same list are, after notifyDataSetChanged.
        orders = response.data.content.orderlist;
    }

    @Override
    public int getCount() {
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
        CreditOrderViewHolder holder;
        if (convertView == null) {
            holder = new CreditOrderViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_credit_order_item, parent, false);
            // The view ids are shared with the deal order row layout, but here they are looked up
            // in item_credit_order_item.
            holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_pepole);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);
            holder.moneyView = (TextView) convertView.findViewById(R.id.item_tv_money);
            convertView.setTag(holder);
        } else {
            holder = (CreditOrderViewHolder) convertView.getTag();
        }
        CreditOrderItemResp creditOrderItemResp = orders.get(position);
        holder.nameView.setText(creditOrderItemResp.username);
        holder.dateView.setText(creditOrderItemResp.createdat);
        // amount and createdat are shown as given, with no formatting.
        holder.moneyView.setText(creditOrderItemResp.amount);
        return convertView;
    }
}
