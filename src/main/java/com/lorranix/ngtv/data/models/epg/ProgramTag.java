package com.lorranix.ngtv.data.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tag of a programme's detail (ProgramDetail.tags), shown in the programme info panel.
 */
public class ProgramTag {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
