/*
 * Walks the user through candidate infrared code sets for one device type, letting them press keys
 * on a test panel and switch code sets until one works. The chosen set is then saved as a new
 * device or written into the current device. loadRemoteData copies the device name, type, match
 * mode and rid list from RemoteManager and opens a TestRemoteSession that fetches code sets and
 * holds them by position. currentIndex is that 1-based position, and stepIndex indexes
 * candidateIds within the current batch of ids. The button listeners call showNextRemote and
 * confirmMatch, and confirmMatch picks saveNewDevice or updateExistingDevice by updateMode, while
 * TEST_IR_KEY notifications drive the bottom feedback tip.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.CountryUtil;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.view.fragment.BaseRemoterActivity;
import com.hzy.tvmao.view.remote.BaseRemote;
import com.hzy.tvmao.view.remote.TestRemoteSession;
import com.hzy.tvmao.view.remote.StbRemoteController;
import com.hzy.tvmao.view.remote.TvRemoteController;
import com.hzy.tvmao.view.remote.BoxIrRemote;
import com.hzy.tvmao.view.remote.DvdRemote;
import com.hzy.tvmao.view.remote.ProjectorRemote;
import com.hzy.tvmao.view.remote.AvRemote;
import com.hzy.tvmao.view.remote.FanRemote;
import com.hzy.tvmao.view.remote.CameraRemoteController;
import com.hzy.tvmao.view.remote.LightRemote;
import com.hzy.tvmao.ir.device.Device;
import com.kookong.app.data.IrData;
import com.kookong.app.data.RemoteList;
import com.kookong.app.play.R;

import java.util.List;

public class TestDeviceIRActivityV2 extends BaseRemoterActivity {

    public static int defaultStep = 1;
    private Button previousButton;
    private Button okButton;
    private Button nextButton;
    LinearLayout testPanel; // 带按键的遥控器
    private View topTipView;
    private View bottomTipView;
    private View bottomPanel;
    private TextView topInfoText;
    /**
     * Copied from RemoteManager in loadRemoteData; createRemoteController maps it to a controller,
     * and type 1 adds the spId/areaId storage and lineup steps on save.
     */
    int deviceType;
    /**
     * Copied from RemoteManager; in saveNewDevice the values -1234 and -1235 pick the lineup
     * branch for type 1, and it is passed through to addDevice and every reportIrSignal call.
     */
    int matchMode;
    private String deviceName;
    private RemoteList remoteList;
    /**
     * Replaced in showNextRemote only when the session returns a non-empty id list, so an empty
     * result keeps the previous list; stepIndex indexes into it.
     */
    private List<Integer> candidateIds;
    /**
     * Passed to ridRequester.setNumber and read back through getIrDataAt, so the saved, tested and
     * titled code set all come from this one position.
     */
    int currentIndex = 1; //当前选择的是第几条码库
    BaseRemote irController;
    /**
     * 0 takes the add path and any other value the update path in confirmMatch; handleNotification
     * ignores key events when it equals DEVICE_ACTION.
     */
    int updateMode = 0; // 更新或者新增Device,默认是新增
    public static final int DEVICE_ACTION = 1; // 更新当前Device
    int stepIndex = 0; //做分页的辅助计数
    TestRemoteSession ridRequester; // 加载码库数据
    /**
     * True means a StartOnceTask may be posted; scheduleStartOnce clears it and StartOnceTask sets
     * it back.
     */
    boolean pendingStart = true;
    /**
     * Filled from the "match_area" extra; when non-empty it is reported with "stb_merr" once a
     * type-1 device runs out of candidates.
     */
    String matchArea;
    boolean usefulClickEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy. TEST_IR_KEY events drive
        // the bottom tip in handleNotification.
        NotificationCenter.getInstance().register(this, NotificationType.TEST_IR_KEY);
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_testir_layout);
    }

    @Override
    public void initViews() {
        previousButton = (Button) findViewById(R.id.test_ir_previous_bt);
        okButton = (Button) findViewById(R.id.test_ir_ok_bt);
        nextButton = (Button) findViewById(R.id.test_ir_next_bt);
        testPanel = (LinearLayout) findViewById(R.id.panel_test);
        bottomPanel = findViewById(R.id.test_ir_bottom);
        topTipView = findViewById(R.id.test_ir_top_tip);
        bottomTipView = findViewById(R.id.test_ir_bottom_tip);
        topInfoText = (TextView) findViewById(R.id.test_ir_top_info);
    }

    @Override
    public void initListeners() {
        // Each listener receives the activity itself so it can call back into the final methods
        // such as showNextRemote and confirmMatch; the OK button also has a long-click handler.
        previousButton.setOnClickListener(new DeviceIrPreClickListener(this));
        okButton.setOnClickListener(new DeviceIrSaveClickListener(this));
        nextButton.setOnClickListener(new DeviceIrNextClickListener(this));
        okButton.setOnLongClickListener(new DeviceIrLongClickListener(this));
        findViewById(R.id.test_ir_bm_tip_good).setOnClickListener(new DeviceIrUsefulClickListener(this));
        findViewById(R.id.test_ir_bm_tip_bad).setOnClickListener(new DeviceIrUselessClickListener(this));
        findViewById(R.id.test_ir_top_close).setOnClickListener(new DeviceIrCloseClickListener(this));
    }

    /**
     * One-shot guard: the first call posts StartOnceTask after 200 ms and returns true, and later
     * calls return false until StartOnceTask sets pendingStart back to true.
     */
    final boolean scheduleStartOnce() {
        // 控制Event的重复投递
        if (pendingStart) {
            pendingStart = false;
            ThreadRunner.postDelayed(new StartOnceTask(this), 200L);
            return true;
        }
        return false;
    }

    /**
     * Only the value 0 counts as adding; every other updateMode value, not just DEVICE_ACTION,
     * goes to updateExistingDevice.
     */
    final void confirmMatch() {
        if (updateMode == 0) {
            saveNewDevice(); // 新增设备
        } else {
            updateExistingDevice(); // 维护设备
        }
    }

    // 切换到下一个码库
    final void showNextRemote() {
        List<Integer> ids = ridRequester.getCurrentIds();
        if (ids != null && ids.size() > 0) {
            candidateIds = ids;
            Logger.log("mNext每点击一次获取的值:" + candidateIds.toString());
        }

        // A zero fid means paging through candidateIds; a non-zero fid asks the session for the
        // next set linked to that fid instead.
        if (irController.lookupFid() == 0) {
            ++stepIndex; //做分页的辅助计数
            ++currentIndex;
            Logger.log("mNext的kNumber值:" + stepIndex);
            // Relies on candidateIds having been set by an earlier non-empty getCurrentIds. Past
            // the end both counters are rolled back: with 3 ids and stepIndex 2, the increment
            // gives 3 >= 3, so stepIndex returns to 2 and the last tested set stays current.
            if (stepIndex >= candidateIds.size()) {
                --stepIndex;
                --currentIndex;
                if (deviceType == 1 && !TextUtils.isEmpty(matchArea)) {
                    Logger.log("stb_merr：" + matchArea);
                    ReportManager.getInstance().reportUserAction("stb_merr", matchArea);
                }
                AnalyticsHelper.reportNoMatch(deviceType, (this.updateMode == 0));
                AppManager.getInstance().startActivity(this, IRFeedbackActivity.class);
                // The -1 rid, spId and areaId mark a test that ended with no match.
                ReportManager.getInstance().reportIrSignal(-1, deviceType, matchMode, -1, -1);
            } else {
                showLoading();
                // The session learns the new position before the request, matching the later
                // getIrDataAt(currentIndex) reads.
                ridRequester.setNumber(this.currentIndex);
                ridRequester.requestById(candidateIds.get(stepIndex), new DeviceIrCallback(this));
            }
        } else {
            showLoading();
            ++currentIndex;
            // The fid path starts a new id batch, so paging restarts at the first entry.
            stepIndex = 0;
            ridRequester.setNumber(currentIndex);
            ridRequester.requestNext(irController.lookupFid(), new DeviceIrCallback(this));
        }
    }

    // 1.匹配后走的流程（新增时才添加了该遥控器ID）
    final void saveNewDevice() {
        // Nothing happens when no code set has arrived at currentIndex, so confirming before the
        // first load has no effect.
        IrData currentIrData = ridRequester.getIrDataAt(currentIndex);
        if (currentIrData != null) {
            // DEVICE_ADDED is posted whatever id comes back, but the device is selected only for
            // an id above -1.
            int newDeviceId = DeviceManager.getInstance().addDevice(
                    currentIrData, deviceName, deviceType, matchMode, null);
            NotificationCenter.getInstance().post(NotificationType.DEVICE_ADDED);
            Logger.log("新建的Device的Id ：" + newDeviceId);
            if (newDeviceId > -1) {
                DeviceManager.getInstance().selectDevice(newDeviceId);
            }
            if (deviceType == 1) {
                int spId = RemoteManager.getInstance().spId;
                int areaId = RemoteManager.getInstance().areaId;
                // Preferences are keyed by prefix plus device id, so device 7 stores its values
                // under spIdKey + "7" and areaIdKey + "7".
                SharedPrefs.getInstance().putInt(PrefKeys.spIdKey+(newDeviceId), spId);
                SharedPrefs.getInstance().putInt(PrefKeys.areaIdKey+(newDeviceId), areaId);
                showLoading();
                // -1234 loads the lineups for the area and provider before finishing, -1235
                // finishes at once, and any other mode loads and saves the first lineup for the
                // area and this rid; each callback carries the new id, IrData, spId and areaId.
                if (matchMode == -1234) {
                    LineupManager.getInstance().loadLineUps(areaId, spId,
                            new DeviceIrLineupsLoadedCallback(this, newDeviceId, currentIrData, spId, areaId));
                } else if (matchMode == -1235) {
                    onDeviceCreated(newDeviceId, currentIrData, spId, areaId);
                } else {
                    LineupManager.getInstance().loadFirstLineupAndSave(areaId, 0, currentIrData.rid,
                            new DeviceIrLineupSavedCallback(this, newDeviceId, currentIrData, spId, areaId));
                }
            } else {
                // Devices other than type 1 finish immediately with zero spId and areaId in the
                // report.
                onDeviceCreated(newDeviceId, currentIrData, 0, 0);
            }
        }
    }

    /**
     * Final step of the add path: hides the progress dialog, opens MainActivity, finishes this
     * screen, shows the success toast and reports the matched rid.
     */
    final void onDeviceCreated(int deviceId, final IrData data, final int spId, final int areaId) {
        hideProgressDialog();
        this.startActivity(new Intent(this, MainActivity.class));
        AppManager.getInstance().finishCurrentActivity();
        DialogUtils.showToast("(^_^) "+ TmApp.getInstance().getResources().getString(R.string.text_testac_suc));
        recordTestResult(data, spId, areaId);
    }

    private void recordTestResult(IrData data, int spId, int areaId) {
        ReportManager.getInstance().reportIrSignal(data.rid, deviceType, matchMode, spId, areaId);
    }

    //2.码库匹配更新数据库代码
    final void updateExistingDevice() {
        // The id passed to updateDevice is the current device's getId().
        int deviceId = DeviceManager.getInstance().getCurrentDevice().getId();
        // Updates with whatever code set sits at currentIndex; unlike saveNewDevice there is no
        // null check here.
        IrData currentIrData = ridRequester.getIrDataAt(currentIndex);
        DeviceManager.getInstance().updateDevice(deviceId, currentIrData, deviceType);
        // Type 1 posts DEVICE_UPDATED and closes every activity, while other types return to a
        // fresh MainActivity and close only this one.
        if (deviceType == 1) {
            NotificationCenter.getInstance().post(NotificationType.DEVICE_UPDATED);
            AppManager.getInstance().finishAllActivities();
        } else {
            this.startActivity(new Intent(this, MainActivity.class));
            AppManager.getInstance().finishCurrentActivity();
        }
        DialogUtils.showToast("(^_^) "+ TmApp.getInstance().getResources().getString(R.string.text_testac_update_suc));
    }

    @Override
    public void initData() {
        // loadRemoteData must run first because createRemoteController switches on the deviceType
        // it sets, and keys are bound after the controller exists.
        loadRemoteData();
        createRemoteController();
        bindPanelKeys(testPanel);
    }

    // 面板上带tag的按键交给onPanelKeyClick
    private void bindPanelKeys(View view) {
        if (view.getTag() instanceof String) {
            view.setOnClickListener(new PanelKeyClickListener(this));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindPanelKeys(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // A test runs once the first code set has arrived.
    final boolean isTesting() {
        return ridRequester.getIrDataAt(currentIndex) != null;
    }

    /**
     * All tagged panel keys funnel into the controller built for the current device type.
     */
    public void onPanelKeyClick(View v) {
        irController.onClick(v);
    }

    private void loadRemoteData() {
        RemoteManager remoteManager = RemoteManager.getInstance();
        this.deviceName = remoteManager.deviceName;
        this.deviceType = remoteManager.deviceType;
        this.matchMode = remoteManager.matchMode;
        this.remoteList = remoteManager.remoteList;
        // The session is built over the full rid list received from RemoteManager.
        this.ridRequester = new TestRemoteSession(remoteList.rids, 1);

        // With no rids the user only sees a dialog whose confirm button runs the close listener;
        // loading, extras, title and guide text are all skipped.
        if (this.remoteList.rids.size() == 0) {
            DialogUtils.showTwoButtonDialog(this,
                    getString(R.string.no_support_remote),
                    "",
                    getString(R.string.is_positive),
                    null,
                    new DeviceIrCloseClickListener(this),
                    null);
        } else {
            loadFirstRemote();
            // Read twice: the int extra comes first, and when extras exist the bundle value
            // overrides it, both defaulting to 0 (add).
            this.updateMode = this.getIntent().getIntExtra("device_update_or_add", 0);
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                this.updateMode = bundle.getInt("device_update_or_add", 0);
                if (bundle.containsKey("match_area")) {
                    this.matchArea = bundle.getString("match_area");
                }
            }
            // Update mode makes the bottom panel visible at once. Add mode leaves it for
            // hideBottomTip, and handleNotification shows tips only while it is not visible.
            if (this.updateMode == 0) {
                this.setLeftMenuIcon(R.drawable.action_icon_side, 5);
                DialogUtils.showTestGuideDialog(this, true, deviceType);
            } else {
                bottomPanel.setVisibility(View.VISIBLE);
                this.setLeftMenuIcon(R.drawable.action_icon_back, 0);
            }

            // A null or empty name becomes "" so the title concatenation never shows "null".
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "";
            }

            updateTitle();
            // The same type name fills both placeholders of the guide text, which is rendered as
            // HTML.
            String guideStr = String.format(getString(R.string.testir_userguide_str),
                    Device.getTypeName(deviceType), Device.getTypeName(deviceType));
            topInfoText.setText(Html.fromHtml(guideStr));
        }
    }

    // 设置标题和上一个、下一个按钮的状态。
    final void updateTitle() {
        // On the first code set the previous button is hidden. Otherwise the neighbours are
        // labelled: at currentIndex 3 the previous button names 2, the next button names 4, and
        // the title carries 3.
        if (currentIndex == 1) {
            Logger.log("setTitle()="+this.currentIndex);
            previousButton.setVisibility(View.INVISIBLE);
            setActionBarTitle(deviceName + Device.getTypeName(deviceType));
            nextButton.setText(TmApp.getInstance().getResources().getString(R.string.content_text_switch));
        } else {
            Logger.log("setTitle()="+this.currentIndex);
            previousButton.setVisibility(View.VISIBLE);
            previousButton.setText("＜ "+ TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + CountryUtil.getLanguageSuffix()
                    + (currentIndex -1)+ TmApp.getInstance().getResources().getString(R.string.text_testac_ge));
            nextButton.setText(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di)+CountryUtil.getLanguageSuffix()
                    +(currentIndex+1)+ TmApp.getInstance().getResources().getString(R.string.text_testac_ge)+" ＞");
            this.setActionBarTitle(deviceName + Device.getTypeName(deviceType) + "("+TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di)
                    + this.currentIndex + TmApp.getInstance().getResources().getString(R.string.text_testac_ge) + ")");
        }

    }

    public void createRemoteController() {
        // Type 5 and any value outside 1 to 10 match no case, leaving irController unchanged,
        // which is null on the first call.
        switch (deviceType) {
            case 1:
                irController = new StbRemoteController(this, testPanel);
                break;
            case 2:
                irController = new TvRemoteController(this, testPanel);
                break;
            case 3:
                irController = new BoxIrRemote(this, testPanel);
                break;
            case 4:
                irController = new DvdRemote(this, testPanel);
                break;
            case 6:
                irController = new ProjectorRemote(this, testPanel);
                break;
            case 7:
                irController = new AvRemote(this, testPanel);
                break;
            case 8:
                irController = new FanRemote(this, testPanel);
                break;
            case 9:
                irController = new CameraRemoteController(this, testPanel);
                break;
            case 10:
                irController = new LightRemote(this, testPanel);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getSupportMenuInflater().inflate(R.menu.activity_test_ir_v2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help reports the tap, adds a type-specific action report in add mode for types 1 and 2,
        // then opens the tutorial for this device type; the item still falls through to super.
        if (item.getItemId() == R.id.menu_test_help){
            AnalyticsHelper.reportHelp(deviceType, (this.updateMode == 0));
            if (this.updateMode == 0) {
                switch (deviceType) {
                    case 1:
                        ReportManager.getInstance().reportAction("stb_con_ug");
                        break;
                    case 2:
                        ReportManager.getInstance().reportAction("tv_con_ug");
                        break;
                    default:
                        break;
                }
            }

            UsingTutorialActivity.start(this, deviceType);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Resets the session and removes the TEST_IR_KEY registration made in onCreate.
        ridRequester.reset();
        NotificationCenter.getInstance().unregister(this, NotificationType.TEST_IR_KEY);
        super.onDestroy();
    }

    private void loadFirstRemote() {
        // The first rid is requested with a simple callback; this runs only from the non-empty
        // branch of loadRemoteData, so the size check always passes there.
        showLoading();
        if (remoteList.rids.size() > 0) {
            ridRequester.requestById(remoteList.rids.get(0), new DeviceIrSimpleCallback(this));
        }
    }

    // 返回时提示用户确认
    @Override
    protected boolean interceptBack() {
        // Back is reported, with extra add-mode action reports for types 1 and 2, then a yes/no
        // dialog decides; returning true leaves the outcome to the dialog's two listeners.
        AnalyticsHelper.reportBack(deviceType, (this.updateMode == 0));
        if (updateMode == 0&&deviceType == 1) {
            ReportManager.getInstance().reportAction("stb_con_back");
        } else if (updateMode == 0&&deviceType == 2) {
            ReportManager.getInstance().reportAction("tv_con_back");
        }
        DialogUtils.showTwoButtonDialog(this,
                TmApp.getInstance().getResources().getString(R.string.text_testac_tip),
                null,
                TmApp.getInstance().getResources().getString(R.string.content_text_yes),
                TmApp.getInstance().getResources().getString(R.string.text_testac_no),
                new DeviceIrConfirmClickListener(this),
                new DeviceIrFinishClickListener(this));
        return true;
    }

    private void showBottomTip() {
        bottomTipView.setVisibility(View.VISIBLE);
        // The tip slides in with the dialog_enter animation each time it is shown.
        bottomTipView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_enter));
    }

    final void hideBottomTip() {
        // Making bottomPanel visible is what stops handleNotification from showing further tips.
        bottomTipView.setVisibility(View.INVISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
    }

    final void hideTopTip() {
        topTipView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleNotification(NotificationEvent event) {
        super.handleNotification(event);
        // Key events are ignored entirely when updateMode is DEVICE_ACTION.
        if (this.updateMode == DEVICE_ACTION) return;

        // event.data carries the press count. With currentIndex 1, a count of 2 shows the tip and
        // reports the pressed keys, while counts 1 or 3, or any later code set, do nothing.
        if (event.type == NotificationType.TEST_IR_KEY && event.data instanceof Integer) {
            int pressCount = (Integer) event.data;
            switch (pressCount) {
                default:
                    // Reacts only to the second press on the first remote, and only while the bottom
                    // panel is not visible. hideBottomTip makes the panel visible, which stops
                    // further tips and reports.
                    if (currentIndex == 1 && pressCount == 2) {
                        if (bottomPanel.getVisibility() != View.VISIBLE) {
                            showBottomTip();
                            if (deviceType == 1 && updateMode == 0) {
                                // joinPressedKeys supplies the keys pressed so far as the report
                                // value, for type 1 and type 2 in add mode.
                                ReportManager.getInstance().reportUserAction("stb_key_press", irController.joinPressedKeys());
                            } else if (deviceType == 2 && updateMode == 0) {
                                ReportManager.getInstance().reportUserAction("tv_key_ps", irController.joinPressedKeys());
                            }

                            if (this.updateMode == 0) {
                                AnalyticsHelper.reportKeyValue(deviceType, irController.joinPressedKeys());
                            }
                        }
                    }
                    break;
            }
        }
    }
}
