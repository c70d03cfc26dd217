/*
 * Lists the user's recent repayments in a list with pinned sections, a fixed text header,
 * pull-to-refresh and a load-more footer. onCreate builds the views, creates the item list and its
 * adapter, shows the loading dialog and sends one request with no parameters, and refresh sends
 * the same request again. Tapping a row opens either the deal detail screen or the credit detail
 * screen, depending on the item's order type.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.JinQiHuiKanResp;
import com.zalredor.wcg.tools.PinnedSectionListView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.membercenter.adapter.JinQiHuiKanAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期回款
 */
public class JinQiHuiKuanActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener {

	PinnedSectionListView listView;
	LinearLayout emptyLayout;
	TextView emptyText;
	ImageView emptyImage;

	List<JinQiHuiKanResp.JinQiHuiKanDataResp.JinQiHuiKanContent.JinQiHuiKanItemResp> items;
	JinQiHuiKanAdapter adapter;
	private View headerView;
	in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrame;
	private LoadMoreListViewContainer loadMoreContainer;

	String titleType, diffDays, totalOrders, totalMoney;

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_jin_qi_hui_kuan));
		titleView.setLeftButtonImg(R.drawable.btn_back);
		titleView.setLeftButtonListener(new JinQiHuiKuanClickListener(this));

		listView = (PinnedSectionListView) findViewById(R.id.listView_project);
		listView.setOnItemClickListener(this);

		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);

		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		emptyText = (TextView) findViewById(R.id.empty_tv);
		emptyImage = (ImageView) findViewById(R.id.empty_iv);

		ptrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) findViewById(R.id.list_view_ptr_frame);
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPtrHandler(new JinQiHuiKuanRefreshHandler(this));
		
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setAutoLoadMore(true);
		loadMoreContainer.setLoadMoreHandler(new JinQiHuiKuanLoadMoreListener(this));

		// Runs last in initViews, after listView has been found, and puts the header at list
		// position 0.
		addListHeader();
	}

	private void requestList(){
		RequestParams params = new RequestParams();
		MemberCenterRequests.getJinQiHuiKan(this, params, new JinQiHuiKanCallback(this, JinQiHuiKanResp.class));
	}

	final void finishToMain(){
		// Casts the bottom activity on the stack to MainActivity, so the cast throws if another
		// activity is at the bottom.
		MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
		mainActivity.switchTab(2, 0);
		closeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_qi_hui_kuan);
		registerActivity(this);
		initViews();

		items = new ArrayList<>();
		adapter = new JinQiHuiKanAdapter(this, items);

		BaseFragmentActivity.instance.showLoadingDialog();
		requestList();
	}

	public void refresh(){
		// No page number is sent, so each refresh fetches the same whole result.
		requestList();
	}
	
	public void onLoadMore(){

	}

	TextView headerText;

	void addListHeader() {
		headerView = getLayoutInflater().inflate(R.layout.item_jinqihuikuan_header,
				null);
		headerText = (TextView)headerView.findViewById(R.id.tv_content);
		// Added as not selectable, so no item click is reported for position 0.
		listView.addHeaderView(headerView, null, false);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		if(items.size() > 0){
			JinQiHuiKanResp.JinQiHuiKanDataResp.JinQiHuiKanContent.JinQiHuiKanItemResp item =
					items.get(position - 1);
			// Rows whose refundtime contains TYPE_HEAD open nothing.
			if (!item.refundtime.contains("TYPE_HEAD")) {
				// Order type "1", compared ignoring case, opens NewDealDetailActivity with
				// deal_id; any other value opens CreditDetailActivity with credit_id.
				if (item.ordertype.equalsIgnoreCase("1")) {
					String dealId = String.valueOf(item.dealid);
					Intent goToProjDetail = new Intent();
					goToProjDetail.setClass(this,NewDealDetailActivity.class);
					goToProjDetail.putExtra("deal_id", dealId);
					startActivity(goToProjDetail);
				} else {
					String creditId = String.valueOf(item.creditid);
					Intent goToCreditDetail = new Intent();
					goToCreditDetail
							.setClass(this, CreditDetailActivity.class);
					goToCreditDetail.putExtra("credit_id", creditId);
					startActivity(goToCreditDetail);
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back-key event closes through finishToMain; repeats go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishToMain();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
