/*
 * Lists the buy orders of one transferred credit. onCreate reads credit_id from the intent, sets
 * up the XListView with pull-to-load turned off, and requests the orders at once. A pull-down
 * calls onRefresh, which sends the same request again, and each response goes to a
 * CreditOrderCallback built with this activity.
 */
package com.zalredor.wcg.ui.financial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.libs.xlistview.XListView;
import com.zalredor.wcg.libs.xlistview.XListViewListener;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.CreditOrderResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.financial.adapter.CreditOrderAdapter;

/**
 * 转让记录: the buy orders of one transferred credit. Pull down to reload.
 */
public class CreditOrderActivity extends BaseFragmentActivity implements XListViewListener {
    XListView listView;
    View headerView;
    View emptyView;
    CreditOrderAdapter adapter;
    CreditOrderResp orderResp;
    private String creditId;

    /**
     * Adds the column titles above the orders, laid out like an order row.
     */
    void addHeaderView() {
        // Inflated without a parent, reusing the order-row layout so the titles line up with the
        // order columns.
        headerView = getLayoutInflater().inflate(R.layout.item_credit_order_item, null);
        ((TextView) headerView.findViewById(R.id.item_tv_pepole)).setText("投资人");
        ((TextView) headerView.findViewById(R.id.item_tv_date)).setText("购买时间");
        ((TextView) headerView.findViewById(R.id.item_tv_money)).setText("购买金额");
        // Added as not selectable, so the title row is not a click target.
        listView.addHeaderView(headerView, null, false);
    }

    private void loadOrders() {
        RequestParams params = new RequestParams();
        // The id read in onCreate goes out under creditid.
        params.put("creditid", creditId);
        FinancialRequests.getCreditOrder(this, params, new CreditOrderCallback(this, CreditOrderResp.class));
    }

    @Override
    public void onRefresh() {
        loadOrders();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_order);
        registerActivity(this);
        // Read before loadOrders runs at the end of onCreate, because the request sends it.
        creditId = getIntent().getStringExtra("credit_id");
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText("转让记录");
        titleView.setLeftButtonImg(R.drawable.btn_back);
        listView = (XListView) findViewById(R.id.listView_credit);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setFooterDividersEnabled(false);
        emptyView = findViewById(R.id.empty);
        loadOrders();
    }
}
