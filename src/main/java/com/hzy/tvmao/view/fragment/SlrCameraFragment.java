/*
 * Drives the camera remote screen. initData2 takes the current device from DeviceManager, sets the
 * title and loads ir data; ControlLoadCallback then calls refreshControls, refreshKeys and
 * showPopMenu. Those enable buttons against the loaded keys, bind shortcut tags, fill the
 * extension drawer and build the menu. Clicks on tagged buttons become key names sent through
 * controller. Senior-mode state (seniorRunning, seniorStep, and the delay, interval and count
 * texts with their tags) is shared with the listener classes and restored by resetSeniorState.
 * While started, the fragment listens for REMOTE_KEYS_CHANGED and rebuilds its keys.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.KeyCodes;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.MultiKeyMap;
import com.hzy.tvmao.utils.ViewHelper;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 数码相机遥控器
 */
public class SlrCameraFragment extends RemoteFragment {


    private int brandId;
    private String remoteName;
    private Device remoteConfig;
    /**
     * Shortcut mapping from ViewHelper.loadKeyMap; onClick looks a button's tag up here to get the
     * key name, and each refreshKeys call replaces it.
     */
    private MultiKeyMap<String, String ,KeyMapping> keyMap;
    /**
     * 区分默认遥控和品牌遥控
     */
    private boolean hasControlSwitch = false;
    private String remoteModel;

    /**
     * Built from irData.keys in refreshControls; it decides which buttons, the nav pad and the
     * shutter views are enabled.
     */
    private RemoteKeyEnabler keyBinder;

    ViewFlipper flipper;
    TextView delayText;
    TextView intervalText;
    TextView countText;
    RelativeLayout shutterLayout;
    ImageView shutterImage;
    private TextView shutterText;
    RadioButton seniorToggle;

    /**
     * 录像、停止、播放、拉近、推远、删除
     */
    private TouchTextView recordButton;
    private TouchTextView stopButton;
    private TouchTextView playButton;
    private TouchTextView nearButton;
    private TouchTextView farButton;
    private TouchTextView deleteButton;


    /**
     * 专业模式的按钮：延时、时间间隔、次数、开始
     */
    private Button delayButton;
    private Button intervalButton;
    private Button timesButton;
    TextView seniorStartText;


    public GridView extPad;
    private SlidingDrawer drawer;
    ImageView handleImage;

    /**
     * Format for the delay and interval texts; it shows only minutes and seconds, matching
     * dateToSeconds, which also ignores hours.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    private final int MODE_FIRST = 0;
    private final int MODE_SECOND = 1;
    private final int MODE_THIRD = 2;
    /**
     * seniorRunning and seniorStep are set to false and 0 by resetSeniorState.
     */
    boolean seniorRunning;
    int seniorStep;

    Timer shotTimer;

    Timer intervalTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_slr_camera;
    }

    @Override
    public void initViews() {
        super.initViews();
        flipper = (ViewFlipper) findViewByIdInView(R.id.remoter_padflipper);
        delayText = (TextView) findViewByIdInView(R.id.tv_delay);
        intervalText = (TextView) findViewByIdInView(R.id.tv_interval);
        countText = (TextView) findViewByIdInView(R.id.tv_count);
        shutterLayout = (RelativeLayout) findViewByIdInView(R.id.rl_shutter);
        shutterImage = (ImageView) findViewByIdInView(R.id.iv_shutter);
        shutterText = (TextView) findViewByIdInView(R.id.tv_shutter);
        seniorToggle = (RadioButton) findViewByIdInView(R.id.btn_senior);
        seniorStartText = (TextView) findViewByIdInView(R.id.btn_slr_camera_senior_start);


        recordButton = (TouchTextView) findViewByIdInView(R.id.slr_remote_record);
        stopButton = (TouchTextView) findViewByIdInView(R.id.slr_remote_stop);
        playButton = (TouchTextView) findViewByIdInView(R.id.slr_remote_play);
        nearButton = (TouchTextView) findViewByIdInView(R.id.slr_remote_near);
        farButton = (TouchTextView) findViewByIdInView(R.id.slr_remote_far);
        deleteButton = (TouchTextView) findViewByIdInView(R.id.slr_remote_delete);


        delayButton = (Button) findViewByIdInView(R.id.btn_delay);
        intervalButton = (Button) findViewByIdInView(R.id.btn_internal);
        timesButton = (Button) findViewByIdInView(R.id.btn_times);

        // resetSeniorState writes to seniorStartText, countText, intervalText, delayText and the
        // three senior buttons, so it must come after all of their lookups above.
        resetSeniorState();

        handleImage = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        extPad = (GridView) rootView.findViewById(R.id.remoter_extpad);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
    }

    /**
     * Only the minute and second fields count; a Date at 01:02:30 gives 2*60 + 30 = 150 seconds,
     * and the hour is dropped.
     */
    private long dateToSeconds(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int m = c.get(Calendar.MINUTE) * 60;
        int s = c.get(Calendar.SECOND);
        return m + s;
    }

    long dateToMillis(Date date) {
        // The 150 seconds above become 150000 ms; the product is a long because dateToSeconds
        // returns long.
        return dateToSeconds(date) * 1000;
    }

    @Override
    public void initData2() {
        // The adapter must exist before ControlLoadCallback runs, because refreshKeys and
        // showPopMenu both use gridAdapter.
        gridAdapter = new RemoteKeyAdapter(this);
        extPad.setAdapter(gridAdapter);


        remoteConfig = DeviceManager.getInstance().getCurrentDevice();


        if (remoteConfig != null) {
            // controller is only assigned here; if it ends up null, the ir load below is skipped
            // and ControlLoadCallback never runs, so controls, keys and menu are not built.
            controller = remoteConfig.findRemote();
            remoteName = remoteConfig.getBrandName();
            // The brand id is later passed as the brand to fetchRemotes.
            brandId = remoteConfig.getBrandId();
            setTitle(remoteConfig.getDeviceName());
            // A brand id above -1 with an empty remote model marks a default remote, the only case
            // that offers the remote-switch menu item.
            remoteModel = remoteConfig.getRemoteModel();
            //判断是否是默认遥控
            if (brandId > -1 && TextUtils.isEmpty(remoteModel))
                hasControlSwitch = true;

        } else {
            // 未添加遥控器时标题为相机类型名
            setTitle(Device.getTypeName(9));
        }


        if (controller != null) {
            DeviceManager.getInstance().loadIrData(controller, new ControlLoadCallback(this));
        }


    }

    private RemoteKeyAdapter gridAdapter;


    /**
     * Requires irData to be non-null, which ControlLoadCallback checks. keyBinder enables or
     * disables each of the six buttons. When all six and the nav pad are disabled, both button
     * rows and the nav pad are hidden and the shutter is centred; otherwise they are shown and the
     * shutter is pinned to the top.
     */
    final void refreshControls() {
        keyBinder = new RemoteKeyEnabler(irData.keys);
        keyBinder.updateViewEnabled(recordButton);
        keyBinder.updateViewEnabled(stopButton);
        keyBinder.updateViewEnabled(playButton);
        keyBinder.updateViewEnabled(nearButton);
        keyBinder.updateViewEnabled(farButton);
        keyBinder.updateViewEnabled(deleteButton);
        boolean allButtonsDisabled = !recordButton.isEnabled()
                && !stopButton.isEnabled()
                && !playButton.isEnabled()
                && !nearButton.isEnabled()
                && !farButton.isEnabled()
                && !deleteButton.isEnabled();
        NavView navView = (NavView) getView().findViewById(R.id.remoter_navpad);
        keyBinder.updateNavEnabled(navView);
        if (allButtonsDisabled && navView.isAllDisable()) {
            findViewByIdInView(R.id.ll_control_buttons_line_1).setVisibility(View.INVISIBLE);
            findViewByIdInView(R.id.ll_control_buttons_line_2).setVisibility(View.INVISIBLE);
            navView.setVisibility(View.INVISIBLE);
        } else {
            navView.setVisibility(View.VISIBLE);
            findViewByIdInView(R.id.ll_control_buttons_line_1).setVisibility(View.VISIBLE);
            findViewByIdInView(R.id.ll_control_buttons_line_2).setVisibility(View.VISIBLE);
        }

        if (allButtonsDisabled && navView.isAllDisable()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
            // Passing 0 removes the rule set by the other branch, so repeated refreshes never
            // leave both ALIGN_PARENT_TOP and CENTER_IN_PARENT active.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            shutterLayout.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            shutterLayout.setLayoutParams(lp);
        }

        /**
         * 快门按钮
         */
        keyBinder.updateViewEnabled(shutterImage);

        /**
         * 快门父容器
         */
        keyBinder.updateViewEnabled(shutterLayout);

        // The shutter label follows the shutter image's enabled state, and the senior toggle is
        // hidden whenever the shutter is disabled.
        shutterText.setEnabled(shutterImage.isEnabled());

        if (!shutterImage.isEnabled()) {
            seniorToggle.setVisibility(View.INVISIBLE);
        } else {
            seniorToggle.setVisibility(View.VISIBLE);
        }
    }


    final void showPopMenu(){
        List<PopMenu.PopMenuItem> list = new ArrayList<>();
        // Item ids 0, MENU_REPLACE and MENU_HELP must match the cases in onPopMenuItemSelected;
        // help is always listed.
        if(hasControlSwitch)
            list.add(new PopMenu.PopMenuItem(0, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control),R.drawable.drop_icon_remote_exchange));
        // refreshKeys runs before this in ControlLoadCallback, so the replace item appears only
        // when the drawer has extension keys.
        if (gridAdapter.hasKeys())
            list.add(new PopMenu.PopMenuItem(MENU_REPLACE, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        list.add(new PopMenu.PopMenuItem(MENU_HELP, TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));

        setPopMenuItems(list);
    }

    /**
     * Also runs again on REMOTE_KEYS_CHANGED. Each button gets the tag TAG_PREFIX plus its index
     * from 1 to 6, which onClick resolves through keyMap. The drawer is shown only when there is
     * at least one optional key; with a null keyMap it is hidden.
     */
    public void refreshKeys() {
        /**
         * 快捷键对应关系和，默认快捷键
         */
        this.keyMap = ViewHelper.loadKeyMap(remoteConfig,false);
        recordButton.setTag(ViewHelper.TAG_PREFIX + 1);
        stopButton.setTag(ViewHelper.TAG_PREFIX + 2);
        playButton.setTag(ViewHelper.TAG_PREFIX + 3);
        nearButton.setTag(ViewHelper.TAG_PREFIX + 4);
        farButton.setTag(ViewHelper.TAG_PREFIX + 5);
        deleteButton.setTag(ViewHelper.TAG_PREFIX + 6);

        ViewHelper.bindShortcut(keyMap,recordButton,true);
        ViewHelper.bindShortcut(keyMap,stopButton,true);
        ViewHelper.bindShortcut(keyMap,playButton,true);
        ViewHelper.bindShortcut(keyMap,nearButton,true);
        ViewHelper.bindShortcut(keyMap,farButton,true);
        ViewHelper.bindShortcut(keyMap,deleteButton,true);

        /**
         * 获取扩展键
         */
        List<IrKey> optionalKeys = keyMap != null ?ViewHelper.getOptionalKeys(remoteConfig.getDeviceType(),keyMap):null;

        if (optionalKeys != null && optionalKeys.size() > 0) {
            drawer.setVisibility(View.VISIBLE);
            gridAdapter.setKeys(optionalKeys);
        } else {
            // When hidden, the adapter keeps whatever keys it was last given.
            drawer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        // Each listener keeps this fragment and works directly on its package-private views and
        // fields.
        drawer.setOnDrawerCloseListener(new SlrDrawerCloseListener(this));
        drawer.setOnDrawerOpenListener(new SlrDrawerOpenListener(this));

        seniorToggle.setOnClickListener(new SeniorToggleListener(this));
        delayButton.setOnClickListener(new DelayClickListener(this));
        intervalButton.setOnClickListener(new IntervalClickListener(this));
        timesButton.setOnClickListener(new TimesClickListener(this));
        seniorStartText.setOnClickListener(new SeniorStartClickListener(this));
    }

    /**
     * The three setting buttons are switched together; resetSeniorState turns them back on.
     */
    void setSeniorEnabled(boolean enabled) {
        delayButton.setEnabled(enabled);
        intervalButton.setEnabled(enabled);
        timesButton.setEnabled(enabled);
    }

    /**
     * A null timer is accepted, and the senior state is reset in either case.
     */
    void stopTimer(Timer timer) {
        if (timer != null)
            timer.cancel();
        resetSeniorState();
    }

    /**
     * countText carries its count as an Integer tag of 0, while the delay and interval tags are
     * cleared to null; DelayPickedCallback later stores the picked Date in delayText's tag.
     */
    private void resetSeniorState() {
        seniorRunning = false;
        seniorStep = 0;
        seniorStartText.setText(R.string.start);
        seniorStartText.setBackgroundResource(R.drawable.remote_senior_start);

        countText.setText("0");
        countText.setTag(0);

        intervalText.setText("00:00");
        intervalText.setTag(null);

        delayText.setText("00:00");
        delayText.setTag(null);

        setSeniorEnabled(true);
    }

    /**
     * 快捷键点击
     */
    @Override
    public void onClick(View view) {
        // A null or empty tag sends nothing; a tag containing TAG_PREFIX is a shortcut replaced by
        // its mapped key name, and any other tag is sent as the key name itself.
        String tag = (String) view.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if(tag.contains(ViewHelper.TAG_PREFIX)){
            // The lookup uses the full prefixed tag, for example TAG_PREFIX + 3 for the play
            // button.
            KeyMapping km = keyMap.getByKey(tag);
            tag = km.getKeyName();
        }
        sendKey(tag);

        // Reported as a number key when the name is in KeyCodes.numberKeys, otherwise as a home
        // key.
        if(KeyCodes.numberKeys.contains(tag)){
            AnalyticsHelper.reportTypeValue(9, AnalyticsHelper.numKey);
        }else {
            AnalyticsHelper.reportTypeValue(9, AnalyticsHelper.homeKey);
        }
    }

    /**
     * Skips a null controller or an empty key name, so clicks made before a remote is found send
     * nothing.
     */
    void sendKey(String key) {
        if (controller != null && !TextUtils.isEmpty(key)) {
            controller.sendKey(key);
        }
    }


    @Override
    protected void onPopMenuItemSelected(PopMenu.PopMenuItem item) {
        switch (item.getId()){
            case 0: //default Control Switch

                // 9 is the same device type this screen uses for its title, help and menu reports.
                // This stores test data for the brand, then fetches its remotes with area and
                // province 0; the helper's callback opens the test screen.
                RemoteManager.getInstance().setTestData(9,remoteName,brandId, null);
                new RemoteRequestHelper(getActivity()).fetchRemotes(
                        9, brandId, 0, 0);
                break;
            // Optional keys are recomputed from keyMap at selection time; this item is listed only
            // after refreshKeys has set keyMap.
            case MENU_REPLACE:
                if (ViewHelper.getOptionalKeys(remoteConfig.getDeviceType(),keyMap).size() > 0)
                    AppManager.getInstance().startActivity(getActivity(), ReplaceRemoteKeyActivity.class);
                else
                    DialogUtils.showToastResource(R.string.no_more_ext_replace);
                break;
            case MENU_HELP:
                AnalyticsHelper.reportPanelHelp(9);
                AppManager.getInstance().startActivity(getActivity(), PannelUseHelpActivity.class);
                break;
        }
    }


    @Override
    public void onNotification(NotificationEvent event) {
        super.onNotification(event);
        if (event.type == NotificationType.REMOTE_KEYS_CHANGED) {
            refreshKeys();
        }
    }


    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStart() {
        // Registered in onStart and removed in onStop, so keys refresh only while the fragment is
        // started.
        NotificationCenter.getInstance().register(this, NotificationType.REMOTE_KEYS_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {

        NotificationCenter.getInstance().unregister(this, NotificationType.REMOTE_KEYS_CHANGED);
        super.onStop();
    }


    @Override
    protected boolean onRightMenuClick(View v) {
        // The panel-menu report is sent first, and the parent's handling result is returned
        // unchanged.
        AnalyticsHelper.reportPanelMenu(9);
        return super.onRightMenuClick(v);

    }
}
