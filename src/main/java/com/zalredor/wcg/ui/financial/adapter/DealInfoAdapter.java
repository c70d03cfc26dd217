/*
 * Shows one deal's details as nine fixed rows, each taking a label and a value from
 * dealInfo.data.content by position. Rows 0 to 6 are plain label and value pairs with the arrow
 * hidden; rows 7 and 8 have an empty value, a visible arrow and a pressed-style background. Views
 * are cached in a DealInfoViewHolder on the row's tag, and every bind sets the text, arrow and
 * background again because a reused row may come from another position.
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
import com.zalredor.wcg.net.response.financial.DealInfoResp;
import com.zalredor.wcg.prefs.DateUtil;

public class DealInfoAdapter extends BaseAdapter {
    private Context context;
    private DealInfoResp dealInfo;
    public DealInfoAdapter(DealInfoResp dealInfo, Context context) {
        this.dealInfo = dealInfo;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Nine rows, matching cases 0 to 8 in getView's switch.
        return 9;
    }

    @Override
    public Object getItem(int position) {
        // getItem has no backing object, so callers must act on the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealInfoViewHolder holder;
        if (convertView == null) {
            holder  = new DealInfoViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deal_info_item,parent,false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.imageview_arrro);
            // Only a freshly inflated view gets its background here; a reused view is handled in
            // the else branch.
            if (position==7 || position ==8) {
                convertView.setBackgroundResource(R.drawable.listview_item_pressed);
            }
            convertView.setTag(holder);
        } else {
            holder = (DealInfoViewHolder) convertView.getTag();
            // A background of 0 removes any drawable, so a row reused from position 7 or 8 at
            // another position loses the pressed style.
            convertView.setBackgroundResource(position==7 || position ==8 ? R.drawable.listview_item_pressed : 0);
        }
        // Every case sets arrow visibility, because a recycled row may come from a link row with
        // the arrow shown; the detail color is reset for the same reason.
        holder.detailView.setTextColor(context.getResources().getColor(R.color.progress4));
        switch (position) {
            case 0:
                holder.titleView.setText("年化收益率");
                // Rate is shown as the raw value with a percent sign.
                holder.detailView.setText(dealInfo.data.content.syl+"%");
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 1:
                holder.titleView.setText("项目期限");
                // Term and its unit are joined directly with no space between them.
                holder.detailView.setText(dealInfo.data.content.qixian+dealInfo.data.content.qixian_type);
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 2:
                holder.titleView.setText("项目总额");
                holder.detailView.setText(dealInfo.data.content.money+"元");
                // The total is drawn in btn_register and the balance in red, overriding the
                // default detail color set above.
                holder.detailView.setTextColor(context.getResources().getColor(R.color.btn_register));
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 3:
                holder.titleView.setText("项目余额");
                holder.detailView.setText(dealInfo.data.content.balance+"元");
                holder.detailView.setTextColor(context.getResources().getColor(R.color.red));
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 4:
                holder.titleView.setText("项目起息日");
                holder.detailView.setText(dealInfo.data.content.lixi_start);
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 5:
                holder.titleView.setText("项目结束日");
                // end_date is in seconds and is scaled to milliseconds. The 1000L makes this a
                // long product: 1,500,000,000 × 1000 is far past the int limit of 2,147,483,647
                // and would wrap if done in int.
                holder.detailView.setText(DateUtil.formatDate(dealInfo.data.content.end_date*1000L, DateUtil.DATE_FORMAT));
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 6:
                holder.titleView.setText("还款方式");
                holder.arrowView.setVisibility(View.GONE);
                holder.detailView.setText(dealInfo.data.content.refund_method);
                break;
            case 7:
                holder.titleView.setText("协议模版");
                // Link rows clear the detail, since a reused row may still show a value from rows
                // 0 to 6.
                holder.detailView.setText("");
                holder.arrowView.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.titleView.setText("项目介绍");
                holder.detailView.setText("");
                holder.arrowView.setVisibility(View.VISIBLE);
                break ;
        }
        return convertView;
    }
}
