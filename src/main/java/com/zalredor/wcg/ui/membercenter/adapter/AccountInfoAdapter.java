/*
 * Feeds a list with one account summary header followed by one row per account record. Position 0
 * is the header, bound from the AccountInfoResp, and any position p ≥ 1 shows items.get(p - 1), so
 * an empty record list still yields one row. getView inflates a layout for each view type and
 * caches its views in a holder stored as the view's tag. When a view is reused, the holder is
 * taken back from the tag and rebound.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.net.response.membercenter.AccountManageResp.AccountManageDataResp.AccountManageItemResp;
import com.zalredor.wcg.prefs.DateUtil;

import java.util.List;

/**
 * 账户管理adapter
 */
public class AccountInfoAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount and record binding index into it with a one-row offset.
     */
    private List<AccountManageItemResp> items;
    Context context;
    /**
     * Read only when binding the header row.
     */
    AccountInfoResp info;

    public AccountInfoAdapter(Context context, AccountInfoResp info,
                              List<AccountManageItemResp> items) {
        this.context = context;
        this.info = info;
        this.items = items;
    }
    @Override
    public int getCount() {
        // The extra row is the header: 3 records give a count of 4.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header at position 0 has no record; row p shows record p - 1.
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when records change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header and type 0 a record. getViewTypeCount must stay 2 to cover both,
        // because the list only hands back a recycled view of the same type, and that keeps the
        // tag casts below valid.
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
        AccountRecordHolder recordHolder = null;
        AccountHeaderHolder headerHolder = null;
        int viewType = getItemViewType(position);
        // A new view is inflated against parent without being attached, and its holder is saved as
        // the tag for later reuse.
        if (convertView == null) {
            switch (viewType) {
                case 0: {
                    recordHolder = new AccountRecordHolder(this);
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_accountmanage_item, parent, false);
                    recordHolder.titleView = (TextView) convertView
                            .findViewById(R.id.item_tv_title);
                    recordHolder.moneyView = (TextView) convertView
                            .findViewById(R.id.item_tv_detail);
                    recordHolder.dateView = (TextView) convertView
                            .findViewById(R.id.item_tv_date);
                    convertView.setTag(recordHolder);
                    break;
                }
                case 1: {
                    headerHolder = new AccountHeaderHolder(this);
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_accountmanage_header, parent, false);
                    headerHolder.balanceView = (TextView) convertView
                            .findViewById(R.id.item_tv_balance);
                    headerHolder.totalMoneyView = (TextView) convertView
                            .findViewById(R.id.item_tv_tot_money);
                    headerHolder.availableMoneyView = (TextView) convertView
                            .findViewById(R.id.item_tv_avalable_money);
                    headerHolder.frozenMoneyView = (TextView) convertView
                            .findViewById(R.id.item_tv_freezon_money);
                    headerHolder.financePrincipalView = (TextView) convertView
                            .findViewById(R.id.item_tv_licai_money);
                    headerHolder.slbMoneyView = (TextView) convertView
                            .findViewById(R.id.item_tv_slb_money);

                    headerHolder.enterSlbButton = (Button) convertView
                            .findViewById(R.id.btn_enter_slb);
                    convertView.setTag(headerHolder);
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (viewType) {
                case 0: {
                    recordHolder = (AccountRecordHolder) convertView.getTag();
                    break;
                }
                case 1: {
                    headerHolder = (AccountHeaderHolder) convertView.getTag();
                    break;
                }
                default:
                    break;
            }

        }

        switch (viewType) {
            case 0: {
                // The index is offset by one for the header, so position 1 reads items.get(0).
                AccountManageItemResp item = items.get(position - 1);

                recordHolder.titleView.setText(item.act_name);
                // create_date is scaled by 1000 in long arithmetic; for example, 1500000000
                // becomes 1500000000000, and large values do not wrap as int.
                recordHolder.dateView.setText(DateUtil.formatDate(item.create_date * 1000L));

                // Any show_type other than -1, including 0, is treated as income; only -1 is shown
                // as an outflow.
                if (item.show_type != -1) {
                    // 收入 +
                    recordHolder.moneyView.setText("+" + item.money);
                    // Both branches set the color, so a recycled row never keeps the previous
                    // record's color.
                    recordHolder.moneyView.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    // 支出 -
                    recordHolder.moneyView.setText("-" + item.money);
                    recordHolder.moneyView.setTextColor(context.getResources().getColor(R.color.green));
                }
                break;
            }
            case 1: {
                // Header values are converted with String.valueOf, and only the total gets a label
                // prefix. info.data.content must be non-null.
                headerHolder.balanceView.setText(
                        String.valueOf(info.data.content.acct_balance));
                headerHolder.totalMoneyView.setText(
                        "账户总额(元) " + info.data.content.acct_total_money);

                headerHolder.availableMoneyView.setText(
                        String.valueOf(info.data.content.acct_avl_money));
                headerHolder.frozenMoneyView.setText(
                        String.valueOf(info.data.content.acct_freeze_money));
                headerHolder.financePrincipalView.setText(
                        String.valueOf(info.data.content.acct_licai_benjin));
                headerHolder.slbMoneyView.setText(
                        String.valueOf(info.data.content.acct_slb_money));
                headerHolder.enterSlbButton = (Button) convertView
                        .findViewById(R.id.btn_enter_slb);
                // A new ShengLiBaoClickListener is attached on each bind and replaces the previous
                // one.
                headerHolder.enterSlbButton.setOnClickListener(new ShengLiBaoClickListener(this));
                break;
            }
            default:
                break;
        }
        return convertView;
    }

}
