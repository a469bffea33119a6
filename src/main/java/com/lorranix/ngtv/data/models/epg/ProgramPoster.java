/*
 * Gson model for one program image, with an id and three image strings; getThumb16_9 resolves a
 * fallback so callers get a usable thumbnail path.
 */
package com.lorranix.ngtv.data.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramPoster {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("main")
    @Expose
    private String main;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("thumb16_9")
    @Expose
    private String thumb16_9;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getMain() {
        return main;
    }

    public void setMain(final String main) {
        this.main = main;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(final String thumb) {
        this.thumb = thumb;
    }

    /**
     * Returns thumb16_9 unless it is null or empty, in which case it returns thumb; for example,
     * thumb16_9 "" with thumb "a.jpg" gives "a.jpg". This class has no setter for the field.
     */
    public String getThumb16_9() {
        return thumb16_9 != null && !thumb16_9.isEmpty() ? thumb16_9 : thumb;
    }

    /**
     * Prints the raw thumb16_9 field, not the fallback value.
     */
    @Override
    public String toString() {
        return "ProgramPoster{" +
                "id=" + id +
                ", main=" + main +
                ", thumb=" + thumb +
                ", thumb16_9=" + thumb16_9 +
                '}';
    }
}
