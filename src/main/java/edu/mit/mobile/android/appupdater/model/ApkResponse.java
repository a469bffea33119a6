/*
 * Gson-mapped top-level response for one app: its name, package, description, a suggested version
 * code and the list of Apk entries, each field bound to a JSON key by @SerializedName. It has only
 * plain getters and setters and checks nothing.
 */
package edu.mit.mobile.android.appupdater.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ApkResponse {

    @SerializedName("name")
    private String name;

    /**
     * Stored as pack because "package" is reserved in Java.
     */
    @SerializedName("package")
    private String pack;

    @SerializedName("suggestedVersionCode")
    private int suggestedVersionCode;

    @SerializedName("description")
    private String description;

    /**
     * Apk entries as read from the "apks" array; getApks() returns this same list, not a copy.
     */
    @SerializedName("apks")
    private ArrayList<Apk> apks;


    public ApkResponse(String name, String pack, int suggestedVersionCode, String description, ArrayList<Apk> apks) {
        this.name = name;
        this.pack = pack;
        this.suggestedVersionCode = suggestedVersionCode;
        this.description = description;
        this.apks = apks;
    }


    public ArrayList<Apk> getApks() {
        return apks;
    }


    public String getDescription() {
        return description;
    }


    public String getName() {
        return name;
    }


    public String getPack() {
        return pack;
    }


    public int getSuggestedVersionCode() {
        return suggestedVersionCode;
    }


    public void setApks(ArrayList<Apk> apks) {
        this.apks = apks;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setPack(String pack) {
        this.pack = pack;
    }


    public void setSuggestedVersionCode(int suggestedVersionCode) {
        this.suggestedVersionCode = suggestedVersionCode;
    }

}
