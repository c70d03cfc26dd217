/*
 * Lists the user's coupons with pull-to-refresh and automatic load-more paging, plus an exchange
 * overlay for redeeming a code with a verification code. Paging state is pageIndex and
 * isLoadingMore: refresh resets to page 1, loadMore moves to the next page, and both call
 * loadCoupons with a CouponListCallback. Order matters: onAttach stores the activity, onCreate
 * builds the list, adapter and loading dialog, onCreateView wires the views, and onActivityCreated
 * starts the first load. The handlers, listeners and callbacks built here get the fragment and can
 * reach its package-visible fields.
 */
package com.zalredor.wcg.ui.membercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.CouponExchangeResp;
import com.zalredor.wcg.net.response.membercenter.CouponResp;
import com.zalredor.wcg.net.response.membercenter.CouponVeriCodeResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.membercenter.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Coupon list page with pull to refresh and load more.
 */
public class CouponFragment extends BaseFragement implements AdapterView.OnItemClickListener {

    RelativeLayout exchangeRootLayout;

    /* exchange overlay and its animation */
    LinearLayout exchangeContentLayout;
    ImageView veriCodeImage;
    Animation exchangeShowAnim;
    Animation exchangeHideAnim;

    /* exchange area */
    EditText exchangeCodeEdit;
    EditText verifyCodeEdit;
    Button exchangeButton;
    Button cancelButton;
    /**
     * Sent with the exchange request as exchangeuuid; this class reads it but never assigns it.
     */
    String exchangeUuid;
    String veriCodeUrl;

    /* exchange popup button */
    private Button exchangePopButton;

    /* list view */
    ListView listView;

    /* load more container */
    LoadMoreListViewContainer loadMoreContainer;

    /* empty view */
    LinearLayout emptyLayout;
    ImageView emptyIv;
    TextView emptyTv;

    /* data list */
    List<CouponResp.CouponDataResp.CouponItemResp> couponList;

    /* the header view*/
    private View headerView;
    TextView ruleContentTv;

    private TextView ruleTv;

    RelativeLayout emptyRootLayout;

    /* the adapter for ListView */
    CouponAdapter couponAdapter;

    /* pull list view */
    PtrClassicFrameLayout ptrFrame;

    Animation slideInAnim;
    Animation slideOutAnim;

    // current page index
    int pageIndex;

    /**
     * Set in onAttach and used as the context for every request, inflation and toast, so those
     * calls need the fragment to be attached.
     */
    Activity activity;

    // is loading more coupons
    boolean isLoadingMore;

    /**
     * provide a new instance to initialize the fragment
     * @return the new fragment
     */
    public static CouponFragment newInstance(){
        return new CouponFragment();
    }

    /**
     * play the exchange overlay slide-down animation
     */
    final void startExchangeHideAnimation(){
        // The animation is loaded again on each call; the cast requires the resource's root to be
        // an animation set, or a ClassCastException follows.
        exchangeHideAnim = (AnimationSet)AnimationUtils.loadAnimation(activity, R.anim.anim_coupon_rule_down);
        // Clears any running overlay animation first, so the hide animation replaces it instead of
        // competing with it.
        exchangeContentLayout.clearAnimation();
        exchangeContentLayout.setAnimation(exchangeHideAnim);
        // The listener is set before start, so CouponAnimationEndListener sees the end of this
        // run.
        exchangeHideAnim.setAnimationListener(new CouponAnimationEndListener(this));
        exchangeHideAnim.start();
    }

    /**
     * add use rule header
     */
    void addRuleHeader() {
        headerView = activity.getLayoutInflater().inflate(R.layout.item_coupon_header, null);
        ruleTv = (TextView) headerView.findViewById(R.id.item_tv_rule);
        ruleTv.setOnClickListener(new CouponUseRuleClickListener(this));
        // Added with isSelectable false, so taps on the rule header produce no item click; the tap
        // goes to ruleTv's own listener.
        listView.addHeaderView(headerView, null, false);
    }

    /**
     * load coupons
     */
    private void loadCoupons() {
        // request
        RequestParams params = new RequestParams();
        // Sent as a string: "1" after refresh, then "2" and "3" after two load-mores.
        params.put("pageindex", String.valueOf(pageIndex));
        MemberCenterRequests.getCoupons(activity, params, new CouponListCallback(this, CouponResp.class));
    }

    /**
     * load veri code
     */
    final void loadVeriCode() {
        // request
        RequestParams params = new RequestParams();
        // Sent with empty params; the reply goes to CouponVeriCodeCallback.
        MemberCenterRequests.getCouponVeriCode(activity, params, new CouponVeriCodeCallback(this, CouponVeriCodeResp.class));
    }

    /**
     * submit exchange
     */
    final void exchangeCoupon() {
        String exchangeCode = exchangeCodeEdit.getText().toString().trim();
        String verifyCode = verifyCodeEdit.getText().toString().trim();

        // The exchange code is checked before the verification code; the loading dialog appears
        // only when both are present.
        if (TextUtils.isEmpty(exchangeCode)) {
            ToastUtils.showToast(activity, "\u8bf7\u8f93\u5165\u60a8\u7684\u5151\u6362\u7801");
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(activity, "\u8bf7\u8f93\u5165\u60a8\u7684\u9a8c\u8bc1\u7801");
        } else {
            // Shown through the base class's static instance before the request, so the user sees
            // progress until whatever code handles the reply.
            BaseFragmentActivity.instance.showLoadingDialog();

            RequestParams params = new RequestParams();
            params.put("exchangecode", exchangeCode);
            params.put("verifycode", verifyCode);
            params.put("exchangeuuid", exchangeUuid);
            MemberCenterRequests.exchangeCoupon(activity, params, new CouponExchangeCallback(this, CouponExchangeResp.class));
        }
    }

    /**
     * pull down to refresh and reset page
     */
    public void refresh() {
        // A refresh is marked as not a load-more, so the page that comes back is a first page.
        isLoadingMore = false;

        // Any refresh starts over at page 1, whatever pages were loaded before.
        pageIndex = 1;
        loadCoupons();
    }

    /**
     * load more and increase page index
     */
    public void loadMore() {
        // Marked as a load-more before the request goes out.
        isLoadingMore = true;

        // The increment happens before the request, so pageIndex already names the page being
        // fetched: from 1, a load-more asks for 2.
        pageIndex++;
        loadCoupons();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First load happens here because onActivityCreated runs after onCreateView, when the list
        // views exist. It starts at page 1, as a refresh does.
        refresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept before onCreate runs, because onCreate builds the adapter with this activity.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once; the adapter wraps this same list object, so the list and the adapter share
        // one set of items.
        couponList = new ArrayList<CouponResp.CouponDataResp.CouponItemResp>();
        couponAdapter = new CouponAdapter(activity, couponList);

        // Shown before any view exists; nothing in this class dismisses it.
        BaseFragmentActivity.instance.showLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView_coupon);
        listView.setOnItemClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
        emptyTv = (TextView) rootView.findViewById(R.id.empty_tv);
        emptyIv = (ImageView) rootView.findViewById(R.id.empty_iv);

        // pull down to refresh
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.list_view_ptr_frame);
        // The refresh header stays visible for at least 1000 ms, even when the reply comes sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new CouponPtrHandler(this));

        View separater = new View(activity);
        // A 2 dp spacer, for example 6 px at density 3.0; it is added before addRuleHeader runs,
        // so it sits above the rule header.
        separater.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DensityUtils.dpToPx(activity, 2)));
        listView.addHeaderView(separater);

        // pull up to load more
        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        // Auto load-more lets the container call CouponLoadMoreHandler on its own when the list is
        // scrolled to its end.
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new CouponLoadMoreHandler(this));

        exchangePopButton = (Button) rootView.findViewById(R.id.btn_exchange_pop);
        exchangePopButton.setOnClickListener(new CouponExchangeClickListener(this));

        // Runs after the spacer header is added, which places the rule header second.
        addRuleHeader();

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
