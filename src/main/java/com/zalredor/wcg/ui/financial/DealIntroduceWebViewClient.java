/*
 * Watches page loads and link clicks inside the introduction web view. When a page from the app's
 * own host finishes loading, it refreshes data in the main screen's home and financial fragments,
 * and the backAction set by the chrome client decides whether the deal number is fetched. Link
 * clicks are sorted by the activity's getTabIndex: codes 1 to 4 switch a MainActivity tab and
 * close the activities above it, code 6 places a phone call, and any other URL loads in the web
 * view as usual.
 */
package com.zalredor.wcg.ui.financial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.IntentUtil;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.home.WCGHomeActivity;

import java.net.MalformedURLException;
import java.net.URL;

class DealIntroduceWebViewClient extends WebViewClient {

    final DealIntroduceWebViewActivity activity;

    DealIntroduceWebViewClient(DealIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // backAction 1 comes from a tb_success title or from the own-site check below; because
        // this test runs before that check, the first own-site page sets 1 but the fetch only
        // happens on a later finished page.
        if (activity.backAction == 1) {
            activity.fetchDealNumber();
        }
        // 加载完本站的页面之后,刷新相应的fragment
        try {
            URL pageUrl = new URL(url);
            // A page counts as the app's own when its host appears as a substring of
            // ApiUrls.baseUrl.
            if (ApiUrls.baseUrl.indexOf(pageUrl.getHost()) >= 0) {
                // Only the unset value 0 is raised to 1; the values 2 to 4 set from page titles
                // are kept.
                if (activity.backAction == 0) {
                    activity.backAction = 1;
                }
                // Refreshing happens only when MainActivity is at the bottom of the activity
                // stack; each fragment is looked up by its tag in its fragment manager and skipped
                // when not found.
                if (ActivityStack.getInstance().getBottomActivity().getClass().getName()
                        .equals(MainActivity.class.getName())) {
                    MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
                    WCGHomeActivity wcgHomeActivity =
                            (WCGHomeActivity) mainActivity.getSupportFragmentManager().findFragmentByTag("WCGHomeActivity");
                    if (wcgHomeActivity != null) {
                        wcgHomeActivity.requestHomeData();
                    }
                    WCGFinancialActivity wcgFinancialActivity =
                            (WCGFinancialActivity) mainActivity.getSupportFragmentManager().findFragmentByTag("WCGFinancialActivity");
                    if (wcgFinancialActivity != null) {
                        ViewPager pager = (ViewPager) wcgFinancialActivity.getActivity().findViewById(R.id.pager);
                        // instantiateItem hands back the fragment already created for a position
                        // when one exists, so the refresh reaches the live page rather than a new
                        // instance.
                        WCGFinancialActivity.FinancialPagerAdapter adapter = (WCGFinancialActivity.FinancialPagerAdapter) pager.getAdapter();
                        // introType 3 refreshes the deals page at pager position 0 and introType 4
                        // the credit page at position 1; other types refresh neither page.
                        if (activity.introType == 3) {
                            DealsFragment fragment = (DealsFragment) adapter.instantiateItem(pager, 0);
                            if (fragment != null) {
                                fragment.refreshDeals();
                            }
                        } else if (activity.introType == 4) {
                            CreditFragment creditFragment = (CreditFragment) adapter.instantiateItem(pager, 1);
                            if (creditFragment != null) {
                                creditFragment.refresh();
                            }
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView this click was dealt with here and must not load; false
        // lets it load the URL normally.
        boolean handled = false;
        // Each branch calls getTabIndex again; codes 1 to 4 choose a MainActivity tab, e.g. code 1
        // switches to tab 2 and code 4 to tab 0.
        if(activity.getTabIndex(url) == 1){
            Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
            if(bottomActivity.getClass().getName().equals(MainActivity.class.getName())){
                MainActivity mainActivity = (MainActivity)bottomActivity;
                if(mainActivity != null) {
                    mainActivity.switchTab(2, 0);
                    ActivityStack.getInstance().finishActivitiesToMain();
                }
            }
            // handled is true even when MainActivity is not at the bottom, so the link is consumed
            // without any navigation.
            handled = true;
        }
        else if(activity.getTabIndex(url) == 2){
            Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
            if(bottomActivity.getClass().getName().equals(MainActivity.class.getName())){
                MainActivity mainActivity = (MainActivity)bottomActivity;
                if(mainActivity != null) {
                    // Codes 2 and 3 both open tab 1 and then choose its inner page: page 0 for
                    // code 2 and page 1 for code 3.
                    mainActivity.switchTab(1, 0);

                    WCGFinancialActivity financialFragment =  (WCGFinancialActivity)mainActivity.
                            getSupportFragmentManager().findFragmentByTag("WCGFinancialActivity");
                    if(financialFragment != null){
                        //manually select First tab
                        financialFragment.selectTab(0);
                    }
                    ActivityStack.getInstance().finishActivitiesToMain();
                }
            }
            handled = true;
        }
        else if(activity.getTabIndex(url) == 3){
            Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
            if(bottomActivity.getClass().getName().equals(MainActivity.class.getName())){
                MainActivity mainActivity = (MainActivity)bottomActivity;
                if(mainActivity != null) {
                    mainActivity.switchTab(1, 0);

                    WCGFinancialActivity financialFragment = (WCGFinancialActivity)mainActivity.
                            getSupportFragmentManager().findFragmentByTag("WCGFinancialActivity");
                    if(financialFragment != null){
                        //manually select second tab
                        financialFragment.selectTab(1);
                    }
                    ActivityStack.getInstance().finishActivitiesToMain();
                }
            }
            handled = true;
        }
        else if(activity.getTabIndex(url) == 4){
            Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
            if(bottomActivity.getClass().getName().equals(MainActivity.class.getName())){
                MainActivity mainActivity = (MainActivity)bottomActivity;
                if(mainActivity != null) {
                    mainActivity.switchTab(0, 0);
                    ActivityStack.getInstance().finishActivitiesToMain();
                }
            }
            handled = true;
        }
        else if(activity.getTabIndex(url) == 6){
            // The call starts only when the CALL_PHONE permission is granted and some activity can
            // handle the ACTION_CALL intent; otherwise a toast tells which of the two checks
            // failed.
            boolean callphone = (activity.getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:400-000-0000"));
            if(IntentUtil.isIntentAvailable(activity, intent)){
                if(callphone){
                    activity.startActivity(intent);
                }else{
                    ToastUtils.showToast(activity, "没有拨号权限");
                }
            }else{
                ToastUtils.showToast(activity, "请插入手机卡");
            }
            handled = true;
        }
        return handled;
    }

}
