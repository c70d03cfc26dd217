/*
 * Turns the upcoming-refund reply into the list and header text of JinQiHuiKuanActivity.
 * handleResponse groups refundlist by refundtime with inserted header rows and copies the summary
 * fields onto the activity. It then builds the header sentence with the order count and amount
 * colored by spans. The whole list is replaced on each reply, so no paging state is kept.
 * onComplete stops the refresh spinner and dismisses the loading dialog, and onFailure shows the
 * message and stops the spinner.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.JinQiHuiKanResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class JinQiHuiKanCallback extends BaseCallback {
    final JinQiHuiKuanActivity activity;

    JinQiHuiKanCallback(JinQiHuiKuanActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleResponse(int statusCode, Header[] headers, JinQiHuiKanResp response) {
        // result is not checked for fail, and items is cleared first, so each reply replaces the
        // whole list.
        this.activity.items.clear();
        String tmp = null;

        // Insert a header item before the first entry of each refund date
        int i;
        for (i = 0; i < response.data.content.refundlist.size(); ++i) {
            JinQiHuiKanResp.JinQiHuiKanDataResp.JinQiHuiKanContent.JinQiHuiKanItemResp header = response.data.content.refundlist.get(i);
            // Dates are grouped only when equal entries sit next to each other. Trace [A(d1),
            // B(d1), C(d2)]: at 0 a d1 header is inserted and i moves to A; B matches d1; at 3 a
            // d2 header goes before C. The result is [H(d1), A, B, H(d2), C]. size() is read on
            // each pass, so the growing list is walked to its end. A null refundtime throws here.
            if (!header.refundtime.equalsIgnoreCase(tmp)) {
                // The header is a new item whose other fields keep their defaults; only refundtime
                // is set, to the TYPE_HEAD prefix followed by the date.
                header = new JinQiHuiKanResp().new JinQiHuiKanDataResp().new JinQiHuiKanContent().new JinQiHuiKanItemResp();
                tmp = response.data.content.refundlist.get(i).refundtime;
                header.refundtime = "TYPE_HEAD" + tmp;
                response.data.content.refundlist.add(i, header);
                // This increment plus the loop's own moves i past the entry the header was placed
                // in front of.
                ++i;
            }
        }

        this.activity.items.addAll(response.data.content.refundlist);
        this.activity.titleType = response.data.content.titletype;
        this.activity.diffDays = response.data.content.diffdays;
        this.activity.totalOrders = response.data.content.totalorders;
        this.activity.totalMoney = response.data.content.totalmoney;
        SpannableString text;
        // titletype "1" and "2" select the two sentence forms; any other value, null included,
        // shows the no-refund text.
        if ("1".equalsIgnoreCase(this.activity.titleType)) {
            tmp = "您在近30天有" + this.activity.totalOrders + "笔回款,回款金额" + this.activity.totalMoney + "元";
            text = new SpannableString(tmp);
            // Span offsets come from the text lengths. With totalorders "3", the prefix is 7
            // characters long, so "3" is colored from 7 to 8.
            // totalOrders and totalMoney must be non-null.
            text.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_ff8604)), "您在近30天有".length(), "您在近30天有".length() + this.activity.totalOrders.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_ff8604)), ("您在近30天有" + this.activity.totalOrders + "笔回款,回款金额").length(), ("您在近30天有" + this.activity.totalOrders + "笔回款,回款金额").length() + this.activity.totalMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.activity.headerText.setText(text);
        } else if ("2".equalsIgnoreCase(this.activity.titleType)) {
            tmp = "您最近的回款在30天后,回款金额" + this.activity.totalMoney + "元";
            text = new SpannableString(tmp);
            text.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_ff8604)), "您最近的回款在30天后,回款金额".length(), ("你最近的回款在30天后," + "回款金额").length() + this.activity.totalMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.activity.headerText.setText(text);
        } else {
            this.activity.headerText.setText("没有回款计划");
        }

        this.activity.listView.setAdapter(this.activity.adapter);
        if (this.activity.items.size() == 0) {
            this.activity.listView.setEmptyView(this.activity.emptyLayout);
            this.activity.emptyImage.setVisibility(View.GONE);
            this.activity.emptyText.setText("暂无数据");
        }

        this.activity.ptrFrame.refreshComplete();
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {
        if (this.activity.items.size() == 0) {
            this.activity.listView.setEmptyView(this.activity.emptyLayout);
        }

        this.activity.ptrFrame.refreshComplete();
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToast(this.activity, content);
        this.activity.ptrFrame.refreshComplete();
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleResponse(statusCode, headers, (JinQiHuiKanResp) response);
    }
}
