package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.vr.VrRenderer;

public final class VrRendererFactory implements z7.b_2<VrRenderer> {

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
     * z7.d_2.c.
     */
    public static VrRenderer provide() {
        return com.bitmovin.player.core.provider.VrModule.INSTANCE.vrRenderer();
    }
}
