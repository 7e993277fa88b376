/*
 * Hosts the current device's remote page and the device side menu, and decides at start from
 * DeviceManager's device list whether the menu and the empty text show. A fragment attached to
 * main_container later hides the empty text. The public toggleSideMenu, closeMenu and
 * onRemoteKeySent let other code open or close the menu.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hzy.tvmao.ir.DeviceManager;
import com.kookong.app.play.R;

/**
 * The main screen: the current device's remote in main_container, and the side menu of devices
 * (SlidingMenuFragment) over it. With no device yet, the menu is open so that one can be added.
 */
public class MainActivity extends BaseActivity {

    private View sideMenu;
    private View emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void initViews() {
        sideMenu = findViewById(R.id.main_side_menu);
        // With one or more stored devices, the empty text and the side menu are both hidden; with
        // zero devices, both are shown.
        boolean hasDevice = !DeviceManager.getInstance().getDevices().isEmpty();
        emptyText = findViewById(R.id.main_empty);
        emptyText.setVisibility(hasDevice ? View.GONE : View.VISIBLE);
        sideMenu.setVisibility(hasDevice ? View.GONE : View.VISIBLE);
    }

    /**
     * A page shown in main_container takes the place of the no-remote text.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // emptyText is still null if a fragment attaches before initViews has run, and the check
        // skips the change then; fragments in other containers leave the text as it is.
        if (fragment.getId() == R.id.main_container && emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }
    }

    public void toggleSideMenu() {
        // Flips between VISIBLE and GONE; INVISIBLE also counts as not visible and becomes
        // VISIBLE.
        sideMenu.setVisibility(sideMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void closeMenu() {
        sideMenu.setVisibility(View.GONE);
    }

    /**
     * A remote page sent a key: the menu makes way for the remote.
     */
    public void onRemoteKeySent() {
        closeMenu();
    }
}
