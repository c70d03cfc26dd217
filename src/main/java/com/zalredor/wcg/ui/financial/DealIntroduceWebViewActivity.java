/*
 * Shows a deal's introduction or agreement page in a web view, with a title chosen from the
 * intro_type extra, and sets up social sharing. For types 3 and 4, the back key and the title's
 * back button go through handleBack. handleBack returns to a tab of MainActivity, closes the
 * screen, or asks before giving up. A script run by fetchDealNumber reads the deal number from the
 * page through the local_obj bridge. notice then requests share settings, and the HongBaoShareResp
 * held in shareResp drives showCouponDialog and share.
 */
package com.zalredor.wcg.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.js.InJavaScriptLocalObj;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.HongBaoShareResp;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.dialog.ShareDialog;
import com.zalredor.wcg.ui.MainActivity;

public class DealIntroduceWebViewActivity extends BaseWebViewFragementActivity implements InJavaScriptLocalObj.JsNotitify {

    /** 投标介绍的url */
    String introUrl;
    /** 协议类型 */
    int introType;
    /** 返回的动作 */
    int backAction;
    private TitleView titleView;
    ProgressWebView webView;
    /** 标题 */
    private String title;
    /**
     * One social service serves the whole activity; the SSO handlers, platform handlers and share
     * content are all registered on it.
     */
    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.zalredor.wcg");
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.SINA;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    /**
     * 初始化View
     */
    private void initViews() {
        titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(title);
        titleView.setLeftButtonImg(R.drawable.btn_back);
        // Only types 3 and 4 get a back listener here, so only they reach handleBack from the
        // title button.
        if(introType == 3 || introType == 4){
            titleView.setLeftButtonListener(new DealIntroduceBackClickListener(this));
        }
        webView = (ProgressWebView) findViewById(R.id.webView);
        webView.loadUrl(introUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        final InJavaScriptLocalObj localObj = new InJavaScriptLocalObj();
        localObj.setNoticeListener(this);
        // The bridge is exposed as local_obj, the name the script in fetchDealNumber calls, and
        // this activity is set as its notice listener.
        webView.addJavascriptInterface(localObj, "local_obj");
        webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        disableZoomControls(webView.getSettings(), false);
        final DealIntroduceChromeClient chromeClient = new DealIntroduceChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new DealIntroduceWebViewClient(this));
    }

    private String dealNumber;

    /**
     * 获取项目编号的div
     */
    final void fetchDealNumber(){
        // Reads the innerHTML of the element with id divDealNumber and passes it to
        // local_obj.showSource. Joining it with empty strings makes the value text. If the page
        // has no such element, reading innerHTML of null fails in the script and nothing is
        // passed.
        final String divDeal = "javascript:window.local_obj.showSource(''+document.getElementById('divDealNumber').innerHTML+'');";
        webView.loadUrl(divDeal);
    }

    /**
     * Share settings for the current deal. It stays null until a response is stored, and share()
     * reads it without a null check, so it must be set first.
     */
    HongBaoShareResp shareResp;
    /**
     * 使用派币
     */
    final void showCouponDialog(){
        // With no share response yet, no dialog is shown.
        if(shareResp == null){
            return;
        }
        // The dialog appears only when active_enable equals "1", compared ignoring case; the share
        // listener also gets the dialog so it can act on it.
        if(shareResp.data.content.active_enable.equalsIgnoreCase("1")){
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setShareListener(new DealIntroduceShareListener(this,shareDialog));
            shareDialog.setCouponNum(shareResp.data.content.coupon_num);
            shareDialog.show();
        }
    }

    /**
     * <p/>
     * 弹出对话框返回操作判断
     */
    final void handleBack(){

        // backAction 1 and 3 both return to MainActivity, on tab 0 and tab 1. Values 2 and 4 just
        // close this screen. Any other value, including the field's initial 0, asks first.
        if(backAction == 1){
            // The bottom of the activity stack is checked by class name; if it is not
            // MainActivity, this branch does nothing and the screen stays open.
            Activity activity = ActivityStack.getInstance().getBottomActivity();
            if(activity.getClass().getName().equals(MainActivity.class.getName())){
                MainActivity mainActivity = (MainActivity) activity;
                if(mainActivity != null){
                    mainActivity.switchTab(0, 0);
                    // The tab is switched before the activities above MainActivity are finished,
                    // so MainActivity shows the chosen tab.
                    ActivityStack.getInstance().finishActivitiesToMain();
                }
            }

        } else if(backAction == 2) {
            closeActivity(this);
        } else if(backAction == 3){

            Activity activity = ActivityStack.getInstance().getBottomActivity();
            if(activity.getClass().getName().equals(MainActivity.class.getName())){
                MainActivity mainActivity = (MainActivity) activity;
                if(mainActivity != null){
                    mainActivity.switchTab(1, 0);
                    ActivityStack.getInstance().finishActivitiesToMain();
                }
            }

        } else if(backAction == 4){
            closeActivity(this);

        } else {

            // introType 3 gets the bid wording; every other type gets the claim-purchase wording.
            String dialogMessage = introType == 3 ?"确认放弃投标？":"确认放弃购买债权？";
            String title = introType == 3 ? "投标" : "购买债权";
            final AlertDialogBuilder builder = new AlertDialogBuilder(this);
            // The dialog cannot be cancelled, so the user must choose. The positive button goes to
            // DealIntroduceConfirmClickListener and the negative one to
            // DealIntroduceReloadClickListener.
            builder.create().
                    setTitle(title).
                    setMessage(dialogMessage).
                    setPositiveButton("放弃",new DealIntroduceConfirmClickListener(this)).
                    setNegativeButton("继续",new DealIntroduceReloadClickListener(this)).
                    setCancelable(false).
                    show();
        }

    }

    /**
     * 初始化各分享平台
     *
     */
    private void initShare(){
        // The Sina SSO handler is registered first, then QQ with QZone, the two WeChat handlers,
        // SMS and email.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        initQqShare();
        initWxShare();
        initSmsShare();
        initEmailShare();
    }
    /**
     * 初始化qq分享
     */
    private void initQqShare() {
        String qqAppId = AppConstants.qqAppId;
        String qqAppKey = AppConstants.qqAppKey;
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppId, qqAppKey);
        qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
        qqSsoHandler.addToSocialSDK();
        // QZone uses the same QQ app id and key.
        new QZoneSsoHandler(this, qqAppId, qqAppKey).addToSocialSDK();
    }
    /**
     * 初始化微信朋友信息
     */
    private void initWxShare() {
        String wxAppId = AppConstants.wechatAppId;
        String wxAppSecret = AppConstants.wechatAppSecret;
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, wxAppId, wxAppSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppId, wxAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }
    /**
     * 初始化短信分享
     */
    private void initSmsShare() {
        /** 短信分享 */
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
    }
    /**
     * 初始化邮件分享
     */
    private void initEmailShare() {
        /** 邮件分享 */
        final EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
    }
    /**
     * umeng分享
     */
    final void share(){
        // All share content below uses these three values, so a null shareResp or content throws
        // here before anything is registered.
        final String shareTitle = shareResp.data.content.share_title;
        final String shareDescription = shareResp.data.content.share_description;
        final String shareUrl = shareResp.data.content.share_url;
        // Registers the Sina SSO and QZone handlers again, as initShare did.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        new QZoneSsoHandler(this, AppConstants.qqAppId, AppConstants.qqAppKey).addToSocialSDK();
        socialService.setShareContent(shareDescription);//设置新浪微博分享文字信息
        // urlImage is built from the local drawable share_hongbao_icon. It is the picture attached
        // to the WeChat, circle, QZone, mail and Sina content.
        UMImage urlImage = new UMImage(this, com.zalredor.wcg.R.drawable.share_hongbao_icon);
        UMImage localImage = new UMImage(this, "http://www.umeng.com/images/pic/social/integrated_3.png");
        /** 微信分享 */
        final WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareDescription);
        weixinContent.setTitle(shareTitle);//微信分享标题
        weixinContent.setTargetUrl(shareUrl);//通过微信分享的定制链接
        weixinContent.setShareMedia(urlImage);
        // Each platform gets its own content object built from the same title, description and
        // link; the SMS content carries only the description, and the QQ content has no image.
        socialService.setShareMedia(weixinContent);
        /***微信朋友圈*/
        final CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareDescription);
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareMedia(urlImage);
        circleMedia.setTargetUrl(shareUrl);
        socialService.setShareMedia(circleMedia);
        UMImage localImageCircle = new UMImage(this, "http://www.umeng.com/images/pic/social/integrated_3.png");
        localImageCircle.setTargetUrl("http://www.umeng.com/images/pic/social/integrated_3.png");
        /** QZone */
        QZoneShareContent qzone = new QZoneShareContent();
        //设置手机QQ空间分享内容
        qzone.setShareContent(shareDescription);
        qzone.setTargetUrl(shareUrl);
        qzone.setTitle(shareTitle);
        qzone.setShareMedia(urlImage);
        socialService.setShareMedia(qzone);

        /** QQ */
        QQShareContent qqShareContent = new QQShareContent();
        //设置手机QQ分享内容
        qqShareContent.setShareContent(shareDescription);
        qqShareContent.setTitle(shareTitle);
        qqShareContent.setTargetUrl(shareUrl);
        socialService.setShareMedia(qqShareContent);

        /*** 邮箱分享 */
        MailShareContent mail = new MailShareContent(urlImage);
        mail.setTitle(shareTitle);
        mail.setShareContent(shareDescription);
        socialService.setShareMedia(mail);

        /** 短信分享 */
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(shareDescription);
        socialService.setShareMedia(sms);

        // The Sina content gets the description and the image but no title or target link.
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(shareDescription);
        sinaContent.setShareImage(urlImage);
        socialService.setShareMedia(sinaContent);
    }
    /**
     * 获取项目的编号
     *
     * @param number
     */
    @Override
    public void notice(String number) {
        // Null or empty numbers are ignored. Otherwise the trimmed number is kept in dealNumber
        // and sent as "dealnumber", and the reply goes to HongBaoShareCallback.
        if (!TextUtils.isEmpty(number)) {
            dealNumber = number.trim();
            /** 请求分享参数 */
            RequestParams params = new RequestParams();
            params.put("dealnumber", dealNumber);
            FinancialRequests.getHongBaoShare(this, params, new HongBaoShareCallback(this, HongBaoShareResp.class));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_deal_introduce_web_view);
        registerActivity(this);
        final Intent intent = getIntent();
        introUrl = intent.getStringExtra("intro_url");
        // Defaults to 1 when the extra is missing. For example, 3 gives the invest-now title, and
        // a value outside 1 to 7 leaves title null.
        introType = intent.getIntExtra("intro_type", 1);
        switch (introType) {
            case 1:
                title = "协议模版";
                break;
            case 2:
                title = "项目介绍";
                break;
            case 3:
                title = "立即投资";
                break;
            case 4:
                title = "购买债权";
                break;
            case 5:
                title = "债权协议模版";
                break;
            case 6:
                title = "借贷协议";
                break;
            case 7:
                title = "出借方声明";
                break;
        }
        // title is chosen before initViews so that the title view can show it.
        initViews();
        /** 初始化分享设置 */
        initShare();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean action;

        // Only the key press is handled, not the release. Types 3 and 4 go through handleBack and
        // the rest close at once; either way the event is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(introType == 3 || introType == 4){
                handleBack();

            } else {
                closeActivity(this);
            }
            action = true;
        } else {
            // Every other key goes to the base class.
            action = super.onKeyDown(keyCode, event);
        }
        return action;
    }
}
