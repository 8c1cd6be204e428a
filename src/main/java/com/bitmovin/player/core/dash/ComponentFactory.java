/*
 * Dagger factory that builds a DashComponent from a Timer. get() takes a Timer from the injected
 * provider on each call and hands it to the static createComponent, so every call yields a new
 * component.
 */
package com.bitmovin.player.core.dash;

import com.bitmovin.player.core.timer.Timer;

public final class ComponentFactory implements dagger.internal.Factory<DashComponent> {

    private final javax.inject.Provider<Timer> timerProvider;

    public ComponentFactory(javax.inject.Provider<Timer> timerProvider) {
        this.timerProvider = timerProvider;
    }

    @Override
    public DashComponent get() {
        return createComponent(this.timerProvider.get());
    }

    public static ComponentFactory createFromProvider(javax.inject.Provider<Timer> timerProvider) {
        return new ComponentFactory(timerProvider);
    }

    /**
     * Static builder that needs no provider; it creates a new component on every call and keeps
     * nothing.
     */
    public static DashComponent createComponent(Timer timer) {
        return new DashComponent(timer);
    }
}
