/*
 * Holds viewing and settings values that Gson reads from or writes as JSON, with each private
 * field bound to a fixed key through @SerializedName. Callers read and replace values only through
 * the getters and setters. These hand over the stored references, including the four ArrayLists,
 * without copying. equals and hashCode both cover all twelve fields, so two instances deserialized
 * from the same JSON compare equal and hash alike.
 */
package com.lorranix.ngtv.data.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MigrationData {

    /**
     * The JSON key differs from the field name, so renaming the field is harmless, but changing
     * the annotation value stops JSON written with channel_id from being read. An absent key
     * leaves this int at 0, so 0 can't be told apart from a missing value.
     */
    @SerializedName("channel_id")
    private int lastChannelId;

    @SerializedName("channel_url")
    private String lastChannelUrl;

    @SerializedName("last_category_id")
    private int lastCategoryId;

    @SerializedName("lk_n")
    private String lastCategoryName;

    /**
     * Favorite ids and URLs are kept in two separate lists, and nothing in this class keeps them
     * the same length or aligned by index.
     */
    @SerializedName("favorite_channels_ids")
    private ArrayList<Integer> favoritesChannelId;

    @SerializedName("favorite_channels_urls")
    private ArrayList<String> favoritesChannelUrls;

    @SerializedName("locked_channels_ids")
    private ArrayList<Integer> lockedChannelId;

    @SerializedName("locked_channels_urls")
    private ArrayList<String> lockedChannelUrls;

    /**
     * Stored as received; this class does no hashing or checking of the value.
     */
    @SerializedName("password")
    private String passwordHash;

    @SerializedName("playlist_path")
    private String customPlaylistPath;

    @SerializedName("epg_path")
    private String customEpgPath;

    /**
     * This is a boxed Boolean, so a missing key yields null rather than false, and a caller that
     * unboxes getAutoStart() must handle null.
     */
    @SerializedName("start_after_boot_enabled")
    private Boolean autoStart;

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a MigrationData.
     * Object fields are compared null-safely, with two nulls counting as equal. Lists are compared
     * element by element in order, so [1, 2] and [2, 1] differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MigrationData that = (MigrationData) o;

        if (lastChannelId != that.lastChannelId) return false;
        if (lastCategoryId != that.lastCategoryId) return false;
        if (lastChannelUrl != null ? !lastChannelUrl.equals(that.lastChannelUrl) : that.lastChannelUrl != null)
            return false;
        if (lastCategoryName != null ? !lastCategoryName.equals(that.lastCategoryName) : that.lastCategoryName != null)
            return false;
        if (favoritesChannelId != null ? !favoritesChannelId.equals(that.favoritesChannelId) : that.favoritesChannelId != null)
            return false;
        if (favoritesChannelUrls != null ? !favoritesChannelUrls.equals(that.favoritesChannelUrls) : that.favoritesChannelUrls != null)
            return false;
        if (lockedChannelId != null ? !lockedChannelId.equals(that.lockedChannelId) : that.lockedChannelId != null)
            return false;
        if (lockedChannelUrls != null ? !lockedChannelUrls.equals(that.lockedChannelUrls) : that.lockedChannelUrls != null)
            return false;
        if (passwordHash != null ? !passwordHash.equals(that.passwordHash) : that.passwordHash != null)
            return false;
        if (customPlaylistPath != null ? !customPlaylistPath.equals(that.customPlaylistPath) : that.customPlaylistPath != null)
            return false;
        if (customEpgPath != null ? !customEpgPath.equals(that.customEpgPath) : that.customEpgPath != null)
            return false;
        return autoStart != null ? autoStart.equals(that.autoStart) : that.autoStart == null;
    }

    public Boolean getAutoStart() {
        return autoStart;
    }

    public String getCustomEpgPath() {
        return customEpgPath;
    }

    public String getCustomPlaylistPath() {
        return customPlaylistPath;
    }

    /**
     * Returns the live list, so changing it changes this object and its hashCode, which matters if
     * the object is held in a HashSet or used as a map key.
     */
    public ArrayList<Integer> getFavoritesChannelId() {
        return favoritesChannelId;
    }

    public ArrayList<String> getFavoritesChannelUrls() {
        return favoritesChannelUrls;
    }

    public int getLastCategoryId() {
        return lastCategoryId;
    }

    public String getLastCategoryName() {
        return lastCategoryName;
    }

    public int getLastChannelId() {
        return lastChannelId;
    }

    public String getLastChannelUrl() {
        return lastChannelUrl;
    }

    public ArrayList<Integer> getLockedChannelId() {
        return lockedChannelId;
    }

    public ArrayList<String> getLockedChannelUrls() {
        return lockedChannelUrls;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    /**
     * Uses the same twelve fields as equals, so equal objects get equal hashes, and each null
     * field adds 0. Example: lastChannelId 1, a null URL and lastCategoryId 2 give 1, then 31*1+0
     * = 31, then 31*31+2 = 963, before the remaining fields are folded in. Int overflow simply
     * wraps.
     */
    @Override
    public int hashCode() {
        int result = lastChannelId;
        result = 31 * result + (lastChannelUrl != null ? lastChannelUrl.hashCode() : 0);
        result = 31 * result + lastCategoryId;
        result = 31 * result + (lastCategoryName != null ? lastCategoryName.hashCode() : 0);
        result = 31 * result + (favoritesChannelId != null ? favoritesChannelId.hashCode() : 0);
        result = 31 * result + (favoritesChannelUrls != null ? favoritesChannelUrls.hashCode() : 0);
        result = 31 * result + (lockedChannelId != null ? lockedChannelId.hashCode() : 0);
        result = 31 * result + (lockedChannelUrls != null ? lockedChannelUrls.hashCode() : 0);
        result = 31 * result + (passwordHash != null ? passwordHash.hashCode() : 0);
        result = 31 * result + (customPlaylistPath != null ? customPlaylistPath.hashCode() : 0);
        result = 31 * result + (customEpgPath != null ? customEpgPath.hashCode() : 0);
        result = 31 * result + (autoStart != null ? autoStart.hashCode() : 0);
        return result;
    }

    public void setAutoStart(Boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setCustomEpgPath(String customEpgPath) {
        this.customEpgPath = customEpgPath;
    }

    public void setCustomPlaylistPath(String customPlaylistPath) {
        this.customPlaylistPath = customPlaylistPath;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setFavoritesChannelId(ArrayList<Integer> favoritesChannelId) {
        this.favoritesChannelId = favoritesChannelId;
    }

    public void setFavoritesChannelUrls(ArrayList<String> favoritesChannelUrls) {
        this.favoritesChannelUrls = favoritesChannelUrls;
    }

    public void setLastCategoryId(int lastCategoryId) {
        this.lastCategoryId = lastCategoryId;
    }

    public void setLastCategoryName(String lastCategoryName) {
        this.lastCategoryName = lastCategoryName;
    }

    public void setLastChannelId(int lastChannelId) {
        this.lastChannelId = lastChannelId;
    }

    public void setLastChannelUrl(String lastChannelUrl) {
        this.lastChannelUrl = lastChannelUrl;
    }

    public void setLockedChannelId(ArrayList<Integer> lockedChannelId) {
        this.lockedChannelId = lockedChannelId;
    }

    public void setLockedChannelUrls(ArrayList<String> lockedChannelUrls) {
        this.lockedChannelUrls = lockedChannelUrls;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }
}
