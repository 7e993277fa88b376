/*
 * Delayed task posted by DeviceIrUsefulClickListener. It sets usefulClickEnabled back to true on
 * the listener's activity, which reopens the useful button.
 */
package com.hzy.tvmao.view.activity;

// 恢复有用按钮的点击
class ReenableClickRunnable implements Runnable {
    final DeviceIrUsefulClickListener listener;
    
    
    ReenableClickRunnable(DeviceIrUsefulClickListener clickListener) {
        this.listener = clickListener;
    }
    
	@Override
	public void run() {
		listener.activity.usefulClickEnabled = true;
    }

}
