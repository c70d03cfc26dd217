/*
 * Handles the home-data response for WCGHomeActivity. A "fail" result only toasts the server
 * message. Any other result replaces the list header with a new banner header and shows the
 * title's left button only when signurl is set. It also rebuilds dealList and its adapter from
 * deallist, stores signurl in signData, and caches the whole response as Gson JSON under the
 * "homedata" preference. onComplete hides the shared loading dialog, stops the list refresh and
 * sets emptyView when no deals are held.
 */
package com.zalredor.wcg.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.home.HomeInfoResp;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.financial.adapter.DealListAdapter;

import java.util.ArrayList;

import org.apache.http.Header;

class HomeInfoCallback extends BaseCallback
{

	final WCGHomeActivity activity;

	HomeInfoCallback( WCGHomeActivity activity, Class respClass )
	{
		super( respClass );
		this.activity = activity;
	}

	public void handleHomeInfo( int statusCode, Header[] headers, HomeInfoResp resp )
	{
		if ( resp.data.result.equalsIgnoreCase( "fail" ) )
		{
			ToastUtils.showToast( activity.getActivity( ), resp.data.msg );
		}
		else
		{
			// 删除ListView的头部View
			if ( activity.headerView != null )
			{
				activity.dealListView.removeHeaderView( activity.headerView );
			}

			// 再重新添加Banner图到ListView的Header
			activity.addBannerHeader( resp, false );
			// 设置标题左边签到按钮
			if ( TextUtils.isEmpty( resp.data.content.signurl ) )
			{
				activity.titleView.hideLeftButton( );
			}
			else
			{
				activity.titleView.showLeftButton( );
			}
			// A fresh list is built on each success, so earlier deals are dropped rather than
			// added to, and a new adapter wraps it.
			activity.dealList = new ArrayList( );
			activity.dealList.addAll( resp.data.content.deallist );

			activity.dealAdapter = new DealListAdapter( activity.dealList, activity.getActivity( ) );
			activity.dealListView.setAdapter( activity.dealAdapter );
			activity.dealAdapter.notifyDataSetChanged( );

			activity.signData = resp.data.content.signurl;

			// 缓存数据
			Gson gson = new Gson( );
			String homeData = gson.toJson( resp );
			PreferenceUtils.putString( activity.getActivity( ), "homedata", homeData );
		}
	}

	@Override
	public void onComplete( )
	{
		BaseFragmentActivity.instance.dismissLoading( );
		activity.dealListView.stopRefresh( );
		// dealList is null when no successful response has filled it yet; in that case the list
		// also gets emptyView.
		if ( activity.dealList == null || activity.dealList.size( ) == 0 )
		{
			activity.dealListView.setEmptyView( activity.emptyView );
		}
	}

	@Override
	public void onFailure( int statusCode, Header[] headers, String responseString, Throwable throwable )
	{
		// Status 99999 sends the home request again, and the failure text is toasted in either
		// case.
		if ( statusCode == 99999 )
		{
			activity.requestHomeData( );
		}
		ToastUtils.showToast( activity.getActivity( ), responseString );
	}

	@Override
	public void onSuccessful( int statusCode, Header[] headers, Object response )
	{
		handleHomeInfo( statusCode, headers, ( HomeInfoResp )response );
	}
}
