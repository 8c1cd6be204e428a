/*
 * Prefetches images into Glide's cache on a background pool of two low-priority threads. just()
 * emits each URL, and observeOn moves the work onto that pool, where run() blocks on a Glide
 * downloadOnly request and then clears its target. Within one call observeOn delivers items in
 * order on a single worker, so URLs are fetched one at a time; the second thread serves only
 * concurrent calls. Interrupted and failed downloads are logged and skipped, so the remaining URLs
 * still run.
 */
package com.wb.wbtvd.prefetch

import android.content.Context
import android.os.Process
import com.wb.rx.PriorityThreadFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

@Suppress("UnusedDeclaration")
class GlidePrefetch {
    companion object {
        /**
         * The pool is built on first use only, and every call to just() shares it.
         */
        private val scheduler by lazy {
            Schedulers.from(Executors.newFixedThreadPool(2, PriorityThreadFactory("prefetch-glide", Process.THREAD_PRIORITY_BACKGROUND)))
        }

        @Suppress("InjectDispatcher")
        fun run(context: Context, url: GlideUrl)  {
            val download = Glide.with(context).downloadOnly().load(url).submit()

            try {
                // Blocks until the file is cached or fails, so run() must be called off the main
                // thread.
                download.get()
            } catch (e: InterruptedException) {
                Timber.d(e, "Interrupted waiting for background downloadOnly")
            } catch (e: ExecutionException) {
                Timber.d(e, "Got ExecutionException waiting for background downloadOnly")
            }

            // Runs whether or not the download succeeded, releasing the request's target.
            Glide.with(context).clear(download)
        }

        /**
         * forEach subscribes at once; disposing the result stops URLs not yet fetched.
         */
        fun just(context: Context, urls: List<GlideUrl>): Disposable {
            return Observable
                .fromIterable(urls)
                .observeOn(scheduler)
                .forEach {
                    run(context, it)
                }
        }
    }
}
