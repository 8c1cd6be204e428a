// Stand-in for androidx.tvprovider.media.tv.WatchNextProgram (androidx.tvprovider, not served by Maven Central).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;
import android.net.Uri;

/** A row of the TV provider's watch-next list. */
public final class WatchNextProgram {
    private final ContentValues values;

    private WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    public long getId() {
        Long id = values.getAsLong(TvContract.WatchNextPrograms._ID);
        return id == null ? -1L : id;
    }

    /**
     * As in PreviewProgram, every column is copied as a string or a blob, and getId parses the id
     * back. The library reads only the known watch-next columns, each with its own type.
     */
    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new WatchNextProgram(values);
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setWatchNextType(int watchNextType) {
            values.put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
            return this;
        }

        public Builder setType(int type) {
            values.put(TvContract.WatchNextPrograms.COLUMN_TYPE, type);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long timeMillis) {
            values.put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, timeMillis);
            return this;
        }

        public Builder setLastPlaybackPositionMillis(int positionMillis) {
            values.put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, positionMillis);
            return this;
        }

        public Builder setDurationMillis(int durationMillis) {
            values.put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, durationMillis);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(TvContract.WatchNextPrograms.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setLongDescription(String description) {
            values.put(TvContract.WatchNextPrograms.COLUMN_LONG_DESCRIPTION, description);
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            values.put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setIntent(Intent intent) {
            values.put(TvContract.WatchNextPrograms.COLUMN_INTENT_URI, intent.toUri(Intent.URI_INTENT_SCHEME));
            return this;
        }

        public Builder setInternalProviderId(String id) {
            values.put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(values));
        }
    }
}
