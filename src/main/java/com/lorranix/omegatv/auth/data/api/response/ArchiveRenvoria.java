package com.lorranix.omegatv.auth.data.api.response;

import s6.a_2;
import s6.c_2;

/**
 * Archive access data read from "archive_megogo". Both fields are nullable and stay null when
 * their keys are missing.
 */
public class ArchiveRenvoria {

    @a_2
    @c_2("approved")
    private Integer approved;

    @a_2
    @c_2("base_url")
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
