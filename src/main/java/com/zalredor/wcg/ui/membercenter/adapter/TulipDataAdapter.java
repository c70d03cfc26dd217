/*
 * Feeds a pinned-section list where each element of items is a group of sport records. A group
 * whose first record's riqi carries the TYPE_HEAD marker is drawn as a date header. Any other
 * group is drawn as one row that lists every record in the group. getItemViewType decides the type
 * and getView builds the matching layout. isItemViewTypePinned tells the PinnedSectionAdapter host
 * which position stays pinned.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.TulipDataDecorator;
import com.zalredor.wcg.net.response.membercenter.TulipprofitResp.TulipprofitDataResp.TulipprofitContentResp.TulipprofitItemResp;
import com.zalredor.wcg.tools.PinnedSectionAdapter;

import java.util.List;

/**
 * 运动数据列表的适配器，含日期头部和数据项两种类型
 */
public class TulipDataAdapter extends BaseAdapter implements PinnedSectionAdapter {

    /**
     * Every decorator must hold at least one record, because the view type is read from
     * itemDecorator.get(0).
     */
    List<TulipDataDecorator> items;

    private Context context;

    public TulipDataAdapter(Context context, List<TulipDataDecorator> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only the first position is pinned, whatever its view type.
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

    /**
     * riqi以TYPE_HEAD开头的为日期头部(0)，否则为数据项(1)
     */
    @Override
    public int getItemViewType(int position) {

        // The test uses contains, so the marker anywhere in riqi makes the group a header. An
        // empty itemDecorator throws here.
        return items.get(position).itemDecorator.get(0).riqi.contains("TYPE_HEAD") ? 0 : 1;

    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, 0 and 1, so the list keeps a separate
        // recycle pool for headers and data rows.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                TulipHeadHolder headHolder = new TulipHeadHolder(this);
                // convertView is not reused: each call inflates a new row. Because of this, the
                // container below starts empty and record views are never added twice.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.head_item_jingqihuikuan_item, parent, false);
                headHolder.iconView = (ImageView) convertView.findViewById(R.id.item_iv_calander);
                headHolder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);
                headHolder.iconView.setImageResource(R.drawable.icon_calander);
                // The marker is removed by length, which assumes riqi starts with it: "TYPE_HEAD"
                // followed by a label displays just the label.
                headHolder.dateView.setText(items.get(position).itemDecorator.get(0).riqi.substring("TYPE_HEAD".length()));
                convertView.setTag(headHolder);
                break;
            case 1:
                TulipItemHolder itemHolder = new TulipItemHolder(this);
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_tulipdata_item, parent, false);
                LinearLayout container = (LinearLayout) convertView.findViewById(R.id.ll_containner);

                // One child view is added per record in the group, so a group of three records
                // produces a row with three entries.
                for (int i = 0; i < items.get(position).itemDecorator.size(); i++) {
                    TulipprofitItemResp item = items.get(position).itemDecorator
                            .get(i);
                    // Each record view is inflated without a parent and then appended to the
                    // container. The holder's fields are overwritten in each pass and end up
                    // pointing at the last record's views.
                    View v = LayoutInflater.from(context).inflate(R.layout.tulip_item_view, null);
                    itemHolder.amountView = (TextView) v
                            .findViewById(R.id.sport_amount_tv);
                    itemHolder.timeView = (TextView) v
                            .findViewById(R.id.sport_time_tv);
                    itemHolder.speedView = (TextView) v
                            .findViewById(R.id.sport_set_speed);

                    itemHolder.amountView.setText(item.activity_distance + "km");
                    itemHolder.timeView.setText(item.shijian);
                    itemHolder.speedView.setText(item.avg_pace);

                    container.addView(v);
                }
                convertView.setTag(itemHolder);
                break;
        }

        return convertView;
    }

}
