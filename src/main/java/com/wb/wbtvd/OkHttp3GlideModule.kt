/*
 * Sets up Glide so that GlideUrl requests are read into InputStreams by an OkHttp client, whose
 * builder is first given a StethoInterceptor through b.
 */
package com.wb.wbtvd

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.facebook.stetho.okhttp3.StethoInterceptor

import java.io.InputStream

import okhttp3.OkHttpClient

class OkHttp3GlideModule : com.bumptech.glide.p.a_2() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()

        builder.b(StethoInterceptor())

        // The client is built once, at registration, and the factory keeps it for the loads it
        // creates.
        registry.b(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(builder.build())
        )
    }
}
