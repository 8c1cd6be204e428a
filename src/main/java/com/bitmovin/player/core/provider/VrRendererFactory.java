/*
 * Supplies the VrRenderer from VrModule through one shared factory instance, created lazily on the
 * first instance() call; get() simply calls the static provide.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.vr.VrRenderer;

public final class VrRendererFactory implements dagger.internal.Factory<VrRenderer> {

    private static final class SingletonHolder {
        private static final VrRendererFactory INSTANCE = new VrRendererFactory();
    }

    @Override
    public VrRenderer get() {
        return provide();
    }

    public static VrRendererFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Unlike the other singleton factories here, the module's value is returned directly, without
     * dagger.internal.Preconditions.checkNotNullFromProvides.
     */
    public static VrRenderer provide() {
        // A null from vrRenderer is handed back to the caller unchanged.
        return com.bitmovin.player.core.provider.VrModule.INSTANCE.vrRenderer();
    }
}
