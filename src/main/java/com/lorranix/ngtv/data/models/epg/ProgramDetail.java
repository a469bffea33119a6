/*
 * Gson model for program detail JSON, holding a description, a description part, a cid, and lists
 * of tags and poster images. Each field is mapped by @SerializedName and marked @Expose, so it is
 * kept even when Gson is set to skip unexposed fields. The accessors return and store the list
 * references as they are.
 */
package com.lorranix.ngtv.data.models.epg;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramDetail {

    @SerializedName("desc")
    @Expose
    private String description;
    @SerializedName("desc_part")
    @Expose
    private String descriptionPart;
    @SerializedName("cid")
    @Expose
    private int cid;

    /**
     * This is null when the key is missing, so callers should check it before iterating.
     */
    @SerializedName("tags")
    @Expose
    private List<ProgramTag> tags;

    @SerializedName("images")
    @Expose
    private List<ProgramPoster> images;

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getDescriptionPart() {
        return descriptionPart;
    }

    public void setDescriptionPart(final String descriptionPart) {
        this.descriptionPart = descriptionPart;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(final int cid) {
        this.cid = cid;
    }

    public List<ProgramTag> getTags() {
        return tags;
    }

    public void setTags(final List<ProgramTag> tags) {
        this.tags = tags;
    }

    public List<ProgramPoster> getImages() {
        return images;
    }

    public void setImages(final List<ProgramPoster> images) {
        this.images = images;
    }

}
