/*
 * Creates daemon threads named from a prefix plus a count starting at 1, each setting an Android
 * thread priority before running its task.
 */
package com.wb.rx

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class PriorityThreadFactory(
	private val prefix: String,
	private val androidThreadPriority: Int
) : ThreadFactory {
	private val counter = AtomicInteger()
	override fun newThread(runnable: Runnable?): Thread {
		val wrapper = Runnable {
			// Set on the new thread itself, since setThreadPriority applies to the calling thread.
			Process.setThreadPriority(androidThreadPriority)
			runnable?.run()
		}
		val thread = Thread(wrapper, prefix + " " + counter.incrementAndGet())
		thread.isDaemon = true
		return thread
	}
}
