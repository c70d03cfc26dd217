package com.zalredor.wcg.ui.setting.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * The five fixed rows shown between the about-us header and footer. Rows take no clicks.
 */
public class AboutUsAdapter extends BaseAdapter {

    private Context context;
    private String[] titles = {"平台简介", "当前版本", "官方网站", "客服电话", "客服邮箱"};
    private String[] details;

    public AboutUsAdapter(Context context) {
        this.context = context;
        details = new String[]{"专业应收账款融资理财平台", SettingListAdapter.getVersionName(context),
                "https://m.wealthapp.example", "400-000-0000", "feedback@wealthapp.example"};
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mbcenter_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(titles[position]);
        ((TextView) convertView.findViewById(R.id.tv_detail)).setText(details[position]);
        convertView.findViewById(R.id.red_dot_img).setVisibility(View.GONE);
        return convertView;
    }
}
