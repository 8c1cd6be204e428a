/*
 * Converts StyleConfig to and from an object with six optional elements, giving each absent
 * element on decode the same default that encoding omits. The suppressed visibility errors allow
 * use of the library-internal createSimpleEnumSerializer. Decoding supports sequential and
 * index-reporting formats. Encoding writes an element only if its value differs from the default
 * or the encoder requests defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.createSimpleEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object StyleConfigSerializer : KSerializer<StyleConfig> {

    /**
     * Element order fixes indices 0 to 5 used throughout; only supplemental_css admits an explicit
     * null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.ui.StyleConfig") {
        element("ux", Boolean.serializer().descriptor, isOptional = true)
        element("css", String.serializer().descriptor, isOptional = true)
        element("supplemental_css", String.serializer().nullable.descriptor, isOptional = true)
        element("js", String.serializer().descriptor, isOptional = true)
        element("hideFirstFrame", Boolean.serializer().descriptor, isOptional = true)
        element(
            "scalingMode",
            createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()).descriptor,
            isOptional = true,
        )
    }

    override fun deserialize(decoder: Decoder): StyleConfig {
        return decoder.decodeStructure(descriptor) {
            // Locals start as null so elements missing from the input can be told apart from
            // decoded ones and given defaults below.
            var isUiEnabled: Boolean? = null
            var playerUiCss: String? = null
            var supplementalPlayerUiCss: String? = null
            var playerUiJs: String? = null
            var isHideFirstFrame: Boolean? = null
            var scalingMode: ScalingMode? = null

            // Sequential formats supply all six elements in descriptor order, so each is read by
            // its fixed index.
            if (decodeSequentially()) {
                isUiEnabled = decodeBooleanElement(descriptor, 0)
                playerUiCss = decodeStringElement(descriptor, 1)
                supplementalPlayerUiCss = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                playerUiJs = decodeStringElement(descriptor, 3)
                isHideFirstFrame = decodeBooleanElement(descriptor, 4)
                scalingMode = decodeSerializableElement(
                    descriptor,
                    5,
                    createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                    null,
                )
            } else {
                while (true) {
                    // Elements may arrive in any order; a repeated key overwrites the earlier
                    // value.
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> isUiEnabled = decodeBooleanElement(descriptor, 0)
                        1 -> playerUiCss = decodeStringElement(descriptor, 1)
                        // Uses nullable decoding so an explicit null for supplemental_css is
                        // accepted.
                        2 -> supplementalPlayerUiCss = decodeNullableSerializableElement(descriptor, 2, String.serializer(), supplementalPlayerUiCss)
                        3 -> playerUiJs = decodeStringElement(descriptor, 3)
                        4 -> isHideFirstFrame = decodeBooleanElement(descriptor, 4)
                        5 -> scalingMode = decodeSerializableElement(
                            descriptor,
                            5,
                            createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                            scalingMode,
                        )
                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            // Defaults fill any element that was not decoded. Example: input holding only "ux":
            // false gives UI disabled, the bundled CSS and JS asset paths, first frame not hidden
            // and Fit scaling.
            StyleConfig(
                isUiEnabled = isUiEnabled ?: true,
                playerUiCss = playerUiCss ?: "file:///android_asset/bitmovinplayer-ui.css",
                supplementalPlayerUiCss = supplementalPlayerUiCss,
                playerUiJs = playerUiJs ?: "file:///android_asset/bitmovinplayer-ui.js",
                isHideFirstFrame = isHideFirstFrame ?: false,
                scalingMode = scalingMode ?: ScalingMode.Fit,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: StyleConfig) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault is true when the format is set to encode defaults;
            // otherwise only the non-default false is written.
            if (shouldEncodeElementDefault(descriptor, 0) || !value.isUiEnabled) {
                encodeBooleanElement(descriptor, 0, value.isUiEnabled)
            }
            // The CSS default literal must equal the one used in deserialize, or round trips will
            // change the value.
            if (shouldEncodeElementDefault(descriptor, 1) || value.playerUiCss != "file:///android_asset/bitmovinplayer-ui.css") {
                encodeStringElement(descriptor, 1, value.playerUiCss)
            }
            // Null is the default, so a set value is written; when defaults are requested, null
            // itself can be written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.supplementalPlayerUiCss != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.supplementalPlayerUiCss)
            }
            // The JS default literal must likewise equal the one in deserialize.
            if (shouldEncodeElementDefault(descriptor, 3) || value.playerUiJs != "file:///android_asset/bitmovinplayer-ui.js") {
                encodeStringElement(descriptor, 3, value.playerUiJs)
            }
            // Default is false, so only true is written unless defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 4) || value.isHideFirstFrame) {
                encodeBooleanElement(descriptor, 4, value.isHideFirstFrame)
            }
            // Fit is the default, matching the fallback in deserialize.
            if (shouldEncodeElementDefault(descriptor, 5) || value.scalingMode != ScalingMode.Fit) {
                encodeSerializableElement(
                    descriptor,
                    5,
                    createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                    value.scalingMode,
                )
            }
        }
    }
}
