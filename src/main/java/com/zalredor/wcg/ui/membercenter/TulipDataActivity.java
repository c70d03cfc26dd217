/*
 * Shows a sport-mileage account screen with monthly figures, a pinned-section list,
 * pull-to-refresh, auto load-more, a rule link, an exchange action and social sharing. onCreate
 * binds the views, registers the social sign-on handlers and creates the empty decorators list. It
 * then shows the loading dialog before loadTulipProfit sends the profit request to
 * TulipProfitCallback. exchange reads profitResp, so it needs that field to hold a loaded
 * response. From the confirm dialog, exchangeKilometre sends the amount with
 * ExchangeTulipCallback. onActivityResult forwards sign-on results to the handler registered for
 * the request code.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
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
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.ExchangeTulipResp;
import com.zalredor.wcg.net.response.membercenter.TulipDataDecorator;
import com.zalredor.wcg.net.response.membercenter.TulipprofitResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.PinnedSectionListView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.dialog.ConfirmDialog;
import com.zalredor.wcg.tools.dialog.ShareDialogBuilder;
import com.zalredor.wcg.tools.loadmore.LoadMoreListViewContainer;
import com.zalredor.wcg.ui.membercenter.adapter.TulipDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动银行详情
 */
public class TulipDataActivity extends BaseFragmentActivity implements View.OnClickListener
{
    /**
     * Latest profit response; exchange reads data.content.exchangeRemain from it.
     */
    TulipprofitResp profitResp;
    /**
     * Created empty in onCreate before the first load.
     */
    List<TulipDataDecorator> decorators;
    TulipDataAdapter adapter;
    /**
     * Comes from the fromId intent extra and is 0 when the extra is absent.
     */
    int fromId;
    TextView monthTotalTv;  // 本月收益
    TextView monthExchangedTv; // 本月兑换
    TextView monthAvlExchangeTv; // 可兑换里程
    private Button exchangeButton;  // 兑换按钮
    private TextView ruleTv;
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.SINA;  // 默认分享到新浪

    LinearLayout authSuccessLayout;
    TextView emptyTv;
    ImageView emptyIv;
    LinearLayout emptyLayout;

    PinnedSectionListView listView;

    in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMoreContainer;

    /**
     * 兑换里程
     * @param kilometre
     */
    void exchangeKilometre(String kilometre)
    {
        Logger.debug("兑换的里程数" + kilometre);
        instance.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("kilometre", kilometre);
        // The amount is sent as the kilometre parameter and also passed to ExchangeTulipCallback,
        // so the result handler has the amount that was requested.
        MemberCenterRequests.exchangeTulip(this, params, new ExchangeTulipCallback(this, ExchangeTulipResp.class, kilometre));

    }

    /**
     * 友盟分享SDK
     */
    // 首先在您的Activity中添加如下成员变量
    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.zalredor.wcg");

    /**
     * 配置新浪、qq、空间、微信、短信、邮件等各个平台
     */
    final void setupShare(String defaultTitle,
            String defaultContent, String defaultTargetUrl) {

        // setupShare re-registers handlers on the shared socialService, which initSocialSdk also
        // configures, before it sets the share content.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        //配置QQ空间的SSO，参数依次为相应的AppID和AppKey
        String appId = AppConstants.qqAppId;
        String appKey = AppConstants.qqAppKey;
        // The QZone sign-on handler takes its id and key from AppConstants; addToSocialSDK
        // registers it with the service.
        QZoneSsoHandler qqSsoHandler = new QZoneSsoHandler(this, appId,
                appKey);
        qqSsoHandler.addToSocialSDK();

        // 制定分享内容
        socialService.setShareContent(defaultContent);
        //设置分享图片
        int defaultResId = R.drawable.share_hongbao_icon;
        // This drawable image goes with the WeChat, circle, QZone, mail and Sina contents; the QQ
        // and SMS contents get no image.
        UMImage umImage = new UMImage(this,
                defaultResId);    // 默认分享手机的图片
        UMImage localImage = new UMImage(this, "http://www.umeng.com/images/pic/social/integrated_3.png");

        /** ------------ 以下是各个平台的SDK设置 ------------- */
        WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
        weiXinShareContent.setShareContent(defaultContent);
        weiXinShareContent.setTitle(defaultTitle);
        weiXinShareContent.setTargetUrl(defaultTargetUrl); // 根据H5地址实现分享定制化设置
        weiXinShareContent.setShareMedia(umImage);
        // Each platform gets its own content object, passed to setShareMedia in turn, carrying the
        // same text and, where set, the same title and target URL.
        socialService.setShareMedia(weiXinShareContent);

        // 设置朋友圈分享的内容
        CircleShareContent circleShareContent = new CircleShareContent();
        circleShareContent.setShareContent(defaultContent);
        circleShareContent.setTitle(defaultTitle);
        circleShareContent.setShareMedia(umImage);

        // 设置H5的跳转地址等信息
        circleShareContent.setTargetUrl(defaultTargetUrl); // 根据H5地址实现分享定制化设置
        socialService.setShareMedia(circleShareContent);

        // 设置QQ空间分享内容
        //设置分享图片, 参数2为图片的url地址
        localImage = new UMImage(this, "http://www.umeng.com/images/pic/social/integrated_3.png");
        localImage.setTargetUrl("http://www.umeng.com/images/pic/social/integrated_3.png");
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(defaultContent);
        qzone.setTargetUrl(defaultTargetUrl);
        qzone.setTitle(defaultTitle);
        qzone.setShareMedia(umImage);
        socialService.setShareMedia(qzone);

        // 设置QQ的分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(defaultContent);
        qqShareContent.setTitle(defaultTitle);
        qqShareContent.setTargetUrl(defaultTargetUrl);
        socialService.setShareMedia(qqShareContent);

        // 设置邮箱的分享内容
        MailShareContent mailShareContent = new MailShareContent(umImage);
        mailShareContent.setTitle(defaultTitle);
        mailShareContent.setShareContent(defaultContent);
        socialService.setShareMedia(mailShareContent);

        // 设置短信的分享内容
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(defaultContent);
        socialService.setShareMedia(sms);

        // 设置新浪微博的分享内容，
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setShareContent(defaultContent);
        sinaShareContent.setShareImage(umImage);
        // Sina content carries text and image only, with no title or target URL.
        socialService.setShareMedia(sinaShareContent);
    }

    /**
     * 分享
     * @param shareTitle
     * @param dialogMessage
     * @param shareText
     */
    final void showShareDialog(String shareTitle, String dialogMessage,
                               final String shareText, String shareUrl)
    {
        // Logs an analytics event each time the dialog opens.
        MobclickAgent.onEvent(this, "Sports_First_share");

        final ShareDialogBuilder shareDialogBuilder
                = new ShareDialogBuilder(this).create();

        // The listener receives the title, text and URL to share, while dialogMessage only becomes
        // the dialog's visible content.
        shareDialogBuilder.setShareCallback(new ShareClickListener(this, shareTitle,
                shareText,
                shareUrl));
        shareDialogBuilder.setContent(dialogMessage);
        shareDialogBuilder.setCancelable(false);
        // dialog showed
        shareDialogBuilder.show();
    }

    private void initTitleAndViews(){
        // 初始化 TitleView
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_sport_profit));
        titleView.setLeftButtonImg(R.drawable.btn_back);

        // 初始化 其它控件
        monthTotalTv = (TextView) findViewById(R.id.month_total_tv);
        monthExchangedTv = (TextView) findViewById(R.id.month_exchanged_tv);
        monthAvlExchangeTv = (TextView) findViewById(R.id.month_avl_exchange_tv);
        exchangeButton = (Button) findViewById(R.id.exchange_btn);
        exchangeButton.setOnClickListener(this);

        // 初始化 规则按钮
        initRuleView();

        // 初始化 Listview
        listView = (PinnedSectionListView) findViewById(R.id.listView_project);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        // 初始化 空view
        emptyLayout = (LinearLayout) findViewById(R.id.empty);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        emptyIv = (ImageView) findViewById(R.id.empty_iv);


        authSuccessLayout = (LinearLayout) findViewById(R.id.auth_success_ll);
        authSuccessLayout.setOnClickListener(new TulipRefreshClickListener(this));

        // 初始化 下拉刷新 View
        ptrFrame = (in.srain.cube.views.ptr.PtrClassicFrameLayout) findViewById(R.id.list_view_ptr_frame);
        // Keeps the refresh indicator up for at least 1000 ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new TulipPullToRefreshHandler(this));

        // 初始化 记载更多 的lstview
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        // With auto load-more on, reaching the end of the list calls TulipLoadMoreListener without
        // a tap.
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new TulipLoadMoreListener(this));

    }

    /**
     * 初始化 兑换规则View
     */
    private void initRuleView() {
        ruleTv = (TextView) findViewById(R.id.item_tv_rule);
        ruleTv.setOnClickListener(new OpenExchangeRuleClickListener(this));
    }

    /**
     * 兑换方法
     */
    final void exchange()
    {
        //如果可兑换量小于5km则不可兑换
        if( Double.parseDouble((profitResp.data.content.exchangeRemain)) < 5 ) {
            // Taken when exchangeRemain parses below 5: 4.9 returns here, while 5.0 goes on to the
            // dialog. A non-numeric value makes parseDouble throw.
            ToastUtils.showToast(this, "兑换量不足5km,快去运动吧");
            return;
        }
        else
        {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this).create();
            // The message is the remaining mileage with a km suffix, for example 12.5km.
            confirmDialog.setMessage(profitResp.data.content.exchangeRemain + "km");
            // The callback receives the dialog instance along with this activity.
            confirmDialog.setCallback(new ExchangeInputCallback(this, confirmDialog));
            confirmDialog.setPositiveButton("兑换", new ExchangeEventClickListener(this));
            confirmDialog.setNegativeButton("取消", new TulipExchangeCancelClickListener(this));
            confirmDialog.setCancelable(true);
            confirmDialog.show();
        }
    }

    /***
     * 图律兑换失败
     */
    final void showExchangeFailed()
    {
        // The dialog can't be cancelled: retry goes to TulipRetryClickListener and cancel goes to
        // NoOpTulipClickListener.
        final AlertDialogBuilder failDialog = new AlertDialogBuilder(this).create();
        failDialog.setTitle("提示");
        failDialog.setMessage("兑换失败");
        failDialog.setCancelable(false);
        failDialog.setPositiveButton("重新兑换", new TulipRetryClickListener(this));
        failDialog.setNegativeButton("取消",  new NoOpTulipClickListener(this));
        failDialog.show();
    }

    /***
     * 初始化 短信、邮件等 一些列的分享方法
     */
    private void initSocialSdk()
    {
        // Called from onCreate, so the sign-on handlers are registered before any share dialog can
        // open and before onActivityResult looks them up.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        /**
         * 设置QQ
         */
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, AppConstants.qqAppId,
                AppConstants.qqAppKey);
        qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, AppConstants.qqAppId,
                AppConstants.qqAppKey);
        qZoneSsoHandler.addToSocialSDK();

        /**
         * 设置微信
         */
        String appId = AppConstants.wechatAppId;
        String appSecret = AppConstants.wechatAppSecret;
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
        // The same id and secret are used for two handlers; only this one is set with
        // setToCircle(true).
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        /**
         * 设置短信、邮件
         */
        // user sms
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();

        // user email
        EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tulip_data);
        registerActivity(this);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        fromId = intent.getIntExtra("fromId", 0);

        // init title and view
        initTitleAndViews();

        // init social sdk
        initSocialSdk();

        decorators = new ArrayList<TulipDataDecorator>();
        // The loading dialog is shown here rather than in loadTulipProfit, so refresh reloads
        // without it.
        instance.showLoadingDialog();
        loadTulipProfit();
    }

    /**
     * 加载运动银行数据
     */
    public void loadTulipProfit()
    {
        RequestParams p = new RequestParams();

        // Sends the profit request without parameters; TulipProfitCallback receives the parsed
        // TulipprofitResp.
        MemberCenterRequests.getTulipProfit(this, p, new TulipProfitCallback(this, TulipprofitResp.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        /** 使用sso授权后，需要在此方法中 */
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
                requestCode);
        // Only a result whose request code matches a registered sign-on handler is forwarded; any
        // other result gets just the superclass call.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    public void refresh()
    {
        // Re-sends the same profit request that onCreate sends.
        loadTulipProfit();
    }

    public void loadMore()
    {
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.exchange_btn:
                // The exchange button leads to the mileage check and the confirm dialog.
                exchange();
                break;
            default:
                break;
        }
    }
}
