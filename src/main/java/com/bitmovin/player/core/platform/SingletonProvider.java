/*
 * Supplies PlatformService objects that need no inputs. One shared factory is reached through
 * instance(), yet get() and newInstance() construct a new PlatformService on every call.
 */
package com.bitmovin.player.core.platform;

public final class SingletonProvider implements dagger.internal.Factory<PlatformService> {

    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider instance() {
        return InstanceHolder.INSTANCE;
    }

    public static PlatformService newInstance() {
        return new PlatformService();
    }

    @Override
    public PlatformService get() {
        return newInstance();
    }

}
