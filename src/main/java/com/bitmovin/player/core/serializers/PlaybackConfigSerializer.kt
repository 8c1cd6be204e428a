/*
 * Converts PlaybackConfig to and from a structure of nine optional elements, where each element's
 * position in the descriptor is the index used by serialize and deserialize. Serialize writes an
 * element only when the format asks for defaults or the value differs from its default, so output
 * normally holds just the changed settings. Deserialize starts from the same defaults, overwrites
 * whatever elements arrive, then builds the config, using defaults for any absent list, seek mode
 * or filter. The default values are written out once in each direction and must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.media.MediaFilter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class)
internal object PlaybackConfigSerializer : KSerializer<PlaybackConfig> {
    /**
     * Element order fixes the indices 0 to 8. Reordering these lines would shift every index used
     * below, so serialize and deserialize would read and write the wrong fields.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.PlaybackConfig") {
        element("autoplay", Boolean.serializer().descriptor, isOptional = true)
        element("muted", Boolean.serializer().descriptor, isOptional = true)
        element("timeShift", Boolean.serializer().descriptor, isOptional = true)
        element("videoCodecPriority", ListSerializer(String.serializer()).descriptor, isOptional = true)
        element("audioCodecPriority", ListSerializer(String.serializer()).descriptor, isOptional = true)
        element("tunneledPlaybackEnabled", Boolean.serializer().descriptor, isOptional = true)
        element("seekMode", serializer<SeekMode>().descriptor, isOptional = true)
        element("audioFilter", serializer<MediaFilter>().descriptor, isOptional = true)
        element("videoFilter", serializer<MediaFilter>().descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: PlaybackConfig) {
        val dataOut = encoder.beginStructure(descriptor)
        with(value) {
            // Default autoplay is false, so with a format that omits defaults, a config with
            // autoplay off writes nothing here and a config with autoplay on writes true.
            if (dataOut.shouldEncodeElementDefault(descriptor, 0) || isAutoplayEnabled) {
                dataOut.encodeBooleanElement(descriptor, 0, isAutoplayEnabled)
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 1) || isMuted) {
                dataOut.encodeBooleanElement(descriptor, 1, isMuted)
            }
            // Time shift defaults to true, so the test is inverted: only a disabled time shift is
            // written when defaults are omitted.
            if (dataOut.shouldEncodeElementDefault(descriptor, 2) || !isTimeShiftEnabled) {
                dataOut.encodeBooleanElement(descriptor, 2, isTimeShiftEnabled)
            }
            // List inequality compares contents in order, so a new list with the same five codecs
            // still counts as the default and is skipped, while the same codecs in a different
            // order are written.
            if (dataOut.shouldEncodeElementDefault(descriptor, 3) ||
                videoCodecPriority != listOf("av1", "hevc", "hvc", "vp9", "avc")
            ) {
                dataOut.encodeSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(String.serializer()),
                    value.videoCodecPriority,
                )
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 4) ||
                audioCodecPriority != listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40")
            ) {
                dataOut.encodeSerializableElement(
                    descriptor,
                    4,
                    ListSerializer(String.serializer()),
                    value.audioCodecPriority,
                )
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 5) || isTunneledPlaybackEnabled) {
                dataOut.encodeBooleanElement(descriptor, 5, isTunneledPlaybackEnabled)
            }
            // Seek mode and the two filters are compared by equality with Exact and Loose, which
            // are the same fallbacks used when deserializing.
            if (dataOut.shouldEncodeElementDefault(descriptor, 6) || seekMode != SeekMode.Exact) {
                dataOut.encodeSerializableElement(
                    descriptor,
                    6,
                    serializer<SeekMode>(),
                    value.seekMode,
                )
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 7) || audioFilter != MediaFilter.Loose) {
                dataOut.encodeSerializableElement(
                    descriptor,
                    7,
                    serializer<MediaFilter>(),
                    value.audioFilter,
                )
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 8) || videoFilter != MediaFilter.Loose) {
                dataOut.encodeSerializableElement(
                    descriptor,
                    8,
                    serializer<MediaFilter>(),
                    value.videoFilter,
                )
            }
        }
        dataOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlaybackConfig {
        return with(decoder.beginStructure(descriptor)) {
            // These starting values equal the defaults assumed by serialize, so an element omitted
            // on output is restored to the same value on input.
            var autoplayEnabled = false
            var isMuted = false
            var isTimeShiftEnabled = true
            // Null marks a list, seek mode or filter that never arrived; the constructor call
            // below turns it into the default.
            var videoCodecPriority: List<String>? = null
            var audioCodecPriority: List<String>? = null
            var isTunneledPlaybackEnabled = false
            var seekMode: SeekMode? = null
            var audioFilter: MediaFilter? = null
            var videoFilter: MediaFilter? = null

            // In sequential mode the format promises every element in descriptor order, so all
            // nine are read without asking for indices and no starting default survives.
            if (decodeSequentially()) {
                autoplayEnabled = decodeBooleanElement(descriptor, 0)
                isMuted = decodeBooleanElement(descriptor, 1)
                isTimeShiftEnabled = decodeBooleanElement(descriptor, 2)
                videoCodecPriority = decodeSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(String.serializer()),
                    null,
                )
                audioCodecPriority = decodeSerializableElement(
                    descriptor,
                    4,
                    ListSerializer(String.serializer()),
                    null,
                )
                isTunneledPlaybackEnabled = decodeBooleanElement(descriptor, 5)
                seekMode = decodeSerializableElement(descriptor, 6, serializer<SeekMode>(), null)
                audioFilter = decodeSerializableElement(descriptor, 7, serializer<MediaFilter>(), null)
                videoFilter = decodeSerializableElement(descriptor, 8, serializer<MediaFilter>(), null)
            } else {
                var decoding = true
                // Indices may come in any order and in any subset. The loop ends on DECODE_DONE
                // and rejects an index outside 0 to 8 with UnknownFieldException.
                while (decoding) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> autoplayEnabled = decodeBooleanElement(descriptor, 0)
                        1 -> isMuted = decodeBooleanElement(descriptor, 1)
                        2 -> isTimeShiftEnabled = decodeBooleanElement(descriptor, 2)
                        // The value decoded so far is passed as the old value, so a repeated
                        // element is decoded with the earlier result available to the list
                        // serializer instead of from scratch.
                        3 -> videoCodecPriority = decodeSerializableElement(
                            descriptor,
                            3,
                            ListSerializer(String.serializer()),
                            videoCodecPriority,
                        )
                        4 -> audioCodecPriority = decodeSerializableElement(
                            descriptor,
                            4,
                            ListSerializer(String.serializer()),
                            audioCodecPriority,
                        )
                        5 -> isTunneledPlaybackEnabled = decodeBooleanElement(descriptor, 5)
                        6 -> seekMode = decodeSerializableElement(descriptor, 6, serializer<SeekMode>(), seekMode)
                        7 -> audioFilter = decodeSerializableElement(descriptor, 7, serializer<MediaFilter>(), audioFilter)
                        8 -> videoFilter = decodeSerializableElement(descriptor, 8, serializer<MediaFilter>(), videoFilter)
                        CompositeDecoder.DECODE_DONE -> decoding = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure must follow the last element read and come before the config is built,
            // so the decoder can finish the enclosing structure.
            endStructure(descriptor)

            // Absent nullable fields fall back here. For example, input holding only muted = true
            // yields autoplay false, muted true, time shift true, both default codec lists,
            // tunneling false, seek mode Exact and both filters Loose.
            PlaybackConfig(
                isAutoplayEnabled = autoplayEnabled,
                isMuted = isMuted,
                isTimeShiftEnabled = isTimeShiftEnabled,
                videoCodecPriority = videoCodecPriority ?: listOf("av1", "hevc", "hvc", "vp9", "avc"),
                audioCodecPriority = audioCodecPriority ?: listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
                isTunneledPlaybackEnabled = isTunneledPlaybackEnabled,
                seekMode = seekMode ?: SeekMode.Exact,
                audioFilter = audioFilter ?: MediaFilter.Loose,
                videoFilter = videoFilter ?: MediaFilter.Loose,
            )
        }
    }
}
