/*
 * Lists account earnings as an income summary header followed by one row per entry in
 * response.data.content.data. Position 0 is the header and any position p ≥ 1 shows entry p - 1,
 * so the count is the entry count plus one. Row views are inflated per view type, and their
 * holders are cached in the view tag for reuse.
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
import com.zalredor.wcg.net.response.membercenter.ShouYiResp;
import com.zalredor.wcg.net.response.membercenter.ShouYiResp.ShouYiDataResp.ShouYiContentResp.ShouYiItemResp;

/**
 * 我的账户收益adapter
 *
 */
public class EarningsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must stay non-null with a non-null entry list, because every count and bind reads through
	 * it.
	 */
	ShouYiResp response;

	public EarningsAdapter(Context context, ShouYiResp response) {
		this.context = context;
		this.response = response;
	}

	@Override
	public int getCount() {
		// An empty entry list still yields 1, which is the header alone.
		return response.data.content.data.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header at position 0 has no record; row p shows record p - 1.
		return position == 0 ? null : response.data.content.data.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The header is type 1 and records are type 0. getViewTypeCount returns 2 to match, so
		// recycled views reach getView only for their own type and the tag casts hold.
		if (position == 0) {
			return 1;
		}
		return 0;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProfitRecordHolder holder = null;
		EarningsHeaderHolder headerHolder = null;
		int viewType =getItemViewType(position);
		// Fresh views are inflated without being attached to parent, because the list adds them
		// itself.
		if (convertView == null) {
			switch (viewType) {
				case 0: {
					holder = new ProfitRecordHolder(this);
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_shouyi_item, parent, false);
					holder.iconView = (ImageView) convertView
							.findViewById(R.id.item_iv_icon);
					holder.titleView = (TextView) convertView
							.findViewById(R.id.item_tv_title);
					holder.subtitleView = (TextView) convertView
							.findViewById(R.id.item_tv_info);
					holder.valueView = (TextView) convertView
							.findViewById(R.id.item_tv_money);
					convertView.setTag(holder);
					break;
				}
				case 1: {
					headerHolder = new EarningsHeaderHolder(this);
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_shouyi_header, parent, false);
					headerHolder.yesterdayIncome = (TextView) convertView
							.findViewById(R.id.item_tv_yesterday_sy);
					headerHolder.totalIncome = (TextView) convertView
							.findViewById(R.id.item_tv_leiji_sy);
					headerHolder.weekIncome = (TextView) convertView
							.findViewById(R.id.item_tv_week_sy);
					headerHolder.monthIncome = (TextView) convertView
							.findViewById(R.id.item_tv_month_sy);
					headerHolder.financeMoney = (TextView) convertView
							.findViewById(R.id.item_tv_licai_money);
					convertView.setTag(headerHolder);
					break;
				}
				default:
					break;
			}
		} else {
			switch (viewType) {
			case 0: {
				holder = (ProfitRecordHolder) convertView.getTag();
				break;
			}
			case 1: {
				headerHolder = (EarningsHeaderHolder) convertView.getTag();
				break;
			}
			default:
				break;
			}

		}

		switch (viewType) {
			case 0: {
				// The index is offset by one for the header, so position 1 reads entry 0.
				ShouYiItemResp item = response.data.content.data.get(position - 1);
				holder.titleView.setText(item.title);
				// Only ordertype "1", in any case, gets the deal icon, and any other value gets
				// the credit icon. A null ordertype would throw.
				if (item.ordertype.equalsIgnoreCase("1")) { // 投标 1
					holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_deal));
				} else {
					holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_credit));
				}
				// The fields are joined with four spaces. qixian and qixiantype are run together
				// with no gap, "%" follows syl and "元" follows money.
				String text = item.syl + "%    " + item.qixian + item.qixiantype + "    " + item.money + "元";
				holder.subtitleView.setText(text);
				holder.valueView.setText("+" + item.lixi);
				break;
			}
			case 1: {
					// Header fields are shown as received, and only the total carries a label.
					headerHolder.yesterdayIncome.setText(response.data.content.yesterday_income);
					headerHolder.totalIncome.setText("累计收益(元) " + response.data.content.total_income);
					headerHolder.weekIncome.setText(response.data.content.prev_week_income);
					headerHolder.monthIncome.setText(response.data.content.prev_month_income);
					headerHolder.financeMoney.setText(response.data.content.licai_zhican);
				break;
			}
			default:
				break;
		}

		return convertView;
	}

}
