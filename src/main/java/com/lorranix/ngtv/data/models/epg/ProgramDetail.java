package com.lorranix.ngtv.data.models.epg;

import java.util.List;

import s6.a_2;
import s6.c_2;

/**
 * Getters and setters pass values straight through with no checks or copies.
 */
public class ProgramDetail {

    @c_2("desc")
    @a_2
    private String description;
    @c_2("desc_part")
    @a_2
    private String descriptionPart;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    @c_2("cid")
    @a_2
    private int cid;

    /**
     * May be null if never set; the getter returns this same list, not a copy.
     */
    @c_2("tags")
    @a_2
    private List<ProgramTag> tags;

    @c_2("images")
    @a_2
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
