// Stand-in for Mux's QoS analytics SDK: hands each dispatched event to the listeners added.
package com.mux.stats.sdk.core.events;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final CopyOnWriteArrayList<IEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IEventListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeListener(IEventListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void dispatch(IEvent event) {
        for (IEventListener listener : listeners) listener.handle(event);
    }
}
