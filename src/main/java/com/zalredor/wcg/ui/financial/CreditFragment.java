/*
 * Shows the paged list of credits for transfer. refresh reloads from page 1 and loadMore asks for
 * the next page, and both end in loadCredits, which sends pageIndex with a CreditListCallback
 * bound to this fragment. creditList is the list the adapter was built with, made once in
 * onCreate. The first request comes from autoRefresh in onActivityCreated, after onCreateView has
 * built the views, and a tap on a row opens CreditDetailActivity for that credit.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.CreditListResp;
import com.zalredor.wcg.net.response.financial.CreditListResp.CreditListDataResp.CreditListContentResp.CreditListItemResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.financial.adapter.CreditListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权转让列表界面, paged like DealsFragment and laid out with the same layout.
 */
public class CreditFragment extends BaseFragement implements AdapterView.OnItemClickListener {

    ListView listView;
    View emptyView;
    List<CreditListItemResp> creditList;
    CreditListAdapter adapter;
    in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;

    int pageIndex = 1;
    int pageCount;
    /**
     * Set before each request, so it tells whether the request in flight appends a page (true) or
     * reloads from page 1 (false).
     */
    boolean isLoadingMore = false;

    /**
     * Stores the two strings in the arguments under the keys param1 and param2.
     */
    public static CreditFragment newInstance(String param1, String param2) {
        CreditFragment fragment = new CreditFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void refresh() {
        isLoadingMore = false;
        pageIndex = 1;
        loadCredits();
    }

    public void loadMore() {
        isLoadingMore = true;
        // The page number moves before the request: after page 1 has loaded, loadMore asks for
        // page 2.
        pageIndex = pageIndex + 1;
        loadCredits();
    }

    /**
     * 请求债权列表
     */
    public void loadCredits() {
        RequestParams params = new RequestParams();
        // The page number goes out as a string under pageindex.
        params.put("pageindex", String.valueOf(pageIndex));
        FinancialRequests.getCreditList(getActivity(), params, new CreditListCallback(this, CreditListResp.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ptrFrame is set here because onCreateView runs before onActivityCreated.
        ptrFrame.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment instance, so the list and adapter outlive a view rebuilt by
        // onCreateView.
        creditList = new ArrayList<>();
        adapter = new CreditListAdapter(creditList, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_deals, container, false);
        emptyView = view.findViewById(R.id.empty);
        ptrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) view.findViewById(R.id.list_view_ptr_frame);
        // Keeps the refresh header shown for at least 1000 ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new CreditFragmentRefreshListener(this));
        listView = (ListView) view.findViewById(R.id.listView_deals);
        final View headerView = new View(getActivity());
        // A blank spacer row 2 dp high; as a header it shifts every item position up by one.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(getActivity(), 2.0F)));
        // Added as not selectable and before setAdapter, so taps on the spacer are not item
        // clicks.
        listView.addHeaderView(headerView, null, false);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        // The container found its ListView during its own inflation, so the default footer can be
        // attached now.
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new CreditFragmentLoadMoreListener(this));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the spacer header.
        if (creditList.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CreditDetailActivity.class);
            // With the spacer at position 0, tapping position 1 reads creditList index 0, and the
            // id is sent as a string under credit_id.
            intent.putExtra("credit_id", String.valueOf(creditList.get(position - 1).id));
            startActivity(intent);
        }
    }
}
