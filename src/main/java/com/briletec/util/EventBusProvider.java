/*
 * Process-wide singleton keeping registered objects in a weak-keyed set. A registered screen can
 * still be garbage-collected without unregistering, and registering the same object twice keeps
 * one entry.
 */
package com.briletec.util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's event bus: screens register with it; it holds them weakly.
 */
public final class EventBusProvider {
    private static final EventBusProvider BUS = new EventBusProvider();

    private final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static EventBusProvider get() {
        return BUS;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }
}
