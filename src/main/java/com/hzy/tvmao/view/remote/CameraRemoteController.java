/*
 * Builds a TvRemoteController panel inside the given layout from the camera test layout; all key
 * handling comes from the superclass.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.widget.LinearLayout;

import com.kookong.app.play.R;

/**
 * SLR camera test panel: shutter, recording and zoom keys.
 */
public class CameraRemoteController extends TvRemoteController {
  public CameraRemoteController(Context context, LinearLayout layout) {
    super(context, layout, R.layout.panel_test_camera);
  }
}
