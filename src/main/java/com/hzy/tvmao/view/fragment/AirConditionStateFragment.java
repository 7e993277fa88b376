/*
 * Air-conditioner remote fragment that keeps the whole AC state in a KKACManagerV2 and the loaded
 * IrData, with the views mirroring that state. initViews finds the views, and initData routes
 * every command button to onClick and the drawer to its three listeners. initData3 reads the
 * current device, builds the pop menu and starts the IR data load. Each key press changes
 * acManager, redraws the screen (and the button enablement where features can change), and sends
 * the full-state pattern at the IR data's frequency. The state is saved to SharedPrefs per device
 * on pause and on SAVE_AC_STATE.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.hzy.tvmao.ir.ac.KKACManagerV2;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.AcRemoteController;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.KeyboardUtils;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.widget.LongTextView;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Air-conditioner remote screen. The on-screen state and the enabled buttons are rebuilt from
 * acManager after every key press. Most keys send an IR pattern built from the whole current
 * state.
 */
public class AirConditionStateFragment extends ActionBarFragment {
    /**
     * Resized by adjustDrawerHeight, which AcDrawerScrollListener calls as a drag starts.
     */
    SlidingDrawer sliderDrawer;//SlidingDrawer
    /**
     * AcDrawerOpenListener and AcDrawerCloseListener swap this handle's icon and background.
     */
    ImageView drawerHandle;

    /**
     * AcDrawerScrollListener reads its visibility, and adjustDrawerHeight reads its position and
     * height.
     */
    View remoterScreen;//屏幕
    // 遥控器功能按钮
    private TextView modelText;//模式文字
    private TextView powerText;//开关文字
    private TextView sweepWindText;//摆风
    private TextView warmWindText;//暖风文字按钮
    private TextView coldWindText;//冷风文字按钮
    private TextView windSpeedText;//风速文字按钮
    private TextView putWindText;//送风文字按钮
    private TextView timingText;//定时文字按钮
    private TextView sleepText;//睡眠文字按钮

    // 遥控器主屏幕显示状态
    private ImageView modelImage;//模式图片
    private TextView degreeText;//温度
    private ImageView sweepWindImage;//摆风图片
    private ImageView putWindImage;//送风图片
    private ImageView windSpeedImage;//风速图片
    private ImageView timingImage;//定时图片
    private ImageView sleepImage;//睡眠图片
    private TextView sleepNumText;//睡眠度数
    private TextView timeText;//时间文字
    private TouchImageView heatUpButton;//热量加一量
    private TouchImageView heatDownButton;//热量降一量
    private View screenLine;//底部线
    private View degreeView;//温度 文字依赖View
    /******************The Objects I Need Save**********************/
    KKACManagerV2 acManager = new KKACManagerV2();

    /**
     * Stays null until the IR data load completes. Until then, ordinary command keys change
     * nothing and send nothing.
     */
    IrData irData;
    int currentRid;
    /**
     * Set from DeviceManager's current remote in initData3, or built directly by AcRemoteFragment.
     * When it is null, no IR data is loaded.
     */
    IrItem remoteDevice;
    /**
     * Created once in initViews and shown each time the change-control item is picked.
     */
    ProgressDialog loadingDialog;

    /**
     * Keeps -1 when there is no current device, and the saved-state key then ends in "-1".
     */
    int acDeviceId = -1;//温控设备Id
    /**
     * Passed with brandId to the AC code query and its callback.
     */
    private String brandName;//当前空调的品牌名
    /**
     * A null or empty value here is one of the two conditions that let the change-control item
     * appear.
     */
    private String acControlCode;//获取当前使用空调的code。
    int extPadIndex;//添加中间行按键
    /**
     * AcRemoteFragment puts its own adapter on this grid.
     */
    public GridView extPadGrid;//控制区域扩展按钮
    /**
     * Notified at the end of every refreshState, so the extra keys follow the current state.
     */
    ExpandKeyAdapter extPadAdapter;//区域按钮Adapter

    /**
     * Used in this class only to query the brand's AC code sets for change-control.
     */
    private AcRemoteController irSender = new AcRemoteController();

    /**
     * Values above -1 count as having a brand. Together with an empty acControlCode, that
     * enables the change-control menu item.
     */
    private int brandId = -1;//当前空调的品牌id
    /**
     * Set only in initData3, and read only there, right afterwards, to build the menu.
     */
    private boolean needChangeControl = false;//可以显示切换空调菜单
    /**
     * The two menu ids must differ, because onPopMenuItemSelected switches on them.
     */
    private final int menuChangeControlId = 1;
    private final int menuHelpId = 2;

    /**
     * Cleared by showTimingDialog on each opening. The timing listeners built there are given this
     * fragment.
     */
    boolean timingConfirmed = false;

    private ViewFlipper upgradeFlipper;

    @Override
    protected int getLayoutId() {
        // Registration happens here, when the layout id is requested, so SAVE_AC_STATE events
        // reach onNotification from the start of the view setup.
        NotificationCenter.getInstance().register(this, NotificationType.SAVE_AC_STATE);
        return R.layout.fragment_remote_airv2;
    }

    @Override
    public void initViews() {
        // Every lookup goes through getView(), so this must run after the fragment's view exists.
        modelImage = (ImageView) getView().findViewById(R.id.ac_state_model);
        degreeText = (TextView) getView().findViewById(R.id.ac_state_degree);
        sweepWindImage = (ImageView) getView().findViewById(R.id.ac_state_sweep_wind);
        windSpeedImage = (ImageView) getView().findViewById(R.id.ac_state_wind_speed);
        putWindImage = (ImageView) getView().findViewById(R.id.ac_state_put_wind);
        degreeView = getView().findViewById(R.id.ac_dragree_view);
        timingImage = (ImageView) getView().findViewById(R.id.ac_state_timeing);
        sleepImage = (ImageView) getView().findViewById(R.id.ac_state_sleep);
        timeText = (TextView) getView().findViewById(R.id.ac_state_time);
        sleepNumText = (TextView) getView().findViewById(R.id.ac_state_sleep_num);
        modelText = (TextView) getView().findViewById(R.id.ac_command_model);
        powerText = (TextView) getView().findViewById(R.id.ac_command_power);
        sweepWindText = (TextView) getView().findViewById(R.id.ac_command_sweep_wind);
        warmWindText = (TextView) getView().findViewById(R.id.ac_command_warm_wind);
        coldWindText = (TextView) getView().findViewById(R.id.ac_command_cold_wind);
        heatUpButton = (TouchImageView) getView().findViewById(R.id.ac_command_heat_up);
        heatDownButton = (TouchImageView) getView().findViewById(R.id.ac_command_heat_down);
        windSpeedText = (TextView) getView().findViewById(R.id.ac_command_wind_speed);
        putWindText = (TextView) getView().findViewById(R.id.ac_command_put_wind);
        screenLine = getView().findViewById(R.id.ac_screen_line);
        loadingDialog = DialogUtils.createProgressDialog(this.getActivity());
        timingText = (TextView) getView().findViewById(R.id.ac_command_timeing);
        sleepText = (TextView) getView().findViewById(R.id.ac_command_sleep);

        extPadGrid = (GridView) getView().findViewById(R.id.remoter_extpad);
        // The drawer gets its listeners in initData and its height from adjustDrawerHeight.
        sliderDrawer = (SlidingDrawer) getView().findViewById(R.id.remoter_slidingdrawer);
        drawerHandle = (ImageView) getView().findViewById(R.id.remoter_hanlder);
        remoterScreen = getView().findViewById(R.id.ac_remoter_screen);
        upgradeFlipper = (ViewFlipper) getView().findViewById(R.id.upgrade_flipper);
    }

    @Override
    public void initData3() {
        // The adapter is set before the device is read, so after initData3 refreshState always has
        // an adapter to notify.
        extPadAdapter = new ExpandKeyAdapter(this);
        extPadGrid.setAdapter(extPadAdapter);

        // The device fields are read into these members exactly as they stand: device id, brand
        // id, brand name and remote model.
        Device device = DeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            acDeviceId = device.getId();
            brandId = device.getBrandId();
            brandName = device.getBrandName();
            acControlCode = device.getRemoteModel();
            // The change-control option is offered only when a brand id exists and no control
            // code is recorded yet.
            if (brandId > -1 && TextUtils.isEmpty(acControlCode)) {
                needChangeControl = true;// 当前空调存在Control，且当前没有使用的Control，才知道显示切换纠错按钮
            }
            // The device's own name becomes the title. Without a device, the generic
            // air-conditioner string is used.
            setTitle(device.getDeviceName());// 设置实时的温控名称
        } else {
            setTitle(TmApp.getInstance().getResources().getString(R.string.content_text_air_condition));
        }
        // The menu always contains the help item. The change-control item is added before it, and
        // only when needChangeControl is set.
        List<PopMenu.PopMenuItem> list = new ArrayList<PopMenu.PopMenuItem>();
        if (needChangeControl) {// 给出纠错的弹出菜单选项
            list.add(new PopMenu.PopMenuItem(menuChangeControlId, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        list.add(new PopMenu.PopMenuItem(menuHelpId, TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
        // Example: a device with brand id 12 and no remote model gets change-control, then help.
        // Brand id -1, or a recorded model, gets help only.
        showPopMenu(list);

        remoteDevice = DeviceManager.getInstance().getCurrentRemote();// 获取当前使用的温控设备
        // With no current remote, no IR data is loaded and irData stays null.
        if (remoteDevice != null) {
            // The load result goes to an IrDataLoadCallback built on this fragment.
            DeviceManager.getInstance().loadIrData(remoteDevice, new IrDataLoadCallback(this));
        }
    }

    @Override
    public void initData() {
        // All command buttons share this fragment's onClick, which tells them apart by view id.
        modelText.setOnClickListener(this);
        powerText.setOnClickListener(this);
        sweepWindText.setOnClickListener(this);
        warmWindText.setOnClickListener(this);
        coldWindText.setOnClickListener(this);
        heatUpButton.setOnClickListener(this);
        heatDownButton.setOnClickListener(this);
        windSpeedText.setOnClickListener(this);
        putWindText.setOnClickListener(this);
        sleepText.setOnClickListener(this);
        timingText.setOnClickListener(this);

        // The drawer listeners read drawerHandle and remoterScreen, so initViews must have set
        // them before the drawer moves.
        sliderDrawer.setOnDrawerScrollListener(new AcDrawerScrollListener(this));
        sliderDrawer.setOnDrawerCloseListener(new AcDrawerCloseListener(this));
        sliderDrawer.setOnDrawerOpenListener(new AcDrawerOpenListener(this));
    }

    /**
     * Sizes the drawer to fill the space from the panel's bottom edge down to the screen bottom.
     * Example: screen height 1920, panel top 1200 and panel height 300 give a drawer height of
     * 1920 - 1500 = 420.
     */
    void adjustDrawerHeight(View panel_dragablle) {
        // After the call, loc[1] is the panel's top edge in screen coordinates.
        int[] loc = new int[2];
        panel_dragablle.getLocationOnScreen(loc);
        ViewGroup.LayoutParams lp = sliderDrawer.getLayoutParams();
        // getScreenSize()[1] is taken as the screen height here; showTimingDialog takes [0] of the
        // same helper as the width.
        lp.height = KeyboardUtils.getScreenSize()[1] - (loc[1] + panel_dragablle.getHeight());
        sliderDrawer.setLayoutParams(lp);
    }


    /**
     * 获取控制按钮状态，并结合屏幕显示状态
     */
    final void refreshStateAndButtons() {
        // Used after keys that can change which features apply. Plain adjustments call
        // refreshState alone.
        refreshState();
        refreshCommandButtons();
    }

    /**
     * 根据当前状态，更新显示状态
     */
    final void refreshState() {
        // This default keeps the cold icon for any mode value outside 0..4.
        int modelId = R.drawable.remote_ac_mode_cold;
        // Power state 1 means off. Mode, temperature, wind and the screen line are hidden, but the
        // sleep and timing indicators are still refreshed below.
        if (acManager.getPowerState() == 1) {// 关机状态
            modelImage.setVisibility(View.INVISIBLE);
            degreeView.setVisibility(View.INVISIBLE);
            sweepWindImage.setVisibility(View.INVISIBLE);
            windSpeedImage.setVisibility(View.INVISIBLE);
            putWindImage.setVisibility(View.INVISIBLE);

            screenLine.setVisibility(View.INVISIBLE);

            // The sleep icon is hidden here, but refreshSleepState below shows it again whenever
            // sleep is on, even while the unit is off.
            sleepImage.setVisibility(View.INVISIBLE);
        } else {
            // Powering on restores the line and the mode icon. The helpers then decide wind speed,
            // temperature and direction, and each of them can still hide its own view.
            screenLine.setVisibility(View.VISIBLE);
            // 显示模式
            modelImage.setVisibility(View.VISIBLE);
            // Example: mode 1 shows the hot icon and mode 4 shows remote_ac_mode_dehumidity.
            switch (acManager.getCurModelType()) {
                case 0:
                    modelId = R.drawable.remote_ac_mode_cold;
                    break;
                case 1:
                    modelId = R.drawable.remote_ac_mode_hot;
                    break;
                case 2:
                    modelId = R.drawable.remote_ac_mode_auto;
                    break;
                case 3:
                    modelId = R.drawable.remote_ac_mode_fan;
                    break;
                case 4:
                    modelId = R.drawable.remote_ac_mode_dehumidity;
                    break;
            }
            modelImage.setImageResource(modelId);
            // 显示风速
            refreshWindSpeed();
            // 显示温度
            refreshTemperature();
            // 显示风向
            refreshWindDirection();
        }
        // 显示睡眠情况
        refreshSleepState();
        // 显示定时情况
        refreshTimingState();
        // 刷新扩展按钮
        extPadAdapter.notifyDataSetChanged();
    }

    private void refreshCommandButtons() {
        // Target mode 0 is the cold key and 1 the warm key, the same numbers onClick passes to
        // changeACTargetModel.
        if (acManager.isContainsTargetModel(0)) {// 制冷
            setButtonEnabled(coldWindText, true);
        } else {
            setButtonEnabled(coldWindText, false);
        }

        if (acManager.isContainsTargetModel(1)) {// 制热
            setButtonEnabled(warmWindText, true);
        } else {
            setButtonEnabled(warmWindText, false);
        }

        // Both temperature buttons are enabled or disabled together, with plain setEnabled and
        // without the colour change of setButtonEnabled.
        if (acManager.isTempCanControl()) {// 是否可以调节温度
            heatUpButton.setEnabled(true);
            heatDownButton.setEnabled(true);
        } else {
            heatUpButton.setEnabled(false);
            heatDownButton.setEnabled(false);
        }

        // The speed button follows the same check that refreshWindSpeed uses to show or hide the
        // speed icon.
        if (acManager.isWindSpeedCanControl()) {// 是否可以调节速度
            setButtonEnabled(windSpeedText, true);
        } else {
            setButtonEnabled(windSpeedText, false);
        }

        // Only the three listed direction types change the sweep and fix buttons. Any other value
        // leaves them as they were.
        ACStateV2.UDWindDirectType udType = acManager.getCurUDDirectType();// 获取上下风向类型
        switch (udType) {

            // Swing-only hardware gets no sweep or fix button, because neither key would change
            // anything.
            case UDDIRECT_ONLY_SWING:
                setButtonEnabled(sweepWindText, false);
                setButtonEnabled(putWindText, false);
                break;
            // Fixed-only hardware keeps the fix key but loses sweep.
            case UDDIRECT_ONLY_FIX:
                setButtonEnabled(sweepWindText, false);
                setButtonEnabled(putWindText, true);
                break;
            case UDDIRECT_FULL:
                setButtonEnabled(sweepWindText, true);
                setButtonEnabled(putWindText, true);
                break;
        }

        // Expand key 22 is the sleep function here. The same id is used in refreshSleepState and
        // onClick.
        if (acManager.isExpandCanUse(22)) {// 是否使用睡眠功能
            setButtonEnabled(sleepText, true);
        } else {
            setButtonEnabled(sleepText, false);
        }

        // This is the same isTimeingCanUse check that refreshTimingState uses for its icon.
        if (acManager.isTimeingCanUse()) {// 是否使用定时功能
            setButtonEnabled(timingText, true);
        } else {
            setButtonEnabled(timingText, false);
        }
    }
    /*********************************************刷新显示*****************************************************/

    /**
     * 刷新定时状态
     */
    private void refreshTimingState() {
        // The timer check runs before isHsBeenSet is read, so an expired timer is reflected in the
        // indicator.
        acManager.timeingCheck();
        if (acManager.isTimeingCanUse()) {
            if (acManager.isHsBeenSet()) {
                // Example: with timing usable and a timer set, the icon shows. With timing
                // unusable it stays hidden even if a timer was set.
                timingImage.setVisibility(View.VISIBLE);
            } else {
                timingImage.setVisibility(View.INVISIBLE);
            }
        } else {
            timingImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新睡眠状态
     */
    private void refreshSleepState() {
        // The state of key 22 decides the icon and, for many-state keys, the number.
        if (acManager.isExpandCanUse(22)) {
            int sleepState = acManager.getExpandKeyState(22);
            // Sleep state 0 means sleep is off. Any other value shows the icon.
            if (sleepState == 0) {
                sleepImage.setVisibility(View.INVISIBLE);
                // The number is cleared so that a later on-state of a single-state key shows the
                // icon alone.
                sleepNumText.setText("");
            } else {
                sleepImage.setVisibility(View.VISIBLE);
                // The number is written only for keys with many states. Otherwise the text is not
                // touched here.
                if (acManager.isManyStateKey(22)) {
                    sleepNumText.setText(sleepState + "");
                }
            }
        } else {
            sleepImage.setVisibility(View.INVISIBLE);
            sleepNumText.setText("");
        }
    }

    /**
     * 刷新风速显示
     */
    private void refreshWindSpeed() {
        // This default keeps the auto icon for any speed value outside 0..3.
        int speedId = R.drawable.remote_ac_wd_auto;
        // Example: speed 2 shows the mid-fan icon. A unit without speed control hides the icon
        // whatever its speed.
        if (acManager.isWindSpeedCanControl()) {
            windSpeedImage.setVisibility(View.VISIBLE);
            switch (acManager.getCurWindSpeed()) {
                case 0:
                    speedId = R.drawable.remote_ac_wd_auto;
                    break;
                case 1:
                    speedId = R.drawable.remote_ac_fanspped_low;
                    break;
                case 2:
                    speedId = R.drawable.remote_ac_fanspped_mid;
                    break;
                case 3:
                    speedId = R.drawable.remote_ac_fanspped_high;
                    break;
            }
            windSpeedImage.setImageResource(speedId);
        } else {
            windSpeedImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新温度显示
     */
    private void refreshTemperature() {
        if (acManager.isTempCanControl()) {
            degreeView.setVisibility(View.VISIBLE);
            // Visibility is set on degreeView, not degreeText, so the number and the views around
            // it appear and hide together.
            degreeText.setText(acManager.getCurTemp() + "");
        } else {
            degreeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新风向显示
     */
    private void refreshWindDirection() {
        // The sweep icon is always visible while powered on. The auto_play icon marks active
        // swinging (up/down direct 0 on full-direction units), and auto_display is used otherwise.
        sweepWindImage.setVisibility(View.VISIBLE);
        ACStateV2.UDWindDirectType udType = acManager.getCurUDDirectType();
        switch (udType) {
            case UDDIRECT_ONLY_SWING://只能摇摆，则显示自动摇摆
                sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                putWindImage.setVisibility(View.INVISIBLE);// 隐藏送风类型
                break;
            case UDDIRECT_ONLY_FIX://只能改变风向
                sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                putWindImage.setVisibility(View.VISIBLE);
                break;
            case UDDIRECT_FULL://都可以支持，则需要分情况显示
                // Example: direct 0 shows the playing sweep icon and hides the fixed-direction
                // icon. Any other value shows the still sweep icon plus the direction icon.
                if (acManager.getCurUDDirect() == 0) {//自动摇摆
                    sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_play);
                    putWindImage.setVisibility(View.INVISIBLE);
                } else {
                    sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                    putWindImage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Disabled buttons stay clickable-looking only through their colour, which turns to a muted
     * blue-grey instead of white.
     */
    private void setButtonEnabled(TextView button, boolean isEnabled) {
        // A disabled view does not deliver clicks, so onClick never sees a press from a disabled
        // button.
        button.setEnabled(isEnabled);
        if (isEnabled) {
            button.setTextColor(Color.WHITE);
        } else {
            button.setTextColor(Color.rgb(108, 145, 174));
        }
    }

    /***********
     * 处理控制命令按钮点击事件  *
     ********/
    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof String) {

        }
        // Every click is reported with type 5, the same number used for the help and menu reports.
        AnalyticsHelper.reportTypeValue(5, AnalyticsHelper.homeKey);//统计
        // Sleep and timing are handled before the power-off rule, timing also before the readiness
        // check. Sleep also sends a pattern on its own.
        if (view.getId() == R.id.ac_command_sleep && acManager.getAcStateV2() != null && irData != null) {
            // Sleep toggles expand key 22 whatever the power state, unlike the keys below.
            acManager.changeExpandKeyState(22);
            refreshState();
            sendIrPattern();
        } else if (view.getId() == R.id.ac_command_timeing) {
            // Timing is always allowed. refreshState first runs timeingCheck, so the dialog opens
            // on current timer data.
            refreshState();
            showTimingDialog();
        } else {
            // Until both the AC state and irData exist, the press is dropped: no state change, no
            // redraw and no send.
            if (acManager.getAcStateV2() == null || irData == null) {
                // 当前object没有初始化好
            } else {
                // 注释一下规则：凡是关机状态下，只能使用开机指令
                if (acManager.getPowerState() == 1) { // 关机状态
                    // ********************关机状态下，所有的指令中只有开关可用，其他按键都不可用********************//
                    acManager.changePowerState();
                    // Buttons are refreshed too, as for the power key in the switch below.
                    refreshStateAndButtons();
                    // 发送信号
                    sendIrPattern();
                } else {
                    switch (view.getId()) {
                        // Power while on switches the unit off, and the redraw then hides the
                        // powered-on indicators.
                        case R.id.ac_command_power:
                            acManager.changePowerState();
                            // Power, mode and target-mode keys also re-evaluate button enablement,
                            // because they can change which features apply.
                            refreshStateAndButtons();
                            break;
                        case R.id.ac_command_model:
                            // The mode is changed through acManager, and the new mode can change
                            // which buttons are enabled.
                            acManager.changeACModel();
                            refreshStateAndButtons();
                            break;
                        case R.id.ac_command_sweep_wind:
                            // The sweep key goes through acManager; refreshState then picks the
                            // playing or the still sweep icon.
                            acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                            refreshState();
                            break;
                        case R.id.ac_command_put_wind:
                            acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                            refreshState();
                            // The tag holds the index of the icon to show on this press. The
                            // stored index then steps through 0, 1, 2 and wraps back to 0.
                            // Example: tag "2" shows the middle icon and stores "0". Case 3 in
                            // setPutWindIcon is never reached from this cycle.
                            int curIndex = CodeUtils.toInt((String) putWindImage.getTag());
                            setPutWindIcon(curIndex);
                            int dirId = curIndex + 1;
                            if (dirId == 3) {
                                curIndex = 0;
                            } else {
                                curIndex = dirId;
                            }
                            // Stored as a string because the tag is read back through
                            // CodeUtils.toInt.
                            putWindImage.setTag(curIndex + "");
                            break;
                        case R.id.ac_command_warm_wind:
                            // Warm and cold set a target mode instead of stepping through modes,
                            // and they can change which buttons are enabled.
                            acManager.changeACTargetModel(1);
                            refreshStateAndButtons();
                            break;
                        case R.id.ac_command_cold_wind:
                            acManager.changeACTargetModel(0);
                            refreshStateAndButtons();
                            break;
                        case R.id.ac_command_wind_speed:
                            // Speed and temperature keys change only what is shown, so only
                            // refreshState runs.
                            acManager.changeWindSpeed();
                            refreshState();
                            break;
                        case R.id.ac_command_heat_up:
                            // The temperature range is left to acManager; the screen shows
                            // whatever getCurTemp returns.
                            acManager.increaseTmp();
                            refreshState();
                            break;
                        case R.id.ac_command_heat_down:
                            acManager.decreaseTmp();
                            refreshState();
                            break;
                    }
                    // Every key handled in the powered-on branch sends the full state pattern,
                    // even when the key changed nothing.
                    sendIrPattern();
                }
            }
        }
    }

    /**
     * Maps an index to one of four direction icons. Any other index leaves the icon unchanged.
     */
    private void setPutWindIcon(int index) {
        switch (index) {
            case 0:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_auto);
                break;
            case 1:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_down);
                break;
            case 2:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_middle);
                break;
            case 3:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_up);
                break;
        }
    }

    /**
     * 发送红外码
     */
    final void sendIrPattern() {
        // The whole encoded state is sent, not a single key code. The carrier frequency comes from
        // the loaded IR data.
        int[] code = acManager.getACIRPatternIntArray();
        // irData must be set here; every caller in this class checks it first. The 300L is passed
        // to IrManager as it stands.
        IrManager.getInstance().sendCodes(irData.fre, code, 300L);
        //发送一条指令
    }

    /**
     * 展示定时器条目
     */
    private void showTimingDialog() {
        // Back cancels the dialog, but a touch outside does not.
        final Dialog timingDialog = new Dialog(getActivity(), R.style.CustomDialog);
        timingDialog.setCancelable(true);
        timingDialog.setCanceledOnTouchOutside(false);
        // Inflated detached, because setContentView below gives it the dialog as parent.
        View dialogView = UiUtils.inflateDetached(R.layout.dialog_set_timeing, this.getActivity());
        final TextView topTipsView = (TextView) dialogView.findViewById(R.id.timeing_top_tips);
        final LongTextView incressView = (LongTextView) dialogView.findViewById(R.id.timeing_increase);
        final LongTextView decressView = (LongTextView) dialogView.findViewById(R.id.timeing_decrease);
        final TextView timeingTime = (TextView) dialogView.findViewById(R.id.timeing_time);
        final TextView displayTipText = (TextView) dialogView.findViewById(R.id.timeing_display_tip);
        final TextView operateButton = (TextView) dialogView.findViewById(R.id.timeing_operate);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.timeing_cancle);

        // The dialog fields are filled from the current timer state before the listeners are
        // attached. timingConfirmed is reset on every opening.
        updateTimingDialog(incressView, decressView, topTipsView, displayTipText, timeingTime, operateButton);
        timingConfirmed = false;
        // add incress button click
        incressView.setOnClickListener(new TimerIncreaseClickListener(this, timeingTime, displayTipText));
        // add decress button click
        decressView.setOnClickListener(new TimerDecreaseClickListener(this, timeingTime, displayTipText));
        // add long click incress button
        incressView.setLongClickRepeatListener(new TimerIncreaseRepeatListener(this, timeingTime, displayTipText), 200);
        // add long click decress button
        decressView.setLongClickRepeatListener(new TimerDecreaseRepeatListener(this, timeingTime, displayTipText), 200);

        // The confirm listener gets the same six views that updateTimingDialog takes, plus the
        // dialog itself.
        operateButton.setOnClickListener(new TimingConfirmListener(this, incressView, decressView, topTipsView,
                displayTipText, timeingTime, operateButton, timingDialog));

        cancelButton.setOnClickListener(new TimingCancelListener(this, timingDialog));
        // 对话框宽度设为屏幕宽度，并显示在底部
        timingDialog.setContentView(dialogView);
        // data[0] is taken as the screen width. With bottom gravity, the dialog spans the screen
        // along its bottom edge.
        int[] data = KeyboardUtils.getScreenSize();
        WindowManager.LayoutParams p = timingDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = data[0];
        timingDialog.getWindow().setAttributes(p); // 设置生效
        timingDialog.getWindow().setGravity(Gravity.BOTTOM);
        timingDialog.show();
    }

    /**
     * Each branch sets all six views, so calling this again after a timer change fully overwrites
     * the previous look.
     */
    final void updateTimingDialog(TextView incressView, TextView decressView, TextView topTipsView,
                                  TextView displayTipText, TextView timeingTime, TextView operateButton) {
        // When a timer is set, the adjust buttons are locked, the end time is shown, and the
        // operate button reads as cancel.
        if (acManager.isHsBeenSet()) {
            // While a timer is set, the adjust buttons are disabled, so its length cannot be
            // changed.
            incressView.setEnabled(false);
            decressView.setEnabled(false);
            // getTimingEndText turns an end time that has already passed into the "ended" text
            // instead of a time.
            displayTipText.setText(getTimingEndText(acManager.getTimeingEndTime()));
            topTipsView.setTextColor(TmApp.getInstance().getResources().getColor(R.color.set_time_display_light));
            operateButton.setText(TmApp.getInstance().getResources().getString(R.string.set_timeing_cancle));
            timeingTime.setText(DateUtil.formatDuration(acManager.getDisplayTime(), false));
        } else {
            // With no timer, the adjust buttons are usable and the tip names the chosen time and
            // the action the timer would take.
            incressView.setEnabled(true);
            decressView.setEnabled(true);
            // The action named in the tip is the opposite of the current power: power state 1
            // (off) names the open action, and any other state names the close action.
            displayTipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip), DateUtil
                    .formatTime(acManager.getDisplayTime(), false), acManager.getPowerState() == 1 ? TmApp.getInstance().getResources().getString(R.string.action_open) : TmApp.getInstance().getResources().getString(R.string.action_close)));
            topTipsView.setTextColor(TmApp.getInstance().getResources().getColor(R.color.set_time_tip_nomal));
            timeingTime.setText(DateUtil.formatDuration(acManager.getDisplayTime(), true));
            // Power state 0 labels the button with the off action. Every other state gets the on
            // label.
            if (acManager.getPowerState() == 0) {
                operateButton.setText(TmApp.getInstance().getResources().getString(R.string.set_timeing_off));
            } else {
                operateButton.setText(TmApp.getInstance().getResources().getString(R.string.set_timeing_on));
            }
        }
    }

    /**
     * 获取定时提示文字：已到结束时间则提示定时结束，否则展示结束时间及将执行的开关动作
     */
    private String getTimingEndText(long endTime) {
        // An end time equal to now already counts as ended.
        if (endTime <= DateUtil.now()) {
            return TmApp.getInstance().getResources().getString(R.string.set_timeing_end);
        } else {
            // Example: power state 1 (off) puts the open action in the tip, and any other state
            // puts the close action.
            return String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip), DateUtil.formatTime(endTime, true),
                    acManager.getPowerState() == 1 ? TmApp.getInstance().getResources().getString(R.string.action_open) : TmApp.getInstance()
                            .getResources().getString(R.string.action_close));
        }
    }

    @Override
    public void onResume() {
        // acManager is resumed before the base class, so state is ready for anything
        // super.onResume triggers.
        acManager.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // acManager is paused first; the state string it holds is then saved.
        acManager.onPause();

        // The state is saved on every pause under acModelStateKey followed by the device id.
        // Example: device id 7 gives the key acModelStateKey + "7".
        String state = acManager.getACStateV2InString();
        SharedPrefs.getInstance().putString(PrefKeys.acModelStateKey + acDeviceId, state);

        super.onPause();
    }


    @Override
    protected void onPopMenuItemSelected(PopMenu.PopMenuItem item) {
        // The ids are the constant menu ids that initData3 gives to each PopMenuItem.
        switch (item.getId()) {
            case menuChangeControlId:
                // The progress dialog is shown before the query starts. The callback receives the
                // brand name and brand id used.
                DialogUtils.showProgressDialog(loadingDialog);
                // brandId and brandName are the fields set from the current device in initData3.
                queryAcRemotes(brandId, brandName);
                break;
            case menuHelpId:
                // Reported with panel type 5 before the help screen opens.
                AnalyticsHelper.reportPanelHelp(5);
                // The help screen is opened through AppManager with no extras.
                AppManager.getInstance().startActivity(getActivity(), PannelUseHelpActivity.class);
                break;
        }
    }

    private void queryAcRemotes(int brandId, String brandName) {
        // The shared IR data list is emptied before each query, so results from earlier queries do
        // not mix with the new ones.
        IrDataCache.irDataList.clear();
        // The numbers 5, 0 and 0 are passed to queryAcRemotesByCode as they stand. The results go
        // to ACIRDataCallback along with the brand name and id.
        irSender.queryAcRemotesByCode(5, brandId, 0, 0, new ACIRDataCallback(this, brandName, brandId));
    }

    @Override
    public void onNotification(NotificationEvent event) {
        // This uses the same save as onPause, so a broadcast request persists the state without
        // waiting for a pause.
        if (event.type == NotificationType.SAVE_AC_STATE) {
            String state = acManager.getACStateV2InString();
            SharedPrefs.getInstance().putString(PrefKeys.acModelStateKey + acDeviceId, state);
        }
        // After any save, the event is always passed on to the parent.
        super.onNotification(event);
    }


    @Override
    protected boolean onRightMenuClick(View v) {
        // The menu tap is reported with type 5 before the parent handles it and decides the return
        // value.
        AnalyticsHelper.reportPanelMenu(5);
        return super.onRightMenuClick(v);
    }

}
