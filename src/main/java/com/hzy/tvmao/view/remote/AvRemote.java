/*
 * Builds the AV device remote panel and enables its menu, mute, nav pad and volume views from the
 * IR key list. The LinearLayout constructor inflates the layout detached, appends it to the panel,
 * then runs initViews before loadKeys, because bindKeys works on the views that initViews looks
 * up. Each time the panel is shown, refreshButtons tags and binds the menu and mute buttons as
 * shortcuts, and setIrData rebinds the keys whenever new IR data arrives.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.ViewHelper;
import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;

/**
 * AV设备的面板: menu and mute keys, the nav pad and the volume pair. The numpad toggle and the
 * sliding drawer stay hidden.
 */
public class AvRemote extends RemotePanel {
  private SlidingDrawer drawer;

  private TextView menuButton;

  private TextView muteButton;

  private RadioButton numpadButton;

  private TwoKeyView volumeView;

  private NavView navView;

  private RemoteKeyEnabler keyEnabler;

  /**
   * Takes an existing root view; unlike the other constructor it does not call initViews or
   * loadKeys itself.
   */
  public AvRemote(Context context, View view) {
    super(context, view);
  }

  public AvRemote(Context context, LinearLayout remotePanel) {
    // Inflated with a null parent, so the root is attached to remotePanel explicitly on the next
    // line.
    super(context, View.inflate(context, R.layout.fragment_remote_av, null));
    remotePanel.addView(getRootView());
    // Must run before loadKeys, which passes these looked-up views to the key enabler.
    initViews();
    loadKeys();
  }

  @Override
  public void initViews() {
    // A bare root gets the layout inflated straight into it, so the lookups below find views in
    // this layout.
    if (getRootView().findViewById(R.id.av_remote_menu) == null) {
      View.inflate(getContext(), R.layout.fragment_remote_av, (ViewGroup)getRootView());
    }
    this.menuButton = (TextView)getRootView().findViewById(R.id.av_remote_menu);
    this.muteButton = (TextView)getRootView().findViewById(R.id.av_remote_mute);
    this.numpadButton = (RadioButton)getRootView().findViewById(R.id.av_remoter_numpad_btn);
    this.drawer = (SlidingDrawer)getRootView().findViewById(R.id.remoter_slidingdrawer);
    this.navView = (NavView)getRootView().findViewById(R.id.remoter_navpad);
    this.volumeView = (TwoKeyView)getRootView().findViewById(R.id.remoter_twokey_anther_vol);
    // INVISIBLE keeps the numpad toggle and the drawer in the layout, so the other keys keep their
    // positions.
    this.numpadButton.setVisibility(View.INVISIBLE);
    this.drawer.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onShow() {
    super.onShow();
    refreshButtons();
  }

  @Override
  public void refreshButtons() {
    // Tags are set before bindShortcut is called with these views.
    this.menuButton.setTag(ViewHelper.TAG_PREFIX + "1");
    this.muteButton.setTag(ViewHelper.TAG_PREFIX + "2");
    this.menuButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
    this.muteButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
    // The same false flag is passed for both buttons; only the tags set above tell them apart.
    ViewHelper.bindShortcut(remoteData, this.menuButton, false);
    ViewHelper.bindShortcut(remoteData, this.muteButton, false);
  }

  @Override
  public void loadKeys() {
    // With no IR data the views keep whatever enabled state the layout gives them.
    if (irData != null) {
      bindKeys(irData.keys);
    }
  }

  private void bindKeys(ArrayList<IrKey> keys) {
    // A fresh enabler is built from the current key list on every call, so new data fully replaces
    // the previous states.
    keyEnabler = new RemoteKeyEnabler(keys);
    keyEnabler.updateVolumeKeysEnabled(volumeView);
    keyEnabler.updateNavEnabled(navView);
    keyEnabler.updateViewEnabled(menuButton);
    keyEnabler.updateViewEnabled(muteButton);
  }

  @Override
  public void setIrData(IrData irData) {
    // Stores the data and rebinds at once, so the panel reflects the new key set without waiting
    // for onShow.
    this.irData = irData;
    loadKeys();
  }
}
