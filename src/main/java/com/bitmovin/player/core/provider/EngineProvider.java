/*
 * Hands out the Engine that EngineModule.provideEngine() returns. get() delegates to the static
 * engineFrom, using the module held in the field named factory, so whether a call yields a new
 * Engine depends on that module.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.engine.Engine;

public final class EngineProvider implements dagger.internal.Factory<Engine> {
    private final EngineModule factory;

    public EngineProvider(EngineModule component) {
        this.factory = component;
    }

    public static Engine engineFrom(EngineModule component) {
        return component.provideEngine();
    }

    @Override
    public Engine get() {
        return engineFrom(factory);
    }

    public static EngineProvider create(EngineModule component) {
        return new EngineProvider(component);
    }

}
