/*
 * Reads and writes SourceEvent.DownloadFinished directly as a seven-element structure. serialize
 * writes every element in index order. deserialize fills locals either sequentially or by index
 * and records each arrival as a bit. It then closes the structure and rejects input with any bit
 * missing before calling the event's constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object DownloadFinishedSerializer : KSerializer<SourceEvent.DownloadFinished> {
    /**
     * The null second argument means no companion serializer backs this descriptor. None of the
     * seven elements is marked optional, which matches the full-mask check in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DownloadFinished", null, 7).apply { 
            addElement("downloadType")
            addElement("url")
            addElement("lastRedirectLocation")
            addElement("downloadTime")
            addElement("httpStatus")
            addElement("size")
            addElement("isSuccess")
        }
    
    override fun deserialize(decoder: Decoder): SourceEvent.DownloadFinished {
            var downloadType: HttpRequestType? = null
        var url: String? = null
        var lastRedirectLocation: String? = null
        // These starting values are never returned on their own, because the mask check below
        // throws unless each field was read.
        var downloadTime: Double = 0.0
        var httpStatus: Int = 0
        var size: Long= 0L
        var isSuccess: Boolean = false
        var bitMask = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            // The enum serializer is rebuilt from HttpRequestType.values() on every call. Its
            // serial name and constant list must match the one built in serialize so written
            // values read back.
            downloadType = input.decodeSerializableElement(descriptor, 0, createSimpleEnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()), null)
            url = input.decodeStringElement(descriptor, 1)
            lastRedirectLocation = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            downloadTime = input.decodeDoubleElement(descriptor, 3)
            httpStatus = input.decodeIntElement(descriptor, 4)
            size = input.decodeLongElement(descriptor, 5)
            isSuccess = input.decodeBooleanElement(descriptor, 6)
            // 127 sets bits 0 to 6, one per element, because the sequential path reads them all.
            bitMask = 127
        } else {
            var index = 0
            var decoding = true
            while (decoding) {
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> { decoding = false }
                    0 -> {
                        downloadType = input.decodeSerializableElement(descriptor, 0, createSimpleEnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()), downloadType)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        url = input.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        // A null read here still sets bit 4, so an explicit null redirect location
                        // is accepted, but an absent key fails the mask check.
                        lastRedirectLocation = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), lastRedirectLocation)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        downloadTime = input.decodeDoubleElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        httpStatus = input.decodeIntElement(descriptor, 4)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        size = input.decodeLongElement(descriptor, 5)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        isSuccess = input.decodeBooleanElement(descriptor, 6)
                        bitMask = bitMask or 64
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // All seven fields are required.
        if (127 != bitMask and 127) {
            // For example, input lacking httpStatus ends with mask 127 minus 16 = 111, and the
            // call reports that element as missing.
            throwMissingFieldException(bitMask, 127, descriptor)
        }
        // Once the mask is complete, downloadType and url hold values from decode calls that
        // return non-null results. lastRedirectLocation is passed through as nullable.
        return SourceEvent.DownloadFinished(downloadType!!, url!!, lastRedirectLocation, downloadTime, httpStatus, size, isSuccess)
    }
    
    override fun serialize(encoder: Encoder, value: SourceEvent.DownloadFinished) {
            val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeSerializableElement(desc, 0, createSimpleEnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()), value.downloadType)
        output.encodeStringElement(desc, 1, value.url)
        output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.lastRedirectLocation)
        output.encodeDoubleElement(desc, 3, value.downloadTime)
        output.encodeIntElement(desc, 4, value.httpStatus)
        output.encodeLongElement(desc, 5, value.size)
        output.encodeBooleanElement(desc, 6, value.isSuccess)
        output.endStructure(desc)
    }
}
