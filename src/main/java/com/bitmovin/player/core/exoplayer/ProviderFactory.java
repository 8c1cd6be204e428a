/*
 * A Dagger factory that returns a new BitmovinLoadControl on every get(), while the factory itself
 * is a lazily created singleton held by SingletonHolder.
 */
package com.bitmovin.player.core.exoplayer;

public final class ProviderFactory implements dagger.internal.Factory<BitmovinLoadControl> {

    private static final class SingletonHolder {

        private static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    public static ProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static BitmovinLoadControl createInstance() {
        return new BitmovinLoadControl();
    }

    @Override
    public BitmovinLoadControl get() {
        return createInstance();
    }
}
