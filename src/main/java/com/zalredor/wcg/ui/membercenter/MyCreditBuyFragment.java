/*
 * Shows the credits the user bought as a paged list inside the credit screen's pager. onCreate
 * creates the item list and adapter, onCreateView inflates the list with a 2 dp spacer header,
 * pull-to-refresh and an automatic load-more footer, and onActivityCreated sends the first request
 * once the views exist. refresh and loadMore change pageIndex and loadingMore and then call
 * requestBuyCredits, which reads pageIndex, and tapping a row opens that credit's detail screen.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.BuyCreditResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.membercenter.adapter.BuyCreditAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCreditBuyFragment extends BaseFragement implements
		AdapterView.OnItemClickListener {

	ListView listView;
	LinearLayout emptyLayout;
	TextView emptyText;
	ImageView emptyImage;

	List<BuyCreditResp.BuyCreditDataResp.BuyCreditContentResp.BuyCreditItemResp> items;
	BuyCreditAdapter adapter;
	private int itemOffset;
	int totalCount;
	in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	boolean loadingMore = false;
	/**
	 * 1-based page number sent as pageindex.
	 */
	int pageIndex = 1;

	public static MyCreditBuyFragment newInstance() {
		return new MyCreditBuyFragment();
	}

	private void requestBuyCredits(){
		RequestParams params = new RequestParams();
		params.put("pageindex", String.valueOf(pageIndex));
		MemberCenterRequests.getBuyCredit(getActivity(), params,
				new BuyCreditCallback(this, BuyCreditResp.class));
	}

	/**
	 * Goes back to page 1, sets itemOffset to 0 and clears loadingMore before requesting.
	 */
	public void refresh(){
		loadingMore = false;
		itemOffset = 0;
		pageIndex = 1;
		requestBuyCredits();
	}
	
	/**
	 * Increments before the request, so the first call after a refresh asks for page 2.
	 */
	public void loadMore(){
		loadingMore = true;
		pageIndex++;
		requestBuyCredits();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so listView and ptrFrame already exist when the first request
		// is sent.
		requestBuyCredits();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before onCreateView runs, and passed to the adapter.
		items = new ArrayList<>();
		adapter = new BuyCreditAdapter(getActivity(), items);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_credit_buy,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.listView_project);
		listView.setOnItemClickListener(this);

		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);

		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
		emptyText = (TextView) rootView.findViewById(R.id.empty_tv);
		emptyImage = (ImageView) rootView.findViewById(R.id.empty_iv);

		ptrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) rootView.findViewById(R.id.list_view_ptr_frame);
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPtrHandler(new MyCreditBuyRefreshHandler(this));
		
		View headerView = new View(getActivity());
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 
				(int)DensityUtils.dpToPx(getActivity(), 2)));
		// Added without the selectable flag, so clicks on the spacer reach onItemClick at position
		// 0, which the click handler's guard skips.
		listView.addHeaderView(headerView);
		
		loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setAutoLoadMore(true);
		loadMoreContainer.setLoadMoreHandler(new MyCreditBuyLoadMoreListener(this));

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position 0 is the spacer header
		if(items.size() > 0 && position > 0){
			// Shifts by one for the spacer, so position 1 reads items.get(0).
			String creditId = String.valueOf(items.get(position - 1).creditid);
			
			Intent goToCreditDetail = new Intent();
			goToCreditDetail.setClass(getActivity(), CreditDetailActivity.class);
			goToCreditDetail.putExtra("credit_id", creditId);
			startActivity(goToCreditDetail);
		}
	}
	

}
