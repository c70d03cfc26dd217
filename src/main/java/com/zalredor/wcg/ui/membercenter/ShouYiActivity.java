/*
 * Shows a list loaded by one member-center request and sends the user either to a detail screen
 * for a tapped row or back into MainActivity. onCreate binds the views before it starts the
 * request, and ShouYiCallback receives the parsed ShouYiResp. onItemClick reads the shouYiResp
 * field, so a row tap needs that field to already hold the loaded response. The title back button,
 * the hardware back key and the member-center button all go through goToMemberCenter, which
 * switches MainActivity's tab and closes this screen.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.ShouYiResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.membercenter.adapter.EarningsAdapter;

import java.util.List;

/**
 * 投资收益查询
 */
public class ShouYiActivity extends BaseFragmentActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Button mbcenterButton;
    private Button licaiButton;
    ListView listView;
    EarningsAdapter adapter;
    /**
     * Holds the loaded response; onItemClick indexes into its data.content.data list.
     */
    ShouYiResp shouYiResp;

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_shou_yi));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new TitleView.OnLeftButtonListener() {

            @Override
            public void leftButtonClick() {
                goToMemberCenter();
            }
        });

        //item click
        listView = (ListView) findViewById(R.id.listview_shouyi);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(this);

        //button
        licaiButton = (Button) findViewById(R.id.btn_licai);
        licaiButton.setOnClickListener(this);
        mbcenterButton = (Button) findViewById(R.id.btn_mbcenter);
        mbcenterButton.setOnClickListener(this);
    }

    private void loadData()
    {
        // The loading dialog goes up before the request is sent; the request carries no
        // parameters.
        instance.showLoadingDialog();
        RequestParams params = new RequestParams();
        // Hands this activity and the response class to ShouYiCallback, which handles the
        // asynchronous result.
        MemberCenterRequests.getShouYi(this, params, new ShouYiCallback(this, ShouYiResp.class));
    }

    /**
     * Casts the bottom entry of ActivityStack to MainActivity, selects tab 2 with sub-index 0, and
     * then closes this activity.
     */
    final void goToMemberCenter()
    {
        ActivityStack as = ActivityStack.getInstance();
        MainActivity ma = (MainActivity) as.getBottomActivity();
        ma.switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_licai:
                // Logs an analytics event before navigating.
                MobclickAgent.onEvent(this, "MCB_ShouYi_LiCai");
                ActivityStack as = ActivityStack.getInstance();
                MainActivity activity = (MainActivity) as.getBottomActivity();
                // If there is no bottom activity, the tab switch is skipped, but this screen still
                // closes.
                if (null != activity) {
                    activity.switchTab(1, 0);
                }
                closeActivity(this);
                break;
            case R.id.btn_mbcenter:
                MobclickAgent.onEvent(this, "MCB_ShouYi_MCB");
                goToMemberCenter();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; repeat events from a held key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goToMemberCenter();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_yi);
        registerActivity(this);

        // initViews runs first, so the list view and its listeners exist by the time the request
        // starts.
        initViews();
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is ignored, and every later position maps to data index position - 1, so
        // tapping row 3 opens data.get(2).
        if (position == 0)
        {
            return;
        }
        List<ShouYiResp.ShouYiDataResp.ShouYiContentResp.ShouYiItemResp>
                profitDataRespList = shouYiResp.data.content.data;
        // With an empty list the tap does nothing.
        if (profitDataRespList.size() <= 0)
        {
            return;
        }

        ShouYiResp.ShouYiDataResp.ShouYiContentResp.ShouYiItemResp profitDataResp =
                profitDataRespList.get(position - 1);

        //ordertype=1表示标
        String dealId = String.valueOf(profitDataResp.id);
        // ordertype "1", compared without regard to case, opens NewDealDetailActivity with the id
        // under deal_id; any other value opens CreditDetailActivity with it under credit_id.
        if (profitDataResp.ordertype.equalsIgnoreCase("1"))
        {
            Intent intent = new Intent();
            intent.setClass(this, NewDealDetailActivity.class);
            intent.putExtra("deal_id", dealId);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(this, CreditDetailActivity.class);
            intent.putExtra("credit_id", dealId);
            startActivity(intent);
        }
    }
}
