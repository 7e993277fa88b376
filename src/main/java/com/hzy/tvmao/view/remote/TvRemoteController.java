/*
 * Inflates a key layout into the given container and, once IR data is present, walks the whole
 * view tree, handing every view whose tag is a String to a RemoteKeyEnabler built from the code
 * set's keys.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.kookong.app.play.R;

/**
 * TV test panel: the TV keys in the given panel; keys the code set lacks are disabled.
 */
public class TvRemoteController extends BaseRemote {
  private final View rootView;

  public TvRemoteController(Context context, LinearLayout layout) {
    // The public constructor always uses the set-top box key layout; the package-private one lets
    // a subclass pass another layout.
    this(context, layout, R.layout.fragment_remote_stb);
  }

  TvRemoteController(Context context, LinearLayout layout, int layoutId) {
    this.rootView = View.inflate(context, layoutId, null);
    layout.addView(this.rootView);
  }

  @Override
  public void loadKeys() {
    // Without IR data nothing is changed, so the keys keep the enabled state they were inflated
    // with.
    if (this.irData != null)
      enableKeys(new RemoteKeyEnabler(this.irData.keys), this.rootView); 
  }

  private void enableKeys(RemoteKeyEnabler enabler, View view) {
    // Only String-tagged views are handed to the enabler; the group check that follows still runs
    // for them, so a tagged group's children are searched too.
    if (view.getTag() instanceof String)
      enabler.updateViewEnabled(view); 
    // Depth-first over every child, so keys nested at any depth are reached.
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
        enableKeys(enabler, ((ViewGroup)view).getChildAt(i));  
  }
}
