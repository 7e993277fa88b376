/*
 * Builds the app's sliding side menu: a drag-sortable list of stored devices followed by an
 * add-device footer, plus entries that open the editing, learning, country and about screens and
 * two test pages. loadData fills the list from DeviceManager, and a DEVICE_CHANGED notification
 * rebuilds it. The helper listeners and runnables in this package read the package-visible
 * listView, remotes and adapter fields directly, rather than keeping copies of their own. On first
 * creation, the menu also shows the current device's remote in the main container.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.navigation.PageRouter;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.adapter.RemoteListAdapter;
import com.hzy.tvmao.view.activity.AboutActivity;
import com.hzy.tvmao.view.activity.ChooseDeviceV2Activity;
import com.hzy.tvmao.view.activity.GlobalSTBChooseCountryActivity;
import com.hzy.tvmao.view.activity.LearnIRChooseDeviceActivity;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.RemoteDeviceEditorActivity;
import com.hzy.tvmao.view.lib.dslv.DragSortController;
import com.hzy.tvmao.view.lib.dslv.DragSortListView;
import com.kookong.app.play.R;

import java.util.List;

public class SlidingMenuFragment extends BaseFragment {
    DragSortListView listView;
    /**
     * Devices from DeviceManager, shared with the adapter and read by the click, drop and
     * selection helpers. It stays null if getDevices returns null.
     */
    List<Device> remotes;
    /**
     * The adapter is replaced on each reload, and the listeners look it up through the fragment
     * each time.
     */
    RemoteListAdapter adapter;    private DragSortController dragController;
    /**
     * Both drag listeners are created with the fragment and attached to listView in initViews.
     */
    private DragSortListView.DropListener dropListener = new DragDropListener(this);

    private DragSortListView.RemoveListener removeListener = new DragRemoveListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_slidingmenu2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribes to DEVICE_CHANGED so that onNotification can rebuild the list.
        NotificationCenter.getInstance().register(this, NotificationType.DEVICE_CHANGED);
        // The main screen starts on the current device's remote.
        if (savedInstanceState == null) {
            // While remotes is still null, openCurrentRemote finds nothing and opens no page.
            openCurrentRemote();
        }
    }

    @Override
    public void initViews() {
        getView().findViewById(R.id.textView1).setOnClickListener(this);
        getView().findViewById(R.id.textView2).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_about).setOnClickListener(this);
        getView().findViewById(R.id.footer_slidingmenu_add_remote).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_editor_devices).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_learn).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_country).setOnClickListener(this);

        listView = (DragSortListView) getView().findViewById(R.id.remote_device_list);
        TextView textView = (TextView) getView().findViewById(R.id.tv_about_kookong);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher);
        // The launcher icon is scaled to a 22 dp square; setCompoundDrawables uses the drawable's
        // own bounds, so these must be set first.
        drawable.setBounds(0, 0, UiUtils.dpToPx(22.0F), UiUtils.dpToPx(22.0F));
        textView.setCompoundDrawables(drawable, null, null, null);

        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);

        // initDragSort configures listView, so it has to run after listView is assigned above.
        initDragSort();

        addFooter();
    }

    @Override
    public void loadData() {
        // 当前的电器类型列表
        remotes = DeviceManager.getInstance().getDevices();
        // With no device list, no adapter is attached and no row selection is posted.
        if (remotes != null) {
            adapter = new RemoteListAdapter(getActivity(), R.layout.adapter_slidingmenu_remote_item, remotes);
            listView.setAdapter(adapter);
            // The current row is selected 300 ms later, by SelectCurrentRemoteRunnable.
            ThreadRunner.postDelayed(new SelectCurrentRemoteRunnable(this), 300);
        }
    }

    /**
     * 添加列表footer新增电器
     */
    private void addFooter() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // add footer
        View footer = inflater.inflate(R.layout.footer_slidingmenu_remote_add2, null);
        // The footer is added as selectable, so taps on it reach DeviceItemClickListener at
        // position remotes.size() and open the add-device screen.
        listView.addFooterView(footer, null, true);
    }

    @Override
    public void initData() {
        // One listener serves both the device rows and the footer row.
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
    }
    /**
     * 设置拖拽手势
     */
    private void initDragSort() {
        dragController = new DragSortController(listView);
        // Drags start with a long press on the device name view; sorting is on and drag removal is
        // off.
        dragController.setDragHandleId(R.id.slidingmenu_remote_name);
        dragController.setSortEnabled(true);
        dragController.setRemoveEnabled(false);
        dragController.setDragInitMode(DragSortController.ON_LONG_PRESS);
        dragController.setRemoveMode(DragSortController.FLING_REMOVE);
        dragController.setBackgroundColor(Color.rgb(255, 148, 26));

        // The controller is both the float-view manager and the touch listener, so it receives the
        // long press that starts a drag.
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDragEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The five activity-opening cases return, so the menu stays open behind the new screen.
        // The two test pages navigate in the main container, then break to closeMenu, as does any
        // unlisted view id.
        switch (v.getId()) {
            case R.id.footer_slidingmenu_add_remote:
                startActivity(new Intent(getActivity(), ChooseDeviceV2Activity.class));
                return;
            case R.id.slidingmenu_editor_devices:
                AnalyticsHelper.trackEvent(TrackingKeys.slideSet);
                AppManager.getInstance().startActivity(getActivity(), RemoteDeviceEditorActivity.class);
                return;
            case R.id.slidingmenu_learn:
                AppManager.getInstance().startActivity(getActivity(), LearnIRChooseDeviceActivity.class);
                return;
            case R.id.slidingmenu_country:
                AppManager.getInstance().startActivity(getActivity(), GlobalSTBChooseCountryActivity.class);
                return;
            case R.id.slidingmenu_about:
                AnalyticsHelper.trackEvent(TrackingKeys.slideAbout);
                AppManager.getInstance().startActivity(getActivity(), AboutActivity.class);
                return;
            case R.id.textView1:
                PageRouter.getInstance().navigate(getActivity(), R.id.main_container, TestIrFragment.class);
                break;
            case R.id.textView2:
                PageRouter.getInstance().navigate(getActivity(), R.id.main_container, AcRemoteFragment.class);
                break;
            default:
                break;
        }
        ((MainActivity) getActivity()).closeMenu();
    }

    /**
     * Shows the current device's remote, the page a tap on its row opens.
     */
    public void openCurrentRemote() {
        // This stops at the first current device and opens its page through the same runnable a
        // row tap uses. It runs at once rather than after 300 ms, and does not close the menu. The
        // new DeviceItemClickListener only supplies the fragment.
        for (int i = 0; remotes != null && i < remotes.size(); i++) {
            if (DeviceManager.getInstance().isCurrentDevice(remotes.get(i).getId())) {
                new OpenRemoteTypeRunnable(new DeviceItemClickListener(this), i).run();
                return;
            }
        }
    }

    /**
     * 接受到电器类型变化消息，刷新界面
     */
    @Override
    public void onNotification(NotificationEvent event) {
        // Unlike loadData, this rebuild posts no row selection afterwards.
        if (event.type == NotificationType.DEVICE_CHANGED) {
            // 当前的电器类型列表
            remotes = DeviceManager.getInstance().getDevices();
            adapter = new RemoteListAdapter(getActivity(), R.layout.adapter_slidingmenu_remote_item, remotes);
            listView.setAdapter(adapter);
        }
    }

}
