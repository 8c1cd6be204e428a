/*
 * Keeps recent log events in memory as a Timber tree and renders them as text on demand. log
 * counts events until maxLines is reached, then polls the oldest entry before each add. The queue
 * lives in the companion object and is shared by all instances, while the counter is per instance.
 * dumpLog formats each queued event with a timestamp, a priority letter and its tag.
 */
package com.wb.logger

import android.util.Log
import com.wb.extension.toReadableString
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

class InMemoryTree : Timber.Tree() {

    /** Element to store in the log */
    private data class Event(
        val timestamp: Long,
        val priority: Int,
        val tag: String?,
        val message: String,
        val t: Throwable?
    )

    private var size: Int = 0
    private var maxReached: Boolean = false
    val maxLines: Int = 200

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (maxReached) {
            // Remove oldest element (FIFO ordering)
            queue.poll()
        } else {
            // With maxLines 200, the 200th call sets maxReached; from the 201st on, each add
            // follows one poll, which keeps 200 entries.
            size++
            if (size >= maxLines) {
                // Start removing first before adding to the queue
                maxReached = true
            }
        }
        queue.add(Event(System.currentTimeMillis(), priority, tag, message, t))
    }

    companion object {
        private val queue = ConcurrentLinkedQueue<Event>()

        private fun getPriorityTag(priority: Int): String =
            when (priority) {
                Log.VERBOSE -> "V"
                Log.DEBUG -> "D"
                Log.INFO -> "I"
                Log.WARN -> "W"
                Log.ERROR -> "E"
                Log.ASSERT -> "A"
                else -> "?"
            }

        @Suppress("MagicNumber")
        fun dumpLog() = run {
            // java.text.SimpleDateFormat is not thread-safe
            val logDateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH)
            // The queue's iterator is weakly consistent, so entries logged during a dump may or
            // may not appear.
            queue.joinToString(separator = "\n") { event ->
                logDateTimeFormat.format(Date(event.timestamp)) + " " +
                    getPriorityTag(event.priority) + "/" + event.tag + ": " +
                    if (event.t == null) {
                        event.message
                    } else {
                        event.message + "\n" + event.t.toReadableString()
                    }
            }
        }
    }
}
