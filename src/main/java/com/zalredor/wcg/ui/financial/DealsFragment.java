/*
 * Shows a paged list of deals inside a pull-to-refresh frame that loads more automatically.
 * Refresh resets the page to 1 and the order number to 0, and load-more moves to the next page.
 * Both call requestDeals, whose reply goes to DealsListCallback. dealList and the adapter are
 * built once in onCreate and share one list, and tapping a row opens NewDealDetailActivity for
 * that deal.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.DealListResp;
import com.zalredor.wcg.net.response.financial.DealListResp.DealListDataResp.DealListContentResp.DealListItemResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.financial.adapter.DealListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表界面
 */
public class DealsFragment extends BaseFragement implements AdapterView.OnItemClickListener {

    private String param1Value;
    private String param2Value;

    ListView listView;
    LinearLayout emptyView;
    List<DealListItemResp> dealList;
    DealListAdapter adapter;
    int dealCount;
    in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;


    public static DealsFragment newInstance(String param1, String param2) {
        DealsFragment fragment = new DealsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages start at 1; for example, a refresh followed by two load-mores sends pages 1, 2 and 3.
     */
    int pageIndex = 1;
    int dealOrderNum = 0;
    /**
     * Records whether the pending request is a next-page load (true) or a reset (false).
     */
    boolean isLoadingMore = false;

    public void refreshDeals(){
        isLoadingMore = false;
        dealOrderNum = 0;
        pageIndex = 1;
        requestDeals();
    }
    public void loadMore(){
        isLoadingMore = true;
        // The page is incremented before the request, so the request already carries the next page
        // number.
        pageIndex = pageIndex + 1;
        requestDeals();
    }

    /**
     * 请求项目列表
     */
    public void requestDeals(){
        RequestParams params = new RequestParams();
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("dealordernum",String.valueOf(dealOrderNum));
        FinancialRequests.getDealList(getActivity(), params, new DealsListCallback(this, DealListResp.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the frame's refresh when the screen first appears, which runs the handler set in
        // onCreateView instead of calling requestDeals directly.
        ptrFrame.autoRefresh();
    }

    public DealsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
        dealList = new ArrayList<>();
        // The adapter gets the same list object, so changes to dealList are what it shows;
        // creating both here keeps them when the view is re-created.
        adapter = new DealListAdapter(dealList, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_deals, container, false);
        emptyView = (LinearLayout) view.findViewById(R.id.empty);
        ptrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) view.findViewById(R.id.list_view_ptr_frame);
        // Keeps the refresh indicator visible for at least 1000 ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new DealsFragmentRefreshListener(this));
        /*ListView类对象获取*/
        listView = (ListView) view.findViewById(R.id.listView_deals);
        // A 2 dp spacer added as a non-selectable header; it shifts every list position by one,
        // which onItemClick undoes.
        final View headerView = new View(getActivity());
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(getActivity(), 2.0F));
        headerView.setLayoutParams(params);
        listView.addHeaderView(headerView, null, false);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setAutoLoadMore(true);
        // Load-more requests go to DealsLoadMoreListener, with auto load-more turned on just
        // before.
        loadMoreContainer.setLoadMoreHandler(new DealsLoadMoreListener(this));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header takes position 0, so position 1 maps to dealList.get(0); the size check stops
        // the code from reading an empty list.
        if(dealList.size() > 0){
            String dealId = String.valueOf(dealList.get(position - 1).dealid);
            Intent intent = new Intent();
            intent.setClass(getActivity(),NewDealDetailActivity.class);
            // The deal id is passed as a string extra under "deal_id".
            intent.putExtra("deal_id",dealId);
            startActivity(intent);
        }
    }


}
