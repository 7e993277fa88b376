/*
 * Builds the projector remote panel and enables its menu, back, zoom pair, volume pair and nav pad
 * from the IR key list. The constructor inflates the layout, attaches it to the given LinearLayout
 * and looks up the views before calling loadKeys. The inherited setIrData clears presses, stores
 * the data and calls loadKeys; since irData starts null, that is when keys are first bound.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.ArrayList;

public class ProjectorRemote extends BaseRemote {
  private TextView backButton;
  
  private RemoteKeyEnabler keyBinder;
  
  private TextView menuButton;
  
  private NavView navPad;
  
  private SlidingDrawer drawer;
  
  private RadioButton numpadButton;
  
  private View rootView;
  
  private TwoKeyView volumeKeys;
  
  private TwoKeyView zoomKeys;
  
  public ProjectorRemote(Context context, LinearLayout layout) {
    this.rootView = View.inflate(context, R.layout.fragment_remote_projector, null);
    layout.addView(this.rootView);
    initViews();
    // Binds nothing at construction because irData is still null.
    loadKeys();
  }
  
  private void bindKeys(ArrayList<IrData.IrKey> keys) {
    // Created anew on every bind from the current key list.
    this.keyBinder = new RemoteKeyEnabler(keys);
    this.keyBinder.updateViewEnabled(this.menuButton);
    this.keyBinder.updateViewEnabled(this.backButton);
    // The zoom and volume pairs each go through their own update call, not updateViewEnabled.
    this.keyBinder.updateZoomKeysEnabled(this.zoomKeys);
    this.keyBinder.updateVolumeKeysEnabled(this.volumeKeys);
    this.keyBinder.updateNavEnabled(this.navPad);
  }
  
  @Override
  public void initViews() {
    this.backButton = (TextView)this.rootView.findViewById(R.id.projector_remote_back);
    this.menuButton = (TextView)this.rootView.findViewById(R.id.projector_remote_menu);
    this.navPad = (NavView)this.rootView.findViewById(R.id.remoter_navpad);
    this.numpadButton = (RadioButton)this.rootView.findViewById(R.id.projector_remoter_numpad_btn);
    this.zoomKeys = (TwoKeyView)this.rootView.findViewById(R.id.remoter_twokey_zoom);
    this.volumeKeys = (TwoKeyView)this.rootView.findViewById(R.id.remoter_twokey_anther_vol);
    this.drawer = (SlidingDrawer)this.rootView.findViewById(R.id.remoter_slidingdrawer);
    // The views keep their space in the layout but are not shown.
    this.numpadButton.setVisibility(View.INVISIBLE);
    this.drawer.setVisibility(View.INVISIBLE);
  }
  
  @Override
  public void loadKeys() {
    // Skipped when no IR data has been set.
    if (this.irData != null)
      bindKeys(this.irData.keys); 
  }
}
