/*
 * An immutable pair of a type and an optional payload; the one-argument constructor leaves data
 * null.
 */
package com.hzy.tvmao.core.notification;

/**
 * An event of one type, with the object it carries (or null).
 */
public class NotificationEvent {
    public final NotificationType type;
    public final Object data;

    public NotificationEvent(NotificationType type) {
        this(type, null);
    }

    public NotificationEvent(NotificationType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
