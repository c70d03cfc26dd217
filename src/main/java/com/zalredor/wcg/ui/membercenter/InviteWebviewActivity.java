/*
 * Shows the invite-friends web page with the user's login data appended to its URL, and prepares
 * social sharing of the invite. onCreate builds a query from the stored user token, the platform
 * and the version code, and completes inviteUrl with it. It then sets up the views and web view,
 * registers Sina and WeChat handlers on the shared shareController, and requests share info
 * through InviteShareCallback. The back key steps through web history first; once no history is
 * left, it switches MainActivity to a tab and closes this screen.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.InviteFriendShareResp;
import com.zalredor.wcg.prefs.NativeRouter;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;

public class InviteWebviewActivity extends BaseWebViewFragementActivity {
    ProgressWebView webView;

    private String userToken;
    private String loginQuery;
    /**
     * Starts as the configured base URL and is replaced in onCreate by the same URL plus the login
     * query.
     */
    private String inviteUrl = AppConstants.inviteUrl;

    private Button inviteButton;

    /**
     * Nothing in this class assigns these four; share uses whatever they hold when it runs.
     */
    String shareContent;
    String shareTitle;
    String signUrl;
    String targetUrl;

    /**
     * One social service instance for this activity, looked up by the package-name descriptor.
     * configSinaSso, setupWeixin and share all configure this same instance.
     */
    final UMSocialService shareController = UMServiceFactory.getUMSocialService("com.zalredor.wcg");
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.SINA;


    final void loadShareInfo(){
        RequestParams params = new RequestParams();

        // The request carries no parameters, and the response goes to an InviteShareCallback
        // holding this activity.
        MemberCenterRequests.getInviteFriendShare(this, params, new InviteShareCallback(this, InviteFriendShareResp.class));
    }


    private void initViews(){
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.invite_friends));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new InviteWebviewActionListener(this));

        inviteButton = (Button)findViewById(R.id.invite_friends_btn);
        inviteButton.setOnClickListener(new InviteShareClickListener(this));
        titleView.setLeftButtonListener(new InviteWebviewActionListener(this));

        webView = (ProgressWebView)findViewById(R.id.webView);

        // Loads inviteUrl as completed in onCreate, so onCreate must build the login query before
        // it calls initViews.
        webView.loadUrl(inviteUrl);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        disableZoomControls(webView.getSettings(), false);


        webView.setWebViewClient(new InviteWebViewClient(this));
    }

    private void configSinaSso() {
        shareController.getConfig().setSsoHandler(new SinaSsoHandler());
        setupWeixin();
    }

    /**
     * Registers two WeChat handlers with the same app id and secret. The second is set with
     * setToCircle(true), so one serves chat sharing and the other the moments circle.
     */
    private void setupWeixin() {
        String appID = AppConstants.wechatAppId;
        String appSecret = AppConstants.wechatAppSecret;
        UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * Sets up Sina and QQ zone single sign-on and sets the plain share text. It then sets WeChat
     * chat content and circle content, one after the other, each carrying the same text, title,
     * target link and the bundled share_luck image.
     */
    final void share(){
        // 配置SSO
        shareController.getConfig().setSsoHandler(new SinaSsoHandler());
        QZoneSsoHandler qqSsoHandler = new QZoneSsoHandler(this, AppConstants.qqAppId, AppConstants.qqAppKey);
        qqSsoHandler.addToSocialSDK();

        shareController.setShareContent(shareContent);

        UMImage localImage = new UMImage(this,R.drawable.share_luck);
        // 添加微信平台
        UMImage urlImage = new UMImage(this, "http://www.umeng.com/images/pic/social/integrated_3.png");
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareContent);
        weixinContent.setTitle(shareTitle);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareMedia(localImage);
        shareController.setShareMedia(weixinContent);

        // 添加微信朋友圈
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setShareContent(shareContent);
        circleContent.setTitle(shareTitle);
        circleContent.setShareMedia(localImage);
        circleContent.setTargetUrl(targetUrl);
        shareController.setShareMedia(circleContent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_webview);
        this.registerActivity(this);

        // The token comes from the locally stored user. A non-empty token is sent Base64-encoded
        // without line breaks, e.g. abc becomes YWJj.
        userToken = UserDbManager.getInstance().getUser().token;
        if (!TextUtils.isEmpty(userToken)) {
            loginQuery = "logintoken=" + Base64.encodeToString(userToken.getBytes(), Base64.NO_WRAP) + "&" +
                    "clienttype=" + AppConstants.platform.toLowerCase() + "&" +
                    "wcgvcode=" + getVersionCode();
        } else {
            // An empty token is placed as is, which gives logintoken= with no value; a null token
            // would appear as the text null.
            loginQuery =
                    "logintoken=" + userToken + "&" +
                            "clienttype=" + AppConstants.platform.toLowerCase() + "&" +
                            "wcgvcode=" + getVersionCode();
        }
        if (!TextUtils.isEmpty(inviteUrl)) {
            // Picks the separator from the base URL: a base that already has a query, such as
            // a/b?x=1, gets &logintoken=..., and one without gets ?logintoken=....
            if (inviteUrl.contains("?")) {
                inviteUrl = inviteUrl + '&' + loginQuery;
            } else {
                inviteUrl = inviteUrl + '?' + loginQuery;
            }
        }

        // Views, social handlers and the share-info request are set up in that order, after the
        // URL is complete.
        initViews();
        configSinaSso();
        loadShareInfo();
    }


    /**
     * Goes back one page in the web view when it has history. Otherwise it casts the bottom
     * activity of ActivityStack to MainActivity, which must hold or the cast throws, switches it
     * with switchTab(2, 0) and closes this activity.
     */
    final void handleBack() {
        if (webView != null  && webView.canGoBack()) {
            webView.goBack();

        } else {
            ((MainActivity) ActivityStack.getInstance().getBottomActivity()).switchTab(2, 0);
            closeActivity(this);
        }
    }

    public int getVersionCode() {
        // Reads the version code through BaseFragmentActivity.instance rather than this activity;
        // the value is sent as wcgvcode.
        PackageManager pm = BaseFragmentActivity.instance.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(BaseFragmentActivity.instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi.versionCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super .onActivityResult(requestCode, resultCode, data);
        // Hands every result, together with the web view, to NativeRouter after the base class has
        // seen it.
        NativeRouter.getInstance().onActivityResult(this, requestCode,
                resultCode, data, webView);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if ((webView != null) && (keyCode == KeyEvent.KEYCODE_BACK) &&
                webView.canGoBack()) {
            webView.goBack();
        } else {
            handleBack();
        }
        // The back key is always consumed, so the default finish never runs for this activity.
        return true;
    }
}
