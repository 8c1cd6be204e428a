/*
 * A mutable holder of a source's settings, in which url and type are fixed at construction and
 * every other field has a plain getter and setter. The subtitle list, the codec priority lists,
 * LabelingConfig, SourceOptions and VrConfig start non-null. The title, description, poster, DRM
 * config, thumbnail track and metadata start null. The copy constructor makes new ArrayLists for
 * the list fields but shares every other reference, so changes to a shared object such as the DRM
 * config or the metadata map show in both configs.
 */
package com.bitmovin.player.api.source;

import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.media.LabelingConfig;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack;
import com.bitmovin.player.api.vr.VrConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the player loads: the stream at {@link #getUrl()} of {@link #getType()}, with its title,
 * DRM, side-loaded subtitles and thumbnails.
 */
public class SourceConfig {
    private final String url;
    private final SourceType type;
    private String title;
    private String description;
    private String posterSource;
    private boolean posterPersistent;
    private DrmConfig drmConfig;
    private ThumbnailTrack thumbnailTrack;
    /**
     * There is no setter for this field, so side-loaded subtitles are added by changing the list
     * that getSubtitleTracks returns.
     */
    private List<SubtitleTrack> subtitleTracks = new ArrayList<>();
    private Map<String, String> metadata;
    private LabelingConfig labelingConfig = new LabelingConfig();
    private SourceOptions options = new SourceOptions();
    private VrConfig vrConfig = new VrConfig();
    private List<String> videoCodecPriority = new ArrayList<>();
    private List<String> audioCodecPriority = new ArrayList<>();

    /**
     * Both values are stored as given, with no null check.
     */
    public SourceConfig(String url, SourceType type) {
        this.url = url;
        this.type = type;
    }

    /** A copy of {@code other}. */
    public SourceConfig(SourceConfig other) {
        // This delegates to the two-argument constructor so that url and type stay final. The
        // field initialisers run first, and the assignments below then overwrite them.
        this(other.url, other.type);
        title = other.title;
        description = other.description;
        posterSource = other.posterSource;
        posterPersistent = other.posterPersistent;
        drmConfig = other.drmConfig;
        thumbnailTrack = other.thumbnailTrack;
        // This is copied without a null check. That holds up because the field starts as an empty
        // list and has no setter, so it is never null.
        subtitleTracks = new ArrayList<>(other.subtitleTracks);
        // The map is shared rather than copied, so putting an entry into it affects both configs.
        metadata = other.metadata;
        labelingConfig = other.labelingConfig;
        options = other.options;
        vrConfig = other.vrConfig;
        // The setters accept null, so a null list is kept as null. A non-null list is copied,
        // which means adding a codec to the copy leaves the original untouched.
        videoCodecPriority = other.videoCodecPriority == null ? null : new ArrayList<>(other.videoCodecPriority);
        audioCodecPriority = other.audioCodecPriority == null ? null : new ArrayList<>(other.audioCodecPriority);
    }

    public String getUrl() {
        return url;
    }

    public SourceType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPosterSource() {
        return posterSource;
    }

    public void setPosterSource(String posterSource) {
        this.posterSource = posterSource;
    }

    public boolean isPosterPersistent() {
        return posterPersistent;
    }

    public void setPosterPersistent(boolean posterPersistent) {
        this.posterPersistent = posterPersistent;
    }

    public DrmConfig getDrmConfig() {
        return drmConfig;
    }

    public void setDrmConfig(DrmConfig drmConfig) {
        this.drmConfig = drmConfig;
    }

    public ThumbnailTrack getThumbnailTrack() {
        return thumbnailTrack;
    }

    public void setThumbnailTrack(ThumbnailTrack thumbnailTrack) {
        this.thumbnailTrack = thumbnailTrack;
    }

    /**
     * This returns the live list rather than a copy, so changes to it change this config.
     */
    public List<SubtitleTrack> getSubtitleTracks() {
        return subtitleTracks;
    }

    public LabelingConfig getLabelingConfig() {
        return labelingConfig;
    }

    public void setLabelingConfig(LabelingConfig labelingConfig) {
        this.labelingConfig = labelingConfig;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public SourceOptions getOptions() {
        return options;
    }

    public void setOptions(SourceOptions options) {
        this.options = options;
    }

    public VrConfig getVrConfig() {
        return vrConfig;
    }

    public void setVrConfig(VrConfig vrConfig) {
        this.vrConfig = vrConfig;
    }

    /**
     * This is an empty list by default, but it is null if setVideoCodecPriority was given null.
     */
    public List<String> getVideoCodecPriority() {
        return videoCodecPriority;
    }

    public void setVideoCodecPriority(List<String> videoCodecPriority) {
        this.videoCodecPriority = videoCodecPriority;
    }

    public List<String> getAudioCodecPriority() {
        return audioCodecPriority;
    }

    public void setAudioCodecPriority(List<String> audioCodecPriority) {
        this.audioCodecPriority = audioCodecPriority;
    }
}
