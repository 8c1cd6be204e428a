/*
 * Supplies the com.bitmovin.player.core.factory2.Session that SessionModule.provideSession()
 * returns. get() passes the module kept in the field named factory to the static sessionFrom, so
 * the Session's lifetime is whatever that module decides.
 */
package com.bitmovin.player.core.provider;

public final class SessionProvider implements dagger.internal.Factory<com.bitmovin.player.core.factory2.Session> {
    private final SessionModule factory;

    public SessionProvider(SessionModule component) {
        this.factory = component;
    }

    public static com.bitmovin.player.core.factory2.Session sessionFrom(SessionModule component) {
        return component.provideSession();
    }

    @Override
    public com.bitmovin.player.core.factory2.Session get() {
        return sessionFrom(factory);
    }

    public static SessionProvider create(SessionModule component) {
        return new SessionProvider(component);
    }

}
