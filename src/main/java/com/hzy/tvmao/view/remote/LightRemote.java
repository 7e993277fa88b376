/*
 * Builds the light remote panel and enables its power, power-on, power-off and four numbered
 * buttons from the IR key list. The constructor inflates the layout, adds it to the given
 * LinearLayout, looks up the views and then calls loadKeys, which does nothing until IR data is
 * set. setIrData resets recorded presses, stores the data and binds the buttons.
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

public class LightRemote extends BaseRemote {
  private RemoteKeyEnabler keyBinder;
  
  private TextView button1;
  
  private TextView button2;
  
  private TextView button3;
  
  private TextView button4;
  
  private SlidingDrawer drawer;
  
  private TextView powerButton;
  
  private TextView powerOffButton;
  
  private TextView powerOnButton;
  
  private View rootView;
  
  public LightRemote(Context context, LinearLayout layout) {
    // Inflated detached and attached on the next line.
    this.rootView = View.inflate(context, R.layout.fragment_remote_light, null);
    layout.addView(this.rootView);
    initViews();
    // Runs after initViews so bindKeys sees real views; irData is still null at this point.
    loadKeys();
  }
  
  private void bindKeys(ArrayList<IrData.IrKey> keys) {
    // Each bind builds a new enabler from the current keys.
    this.keyBinder = new RemoteKeyEnabler(keys);
    this.keyBinder.updateViewEnabled(this.powerButton);
    this.keyBinder.updateViewEnabled(this.powerOnButton);
    this.keyBinder.updateViewEnabled(this.powerOffButton);
    this.keyBinder.updateViewEnabled(this.button1);
    this.keyBinder.updateViewEnabled(this.button2);
    this.keyBinder.updateViewEnabled(this.button3);
    this.keyBinder.updateViewEnabled(this.button4);
  }
  
  @Override
  public void initViews() {
    this.powerButton = (TextView)this.rootView.findViewById(R.id.light_remote_power);
    this.powerOnButton = (TextView)this.rootView.findViewById(R.id.light_remote_power_on);
    this.powerOffButton = (TextView)this.rootView.findViewById(R.id.light_remote_power_off);
    this.button1 = (TextView)this.rootView.findViewById(R.id.light_remote_1);
    this.button2 = (TextView)this.rootView.findViewById(R.id.light_remote_2);
    this.button3 = (TextView)this.rootView.findViewById(R.id.light_remote_3);
    this.button4 = (TextView)this.rootView.findViewById(R.id.light_remote_4);
    this.drawer = (SlidingDrawer)this.rootView.findViewById(R.id.remoter_slidingdrawer);
    // INVISIBLE rather than GONE, so the buttons keep their positions.
    this.drawer.setVisibility(View.INVISIBLE);
  }
  
  @Override
  public void loadKeys() {
    if (this.irData != null)
      bindKeys(this.irData.keys); 
  }
  
  @Override
  public void setIrData(IrData irData) {
    // Clears the pressed-key set so lookupFid only sees presses made with the new data.
    clearPresses();
    this.irData = irData;
    loadKeys();
  }
}
