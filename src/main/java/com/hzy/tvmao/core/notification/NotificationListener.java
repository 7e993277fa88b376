/*
 * Receives NotificationCenter events, always on the main thread.
 */
package com.hzy.tvmao.core.notification;

public interface NotificationListener {
    void onResult(NotificationEvent event);
}
