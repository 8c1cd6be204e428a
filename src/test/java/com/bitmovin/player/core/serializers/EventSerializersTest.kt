package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import kotlin.reflect.KClass

/**
 * The event serializers registered as the player's event Json (core.serialization) registers them:
 * polymorphic under Event by "jvmType", with its settings.
 */
class EventSerializersTest {
    private val json = Json {
        serializersModule = SerializersModule {
            fun <T : Event> register(type: KClass<T>, serializer: KSerializer<T>) =
                polymorphic(Event::class) { subclass(type, serializer) }
            register(PlayerEvent.Ready::class, PlayerEventReadySerializer)
            register(PlayerEvent.Play::class, PlaySerializer)
            register(PlayerEvent.Playing::class, PlayingSerializer)
            register(PlayerEvent.Paused::class, PausedSerializer)
            register(PlayerEvent.TimeChanged::class, TimeChangedSerializer)
            register(PlayerEvent.Seeked::class, SeekedSerializer)
            register(PlayerEvent.StallStarted::class, StallStartedSerializer)
            register(PlayerEvent.StallEnded::class, StallEndedSerializer)
            register(PlayerEvent.PlaybackFinished::class, PlaybackFinishedSerializer)
            register(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer)
            register(PlayerEvent.Muted::class, MutedSerializer)
            register(PlayerEvent.Error::class, PlayerErrorSerializer)
            register(SourceEvent.DurationChanged::class, DurationChangedSerializer)
            register(SourceEvent.Unloaded::class, UnloadedEventSerializer)
            register(SourceEvent.Error::class, SourceErrorSerializer)
            register(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer)
            register(SourceEvent.AudioChanged::class, AudioChangedSerializer)
            register(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer)
            contextual(VideoQuality::class, VideoQualitySerializer)
            contextual(AudioTrack::class, AudioTrackSerializer)
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)
        }
        ignoreUnknownKeys = true
        classDiscriminator = "jvmType"
        useAlternativeNames = false
        encodeDefaults = true
    }
    private val events = PolymorphicSerializer(Event::class)

    private fun roundTrip(event: Event): Event = json.decodeFromString(events, json.encodeToString(events, event))

    @Test
    fun playbackEventsComeBackAsTheSameEventsWithTheirTimes() {
        val back = listOf(
            PlayerEvent.Ready(), PlayerEvent.Play(1.5), PlayerEvent.Playing(2.0), PlayerEvent.Paused(3.25),
            PlayerEvent.TimeChanged(4.0), PlayerEvent.Seeked(), PlayerEvent.StallStarted(), PlayerEvent.StallEnded(),
            PlayerEvent.PlaybackFinished(), PlayerEvent.Muted(),
        ).map(::roundTrip)

        assertEquals(
            listOf("Ready", "Play", "Playing", "Paused", "TimeChanged", "Seeked", "StallStarted", "StallEnded",
                "PlaybackFinished", "Muted"),
            back.map { it::class.simpleName },
        )
        assertEquals(listOf(1.5, 2.0, 3.25, 4.0), listOf((back[1] as PlayerEvent.Play).time,
            (back[2] as PlayerEvent.Playing).time, (back[3] as PlayerEvent.Paused).time,
            (back[4] as PlayerEvent.TimeChanged).time))
        val size = roundTrip(PlayerEvent.VideoSizeChanged(1280, 720, 16f / 9)) as PlayerEvent.VideoSizeChanged
        assertEquals(listOf(1280, 720), listOf(size.width, size.height))
        assertEquals(16f / 9, size.aspectRatio, 0f)
    }

    @Test
    fun sourceEventsComeBackAndAMissingFieldIsRefused() {
        val duration = roundTrip(SourceEvent.DurationChanged(0.0, 12.5)) as SourceEvent.DurationChanged
        assertEquals(listOf(0.0, 12.5), listOf(duration.from, duration.to))
        assertTrue(roundTrip(SourceEvent.Unloaded()) is SourceEvent.Unloaded)

        val name = json.parseToJsonElement(json.encodeToString(events, SourceEvent.DurationChanged(0.0, 1.0)))
            .jsonObject["jvmType"]!!.jsonPrimitive.content
        try {
            json.decodeFromString(events, """{"jvmType":"$name","from":0.0}""")
            fail("a DurationChanged without its new duration was read")
        } catch (expected: kotlinx.serialization.SerializationException) {
            assertTrue(expected.message!!.contains("to"))
        }
    }

    @Test
    fun errorsAreWrittenWithTheirCodeValueAndMessage() {
        val player = json.parseToJsonElement(
            json.encodeToString(events, PlayerEvent.Error(PlayerErrorCode.General, "boom")),
        ).jsonObject
        val source = json.parseToJsonElement(
            json.encodeToString(events, SourceEvent.Error(SourceErrorCode.General, "no manifest")),
        ).jsonObject

        assertEquals(1000, player["code"]!!.jsonPrimitive.int)
        assertEquals("boom", player["message"]!!.jsonPrimitive.content)
        assertEquals(2000, source["code"]!!.jsonPrimitive.int)
        assertEquals("no manifest", source["message"]!!.jsonPrimitive.content)
    }

    @Test
    fun trackAndQualityChangesWriteBothSidesAndNullForNone() {
        val quality = VideoQuality("v1", "1280x720, 2000kbps", 2_000_000, "avc1", 30f, 1280, 720)
        val changed = json.parseToJsonElement(
            json.encodeToString(events, SourceEvent.VideoQualityChanged(null, quality)),
        ).jsonObject
        val audio = json.encodeToString(events, SourceEvent.AudioChanged(null, AudioTrack(id = "en", language = "en")))
        val subtitle = json.encodeToString(events, SourceEvent.SubtitleChanged(SubtitleTrack(id = "off"), null))

        assertEquals("null", changed["sourceQuality"].toString())
        assertTrue(changed["targetQuality"].toString().contains("\"id\":\"v1\""))
        assertTrue(audio.contains("\"language\":\"en\""))
        assertTrue(subtitle.contains("\"id\":\"off\""))
        assertFalse(subtitle.contains("\"id\":\"en\""))
    }
}
