/*
 * Implements the media3 Allocator interface by passing each call straight to an inner allocator
 * held in a mutable property, so the object can be given out before that allocator is assigned.
 */
package com.bitmovin.player.core.network

import androidx.media3.exoplayer.upstream.Allocation
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.Allocator.AllocationNode

// Forwards every call to [allocator], which is set after construction.
internal class AllocatorDelegate : Allocator {
    /**
     * Must be assigned before any method runs, since reading it earlier throws
     * UninitializedPropertyAccessException; reassigning it sends every later call to the new
     * allocator.
     */
    lateinit var allocator: Allocator

    override fun allocate(): Allocation {
        return allocator.allocate()
    }

    override fun getIndividualAllocationLength(): Int {
        return allocator.individualAllocationLength
    }

    override fun getTotalBytesAllocated(): Int {
        return allocator.totalBytesAllocated
    }

    override fun release(allocation: Allocation) {
        allocator.release(allocation)
    }

    override fun release(allocationNode: AllocationNode) {
        allocator.release(allocationNode)
    }

    override fun trim() {
        allocator.trim()
    }

}
