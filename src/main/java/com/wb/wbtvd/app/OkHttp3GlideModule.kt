package com.wb.wbtvd.app

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.facebook.stetho.okhttp3.StethoInterceptor

import okhttp3.OkHttpClient

import java.io.InputStream

/**
 * Registers an OkHttp [OkHttpClient] to be used to load images
 * from Glide.
 */
@GlideModule
class OkHttp3GlideModule : AppGlideModule() {
    /**
     * Registers an OkHttp-backed loader for [GlideUrl] models that uses our
     * pre-configured OkHttpClient.
     */
    override fun registerComponents(
        context: Context,
        glide: Glide, registry: Registry
    ) {
        // This client is built once per registration, and Glide GlideUrl loads fetched through it
        // pass the Stetho interceptor.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            //add Stetho interceptor
            .addNetworkInterceptor(StethoInterceptor())
            .build()

        // GlideUrl models are now loaded as InputStream through this client's factory.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
    }

}
