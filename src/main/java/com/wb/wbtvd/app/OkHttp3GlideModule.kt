package com.wb.wbtvd.app

import G2.a_2

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.facebook.stetho.okhttp3.StethoInterceptor

import okhttp3.OkHttpClient

import java.io.InputStream

/**
 * Registers an OkHttp [OkHttpClient] to be used to load images
 * from Glide.
 */
class OkHttp3GlideModule : a_2() {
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
            .b(StethoInterceptor())
            .build()

        // GlideUrl models are now loaded as InputStream through this client's factory.
        registry.r(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
    }

}
