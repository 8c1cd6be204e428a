package com.wb.wbtvd.prefetch

import H7.j_2
import K7.b_2
import android.content.Context
import android.os.Process
import com.wb.rx.PriorityThreadFactory
import com.bumptech.glide.Glide
import e8.a_2
import timber.log.Timber
import x2.g_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

@Suppress("UnusedDeclaration")
class GlidePrefetch {
    companion object {
        /**
         * Created on first use: two background-priority threads, so at most two prefetches run at
         * a time.
         */
        private val scheduler by lazy {
            a_2.b(Executors.newFixedThreadPool(2, PriorityThreadFactory("prefetch-glide", Process.THREAD_PRIORITY_BACKGROUND)))
        }

        /**
         * Blocks the calling thread until the download finishes or fails, so it must not be called
         * on the main thread.
         */
        @Suppress("InjectDispatcher")
        fun run(context: Context, url: g_2)  {
            val download = Glide.with(context).downloadOnly().load(url).submit()

            // Failures are only logged; a failed or interrupted download still falls through to
            // clear.
            try {
                download.get()
            } catch (e: InterruptedException) {
                Timber.d(e, "Interrupted waiting for background downloadOnly")
            } catch (e: ExecutionException) {
                Timber.d(e, "Got ExecutionException waiting for background downloadOnly")
            }

            // Releases the request on every path once the wait is over.
            Glide.with(context).clear(download)
        }

        fun just(context: Context, urls: List<g_2>): b_2 {
            return j_2
                .E(urls)
                .K(scheduler)
                .C {
                    run(context, it)
                }
        }
    }
}
