/*
 * Re-enables clicks; UiUtils.tryClick posts this 500 ms after locking them.
 */
package com.hzy.tvmao.utils.ui;

final class ClickUnlocker implements Runnable {
    @Override
    public void run() {
        UiUtils.clickEnabled = true;
    }
}
