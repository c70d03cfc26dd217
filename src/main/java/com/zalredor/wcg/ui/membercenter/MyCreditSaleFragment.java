/*
 * Shows a pull-to-refresh, paged list of the member's credit sale items below a fixed fee notice
 * header, and opens a credit detail screen when a row is tapped. onCreateView wires the list, the
 * empty-state views, the refresh frame and the load-more container. onActivityCreated then adds
 * the header, builds the adapter over the shared creditItems list and requests page 1. refresh and
 * loadMore only set pageIndex and isLoadingMore before calling loadData, and the reply goes to
 * SaleCreditCallback.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.SaleCreditResp;
import com.zalredor.wcg.net.response.membercenter.SaleCreditResp.SaleCreditDataResp.SaleCreditContentResp.SaleCreditItemResp;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.membercenter.adapter.SaleCreditAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCreditSaleFragment extends BaseFragement implements AdapterView.OnItemClickListener {
	LinearLayout emptyLayout;
    TextView emptyTextView;
    ImageView emptyImageView;
    
	/**
	 * True while the pending request is for a page after the first; refresh clears it and loadMore
	 * sets it.
	 */
	boolean isLoadingMore = false;
    /**
     * One-based page number sent as "pageindex"; refresh resets it to 1 and loadMore adds 1.
     */
    int pageIndex = 1;
    int totalCount;
    
    private View headerView;

	SaleCreditAdapter adapter;
	List<SaleCreditItemResp> creditItems;
	public static MyCreditSaleFragment newInstance() {
		
		return new MyCreditSaleFragment();
	}

	ListView listView;
	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	
	private int itemOffset;

	/**
	 * The request is asynchronous; the callback gets this fragment and the response class, so all
	 * handling of the result happens there.
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("pageindex", String.valueOf(pageIndex));
		
		MemberCenterRequests.getSaleCredit(getActivity(), params, new SaleCreditCallback(
				this, SaleCreditResp.class));
	}
	
	/**
	 * Runs from onActivityCreated, after onCreateView has set listView. The header is added with
	 * no data and is not selectable, but it still takes list position 0, which onItemClick allows
	 * for.
	 */
	void addHeaderView() {

		headerView = getActivity().getLayoutInflater().inflate( R.layout.item_jinqihuikuan_header, null);
		TextView tv = (TextView)headerView.findViewById(R.id.tv_content);
		tv.setText("债权手续费按照交易金额的千分之三收取");
		listView.addHeaderView(headerView,null,false);
	}

	public void refresh() {
		isLoadingMore = false;
		itemOffset = 0;
		pageIndex = 1;
		loadData();
	}
	
	/**
	 * Increments before loading, so after page 1 the next request asks for page 2.
	 */
	public void loadMore() {
		isLoadingMore = true;
		pageIndex += 1;
		loadData();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The header goes in before any adapter exists; on older Android releases addHeaderView
		// must come before setAdapter.
		addHeaderView();
		creditItems = new ArrayList<SaleCreditItemResp>();
		adapter = new SaleCreditAdapter(getActivity(), creditItems);
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_credit_sale, container, false);
		
		listView = (ListView) view.findViewById(R.id.listView_project);
		listView.setOnItemClickListener(this);
		listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
		
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
        emptyTextView = (TextView) view.findViewById(R.id.empty_tv);
        emptyImageView = (ImageView) view.findViewById(R.id.empty_iv);
		
		ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_ptr_frame);
		// Keeps the refresh indicator showing for at least 1000 ms even when the reply is faster.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPtrHandler(new MyCreditSaleRefreshHandler(this));
		
		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setAutoLoadMore(true);
		// The handler receives this fragment so it can call loadMore.
		loadMoreContainer.setLoadMoreHandler(new MyCreditSaleLoadMoreListener(this));
	
		return view;
	}
	

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Ignores taps while no items are loaded.
		if(creditItems.size() <= 0)
        	return;
		// Subtracts 1 for the header at position 0: tapping the first credit row gives position 1,
		// which reads creditItems.get(0).
		SaleCreditItemResp creditItem = creditItems.get(position - 1);
		String creditId = String.valueOf(creditItem.creditid);
		
		Intent intent = new Intent();
    	intent.setClass(getActivity(), CreditDetailActivity.class);
    	intent.putExtra("credit_id", creditId);
    	startActivity(intent);
	}
	
}
