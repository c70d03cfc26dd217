/*
 * Shows one paged list of held projects, whose server request is picked by the type argument, with
 * pull-to-refresh, automatic load-more, an empty-state message and a deal detail screen on tap.
 * newInstance stores type and subType in the arguments, onCreate reads them back and builds the
 * adapter over the shared deals list, onCreateView wires the views, and onActivityCreated requests
 * page 1. Each callback hands its HoldProjectResp to handleResponse, which merges the rows into
 * deals and updates the refresh and load-more state.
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
import com.zalredor.wcg.net.response.membercenter.HoldProjectResp;
import com.zalredor.wcg.net.response.membercenter.HoldProjectResp.HoldProjectDataResp.HoldProjectContentResp.HoldProjectItemResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.membercenter.adapter.HoldProjectAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends BaseFragement implements
		AdapterView.OnItemClickListener {
	
	/**
	 * Read from "param1"; "1", "2" or "3" choose the request in loadPage, and the value is also
	 * passed to the adapter.
	 */
	private String type;
	private String subType;
	
	LinearLayout emptyLayout;
    private TextView emptyTextView;
    private ImageView emptyImageView;
    
	boolean isLoadingMore = false;
    /**
     * One-based page number sent as "pageindex"; refresh resets it to 1 and loadMore adds 1 before
     * loading.
     */
    int pageIndex = 1;
	
	private HoldProjectAdapter adapter;
	List<HoldProjectItemResp> deals;
	public static ProjectFragment newInstance(String type, String subType) {
		
		ProjectFragment fragment = new ProjectFragment();
		Bundle args = new Bundle();
		args.putString("param1", type);
		args.putString("param2", subType);
		fragment.setArguments(args);
		return fragment;
	}

	ListView listView;
	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	
	private int itemOffset;
	/**
	 * Taken from totalnum only when page 1 arrives, then compared with deals.size() to decide
	 * whether more pages remain.
	 */
	int totalCount;
	
	/**
	 * Page 1 clears the list and records the total; later pages append. Example: totalnum 25 and
	 * page 1 brings 10 rows, so 10 is not 25 and load-more stays on; after pages 2 and 3 bring 10
	 * and 5 rows, 25 equals 25 and load-more stops.
	 */
	final void handleResponse(HoldProjectResp resp) {
		if (pageIndex == 1) {
			totalCount = resp.data.content.totalnum;
			deals.clear();
		}
		
		deals.addAll(resp.data.content.deallist);
		// The adapter is attached only for page 1; appended pages keep the current adapter so the
		// list is not reset to the top.
		if(!isLoadingMore) {
			listView.setAdapter(adapter);
		}
		// With no rows, the empty layout stands in for the list and shows only the text "暂无数据",
		// with its image hidden.
		if(this.deals.size() == 0) {
        	listView.setEmptyView(emptyLayout);
            emptyImageView.setVisibility(View.GONE);
            emptyTextView.setText("暂无数据");
            listView.setVisibility(View.GONE);
        }
		
		// Ends the pull-to-refresh animation for both refreshes and load-more replies.
		ptrFrame.refreshComplete();
		// The second argument is true while fewer rows are loaded than totalCount, which tells the
		// container more pages exist.
		loadMoreContainer.loadMoreFinish(false, deals.size() == totalCount ? false
				: true);
		adapter.notifyDataSetChanged();
	}

	private void loadPage() {
		RequestParams params = new RequestParams();
		params.put("pageindex", String.valueOf(pageIndex));
		
		// Any type other than "1", "2" or "3" sends no request and leaves the list unchanged.
		if (type.equalsIgnoreCase("1")) {
			MemberCenterRequests.getHoldProjects(getActivity(), params, new HoldProjectListCallback(
					this, HoldProjectResp.class));
		}
		else if (type.equalsIgnoreCase("2")) {
			MemberCenterRequests.getHoldProjectDetail(getActivity(), params, new HoldProjectPageCallback(
					this, HoldProjectResp.class));
		}
		else if (type.equalsIgnoreCase("3")) {
			MemberCenterRequests.getHoldProjectSummary(getActivity(), params, new HoldProjectLoadCallback(
					this, HoldProjectResp.class));
		}
	}

	public void refresh() {
		isLoadingMore = false;
		itemOffset = 0;
		pageIndex = 1;
		loadPage();
	}
	
	public void loadMore() {
		isLoadingMore = true;
		pageIndex += 1;
		loadPage();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadPage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			type = getArguments().getString("param1");
			subType = getArguments().getString("param2");
		}
		
		// Created in onCreate rather than onCreateView, so the list and adapter belong to the
		// fragment instance and survive a new view being built.
		deals = new ArrayList<HoldProjectItemResp>();
		adapter = new HoldProjectAdapter(getActivity(), deals, type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project, container, false);
		
		listView = (ListView) view.findViewById(R.id.listView_project);
		listView.setOnItemClickListener(this);
		listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
		
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
        emptyTextView = (TextView) view.findViewById(R.id.empty_tv);
        emptyImageView = (ImageView) view.findViewById(R.id.empty_iv);
		
		ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_ptr_frame);
		// Keeps the refresh indicator showing for at least 1000 ms.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPtrHandler(new ProjectRefreshHandler(this));
		
		// A blank 2 dp spacer row at position 0, which is why onItemClick subtracts 1.
		View headerView = new View(getActivity());
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) DensityUtils.dpToPx(getActivity(), 2.0F)));
		listView.addHeaderView(headerView);
		
		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setAutoLoadMore(true);
		loadMoreContainer.setLoadMoreHandler(new ProjectLoadMoreListener(this));
	
		return view;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Ignores taps while no deals are loaded.
			if(deals.size() <= 0)
	        	return;
			// Position 1, the first deal row, maps to deals.get(0).
			HoldProjectItemResp deal = deals.get(position - 1);
			String dealId = String.valueOf(deal.dealid);
			
			Intent intent = new Intent();
	    	intent.setClass(getActivity(), NewDealDetailActivity.class);
	    	intent.putExtra("deal_id", dealId);
	    	startActivity(intent);
		} catch(Exception ex) {
			
		}
	}
	
}
