package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.ViewHelper;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

/**
 * AV panel with only menu and mute keys. The numpad toggle and the sliding drawer stay hidden.
 */
public class AvRemote extends RemotePanel {
  private SlidingDrawer drawer;
  
  private TextView menuButton;
  
  private TextView muteButton;
  
  private RadioButton numpadButton;
  
  public AvRemote(Context context, View view) {
    super(context, view);
  }
  
  @Override
  public void initViews() {
    // Inflates straight into the root view, so the lookups below find views in this layout.
    View.inflate(getContext(), R.layout.fragment_remote_av, (ViewGroup)getRootView());
    this.menuButton = (TextView)getRootView().findViewById(R.id.av_remote_menu);
    this.muteButton = (TextView)getRootView().findViewById(R.id.av_remote_mute);
    this.numpadButton = (RadioButton)getRootView().findViewById(R.id.av_remoter_numpad_btn);
    this.drawer = (SlidingDrawer)getRootView().findViewById(R.id.remoter_slidingdrawer);
    // 4 is View.INVISIBLE. The views keep their space in the layout but are not drawn.
    this.numpadButton.setVisibility(4);
    this.drawer.setVisibility(4);
  }
  
  @Override
  public void onShow() {
    super.onShow();
    refreshButtons();
  }
  
  @Override
  public void refreshButtons() {
    // Tags are set before bindKeyView is called with these views.
    this.menuButton.setTag(ViewHelper.tagPrefix + "1");
    this.muteButton.setTag(ViewHelper.tagPrefix + "2");
    this.menuButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
    this.muteButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
    ViewHelper.bindKeyView(remoteData, this.menuButton, false);
    ViewHelper.bindKeyView(remoteData, this.muteButton, false);
  }
}
