/*
 * Maps Creative to a three-element structure of id, adId and universalAdId, described by a
 * SerialDescriptor built by hand. serialize writes all three in index order, nulls included.
 * deserialize reads them sequentially or by index and sets one bit per element in _seen. After
 * closing the structure, it rejects input with any bit unset, then builds Creative.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.advertising.Creative
import com.bitmovin.player.model.advertising.UniversalAdId
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

internal object CreativeSerializer : KSerializer<Creative> {
    // Written out by hand; each element may hold null but must be present
    override val descriptor: SerialDescriptor = object : SerialDescriptor {
        // The position in this list is the element index that serialize and deserialize use: 0 is
        // id, 1 is adId, 2 is universalAdId. Reordering it breaks both directions.
        private val elementNames = listOf("id", "adId", "universalAdId")
        override val serialName: String = "${Creative::class.java.canonicalName}"
        override val kind: SerialKind = StructureKind.CLASS
        override val elementsCount: Int = elementNames.size
        override fun getElementName(index: Int): String = elementNames[index]
        // Names resolve through lastIndexOf, and unknown ones map to UNKNOWN_NAME so the decoder
        // can report them. For example, "adId" gives 1 and "foo" gives UNKNOWN_NAME.
        override fun getElementIndex(name: String): Int =
            elementNames.lastIndexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME
        override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
        // Index 2 gets the contextual UniversalAdId descriptor, which has no fallback. Indices 0
        // and 1 get the nullable String descriptor.
        override fun getElementDescriptor(index: Int): SerialDescriptor =
            if (index == 2) ContextualSerializer(UniversalAdId::class, null, emptyArray()).descriptor
            else String.serializer().nullable.descriptor
        // Because no element is optional, input that simply omits a key still fails the presence
        // check in deserialize.
        override fun isElementOptional(index: Int): Boolean = false
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Creative {
        var _id: String? = null
        var _adid: String? = null
        var _universalAdId: UniversalAdId? = null
        // Bit 0b001 marks id, 0b010 marks adId and 0b100 marks universalAdId. Only 0b111 passes
        // the final check.
        var _seen = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        // On the sequential path all three are read in index order, so every bit is set at once.
        if (compositeDecoder.decodeSequentially()) {
            _id = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 0, String.serializer(), null)
            _adid = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 1, String.serializer(), null)
            _universalAdId = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 2, ContextualSerializer(UniversalAdId::class, null, emptyArray()), null)
            _seen = 0b111
        } else {
            // Each index sets its own bit. A repeated index overwrites the value and leaves the
            // bit set.
            loop@ while (true) when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    _id = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, index, String.serializer(), _id)
                    _seen = _seen or 0b001
                }
                1 -> {
                    _adid = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, index, String.serializer(), _adid)
                    _seen = _seen or 0b010
                }
                2 -> {
                    // The contextual serializer has a null fallback, so decoding depends on the
                    // serializers module supplying one for UniversalAdId.
                    _universalAdId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, index, ContextualSerializer(UniversalAdId::class, null, emptyArray()), _universalAdId)
                    _seen = _seen or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input carrying id and universalAdId but not adId leaves _seen = 0b101.
        // throwMissingFieldException then compares this with 0b111 and reports the absent element
        // by name from the descriptor.
        if (_seen and 0b111 != 0b111) throwMissingFieldException(_seen, 0b111, descriptor)
        // The constructor arguments are positional, so their order must stay id, adId,
        // universalAdId.
        return Creative(_id, _adid, _universalAdId)
    }

    override fun serialize(encoder: Encoder, value: Creative) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Nulls go through encodeNullableSerializableElement, so all three keys are written even
        // when empty, which keeps the output readable by deserialize.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.adId)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 2, ContextualSerializer(UniversalAdId::class, null, emptyArray()), value.universalAdId)
        compositeEncoder.endStructure(descriptor)
    }
}
