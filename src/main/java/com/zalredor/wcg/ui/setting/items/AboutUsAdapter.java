package com.zalredor.wcg.ui.setting.items;

import android.content.Context;

/**
 * The five fixed rows shown between the about-us header and footer. Rows take no clicks.
 */
public class AboutUsAdapter extends SettingListAdapter {

    public AboutUsAdapter(Context context) {
        super(context, new String[]{"平台简介", "当前版本", "官方网站", "客服电话", "客服邮箱"},
                new String[]{"专业应收账款融资理财平台", getVersionName(context),
                        "https://m.wealthapp.example", "400-000-0000", "feedback@wealthapp.example"});
    }
}
