// Stand-in for androidx.tvprovider.media.tv.WatchNextProgram (androidx.tvprovider, not served by Maven Central).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;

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

    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new WatchNextProgram(values);
    }
}
