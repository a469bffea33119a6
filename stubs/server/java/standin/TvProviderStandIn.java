package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for an Android TV device's TV provider (authority {@code android.media.tv}), which a test machine lacks.
 * It keeps the rows apps write to its tables ({@code channel}, {@code preview_program}) in memory: insert gives a row
 * its id, a row is read, changed or deleted by its id, and a table is read whole. Selections and sort orders are
 * not supported; the app makes none.
 */
public final class TvProviderStandIn extends ContentProvider {

    private final Map<String, Map<Long, ContentValues>> tables = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private Map<Long, ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new LinkedHashMap<>());
    }

    private static Long id(Uri uri) {
        return uri.getPathSegments().size() > 1 ? ContentUris.parseId(uri) : null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, id);
        table(uri).put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Long id = id(uri);
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : table(uri).values()) {
            if (id == null || id.equals(row.getAsLong(BaseColumns._ID))) rows.add(row);
        }
        String[] columns = projection;
        if (columns == null) {
            Set<String> names = new LinkedHashSet<>();
            for (ContentValues row : rows) names.addAll(row.keySet());
            names.add(BaseColumns._ID);
            columns = names.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = table(uri).get(id(uri));
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return table(uri).remove(id(uri)) == null ? 0 : 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
