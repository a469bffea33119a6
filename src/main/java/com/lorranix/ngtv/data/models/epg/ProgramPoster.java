package com.lorranix.ngtv.data.models.epg;

import s6.a_2;
import s6.c_2;

public class ProgramPoster {

    @c_2("id")
    @a_2
    private int id;
    @c_2("main")
    @a_2
    private String main;
    @c_2("thumb")
    @a_2
    private String thumb;
    @c_2("thumb16_9")
    @a_2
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
     * Falls back to thumb when thumb16_9 is null or empty, so this returns null only if both are
     * unset.
     */
    public String getThumb16_9() {
        return thumb16_9 != null && !thumb16_9.isEmpty() ? thumb16_9 : thumb;
    }

    /**
     * Prints the raw thumb16_9 field, not the fallback from getThumb16_9.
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
