/*
 * Implements the IMA ad break interface as a class of read-only properties and carries its
 * kotlinx.serialization serializer, which maps it to a nine-element structure. Encoding runs
 * serialize into write$Self, writing elements in index order and leaving out ads when it equals an
 * empty list unless the format asks for defaults. Decoding collects values sequentially or by
 * index loop, records each element in a bit mask, and hands mask and values to the second
 * constructor, which requires the first eight elements and defaults ads to an empty list. Equality
 * and hashing compare the fallback tag array by content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Every property is a val set once in one of the two constructors: the first takes values as
 * given, the second takes the decoder's presence mask.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal class DefaultImaAdBreakSurrogate : ImaAdBreak {
    override val replaceContentDuration: Double?
    override val id: String
    override val scheduleTime: Double
    override val fallbackTags: Array<AdTag>
    override val position: String
    override val skippableAfter: Double?
    override val tag: AdTag
    override val currentFallbackIndex: Int?
    override val ads: List<Ad>

    /**
     * Takes all nine values with no presence check, for building instances in code rather than
     * from decoded input.
     */
    constructor(
        replaceContentDuration: Double?,
        id: String,
        scheduleTime: Double,
        fallbackTags: Array<AdTag>,
        position: String,
        skippableAfter: Double?,
        tag: AdTag,
        currentFallbackIndex: Int?,
        ads: List<Ad>
    ) {
        this.replaceContentDuration = replaceContentDuration
        this.id = id
        this.scheduleTime = scheduleTime
        this.fallbackTags = fallbackTags
        this.position = position
        this.skippableAfter = skippableAfter
        this.tag = tag
        this.currentFallbackIndex = currentFallbackIndex
        this.ads = ads
    }

    // Used by the deserializer: the first eight fields are required, "ads" falls back to an empty list
    constructor(
        seen1: Int,
        replaceContentDuration: Double?,
        id: String?,
        scheduleTime: Double,
        fallbackTags: Array<AdTag>?,
        position: String?,
        skippableAfter: Double?,
        tag: AdTag?,
        currentFallbackIndex: Int?,
        ads: List<Ad>?
    ) {
        // Bits 0 to 7 of seen stand for elements 0 to 7, so masking with 0xff and requiring 255
        // makes each of the first eight mandatory, the nullable ones included. For example seen
        // 0x17F lacks bit 7, currentFallbackIndex; 0x17F and 0xff is 0x7F, not 255, and the
        // exception is thrown.
        if (seen1 and 0xff != 255) {
            throwMissingFieldException(seen1, 255, DefaultImaAdBreakSurrogateSerializer.descriptor)
        }
        this.replaceContentDuration = replaceContentDuration
        // These assertions hold once the mask check passes, since each set bit means the matching
        // decode call returned a non-null value.
        this.id = id!!
        this.scheduleTime = scheduleTime
        this.fallbackTags = fallbackTags!!
        this.position = position!!
        this.skippableAfter = skippableAfter
        this.tag = tag!!
        this.currentFallbackIndex = currentFallbackIndex
        // Bit 8, 0x100, marks ads; when it is absent a new empty ArrayList is used, the same value
        // write$Self leaves out.
        this.ads = if (seen1 and 0x100 == 0) ArrayList() else ads!!
    }

    /**
     * Compares every property, with contentEquals for the array because array equality is by
     * identity, and compareTo for scheduleTime so that NaN counts as equal to NaN.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultImaAdBreakSurrogate) return false
        if (replaceContentDuration != other.replaceContentDuration) return false
        if (id != other.id) return false
        if (scheduleTime.compareTo(other.scheduleTime) != 0) return false
        if (!fallbackTags.contentEquals(other.fallbackTags)) return false
        if (position != other.position) return false
        if (skippableAfter != other.skippableAfter) return false
        if (tag != other.tag) return false
        if (currentFallbackIndex != other.currentFallbackIndex) return false
        if (ads != other.ads) return false
        return true
    }

    /**
     * Uses the same properties as equals with the usual 31 multiplier, contentHashCode for the
     * array and 0 for null values, so instances equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = replaceContentDuration?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + scheduleTime.hashCode()
        result = 31 * result + fallbackTags.contentHashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + (skippableAfter?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + (currentFallbackIndex?.hashCode() ?: 0)
        result = 31 * result + ads.hashCode()
        return result
    }

    /**
     * The array is printed through contentToString so its elements appear instead of the array's
     * identity string.
     */
    override fun toString(): String {
        return "DefaultImaAdBreakSurrogate(replaceContentDuration=$replaceContentDuration, id=$id, scheduleTime=$scheduleTime, fallbackTags=${fallbackTags.contentToString()}, position=$position, skippableAfter=$skippableAfter, tag=$tag, currentFallbackIndex=$currentFallbackIndex, ads=$ads)"
    }

    /**
     * Holds the shared table of element serializers and the write$Self encoder that
     * DefaultImaAdBreakSurrogateSerializer calls.
     */
    companion object {

        // Serializers of the non-primitive fields, by element index; null where a builtin serializer is used
        @Suppress("UNCHECKED_CAST")
        private val childSerializers = arrayOf<KSerializer<Any?>?>(
            null,
            null,
            null,
            ArraySerializer(AdTag::class, ContextualSerializer(AdTag::class, null, emptyArray())) as KSerializer<Any?>,
            null,
            null,
            ContextualSerializer(AdTag::class, null, emptyArray()) as KSerializer<Any?>,
            null,
            ListSerializer(PolymorphicSerializer(Ad::class)) as KSerializer<Any?>
        )

        /**
         * Writes elements 0 to 8 in index order into a structure the caller has already begun and
         * must end, as serialize does; the table lookups assert non-null only at indices 3, 6 and
         * 8, the filled slots.
         */
        @JvmStatic
        fun `write$Self`(self: DefaultImaAdBreakSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val serializers = childSerializers
            output.encodeNullableSerializableElement(serialDesc, 0, Double.serializer(), self.replaceContentDuration)
            output.encodeStringElement(serialDesc, 1, self.id)
            output.encodeDoubleElement(serialDesc, 2, self.scheduleTime)
            output.encodeSerializableElement(serialDesc, 3, serializers[3]!!, self.fallbackTags)
            output.encodeStringElement(serialDesc, 4, self.position)
            output.encodeNullableSerializableElement(serialDesc, 5, Double.serializer(), self.skippableAfter)
            output.encodeSerializableElement(serialDesc, 6, serializers[6]!!, self.tag)
            output.encodeNullableSerializableElement(serialDesc, 7, Int.serializer(), self.currentFallbackIndex)
            // "ads" is skipped when it still holds its default empty list
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.ads != ArrayList<Ad>()) {
                // With ads empty and a format whose shouldEncodeElementDefault returns false,
                // index 8 is not written and decoding later rebuilds an empty list from the
                // missing bit 256; a non-empty list is always written.
                output.encodeSerializableElement(serialDesc, 8, serializers[8]!!, self.ads)
            }
        }

        /**
         * Returns the single serializer object, which keeps no per-call state.
         */
        fun serializer(): KSerializer<DefaultImaAdBreakSurrogate> = DefaultImaAdBreakSurrogateSerializer
    }

    /**
     * Besides encoding and decoding, as a GeneratedSerializer it exposes childSerializers so
     * formats can inspect the serializer of each element.
     */
    object DefaultImaAdBreakSurrogateSerializer : GeneratedSerializer<DefaultImaAdBreakSurrogate> {
        /**
         * Passing this serializer to the descriptor lets element descriptors come from
         * childSerializers; only ads is marked optional, matching the constructor's default when
         * bit 8 is missing.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.DefaultImaAdBreakSurrogate", this, 9).apply {
                addElement("replaceContentDuration", false)
                addElement("id", false)
                addElement("scheduleTime", false)
                addElement("fallbackTags", false)
                addElement("position", false)
                addElement("skippableAfter", false)
                addElement("tag", false)
                addElement("currentFallbackIndex", false)
                addElement("ads", true)
            }

        /**
         * Fills the null slots of the shared table with builtin serializers, wrapping elements 0,
         * 5 and 7 with nullable, so the result has one serializer per index 0 to 8.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = childSerializers
            return arrayOf(
                Double.serializer().nullable,
                String.serializer(),
                Double.serializer(),
                serializers[3]!!,
                String.serializer(),
                Double.serializer().nullable,
                serializers[6]!!,
                Int.serializer().nullable,
                serializers[8]!!
            )
        }

        /**
         * Brackets write$Self between beginStructure and endStructure on the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: DefaultImaAdBreakSurrogate) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            DefaultImaAdBreakSurrogate.Companion.`write$Self`(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * The casts are needed because the table types every serializer as KSerializer<Any?>; each
         * slot's actual type matches the element it decodes.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): DefaultImaAdBreakSurrogate {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val serializers = childSerializers
            // These starting nulls and zero do not decide validity; the constructor's mask check
            // decides whether a missing required element is an error.
            var replaceContentDuration: Double? = null
            var id: String? = null
            var scheduleTime = 0.0
            var fallbackTags: Array<AdTag>? = null
            var position: String? = null
            var skippableAfter: Double? = null
            var tag: AdTag? = null
            var currentFallbackIndex: Int? = null
            var ads: List<Ad>? = null
            var seen = 0
            // The sequential path reads all nine elements in order and sets seen to 511, all nine
            // bits, so ads is taken from the input there rather than defaulted.
            if (input.decodeSequentially()) {
                replaceContentDuration = input.decodeNullableSerializableElement(desc, 0, Double.serializer(), null)
                id = input.decodeStringElement(desc, 1)
                scheduleTime = input.decodeDoubleElement(desc, 2)
                fallbackTags = input.decodeSerializableElement(desc, 3, serializers[3]!!, null) as Array<AdTag>?
                position = input.decodeStringElement(desc, 4)
                skippableAfter = input.decodeNullableSerializableElement(desc, 5, Double.serializer(), null)
                tag = input.decodeSerializableElement(desc, 6, serializers[6]!!, null) as AdTag?
                currentFallbackIndex = input.decodeNullableSerializableElement(desc, 7, Int.serializer(), null)
                ads = input.decodeSerializableElement(desc, 8, serializers[8]!!, null) as List<Ad>?
                seen = 511
            } else {
                var stop = false
                // Each index sets its own bit, 1 shifted left by the index, and where supported
                // receives its previous value, so a repeat merges into or replaces the earlier
                // one; any index past 8 throws.
                while (!stop) {
                    val i = input.decodeElementIndex(desc)
                    when (i) {
                        CompositeDecoder.DECODE_DONE -> stop = true
                        0 -> {
                            replaceContentDuration = input.decodeNullableSerializableElement(desc, 0, Double.serializer(), replaceContentDuration)
                            seen = seen or 1
                        }
                        1 -> {
                            id = input.decodeStringElement(desc, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            scheduleTime = input.decodeDoubleElement(desc, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            fallbackTags = input.decodeSerializableElement(desc, 3, serializers[3]!!, fallbackTags) as Array<AdTag>?
                            seen = seen or 8
                        }
                        4 -> {
                            position = input.decodeStringElement(desc, 4)
                            seen = seen or 16
                        }
                        5 -> {
                            skippableAfter = input.decodeNullableSerializableElement(desc, 5, Double.serializer(), skippableAfter)
                            seen = seen or 32
                        }
                        6 -> {
                            tag = input.decodeSerializableElement(desc, 6, serializers[6]!!, tag) as AdTag?
                            seen = seen or 64
                        }
                        7 -> {
                            currentFallbackIndex = input.decodeNullableSerializableElement(desc, 7, Int.serializer(), currentFallbackIndex)
                            seen = seen or 128
                        }
                        8 -> {
                            ads = input.decodeSerializableElement(desc, 8, serializers[8]!!, ads) as List<Ad>?
                            seen = seen or 256
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            input.endStructure(desc)
            // Validation happens inside the constructor after endStructure; for example input
            // holding everything but ads gives seen 255, which passes and leaves ads an empty
            // list.
            return DefaultImaAdBreakSurrogate(
                seen,
                replaceContentDuration,
                id,
                scheduleTime,
                fallbackTags,
                position,
                skippableAfter,
                tag,
                currentFallbackIndex,
                ads
            )
        }
    }

}
