/*
 * Writes an AdItem through one of two serializable surrogate shapes, chosen by how many sources it
 * has. In both shapes IMA is the client and the item position is the offset. Reading an AdItem
 * back is not supported and throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdItemSerializer : KSerializer<AdItem> {

    /**
     * The descriptor always describes the single-source shape, even when serialize writes the
     * multi-source one.
     */
    override val descriptor: SerialDescriptor = SingleSourceAdItemSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of AdItem not implemented")
    }

    /**
     * Serializes an ad item with a single source as [SingleSourceAdItemSurrogate]
     * and any other ad item as [MultiSourceAdItemSurrogate].
     */
    override fun serialize(encoder: Encoder, value: AdItem) {
        // Exactly one source gives a plain tag. Zero or several sources give a tag list in source
        // order, so three sources become three AdItemPropertyUrl entries and none becomes an empty
        // list.
        when (value.sources.size) {
            1 -> {
                val surrogate = SingleSourceAdItemSurrogate(
                    AdSourceType.Ima,
                    value.position,
                    value.sources[0].tag,
                )
                encoder.encodeSerializableValue(SingleSourceAdItemSurrogate.serializer(), surrogate)
            }

            else -> {
                val surrogate = MultiSourceAdItemSurrogate(
                    client = AdSourceType.Ima,
                    offset = value.position,
                    tag = value.sources.map { AdItemPropertyUrl(it.tag) },
                )
                encoder.encodeSerializableValue(MultiSourceAdItemSurrogate.serializer(), surrogate)
            }
        }
    }
}
