package com.zalredor.wcg.ui.setting.items;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * Fixed rows of the settings list, in the order SettingActivity.onItemClick expects (its list
 * header takes position 0, so row 0 here is list position 1).
 */
public class SettingListAdapter extends BaseAdapter {

    private Context context;
    private String[] titles;
    private String[] details;

    public SettingListAdapter(Context context) {
        this(context, new String[]{"新手指引", "分享给好友", "关于我们", "帮助中心", "客服电话", "当前版本", "意见反馈"},
                new String[]{"", "", "", "", "400-000-0000", getVersionName(context), ""});
    }

    /** Rows of a title and a detail text each, as AboutUsAdapter shows them too. */
    SettingListAdapter(Context context, String[] titles, String[] details) {
        this.context = context;
        this.titles = titles;
        this.details = details;
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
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
