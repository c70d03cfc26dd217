/*
 * Lists the coupons that can be used for one deal, named by the "deal_id" extra, and lets the user
 * pick one. onCreate builds the list and adapter, and loadCoupons then sends the deal id to
 * getAvailableCoupons with an AvlCouponListCallback bound to this activity. A tap marks one coupon
 * as selected and closes the screen. The coupon is returned as the "select_item" extra only when
 * the caller passed a non-empty "result" extra.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.libs.xlistview.XListView;
import com.zalredor.wcg.libs.xlistview.XListViewListener;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.membercenter.AvlCouponResp;
import com.zalredor.wcg.net.response.membercenter.AvlCouponResp.AvlCouponDataResp.AvlCouponItemResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.financial.adapter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */
public class AvlCouponListActivity extends BaseFragmentActivity implements
        AdapterView.OnItemClickListener, XListViewListener {

    List<AvlCouponItemResp> coupons;
    CouponListAdapter adapter;
    XListView listView;

    /**
     * onRefresh and onLoadMore set page and loadingMore before each request: a refresh resets page
     * to 1 and clears loadingMore, while load-more sets loadingMore and advances page.
     */
    int page;
    boolean loadingMore;
    TextView emptyView;
    private String dealId, couponId;
    AvlCouponItemResp selectedCoupon;

    /**
     * Set only when the starting intent carries a non-empty "result" extra; otherwise selecting a
     * coupon closes the screen without calling setResult.
     */
    private boolean returnResult = false;

    /**
     * 选择某张优惠券，并返回
     */
    void selectCoupon(int position) {
        // Clears isSelect on every coupon except the one at position, which becomes
        // selectedCoupon; a position outside the list leaves every coupon unselected and
        // selectedCoupon unchanged.
        for (int i = 0; i < coupons.size(); i++) {
            AvlCouponItemResp coupon = coupons.get(i);
            if (position == i) {
                coupon.isSelect = true;
                selectedCoupon = coupon;
            } else {
                coupon.isSelect = false;
            }
        }

        // The intent names InvestActivity but serves only as result data; it is never started
        // here.
        Intent intent = new Intent(this, InvestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_item", selectedCoupon);
        intent.putExtras(bundle);
        if (returnResult) {
            setResult(RESULT_OK, intent);
        }
        closeActivity(this);
    }

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_avl_coupon_list));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setRightButtonText("不使用", getResources().getColor(R.color.color_9b9b9b));
        titleView.setRightButtonListener(new NoCouponClickListener(this));
        listView = (XListView) findViewById(R.id.listView_coupon);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        emptyView = (TextView) findViewById(R.id.empty);
    }

    /**
     * 可用优惠券列表
     */
    private void loadCoupons() {
        RequestParams params = new RequestParams();
        params.put("dealid", dealId);
        FinancialRequests.getAvailableCoupons(this, params,
                new AvlCouponListCallback(this, AvlCouponResp.class));
    }

    @Override
    public void onRefresh() {
        loadingMore = false;
        page = 1;
        loadCoupons();
        // stopRefresh runs right after loadCoupons returns.
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        page++;
        loadCoupons();
        listView.stopLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avl_coupon_list);
        registerActivity(this);

        Intent intent = getIntent();
        dealId = intent.getStringExtra("deal_id");
        couponId = intent.getStringExtra("couponid");

        String result = intent.getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            returnResult =true;
        }

        // coupons and adapter are created before loadCoupons, so they already exist when the
        // request is sent.
        coupons = new ArrayList<AvlCouponItemResp>();
        adapter = new CouponListAdapter(this, coupons, couponId);
        initViews();
        loadCoupons();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one because list positions count one row ahead of the first coupon: tapping
        // position 1 selects coupons.get(0).
        selectCoupon(position - 1);
    }
}
