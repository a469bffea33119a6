/*
 * Converts app values to and from storable forms, in matching pairs. An AspectRatio becomes an
 * int, and an int list, a VideoItem and a PlaylistCategory become JSON strings through Gson. Each
 * method makes its own Gson, so the methods share no state.
 */
package app.serialization;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorranix.ngtv.data.models.categories.PlaylistCategory;
import com.lorranix.ngtv.exoplayer.video.AspectRatio;
import com.lorranix.ngtv.renvoria.data.model.VideoItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonConverters {
    /**
     * Maps an int back to an AspectRatio through AspectRatio.fromValue.
     */
    public static AspectRatio toAspectRatio(int value) {
        return AspectRatio.fromValue(value);
    }

    /**
     * Returns the enum's declaration position, so reordering the AspectRatio constants changes the
     * number produced for a given value; a null argument throws NullPointerException.
     */
    public static int aspectRatioOrdinal(AspectRatio obj) {
        return obj.ordinal();
    }

    public static String toJsonIntList(ArrayList<Integer> obj) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<Integer> type argument that erasure
        // would otherwise drop, so Gson knows the element type.
        Type logTypeTok = new TypeToken<ArrayList<Integer>>() { }.getType();
        return gson.toJson(obj, logTypeTok);
    }

    public static String toJsonVideoItem(VideoItem obj) {
        Gson gson = new Gson();
        Type logTypeTok = new TypeToken<VideoItem>() { }.getType();
        return gson.toJson(obj, logTypeTok);
    }

    public static PlaylistCategory fromJsonPlaylistCategory(String str) {
        Gson gson = new Gson();
        Type logTypeTok = new TypeToken<PlaylistCategory>() { }.getType();
        // A null string returns null without calling Gson; any other string is parsed as a
        // PlaylistCategory.
        return str != null ? gson.fromJson(str, logTypeTok) : null;
    }

    public static String toJsonPlaylistCategory(PlaylistCategory obj) {
        Gson gson = new Gson();
        // Null becomes null rather than being handed to Gson; other values are written using their
        // runtime class.
        return obj != null ? gson.toJson(obj) : null;
    }

    public static ArrayList<Integer> fromJsonIntList(String str) {
        Gson gson = new Gson();
        Type logTypeTok = new TypeToken<ArrayList<Integer>>() { }.getType();
        // Reads a JSON array into an ArrayList<Integer>, so the output of toJsonIntList
        // round-trips through here.
        return gson.fromJson(str, logTypeTok);
    }

    public static VideoItem fromJsonVideoItem(String str) {
        Gson gson = new Gson();
        Type logTypeTok = new TypeToken<VideoItem>() { }.getType();
        return gson.fromJson(str, logTypeTok);
    }
}
