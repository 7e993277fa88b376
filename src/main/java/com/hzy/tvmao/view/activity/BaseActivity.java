/*
 * Base for the app's activities. It registers each instance with AppManager from onCreate until
 * onDestroy, wraps every content view in a shared base layout, and then calls a fixed sequence of
 * empty hooks that subclasses fill in. Key presses, the back key and the action-bar home button go
 * through overridable intercept methods, and resume and pause are reported to MobclickAgent.
 * Notifications arriving after destruction are dropped. One progress dialog created in onCreate
 * backs showLoading, showProgressDialog and hideProgressDialog, so these must run after onCreate.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.hzy.tvmao.contract.ViewLifecycle;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationListener;
import com.hzy.tvmao.utils.KeyboardUtils;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends SherlockFragmentActivity implements
        View.OnClickListener, ViewLifecycle, NotificationListener {

    private ActionBar actionBar;
    private View baseLayout;

    /**
     * Sets the display options to only DISPLAY_SHOW_CUSTOM, which turns off title and home
     * display; does nothing when there is no action bar.
     */
    protected void setActionBarCustomView(int layoutId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layoutId);
        }
    }

    /**
     * Returns null when there is no action bar or no custom view has been set.
     */
    protected View getActionBarCustomView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            return actionBar.getCustomView();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and removed in onDestroy, so the manager holds the
        // activity for its whole lifetime.
        AppManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(null);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        progressDialog = DialogUtils.createProgressDialog(this);
    }

    protected void showLoading() {
        showProgressDialog(true);
    }

    private ProgressDialog progressDialog;

    /**
     * For a non-cancelable dialog the key listener is cleared, so no key handler set earlier can
     * dismiss it.
     */
    public void showProgressDialog(boolean cancelable) {
        progressDialog.setCancelable(cancelable);
        if (cancelable == false) {
            progressDialog.setOnKeyListener(null);
        }
        progressDialog.show();
    }

    /**
     * Calling this with no dialog showing does nothing.
     */
    public void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Turns on title, home and up display and sets the title; each call sets all these flags
     * again.
     */
    public void setActionBarTitle(CharSequence title) {
        actionBar.setIcon(null);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public void setContentView(int layoutId) {
        // Inflated with no parent, so the root's own layout attributes are dropped and the
        // MATCH_PARENT params of the next overload apply.
        setContentView(getLayoutInflater().inflate(layoutId, null));
    }

    @Override
    public void setContentView(View view) {
        // Every setContentView overload ends in the three-argument form below, so every subclass
        // gets the wrapper and the hooks.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // A fresh base layout is inflated on every call. Calling again replaces the whole tree and
        // reruns every hook below.
        baseLayout = getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout layout = (FrameLayout) baseLayout
                .findViewById(R.id.base_content_layout);
        // The same params are used for the child inside base_content_layout and for the base
        // layout itself.
        layout.addView(view, params);
        super.setContentView(baseLayout, params);
        // Order matters: views are looked up before listeners are bound, and data is loaded last.
        // Subclasses override each step under one of its names.
        initViews();
        initView();
        bindListeners();
        initListener();
        initListeners();
        loadData();
        initData();
        readIntentExtras();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Final, so subclasses change key handling only through interceptKeyDown and handleKeyDown.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // interceptKeyDown sees every key event, repeats included; consuming one skips logging,
        // handleKeyDown and the default handling.
        if (interceptKeyDown(keyCode, event)) {
            return true;
        } else {
            // handleKeyDown gets only the first press of a key; held-key repeats go straight to
            // the default handling.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getRepeatCount() == 0)) {
                Logger.info("onKeyDown keyCode=" + keyCode);
                if (handleKeyDown(keyCode, event)) {
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean interceptKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    // ============生命周期统计
    private boolean isDestroyed;

    @Override
    protected void onResume() {
        // Set false here and true in onDestroy; onResult reads it.
        isDestroyed = false;
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void handleNotification(NotificationEvent notificationEvent) {

    }

    /**
     * Final, so the destroyed check cannot be bypassed: events after onDestroy never reach
     * handleNotification.
     */
    @Override
    public final void onResult(NotificationEvent event) {
        if (!isDestroyed) {
            handleNotification(event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:

                // The keyboard call runs before the finish decision, whether or not interceptBack
                // keeps the screen open.
                KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());

                // The home button follows the same interceptBack rule as the back key.
                if (!interceptBack()) {
                    finish();
                }

                break;

            default:
                break;
        }

        // super still runs for home, after finish has been requested.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Subclasses return true to keep the screen open on both back and home.
     */
    protected boolean interceptBack() {
        return false;
    }

    public void refreshViews() {

    }
}
