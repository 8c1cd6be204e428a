// Stand-in for Mux's QoS analytics SDK: the video values a view is reported with.
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {
    private String videoContentType, videoId, videoTitle;
    private Long videoDuration;

    public String getVideoContentType() { return videoContentType; }
    public void setVideoContentType(String value) { videoContentType = value; }
    public Long getVideoDuration() { return videoDuration; }
    public void setVideoDuration(Long value) { videoDuration = value; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String value) { videoId = value; }
    public String getVideoTitle() { return videoTitle; }
    public void setVideoTitle(String value) { videoTitle = value; }
}
