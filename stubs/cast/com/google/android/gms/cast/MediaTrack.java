// Stand-in for Google Cast: a text or audio track of cast media.
package com.google.android.gms.cast;

public class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int SUBTYPE_SUBTITLES = 1;
    private final long id;
    private final int type;
    private int subtype;
    private String contentId, contentType, language, name;
    private java.util.List<String> roles;

    private MediaTrack(long id, int type) { this.id = id; this.type = type; }

    public long getId() { return id; }
    public int getType() { return type; }
    public int getSubtype() { return subtype; }
    public String getContentId() { return contentId; }
    public String getContentType() { return contentType; }
    public String getLanguage() { return language; }
    public String getName() { return name; }
    public java.util.List<String> getRoles() { return roles; }

    public static class Builder {
        private final MediaTrack track;

        /**
         * Any track type is accepted here; the library's builder throws IllegalArgumentException
         * for an invalid type.
         */
        public Builder(long id, int type) { track = new MediaTrack(id, type); }

        /**
         * Nothing is checked here; the library's builder rejects an invalid subtype, or a subtype
         * given to a track that is not text.
         */
        public Builder setSubtype(int subtype) { track.subtype = subtype; return this; }
        public Builder setContentId(String contentId) { track.contentId = contentId; return this; }
        public Builder setContentType(String contentType) { track.contentType = contentType; return this; }
        public Builder setLanguage(String language) { track.language = language; return this; }
        public Builder setName(String name) { track.name = name; return this; }
        public Builder setRoles(java.util.List<String> roles) { track.roles = roles; return this; }
        public MediaTrack build() { return track; }
    }
}
