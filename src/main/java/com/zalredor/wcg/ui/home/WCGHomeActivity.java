/*
 * Home-screen fragment showing a banner slider, a deal list and, for logged-in users, an income
 * panel with an animated beat-others percentage. onActivityCreated first rebuilds the banner and
 * deals from the cached "homedata" JSON. It then requests fresh home data and, when logged in,
 * income data; pull-to-refresh repeats both requests. Banner taps open HomeWebViewActivity, deal
 * taps open the deal detail page, and a result with request code 10 opens the sign page. Views and
 * data live in package fields shared with the helper listeners, callbacks and runnables.
 */
package com.zalredor.wcg.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;
import com.zalredor.wcg.libs.xlistview.XListView;
import com.zalredor.wcg.libs.xlistview.XListViewListener;
import com.zalredor.wcg.net.api.HomeRequests;
import com.zalredor.wcg.net.response.financial.DealListResp.DealListDataResp.DealListContentResp.DealListItemResp;
import com.zalredor.wcg.net.response.home.HomeInfoResp;
import com.zalredor.wcg.net.response.home.HomeInfoResp.HomeInfoDataResp.HomeInfoContentResp.HomeInfoPicListResp;
import com.zalredor.wcg.net.response.home.ShouYiInfoResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.InterpolatedAnimation;
import com.zalredor.wcg.tools.JianJuTextView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.financial.adapter.DealListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WCGHomeActivity extends BaseFragement implements AdapterView.OnItemClickListener,
        BaseSliderView.OnSliderClickListener, XListViewListener {

    TitleView titleView;
    RelativeLayout mainLayout;
    LinearLayout contentLayout;
    View shouyiView;
    RelativeLayout shouyiLayout;
    TextView yesterdayIncomeView;
    TextView totalIncomeView;
    JianJuTextView percentView;
    TextView tipView;
    XListView dealListView;
    LinearLayout emptyView;
    Animation showAnimation;
    Animation hideAnimation;
    /**
     * onActivityCreated fills this list from cached home data, and onItemClick reads deals from it
     * by list position.
     */
    List<DealListItemResp> dealList;
    DealListAdapter dealAdapter;
    View headerView;
    /**
     * Passed as the "sign" extra when openSignPage starts QiandaoWebViewActivity.
     */
    String signData;
    /**
     * Holds the latest successful income answer, set by ShouyiInfoCallback; updateShouyiView does
     * nothing while it is null.
     */
    ShouYiInfoResp shouyiInfo;

    /**
     * Inflates a new header on every call: one text slide per picture entry, or a hidden slider
     * when there are none. The header is then added to the deal list.
     */
    final void addBannerHeader(HomeInfoResp resp, boolean isfromCache) {
        HomeInfoPicListResp picListResp;

        headerView = getActivity().getLayoutInflater().inflate(
                R.layout.item_home_unlogin_header, null);
        SliderLayout sliderLayout = (SliderLayout) headerView.findViewById(R.id.slider);

        // With an empty picture list the slider is hidden, but the header is still added below.
        if (resp.data.content.picList.size() <= 0) {
            sliderLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < resp.data.content.picList.size(); i++) {
                picListResp = resp.data.content.picList.get(i);
                TextSliderView sliderView = new TextSliderView(getActivity());
                sliderView.description(picListResp.title).image(picListResp.img_url)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                // the slider library starts a view without a bundle
                sliderView.bundle(new Bundle());
                // The page URL and title travel in the slide's bundle so that onSliderClick can
                // read them back.
                sliderView.getBundle().putString("page_url", picListResp.page_url);
                sliderView.getBundle().putString("page_title", picListResp.title);
                sliderLayout.addSlider(sliderView);
            }

            // Transformer, centred indicator, description animation and a 5000 ms interval are set
            // only when at least one slide exists.
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout
                    .setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setCustomAnimation(new DescriptionAnimation());
            sliderLayout.setDuration(5000);
        }

        // The header is added as non-selectable with no data object; onItemClick offsets positions
        // to account for the header rows.
        dealListView.addHeaderView(headerView, null, false);
    }

    /**
     * Fills the income panel from shouyiInfo. It looks up the panel's views, shows yesterday's
     * income and total income, picks a tip by percentage band and animates the percentage from 0
     * over one second.
     */
    final void updateShouyiView() {
        if (shouyiInfo != null) {
            percentView = (JianJuTextView) shouyiLayout.findViewById(R.id.item_tv_percent);
            yesterdayIncomeView = (TextView) shouyiLayout
                    .findViewById(R.id.tv_yesterday_sy);
            totalIncomeView = (TextView) shouyiLayout.findViewById(R.id.tv_total_sy);
            tipView = (TextView) shouyiLayout.findViewById(R.id.tv_tip);

            // overcomePercent must be an integer string here; Integer.parseInt throws
            // NumberFormatException on text like "12.5" or an empty string.
            int curPercent = Integer.parseInt(shouyiInfo.data.content.overcomePercent);

            String yesterdayIncome = shouyiInfo.data.content.yesterdayincome;
            // Example: "123.45" has its last dot at index 3, so the 15 sp span covers characters 4
            // to 6, the "45".
            int dotPosition = yesterdayIncome.lastIndexOf(".");
            if (dotPosition >= 0) {
                SpannableStringBuilder spanner = new SpannableStringBuilder(yesterdayIncome);
                spanner.setSpan(
                        new AbsoluteSizeSpan((int) DensityUtils.spToPx(getActivity()
                                .getResources(), 15)), dotPosition + 1,
                        yesterdayIncome.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                yesterdayIncomeView.setText(spanner);
            } else {
                yesterdayIncomeView.setText(yesterdayIncome);
            }

            totalIncomeView.setText(shouyiInfo.data.content.totalincome);

            // The bands are checked in order by upper bound: 0 or less, 10, 35, 60, 79, 95, 98,
            // then anything higher. For example, 50 takes the 36 to 60 message and 80 takes the 80
            // to 95 message.
            if (curPercent <= 0) {
                tipView.setText("你不理财，财不理你，财富积累要从点滴做起哦~");
            } else if (curPercent <= 10) {
                tipView.setText("您的收益打败了" + shouyiInfo.data.content.overcomePercent
                        + "%的谷东，敢多投点嘛？");
            } else if (curPercent <= 35) {
                tipView.setText("您的收益打败了" + shouyiInfo.data.content.overcomePercent
                        + "%的谷东，继续努力哦~");
            } else if (curPercent <= 60) {
                tipView.setText("您的收益打败了" + shouyiInfo.data.content.overcomePercent
                        + "%的谷东，哎哟不错哦~");
            } else if (curPercent <= 79) {
                tipView.setText("您的收益打败了" + shouyiInfo.data.content.overcomePercent
                        + "%的谷东，小资水平哦~");
            } else if (curPercent <= 95) {
                tipView.setText("您的收益打败了" + shouyiInfo.data.content.overcomePercent
                        + "%的谷东，已经奔小康啦~");
            } else if (curPercent <= 98) {
                tipView.setText("您的收益打败了" + shouyiInfo.data.content.overcomePercent
                        + "%的谷东，土豪你好~");
            } else {
                tipView.setText("您的收益打败了" + shouyiInfo.data.content.overcomePercent
                        + "%的谷东，土豪做朋友吧~");
            }
            // Resets the text before either the animation or the fixed text below replaces it.
            percentView.setText("0");
            // Runs from 0 to the percentage as a float; PercentTextUpdater writes each
            // intermediate value into percentView.
            InterpolatedAnimation anim = new InterpolatedAnimation(0,
                    Float.parseFloat(shouyiInfo.data.content.overcomePercent),
                    new PercentTextUpdater(this));
            anim.setDuration(1000);
            // fillAfter keeps the animation's end state once the 1000 ms run finishes.
            anim.setFillAfter(true);
            // A percentage of 0 or less skips the animation and is shown with a leading zero, so 0
            // displays as "00".
            if (Integer.parseInt(shouyiInfo.data.content.overcomePercent) <= 0) {
                percentView.setText("0"
                        + shouyiInfo.data.content.overcomePercent);
            } else {
                // Posting through the view runs AnimationStarter on the UI thread after the
                // current work there finishes.
                percentView.post(new AnimationStarter(this, anim));
            }

        }
    }

    /**
     * Starts the sign page and passes signData, whatever it holds, as the "sign" extra.
     */
    final void openSignPage() {
        Intent intent = new Intent(getActivity(), QiandaoWebViewActivity.class);
        intent.putExtra("sign", signData);
        startActivity(intent);
    }

    /**
     * Reads back the URL and title that addBannerHeader stored in the slide's bundle and opens
     * them in HomeWebViewActivity.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HomeWebViewActivity.class);
        intent.putExtra("homepic_url", (String) slider.getBundle().get("page_url"));
        intent.putExtra("homepic_title", (String) slider.getBundle().get("page_title"));
        getActivity().startActivity(intent);
    }

    /**
     * Pull-to-refresh reloads the home data, and reloads the income data only for logged-in users.
     */
    @Override
    public void onRefresh() {
        requestHomeData();
        if (UserDbManager.getInstance().isLoggedIn()) {
            requestShouyiData();
        }
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * For logged-in users it inflates the income panel, wires the panel's click handler and shows
     * the income button on the right of the title bar. Otherwise that button is hidden. mainLayout
     * is looked up in the hosting activity's view tree, not in this fragment's view.
     */
    public void initShouyiSection() {
        if (UserDbManager.getInstance().isLoggedIn()) {
            mainLayout = (RelativeLayout) getActivity().findViewById(
                    R.id.main_layout);

            shouyiView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.view_index_shouyi, null);

            shouyiLayout = (RelativeLayout) shouyiView.findViewById(R.id.index_shouyi_layout);
            shouyiLayout.setOnClickListener(new CouponRuleDownClickListener(this));
            contentLayout = (LinearLayout) shouyiView.findViewById(R.id.content_layout);

            titleView.setRightButtonImg(R.drawable.right_icon_my_shouyi);
            titleView.setRightButtonListener(new CouponRuleUpClickListener(this));
        } else {
            titleView.hideRightButton();
        }
    }

    /**
     * Sends an empty parameter set; each call builds a new HomeInfoCallback for the answer.
     */
    public void requestHomeData() {
        RequestParams params = new RequestParams();
        HomeRequests.getHomeInfo(getActivity(), params, new HomeInfoCallback(this,
                HomeInfoResp.class));
    }

    /**
     * Sends an empty parameter set; the answer is parsed as ShouYiInfoResp and handled by
     * ShouyiInfoCallback.
     */
    public void requestShouyiData() {
        RequestParams params = new RequestParams();
        HomeRequests.getShouYiInfo(getActivity(), params, new ShouyiInfoCallback(this,
                ShouYiInfoResp.class));
    }

    /**
     * Cached home data, if any, is shown at once; fresh home data is always requested afterwards,
     * and income data only when logged in.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty default marks a missing cache, in which case nothing is shown from cache.
        String homeData = PreferenceUtils.getString(getActivity(), "homedata", "");
        if (!TextUtils.isEmpty(homeData)) {
            Gson gson = new Gson();
            HomeInfoResp resp = gson.fromJson(homeData, HomeInfoResp.class);
            addBannerHeader(resp, true);

            // The sign button in the title bar appears only when the cached data carries a
            // non-empty signurl.
            if (TextUtils.isEmpty(resp.data.content.signurl)) {
                titleView.hideLeftButton();
            } else {
                titleView.showLeftButton();
            }

            // Each call creates a new list filled from the cached deals and wraps it in a new
            // adapter.
            dealList = new ArrayList<DealListItemResp>();
            dealList.addAll(resp.data.content.deallist);

            dealAdapter = new DealListAdapter(dealList, getActivity());
            dealListView.setAdapter(dealAdapter);
            dealAdapter.notifyDataSetChanged();

        }

        requestHomeData();
        if (UserDbManager.getInstance().isLoggedIn()) {
            requestShouyiData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 together with RESULT_OK opens the sign page, after a 100 ms delay.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            new Handler().postDelayed(new OpenSignPageTask(this), 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_wcghome, null);
        // titleView must be found before initShouyiSection runs below, because that method sets or
        // hides the title's right button.
        titleView = (TitleView) view.findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.app_name));
        titleView.setLeftButtonImg(R.drawable.qiandao_txt);
        // Stays hidden until the cached data or the answer carries a signurl.
        titleView.hideLeftButton();
        titleView.setLeftButtonListener(new HomeSignClickListener(this));

        dealListView = (XListView) view.findViewById(R.id.home_listView_deals);
        dealListView.setOnItemClickListener(this);
        dealListView.setFooterDividersEnabled(false);
        dealListView.setHeaderDividersEnabled(false);
        emptyView = (LinearLayout) view.findViewById(R.id.empty);
        emptyView.setOnClickListener(new HomeRefreshClickListener(this));
        // Load-more paging is turned off, so the list refreshes only by pull-to-refresh through
        // onRefresh.
        dealListView.setPullLoadEnable(false);
        dealListView.setXListViewListener(this);

        initShouyiSection();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // An empty deal list ignores taps.
            if (dealList.size() > 0) {
                // the list has two header rows before the first deal
                DealListItemResp dealItem = dealList.get(position - 2);
                String dealId = String.valueOf(dealItem.dealid);
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewDealDetailActivity.class);
                intent.putExtra("deal_id", dealId);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the income button when the fragment resumes while the user is logged out.
        if (!UserDbManager.getInstance().isLoggedIn()) {
            titleView.hideRightButton();
        }
    }

    /**
     * This is a static nested class with a public no-argument constructor, the form Android needs
     * in order to create a BroadcastReceiver itself.
     */
    public static class HomeReloadReceiver extends BroadcastReceiver {
        public HomeReloadReceiver() {
            System.out.println("MyReceiver");
        }

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
