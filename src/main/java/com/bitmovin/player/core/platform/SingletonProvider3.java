/*
 * Supplies DependencyCreator objects that need no inputs. The single factory in InstanceHolder is
 * created on the first call to instance(), while get() constructs a new DependencyCreator on every
 * call.
 */
package com.bitmovin.player.core.platform;

public final class SingletonProvider3 implements dagger.internal.Factory<DependencyCreator> {

    private static final class InstanceHolder {
        private static final SingletonProvider3 INSTANCE = new SingletonProvider3();
    }

    public static SingletonProvider3 instance() {
        return InstanceHolder.INSTANCE;
    }

    public static DependencyCreator newInstance() {
        return new DependencyCreator();
    }

    @Override
    public DependencyCreator get() {
        return newInstance();
    }

}
