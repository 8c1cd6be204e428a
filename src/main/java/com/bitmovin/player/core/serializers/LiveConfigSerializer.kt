/*
 * Converts LiveConfig to and from any kotlinx.serialization format, using a four-element
 * descriptor whose indices 0 to 3 link serialize and deserialize. Encoding writes an element only
 * when it differs from its default or the format asks for defaults. Decoding starts from those
 * same defaults and overwrites whatever elements arrive. The low-latency config and the
 * synchronization entries go through contextual serializers, so the format's SerializersModule
 * must supply serializers for LowLatencyConfig and SynchronizationConfigEntry before either
 * direction is used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LiveConfigSerializer : KSerializer<LiveConfig> {

    /**
     * The order of addElement calls fixes the indices used by both methods. Each element is marked
     * optional, so input may leave any of them out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LiveConfig", null, 4).apply {
            addElement("lowLatencyConfig", true)
            addElement("synchronization", true)
            addElement("liveEdgeOffset", true)
            addElement("minTimeShiftBufferDepth", true)
        }

    override fun serialize(encoder: Encoder, value: LiveConfig) {
        encoder.encodeStructure(descriptor) {
            // Elements equal to their defaults are only written when the format asks for defaults
            if (shouldEncodeElementDefault(descriptor, 0) || value.lowLatencyConfig != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(LowLatencyConfig::class, null, emptyArray()),
                    value.lowLatencyConfig,
                )
            }
            // This is list equality, so any empty list counts as the default and is skipped,
            // whatever its concrete list type.
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.synchronization != emptyList<SynchronizationConfigEntry>()
            ) {
                encodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())),
                    value.synchronization,
                )
            }
            // Example: the default -1.0 gives compareTo 0 and is skipped, while 3.0 gives 1 and is
            // written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.liveEdgeOffset.compareTo(-1.0) != 0) {
                encodeDoubleElement(
                    descriptor,
                    2,
                    value.liveEdgeOffset,
                )
            }
            // The same rule applies with default -40.0: -40.0 is dropped and -60.0 is written.
            // These defaults must match the starting values in deserialize, or a skipped element
            // would decode to a different number.
            if (shouldEncodeElementDefault(descriptor, 3) || value.minTimeShiftBufferDepth.compareTo(-40.0) != 0) {
                encodeDoubleElement(
                    descriptor,
                    3,
                    value.minTimeShiftBufferDepth,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): LiveConfig {
        // Missing elements keep these defaults
        var lowLatencyConfig: LowLatencyConfig? = null
        // Kept nullable so an absent element can be told apart while decoding; it is turned into
        // an empty list only when the object is built.
        var synchronization: List<SynchronizationConfigEntry>? = null
        var liveEdgeOffset = -1.0
        var minTimeShiftBufferDepth = -40.0

        decoder.decodeStructure(descriptor) {
            // A format returning true promises every element in descriptor order, so all four are
            // read by fixed index with no lookup. None of the defaults survive on this path, and
            // null is passed because there is no earlier value.
            if (decodeSequentially()) {
                lowLatencyConfig = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(LowLatencyConfig::class, null, emptyArray()),
                    null,
                )
                synchronization = decodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())),
                    null,
                )
                liveEdgeOffset = decodeDoubleElement(descriptor, 2)
                minTimeShiftBufferDepth = decodeDoubleElement(descriptor, 3)
            } else {
                // Otherwise the format reports which element comes next, and the loop runs until
                // DECODE_DONE. Elements may therefore arrive in any order, be repeated (a later
                // double overwrites an earlier one) or be absent.
                loop@ while (true) {
                    // Any index other than 0 to 3 or DECODE_DONE ends decoding with
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The value read so far is handed to the decoder as previousValue;
                            // what it does with that value is up to the format.
                            lowLatencyConfig = decodeNullableSerializableElement(
                                descriptor,
                                index,
                                ContextualSerializer(LowLatencyConfig::class, null, emptyArray()),
                                lowLatencyConfig,
                            )
                            continue@loop
                        }
                        1 -> {
                            synchronization = decodeSerializableElement(
                                descriptor,
                                index,
                                ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())),
                                synchronization,
                            )
                            continue@loop
                        }
                        2 -> {
                            liveEdgeOffset = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            continue@loop
                        }
                        3 -> {
                            minTimeShiftBufferDepth = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            continue@loop
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // An absent synchronization element becomes an empty list here, while an absent or
        // explicit-null low-latency config stays null.
        return LiveConfig(
            lowLatencyConfig,
            synchronization ?: emptyList(),
            liveEdgeOffset,
            minTimeShiftBufferDepth,
        )
    }
}
