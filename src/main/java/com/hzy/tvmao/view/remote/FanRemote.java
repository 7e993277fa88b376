/*
 * Builds the fan remote panel and enables its timing, swing, speed and swing-mode buttons from the
 * IR key list. The constructor inflates and attaches the layout and looks up the views before
 * calling loadKeys. setIrData clears recorded presses, stores the data and rebinds the buttons.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.ArrayList;

public class FanRemote extends BaseRemote {
  private RemoteKeyEnabler keyBinder;
  
  private TextView speedButton;
  
  private TextView swingButton;
  
  private TextView swingModeButton;
  
  private SlidingDrawer drawer;
  
  private TextView timingButton;
  
  private View rootView;
  
  public FanRemote(Context context, LinearLayout layout) {
    this.rootView = View.inflate(context, R.layout.fragment_remote_fan, null);
    layout.addView(this.rootView);
    initViews();
    // Does nothing at construction because irData is still null.
    loadKeys();
  }
  
  private void bindKeys(ArrayList<IrData.IrKey> keys) {
    // A new enabler is built for each bind from the given keys.
    this.keyBinder = new RemoteKeyEnabler(keys);
    this.keyBinder.updateViewEnabled(this.timingButton);
    this.keyBinder.updateViewEnabled(this.swingButton);
    this.keyBinder.updateViewEnabled(this.speedButton);
    this.keyBinder.updateViewEnabled(this.swingModeButton);
  }
  
  @Override
  public void initViews() {
    this.timingButton = (TextView)this.rootView.findViewById(R.id.fan_remote_timing);
    this.swingButton = (TextView)this.rootView.findViewById(R.id.fan_remote_swing);
    this.speedButton = (TextView)this.rootView.findViewById(R.id.fan_remote_speed);
    this.swingModeButton = (TextView)this.rootView.findViewById(R.id.fan_remote_swing_mode);
    this.drawer = (SlidingDrawer)this.rootView.findViewById(R.id.remoter_slidingdrawer);
    // Hidden, but it still takes up its space in the layout.
    this.drawer.setVisibility(View.INVISIBLE);
  }
  
  @Override
  public void loadKeys() {
    if (this.irData != null)
      bindKeys(this.irData.keys); 
  }
  
  @Override
  public void setIrData(IrData irData) {
    // Clearing first keeps presses made with the previous data from feeding lookupFid for the new
    // data.
    clearPresses();
    this.irData = irData;
    loadKeys();
  }
}
