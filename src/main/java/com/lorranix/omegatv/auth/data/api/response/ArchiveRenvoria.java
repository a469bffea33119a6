/*
 * Holds an approval value and a base URL that Gson reads from the keys "approved" and "base_url".
 * The constructor and setters let code build or adjust one without JSON.
 */
package com.lorranix.omegatv.auth.data.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArchiveRenvoria {

    /**
     * Boxed, so null when the key is missing.
     */
    @Expose
    @SerializedName("approved")
    private Integer approved;

    @Expose
    @SerializedName("base_url")
    private String base_url;

    public ArchiveRenvoria(Integer approved, String base_url) {
        this.approved = approved;
        this.base_url = base_url;
    }

    public Integer getApproved() {
        return approved;
    }

    public String getBaseUrl() {
        return base_url;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    public void setBaseUrl(String base_url) {
        this.base_url = base_url;
    }
}
