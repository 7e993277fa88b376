/*
 * Holds the context and root view of a remote page for the panel classes that extend it. onShow
 * loads the current device's key map through ViewHelper.loadKeyMap, and getRemoteData returns that
 * map.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.hzy.tvmao.utils.MultiKeyMap;
import com.hzy.tvmao.utils.ViewHelper;

/**
 * A panel of the current device's remote, built on a view of its page. remoteData holds the keys
 * at the panel's replaceable places; onShow reads them again.
 */
public class RemotePanel extends BaseRemote {
  private final Context context;

  private final View rootView;

  /**
   * Null until onShow first runs; each onShow replaces the reference with what loadKeyMap returns.
   */
  protected MultiKeyMap<String, String, KeyMapping> remoteData;

  public RemotePanel(Context context, View rootView) {
    this.context = context;
    this.rootView = rootView;
  }

  public Context getContext() {
    return this.context;
  }

  public View getRootView() {
    return this.rootView;
  }

  public MultiKeyMap<String, String, KeyMapping> getRemoteData() {
    return this.remoteData;
  }

  public void onShow() {
    this.remoteData = ViewHelper.loadKeyMap(DeviceManager.getInstance().getCurrentDevice(), false);
  }

  /**
   * Empty here; subclasses may override it.
   */
  public void refreshButtons() {}
}
