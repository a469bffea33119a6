/*
 * Gson-mapped pair of a language tag and the change lines written in it, read from the "lang" and
 * "changes" keys; Apk holds a list of these.
 */
package edu.mit.mobile.android.appupdater.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Whatsnews {

    @SerializedName("lang")
    private String lang;

    @SerializedName("changes")
    private ArrayList<String> changes;


    public Whatsnews(String lang, ArrayList<String> changes) {
        this.lang = lang;
        this.changes = changes;
    }


    public ArrayList<String> getChanges() {
        return changes;
    }


    public String getLang() {
        return lang;
    }


    public void setChanges(ArrayList<String> changes) {
        this.changes = changes;
    }


    public void setLang(String lang) {
        this.lang = lang;
    }
}
