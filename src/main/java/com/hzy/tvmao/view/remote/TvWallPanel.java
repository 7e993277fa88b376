/*
 * Builds the set-top box page's tab strip and TV wall list around views found in the given root,
 * and wires every listener to this panel: the refresh handler, adapter and click listeners all
 * hold it and read its fields directly. Loaded data reaches showSchedule, which filters it by
 * category into the slots list the adapter reads. The constructor registers for three
 * notifications, and release must be called to unregister them. The saved tab is restored last,
 * after every view and listener is set, since showTab uses them and may start a load.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationListener;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.legacy.api.CategoryStore;
import com.hzy.tvmao.model.legacy.api.program.ChannelGroup;
import com.hzy.tvmao.model.legacy.api.program.DateSchedule;
import com.hzy.tvmao.model.legacy.api.program.ProgramSlot;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.utils.ui.PullRefreshHelper;
import com.hzy.tvmao.view.activity.CategrySettingsActivity;
import com.hzy.tvmao.view.activity.TVWallHelpActivity;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.hzy.tvmao.view.widget.MultiStateView;
import com.hzy.tvmao.view.widget.MultiStateView.ViewState;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 电视墙: the set-top box page's tab with what is playing now on each channel of the box's lineup,
 * one row per channel. Pulling the list down, or tapping the error view, loads it again; a tap on a
 * row opens the programme's details, a tap on its channel name the channel list. Only the rows of
 * the selected programme categories are shown; the wall loads again when the categories or the
 * lineup change. The other tab shows the remote keys; the chosen tab is kept per device under
 * stbSelectedTabKey.
 */
public class TvWallPanel implements NotificationListener {

    /**
     * These values are the ones stored per device in the preferences and compared in showTab, so
     * changing them changes what saved values mean.
     */
    static final int TAB_REMOTE = 0;
    static final int TAB_TVWALL = 1;
    /**
     * Any of these events triggers a reload; the same array drives registration and release, so
     * the two stay paired.
     */
    static final NotificationType[] RELOAD_EVENTS = {NotificationType.CATEGORY_CHANGED,
            NotificationType.LINEUP_CHOSEN, NotificationType.LINEUP_CHANGED};

    final Context context;
    final Device device;
    final View panelView;
    final PullToRefreshListView programListView;
    final MultiStateView stateView;
    final ProgramRefreshHandler refreshHandler;
    final TvWallAdapter adapter;
    /**
     * Shared with the adapter, which reads it directly; only showSchedule refills it, and its
     * emptiness tells showTab whether a first load is needed.
     */
    final List<ProgramSlot> slots = new ArrayList<ProgramSlot>();
    private final View remoteTab;
    private final View tvWallTab;

    public TvWallPanel(Context context, View rootView, Device device) {
        this.context = context;
        this.device = device;
        panelView = rootView.findViewById(R.id.tvwall_panel);
        stateView = (MultiStateView) rootView.findViewById(R.id.tvwall_state_view);
        programListView = (PullToRefreshListView) rootView.findViewById(R.id.tvwall_program_list);
        remoteTab = rootView.findViewById(R.id.stb_tab_remote);
        tvWallTab = rootView.findViewById(R.id.stb_tab_tvwall);
        rootView.findViewById(R.id.stb_tabs).setVisibility(View.VISIBLE);
        refreshHandler = new ProgramRefreshHandler(this);
        adapter = new TvWallAdapter(this);
        programListView.setAdapter(adapter);
        PullRefreshHelper.setupPullRefresh(programListView);
        programListView.setOnRefreshListener(refreshHandler);
        // Item taps go to the inner list from getRefreshableView, not to the pull-to-refresh
        // wrapper.
        programListView.getRefreshableView().setOnItemClickListener(new ProgramItemClickListener(this));
        // Tapping the error view asks for a reload, as pulling the list down does.
        rootView.findViewById(R.id.tvwall_error_view).setOnClickListener(new RefreshClickListener(this));
        remoteTab.setOnClickListener(new StbTabClickListener(this, TAB_REMOTE));
        tvWallTab.setOnClickListener(new StbTabClickListener(this, TAB_TVWALL));
        rootView.findViewById(R.id.tvwall_category).setOnClickListener(new ScreenOpenClickListener(this, CategrySettingsActivity.class));
        rootView.findViewById(R.id.tvwall_help).setOnClickListener(new ScreenOpenClickListener(this, TVWallHelpActivity.class));
        for (NotificationType type : RELOAD_EVENTS) {
            NotificationCenter.getInstance().register(this, type);
        }
        // The key is stbSelectedTabKey followed by the device id, so each device keeps its own
        // tab: device id 7 reads stbSelectedTabKey + "7". With nothing saved, the remote tab is
        // shown.
        showTab(SharedPrefs.getInstance().getInt(PrefKeys.stbSelectedTabKey + device.getId(), TAB_REMOTE));
    }

    /**
     * Shows the remote keys or the TV wall. The TV wall loads when it is first shown.
     */
    void showTab(int tab) {
        // The tab is stored even when the constructor is only restoring it, and whatever its
        // value: a value other than 0 or 1 selects neither tab and hides the wall panel.
        SharedPrefs.getInstance().putInt(PrefKeys.stbSelectedTabKey + device.getId(), tab);
        remoteTab.setSelected(tab == TAB_REMOTE);
        tvWallTab.setSelected(tab == TAB_TVWALL);
        panelView.setVisibility(tab == TAB_TVWALL ? View.VISIBLE : View.GONE);
        if (tab == TAB_TVWALL) {
            AnalyticsHelper.trackEvent(TrackingKeys.stbTvwallPage);
            // Loads only while nothing is shown, so returning to a filled wall keeps its rows. A
            // load whose rows were all filtered out leaves the list empty, so it loads again on
            // each return to the tab.
            if (slots.isEmpty()) {
                // The loading state is set before refresh, so it stays until showSchedule switches
                // to content.
                stateView.setViewState(ViewState.LOADING);
                refreshHandler.refresh();
            }
        }
    }

    /**
     * The wall loads again on CATEGORY_CHANGED, LINEUP_CHOSEN and LINEUP_CHANGED.
     */
    @Override
    public void onResult(NotificationEvent event) {
        // The event's type is not checked, since only the three reload events are registered. The
        // reload runs even while the remote tab is shown.
        refreshHandler.refresh();
    }

    /**
     * Stops listening; the page calls it when its view goes.
     */
    public void release() {
        // Without this, later events still reach onResult after the page's view is gone.
        for (NotificationType type : RELOAD_EVENTS) {
            NotificationCenter.getInstance().unregister(this, type);
        }
    }

    /**
     * One row per channel whose programme is of a selected category: the channels of every
     * programme group, group after group.
     */
    void showSchedule(DateSchedule schedule) {
        // Cleared first, so each load replaces the rows instead of adding to them.
        slots.clear();
        // A null selection means no filter: every slot passes.
        String[] selected = CategoryStore.getSelectedCategories();
        for (ChannelGroup group : schedule.getGroups()) {
            for (ProgramSlot slot : group.getSlots()) {
                // Each slot is judged by its first programme's category. With two categories
                // selected, a slot whose first programme maps to neither is skipped.
                if (selected == null || Arrays.asList(selected).contains(CategoryStore.categoryOf(slot.getFirstOrNew().typeId))) {
                    slots.add(slot);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The state becomes content even when no slot passed the filter, so an empty list shows,
        // not the error view.
        stateView.setViewState(ViewState.CONTENT);
        PullRefreshHelper.updateLastUpdatedLabel(programListView);
        // 第一次使用电视墙时，引导点击频道名 (once the wall is shown: a reload on a notification may come while it is hidden)
        if (slots.size() > 1 && programListView.isShown() && !SharedPrefs.getInstance().getBoolean(PrefKeys.deviceUsedTvwallKey, false)) {
            // The flag is written before posting, so the hint is offered once only, even if the
            // posted runnable never runs.
            SharedPrefs.getInstance().putBoolean(PrefKeys.deviceUsedTvwallKey, true);
            programListView.postDelayed(new ChannelDropDownRunnable(this), 500);
        }
    }

    /**
     * The row view at a list position, or null when that row is not on the screen.
     */
    View getChildViewAt(int position, ListView listView) {
        // Only rows on screen have child views, indexed from the first visible row: with first
        // visible position 3, position 5 is child 2.
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }
}
