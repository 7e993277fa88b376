/*
 * Shows one TV channel's programme guide for the seven days starting today, with a row of day tabs
 * kept in step with a ViewPager whose pages are inflated on first request and cached in pageViews.
 * The channel's identity arrives through the intent extras written by start. loadData cancels any
 * running EpgLoadTask before starting one for the day today + selectedIndex. The favourite menu
 * item sends a toggle request through UserApi with this activity as the callback, and onResult
 * flips channelEpg.isfav, swaps the icon and posts a FAV_CHANNEL notification. Nothing here
 * assigns channelEpg, and while it is null the favourite action and icon update do nothing.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.UserApi;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.ChannelEpg;
import com.kookong.app.play.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// 电视台节目单
public class EpgChannelActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, ResultCallback {
    /**
     * Channel id from the intent, 0 when the extra is absent; it is sent as a string in the
     * favourite request and copied into the ChannelItem posted on removal.
     */
    int channelId;
    /**
     * The initial single space is replaced in onCreate by the intent extra, which may be null.
     */
    String countryCode = " ";
    /**
     * Kept as a string; it must hold a number for Short.parseShort when a favourite is removed.
     */
    String isHd;
    private String channelName;
    String channelNum;
    RadioGroup weekGroup;
    /**
     * Equals today - 1, the offset into weekNames of today's name.
     */
    private int weekIndex;
    /**
     * Day offset from today of the chosen tab, 0 to 6; initWeekTabs checks that tab and loadData
     * adds it to today.
     */
    int selectedIndex;
    private String[] weekNames;
    private MenuItem favMenuItem;
    /**
     * Day of week with Monday = 1 through Sunday = 7 once initWeekTabs has set it.
     */
    int today = 0;
    /**
     * Today's date as yyyy-MM-dd, taken from DateUtil's clock rather than the Date default.
     */
    String dateText;
    private ViewPager pager;
    private UserApi favController = new UserApi();
    private ActionBar actionBar;
    EpgLoadTask loadTask;
    /**
     * One cached page per day tab, indexed by pager position and filled lazily by getPageView.
     */
    View[] pageViews;
    ChannelEpg channelEpg;

    /**
     * Puts the five values under the same extra keys onCreate reads back; the two sets of keys
     * must stay in step.
     */
    public static void start(final Context context, final int channelId,
            final String countryCode, final String channelName,
            String channelNum, String isHd) {
        Intent intent = new Intent(context, EpgChannelActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelNum", channelNum);
        intent.putExtra("isHd", isHd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getIntent().getIntExtra("channelId", 0);
        countryCode = getIntent().getStringExtra("countryCode");
        channelName = getIntent().getStringExtra("channelName");
        channelNum = getIntent().getStringExtra("channelNum");
        isHd = getIntent().getStringExtra("isHd");
        // initWeekTabs reads entries weekIndex to weekIndex + 6, so on a Sunday (weekIndex 6) it
        // reaches entry 12; the array needs at least 13 names.
        weekNames = getResources().getStringArray(R.array.weeks_name_list);
        selectedIndex = 0;

        setContentView(R.layout.activity_epg_single_channel);
        actionBar = getSupportActionBar();
        actionBar.setIcon(null);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(channelName);
    }

    @Override
    public void initViews() {
        weekGroup = (RadioGroup) findViewById(R.id.activity_epg_channel_rg);

        pager = (ViewPager) findViewById(R.id.activity_epg_channel_pager);
        pager.setAdapter(new EpgPagerAdapter(this));
        pager.setCurrentItem(0);

        // Seven slots, one per day tab; getPageView indexes this array, so it must exist before
        // any page is requested.
        pageViews = new View[7];

        initWeekTabs();
    }

    @Override
    public void bindListeners() {
        weekGroup.setOnCheckedChangeListener(this);
        pager.setOnPageChangeListener(new EpgPageChangeListener(this));
    }

    @Override
    public void loadData() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // The day passed counts from Monday = 1. For example, on a Wednesday (today = 3) with the
        // third tab selected (selectedIndex = 2), the day is 5, a Friday. today stays 0 until
        // initWeekTabs has run.
        loadTask = new EpgLoadTask(EpgChannelActivity.this, today
                + selectedIndex);
        loadTask.execute();
    }

    /**
     * 根据position返回当前的ViewPage View
     */
    View getPageView(int position) {
        // position must be 0 to 6; a page is inflated only on its first request, tagged with its
        // position and reused afterwards.
        View pageView = pageViews[position];

        if (pageView == null) {
            pageView = getLayoutInflater().inflate(
                    R.layout.layout_epg_channel_list, null);
            pageView.setTag(position);

            pageViews[position] = pageView;
        }

        return pageView;
    }

    private void initWeekTabs() {
        Date curDate = new Date(DateUtil.currentTimeMillis());
        dateText = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        Calendar calender = Calendar.getInstance();
        calender.setTime(curDate);
        // Calendar counts Sunday = 1 to Saturday = 7, so subtracting 1 and mapping Sunday's 0 to 7
        // gives Monday = 1. A Wednesday has DAY_OF_WEEK 4, so today = 3 and weekIndex = 2.
        today = calender.get(Calendar.DAY_OF_WEEK) - 1;
        if (today == 0)
            today = 7;
        weekIndex = today - 1;
        // The listener is detached while the buttons are added, so checking the initial tab does
        // not reach onCheckedChanged and move the pager; it is reattached after the loop.
        weekGroup.setOnCheckedChangeListener(null);
        LayoutInflater inflater = getLayoutInflater();

        weekGroup.getViewTreeObserver().addOnGlobalLayoutListener(
                new WeekLayoutListener(this)
              
        );
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        for (int i = 0; i < 7; i++) {
            RadioButton button = (RadioButton) inflater.inflate(
                    R.layout.adapter_drama_epi_hor_rb, null);
            button.setText(weekNames[weekIndex + i]);
            // Id and tag both equal the day offset i, which onCheckedChanged reads back as the
            // pager page index.
            button.setId(i);
            button.setTag(i);
            weekGroup.addView(button, params);
            // Only the initially selected tab is checked and bold here; later changes to bold go
            // through selectWeekTab.
            if (i == selectedIndex) {
                button.setChecked(true);
                button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        weekGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // findViewById returns null for an id that no button has, such as -1 when the group's
        // check is cleared.
        RadioButton radio = (RadioButton) group.findViewById(checkedId);

        if (radio != null) {
            int index = (Integer) radio.getTag();
            pager.setCurrentItem(index);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getSupportMenuInflater().inflate(R.menu.activity_epg, menu);
        // favMenuItem exists only from this point on; updateFavIcon returns early until both it
        // and channelEpg are set.
        favMenuItem = menu.findItem(R.id.epg_actionbar_fav);
        updateFavIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.epg_actionbar_fav:
            // The request asks for the opposite of the current isfav; the state itself changes
            // only when onResult sees success.
            if (channelEpg != null) {
                // 执行收藏或者取消收藏
                favController.getResourceInfo(
                        (short) 32,
                        String.valueOf(channelId), countryCode,
                        !channelEpg.isfav, isHd, this);
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }

        String key = result.getKey();
        if (UserApi.updateUserFavEpgKey.equals(key)) {
            if (result.isSuccess()) {
                // isfav still holds the state from before the request, so true here means the
                // channel was just removed.
                if (channelEpg.isfav) {
                    favMenuItem.setIcon(R.drawable.collect_channel_normal);
                    channelEpg.isfav = false;
                    ChannelItem channelItem = new ChannelItem();
                    channelItem.channelId = channelId;
                    channelItem.controlId = countryCode;
                    // Short.parseShort throws NumberFormatException unless isHd holds a number.
                    channelItem.hd = Short.parseShort(isHd);
                    // Removal posts a ChannelItem describing the channel, while addition below
                    // posts only the string "add".
                    NotificationEvent event = new NotificationEvent(
                            NotificationType.FAV_CHANNEL, channelItem);
                    NotificationCenter.getInstance().post(event);

                } else {
                    favMenuItem.setIcon(R.drawable.collect_channel_pressed);
                    channelEpg.isfav = true;
                    NotificationEvent event = new NotificationEvent(
                            NotificationType.FAV_CHANNEL, "add");
                    NotificationCenter.getInstance().post(event);
                    AnalyticsHelper
                            .trackEvent(TrackingKeys.tvChannelFavPage);
                }

            } else {
                // A failed request leaves isfav and the icon unchanged.
                DialogUtils
                        .postToast(
                                this,
                                TmApp.getInstance().getResources()
                                        .getString(
                                                R.string.text_epgchannel_collect_fail),
                                Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 设置Favorite菜单按钮是否有选中的状态
     */
    protected void updateFavIcon() {

        if (channelEpg == null || favMenuItem == null) {
            return;
        }

        if (channelEpg.isfav) {
            favMenuItem.setIcon(R.drawable.collect_channel_pressed);
        } else {
            favMenuItem.setIcon(R.drawable.collect_channel_normal);
        }
    }

    /**
     * 根据位置来选中标签
     */
    final void selectWeekTab(int index) {
        // index counts from 0 like the button tags; an index at or beyond the button count leaves
        // every typeface as it was. Only the typeface changes, and the checked state of the
        // buttons is not touched.
        int tabMax = weekGroup.getChildCount();

        if (index < tabMax) {
            for (int i = 0; i < tabMax; i++) {
                RadioButton button = (RadioButton) weekGroup.getChildAt(i);

                if (i == index) {
                    button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

}
