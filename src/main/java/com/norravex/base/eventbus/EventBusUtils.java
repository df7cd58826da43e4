/*
 * Static shortcuts to the default greenrobot EventBus instance, so callers can post events, query
 * and manage sticky events, and register subscribers without fetching the bus themselves. Register
 * and unregister first check isRegistered, so repeating either call for the same subscriber does
 * nothing.
 */
package com.norravex.base.eventbus;

import de.greenrobot.event.EventBus;

public class EventBusUtils {

    public static void cancelEventDelivery(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    public static boolean hasSubscriberForEvent(Class<?> eventClass) {
        return EventBus.getDefault().hasSubscriberForEvent(eventClass);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object eventBus) {
        EventBus.getDefault().post(eventBus);
    }

    /**
     * The event is kept as the latest of its type, and getStickyEvent returns it until it is
     * removed.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * The guard turns a second register for the same subscriber into a no-op instead of a second
     * call on the bus.
     */
    public static void register(Object subscriber) {
        if (!isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    public static void unregister(Object subscriber) {
        if (isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
