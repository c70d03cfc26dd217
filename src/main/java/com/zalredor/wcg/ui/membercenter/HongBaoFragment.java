/*
 * Loads a paged list of cash red-packet records into a list with pull-to-refresh and automatic
 * load-more. onCreate creates the backing item list and adapter, onCreateView finds the views and
 * attaches HongBaoRefreshHandler and HongBaoLoadMoreListener, and onActivityCreated sends the
 * first request for page 1. Every request goes through requestData, which sends the current
 * pageIndex and hands the response to a HongBaoCallback holding this fragment. refresh and
 * loadMore differ only in how they set pageIndex and isLoadingMore before calling requestData.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.zalredor.wcg.net.response.membercenter.HongBaoResp;
import com.zalredor.wcg.net.response.membercenter.HongBaoResp.HongBaoDataResp.HongBaoItemResp;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.membercenter.adapter.HongBaoAdapter;

import java.util.ArrayList;
import java.util.List;

public class HongBaoFragment extends BaseFragement implements AdapterView.OnItemClickListener {

    public static HongBaoFragment newInstance() {
        return new HongBaoFragment();
    }

    ListView hongBaoList;
    HongBaoAdapter adapter;
    /**
     * Created once in onCreate and handed to the adapter there.
     */
    List<HongBaoItemResp> items;
    /**
     * 1-based page number sent as pageindex. refresh resets it to 1 and loadMore advances it
     * before the request goes out, so when requestData runs it already names the page being
     * fetched.
     */
    int pageIndex = 1;

    /**
     * True after loadMore started the latest request and false after refresh started it.
     */
    boolean isLoadingMore;
    in.srain.cube.views.ptr.PtrFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;

    LinearLayout emptyView;
    TextView emptyText;
    ImageView emptyImage;



    private void requestData(){
        RequestParams params = new RequestParams();
        // The page number is sent as a decimal string, e.g. page 3 as "3".
        params.put("pageindex", String.valueOf(pageIndex));

        MemberCenterRequests.getHongBao(getActivity(), params, new HongBaoCallback(this, HongBaoResp.class));
    }

    View headerView;
    private TextView totalText;

    /**
     * Builds the summary text total_num + 个现金红包 共计 + total_money + 元 and colours both numbers. The
     * second span starts 8 characters past the end of total_num because the fixed text between the
     * numbers is 个, 现金红包, a space and 共计, which is 1 + 4 + 1 + 2 characters. For example,
     * total_num "3" and total_money "25.00" give the spans [0,1) and [9,14). Changing that fixed
     * text means changing the 8.
     */
    void showHeader(HongBaoResp hongBaoResp){
        headerView = getActivity().getLayoutInflater().inflate(R.layout.item_hongbao_header, null);
        totalText = (TextView)headerView.findViewById(R.id.item_tv_total);
        SpannableStringBuilder sp = new SpannableStringBuilder(hongBaoResp.data.total_num + "个" + "现金红包" + " " +"共计" + hongBaoResp.data.total_money +"元");
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8604)), 0, hongBaoResp.data.total_num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8604)), hongBaoResp.data.total_num.length()+8, hongBaoResp.data.total_num.length()+8+hongBaoResp.data.total_money.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalText.setText(sp);
        // The header is added as non-selectable. Each call inflates and adds a further header
        // view.
        hongBaoList.addHeaderView(headerView, null, false);
    }



    public void refresh(){
        // Starts again from page 1 with the load-more flag cleared.
        isLoadingMore = false;
        pageIndex = 1;
        requestData();
    }

    public void loadMore(){
        // The flag is set and the page advanced before the request. For example, after pages 1 and
        // 2 have loaded, this asks for page 3.
        isLoadingMore = true;
        pageIndex += 1;
        requestData();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate and onCreateView, so the items, the adapter and the views already
        // exist when the first page is requested.
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so the list and adapter belong to the fragment
        // instance and outlive a re-created view.
        items = new ArrayList<HongBaoItemResp>();
        adapter = new HongBaoAdapter(getActivity(), items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hong_bao, container, false);

        hongBaoList = (ListView)view.findViewById(R.id.listView_hongbao);
        hongBaoList.setOnItemClickListener(this);
        hongBaoList.setFooterDividersEnabled(false);
        hongBaoList.setHeaderDividersEnabled(false);
        emptyView = (LinearLayout)view.findViewById(R.id.empty);

        emptyText = (TextView)view.findViewById(R.id.empty_tv);
        emptyImage = (ImageView)view.findViewById(R.id.empty_iv);

        ptrFrame = (in.srain.cube.views.ptr.PtrFrameLayout)view.findViewById(R.id.list_view_ptr_frame);
        // Keeps the refresh indicator up for at least 1000 ms, even when the response arrives
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new HongBaoRefreshHandler(this));


        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        // Load-more is started by the container itself rather than by a tap on the footer.
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new HongBaoLoadMoreListener(this));

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
