/*
 * Runs the settings screen: a title bar and a list filled by SettingListAdapter, with social
 * sharing set up through the Umeng SDK. onCreate configures the list, then registers a handler for
 * each share platform, then sets a default text and one content object per platform, so all is
 * ready before the share panel opens. Tapping a row logs a MobclickAgent event and, by list
 * position, opens the guide, the share panel, the about page, the help web page, a phone call or a
 * feedback email. onActivityResult passes login results back to the matching SSO handler.
 */
package com.zalredor.wcg.ui.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.AppUtils;
import com.zalredor.wcg.prefs.IntentUtil;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.libs.xlistview.XListView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.WelComeActivity;
import com.zalredor.wcg.ui.setting.items.SettingListAdapter;

public class SettingActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
    private XListView listView;
    private SettingListAdapter adapter;
    /**
     * One social service for the whole screen; the handlers, the platform list and the share
     * content are all set on it.
     */
    private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.zalredor.wcg");
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.SINA;
    /**
     * Needs the layout from onCreate; unlike the about screen, no header or footer view is added
     * here.
     */
    private void initListView(){
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_setting));
        titleView.setLeftButtonImg(R.drawable.btn_back);

        listView = (XListView) findViewById(R.id.listview_setting);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
        listView.setFooterDividersEnabled(false);
    }

    /**
     * Registers a handler for each of the seven platforms later listed in onItemClick: SINA as the
     * config's SSO handler, then QQ and QZONE, WEIXIN and WEIXIN_CIRCLE, SMS and EMAIL.
     */
    private void initSocialSdk(){
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        initQqSso();
        initWeixin();
        initSms();
        initEmail();
    }

    /**
     * QQ and QZone share one app id and key from AppConstants; only the QQ handler gets a target
     * URL.
     */
    private void initQqSso(){
        String appId = AppConstants.qqAppId;
        String appKey = AppConstants.qqAppKey;
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
        qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,appId,appKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    private void initWeixin(){
        // 添加微信平台
        String appId = AppConstants.wechatAppId;
        String appSecret = AppConstants.wechatAppSecret;
        // Both handlers take the same id and secret; setToCircle(true) below is what makes the
        // second one serve WEIXIN_CIRCLE instead of WEIXIN.
        UMWXHandler wxHandler = new UMWXHandler(this,appId,appSecret);
        wxHandler.addToSocialSDK();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this,appId,appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * SMS and email handlers need no credentials.
     */
    private void initSms(){
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
    }

    private void initEmail(){
        EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
    }

    /**
     * Sets a default text on the service, then builds one content object per platform and hands
     * each to setShareMedia. The text is the same for all; titles go to WEIXIN, WEIXIN_CIRCLE,
     * QZONE, QQ and EMAIL, target URLs to the first four of those, and the drawable image to every
     * platform but QQ and SMS.
     */
    private void setShareContent(){
        //设置新浪SSO handler
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        //设置Qzone SSO handler
        new QZoneSsoHandler(this,AppConstants.qqAppId,AppConstants.qqAppKey).addToSocialSDK();
        //参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        String content = "专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example";
        socialService.setShareContent(content);
        // Image from a bundled drawable; this is the one attached to the content objects below.
        UMImage localImage = new UMImage(this, R.drawable.icon_share);
        UMImage urlImage = new UMImage(this, "http://www.umeng.com/images/pic/social/integrated_3.png");

        //微信
        WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
        String wxContent = "专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example";
        weiXinShareContent.setShareContent(wxContent);
        weiXinShareContent.setTitle("理财靠谱金禾园!");
        weiXinShareContent.setTargetUrl("https://m.wealthapp.example/download/down-load-app");
        weiXinShareContent.setShareMedia(localImage);
        socialService.setShareMedia(weiXinShareContent);

        //设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        String wxCircleContent = "专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example";
        circleMedia.setShareContent(wxCircleContent);
        //设置朋友圈title
        circleMedia.setTitle("理财靠谱金禾园!");
        circleMedia.setShareMedia(localImage);
        circleMedia.setTargetUrl("https://m.wealthapp.example/download/down-load-app");
        socialService.setShareMedia(circleMedia);

        // 设置QQ空间分享内容
        UMImage qzoneImage = new UMImage(this,
                "http://www.umeng.com/images/pic/social/integrated_3.png");
        qzoneImage
                .setTargetUrl("http://www.umeng.com/images/pic/social/integrated_3.png");
        QZoneShareContent qzone = new QZoneShareContent();
        String qzoneContent = "专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example";
        qzone.setShareContent(qzoneContent);
        qzone.setTargetUrl("https://m.wealthapp.example/download/down-load-app");
        qzone.setTitle("理财靠谱金禾园!");
        qzone.setShareMedia(localImage);
        socialService.setShareMedia(qzone);

        //设置qq分享内容
        QQShareContent qqShareContent = new QQShareContent();
        String qqShareStr = "专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example";
        qqShareContent.setShareContent(qqShareStr);
        qqShareContent.setTitle("理财靠谱金禾园!");
        qqShareContent.setTargetUrl("https://m.wealthapp.example/download/down-load-app");
        socialService.setShareMedia(qqShareContent);

        //设置email分享内容
        MailShareContent mailShareContent = new MailShareContent(localImage);
        mailShareContent.setTitle("理财靠谱金禾园!");
        String mailContent= "专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example";
        mailShareContent.setShareContent(mailContent);
        socialService.setShareMedia(mailShareContent);

        //设置短信分享内容
        SmsShareContent smsShareContent = new SmsShareContent();
        String smsContent = "专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example";
        smsShareContent.setShareContent(smsContent);
        socialService.setShareMedia(smsShareContent);

        //设置新浪
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent("专业应收账款融资理财平台，理财靠谱金禾园! >> https://m.wealthapp.example");
        sinaContent.setShareImage(localImage);
        socialService.setShareMedia(sinaContent);
    }

    /**
     * SSO logins come back as activity results; getSsoHandler picks the handler registered for
     * this request code, and a null result means the code belongs to none of them, so nothing is
     * forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if(null!=ssoHandler){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Order matters: the list must exist before its adapter is set, and initSocialSdk then
     * setShareContent must run before a tap on the share row opens the panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        registerActivity(this);
        initListView();
        adapter = new SettingListAdapter(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        initSocialSdk();
        setShareContent();
    }

    /**
     * position is the ListView position, which counts any header views before the adapter rows.
     * Only 1 to 5 and 7 act; 0, 6 and every other position do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1){
            //查看新手指引
            MobclickAgent.onEvent(this, "Setting_WelCome");

            Intent intent = new Intent(this, WelComeActivity.class);
            intent.putExtra("type", "1");   //0 1：设置查看指引
            startActivity(intent);
        }else if (position == 2){
            //分享
            MobclickAgent.onEvent(this, "Setting_Share");
            // The platform list is set just before opening the panel; each entry has a handler
            // from initSocialSdk.
            socialService.getConfig().setPlatforms(SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SMS,SHARE_MEDIA.EMAIL,SHARE_MEDIA.QQ);
            socialService.openShare(this, false);
        }else if (position == 3){
            //查看关于我们
            MobclickAgent.onEvent(this, "Setting_About");
            Intent intent = new Intent(this, AboutUsActivity.class);
            startActivity(intent);
        }else if (position == 4){
            //帮助中心
            MobclickAgent.onEvent(this, "Setting_Help");
            Intent intent = new Intent(this, HelpWebViewActivity.class);
            // The help URL is built from ApiUrls.baseUrl and AppConstants.platform: a base of B
            // and a platform of P give B/app/get_help?clienttype=P. The extra keys must match what
            // HelpWebViewActivity reads.
            intent.putExtra("load_url", String.format("%s/app/get_help?clienttype=%s", ApiUrls.baseUrl, AppConstants.platform));
            intent.putExtra("title", "帮助中心");
            startActivity(intent);
        }else if(position == 5){
            //电话
            MobclickAgent.onEvent(this, "Setting_Telephone");
            // Starts true and turns false only when PackageManager reports CALL_PHONE as not
            // granted to this package.
            boolean callPhonePermission = true;
            PackageManager pm = getPackageManager();
            int permission = pm.checkPermission(
                    "android.permission.CALL_PHONE", getPackageName());
            if(permission != PackageManager.PERMISSION_GRANTED){
                callPhonePermission = false;
            }
            // ACTION_CALL places the call directly without the dialer's confirmation, which is why
            // the permission is checked.
            Intent intent=new Intent("android.intent.action.CALL", Uri.parse("tel:400-000-0000"));
            // If IntentUtil.isIntentAvailable returns false, the toast asks for a SIM card;
            // otherwise the call starts only with the permission, else a toast says it is missing.
            if (IntentUtil.isIntentAvailable(this, intent)) {
                if(callPhonePermission){
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "没有拨号权限");
                }
            } else {
                ToastUtils.showToast(this,"请插入手机卡");
            }
        }else if(position == 7){
            //意见反馈
            MobclickAgent.onEvent(this, "Setting_FeedBack");

            try {
                // ACTION_SENDTO with a mailto URI matches only apps that send email.
                Intent email = new Intent(Intent.ACTION_SENDTO);

                email.setData(Uri.parse("mailto:feedback@wealthapp.example"));
                email.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                // Blank lines come first so the user writes above the device and app details from
                // AppUtils.
                String message = "\n\n\n\n" + AppUtils.getDeviceInfo() + "\n" + AppUtils.getAppInfo();
                email.putExtra(Intent.EXTRA_TEXT, message);

                // With no mail app to take the intent, startActivity throws
                // ActivityNotFoundException, which the catch turns into a toast asking to add a
                // mail account.
                startActivity(email);
            } catch (Exception e) {
                ToastUtils.showToast(this, "请添加邮件帐号");
            }
        }
    }
}
