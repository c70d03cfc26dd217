/*
 * Builds a static about screen: a title bar with a back image over a list whose pull-to-refresh
 * and pull-to-load are off, with a header and a footer inflated from layouts around the rows of
 * AboutUsAdapter. onCreate sets the layout first, then initViews finds and configures the views,
 * then the adapter is attached. The activity listens for item clicks, but its handler does
 * nothing.
 */
package com.zalredor.wcg.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.libs.xlistview.XListView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.setting.items.AboutUsAdapter;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
    private XListView listView;
    private AboutUsAdapter adapter;
    /**
     * Built in onCreate with the App Indexing API added.
     */
    private GoogleApiClient googleApiClient;
    private int itemCount = 5;

    /**
     * Needs the layout set by onCreate, since every view here is found by id.
     */
    private void initViews(){
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_about_us));
        titleView.setLeftButtonImg(R.drawable.btn_back);

        listView = (XListView) findViewById(R.id.listview_aboutus);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        //listview添加header和footer
        View headView = getLayoutInflater().inflate(R.layout.item_aboutus_header, null);
        // Passing false as isSelectable keeps the header, and the footer below, from being
        // selectable, so taps on them are not item clicks.
        listView.addHeaderView(headView, null, false);
        View footerView = getLayoutInflater().inflate(R.layout.item_aboutus_footer, null);
        listView.addFooterView(footerView, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        registerActivity(this);
        initViews();
        // Attached only after initViews, because ListView on older Android versions rejects
        // addHeaderView once an adapter is set.
        adapter = new AboutUsAdapter(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
