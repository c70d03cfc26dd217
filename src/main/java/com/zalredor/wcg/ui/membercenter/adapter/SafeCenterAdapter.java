/*
 * Feeds the account-safety list. Row 0 is a header that runs a check animation and recomputes a
 * safety score. Rows 1 to 3 are account rows, 4 is a separator and 5 is a gesture-password switch.
 * Row 6 resets the gesture password and exists only while one is on. The constructor reads the
 * stored gesture password, and the listeners in this package change gestureEnabled and
 * gestureCloseConfirmed. notifyDataSetChanged then makes getCount and getView pick up that state.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.prefs.PreferenceUtils;

import java.util.TreeSet;

public class SafeCenterAdapter extends BaseAdapter {
    /**
     * Package-visible so the switch and dialog listeners can start activities and build dialogs
     * from it.
     */
    Context context;
    /**
     * Positions drawn as separators; only 4 is added, the gap between the account rows and the
     * gesture rows.
     */
    private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_SEPERATOR = 1;
    private final static int TYPE_FLIPPER = 2;
    private final static int TYPE_BUTTON = 3;
    /**
     * Decides whether the reset row at position 6 exists; set from the stored gesture password in
     * the constructor and changed later by the listeners.
     */
    boolean gestureEnabled = true;
    /**
     * Read by the switch listener; while true, turning the switch on does not launch the gesture
     * editor.
     */
    boolean gestureCloseConfirmed = false;
    private AccountInfoResp accountInfo;
    /**
     * Recomputed from 100 each time the header row is bound; the tip and icon defaults below match
     * a score of 100.
     */
    private int safetyScore = 100;
    String safetyTip = "您的账户安全等级为高，请继续保持";
    int safetyIconRes = R.drawable.account_safe_num_100;

    public SafeCenterAdapter(Context context, AccountInfoResp resp) {
        this.context = context;
        this.accountInfo = resp;
        separatorPositions.add(4);
        // An empty stored value, including the empty default for a missing key, counts as no
        // gesture password.
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "gesturepwd", ""))) {
            gestureEnabled = false;
        } else {
            gestureEnabled = true;
        }
    }

    /**
     * Takes 25 off 100 for each missing safeguard: no real name together with no ID number, no
     * mobile, and no stored gesture password. For example, a named account with no mobile and no
     * gesture password scores 100 - 25 - 25 = 50, which picks the 50 icon and the room-to-improve
     * tip.
     */
    private void updateSafetyScore() {
        safetyScore = 100;
        // Both must be empty to lose points; either one present keeps the 25.
        if (TextUtils.isEmpty(accountInfo.data.content.realname) && TextUtils.isEmpty(accountInfo.data.content.idno)) {
            safetyScore -= 25;
        }
        if (TextUtils.isEmpty(accountInfo.data.content.mobile)) {
            safetyScore -= 25;
        }
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "gesturepwd", ""))) {
            safetyScore -= 25;
        }
        // With at most three deductions the score lies between 25 and 100 in steps of 25.
        if (safetyScore >= 100) {
            safetyTip = "您的账户安全等级为高，请继续保持";
            safetyIconRes = R.drawable.account_safe_num_100;
        } else {
            safetyTip = "您的安全等级 还有提升的空间哦!";
            if (safetyScore == 75) {
                safetyIconRes = R.drawable.account_safe_num_75;
            } else if (safetyScore == 50) {
                safetyIconRes = R.drawable.account_safe_num_50;
            } else if (safetyScore == 25) {
                safetyIconRes = R.drawable.account_safe_num_25;
            } else if (safetyScore == 0) {
                safetyIconRes = R.drawable.account_safe_num_0;
            }
        }
    }

    @Override
    public int getCount() {
        // Seven rows with the reset row, six without, so position 6 is only requested while
        // gestureEnabled is true.
        return gestureEnabled ? 7 : 6;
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
    public int getItemViewType(int position) {
        // Row 0 is the header; every other row is a separator if listed in separatorPositions and
        // a plain item otherwise.
        if (position == 0) {
            return TYPE_FLIPPER;
        }
        return separatorPositions.contains(position) ? TYPE_SEPERATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three types getItemViewType returns: item, separator and header. ListView
        // needs every returned type to be below this count.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type gets filled; the others stay null and are not used
        // below.
        ImageItemHolder itemHolder = null;
        ImageTextHolder headerHolder = null;
        PlaceholderHolder separatorHolder = null;
        ButtonHolder buttonHolder = null;
        int type = getItemViewType(position);
        // A new row inflates the layout for its type and keeps its holder in the view tag.
        // ListView only passes back a recycled row of the same view type, so the tag holds the
        // matching holder.
        if (convertView == null) {
            switch (type) {
                case TYPE_ITEM:
                    itemHolder = new ImageItemHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_safecenter_item, parent, false);
                    itemHolder.imageview_icon = (ImageView) convertView.findViewById(R.id.imageview_icon);
                    itemHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    itemHolder.tv_sub_title = (TextView) convertView.findViewById(R.id.tv_detail);
                    itemHolder.imageview_arrow = (ImageView) convertView.findViewById(R.id.imageview_arrro);
                    itemHolder.switch_gusetur_pwd = (Switch) convertView.findViewById(R.id.switch_gusetur_pwd);
                    convertView.setTag(itemHolder);
                    break;
                case TYPE_FLIPPER:
                    headerHolder = new ImageTextHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_safecenter_header, parent, false);
                    headerHolder.checkingIcon = (ImageView) convertView.findViewById(R.id.imageview_rotate);
                    headerHolder.resultIcon = (ImageView) convertView.findViewById(R.id.imageview_result);
                    headerHolder.checkingTip = (TextView) convertView.findViewById(R.id.tv_tip);
                    headerHolder.resultText = (TextView) convertView.findViewById(R.id.tv_result);
                    convertView.setTag(headerHolder);
                    break;
                case TYPE_SEPERATOR:
                    separatorHolder = new PlaceholderHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_list_seperate, parent, false);
                    convertView.setTag(separatorHolder);
                    break;
                case TYPE_BUTTON:
                    buttonHolder = new ButtonHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_safecenter_footer, parent, false);
                    buttonHolder.btn_login_out = (Button) convertView.findViewById(R.id.btn_login_out);
                    convertView.setTag(buttonHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_ITEM:
                    itemHolder = (ImageItemHolder) convertView.getTag();
                    break;
                case TYPE_FLIPPER:
                    headerHolder = (ImageTextHolder) convertView.getTag();
                    break;
                case TYPE_SEPERATOR:
                    separatorHolder = (PlaceholderHolder) convertView.getTag();
                    break;
                case TYPE_BUTTON:
                    buttonHolder = (ButtonHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_FLIPPER:
                // Runs on every bind of the header, so a gesture password set or removed since the
                // last bind changes the score.
                updateSafetyScore();
                // The cast holds only if the rotate animation resource has a set at its root.
                AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.rotate);
                headerHolder.checkingIcon.setAnimation(set);
                // The listener receives both the adapter and this header's holder.
                set.setAnimationListener(new ViewSwitchAnimationListener(this, headerHolder));
                set.start();
                break;
            case TYPE_BUTTON:
                buttonHolder.btn_login_out.setOnClickListener(new ShowTipClickListener(this));
                break;
            case TYPE_ITEM:
                // Item rows are told apart by position alone. Position 4 is a separator and so has
                // no branch here. A recycled row may have been row 1 or 5: arrow shown, switch
                // hidden, as the layout has them.
                itemHolder.imageview_arrow.setVisibility(View.VISIBLE);
                itemHolder.switch_gusetur_pwd.setVisibility(View.GONE);
                if (position == 1) {
                    itemHolder.imageview_icon.setImageResource(R.drawable.account_safe_userid);
                    // Row 1 hides its arrow; rows 2, 3 and 6 keep the arrow set above.
                    itemHolder.imageview_arrow.setVisibility(View.GONE);
                    itemHolder.tv_title.setText("实名认证");
                    itemHolder.tv_sub_title.setText(accountInfo.data.content.realname + " " + accountInfo.data.content.idno);
                } else if (position == 2) {
                    itemHolder.imageview_icon.setImageResource(R.drawable.account_safe_phonenum);
                    itemHolder.tv_title.setText("绑定手机");
                    itemHolder.tv_sub_title.setText(accountInfo.data.content.mobile);
                } else if (position == 3) {
                    itemHolder.imageview_icon.setImageResource(R.drawable.account_safe_pwd);
                    itemHolder.tv_title.setText("登录密码");
                    itemHolder.tv_sub_title.setText("修改");
                } else if (position == 5) {
                    itemHolder.imageview_icon.setImageResource(R.drawable.account_safe_drawpwd);
                    itemHolder.tv_title.setText("手势密码登录");
                    // Cleared so subtitle text from another row's earlier bind does not show on
                    // this recycled view.
                    itemHolder.tv_sub_title.setText("");
                    itemHolder.imageview_arrow.setVisibility(View.GONE);
                    itemHolder.switch_gusetur_pwd.setVisibility(View.VISIBLE);
                    // On a recycled row the switch still holds the listener from its earlier bind,
                    // so changing its state here can reach a GestureSwitchListener before the new
                    // one is set.
                    if (gestureEnabled) {
                        itemHolder.switch_gusetur_pwd.setChecked(true);
                    } else {
                        itemHolder.switch_gusetur_pwd.setChecked(false);
                    }
                    // A fresh listener replaces the previous one on every bind.
                    itemHolder.switch_gusetur_pwd.setOnCheckedChangeListener(new GestureSwitchListener(this));
                } else if (position == 6) {
                    itemHolder.imageview_icon.setImageResource(R.drawable.account_safe_redrawpwd);
                    itemHolder.tv_title.setText("重置手势密码");
                    itemHolder.tv_sub_title.setText("修改");
                }
                break;
        }
        return convertView;
    }
}
