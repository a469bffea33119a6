/*
 * Models a server reply that Gson maps from JSON. The reply has top-level error fields and an
 * optional nested success object. Most getters read through the success object and return null
 * when it is absent. Token, uniq and company instead fall back to same-named top-level fields. A
 * reply counts as successful only when that success object is present. The nested Serializer turns
 * a reply into a JSON string and back with the same keys.
 */
package com.lorranix.omegatv.auth.data.api.response;

import com.google.gson.Gson;

import prefs.ValueSerializer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiAnswer {

    /**
     * Boxed, so it stays null when the reply has no "error" key.
     */
    @Expose
    @SerializedName("error")
    private Integer errorCode;

    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * The top-level "trashed" key is read as TypeError, while the same key inside "success" is
     * read as Promo.
     */
    @Expose
    @SerializedName("trashed")
    private TypeError typeError;

    /**
     * Its presence alone makes isResponseSuccessful true, even if "error" is also set. Most
     * getters read only from here.
     */
    @Expose
    @SerializedName("success")
    private SuccessApiAnswer successApiAnswer;

    @Expose
    @SerializedName("message")
    private Company company;

    @Expose
    @SerializedName("uniq")
    private String uniq;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("error_ext")
    public ErrorExt errorExt;

    public ArchiveRenvoria getArchiveRenvoria() {
        return successApiAnswer != null ? successApiAnswer.getArchiveRenvoria() : null;
    }

    public String getEpgBaseUrl() {
        return successApiAnswer != null ? successApiAnswer.getBaseUrlEpg() : null;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlaylistToken() {
        return successApiAnswer != null ? successApiAnswer.getPlaylistToken() : null;
    }

    public String getPlaylistUrl() {
        return successApiAnswer != null ? successApiAnswer.getPlaylistUrl() : null;
    }

    /**
     * Example: with success.token null and top-level token "abc", this returns "abc". With
     * success.token "xyz", it returns "xyz".
     */
    public String getToken() {
        if (successApiAnswer != null && successApiAnswer.getToken() != null)
            return successApiAnswer.getToken();
        else
            return token;
    }

    public TypeError getTypeError() {
        return typeError;
    }

    /**
     * Unlike getToken, once a success object exists its value wins even when null; the top-level
     * uniq is used only without one.
     */
    public String getUniq() {
        return successApiAnswer != null ? successApiAnswer.getUn() : uniq;
    }

    public Promo getPromo() {
        return successApiAnswer != null ? successApiAnswer.getPromo() : null;
    }

    /**
     * Resolution order: the promo's company, then the success company, then the top-level company.
     * The first non-null one is returned.
     */
    public Company getCompany() {
        if (successApiAnswer != null && successApiAnswer.getCompany() != null)
            return successApiAnswer.getCompany();
        else
            return company;
    }

    /**
     * False whenever there is no success object, so it never throws on a failed reply.
     */
    public boolean isPromo() {
        if (isResponseSuccessful()) {
            return successApiAnswer != null && successApiAnswer.getPromo() != null;
        } else {
            return false;
        }
    }

    public boolean isResponseSuccessful() {
        return successApiAnswer != null;
    }

    public String getCustomCdn() {
        return successApiAnswer != null ? successApiAnswer.getCustomCdn() : null;
    }

    public String getTimeshiftCdn() {
        return successApiAnswer != null ? successApiAnswer.getTimeshiftCdn() : null;
    }

    public String getClientIP() {
        return successApiAnswer != null ? successApiAnswer.getClientIP() : null;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Non-static and private. Outside code reaches its values only through the delegating getters
     * above.
     */
    private class SuccessApiAnswer {

        @Expose
        @SerializedName("trashed")
        private Promo promo;

        @Expose
        @SerializedName("token")
        private String token;

        @Expose
        @SerializedName("uniq")
        private String un;

        @Expose
        @SerializedName("message")
        private Company company;

        @Expose
        @SerializedName("playlist_url")
        private String playlistUrl;

        @Expose
        @SerializedName("epg_v3")
        private String getEpgBaseUrl;

        @Expose
        @SerializedName("playlist")
        private String playlistToken;

        @SerializedName("client_ip")
        private String clientIP;

        @Expose
        @SerializedName("archive_megogo")
        private ArchiveRenvoria archiveRenvoria;

        @Expose
        @SerializedName("custom_cdn")
        private String customCdn;

        @Expose
        @SerializedName("timeshift_cdn")
        private String timeshiftCdn;

        String getClientIP() {
            return clientIP;
        }

        /**
         * A company nested in the promo overrides this object's own company.
         */
        public Company getCompany() {
            if (getPromo() != null && getPromo().getCompany() !=null)
                return getPromo().getCompany();
            else
                return company;
        }

        ArchiveRenvoria getArchiveRenvoria() {
            return archiveRenvoria;
        }

        String getBaseUrlEpg() {
            return getEpgBaseUrl;
        }

        String getPlaylistToken() {
            return playlistToken;
        }

        String getPlaylistUrl() {
            return playlistUrl;
        }

        Promo getPromo() {
            return promo;
        }

        String getToken() {
            return token;
        }

        String getUn() {
            return un;
        }

        String getCustomCdn() {
            return customCdn;
        }

        String getTimeshiftCdn() {
            return timeshiftCdn;
        }
    }

    /**
     * Plugs ApiAnswer into ValueSerializer by round-tripping it through Gson JSON.
     */
    public static class Serializer implements ValueSerializer<ApiAnswer> {

        @Override
        public ApiAnswer deserialize(String from) {
            // Gson.fromJson returns null for a null or empty string, so callers can receive null
            // here.
            Gson gson = new Gson();
            return gson.fromJson(from, ApiAnswer.class);
        }

        @Override
        public String serialize(ApiAnswer value) {
            Gson gson = new Gson();
            return gson.toJson(value);
        }
    }

    /**
     * Non-static inner class with public fields for the "error_ext" object. Its hyphenated keys
     * need the explicit names.
     */
    public class ErrorExt {
        @Expose
        @SerializedName("data-score")
        public Double dataScore;

        @Expose
        @SerializedName("score-threshold-not-met")
        public String scoreThresholdNotMet;
    }
}
