/*
 * Supplies ScopeModule objects that need no inputs. A single factory lives in InstanceHolder and
 * is created when instance() first runs, while get() makes a new ScopeModule on each call.
 */
package com.bitmovin.player.core.scope;

public final class ScopedSingletonProvider implements dagger.internal.Factory<ScopeModule> {

    private static final class InstanceHolder {
        private static final ScopedSingletonProvider INSTANCE = new ScopedSingletonProvider();
    }

    public static ScopedSingletonProvider instance() {
        return InstanceHolder.INSTANCE;
    }

    public static ScopeModule newInstance() {
        return new ScopeModule();
    }

    @Override
    public ScopeModule get() {
        return newInstance();
    }

}
