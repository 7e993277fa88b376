/*
 * Two-outcome listener for the remote test requests, which pass result codes as varargs.
 */
package com.hzy.tvmao.view.remote;

public interface RemoteCallback {
  void onSuccess(Object... args);
  
  void onFailure(Object... args);
}
