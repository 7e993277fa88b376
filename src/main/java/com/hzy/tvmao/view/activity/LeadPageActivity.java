/*
 * Shows a two-page welcome pager whose second page holds an add-device button. onCreate also
 * initialises UpdateManager with this activity and records the welcome-page analytics event.
 * initView inflates both pages into pages in display order and gives the pager an adapter built on
 * this activity, and initListener wires the button found on the second page.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.update.UpdateManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class LeadPageActivity extends BaseActivity {
    private ViewPager pager;
    private View addDeviceButton;
    private View secondPage;
    List<View> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_lead_page);
        UpdateManager.getInstance().init(this);
        AnalyticsHelper.trackEvent(TrackingKeys.welcomePage);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Prints a trace to standard output each time the activity restarts after the user returns
        // from a later screen; onStart prints one on every start.
        System.out.println("从上一个界面返回的时候执行");
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("开始执行");
    }

    @Override
    public void initView() {
        this.pager = (ViewPager) findViewById(R.id.start_viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The second page is kept in a field so its button can be found before the pager attaches
        // the page; it is inflated with no parent.
        secondPage = inflater.inflate(R.layout.layout_lead_two, null);
        addDeviceButton = secondPage.findViewById(R.id.add_device);
        // List 集合初始化
        pages = new ArrayList<View>();
        pages.add(inflater.inflate(R.layout.layout_lead_one, null));
        pages.add(secondPage);
        pager.setAdapter(new LeadPagerAdapter(this));
    }

    @Override
    public void initListener() {
        addDeviceButton.setOnClickListener(new LeadPageStartListener(this));
    }

    @Override
    public void initData() {
    }


}
