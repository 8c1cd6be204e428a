/*
 * Builds four kotlinx Json instances, each on first access and then shared: one for cast source
 * options, one for source configs, one for offline content, and one for events with the configs,
 * ads, tracks and metadata they carry. Each maps classes to the player's serializers in two ways:
 * contextual entries keyed by exact class, and polymorphic scopes keyed by a base class, in which
 * the jvmType value picks the subclass. registerPolymorphic adds one subclass to several scopes at
 * once. The four settings blocks are identical, so text moves between instances for the types both
 * register.
 */
package com.bitmovin.player.core.serialization

import android.graphics.Bitmap
import android.net.Uri
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.OverlayAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.api.advertising.ima.ImaAdTagConfig
import com.bitmovin.player.model.advertising.AdSurvey
import com.bitmovin.player.model.advertising.AdSystem
import com.bitmovin.player.model.advertising.Advertiser
import com.bitmovin.player.model.advertising.Creative
import com.bitmovin.player.model.advertising.UniversalAdId
import com.bitmovin.player.api.advertising.vast.VastAdData
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.model.drm.DrmData
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame
import com.bitmovin.player.api.metadata.id3.BinaryFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import com.bitmovin.player.api.metadata.id3.CommentFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame
import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.id3.PrivFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.core.ads.DefaultAdBreak
import com.bitmovin.player.core.ads.DefaultAdConfig
import com.bitmovin.player.core.ads.DefaultImaAdBreakConfig
import com.bitmovin.player.core.ads.DefaultImaAdConfig
import com.bitmovin.player.core.ads.DefaultImaAdData
import com.bitmovin.player.core.ads.DefaultLinearAd
import com.bitmovin.player.core.ads.DefaultOverlayAd
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.UrlSource
import com.bitmovin.player.core.serializers.ActiveSerializer
import com.bitmovin.player.core.serializers.AdBreakFinishedSerializer
import com.bitmovin.player.core.serializers.AdBreakStartedSerializer
import com.bitmovin.player.core.serializers.AdClickedSerializer
import com.bitmovin.player.core.serializers.AdErrorSerializer
import com.bitmovin.player.core.serializers.AdFinishedSerializer
import com.bitmovin.player.core.serializers.AdItemSerializer
import com.bitmovin.player.core.serializers.AdLinearityChangedSerializer
import com.bitmovin.player.core.serializers.AdManifestLoadSerializer
import com.bitmovin.player.core.serializers.AdManifestLoadedSerializer
import com.bitmovin.player.core.serializers.AdQuartileEventSerializer
import com.bitmovin.player.core.serializers.AdScheduledSerializer
import com.bitmovin.player.core.serializers.AdSkippedSerializer
import com.bitmovin.player.core.serializers.AdSourceSerializer
import com.bitmovin.player.core.serializers.AdStartedSerializer
import com.bitmovin.player.core.serializers.AdSurveySerializer
import com.bitmovin.player.core.serializers.AdSystemSerializer
import com.bitmovin.player.core.serializers.AdTagSerializer
import com.bitmovin.player.core.serializers.AdaptationConfigSerializer
import com.bitmovin.player.core.serializers.AdvertiserSerializer
import com.bitmovin.player.core.serializers.AdvertisingConfigSerializer
import com.bitmovin.player.core.serializers.AnalyticsLicenseDataSerializer
import com.bitmovin.player.core.serializers.ApicFrameSerializer
import com.bitmovin.player.core.serializers.AudioPlaybackQualityChangedSerializer
import com.bitmovin.player.core.serializers.AudioQualityAddedSerializer
import com.bitmovin.player.core.serializers.AudioQualitiesChangedSerializer
import com.bitmovin.player.core.serializers.AudioQualityChangedSerializer
import com.bitmovin.player.core.serializers.AudioQualitySerializer
import com.bitmovin.player.core.serializers.AudioQualityRemovedSerializer
import com.bitmovin.player.core.serializers.AudioAddedSerializer
import com.bitmovin.player.core.serializers.AudioChangedSerializer
import com.bitmovin.player.core.serializers.AudioDownloadQualityChangedSerializer
import com.bitmovin.player.core.serializers.AudioRemovedSerializer
import com.bitmovin.player.core.serializers.AudioTrackAddedSerializer
import com.bitmovin.player.core.serializers.AudioTrackChangedSerializer
import com.bitmovin.player.core.serializers.AudioTrackRemovedSerializer
import com.bitmovin.player.core.serializers.AudioTrackSerializer
import com.bitmovin.player.core.serializers.AudioTracksChangedSerializer
import com.bitmovin.player.core.serializers.BinaryFrameSerializer
import com.bitmovin.player.core.serializers.BitmapSerializer
import com.bitmovin.player.core.serializers.BufferConfigSerializer
import com.bitmovin.player.core.serializers.BufferMediaTypeConfigSerializer
import com.bitmovin.player.core.serializers.CafSourceOptionsSerializer
import com.bitmovin.player.core.serializers.CastAvailableSerializer
import com.bitmovin.player.core.serializers.CastPausedSerializer
import com.bitmovin.player.core.serializers.CastPayloadSerializer
import com.bitmovin.player.core.serializers.CastPlaybackFinishedSerializer
import com.bitmovin.player.core.serializers.CastPlayingSerializer
import com.bitmovin.player.core.serializers.CastStartSerializer
import com.bitmovin.player.core.serializers.CastStartedSerializer
import com.bitmovin.player.core.serializers.CastStoppedSerializer
import com.bitmovin.player.core.serializers.CastTimeUpdatedSerializer
import com.bitmovin.player.core.serializers.CastWaitingForDeviceSerializer
import com.bitmovin.player.core.serializers.ChapterFrameSerializer
import com.bitmovin.player.core.serializers.ChapterTocFrameSerializer
import com.bitmovin.player.core.serializers.CommentFrameSerializer
import com.bitmovin.player.core.serializers.CreativeSerializer
import com.bitmovin.player.core.serializers.CueEnterSerializer
import com.bitmovin.player.core.serializers.CueExitSerializer
import com.bitmovin.player.core.serializers.DateRangeMetadataSerializer
import com.bitmovin.player.core.serializers.DefaultAdBreakSerializer
import com.bitmovin.player.core.serializers.DefaultAdConfigSerializer
import com.bitmovin.player.core.serializers.DefaultImaAdBreakConfigSerializer
import com.bitmovin.player.core.serializers.DefaultImaAdConfigSerializer
import com.bitmovin.player.core.serializers.DefaultImaAdDataSerializer
import com.bitmovin.player.core.serializers.DefaultLinearAdSerializer
import com.bitmovin.player.core.serializers.DefaultOverlayAdSerializer
import com.bitmovin.player.core.serializers.DefaultSourceSerializer
import com.bitmovin.player.core.serializers.DeviceNameSerializer
import com.bitmovin.player.core.serializers.DrmDataParsedSerializer
import com.bitmovin.player.core.serializers.DrmDataSerializer
import com.bitmovin.player.core.serializers.DownloadFinishedSerializer
import com.bitmovin.player.core.serializers.DroppedVideoFramesSerializer
import com.bitmovin.player.core.serializers.DurationChangedSerializer
import com.bitmovin.player.core.serializers.DvrWindowExceededSerializer
import com.bitmovin.player.core.serializers.EventMessageSerializer
import com.bitmovin.player.core.serializers.FullscreenDisabledSerializer
import com.bitmovin.player.core.serializers.FullscreenEnabledSerializer
import com.bitmovin.player.core.serializers.FullscreenEnterSerializer
import com.bitmovin.player.core.serializers.FullscreenExitSerializer
import com.bitmovin.player.core.serializers.GeobFrameSerializer
import com.bitmovin.player.core.serializers.ImpressionSerializer
import com.bitmovin.player.core.serializers.InactiveEventSerializer
import com.bitmovin.player.core.serializers.LicenseValidatedSerializer
import com.bitmovin.player.core.serializers.LicensingConfigSerializer
import com.bitmovin.player.core.serializers.LiveConfigSerializer
import com.bitmovin.player.core.serializers.LoadedEventSerializer
import com.bitmovin.player.core.serializers.LowLatencyConfigSerializer
import com.bitmovin.player.core.serializers.LowLatencySynchronizationConfigSerializer
import com.bitmovin.player.core.serializers.MediaTrackRoleSerializer
import com.bitmovin.player.core.serializers.MetadataParsedSerializer
import com.bitmovin.player.core.serializers.MetadataSerializer
import com.bitmovin.player.core.serializers.ModelNameSerializer
import com.bitmovin.player.core.serializers.MutedSerializer
import com.bitmovin.player.core.serializers.OfflineContentSerializer
import com.bitmovin.player.core.serializers.OfflineSourceConfigSerializer
import com.bitmovin.player.core.serializers.PausedSerializer
import com.bitmovin.player.core.serializers.PictureInPictureAvailabilityChangedSerializer
import com.bitmovin.player.core.serializers.PictureInPictureEnterSerializer
import com.bitmovin.player.core.serializers.PictureInPictureExitSerializer
import com.bitmovin.player.core.serializers.PlaybackConfigSerializer
import com.bitmovin.player.core.serializers.PlaybackFinishedSerializer
import com.bitmovin.player.core.serializers.PlaySerializer
import com.bitmovin.player.core.serializers.PlayerConfigSerializer
import com.bitmovin.player.core.serializers.PlayerDestroyEventSerializer
import com.bitmovin.player.core.serializers.PlayerErrorSerializer
import com.bitmovin.player.core.serializers.PlayerEventMetadataSerializer
import com.bitmovin.player.core.serializers.PlayerEventReadySerializer
import com.bitmovin.player.core.serializers.PlayerEventSeekSerializer
import com.bitmovin.player.core.serializers.PlayerEventUnmutedSerializer
import com.bitmovin.player.core.serializers.PlayerTimeShiftedEventSerializer
import com.bitmovin.player.core.serializers.PlayerWarningEventSerializer
import com.bitmovin.player.core.serializers.PlayingSerializer
import com.bitmovin.player.core.serializers.PlaylistTransitionSerializer
import com.bitmovin.player.core.serializers.PrivFrameSerializer
import com.bitmovin.player.core.serializers.RemoteControlConfigSerializer
import com.bitmovin.player.core.serializers.RenderFirstFrameSerializer
import com.bitmovin.player.core.serializers.ScalingModeChangedSerializer
import com.bitmovin.player.core.serializers.ScteMessageSerializer
import com.bitmovin.player.core.serializers.SeekPositionSerializer
import com.bitmovin.player.core.serializers.SeekedSerializer
import com.bitmovin.player.core.serializers.SourceAddedSerializer
import com.bitmovin.player.core.serializers.SourceConfigSerializer
import com.bitmovin.player.core.serializers.SourceErrorSerializer
import com.bitmovin.player.core.serializers.SourceLoadEventSerializer
import com.bitmovin.player.core.serializers.SourceRemovedSerializer
import com.bitmovin.player.core.serializers.SourceWarningEventSerializer
import com.bitmovin.player.core.serializers.StallEndedSerializer
import com.bitmovin.player.core.serializers.StallStartedSerializer
import com.bitmovin.player.core.serializers.StyleConfigSerializer
import com.bitmovin.player.core.serializers.SubtitleAddedSerializer
import com.bitmovin.player.core.serializers.SubtitleChangedSerializer
import com.bitmovin.player.core.serializers.SubtitleRemovedSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackAddedSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackChangedSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackRemovedSerializer
import com.bitmovin.player.core.serializers.SubtitleTrackSerializer
import com.bitmovin.player.core.serializers.SubtitleTracksChangedSerializer
import com.bitmovin.player.core.serializers.SynchronizationConfigEntrySerializer
import com.bitmovin.player.core.serializers.ThumbnailSerializer
import com.bitmovin.player.core.serializers.ThumbnailTrackSerializer
import com.bitmovin.player.core.serializers.TextInformationFrameSerializer
import com.bitmovin.player.core.serializers.TimeChangedSerializer
import com.bitmovin.player.core.serializers.TimeShiftSerializer
import com.bitmovin.player.core.serializers.TweaksConfigSerializer
import com.bitmovin.player.core.serializers.UniversalAdIdSerializer
import com.bitmovin.player.core.serializers.UnloadedEventSerializer
import com.bitmovin.player.core.serializers.UriSerializer
import com.bitmovin.player.core.serializers.UrlLinkFrameSerializer
import com.bitmovin.player.core.serializers.VideoDownloadQualityChangedSerializer
import com.bitmovin.player.core.serializers.VideoPlaybackQualityChangedSerializer
import com.bitmovin.player.core.serializers.VideoQualitiesChangedSerializer
import com.bitmovin.player.core.serializers.VideoQualityAddedSerializer
import com.bitmovin.player.core.serializers.VideoQualityChangedSerializer
import com.bitmovin.player.core.serializers.VideoQualityRemovedSerializer
import com.bitmovin.player.core.serializers.VideoQualitySerializer
import com.bitmovin.player.core.serializers.VideoSizeChangedSerializer
import com.bitmovin.player.core.serializers.ViewingDirectionSerializer
import com.bitmovin.player.core.serializers.VrConfigSerializer
import com.bitmovin.player.core.serializers.VrStereoChangedSerializer
import com.bitmovin.player.core.serializers.VrViewingDirectionChangeSerializer
import com.bitmovin.player.core.serializers.VrViewingDirectionChangedSerializer
import com.bitmovin.player.core.serializers.VrViewingWindowConfigSerializer
import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import kotlin.reflect.KClass

/**
 * Returns the same shared instance on every call. Json instances are immutable, so callers may use
 * this one from any thread without copying it.
 */
internal fun getCafJson(): Json = cachedCafJson

/**
 * Returns the shared source-config instance. A SourceConfig or OfflineSourceConfig written by the
 * player event Json decodes here as well, because both instances pair those classes with the same
 * serializer objects under the same discriminator. Event or ad text does not decode here, since
 * this module has no entry for it.
 */
internal fun getSourceJson(): Json = cachedSourceJson

internal fun getOfflineJson(): Json = cachedOfflineJson

/**
 * Holds only the CafSourceOptions contextual serializer and no polymorphic scopes. A polymorphic
 * value reached through this instance cannot be resolved and fails to encode or decode.
 */
private val cachedCafJson: Json by lazy {
    // Json { } applies the assignments below to a copy of the default configuration. It then
    // checks every polymorphic scope of the module; this module has none, so the check has nothing
    // to reject.
    Json {
        serializersModule = SerializersModule {
            // Reified calls such as decodeFromString<CafSourceOptions>(text) fall back to the
            // module when the class has no serializer of its own. Such calls reach this entry as
            // well as @Contextual fields do.
            contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
        }
        ignoreUnknownKeys = true
        // This must match the discriminator of the other instances for text to move between them.
        classDiscriminator = "jvmType"
        // No @JsonNames exist, and the serializers' descriptors carry no element descriptors, which
        // the alternative-name lookup of an unknown key (such as the discriminator) would read.
        useAlternativeNames = false
        encodeDefaults = true
    }
}

/**
 * Built once on first access. `lazy` defaults to synchronized mode, so concurrent first callers
 * share a single instance. A builder exception is not cached, so the next access retries and
 * throws again.
 */
private val cachedSourceJson: Json by lazy {
    // Built on the first call of getSourceJson and kept from then on. The builder reads no outside
    // state, so a retried build after a failure produces the same registrations.
    Json {
        serializersModule = SerializersModule {
            // Contextual lookup matches the declared class exactly. A @Contextual SourceConfig
            // property is therefore handled by SourceConfigSerializer whatever the runtime class
            // of its value; only a value serialized polymorphically consults the scope below.
            contextual(SourceConfig::class, SourceConfigSerializer)
            // The source Json resolves these config types only where a property is marked
            // @Contextual. Polymorphic SourceConfig values rely on the separate block below.
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            // ThumbnailTrack, VrConfig and VrViewingWindowConfig are paired with the same
            // serializer objects in the source, offline and player instances, so their encoded
            // form is the same through any of the three.
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)

            // A value declared as SourceConfig that is really an OfflineSourceConfig is written
            // with its jvmType. It is restored as OfflineSourceConfig instead of only its base
            // fields.
            polymorphic(SourceConfig::class) {
                // Only OfflineSourceConfig is in this scope. Polymorphic encoding of any other
                // runtime class, SourceConfig itself included, throws a SerializationException,
                // and so does decoding text whose jvmType names anything else.
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }

        ignoreUnknownKeys = true
        classDiscriminator = "jvmType"
        // No @JsonNames exist, and the serializers' descriptors carry no element descriptors, which
        // the alternative-name lookup of an unknown key (such as the discriminator) would read.
        useAlternativeNames = false
        encodeDefaults = true
    }
}

/**
 * Same settings as the source Json, with OfflineContent added and without the SubtitleTrack entry.
 * Each instance knows only its own registrations, so a type added to one list is not visible to
 * the others.
 */
private val cachedOfflineJson: Json by lazy {
    Json {
        serializersModule = SerializersModule {
            // A @Contextual OfflineContent met by the source or player instance has no entry there
            // and throws a SerializationException. Only text decoded through this instance
            // restores it.
            contextual(OfflineContent::class, OfflineContentSerializer)
            // SourceConfig and OfflineSourceConfig use the same serializer objects as in the
            // source instance, so source configs written by either instance decode in the other.
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)

            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }

        ignoreUnknownKeys = true
        classDiscriminator = "jvmType"
        // No @JsonNames exist, and the serializers' descriptors carry no element descriptors, which
        // the alternative-name lookup of an unknown key (such as the discriminator) would read.
        useAlternativeNames = false
        encodeDefaults = true
    }
}

/**
 * This is the only instance that knows events, configs, ads and metadata. `lazy` defers building
 * well over a hundred registrations until first use. If the builder throws, for example on a
 * conflicting registration, nothing is cached and every later access throws again. A bad entry
 * therefore shows up at first use, not when the file loads.
 */
internal val playerEventJsonModule: Json by lazy {
    // When Json { } finishes building, it checks every polymorphic scope. A subclass whose
    // serializer describes a primitive, enum or polymorphic kind cannot carry a jvmType key and is
    // rejected with an IllegalArgumentException at that same first access.
    Json {
        // All registrations go into one module, and lookups go through maps keyed by class or by
        // serial name. The order of the entries therefore changes nothing, except which
        // conflicting entry throws first.
        serializersModule = SerializersModule {
            // Player Events
            contextual(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer)
            // Contextual entries map one concrete class to its serializer. They are consulted for
            // @Contextual use sites and explicit module lookups, never for jvmType dispatch. That
            // dispatch depends only on the registerPolymorphic calls further down, so a class
            // listed here alone cannot be decoded through a base type.
            contextual(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer)
            // contextual takes KClass<T> and KSerializer<T> with an invariant T. Pairing AdError
            // with a serializer for another event class, such as AdStartedSerializer, does not
            // compile.
            contextual(PlayerEvent.AdError::class, AdErrorSerializer)
            contextual(PlayerEvent.AdStarted::class, AdStartedSerializer)
            contextual(PlayerEvent.AdClicked::class, AdClickedSerializer)
            contextual(PlayerEvent.AdFinished::class, AdFinishedSerializer)
            contextual(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer)
            contextual(PlayerEvent.AdManifestLoad::class, AdManifestLoadSerializer)
            contextual(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer)
            contextual(PlayerEvent.AdQuartile::class, AdQuartileEventSerializer)
            contextual(PlayerEvent.AdScheduled::class, AdScheduledSerializer)
            contextual(PlayerEvent.AdSkipped::class, AdSkippedSerializer)
            contextual(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer)
            contextual(PlayerEvent.CastAvailable::class, CastAvailableSerializer)
            contextual(PlayerEvent.CastPaused::class, CastPausedSerializer)
            contextual(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer)
            contextual(PlayerEvent.CastPlaying::class, CastPlayingSerializer)
            contextual(PlayerEvent.CastStarted::class, CastStartedSerializer)
            contextual(PlayerEvent.CastStart::class, CastStartSerializer)
            contextual(PlayerEvent.CastStopped::class, CastStoppedSerializer)
            contextual(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer)
            contextual(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer)
            contextual(PlayerEvent.CueEnter::class, CueEnterSerializer)
            contextual(PlayerEvent.CueExit::class, CueExitSerializer)
            contextual(PlayerEvent.Destroy::class, PlayerDestroyEventSerializer)
            contextual(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesSerializer)
            contextual(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer)
            contextual(PlayerEvent.Error::class, PlayerErrorSerializer)
            contextual(PlayerEvent.Warning::class, PlayerWarningEventSerializer)
            contextual(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer)
            contextual(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer)
            contextual(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer)
            contextual(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer)
            contextual(PlayerEvent.Impression::class, ImpressionSerializer)
            contextual(PlayerEvent.LicenseValidated::class, LicenseValidatedSerializer)
            // PlayerEvent.Metadata is the event class. The imported Metadata, registered with
            // MetadataSerializer further down, is a different class.
            contextual(PlayerEvent.Metadata::class, PlayerEventMetadataSerializer)
            contextual(PlayerEvent.Muted::class, MutedSerializer)
            contextual(
                PlayerEvent.PictureInPictureAvailabilityChanged::class,
                PictureInPictureAvailabilityChangedSerializer,
            )
            contextual(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer)
            contextual(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer)
            contextual(PlayerEvent.PlaybackFinished::class, PlaybackFinishedSerializer)
            contextual(PlayerEvent.Active::class, ActiveSerializer)
            contextual(PlayerEvent.Inactive::class, InactiveEventSerializer)
            contextual(PlayerEvent.SourceAdded::class, SourceAddedSerializer)
            contextual(PlayerEvent.SourceRemoved::class, SourceRemovedSerializer)
            contextual(PlayerEvent.Play::class, PlaySerializer)
            contextual(PlayerEvent.Playing::class, PlayingSerializer)
            contextual(PlayerEvent.Paused::class, PausedSerializer)
            contextual(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer)
            contextual(PlayerEvent.Ready::class, PlayerEventReadySerializer)
            contextual(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer)
            contextual(PlayerEvent.Seek::class, PlayerEventSeekSerializer)
            contextual(PlayerEvent.Seeked::class, SeekedSerializer)
            contextual(PlayerEvent.StallEnded::class, StallEndedSerializer)
            contextual(PlayerEvent.StallStarted::class, StallStartedSerializer)
            contextual(PlayerEvent.TimeChanged::class, TimeChangedSerializer)
            contextual(PlayerEvent.TimeShift::class, TimeShiftSerializer)
            contextual(PlayerEvent.TimeShifted::class, PlayerTimeShiftedEventSerializer)
            contextual(PlayerEvent.Unmuted::class, PlayerEventUnmutedSerializer)
            contextual(PlayerEvent.VideoPlaybackQualityChanged::class, VideoPlaybackQualityChangedSerializer)
            contextual(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer)
            contextual(PlayerEvent.VrStereoChanged::class, VrStereoChangedSerializer)
            contextual(PlayerEvent.VrViewingDirectionChanged::class, VrViewingDirectionChangedSerializer)
            contextual(PlayerEvent.VrViewingDirectionChange::class, VrViewingDirectionChangeSerializer)
            contextual(PlayerEvent.ScalingModeChanged::class, ScalingModeChangedSerializer)

            // Source Events
            contextual(SourceEvent.AudioAdded::class, AudioAddedSerializer)
            contextual(SourceEvent.AudioTrackAdded::class, AudioTrackAddedSerializer)
            contextual(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer)
            contextual(SourceEvent.AudioChanged::class, AudioChangedSerializer)
            contextual(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer)
            contextual(SourceEvent.AudioDownloadQualityChanged::class, AudioDownloadQualityChangedSerializer)
            contextual(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer)
            contextual(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer)
            contextual(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer)
            contextual(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedSerializer)
            contextual(SourceEvent.AudioRemoved::class, AudioRemovedSerializer)
            contextual(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedSerializer)
            contextual(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer)
            contextual(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer)
            contextual(SourceEvent.DurationChanged::class, DurationChangedSerializer)
            // SourceEvent.Error and SourceEvent.Warning are different classes from the PlayerEvent
            // ones with the same simple names. Each contextual entry serves only properties
            // declared with its own class.
            contextual(SourceEvent.Error::class, SourceErrorSerializer)
            contextual(SourceEvent.Warning::class, SourceWarningEventSerializer)
            contextual(SourceEvent.Load::class, SourceLoadEventSerializer)
            contextual(SourceEvent.Loaded::class, LoadedEventSerializer)
            contextual(SourceEvent.Unloaded::class, UnloadedEventSerializer)
            contextual(SourceEvent.MetadataParsed::class, MetadataParsedSerializer)
            contextual(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer)
            contextual(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer)
            contextual(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer)
            contextual(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer)
            contextual(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer)
            contextual(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer)
            contextual(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer)
            contextual(SourceEvent.VideoDownloadQualityChanged::class, VideoDownloadQualityChangedSerializer)
            contextual(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer)
            contextual(SourceEvent.VideoQualityAdded::class, VideoQualityAddedSerializer)
            contextual(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer)
            contextual(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedSerializer)

            // These make a @Contextual Event, PlayerEvent or SourceEvent resolve to polymorphic
            // dispatch by jvmType. That dispatch sees only the subclasses registered under the
            // matching base further down. A new event therefore needs both its contextual entry
            // above and a registerPolymorphic call naming Event and its family base.
            contextual(Event::class, PolymorphicSerializer(Event::class))
            // These entries serve only properties declared as exactly Event, PlayerEvent or
            // SourceEvent. A property declared as PlayerEvent.Muted still uses MutedSerializer
            // directly and gets no jvmType key.
            contextual(PlayerEvent::class, PolymorphicSerializer(PlayerEvent::class))
            // Decoding through these needs a jvmType key in the object. The key may sit anywhere
            // among the fields, and encoding writes it first. Text without it throws, because no
            // default deserializer is registered for Event, PlayerEvent or SourceEvent.
            contextual(SourceEvent::class, PolymorphicSerializer(SourceEvent::class))

            // Contextual serializers
            contextual(UrlSource::class, DefaultSourceSerializer)
            // UrlSource uses DefaultSourceSerializer both here and as a polymorphic Source further
            // down. Keep both pointing at the same serializer so a source encodes identically
            // whichever way it is reached.
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)
            contextual(MediaTrackRole::class, MediaTrackRoleSerializer)
            // VideoQuality and AudioQuality entries serve properties declared with the concrete
            // class. A Quality value serialized polymorphically goes through the Quality scope
            // further down instead.
            contextual(VideoQuality::class, VideoQualitySerializer)
            contextual(AudioTrack::class, AudioTrackSerializer)
            contextual(Thumbnail::class, ThumbnailSerializer)
            contextual(ViewingDirection::class, ViewingDirectionSerializer)
            // None of the configs from PlayerConfig through BufferConfig is in a polymorphic
            // scope. Each is reachable only where its own class is named.
            contextual(PlayerConfig::class, PlayerConfigSerializer)
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(AudioQuality::class, AudioQualitySerializer)
            // Uri and Bitmap below are Android platform classes with no generated serializer.
            // Fields of these types are handled only where marked @Contextual, through these
            // entries.
            contextual(Uri::class, UriSerializer)
            contextual(StyleConfig::class, StyleConfigSerializer)
            contextual(PlaybackConfig::class, PlaybackConfigSerializer)
            contextual(LicensingConfig::class, LicensingConfigSerializer)
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(RemoteControlConfig::class, RemoteControlConfigSerializer)
            contextual(AdaptationConfig::class, AdaptationConfigSerializer)
            contextual(LiveConfig::class, LiveConfigSerializer)
            contextual(TweaksConfig::class, TweaksConfigSerializer)
            contextual(BufferConfig::class, BufferConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(AdItem::class, AdItemSerializer)
            contextual(LowLatencyConfig::class, LowLatencyConfigSerializer)
            contextual(SynchronizationConfigEntry::class, SynchronizationConfigEntrySerializer)
            contextual(DeviceDescription.ModelName::class, ModelNameSerializer)
            contextual(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            contextual(BufferMediaTypeConfig::class, BufferMediaTypeConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            contextual(AdSource::class, AdSourceSerializer)
            contextual(LowLatencySynchronizationConfig::class, LowLatencySynchronizationConfigSerializer)
            contextual(Bitmap::class, BitmapSerializer)
            contextual(SeekPosition::class, SeekPositionSerializer)

            // Advertising
            contextual(DefaultAdBreak::class, DefaultAdBreakSerializer)
            // DefaultImaAdConfig extends DefaultImaAdBreakConfig, yet lookup by exact class keeps
            // them apart. A property declared as DefaultImaAdBreakConfig uses
            // DefaultImaAdBreakConfigSerializer even when it holds a DefaultImaAdConfig.
            contextual(DefaultImaAdConfig::class, DefaultImaAdConfigSerializer)
            // AdTag and AdSource have contextual entries only and no polymorphic scope, so they
            // are reachable only through their own classes.
            contextual(AdTag::class, AdTagSerializer)
            contextual(DefaultAdConfig::class, DefaultAdConfigSerializer)
            contextual(DefaultImaAdBreakConfig::class, DefaultImaAdBreakConfigSerializer)
            contextual(DefaultImaAdData::class, DefaultImaAdDataSerializer)
            contextual(DefaultLinearAd::class, DefaultLinearAdSerializer)
            contextual(DefaultOverlayAd::class, DefaultOverlayAdSerializer)

            contextual(AdSystem::class, AdSystemSerializer)
            contextual(Advertiser::class, AdvertiserSerializer)
            // AdvertisingConfig is also paired with this serializer under the contextual
            // serializers above. The builder accepts a repeat with an equal serializer, so both
            // lines must keep naming the same one, or the build throws at first access.
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(Creative::class, CreativeSerializer)
            contextual(UniversalAdId::class, UniversalAdIdSerializer)
            contextual(AdSurvey::class, AdSurveySerializer)

            // Analytics
            contextual(AnalyticsLicenseData::class, AnalyticsLicenseDataSerializer)

            // Drm
            contextual(DrmData::class, DrmDataSerializer)

            // Metadata
            contextual(ApicFrame::class, ApicFrameSerializer)
            contextual(BinaryFrame::class, BinaryFrameSerializer)
            contextual(ChapterFrame::class, ChapterFrameSerializer)
            contextual(ChapterTocFrame::class, ChapterTocFrameSerializer)
            contextual(CommentFrame::class, CommentFrameSerializer)
            contextual(DateRangeMetadata::class, DateRangeMetadataSerializer)
            contextual(EventMessage::class, EventMessageSerializer)
            contextual(GeobFrame::class, GeobFrameSerializer)
            contextual(PrivFrame::class, PrivFrameSerializer)
            contextual(ScteMessage::class, ScteMessageSerializer)
            contextual(Metadata::class, MetadataSerializer)
            contextual(CastPayload::class, CastPayloadSerializer)

            // These three entry types are registered only under Metadata.Entry. The ID3 frames
            // below go under Metadata.Entry and Id3Frame. A new entry type must be added to one of
            // the two lists, or it fails when serialized as Metadata.Entry.
            polymorphic(Metadata.Entry::class) {
                subclass(DateRangeMetadata::class, DateRangeMetadataSerializer)
                subclass(EventMessage::class, EventMessageSerializer)
                // For example, an EventMessage declared as Metadata.Entry is written with
                // EventMessageSerializer's serial name as jvmType. The same text decoded as
                // Id3Frame throws, because that scope holds only the nine ID3 frames.
                subclass(ScteMessage::class, ScteMessageSerializer)
            }

            // Metadata - Id3Frame
            registerPolymorphic(ApicFrame::class, ApicFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            // ID3 frames keep their concrete type through jvmType whether declared as
            // Metadata.Entry or as Id3Frame. Their serial names must be unique across both scopes,
            // because the three entry types above share the Metadata.Entry scope.
            registerPolymorphic(BinaryFrame::class, BinaryFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(ChapterFrame::class, ChapterFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(
                ChapterTocFrame::class,
                ChapterTocFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            registerPolymorphic(CommentFrame::class, CommentFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(GeobFrame::class, GeobFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(PrivFrame::class, PrivFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(
                TextInformationFrame::class,
                TextInformationFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            // After this call, Metadata.Entry holds twelve subclasses: the three entry types above
            // and nine ID3 frames. Id3Frame holds only the nine.
            registerPolymorphic(UrlLinkFrame::class, UrlLinkFrameSerializer, Metadata.Entry::class, Id3Frame::class)

            // Base class
            polymorphic(DeviceDescription::class) {
                // ModelName and DeviceName are told apart by jvmType when declared as
                // DeviceDescription. Their contextual entries above serve only concrete-type use
                // sites.
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }

            // Overlay and linear ads share the Ad scope and are told apart only by jvmType, so
            // their serial names must differ. Each is also reachable through its own narrower
            // base.
            registerPolymorphic(DefaultOverlayAd::class, DefaultOverlayAdSerializer, Ad::class, OverlayAd::class)

            // A DefaultLinearAd declared as Ad or LinearAd is written with
            // DefaultLinearAdSerializer's serial name. Text carrying DefaultOverlayAd's name
            // decodes through Ad but throws through LinearAd, whose scope holds only
            // DefaultLinearAd.
            registerPolymorphic(DefaultLinearAd::class, DefaultLinearAdSerializer, Ad::class, LinearAd::class)

            // DefaultAdBreak shares the AdBreak scope with DefaultImaAdConfig from the next call.
            // Text declared as AdBreak decodes to either class by jvmType, so the two serial names
            // must differ.
            registerPolymorphic(DefaultAdBreak::class, DefaultAdBreakSerializer, AdBreak::class)

            // Listing DefaultImaAdBreakConfig as a base compiles only because DefaultImaAdConfig
            // extends it. A value declared as DefaultImaAdBreakConfig can therefore decode to
            // either class, depending on jvmType. This is also the only config registered under
            // AdBreak and ImaAdBreak.
            registerPolymorphic(
                DefaultImaAdConfig::class,
                DefaultImaAdConfigSerializer,
                AdConfig::class,
                AdBreak::class,
                AdTagConfig::class,
                AdBreakConfig::class,
                ImaAdTagConfig::class,
                ImaAdBreakConfig::class,
                ImaAdBreak::class,
                DefaultImaAdBreakConfig::class,
            )

            // DefaultAdConfig is registered only under AdConfig. A value declared as any tag or
            // break config type cannot be decoded into it.
            registerPolymorphic(DefaultAdConfig::class, DefaultAdConfigSerializer, AdConfig::class)

            // Registering DefaultImaAdBreakConfig as a subclass of itself puts it in the same
            // scope as DefaultImaAdConfig above.
            // PolymorphicSerializer(DefaultImaAdBreakConfig::class) can then tell the two apart by
            // jvmType instead of losing the subclass on a round trip.
            registerPolymorphic(
                DefaultImaAdBreakConfig::class,
                DefaultImaAdBreakConfigSerializer,
                AdConfig::class,
                AdTagConfig::class,
                AdBreakConfig::class,
                ImaAdTagConfig::class,
                ImaAdBreakConfig::class,
                DefaultImaAdBreakConfig::class,
            )

            // DefaultImaAdData is the only subclass under AdData, and the next block also makes it
            // the only one under VastAdData. Either declared type therefore decodes to
            // DefaultImaAdData.
            polymorphic(AdData::class) {
                // An ad data value declared as AdData encodes only when its runtime class is
                // DefaultImaAdData. Any other class throws a SerializationException.
                subclass(DefaultImaAdData::class, DefaultImaAdDataSerializer)
            }

            polymorphic(VastAdData::class) {
                subclass(DefaultImaAdData::class, DefaultImaAdDataSerializer)
            }

            // UrlSource is the only class registered under InternalSource and Source. Any other
            // Source implementation fails to encode or decode through this module.
            registerPolymorphic(UrlSource::class, DefaultSourceSerializer, InternalSource::class, Source::class)

            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }

            // AudioQuality and VideoQuality share the Quality scope, so a value declared as
            // Quality is restored to the right one only by its jvmType.
            polymorphic(Quality::class) {
                subclass(AudioQuality::class, AudioQualitySerializer)
                // A VideoQuality held in a Quality-typed value is written with
                // VideoQualitySerializer's serial name and read back as VideoQuality. A Quality of
                // any third class throws on encode.
                subclass(VideoQuality::class, VideoQualitySerializer)
            }

            // Base class
            polymorphic(DeviceDescription::class) {
                // These repeat the two registrations of the earlier DeviceDescription block with
                // the same serializer objects, which the builder accepts. If one block changes its
                // serializer and the other does not, the build throws at first access.
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }

            // Player Events
            registerPolymorphic(
                PlayerEvent.AdBreakStarted::class,
                AdBreakStartedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // Like every player event here, this one is registered under both Event and
            // PlayerEvent. It then round-trips whether the declared type is the common base or the
            // family base; dropping either base breaks decoding through that type.
            registerPolymorphic(
                PlayerEvent.AdBreakFinished::class,
                AdBreakFinishedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.AdError::class, AdErrorSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdStarted::class, AdStartedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdClicked::class, AdClickedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdFinished::class, AdFinishedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.AdLinearityChanged::class,
                AdLinearityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.AdManifestLoad::class,
                AdManifestLoadSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.AdManifestLoaded::class,
                AdManifestLoadedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.AdQuartile::class,
                AdQuartileEventSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.AdScheduled::class,
                AdScheduledSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.AdSkipped::class, AdSkippedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.AudioPlaybackQualityChanged::class,
                AudioPlaybackQualityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.CastAvailable::class,
                CastAvailableSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.CastPaused::class, CastPausedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.CastPlaybackFinished::class,
                CastPlaybackFinishedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.CastPlaying::class,
                CastPlayingSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.CastStarted::class,
                CastStartedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.CastStart::class, CastStartSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.CastStopped::class,
                CastStoppedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.CastTimeUpdated::class,
                CastTimeUpdatedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.CastWaitingForDevice::class,
                CastWaitingForDeviceSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.CueEnter::class, CueEnterSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CueExit::class, CueExitSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.Destroy::class,
                PlayerDestroyEventSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.DroppedVideoFrames::class,
                DroppedVideoFramesSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.DvrWindowExceeded::class,
                DvrWindowExceededSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // PlayerEvent.Error and SourceEvent.Error share the Event scope with ninety-six other
            // events. PlayerErrorSerializer and SourceErrorSerializer must therefore report
            // different serial names, or the build throws.
            registerPolymorphic(PlayerEvent.Error::class, PlayerErrorSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.Warning::class,
                PlayerWarningEventSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.FullscreenEnabled::class,
                FullscreenEnabledSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.FullscreenDisabled::class,
                FullscreenDisabledSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // FullscreenEnter and FullscreenExit are deprecated types. The suppression only
            // silences the warning for naming them; the registration stays in effect, so these
            // events remain serializable polymorphically.
            @Suppress("DEPRECATION")
            registerPolymorphic(
                PlayerEvent.FullscreenEnter::class,
                FullscreenEnterSerializer,
                Event::class,
                PlayerEvent::class,
            )
            @Suppress("DEPRECATION")
            registerPolymorphic(
                PlayerEvent.FullscreenExit::class,
                FullscreenExitSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.Impression::class,
                ImpressionSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.LicenseValidated::class,
                LicenseValidatedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // Registered under Event and PlayerEvent only. It is not in the Metadata.Entry scope,
            // so text declared as a metadata entry cannot decode to this event.
            registerPolymorphic(
                PlayerEvent.Metadata::class,
                PlayerEventMetadataSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.Muted::class, MutedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.PictureInPictureAvailabilityChanged::class,
                PictureInPictureAvailabilityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.PictureInPictureEnter::class,
                PictureInPictureEnterSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.PictureInPictureExit::class,
                PictureInPictureExitSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.PlaybackFinished::class,
                PlaybackFinishedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.Active::class, ActiveSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.Inactive::class,
                InactiveEventSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.SourceAdded::class,
                SourceAddedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.SourceRemoved::class,
                SourceRemovedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.Play::class, PlaySerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Playing::class, PlayingSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Paused::class, PausedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.PlaylistTransition::class,
                PlaylistTransitionSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.Ready::class,
                PlayerEventReadySerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.RenderFirstFrame::class,
                RenderFirstFrameSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.Seek::class, PlayerEventSeekSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Seeked::class, SeekedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.StallEnded::class, StallEndedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.StallStarted::class,
                StallStartedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.TimeChanged::class,
                TimeChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(PlayerEvent.TimeShift::class, TimeShiftSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(
                PlayerEvent.TimeShifted::class,
                PlayerTimeShiftedEventSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.Unmuted::class,
                PlayerEventUnmutedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.VideoPlaybackQualityChanged::class,
                VideoPlaybackQualityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.VideoSizeChanged::class,
                VideoSizeChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.VrStereoChanged::class,
                VrStereoChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.VrViewingDirectionChanged::class,
                VrViewingDirectionChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // VrViewingDirectionChange and VrViewingDirectionChanged are separate classes with
            // separate serializers. Both sit in the Event and PlayerEvent scopes, so their serial
            // names must differ.
            registerPolymorphic(
                PlayerEvent.VrViewingDirectionChange::class,
                VrViewingDirectionChangeSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                PlayerEvent.ScalingModeChanged::class,
                ScalingModeChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )

            // Source Events
            registerPolymorphic(SourceEvent.AudioAdded::class, AudioAddedSerializer, Event::class, SourceEvent::class)
            // Source events go under Event and SourceEvent only. None is registered under
            // PlayerEvent, so a source event cannot be decoded from a value declared as
            // PlayerEvent.
            registerPolymorphic(
                SourceEvent.AudioTrackAdded::class,
                AudioTrackAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioTrackChanged::class,
                AudioTrackChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioChanged::class,
                AudioChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioTracksChanged::class,
                AudioTracksChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioDownloadQualityChanged::class,
                AudioDownloadQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioQualityChanged::class,
                AudioQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioQualityAdded::class,
                AudioQualityAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioQualityRemoved::class,
                AudioQualityRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioQualitiesChanged::class,
                AudioQualitiesChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioRemoved::class,
                AudioRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.AudioTrackRemoved::class,
                AudioTrackRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.DownloadFinished::class,
                DownloadFinishedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.DrmDataParsed::class,
                DrmDataParsedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.DurationChanged::class,
                DurationChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(SourceEvent.Error::class, SourceErrorSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(
                SourceEvent.Warning::class,
                SourceWarningEventSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(SourceEvent.Load::class, SourceLoadEventSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.Loaded::class, LoadedEventSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(
                SourceEvent.Unloaded::class,
                UnloadedEventSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.MetadataParsed::class,
                MetadataParsedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.SubtitleTrackAdded::class,
                SubtitleTrackAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.SubtitleAdded::class,
                SubtitleAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.SubtitleTrackChanged::class,
                SubtitleTrackChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.SubtitleChanged::class,
                SubtitleChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.SubtitleTrackRemoved::class,
                SubtitleTrackRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.SubtitleRemoved::class,
                SubtitleRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.SubtitleTracksChanged::class,
                SubtitleTracksChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.VideoDownloadQualityChanged::class,
                VideoDownloadQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.VideoQualityChanged::class,
                VideoQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.VideoQualityAdded::class,
                VideoQualityAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                SourceEvent.VideoQualityRemoved::class,
                VideoQualityRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            // After this call, the Event scope holds 98 subclasses: 65 player events and 33 source
            // events. PlayerEvent holds the 65 and SourceEvent the 33, and all 98 serial names
            // share one scope.
            registerPolymorphic(
                SourceEvent.VideoQualitiesChanged::class,
                VideoQualitiesChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
        }

        // Unknown fields are skipped instead of raising, so input carrying properties these
        // serializers do not read still decodes.
        ignoreUnknownKeys = true
        // "jvmType" is the key under which a polymorphic value's subclass serial name is written,
        // e.g. {"jvmType":"<serial name>", ...fields}. All four Json instances use the same key,
        // so text written by one can be read by another, but only for types both have registered.
        // A class serialized polymorphically must not declare its own property with this name, or
        // encoding it fails.
        classDiscriminator = "jvmType"
        // No @JsonNames exist, and the serializers' descriptors carry no element descriptors, which
        // the alternative-name lookup of an unknown key (such as the discriminator) would read.
        useAlternativeNames = false
        // Properties equal to their default are still written. The reader therefore gets the value
        // that was in effect when writing, even if its own defaults differ.
        encodeDefaults = true
    }
}

/**
 * Registers a subclass serializer with the specified superclasses.
 *
 * @param subclass the subclass type
 * @param serializer the [KSerializer] for [T]
 * @param superclasses the superclasses
 */
private fun <T : Any> SerializersModuleBuilder.registerPolymorphic(
    subclass: KClass<T>,
    serializer: KSerializer<T>,
    vararg superclasses: KClass<in T>,
) {
    // Each base gets its own polymorphic scope, so the subclass can be found only through the
    // bases listed in the call. A value declared as any other supertype fails to encode or decode
    // with a "not registered for polymorphic serialization" error. The `KClass<in T>` bound makes
    // the compiler reject a base that T does not extend. With no bases passed, the loop does
    // nothing and the subclass stays unreachable polymorphically. Registering the same subclass
    // under the same base again is accepted only with an equal serializer. A different serializer
    // throws while the module is built, and so does a second subclass with the same serial name
    // under one base.
    superclasses.forEach { superclass ->
        polymorphic(superclass) {
            // For example, the AdError call runs this twice, once under Event and once under
            // PlayerEvent. AdErrorSerializer's serial name then resolves in both scopes, and in no
            // other.
            subclass(subclass, serializer)
        }
    }
}
