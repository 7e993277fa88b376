/*
 * A process-wide event bus. Listeners register per NotificationType, and post delivers an event to
 * every listener of its type on the main thread. Registering and unregistering are guarded by the
 * instance lock, while delivery works from a copy of the list taken under that lock. A post from
 * another thread is queued on the main looper, so that caller returns before any listener runs.
 */
package com.hzy.tvmao.core.notification;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each posted event, on the main thread, to the listeners registered for its type.
 */
public class NotificationCenter {

    private static final NotificationCenter instance = new NotificationCenter();

    /**
     * One list per type, created on the first register for that type and kept even after it is
     * emptied.
     */
    private final Map<NotificationType, List<NotificationListener>> listeners = new HashMap<NotificationType, List<NotificationListener>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NotificationCenter getInstance() {
        return instance;
    }

    public synchronized void register(NotificationListener listener, NotificationType type) {
        List<NotificationListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<NotificationListener>();
            listeners.put(type, list);
        }
        // A listener registered twice for one type is kept once, so it is called once per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(NotificationListener listener, NotificationType type) {
        List<NotificationListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(NotificationType type) {
        post(new NotificationEvent(type));
    }

    public void post(final NotificationEvent event) {
        // Off the main thread, the same event is queued on the main looper, and this method runs
        // again there and takes the path below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });
            return;
        }
        List<NotificationListener> targets;
        synchronized (this) {
            List<NotificationListener> list = listeners.get(event.type);
            // A type that never had a listener registered drops the event.
            if (list == null) {
                return;
            }
            // Copying under the lock lets a listener register or unregister while the loop below
            // calls it. The iterated list does not change, and the lock is not held during
            // callbacks.
            targets = new ArrayList<NotificationListener>(list);
        }
        for (NotificationListener listener : targets) {
            listener.onResult(event);
        }
    }
}
