/*
 * Dagger factory that builds b_2 objects from nineteen injected providers. The constructor only
 * stores the providers. Each get call resolves every provider in a fixed order and hands the
 * values to a static method that calls the b_2 constructor. A second static method creates the
 * factory itself from the same providers, so generated wiring code can build it without calling
 * the constructor by name.
 */
package com.bitmovin.player.core.a;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.ads.n_2;
import com.bitmovin.player.core.cast.a1_2;
import com.bitmovin.player.core.cast.h0_2;
import com.bitmovin.player.core.cast.r0_2;
import com.bitmovin.player.core.playback.p0_2;
import com.bitmovin.player.core.store.t_2;
import com.bitmovin.player.core.events.l_2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class d_2 implements Factory<b_2> {
    /**
     * Fields a through s hold the providers in the same order as the b_2 constructor's parameters,
     * so position here matches argument position there.
     */
    private final Provider<PlayerConfig> a;
    private final Provider<Handler> b;
    private final Provider<l_2> c;
    private final Provider<t_2> d;
    private final Provider<com.bitmovin.player.core.f.a_2> e;
    private final Provider<com.bitmovin.player.core.p.h_2> f;
    private final Provider<com.bitmovin.player.core.h.g_2> g;
    private final Provider<BufferApi> h;
    private final Provider<com.bitmovin.player.core.v.a_2> i;
    private final Provider<com.bitmovin.player.core.o.a_2> j;
    private final Provider<p0_2> k;
    private final Provider<com.bitmovin.player.core.t.j_2> l;
    private final Provider<VrApi> m;
    private final Provider<com.bitmovin.player.core.q1.e_2> n;
    private final Provider<com.bitmovin.player.core.u0.b_2> o;
    private final Provider<n_2> p;
    private final Provider<a1_2> q;
    private final Provider<h0_2> r;
    private final Provider<r0_2> s;

    /**
     * Providers are stored without being called, so no dependency is resolved until get runs.
     */
    public d_2(Provider<PlayerConfig> playerConfig, Provider<Handler> handler, Provider<l_2> sourceLoader, Provider<t_2> eventDispatcher, Provider<com.bitmovin.player.core.f.a_2> sourceProvider, Provider<com.bitmovin.player.core.p.h_2> adapterProvider, Provider<com.bitmovin.player.core.h.g_2> bitrateProvider, Provider<BufferApi> bufferApiProvider, Provider<com.bitmovin.player.core.v.a_2> trackProvider, Provider<com.bitmovin.player.core.o.a_2> metadataProvider, Provider<p0_2> mediaProvider, Provider<com.bitmovin.player.core.t.j_2> subtitleProvider, Provider<VrApi> vrProvider, Provider<com.bitmovin.player.core.q1.e_2> analyticsProvider, Provider<com.bitmovin.player.core.u0.b_2> adProvider, Provider<n_2> networkProvider, Provider<a1_2> stateProvider, Provider<h0_2> errorProvider, Provider<r0_2> loggerProvider) {
        this.a = playerConfig;
        this.b = handler;
        this.c = sourceLoader;
        this.d = eventDispatcher;
        this.e = sourceProvider;
        this.f = adapterProvider;
        this.g = bitrateProvider;
        this.h = bufferApiProvider;
        this.i = trackProvider;
        this.j = metadataProvider;
        this.k = mediaProvider;
        this.l = subtitleProvider;
        this.m = vrProvider;
        this.n = analyticsProvider;
        this.o = adProvider;
        this.p = networkProvider;
        this.q = stateProvider;
        this.r = errorProvider;
        this.s = loggerProvider;
    }

    @Override
    public b_2 get() {
        // Java evaluates the arguments left to right, so the providers are resolved in order from
        // a to s on every call. Whether each yields a new or shared object depends on its own
        // binding. Because all nineteen parameter types differ, a misordered argument fails to
        // compile rather than wiring the wrong dependency.
        return a(a.get(), b.get(), c.get(), d.get(), e.get(), f.get(), g.get(), h.get(), i.get(), j.get(), k.get(), l.get(), m.get(), n.get(), o.get(), p.get(), q.get(), r.get(), s.get());
    }

    /**
     * This overload and the next share the name a and differ only in taking providers versus
     * already resolved values. This one returns a new factory.
     */
    public static d_2 a(Provider<PlayerConfig> playerConfig, Provider<Handler> handler, Provider<l_2> sourceLoader, Provider<t_2> eventDispatcher, Provider<com.bitmovin.player.core.f.a_2> sourceProvider, Provider<com.bitmovin.player.core.p.h_2> adapterProvider, Provider<com.bitmovin.player.core.h.g_2> bitrateProvider, Provider<BufferApi> bufferApiProvider, Provider<com.bitmovin.player.core.v.a_2> trackProvider, Provider<com.bitmovin.player.core.o.a_2> metadataProvider, Provider<p0_2> mediaProvider, Provider<com.bitmovin.player.core.t.j_2> subtitleProvider, Provider<VrApi> vrProvider, Provider<com.bitmovin.player.core.q1.e_2> analyticsProvider, Provider<com.bitmovin.player.core.u0.b_2> adProvider, Provider<n_2> networkProvider, Provider<a1_2> stateProvider, Provider<h0_2> errorProvider, Provider<r0_2> loggerProvider) {
        return new d_2(playerConfig, handler, sourceLoader, eventDispatcher, sourceProvider, adapterProvider, bitrateProvider, bufferApiProvider, trackProvider, metadataProvider, mediaProvider, subtitleProvider, vrProvider, analyticsProvider, adProvider, networkProvider, stateProvider, errorProvider, loggerProvider);
    }

    /**
     * Builds a b_2 straight from resolved values, so callers holding the objects can skip
     * providers. get delegates here, keeping the constructor call in one place.
     */
    public static b_2 a(PlayerConfig config, Handler handler, l_2 sourceLoader, t_2 eventDispatcher, com.bitmovin.player.core.f.a_2 sourceProvider, com.bitmovin.player.core.p.h_2 adapterProvider, com.bitmovin.player.core.h.g_2 bitrateProvider, BufferApi bufferApiProvider, com.bitmovin.player.core.v.a_2 trackProvider, com.bitmovin.player.core.o.a_2 metadataProvider, p0_2 mediaProvider, com.bitmovin.player.core.t.j_2 subtitleProvider, VrApi vrProvider, com.bitmovin.player.core.q1.e_2 analyticsProvider, com.bitmovin.player.core.u0.b_2 adProvider, n_2 networkProvider, a1_2 stateProvider, h0_2 errorProvider, r0_2 loggerProvider) {
        return new b_2(config, handler, sourceLoader, eventDispatcher, sourceProvider, adapterProvider, bitrateProvider, bufferApiProvider, trackProvider, metadataProvider, mediaProvider, subtitleProvider, vrProvider, analyticsProvider, adProvider, networkProvider, stateProvider, errorProvider, loggerProvider);
    }
}
