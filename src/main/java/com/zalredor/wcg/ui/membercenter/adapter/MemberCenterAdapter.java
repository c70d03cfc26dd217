/*
 * Builds a fixed fourteen-row member menu from one AccountInfoResp. Row 0 is a header with an
 * avatar, names and two buttons, rows 1 and 4 are separators, and the rest are menu rows whose
 * title and detail are chosen by position. A remote config switch, read once in the constructor,
 * can blank row 8, which then gets its own view type and an empty layout. getView picks the layout
 * and holder by view type, reusing a recycled view's tag when one is given, and then binds by
 * position; the header's buttons get listeners that open other screens.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;

import java.util.TreeSet;

public class MemberCenterAdapter extends BaseAdapter {

    Context context;

    /**
     * All bound values come from accountInfo.data.content, so data and content must be non-null
     * before the list is shown; the header and menu rows 2, 3, 9 and 13 read it.
     */
    private AccountInfoResp accountInfo;

    /**
     * Positions drawn as separators; with the header at 0, they split the menu into rows 2 to 3
     * and rows 5 to 13.
     */
    private TreeSet<Integer> sectionPositions = new TreeSet<Integer>();

    /**
     * Decided once in the constructor, so a later change to the remote switch takes effect only in
     * a new adapter.
     */
    private boolean hideSportProfit = false;

    public MemberCenterAdapter(Context context, AccountInfoResp accountInfo) {
        this.context = context;
        this.accountInfo = accountInfo;
        // Changing these positions or the row count means moving the position checks in getView to
        // match.
        sectionPositions.add(1);
        sectionPositions.add(4);
        // updateOnlineConfig is called before WCG_TULIP_SWITCH is read; a null or empty value, or
        // anything other than "0", keeps row 8 visible.
        MobclickAgent.updateOnlineConfig(context);
        String tulipSwitch = MobclickAgent.getConfigParams(context, "WCG_TULIP_SWITCH");
        if (!TextUtils.isEmpty(tulipSwitch) && tulipSwitch.equalsIgnoreCase("0")) {
            hideSportProfit = true;
        }
    }

    @Override
    public int getCount() {
        // The count is fixed, and positions 0 to 13 are all handled by the view-type and binding
        // code below.
        return 14;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The types are 2 for the header, 1 for separators, 3 for the hidden row 8 and 0 for menu
        // items.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else if (sectionPositions.contains(position)) {
            return 1;
        } else if (hideSportProfit && position == 8) {
            // Its empty layout must not be recycled for another menu row, nor theirs for it.
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MemberItemHolder itemHolder = null;
        MemberSeparatorHolder separatorHolder = null;
        MemberHeaderHolder headerHolder = null;
        View resultView = null;

        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case 0:
                case 3:
                    itemHolder = new MemberItemHolder(this);
                    // This matches view type 3, so the empty item_mbcenter_item_null layout is
                    // used only for a hidden row 8; it must still hold tv_title, tv_detail and
                    // red_dot_img, because they are looked up here and set below.
                    if (hideSportProfit && position == 8) {
                        resultView = LayoutInflater.from(context).inflate(R.layout.item_mbcenter_item_null, parent, false);
                    } else {
                        resultView = LayoutInflater.from(context).inflate(R.layout.item_mbcenter_item, parent, false);
                    }
                    itemHolder.titleText = (TextView) resultView.findViewById(R.id.tv_title);
                    itemHolder.detailText = (TextView) resultView.findViewById(R.id.tv_detail);
                    itemHolder.redDot = (ImageView) resultView.findViewById(R.id.red_dot_img);
                    resultView.setTag(itemHolder);
                    break;
                case 1:
                    separatorHolder = new MemberSeparatorHolder(this);
                    resultView = LayoutInflater.from(context).inflate(R.layout.item_list_seperate, parent, false);
                    resultView.setTag(separatorHolder);
                    break;
                case 2:
                    headerHolder = new MemberHeaderHolder(this);
                    resultView = LayoutInflater.from(context).inflate(R.layout.item_mbcenter_header, parent, false);
                    headerHolder.avatar = (ImageView) resultView.findViewById(R.id.imageview_icon);
                    headerHolder.realNameText = (TextView) resultView.findViewById(R.id.tv_truename);
                    headerHolder.hfUsernameText = (TextView) resultView.findViewById(R.id.tv_hf_username);
                    headerHolder.rechargeButton = (Button) resultView.findViewById(R.id.item_btn_chongzhi);
                    headerHolder.withdrawButton = (Button) resultView.findViewById(R.id.item_btn_tixian);
                    resultView.setTag(headerHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                case 3:
                    resultView = convertView;
                    itemHolder = (MemberItemHolder) resultView.getTag();
                    break;
                case 1:
                    resultView = convertView;
                    separatorHolder = (MemberSeparatorHolder) resultView.getTag();
                    break;
                case 2:
                    resultView = convertView;
                    headerHolder = (MemberHeaderHolder) resultView.getTag();
                    break;
            }
        }

        // Binding runs for fresh and recycled views alike, so each menu row sets again the fields
        // it shows; separators have nothing to bind.
        switch (type) {
            case 0:
            case 3:
                // A recycled row may have shown row 9's dot.
                itemHolder.redDot.setVisibility(View.GONE);
                if (position == 2) {
                    itemHolder.titleText.setText("账户管理");
                    // Rows 2 and 3 show the balance and total income as given, with no number
                    // formatting.
                    itemHolder.detailText.setText(String.valueOf(accountInfo.data.content.acct_balance));
                } else if (position == 3) {
                    itemHolder.titleText.setText("累计收益");
                    itemHolder.detailText.setText(String.valueOf(accountInfo.data.content.acct_total_income));
                } else if (position == 5) {
                    itemHolder.titleText.setText("我的理财");
                    itemHolder.detailText.setText("");
                } else if (position == 6) {
                    itemHolder.titleText.setText("我的债权");
                    itemHolder.detailText.setText("");
                } else if (position == 7) {
                    itemHolder.titleText.setText(R.string.title_activity_jin_qi_hui_kuan);
                    itemHolder.detailText.setText("");
                } else if (position == 8) {
                    itemHolder.titleText.setText(R.string.title_activity_sport_profit);
                    itemHolder.detailText.setText("");

                    // The title set just above is cleared again when the row is hidden, so it
                    // shows no text even in the empty layout.
                    if (hideSportProfit) {
                        itemHolder.titleText.setText("");
                        itemHolder.detailText.setText("");
                    }
                } else if (position == 9) {
                    itemHolder.titleText.setText("我的代金券");
                    itemHolder.detailText.setText("代金券、红包");
                    itemHolder.detailText.setTextColor(context.getResources().getColor(R.color.textview_tip));
                    if (accountInfo.data.content.has_coupon == 1) {
                        itemHolder.redDot.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.redDot.setVisibility(View.GONE);
                    }
                } else if (position == 10) {
                    itemHolder.titleText.setText("邀请好友");
                    itemHolder.detailText.setText("");
                } else if (position == 11) {
                    itemHolder.titleText.setText("交易明细");
                    itemHolder.detailText.setText("");
                } else if (position == 12) {
                    itemHolder.titleText.setText("理财计算器");
                    itemHolder.detailText.setText("");
                } else if (position == 13) {
                    itemHolder.titleText.setText("自动投标");
                    // An auto_tender_plan of 1 shows 关, and any other value shows 开.
                    if (accountInfo.data.content.auto_tender_plan == 1) {
                        itemHolder.detailText.setText("关");
                    } else {
                        itemHolder.detailText.setText("开");
                    }
                }
                break;
            case 1:
                break;
            case 2:
                // The options are rebuilt on every header bind: the placeholder photo shows for an
                // empty logo URL or a failed load, loaded images are cached in memory and on disk,
                // and they are drawn with rounded corners of radius 100.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.userinfo_photo)
                        .showImageOnFail(R.drawable.userinfo_photo)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .displayer(new RoundedBitmapDisplayer(100))
                        .build();
                ImageLoader.getInstance().displayImage(accountInfo.data.content.logo, headerHolder.avatar, options);
                headerHolder.realNameText.setText(accountInfo.data.content.realname);
                headerHolder.hfUsernameText.setText("汇付账户名：" + accountInfo.data.content.hfusername);
                // Each bind sets new listeners, replacing those from an earlier bind of this view;
                // both take the adapter to reach its context.
                headerHolder.rechargeButton.setOnClickListener(new RechargeClickListener(this));
                headerHolder.withdrawButton.setOnClickListener(new WithdrawClickListener(this));
                break;
        }
        return resultView;
    }
}
