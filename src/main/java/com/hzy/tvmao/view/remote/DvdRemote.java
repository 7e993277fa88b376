/*
 * Builds the DVD remote panel and enables its menu, eject, mute, playback and navigation views
 * according to the IR key list. The constructor inflates the layout, appends it to the given
 * LinearLayout and looks up the views. Because irData starts null in BaseRemote, the loadKeys call
 * there binds nothing; keys are bound when the inherited setIrData stores data and calls loadKeys
 * again. Press tracking and IR sending come from BaseRemote.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.ArrayList;

public class DvdRemote extends BaseRemote {
  private TextView ejectButton;
  
  private ImageView fastForwardButton;
  
  private RemoteKeyEnabler keyBinder;
  
  private TextView menuButton;
  
  private TextView muteButton;
  
  private ImageView nextButton;
  
  private NavView navPad;
  
  private SlidingDrawer drawer;
  
  private RadioButton numpadButton;
  
  private ImageView pauseButton;
  
  private ImageView playButton;
  
  private ImageView previousButton;
  
  private ImageView rewindButton;
  
  private View rootView;
  
  private ImageView stopButton;
  
  public DvdRemote(Context context, LinearLayout layout) {
    // Inflated with no parent; the next line attaches it.
    this.rootView = View.inflate(context, R.layout.fragment_remote_dvd, null);
    layout.addView(this.rootView);
    // initViews must come before loadKeys, since bindKeys reads the looked-up views.
    initViews();
    // irData is still null here, so this does nothing until setIrData runs.
    loadKeys();
  }
  
  private void bindKeys(ArrayList<IrData.IrKey> keys) {
    // Rebuilt from the current key list on each bind, so old states do not carry over.
    this.keyBinder = new RemoteKeyEnabler(keys);
    this.keyBinder.updateViewEnabled(this.menuButton);
    this.keyBinder.updateViewEnabled(this.ejectButton);
    this.keyBinder.updateViewEnabled(this.muteButton);
    this.keyBinder.updateViewEnabled(this.playButton);
    this.keyBinder.updateViewEnabled(this.pauseButton);
    this.keyBinder.updateViewEnabled(this.stopButton);
    this.keyBinder.updateViewEnabled(this.rewindButton);
    this.keyBinder.updateViewEnabled(this.fastForwardButton);
    this.keyBinder.updateViewEnabled(this.previousButton);
    this.keyBinder.updateViewEnabled(this.nextButton);
    // The nav pad goes through its own update call rather than updateViewEnabled.
    this.keyBinder.updateNavEnabled(this.navPad);
  }
  
  @Override
  public void initViews() {
    this.ejectButton = (TextView)this.rootView.findViewById(R.id.dvd_remote_eject);
    this.menuButton = (TextView)this.rootView.findViewById(R.id.dvd_remote_menu);
    this.muteButton = (TextView)this.rootView.findViewById(R.id.dvd_remote_mute);
    this.navPad = (NavView)this.rootView.findViewById(R.id.remoter_navpad);
    this.playButton = (ImageView)this.rootView.findViewById(R.id.dvd_remote_play);
    this.stopButton = (ImageView)this.rootView.findViewById(R.id.dvd_remote_stop);
    this.pauseButton = (ImageView)this.rootView.findViewById(R.id.dvd_remote_pause);
    this.rewindButton = (ImageView)this.rootView.findViewById(R.id.dvd_remote_rewind);
    this.fastForwardButton = (ImageView)this.rootView.findViewById(R.id.dvd_remote_fast_forward);
    this.previousButton = (ImageView)this.rootView.findViewById(R.id.dvd_remote_previous);
    this.nextButton = (ImageView)this.rootView.findViewById(R.id.dvd_remote_next);
    this.drawer = (SlidingDrawer)this.rootView.findViewById(R.id.remoter_slidingdrawer);
    this.numpadButton = (RadioButton)this.rootView.findViewById(R.id.dvd_remoter_numpad_btn);
    // The numpad toggle and the drawer keep their space but are not shown.
    this.numpadButton.setVisibility(View.INVISIBLE);
    this.drawer.setVisibility(View.INVISIBLE);
  }
  
  @Override
  public void loadKeys() {
    // Null data skips binding and leaves the views as inflated.
    if (this.irData != null)
      bindKeys(this.irData.keys); 
  }
}
