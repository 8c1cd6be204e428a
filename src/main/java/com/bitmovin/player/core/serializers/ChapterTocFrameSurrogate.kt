/*
 * Converts a surrogate of an ID3 frame, holding child ids and nested Id3Frame sub-frames, to and
 * from kotlinx.serialization formats as eight elements in a fixed order.
 * ChapterTocFrameSurrogateSerializer owns the descriptor. serialize opens a structure and hands
 * the writing to `write$Self`. deserialize gathers fields into locals, marks each arrival as a bit
 * and passes that mask to the internal constructor, which throws for any absent field before
 * building the instance. Indices 0 to 7 must agree across the descriptor, writer, reader and the
 * shared childSerializers table.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

internal class ChapterTocFrameSurrogate(
    val elementId: String,
    val isRoot: Boolean,
    val isOrdered: Boolean,
    val children: Array<String>,
    val subFrames: Array<Id3Frame>,
    val subFrameCount: Int,
    val id: String,
    val type: String,
) {
    companion object {
        /**
         * Indexed by element position. Only slots 3 and 4 hold serializers: one for the String
         * array and one for the Id3Frame array. The Id3Frame elements go through
         * PolymorphicSerializer, so each sub-frame is written with its concrete subclass, and that
         * subclass must be registered in the format's serializers module. The null slots are
         * primitive or String elements, which are encoded directly.
         */
        private val childSerializers: Array<KSerializer<out Any?>?> = arrayOf(null, null, null,
            ArraySerializer(String::class, String.serializer()), ArraySerializer(Id3Frame::class, PolymorphicSerializer(Id3Frame::class)), null, null, null)

        /**
         * Writes all eight elements in descriptor order without skipping defaults, so every field
         * is present in the output. The casts narrow the shared table's entries to the array types
         * they were built for. The caller must already have opened the structure with the same
         * descriptor.
         */
        @Suppress("UNCHECKED_CAST")
        internal fun `write$Self`(self: ChapterTocFrameSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val serializers = ChapterTocFrameSurrogate.getChildSerializers()
            output.encodeStringElement(serialDesc, 0, self.elementId)
            output.encodeBooleanElement(serialDesc, 1, self.isRoot)
            output.encodeBooleanElement(serialDesc, 2, self.isOrdered)
            output.encodeSerializableElement(serialDesc, 3, serializers[3] as KSerializer<Array<String>>, self.children)
            output.encodeSerializableElement(serialDesc, 4, serializers[4] as KSerializer<Array<Id3Frame>>, self.subFrames)
            output.encodeIntElement(serialDesc, 5, self.subFrameCount)
            output.encodeStringElement(serialDesc, 6, self.id)
            output.encodeStringElement(serialDesc, 7, self.type)
        }

        internal fun getChildSerializers(): Array<KSerializer<out Any?>?> {
            return ChapterTocFrameSurrogate.childSerializers
        }

        fun serializer(): KSerializer<ChapterTocFrameSurrogate> {
            return ChapterTocFrameSurrogateSerializer
        }
    }

    object ChapterTocFrameSurrogateSerializer : GeneratedSerializer<ChapterTocFrameSurrogate> {
        /**
         * Eight elements, none marked optional, so deserialize treats every one as required. Their
         * names are the keys a format such as JSON writes and reads, and their order fixes the
         * indices used throughout this class.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.ChapterTocFrameSurrogate", this, 8).apply {
            addElement("elementId")
            addElement("isRoot")
            addElement("isOrdered")
            addElement("children")
            addElement("subFrames")
            addElement("subFrameCount")
            addElement("id")
            addElement("type")
        }

        override fun serialize(encoder: Encoder, value: ChapterTocFrameSurrogate) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            ChapterTocFrameSurrogate.`write$Self`(value, output, descriptor)
            output.endStructure(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ChapterTocFrameSurrogate {
            var bitMask = 0
            val input = decoder.beginStructure(descriptor)
            val serializers = ChapterTocFrameSurrogate.getChildSerializers()
            var elementId: String? = null
            var isRoot = false
            var isOrdered = false
            var children: Array<String>? = null
            var subFrames: Array<Id3Frame>? = null
            var subFrameCount = 0
            var id: String? = null
            var type: String? = null
            // A format that reports sequential decoding promises every element in index order, so
            // each is read directly without asking for indices.
            if (input.decodeSequentially()) {
                elementId = input.decodeStringElement(descriptor, 0)
                isRoot = input.decodeBooleanElement(descriptor, 1)
                isOrdered = input.decodeBooleanElement(descriptor, 2)
                children = input.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Array<String>>, null)
                subFrames = input.decodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<Array<Id3Frame>>, null)
                subFrameCount = input.decodeIntElement(descriptor, 5)
                id = input.decodeStringElement(descriptor, 6)
                type = input.decodeStringElement(descriptor, 7)
                // 255 sets bits 0 to 7, marking all eight fields as seen, because this path reads
                // every one.
                bitMask = 255
            } else {
                var index = 0
                var decoding = true
                while (decoding) {
                    // Each index sets bit 1 shl index. For example, input holding only elementId
                    // and type leaves the mask at 1 or 128 = 129. -1 ends the loop, and any other
                    // unlisted index throws UnknownFieldException.
                    index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> { decoding = false }
                        0 -> {
                            elementId = input.decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            isRoot = input.decodeBooleanElement(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        2 -> {
                            isOrdered = input.decodeBooleanElement(descriptor, 2)
                            bitMask = bitMask or 4
                        }
                        3 -> {
                            // The current value is passed as the previous value, so a format
                            // meeting this key twice can hand the earlier array to the serializer
                            // instead of null.
                            children = input.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Array<String>>, children)
                            bitMask = bitMask or 8
                        }
                        4 -> {
                            subFrames = input.decodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<Array<Id3Frame>>, subFrames)
                            bitMask = bitMask or 16
                        }
                        5 -> {
                            subFrameCount = input.decodeIntElement(descriptor, 5)
                            bitMask = bitMask or 32
                        }
                        6 -> {
                            id = input.decodeStringElement(descriptor, 6)
                            bitMask = bitMask or 64
                        }
                        7 -> {
                            type = input.decodeStringElement(descriptor, 7)
                            bitMask = bitMask or 128
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before the constructor checks the mask, so a missing field
            // is reported only after this object's input has been consumed.
            input.endStructure(descriptor)
            // The mask, not the nullable locals, decides success. With the 129 mask above, the
            // constructor throws a missing-field error naming the six absent elements.
            return ChapterTocFrameSurrogate(bitMask, elementId, isRoot, isOrdered, children, subFrames, subFrameCount, id, type, null as SerializationConstructorMarker? )
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = ChapterTocFrameSurrogate.getChildSerializers()
            val childrenSerializer = serializers[3]
            val subFramesSerializer = serializers[4]
            return arrayOf(String.serializer(),
                Boolean.serializer(), Boolean.serializer(), childrenSerializer!!,
                subFramesSerializer!!, Int.serializer(),
                String.serializer(), String.serializer())
        }
    }

    // The seen mask is checked before any decoded field is used.
    internal constructor(seen1: Int, elementId: String?, isRoot: Boolean, isOrdered: Boolean,
                         children: Array<String>?, subFrames: Array<Id3Frame>?, subFrameCount: Int,
                         id: String?, type: String?, serializationConstructorMarker: SerializationConstructorMarker?) : this(
            elementId.also {
                // seen1 and 255 keeps the low eight bits, and any clear bit makes
                // throwMissingFieldException list the absent names from the descriptor. A missing
                // field therefore surfaces as that error rather than as a NullPointerException
                // from the !! calls.
                if (255 != seen1 and 255) {
                    throwMissingFieldException(seen1, 255, ChapterTocFrameSurrogateSerializer.descriptor)
                }
            }!!, isRoot, isOrdered,
            children!!, subFrames!!, subFrameCount, id!!, type!!)

    /**
     * Arrays are compared with contentEquals, element by element, because == on Kotlin arrays
     * compares identity.
     */
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other !is ChapterTocFrameSurrogate) return false

        if (this.elementId != other.elementId) return false
        if (this.isRoot != other.isRoot) return false
        if (this.isOrdered != other.isOrdered) return false
        if (!this.children.contentEquals(other.children)) return false
        if (!this.subFrames.contentEquals(other.subFrames)) return false
        if (this.subFrameCount != other.subFrameCount) return false
        if (this.id != other.id) return false
        if (this.type != other.type) return false

        return true
    }
    
    /**
     * Hashes the arrays with contentHashCode to stay consistent with equals. Each step multiplies
     * the running result by 31 before adding the next field's hash, in the same field order as
     * equals.
     */
    override fun hashCode(): Int  {
        var result = elementId.hashCode()
        result = 31 * result + isRoot.hashCode()
        result = 31 * result + isOrdered.hashCode()
        result = 31 * result + children.contentHashCode()
        result = 31 * result + subFrames.contentHashCode()
        result = 31 * result + subFrameCount.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
    
    /**
     * contentToString prints the array elements, whereas plain interpolation of an array would
     * show only its type and identity hash.
     */
    override fun toString(): String  = "ChapterTocFrameSurrogate(elementId=$elementId, isRoot=$isRoot, isOrdered=$isOrdered, children=${children.contentToString()}, subFrames=${subFrames.contentToString()}, subFrameCount=$subFrameCount, id=$id, type=$type)"
}
