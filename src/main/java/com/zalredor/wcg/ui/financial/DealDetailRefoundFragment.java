/*
 * Shows a deal's refund plan in a pull-to-refresh list. The factory stores the deal id in the
 * argument bundle, onCreate reads it back, onCreateView wires up the list, and onActivityCreated
 * sends the first request. Pulling to refresh repeats the same request through onRefresh, and each
 * response goes to DealRefoundCallback along with this fragment.
 */
package com.zalredor.wcg.ui.financial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;
import com.zalredor.wcg.libs.xlistview.XListView;
import com.zalredor.wcg.libs.xlistview.XListViewListener;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.DealRefoundResp;
import com.zalredor.wcg.ui.financial.adapter.RefundAdapter;

public class DealDetailRefoundFragment extends BaseFragement implements  XListViewListener {

    private String dealId;
    private String extraParam;

    XListView listView;
    TextView emptyView;

    RefundAdapter adapter;
    View headerView;

    /**
     * param1 becomes dealId and param2 becomes extraParam in onCreate; passing them as arguments
     * keeps them when the framework re-creates the fragment.
     */
    public static DealDetailRefoundFragment newInstance(String param1, String param2) {
        DealDetailRefoundFragment fragment = new DealDetailRefoundFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The header is added with isSelectable false, so it takes no item clicks; each call inflates
     * and adds one more header.
     */
    final void addHeader(DealRefoundResp resp){
        LayoutInflater inflaterHeader = getActivity().getLayoutInflater();
        headerView = inflaterHeader.inflate(R.layout.item_deal_refound_header,null);
    listView.addHeaderView(headerView,null,false);
    }

    /**
     * 请求还款计划
     */
    private void loadData() {
        // Sends the deal id under "dealid"; if the fragment was created without arguments, dealId
        // is still null here.
        RequestParams params = new RequestParams();
        params.put("dealid", dealId);
        FinancialRequests.getDealRefund(getActivity(), params, new DealRefoundCallback(this, DealRefoundResp.class));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Left empty; onCreateView turns pull-to-load off with setPullLoadEnable(false).
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so listView already exists when the first response can arrive.
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * The framework needs this no-argument constructor to re-create the fragment; values must be
     * passed through newInstance.
     */
    public DealDetailRefoundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dealId = getArguments().getString("param1");
            extraParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_deal_detail_refound, container, false);
        listView = (XListView) view.findViewById(R.id.listView_refound);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setFooterDividersEnabled(false);
        emptyView = (TextView) view.findViewById(R.id.empty);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

}
