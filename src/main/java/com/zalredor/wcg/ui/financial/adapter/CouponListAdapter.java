/*
 * Binds a list of available coupons to rows of a list view and marks the one whose id matches the
 * id given at construction with a checked box. getView inflates a row once, caches its child views
 * in a CouponViewHolder stored as the view's tag, and on reuse takes the holder back from that
 * tag. Every field, color and checkbox image is set again on each bind, so a recycled row shows
 * none of its previous coupon.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.AvlCouponResp.AvlCouponDataResp.AvlCouponItemResp;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class CouponListAdapter extends BaseAdapter {
    /**
     * Rows, getItem and getCount all read this list directly, so changes to it show after
     * notifyDataSetChanged.
     */
    private List<AvlCouponItemResp> coupons;
    private Context context;
    /**
     * Compared against each coupon's coupon_id on every bind; the value "-1" checks no row.
     */
    private String selectedCouponId;
    public CouponListAdapter(Context context , List<AvlCouponItemResp> coupons, String selectCouponId) {
        this.context = context;
        this.coupons = coupons;
        this.selectedCouponId = selectCouponId;
    }
    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // A null convertView means no row is free to reuse, so a new one is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            holder = new CouponViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_avl_coupon_item, parent, false);
            holder.valueView= (AutofitTextView) convertView.findViewById(R.id.item_tv_value);
            holder.selectView = (ImageView) convertView.findViewById(R.id.imageview_select);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.markView = (TextView) convertView.findViewById(R.id.item_tv_mark);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        AvlCouponItemResp couponItem = coupons.get(position);
        // The box is on only when the ids are equal and the selected id is not "-1" in any letter
        // case. With selected "12", coupon "12" is checked and coupon "7" is not; with selected
        // "-1", a coupon whose id is also "-1" still stays unchecked.
        if (couponItem.coupon_id.equals(selectedCouponId) && !selectedCouponId.equalsIgnoreCase("-1") ) {
            holder.selectView.setImageResource(R.drawable.chcekbox_on);
        } else {

            holder.selectView.setImageResource(R.drawable.chcekbox_off);
        }
        // String.valueOf turns the value into text whatever its type, so it can go to setText.
        holder.valueView.setText(String.valueOf(couponItem.coupon_value));
        holder.titleView.setText(couponItem.group_name);
        holder.dateView.setText(couponItem.date_desc);
        holder.markView.setText(couponItem.group_rule);
        // Colors are set on every bind rather than only at inflation.
        holder.titleView.setTextColor(context.getResources().getColor(R.color.progress4));
        holder.dateView.setTextColor(context.getResources().getColor(R.color.color_ff8604));
        holder.markView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
        return convertView;
    }
}
