/*
 * Builds the set-top box test panel exactly as the TV panel does: same key layout, same enabling
 * from the IR data's keys.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Set-top box test panel: the same keys as the TV panel.
 */
public class StbRemoteController extends TvRemoteController {
  public StbRemoteController(Context context, LinearLayout layout) {
    super(context, layout);
  }
}
