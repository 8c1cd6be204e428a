/*
 * Supplies PlatformInfo objects that need no inputs. instance() always returns the same factory,
 * but get() and newInstance() build a new PlatformInfo each time they run.
 */
package com.bitmovin.player.core.platform;

public final class SingletonProvider2 implements dagger.internal.Factory<PlatformInfo> {

    private static final class InstanceHolder {
        private static final SingletonProvider2 INSTANCE = new SingletonProvider2();
    }

    public static SingletonProvider2 instance() {
        return InstanceHolder.INSTANCE;
    }

    public static PlatformInfo newInstance() {
        return new PlatformInfo();
    }

    @Override
    public PlatformInfo get() {
        return newInstance();
    }

}
