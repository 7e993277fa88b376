/*
 * Runs the air-conditioner remote test for one brand: the user pages through IR code sets and
 * keeps the one that works, either adding a new device or changing the codes of the current one.
 * start() packs brand name, brand id and operation into a bundle, and readIntentExtras() reads
 * them back. It then builds the title hint and a RemoteSession over the cached IrData list, and
 * attaches the pager adapter and scroller. It relies on the views found by initViews() already
 * being set. refreshPages() redraws buttons and title from the session's page. finishMatch() or
 * finishRematch() saves the result and returns to MainActivity, while key-press notifications on
 * the first page count presses in add mode.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.RemoteSession;
import com.hzy.tvmao.view.adapter.RemotePagerAdapter;
import com.hzy.tvmao.view.fragment.BaseRemoterActivity;
import com.hzy.tvmao.view.widget.FixedSpeedScroller;
import com.hzy.tvmao.view.widget.NoScrollViewPager;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TestACIRActivity extends BaseRemoterActivity {

	/**
	 * Brand id from the "brandid" extra, passed to saveRemote and to the signal report.
	 */
	private int brandId;

    private String brandName;

    /**
     * Not final, and compared to mode with equals, so the string value is what matters, not the
     * reference.
     */
    public static String OPERATION_ADD = "REMOTE_ADD";

    public static String OPERATION_CHANGE = "REMOTE_CHANGE";

    /** The names the callers use: a brand's sets are tested to add a device, a list to change one. */
    public static final String MODE_MATCH = OPERATION_ADD, MODE_TEST = OPERATION_ADD, MODE_BRAND = OPERATION_ADD,
            MODE_REMATCH = OPERATION_CHANGE, DATA_MODE_LIST = OPERATION_CHANGE;

    /**
     * Value of the "operation" extra, defaulting to OPERATION_ADD, and checked throughout to
     * choose between add and change behaviour.
     */
    String mode;

    private RemotePagerAdapter pagerAdapter;

    RemoteSession remoteSession;

    NoScrollViewPager pager;

    /**
     * Starts at 0, so the first click is always accepted: any real clock time minus 0 is far above
     * 600.
     */
    private long lastNextClickTime;

    private long lastPreviousClickTime;

    /**
     * Cleared in initViews and filled from IrDataCache.irDataList in readIntentExtras, so it holds
     * only the cached entries when handed to the session.
     */
    private ArrayList<IrData> irDataList = new ArrayList<IrData>();

    private Button previousButton, okButton, nextButton;

    private View bottomView;

    private TextView topInfoText;

    private String hintText;

    private View closeView;

    private View bottomTipView;
    private View goodTipView;
    private View badTipView;

    /**
     * Lets the bottom tip and the key report in handleNotification happen once per activity
     * instance.
     */
    private boolean tipPending = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_acir);
    }

    /**
     * Bundle keys must match the ones read in readIntentExtras; operation should be OPERATION_ADD
     * or OPERATION_CHANGE.
     */
    public static void start(Context context, String brandname, int brandid, String operation) {
        final Bundle bundle = new Bundle();
        bundle.putString("brandname", brandname);
        bundle.putInt("brandid", brandid);
        bundle.putString("operation", operation);
        AppManager.getInstance().startActivity(context, TestACIRActivity.class, bundle);

    }

    @Override
    public void initViews() {
        // The REMOTE_KEY_PRESSED events registered here arrive in handleNotification.
        NotificationCenter.getInstance().register(this, NotificationType.REMOTE_KEY_PRESSED);
        pager = (NoScrollViewPager) findViewById(R.id.test_acir_pager);
        previousButton = (Button) findViewById(R.id.test_ir_previous_bt);
        okButton = (Button) findViewById(R.id.test_ir_ok_bt);
        nextButton = (Button) findViewById(R.id.test_ir_next_bt);
        bottomView = findViewById(R.id.test_acir_bottom);
        topInfoText = (TextView) findViewById(R.id.test_ir_top_info);
        closeView = findViewById(R.id.test_ir_top_close);
        bottomTipView = findViewById(R.id.test_ir_bottom_tip);
        goodTipView = findViewById(R.id.test_ir_bm_tip_good);
        badTipView = findViewById(R.id.test_ir_bm_tip_bad);
        // The guide string is formatted with the same air-conditioner text for both of its
        // placeholders.
        String userGuideString = String.format(getString(R.string.testir_userguide_str),
                TmApp.getInstance().getResources().getString(R.string.content_text_air_condition),
                TmApp.getInstance().getResources().getString(R.string.content_text_air_condition));
        topInfoText.setText(Html.fromHtml(userGuideString));
        pager.setNoScroll(true);
        // Emptied here so the addAll in readIntentExtras does not append to earlier entries.
        irDataList.clear();
    }

    @Override
    protected boolean interceptBack() {
        // Type 5 is passed as the device type here and in every other report and call in this
        // class, with a flag for add mode.
        AnalyticsHelper.reportBack(5, mode.equals(OPERATION_ADD));
        if (mode.equals(OPERATION_ADD)) {
            ReportManager.getInstance().reportAction("ac_con_back");
        }
        String msg = TmApp.getInstance().getResources().getString(R.string.text_testac_tip);
        // Back is always consumed; what follows depends on which dialog button the user picks,
        // handled by the two listeners.
        DialogUtils.showTwoButtonDialog(this,
                msg,
                null,
                TmApp.getInstance().getResources().getString(R.string.content_text_yes),
                TmApp.getInstance().getResources().getString(R.string.text_testac_no),
                new AcirConfirmClickListener(this), new AcirCloseClickListener(this));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_test_ir_v2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Add mode also sends the "ac_con_ug" action before opening the tutorial for type 5.
            case R.id.menu_test_help:
                AnalyticsHelper.reportHelp(5, mode.equals(OPERATION_ADD));
                if (mode.equals(OPERATION_ADD)) {
                    ReportManager.getInstance().reportAction(
                            "ac_con_ug");
                }
                UsingTutorialActivity
                        .start(this, 5);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void bindListeners() {
        // Each listener gets this activity, which lets them reach the package-private methods such
        // as refreshPages, finishMatch and isNextBlocked.
        closeView.setOnClickListener(new AcirNoOpClickListener(this));
        goodTipView.setOnClickListener(new AcirUsefulClickListener(this));
        badTipView.setOnClickListener(new AcirUselessClickListener(this));
        previousButton.setOnClickListener(new AcirPreClickListener(this));
        okButton.setOnClickListener(new AcirSaveClickListener(this));
        nextButton.setOnClickListener(new AcirNextClickListener(this));
        pager.setOnPageChangeListener(new PageChangeListener(this));
        okButton.setOnLongClickListener(new AcirLongClickListener(this));
    }

    /**
     * Page numbers are 1-based here. On page 3 the previous label is "〈 " + di + 2 + ge, the next
     * label is di + 4 + ge + " 〉", and the title is hintText + "(" + di + 3 + ge + ")", with the
     * page part coloured.
     */
    final void refreshPages() {
        int pageNo = remoteSession.getCurrentPage();
        if (pageNo == 1) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setText(TmApp.getInstance().getResources().getString(R.string.content_text_switch));
            setActionBarTitle(hintText);
            // In add mode, once at least one key has been pressed, returning to page 1 swaps the
            // tip for the bottom bar.
            if (OPERATION_ADD.equals(mode) && remoteSession.getKeyPressCount() > 0) {
                bottomTipView.setVisibility(View.INVISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            }
        } else {
            if (OPERATION_ADD.equals(mode)) {
                // Leaving page 1 in add mode replaces the side icon set in readIntentExtras with a
                // back icon.
                setLeftMenuIcon(R.drawable.action_icon_back, 0);
                bottomTipView.setVisibility(View.INVISIBLE);
                if (bottomView.getVisibility() != View.VISIBLE) {
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
            previousButton.setVisibility(View.VISIBLE);
            previousButton.setText("\u3008 " + TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + (pageNo-1)
                    + TmApp.getInstance().getResources().getString(R.string.text_testac_ge));
            nextButton.setText(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + (pageNo+1)
                    + TmApp.getInstance().getResources().getString(R.string.text_testac_ge) + " \u3009");
            String page = "(" + TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + pageNo
                    + TmApp.getInstance().getResources().getString(R.string.text_testac_ge) + ")";
            StringBuffer buffer = new StringBuffer(hintText + page);
            SpannableString title = new SpannableString(buffer);
            // The span runs from the end of hintText to the end of the buffer, so only the page
            // suffix gets the opaque orange 0xFFFF9830.
            title.setSpan(new ForegroundColorSpan(0xFFFF9830), hintText.length(),
                    buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setActionBarTitle(title);
        }
    }

    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            brandId = bundle.getInt("brandid");
            brandName = bundle.getString("brandname");
            // A missing mode extra falls back to add mode. Without any extras bundle nothing
            // here runs and remoteSession stays null, which onNotification checks for.
            mode = bundle.getString("operation", OPERATION_ADD);
            irDataList.addAll(IrDataCache.irDataList);

            // Hint is the choose-brand text, then the brand name, then the type name for 5, and it
            // is reused as the page-1 title.
            hintText = TmApp.getInstance().getResources().getString(R.string.text_c_brand_choose) + brandName
                    + Device.getTypeName(5);
            remoteSession = new RemoteSession();
            // Change mode shows the bottom bar at once; add mode shows the side icon and the test
            // guide dialog instead.
            if (OPERATION_CHANGE.equals(mode)) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                setLeftMenuIcon(R.drawable.action_icon_side, 5);
                DialogUtils.showTestGuideDialog(this, true, 5);
            }
            // refreshPages runs before setIrDataList; it reads only the page and key-press count
            // from the session.
            refreshPages();
            remoteSession.setIrDataList(irDataList);

            pagerAdapter = new RemotePagerAdapter(getSupportFragmentManager(), this, remoteSession);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(0);
            setupPagerScroller();
        }
    }

    // Replaces the pager's scroller via reflection so page switches use a fixed duration.
    private void setupPagerScroller() {
        try {
            // Sets ViewPager's private mScroller field; if reflection fails the error is logged
            // and the default scroller stays in place.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(),
                    new AccelerateInterpolator());
            field.set(pager, scroller);
            // The 500 ms duration is set on the scroller after it is installed in the pager.
            scroller.setmDuration(500);
        } catch (Exception e) {
            Logger.error(e.getMessage().toString());
        }
    }

    final void finishMatch() {
        // saveRemote returning -1 means failure; any other value counts as saved.
        if (remoteSession.saveRemote(this, brandName, brandId) != -1) {
            // Emptying the shared cache on success keeps a later test from reusing this brand's
            // data.
            IrDataCache.irDataList.clear();
            AppManager.getInstance().startActivity(this, MainActivity.class);
            // MainActivity is started before all activities are finished; the toast and report
            // below still run from this method.
            AppManager.getInstance().finishAllActivities();
            DialogUtils.showToastWithDuration(
                    "(^_^)" + TmApp.getInstance().getResources().getString(R.string.text_testac_suc),
                    Toast.LENGTH_SHORT);
            // Reports the rid of the session's current item with type 5, the brand id and -1 for
            // both of the last two arguments.
            ReportManager.getInstance().reportIrSignal(remoteSession.getCurrentItem().getIrData().rid,
                    5, brandId, -1, -1);
        } else {
            DialogUtils.postToast(
                    this,
                    "(>\ufe4f<)" + TmApp.getInstance().getResources().getString(R.string.text_testac_fail),
                    Toast.LENGTH_SHORT);
        }
    }

    final void finishRematch() {
        // With no current device nothing happens: no update, no toast, and the activity stays
        // open.
        final Device target = DeviceManager.getInstance().getCurrentDevice();

        if (target != null) {
            final boolean updated = remoteSession.updateRemote(this, target.getId());
            if (updated) {
                IrDataCache.irDataList.clear();
                AppManager.getInstance().startActivity(this, MainActivity.class);
                AppManager.getInstance().finishAllActivities();
                DialogUtils.showToastWithDuration("(^_^) "
                        + TmApp.getInstance().getResources().getString(R.string.text_testac_update_suc),
                        Toast.LENGTH_SHORT);
            } else {
                // Failure passes 40 as the toast duration and then closes only this activity.
                DialogUtils.postToast(
                        this,
                        "(>\ufe4f<)"
                                + TmApp.getInstance()
                                        .getResources()
                                        .getString(R.string.text_testac_update_fail),
                        40);
                AppManager.getInstance().finishCurrentActivity();
            }
        }
    }

    // Returns true when called again within 600 ms of the last accepted click.
    final boolean isNextBlocked() {
        boolean ret = false;
        // Example: clicks at 1000 ms (accepted), 1400 ms (400 apart, blocked) and 1700 ms (700
        // after 1000, accepted).
        long newClickTime = System.currentTimeMillis();
        // The 0 < check treats an equal or earlier timestamp (clock moved back) as a fresh click.
        // A rejected click leaves lastNextClickTime alone, so taps cannot stretch the window.
        if (0 < newClickTime - lastNextClickTime && newClickTime - lastNextClickTime < 600) {
            ret = true;
        } else {
            lastNextClickTime = newClickTime;
        }
        return ret;
    }

    // Returns true when called again within 600 ms of the last accepted previous click.
    final boolean isPreviousBlocked() {
        boolean ret = false;
        long newClickTime = System.currentTimeMillis();
        // Same rule as isNextBlocked, with a separate timestamp so previous and next clicks do not
        // block each other.
        if (0 < newClickTime - lastPreviousClickTime && newClickTime - lastPreviousClickTime < 600) {
            ret = true;
        } else {
            lastPreviousClickTime = newClickTime;
        }
        return ret;
    }

    @Override
    public void handleNotification(NotificationEvent event){
        // Presses count only in add mode, on page 1, and only after readIntentExtras has created
        // the session.
        if (event.type == NotificationType.REMOTE_KEY_PRESSED && OPERATION_ADD.equals(mode)
                && remoteSession != null && remoteSession.getCurrentPage() == 1) {
            // The count returned by setKeyPressCount is what is tested below, so the tip fires on
            // the second counted press.
            int pressCount = remoteSession.setKeyPressCount(remoteSession.getKeyPressCount() + 1);
            // The event's data is cast to String and kept as a pressed key.
            remoteSession.addPressedKey((String)event.data);
            if (pressCount == 2 && tipPending) {
                bottomTipView.setVisibility(View.VISIBLE);
                bottomTipView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_enter));
                tipPending = false;
                if (mode.equals(OPERATION_ADD)) {
                    // The pressed keys gathered so far are reported once, together with the tip.
                    ReportManager.getInstance().reportUserAction("ac_key_ps", remoteSession.getPressedKeys());
                    AnalyticsHelper.reportKeyValue(5, remoteSession.getPressedKeys());
                }
            }
        }
    }
}
