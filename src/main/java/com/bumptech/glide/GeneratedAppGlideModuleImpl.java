/*
 * Forwards every Glide hook to one OkHttp3GlideModule made with this module, so that module's
 * options and component registrations apply to the app's Glide instance.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.wb.wbtvd.app.OkHttp3GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule, which Glide looks up by
 * this name: it hands Glide's set-up to OkHttp3GlideModule.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttp3GlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OkHttp3GlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The wrapped module decides whether Glide also reads modules declared in the app
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no library module is excluded.
        return Collections.emptySet();
    }
}
