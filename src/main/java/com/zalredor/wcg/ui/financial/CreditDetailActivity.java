/*
 * Shows the details of one credit, named by the "credit_id" extra. onCreate builds the list and an
 * inflated header, and loadDetail then calls getCreditDetail with a CreditDetailCallback bound to
 * this activity. showDetail fills that header from a response and adds it to the list. Taps on
 * list positions 2 to 4 open NewDealDetailActivity, the contract web view or CreditOrderActivity,
 * and a RESULT_OK for request code 1 moves on to CreditActivity with the same credit id.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.libs.xlistview.XListView;
import com.zalredor.wcg.libs.xlistview.XListViewListener;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.CreditDetailResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.SaundProgressBar;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.financial.adapter.CreditDetailAdapter;

/**
 * 债权标的详情页面
 */
public class CreditDetailActivity extends BaseFragmentActivity implements
        AdapterView.OnItemClickListener, XListViewListener {
    private TextView emptyView;
    XListView listView;
    View headerView;
    CreditDetailResp detail;
    CreditDetailAdapter adapter;
    Button buyButton;

    SaundProgressBar progressBar;
    String creditId;
    Message message;
    /**
     * showDetail resets progress to 0 right before a new thread runs progressRunnable, which is
     * built with this activity.
     */
    int progress = 0;

    Handler handler = new CreditDetailProgressHandler(this);

    Runnable progressRunnable = new CreditDetailProgressRunnable(this);

    /**
     * Fills the header's title, remaining shares, rate, discount rate, price, duration and end
     * date from resp, restarting the progress bar from 0.
     */
    void showDetail(CreditDetailResp resp) {
        // Any exception while the header is being filled is swallowed, and the values set before
        // it stay. A null headerView skips everything.
        try {
            if (headerView != null) {
                TextView title = (TextView) headerView.findViewById(R.id.item_tv_title);
                TextView progress = (TextView) headerView.findViewById(R.id.item_tv_progress);
                SaundProgressBar pb = (SaundProgressBar) headerView.findViewById(R.id.regularprogressbar);
                TextView rate = (TextView) headerView.findViewById(R.id.item_tv_syl);
                TextView discountRate = (TextView) headerView.findViewById(R.id.item_tv_discount_syl);
                TextView discountPrice = (TextView) headerView.findViewById(R.id.iten_tv_discount_price);
                TextView duration = (TextView) headerView.findViewById(R.id.item_tv_qixian);
                TextView endDate = (TextView) headerView.findViewById(R.id.item_tv_date);
                this.progress = 0;
                Drawable drawable = getResources().getDrawable(R.drawable.progress_indicator);
                drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth() + 5, drawable.getIntrinsicHeight()));
                progressBar.setProgressIndicator(drawable);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                // At a schedule of 100 or more the indicator drawable is removed, after the bar
                // has been reset to 0 and shown.
                if (resp.data.content.schedule >= 100) {
                    progressBar.setProgressIndicator(null);
                }
                // A new thread is started on every showDetail call that reaches this line.
                new Thread(progressRunnable).start();
                title.setText(resp.data.content.title);
                progress.setText("剩余" + resp.data.content.instockshares + "份");
                // The rate is followed by " %", and the span covers exactly those two characters:
                // for syl "8.5" the text is "8.5 %", and indices 3 to 5 are drawn at 11sp.
                SpannableStringBuilder builder = new SpannableStringBuilder(resp.data.content.syl + " %");
                AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) (DensityUtils.spToPx(getResources(), 11.0F)));
                builder.setSpan(span, resp.data.content.syl.length(), resp.data.content.syl.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                rate.setText(builder);
                discountRate.setText(resp.data.content.discountrate + "%");
                discountPrice.setText(resp.data.content.price + "元");
                duration.setText(resp.data.content.qixian + "天");
                endDate.setText(resp.data.content.dealenddate);
                // The header is added with isSelectable false and no data object, so its row
                // cannot be clicked; this runs on each showDetail call that gets this far.
                listView.addHeaderView(headerView, null, false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_credit_detail));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        listView = (XListView) findViewById(R.id.listView_credit);
        // Load-more is disabled, which leaves onLoadMore empty; pull-to-refresh calls loadDetail
        // again.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        emptyView = (TextView) findViewById(R.id.empty);
        buyButton = (Button) findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(new CreditDetailBuyClickListener(this));
        // The header is inflated without a parent and kept for showDetail, which fills it only
        // while this reference is set.
        headerView = getLayoutInflater().inflate(R.layout.item_creditdetail_header, null);
        progressBar = (SaundProgressBar) headerView.findViewById(R.id.regularprogressbar);
        // The 0 to 100 range lines up with the schedule >= 100 check in showDetail.
        progressBar.setMax(100);
    }

    /**
     * 加载债权详情
     */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        params.put("creditid", creditId);
        FinancialRequests.getCreditDetail(this, params,
                new CreditDetailCallback(CreditDetailActivity.this, CreditDetailResp.class));
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK continues to CreditActivity, which gets the same
        // credit id under "credit_id".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("credit_id", creditId);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_detail);
        registerActivity(this);
        // creditId is read before loadDetail sends it as "creditid".
        creditId = getIntent().getStringExtra("credit_id");
        initViews();
        loadDetail();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are list positions that count any header rows, so 2, 3 and 4 refer to fixed
        // rows; any other position does nothing.
        if (position == 2) {
            // 原标详情
            Intent intent = new Intent();
            intent.setClass(this, NewDealDetailActivity.class);
            intent.putExtra("deal_id", detail.data.content.deal_id);
            startActivity(intent);
        } else if (position == 3) {
            // 查看合同
            String url = String.format(
                    "%s/huifu/get_credit_hetong_template?clienttype=%s&creditid=%s",
                    ApiUrls.baseUrl, AppConstants.platform, creditId);
            // When the user is logged in, the contract URL also carries the Base64 token as
            // HTTP_WCGAUTH. Unlike the buttons in CreditActivity, this URL has no ctype and uses
            // intro_type 5.
            if (UserDbManager.getInstance().isLoggedIn()) {
                String token = Base64.encodeToString(UserDbManager
                                .getInstance().getUser().token.getBytes(),
                        Base64.NO_WRAP);
                url = String.format(
                        "%s/huifu/get_credit_hetong_template?clienttype=%s&creditid=%s&HTTP_WCGAUTH=%s",
                        ApiUrls.baseUrl, AppConstants.platform, creditId, token);
            }
            Intent intent = new Intent();
            intent.setClass(this, DealIntroduceWebViewActivity.class);
            intent.putExtra("intro_url", url);
            intent.putExtra("intro_type", 5);
            startActivity(intent);
        } else if (position == 4) {
            // 出让日志
            Intent intent = new Intent();
            // Opens CreditOrderActivity with the credit id under the same "credit_id" extra key.
            intent.setClass(this, CreditOrderActivity.class);
            intent.putExtra("credit_id", creditId);
            startActivity(intent);
        }
    }
}
