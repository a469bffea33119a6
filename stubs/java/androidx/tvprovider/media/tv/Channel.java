// Stand-in for Channel of androidx.tvprovider (androidx.tvprovider:tvprovider), whose artifact is
// not served by any registry reachable here. Only the members the app calls are present. A
// channel is a set of android.media.tv.TvContract.Channels column values held in ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.provider.BaseColumns;

public final class Channel {
    private static final long INVALID_ID = -1L;

    /** The columns fromCursor expects a query to return. */
    public static final String[] PROJECTION = {
            BaseColumns._ID,
            TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_INPUT_ID,
    };

    private final ContentValues values;

    private Channel(ContentValues values) {
        this.values = values;
    }

    /** The row id, or -1 when the channel does not come from the provider. */
    public long getId() {
        Long id = values.getAsLong(BaseColumns._ID);
        return id == null ? INVALID_ID : id;
    }

    public String getDisplayName() {
        return values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
    }

    /** The values to insert or update; only the fields that were set. */
    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    /** Reads every column of the cursor's current row. */
    public static Channel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    values.putNull(column);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(column, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(column, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(column, cursor.getBlob(i));
                    break;
                default:
                    values.put(column, cursor.getString(i));
                    break;
            }
        }
        return new Channel(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder() {
        }

        public Builder setDisplayName(String displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        /** One of the TvContract.Channels TYPE_* values, e.g. "TYPE_PREVIEW". */
        public Builder setType(String type) {
            values.put(TvContract.Channels.COLUMN_TYPE, type);
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(values));
        }
    }
}
