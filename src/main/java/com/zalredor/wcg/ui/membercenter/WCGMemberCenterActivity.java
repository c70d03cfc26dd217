/*
 * Member center screen, a fragment despite its name, that lists menu entries and opens a screen
 * for each tapped row. On every resume it reloads account info if a user is logged in; otherwise
 * it switches MainActivity to tab 0. Pull-to-refresh, load-more, the settings button and the
 * dialog buttons are handled by separate listener classes built with this fragment. accountInfo is
 * never assigned in this class; checkBlacklist reads it, and rows 1 and 3 pass it on.
 */
package com.zalredor.wcg.ui.membercenter;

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
import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.net.response.register.OpenHFResultResp;
import com.zalredor.wcg.prefs.DensityUtils;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.adapter.MemberCenterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WCGMemberCenterActivity extends BaseFragement implements
		AdapterView.OnItemClickListener {
	ListView listView;
	MemberCenterAdapter menuAdapter;
	TitleView titleView;
	LinearLayout emptyView;

	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;

	/**
	 * Stays null until code outside this class sets it. checkBlacklist dereferences it, and rows 1
	 * and 3 put it into their intents as a Serializable extra.
	 */
	AccountInfoResp accountInfo;

	/**
	 * Sends an empty parameter set; MemberCenterAccountInfoCallback receives the parsed AccountInfoResp.
	 */
	private void loadAccountInfo() {
		RequestParams params = new RequestParams();
		MemberCenterRequests.getAccountInfo(getActivity(), params,
				new MemberCenterAccountInfoCallback(this, AccountInfoResp.class));
	}

	/**
	 * 弹出开通账户框
	 */
	final void showOpenAccountDialog() {
		// Not cancelable, so back presses and outside taps do not dismiss the dialog, and the user
		// has to pick one of its two buttons.
		AlertDialogBuilder builder = new AlertDialogBuilder(getActivity()).create()
				.setTitle("开通账户").setMessage("请开通汇付天下账户")
				.setPositiveButton("开通汇付", new OpenHFClickListener(this))
				.setNegativeButton("退出登录", new MemberCenterLogoutClickListener(this)).setCancelable(false);
		builder.show();
	}

	final void requestOpenAccount() {
		// The loading dialog is shown before the request starts and is not hidden in this method.
		BaseFragmentActivity.instance.showLoadingDialog();
		RequestParams params = new RequestParams();
		LoginRequests.openHuifu(getActivity(), params, new OpenHFCallback(this,
				OpenHFResultResp.class));
	}

	final void checkBlacklist() {
		MobclickAgent.updateOnlineConfig(getActivity());
		String configParams = MobclickAgent.getConfigParams(getActivity(),
				"accountBlacklist");
		// accountBlacklist is a comma-separated list. A "0" entry stops the scan at that point, so
		// later names are ignored: for "u1,0,u2" only u1 is checked. The first match shows a
		// non-cancelable maintenance dialog and ends the loop.
		String[] accounts = configParams.split(",");
		for (int i = 0; i < accounts.length; i++) {
			String account = accounts[i];
			if (account.equalsIgnoreCase("0")) {
				break;
			} else if (account.equals(accountInfo.data.content.username)
					&& account != null) {
				AlertDialogBuilder builder = new AlertDialogBuilder(getActivity()).create()
						.setTitle("提示").setMessage("系统服务维护中，请稍候再试")
						.setPositiveButton("确定", new MaintenanceExitClickListener(this))
						.setCancelable(false);
				builder.show();
				break;
			}
		}
	}

	/**
	 * Public entry point for reloading account info; it only delegates to loadAccountInfo.
	 */
	public void refreshAccountInfo() {
		loadAccountInfo();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragement_wcgmember_center, null);
		titleView = (TitleView) view.findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.tab_member));
		titleView.setRightButtonImg(R.drawable.userinfo_config);
		titleView
				.setRightButtonListener(new OpenSettingClickListener(this));

		listView = (ListView) view.findViewById(R.id.listview_mbcenter);
		listView.setOnItemClickListener(this);
		listView.setFooterDividersEnabled(false);

		emptyView = (LinearLayout) view.findViewById(R.id.empty);

		ptrFrame = (PtrFrameLayout) view
				.findViewById(R.id.list_view_ptr_frame);
		// A refresh stays shown for at least 1000 ms, even if the data comes back sooner.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPtrHandler(new MemberCenterRefreshHandler(this));

		// A header of height 0 dp is added, and it takes position 0 in the list. The first menu
		// row is therefore position 1, which onItemClick relies on.
		View headerView = new View(getActivity());
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) DensityUtils.dpToPx(getActivity(), 0.0F)));
		listView.addHeaderView(headerView);

		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.setAutoLoadMore(true);
		loadMoreContainer.setLoadMoreHandler(new MemberCenterLoadMoreListener(this));

		// Shown only for a logged-in user, matching onResume, which starts the account request
		// only in that case.
		if (UserDbManager.getInstance().isLoggedIn()) {
			BaseFragmentActivity.instance.showLoadingDialog();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions count the zero-height header at 0. Each matched row logs an analytics event
		// and then starts its screen. Positions 0, 2 and 5, and any above 14, open nothing.
		if (position == 1) {
			MobclickAgent.onEvent(getActivity(), "MBC_SafeCenter");
			Intent intent = new Intent(getActivity(), SafeCenterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("safecenter_account",
					accountInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		if (position == 3) {
			MobclickAgent.onEvent(getActivity(), "MBC_ManageAccount");
			Intent intent = new Intent(getActivity(),
					AccountManageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("accountmanage_account",
					accountInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if(position == 4){
			MobclickAgent.onEvent(getActivity(), "MBC_ShouYi");
			Intent intent = new Intent(getActivity(), ShouYiActivity.class);
			startActivity(intent);				
		}  else if(position == 6){
			MobclickAgent.onEvent(getActivity(), "MBC_MyDeal");
			Intent intent = new Intent(getActivity(), HoldProjectActivity.class);
			startActivity(intent);				
		} else if(position == 7){
			MobclickAgent.onEvent(getActivity(), "MBC_MyCredit");
			Intent intent = new Intent(getActivity(), MyCreditActivity.class);
			startActivity(intent);				
		}else if(position == 8){
			MobclickAgent.onEvent(getActivity(), "MBC_JinQiHuiKuan");
			Intent intent = new Intent(getActivity(), JinQiHuiKuanActivity.class);
			startActivity(intent);
		}else if(position == 9){
			MobclickAgent.onEvent(getActivity(), "MBC_SportsProfit");
			Intent intent = new Intent(getActivity(), SportprofitActivity.class);
			startActivity(intent);
		} else if(position == 10){
			MobclickAgent.onEvent(getActivity(), "MBC_MYCoupon");
			Intent intent = new Intent(getActivity(), CouponActivity.class);
			startActivity(intent);			
		} else if(position == 11){
//			邀请好友
			MobclickAgent.onEvent(getActivity(), "MBC_InviteFriends");
			Intent intent = new Intent(getActivity(), InviteWebviewActivity.class);
			startActivity(intent);			
		} else if(position == 12){
			MobclickAgent.onEvent(getActivity(), "MBC_JiaoYiDetail");
			Intent intent = new Intent(getActivity(), JiaoYiDetailActivity.class);
			startActivity(intent);			
		} else if(position == 13){
			MobclickAgent.onEvent(getActivity(), "MBC_JiSuanQi");
			Intent intent = new Intent(getActivity(), JiSuanQiActivity.class);
			startActivity(intent);			
		}else if(position ==14){
			MobclickAgent.onEvent(getActivity(), "MBC_AutoInvest");
			Intent intent = new Intent(getActivity(), AutoInvestActivity.class);
			startActivity(intent);			
			
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.error("11223344");
		// Account info is fetched again on every resume, including the first. With no logged-in
		// user, the host is cast to MainActivity, so this fragment must be hosted by one, and tab
		// 0 is selected.
		if (UserDbManager.getInstance().isLoggedIn()) {
			loadAccountInfo();
		} else {
			((MainActivity) getActivity()).switchTab(0, 0);
		}
	}

}
