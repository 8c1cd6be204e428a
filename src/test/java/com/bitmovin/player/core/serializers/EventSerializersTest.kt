/*
 * Passes the player's events and source configs through the serializers' Json formats and checks
 * what comes back or what was written. roundTrip encodes with the polymorphic Event serializer and
 * decodes with the same one, so checking the class that comes back shows that the discriminator
 * leads to the right subclass. Other tests parse the output into a JsonObject and read single
 * fields, such as error codes, track ids and a source's id and config. Source configs use a second
 * Json from getSourceJson. An OfflineSourceConfig goes through either the polymorphic SourceConfig
 * serializer or its own serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.core.events.heard
import com.bitmovin.player.core.serialization.getSourceJson
import com.bitmovin.player.core.serialization.playerEventJsonModule
import com.bitmovin.player.model.advertising.Creative
import com.bitmovin.player.model.advertising.UniversalAdId
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The player's events through its event Json (core.serialization): polymorphic under Event by "jvmType".
 */
@RunWith(RobolectricTestRunner::class)
class EventSerializersTest {
    private val json = playerEventJsonModule
    /**
     * Serializes any Event by its concrete class and, on reading, picks the class by the written
     * name.
     */
    private val events = PolymorphicSerializer(Event::class)

    /**
     * Encodes and decodes through the same serializer and Json, so a field the event's serializer
     * loses shows up as a changed value in the asserts.
     */
    private fun roundTrip(event: Event): Event = json.decodeFromString(events, json.encodeToString(events, event))

    @Test
    fun playbackEventsComeBackAsTheSameEventsWithTheirTimes() {
        val back = listOf(
            PlayerEvent.Ready(), PlayerEvent.Play(1.5), PlayerEvent.Playing(2.0), PlayerEvent.Paused(3.25),
            PlayerEvent.TimeChanged(4.0), PlayerEvent.Seeked(), PlayerEvent.StallStarted(), PlayerEvent.StallEnded(),
            PlayerEvent.PlaybackFinished(), PlayerEvent.Muted(),
        ).map(::roundTrip)

        // The names come back in the order sent, so each event decodes to its own class and not to
        // a sibling class.
        assertEquals(
            listOf("Ready", "Play", "Playing", "Paused", "TimeChanged", "Seeked", "StallStarted", "StallEnded",
                "PlaybackFinished", "Muted"),
            back.map { it::class.simpleName },
        )
        // Each time comes back as the same double, with nothing rounded.
        assertEquals(listOf(1.5, 2.0, 3.25, 4.0), listOf((back[1] as PlayerEvent.Play).time,
            (back[2] as PlayerEvent.Playing).time, (back[3] as PlayerEvent.Paused).time,
            (back[4] as PlayerEvent.TimeChanged).time))
        val size = roundTrip(PlayerEvent.VideoSizeChanged(1280, 720, 16f / 9)) as PlayerEvent.VideoSizeChanged
        assertEquals(listOf(1280, 720), listOf(size.width, size.height))
        // A delta of 0f needs the very same float, so 16f / 9 must be written and read back
        // without rounding.
        assertEquals(16f / 9, size.aspectRatio, 0f)
    }

    @Test
    fun sourceEventsComeBackAndAMissingFieldIsRefused() {
        val duration = roundTrip(SourceEvent.DurationChanged(0.0, 12.5)) as SourceEvent.DurationChanged
        assertEquals(listOf(0.0, 12.5), listOf(duration.from, duration.to))
        assertTrue(roundTrip(SourceEvent.Unloaded()) is SourceEvent.Unloaded)

        // The discriminator value is taken from real output, not written by hand, so the test does
        // not depend on how class names are spelled.
        val name = json.parseToJsonElement(json.encodeToString(events, SourceEvent.DurationChanged(0.0, 1.0)))
            .jsonObject["jvmType"]!!.jsonPrimitive.content
        try {
            // A DurationChanged written with only its from field. Decoding must throw, because the
            // missing to field is required.
            json.decodeFromString(events, """{"jvmType":"$name","from":0.0}""")
            fail("a DurationChanged without its new duration was read")
        } catch (expected: kotlinx.serialization.SerializationException) {
            // The exception's message names the missing field.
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

        // Codes are written as their numbers: PlayerErrorCode.General as 1000 and
        // SourceErrorCode.General as 2000.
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
        // An audio change from no track: the new track's language appears in the output.
        val audio = json.encodeToString(events, SourceEvent.AudioChanged(null, AudioTrack(id = "en", language = "en")))
        val subtitle = json.encodeToString(events, SourceEvent.SubtitleChanged(SubtitleTrack(id = "off"), null))

        assertEquals("null", changed["sourceQuality"].toString())
        // The new quality is written whole under targetQuality, with its id among its fields.
        assertTrue(changed["targetQuality"].toString().contains("\"id\":\"v1\""))
        assertTrue(audio.contains("\"language\":\"en\""))
        assertTrue(subtitle.contains("\"id\":\"off\""))
        // Only the old subtitle track is written, and no id of "en" appears in the output.
        assertFalse(subtitle.contains("\"id\":\"en\""))
    }

    @Test
    fun castVrScreenAndAdEventsComeBackAndMetadataIsWrittenWithItsEntries() {
        // Each of these comes back as its own class with its field: the device name, the stereo
        // flag, the picture-in-picture flag and the ad count.
        val cast = roundTrip(PlayerEvent.CastStarted("Living room")) as PlayerEvent.CastStarted
        val vr = roundTrip(PlayerEvent.VrStereoChanged(true)) as PlayerEvent.VrStereoChanged
        val pip = roundTrip(PlayerEvent.PictureInPictureAvailabilityChanged(true))
            as PlayerEvent.PictureInPictureAvailabilityChanged
        val ads = roundTrip(PlayerEvent.AdScheduled(3)) as PlayerEvent.AdScheduled
        // Metadata is only encoded. Its JSON holds the type string and, under metadata.entries,
        // one object per entry with a key and a value.
        val metadata = json.parseToJsonElement(
            json.encodeToString(events, PlayerEvent.Metadata(Metadata(listOf(ScteMessage("SCTE35-CUE", "OUT")), 12.0), "SCTE")),
        ).jsonObject

        assertEquals("Living room", cast.deviceName)
        assertTrue(vr.isStereo && pip.isPictureInPictureAvailable)
        assertEquals(3, ads.numberOfAds)
        assertEquals("SCTE", metadata["type"]!!.jsonPrimitive.content)
        val entry = metadata["metadata"]!!.jsonObject["entries"]!!.jsonArray.single().jsonObject
        assertEquals(listOf("SCTE35-CUE", "OUT"), listOf(entry["key"]!!.jsonPrimitive.content, entry["value"]!!.jsonPrimitive.content))
    }

    @Test
    fun anAdsCreativeComesBackWithItsIds() {
        // CreativeSerializer is used directly, not through the Event serializer, and the round
        // trip must give an equal Creative.
        val creative = Creative("c1", "ad-7", UniversalAdId("ad-id.org", "CNPA0484000H"))
        val written = json.encodeToString(CreativeSerializer, creative)

        assertEquals(creative, json.decodeFromString(CreativeSerializer, written))
        // The ids are written under "id" and "adId", and the written text is the failure message.
        assertTrue(written, written.contains("\"id\":\"c1\"") && written.contains("\"adId\":\"ad-7\""))
    }

    @Test
    fun eventsOfThePlayersSourceCarryItsIdAndConfig() {
        // This player is the test's own and is destroyed before the asserts. The URL can't be
        // reached, which doesn't matter, because SourceAdded and Load are both sent within load.
        val player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig())
        // Subscribes before load, so the two events sent during it are caught in order.
        val heard = player.heard(PlayerEvent.SourceAdded::class, SourceEvent.Load::class)
        player.load(SourceConfig("http://127.0.0.1:1/stream/0/manifest.mpd", SourceType.Dash).apply { title = "Pilot" })
        // The id is on InternalSource, so the public Source is cast to read it.
        val id = (player.source as com.bitmovin.player.core.playback.InternalSource).id
        // Destroying the player first does no harm, because the events have already been
        // collected.
        player.destroy()

        assertEquals(2, heard.size)
        heard.forEach {
            // Each event writes its source as an object that holds the source's id and its config.
            val source = json.parseToJsonElement(json.encodeToString(events, it)).jsonObject["source"]!!.jsonObject
            val config = source["config"]!!.jsonObject
            assertEquals(id, source["id"]!!.jsonPrimitive.content)
            // The config writes a DASH source's URL under the key "dash", next to its title.
            assertEquals("http://127.0.0.1:1/stream/0/manifest.mpd", config["dash"]!!.jsonPrimitive.content)
            assertEquals("Pilot", config["title"]!!.jsonPrimitive.content)
        }
    }

    @Test
    fun sourceConfigsComeBackThroughTheSourceJson() {
        // Source configs use their own Json instance, not the one for events.
        val sourceJson = getSourceJson()
        val config = SourceConfig("http://127.0.0.1:1/hls/master.m3u8", SourceType.Hls).apply {
            title = "Pilot"
            posterSource = "http://127.0.0.1:1/poster.jpg"
            isPosterPersistent = true
            options = SourceOptions(30.0, TimelineReferencePoint.Start)
            subtitleTracks += SubtitleTrack(id = "de", language = "de")
            metadata = mapOf("season" to "1")
        }
        // Encoded and decoded with SourceConfigSerializer directly.
        val back = sourceJson.decodeFromString(SourceConfigSerializer, sourceJson.encodeToString(SourceConfigSerializer, config))

        assertEquals(listOf(config.url, config.type, config.title, config.posterSource, config.metadata),
            listOf(back.url, back.type, back.title, back.posterSource, back.metadata))
        assertTrue(back.isPosterPersistent)
        // SourceOptions is compared by equality.
        assertEquals(config.options, back.options)
        // Only the subtitle track's id is compared.
        assertEquals(listOf("de"), back.subtitleTracks.map { it.id })

        val offline = OfflineSourceConfig(config.url, config.type, byteArrayOf(7), File("/tmp/pilot"), File("/tmp/pilot/tracks"))
        // The polymorphic SourceConfig serializer keeps the subclass, so the cast below works and
        // the offline fields come back.
        val configs = PolymorphicSerializer(SourceConfig::class)
        val offlineBack = sourceJson.decodeFromString(configs, sourceJson.encodeToString(configs, offline))
            as OfflineSourceConfig
        assertEquals(listOf(File("/tmp/pilot"), File("/tmp/pilot/tracks")), listOf(offlineBack.cacheDirectory, offlineBack.trackStateFile))
        // drmId comes back with the same bytes. The bytes are compared as lists because ByteArray
        // equality is by identity.
        assertEquals(listOf<Byte>(7), offlineBack.drmId!!.toList())
    }

    @Test
    fun offlineConfigsComeBackWithTheirTitleTracksDrmAndMetadata() {
        val sourceJson = getSourceJson()
        val offline = OfflineSourceConfig("http://127.0.0.1:1/stream/0/manifest.mpd", SourceType.Dash, byteArrayOf(7),
            File("/tmp/pilot"), File("/tmp/pilot/tracks")).apply {
            title = "Pilot"
            description = "The first episode"
            posterSource = "http://127.0.0.1:1/poster.jpg"
            subtitleTracks += SubtitleTrack(id = "de", language = "de")
            drmConfig = WidevineConfig("http://127.0.0.1:1/licence")
            metadata = mapOf("season" to "1")
        }
        // The offline config's own serializer, used without the polymorphic wrapper.
        val back = sourceJson.decodeFromString(OfflineSourceConfigSerializer,
            sourceJson.encodeToString(OfflineSourceConfigSerializer, offline))

        assertEquals(listOf(offline.title, offline.description, offline.posterSource, offline.metadata),
            listOf(back.title, back.description, back.posterSource, back.metadata))
        assertEquals(listOf("de"), back.subtitleTracks.map { it.id })
        // The Widevine config comes back with its licence URL.
        assertEquals("http://127.0.0.1:1/licence", back.drmConfig?.licenseUrl)
    }
}
