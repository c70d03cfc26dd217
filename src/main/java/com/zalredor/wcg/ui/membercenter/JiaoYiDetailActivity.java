/*
 * Shows the user's transaction details as a list with pull-to-refresh, automatic paging and a
 * filter panel of transaction types that slides down from the top. onCreate wires the views and
 * then sends two requests: page 1 of the details, and the type list whose buttons buildTypeButtons
 * lays out in a grid of three per row. Every detail request reads the fields pageIndex and actType
 * through requestDetail, so refresh and loadMore only change the paging state and resend.
 * showTypeFilter and hideTypeFilter move the panel by slideDistance, which buildTypeButtons must
 * compute first.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.JiaoYiDetailResp;
import com.zalredor.wcg.net.response.membercenter.JiaoYiTypeResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.adapter.TransactionDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class JiaoYiDetailActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener {
	TitleView titleView;

	/** 列表 */
	ListView listView;
	LinearLayout emptyLayout;
	TextView emptyText;
	ImageView emptyImage;
	LinearLayout bgLayout;
	LinearLayout typeContainer;
	private RelativeLayout typeBg;

	/**
	 * Rows for the adapter; the list is created empty in onCreate and handed to the adapter there.
	 */
	List<JiaoYiDetailResp.JiaoYiDetaiDataResp.JiaoYiDetaiContentResp.JiaoYiDetaiItemResp> detailItems;
	List<JiaoYiTypeResp.JiaoYiTypeDataResp.JiaoYiTypeItemResp> typeItems = new ArrayList<>();
	List<Button> typeButtons = new ArrayList<>();
	TransactionDetailAdapter adapter;
	/**
	 * 1-based page number sent as pageindex; refresh resets it to 1 and loadMore raises it before
	 * each request.
	 */
	int pageIndex;
	/**
	 * True when the pending request comes from loadMore, false after refresh.
	 */
	boolean loadingMore;
	View headerView;

	in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;

	/** 活动类型 */
	String actType = "0";
	String title = "交易明细";

	private void initViews() {
		// TitleBar
		titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_jiao_yi_detail));
		titleView.setLeftButtonImg(R.drawable.btn_back);
		titleView.setLeftButtonListener(new TransactionDetailClickListener(this));

		// The right button doubles as the panel toggle; showTypeFilter and hideTypeFilter switch
		// its label between 筛选 and 收起.
		titleView.setRightButtonText("筛选", getResources().getColor(R.color.progress4));
		titleView
				.setRightButtonListener(new JiaoYiDetailToggleListener(this));

		listView = (ListView) findViewById(R.id.listView_detail);
		listView.setOnItemClickListener(this);

		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);

		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		emptyText = (TextView) findViewById(R.id.empty_tv);
		emptyImage = (ImageView) findViewById(R.id.empty_iv);

		ptrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) findViewById(R.id.list_view_ptr_frame);
		// Keeps the refresh header visible for at least 1000 ms even when the response arrives
		// sooner.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPtrHandler(new JiaoYiDetailRefreshHandler(this));

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setAutoLoadMore(true);
		loadMoreContainer.setLoadMoreHandler(new JiaoYiDetailLoadMoreListener(this));

		// The dimmed background and the type panel both start GONE and are only moved and faded by
		// the filter animations.
		bgLayout = (LinearLayout) findViewById(R.id.layout_bg);
		bgLayout.setVisibility(View.GONE);

		typeContainer = (LinearLayout) findViewById(R.id.layout_type_container);
		typeContainer.setVisibility(View.GONE);

		typeBg = (RelativeLayout)findViewById(R.id.layout_type_bg);

		// Inflated once and reused by showTotals, which adds it to the list or removes it.
		headerView = getLayoutInflater().inflate(R.layout.item_jiaoyi_detail_header, null);

	}

	/** 筛选面板滑动距离 */
	float slideDistance;

	/**
	 * Slides the panel from -slideDistance down to 0 and fades the background from 0 to 0.5 alpha,
	 * both over 500 ms. filterOpen is set at once, before the animations end, and if slideDistance
	 * is still 0 the panel does not move.
	 */
	final void showTypeFilter(){
		TranslateAnimation inAnimation = new TranslateAnimation(0, 0,
				-slideDistance, 0);
		inAnimation.setDuration(500);
		typeContainer.startAnimation(inAnimation);
		inAnimation.setAnimationListener(new TypeFilterShowTranslateListener(this));

		AlphaAnimation showAnimation = new AlphaAnimation(0, 0.5f);
		showAnimation.setDuration(500);
		bgLayout.startAnimation(showAnimation);
		showAnimation.setAnimationListener(new TypeFilterShowAlphaListener(this));

		filterOpen = true;
		titleView.setRightButtonText("收起", getResources().getColor(R.color.progress4));
	}

	/**
	 * Reverse of showTypeFilter: the panel moves up to -slideDistance while the background fades
	 * from 0.5 to 0.
	 */
	final void hideTypeFilter(){
		TranslateAnimation outAnimation = new TranslateAnimation(0, 0, 0,
				-slideDistance);
		outAnimation.setDuration(500);
		typeContainer.startAnimation(outAnimation);
		outAnimation
				.setAnimationListener(new TypeFilterHideTranslateListener(this));

		AlphaAnimation hideAnimation = new AlphaAnimation(0.5f, 0);
		hideAnimation.setDuration(500);
		bgLayout.startAnimation(hideAnimation);
		hideAnimation.setAnimationListener(new AnimationHideListener(this));

		filterOpen = false;
		titleView.setRightButtonText("筛选", getResources().getColor(R.color.progress4));
	}

	/**
	 * Guards buildTypeButtons so the grid is added to typeBg only once.
	 */
	boolean typeButtonsBuilt = false;
	/**
	 * Whether the panel is shown; it changes when an animation starts, not when it ends.
	 */
	boolean filterOpen = false;

	/**
	 * Builds one button per type in rows of three, styles the first as selected, and sets
	 * slideDistance to the grid height. Later calls skip the build but still rebind the click
	 * listeners.
	 */
	final void buildTypeButtons(){
		if(!typeButtonsBuilt){
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int btnPaddingLeft = (int) DensityUtils.spToPx(getResources(), 25);
			int btnPaddingTop = (int) DensityUtils.spToPx(getResources(), 25);
			int btnMarginTop = (int) DensityUtils.spToPx(getResources(), 10);

			int btnHeight = (int) DensityUtils.spToPx(getResources(), 35);
			int btnWidth = (int) DensityUtils.spToPx(getResources(), 83);

			int count = typeItems.size();
			int rowCount = 0;
			// Rounds up: 7 types give 7/3 + 1 = 3 rows, and 6 types give 2.
			if(count % 3 == 0)
				rowCount = count / 3;
			else
				rowCount = count / 3 + 1;
			// Top and bottom padding plus the rows and the gaps between them; if each size comes
			// out as its sp number in pixels, 3 rows give 50 + 105 + 20 = 175.
			int containerHeight = btnPaddingTop * 2 + btnHeight * rowCount + btnMarginTop * (rowCount - 1);
			slideDistance = containerHeight;

			if(count > 0){
				Button[] buttons = new Button[count];
				for(int i = 0; i < count; i++){
					JiaoYiTypeResp.JiaoYiTypeDataResp.JiaoYiTypeItemResp item = typeItems.get(i);

					int row = i / 3;
					int column = i % 3;

					buttons[i] = new Button(this);
					// The button's tag holds the type's id and its text holds the type's name.
					buttons[i].setTag(item.id);
					buttons[i].setText(item.name);
					// Index 0 gets the selected colour and shape, so the first type in the reply
					// looks chosen before any click.
					buttons[i].setTextColor(getResources().getColor(i==0?R.color.white:R.color.textview_tip));
					buttons[i].setTextSize(12);
					buttons[i].setBackgroundResource(i==0?R.drawable.action_type_shape_on:R.drawable.action_type_shape_off);

					RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(btnWidth,btnHeight);
					// Column 0 starts at the left padding, and each later column adds one button
					// width plus 10/21 of the spare width. With a 360 px screen, 25 px padding and
					// 83 px buttons, the spare width is 360 - 249 - 50 = 61, so the columns start
					// at 25, 137 and 249.
					btnParams.leftMargin = btnPaddingLeft + btnWidth * column + column * (screenWidth - btnWidth * 3 - btnPaddingLeft * 2) * 10 / 21;
					// Each row sits one button height plus a 10 sp gap below the one before it.
					btnParams.topMargin = btnPaddingTop + btnHeight * row + btnMarginTop * row;

					typeBg.addView(buttons[i], btnParams);

					typeButtons.add(buttons[i]);
				}
			}
			typeButtonsBuilt = true;
		}
		// Runs on every call, so the buttons get fresh JiaoYiTypeTabClickListener instances even
		// after the grid exists.
		bindTypeButtonClicks();
	}

	private void bindTypeButtonClicks(){
		if(typeButtons.size() > 0){
			for (int i = 0; i < typeButtons.size(); i++) {
				typeButtons.get(i).setOnClickListener(new JiaoYiTypeTabClickListener(this));
			}
		}
	}

	/**
	 * Reads pageIndex and actType as they stand, so callers must set them before calling.
	 */
	final void requestDetail(){
		RequestParams params = new RequestParams();
		params.put("pageindex", String.valueOf(pageIndex));
		params.put("acttype", actType);
		MemberCenterRequests.getTransactionDetail(this, params,
				new JiaoYiDetailListCallback(this, JiaoYiDetailResp.class));
	}

	private void requestTypes(){
		RequestParams params = new RequestParams();
		MemberCenterRequests.getTransactionType(this, params,
				new JiaoYiTypeCallback(this, JiaoYiTypeResp.class));
	}

	final void finishToMain(){
		// Assumes the bottom activity on the stack is a MainActivity; any other type makes this
		// cast throw ClassCastException.
		MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
		mainActivity.switchTab(2, 0);
		closeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiao_yi_detail);
		registerActivity(this);

		initViews();
		// Set after initViews but before the first request, so the first request asks for page 1.
		pageIndex = 1;

		detailItems = new ArrayList<>();
		adapter = new TransactionDetailAdapter(this, detailItems);
		// The loading dialog is shown through the shared static instance before either request is
		// sent.
		BaseFragmentActivity.instance.showLoadingDialog();
		requestDetail();
		// The type list is requested right after page 1 of the details, and the replies may arrive
		// in either order.
		requestTypes();
	}

	/**
	 * Starts over from page 1 with the current actType.
	 */
	public void refresh(){
		loadingMore = false;
		pageIndex = 1;
		requestDetail();
	}

	/**
	 * pageIndex goes up before the request, so two loadMore calls after a refresh ask for pages 2
	 * and then 3.
	 */
	public void loadMore(){
		loadingMore = true;
		pageIndex++;
		requestDetail();
	}

	/**空点击*/
	public void blockClick(View btn){

	}

	/** 隐藏类别筛选 */
	public void hideActionTYpe(View view) {
		hideTypeFilter();
	}

	/**
	 * Shows the totals header only when the money total, parsed as a double, and the count are
	 * both above zero, and removes it otherwise. A totalMoney that is not a number makes
	 * Double.valueOf throw NumberFormatException.
	 */
	void showTotals(JiaoYiDetailResp resp){
		if (Double.valueOf(resp.data.content.totalMoney) > 0
				&& resp.data.content.totalNum > 0) {
			// Added as not selectable, so taps on it are not reported as item clicks.
			listView.addHeaderView(headerView, null, false);
			TextView totalMoney = (TextView) headerView
					.findViewById(R.id.tv_total_monye);
			TextView totalNum = (TextView) headerView
					.findViewById(R.id.tv_total_num);

			String text = "金额总计 " + resp.data.content.totalMoney + " 元";
			String spanText = resp.data.content.totalMoney;
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			ForegroundColorSpan span = new ForegroundColorSpan(getResources()
					.getColor(R.color.color_6a6969));
			// Offset 5 is the length of the prefix "金额总计 " (four characters and a space); an
			// amount of "120.50" is coloured from 5 to 11.
			ssb.setSpan(span, 5, 5 + spanText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalMoney.setText(ssb);

			String numText = "笔数 " + String.valueOf(resp.data.content.totalNum)
					+ " 笔";
			String numSpanText = String.valueOf(resp.data.content.totalNum);
			SpannableStringBuilder numSsb = new SpannableStringBuilder(numText);
			ForegroundColorSpan numSpan = new ForegroundColorSpan(getResources()
					.getColor(R.color.color_6a6969));
			// Offset 3 skips the prefix "笔数 "; a count of 12 is coloured from 3 to 5.
			numSsb.setSpan(numSpan, 3,
					3 + numSpanText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalNum.setText(numSsb);

		} else {
			listView.removeHeaderView(headerView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}

	/**按键*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled here, and it leaves through finishToMain;
		// repeats from a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishToMain();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
