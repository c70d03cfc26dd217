/*
 * Binds a list of DealRefoundItemResp records to list rows, one row per item. getView inflates a
 * row only when Android hands it no recycled view, stores the looked-up text views in a
 * RefundItemHolder kept in the row's tag, and then fills all four views from the item at that
 * position on every call.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.financial.DealRefoundResp.DealRefoundDataResp.DealRefoundItemResp;
import com.zalredor.wcg.prefs.DateUtil;

import java.util.List;

public class RefundAdapter extends BaseAdapter {

	private List<DealRefoundItemResp> items;
	private Context context;

	public RefundAdapter(List<DealRefoundItemResp> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list is kept by reference, not copied, so it must be non-null and any change to it
		// shows up the next time the list view asks for the count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if items are inserted or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RefundItemHolder holder;

		// The four findViewById lookups happen once per inflated row; recycled rows skip them by
		// reading the holder back from the tag set below.
		if (convertView == null) {
			holder = new RefundItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_deal_refound_item, parent, false);
			holder.qishuView = (TextView) convertView
					.findViewById(R.id.item_tv_qishu);
			holder.refundDateView = (TextView) convertView
					.findViewById(R.id.item_tv_refound_date);
			holder.benxiView = (TextView) convertView
					.findViewById(R.id.item_tv_refound_benxi);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.item_tv_statu);
			convertView.setTag(holder);
		} else {
			// The cast holds because every row this adapter creates gets a RefundItemHolder tag
			// before it is returned.
			holder = (RefundItemHolder) convertView.getTag();
		}
		// All four views are rewritten on each call, so a recycled row never keeps the previous
		// item's text. For the date, the long literal 1000L keeps the product in long arithmetic:
		// a seconds value of 1500000000 becomes 1500000000000 ms without int overflow.
		DealRefoundItemResp item = items.get(position);
		holder.qishuView.setText(item.qishu);
		// 把时间戳转化为 ms 传
		holder.refundDateView.setText(DateUtil.formatDate(
				item.refund_time * 1000L, DateUtil.DATE_FORMAT));
		holder.benxiView.setText(item.benxi);
		holder.statusView.setText(item.status);
		return convertView;
	}

}
