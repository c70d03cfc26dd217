/*
 * Handles a tap on one of the transaction-type buttons. It styles the tapped button as selected
 * and sets the activity's actType and title from the button's tag and text. It then restyles every
 * button with a different tag as unselected, resets to page 1, closes the filter and requests the
 * details again under the loading dialog.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.widget.Button;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;

class JiaoYiTypeTabClickListener implements View.OnClickListener {
    final JiaoYiDetailActivity activity;

    JiaoYiTypeTabClickListener(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only an exact Button instance passes this test; a subclass of Button fails it, and the
        // click then does nothing.
        if (view.getClass().equals(Button.class)) {
            view.setBackgroundResource(R.drawable.action_type_shape_on);
            Button btn = (Button) view;
            this.activity.actType = (String) btn.getTag();
            this.activity.title = (String) btn.getText();
            this.activity.titleView.setTitleText(this.activity.title.equalsIgnoreCase("全部") ? "交易明细" : this.activity.title);
            btn.setTextColor(this.activity.getResources().getColor(R.color.white));

            for (int i = 0; i < this.activity.typeButtons.size(); ++i) {
                Button bt = this.activity.typeButtons.get(i);
                if (!((String) bt.getTag()).equalsIgnoreCase(this.activity.actType)) {
                    bt.setBackgroundResource(R.drawable.action_type_shape_off);
                    bt.setTextColor(this.activity.getResources().getColor(R.color.textview_tip));
                }
            }

            BaseFragmentActivity.instance.showLoadingDialog();
            this.activity.pageIndex = 1;
            this.activity.hideTypeFilter();
            this.activity.requestDetail();
        }
    }
}
