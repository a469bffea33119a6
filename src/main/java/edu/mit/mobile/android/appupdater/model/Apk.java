/*
 * Gson-mapped record of one APK entry: each field is bound to a JSON key through @SerializedName,
 * and the Java names differ from the keys for pack ("package") and selfUpdateUniq
 * ("selfupdateUniq"). Getters and setters are plain and do no validation, so fields hold whatever
 * the JSON or caller supplies. ApkResponse carries a list of these, and each one holds its own
 * list of Whatsnews notes.
 */
package edu.mit.mobile.android.appupdater.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Apk {

    /**
     * "package" is a Java keyword, hence the field name pack with the JSON key given explicitly.
     */
    @SerializedName("package")
    private String pack;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("versionCode")
    private int versionCode;

    @SerializedName("buildId")
    private String buildId;

    @SerializedName("company")
    private String company;

    @SerializedName("companyId")
    private int companyId;

    @SerializedName("device")
    private String device;

    @SerializedName("url")
    private String url;

    /**
     * Release notes as Whatsnews entries; null when the object comes from the no-arg constructor
     * and nothing fills it in.
     */
    @SerializedName("whatsnews")
    private ArrayList<Whatsnews> whatsnews;

    @SerializedName("selfupdateDevice")
    private String selfupdateDevice;

    @SerializedName("selfupdateUniq")
    private String selfUpdateUniq;


    public Apk(String pack, String versionName, int versionCode, String buildId,
               String company, int companyId, String device, String url,
               ArrayList<Whatsnews> whatsnews, String selfupdateDevice, String selfUpdateUniq) {
        this.pack = pack;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.buildId = buildId;
        this.company = company;
        this.companyId = companyId;
        this.device = device;
        this.url = url;
        this.whatsnews = whatsnews;
        this.selfupdateDevice = selfupdateDevice;
        this.selfUpdateUniq = selfUpdateUniq;
    }


    /**
     * The accessor pair is named AppUrl while the field and JSON key are url.
     */
    public String getAppUrl() {
        return url;
    }


    public String getBuildId() {
        return buildId;
    }


    public String getCompany() {
        return company;
    }


    public int getCompanyId() {
        return companyId;
    }


    public String getDevice() {
        return device;
    }


    public String getPack() {
        return pack;
    }


    public String getSelfupdateDevice() {
        return selfupdateDevice;
    }


    public String getSelfupdateUniq() {
        return selfUpdateUniq;
    }


    public int getVersionCode() {
        return versionCode;
    }


    public String getVersionName() {
        return versionName;
    }


    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<Whatsnews> getWhatsnews() {
        return whatsnews;
    }


    public void setAppUrl(String url) {
        this.url = url;
    }


    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }


    public void setCompany(String company) {
        this.company = company;
    }


    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }


    public void setDevice(String device) {
        this.device = device;
    }


    public void setPack(String pack) {
        this.pack = pack;
    }


    public void setSelfupdateDevice(String selfupdateDevice) {
        this.selfupdateDevice = selfupdateDevice;
    }


    public void setSelfupdateUniq(String selfUpdateUniq) {
        this.selfUpdateUniq = selfUpdateUniq;
    }


    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    public void setWhatsnews(ArrayList<Whatsnews> whatsnews) {
        this.whatsnews = whatsnews;
    }


    @Override
    public String toString() {
        // Prints every field, the whatsnews list through its own toString; string fields appear in
        // single quotes, so a null one shows as 'null'.
        return "Apk{" +
                "pack='" + pack + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", buildId='" + buildId + '\'' +
                ", company='" + company + '\'' +
                ", companyId=" + companyId +
                ", device='" + device + '\'' +
                ", url='" + url + '\'' +
                ", whatsnews=" + whatsnews +
                ", selfupdateDevice='" + selfupdateDevice + '\'' +
                ", selfUpdateUniq='" + selfUpdateUniq + '\'' +
                '}';
    }


    /**
     * Sets versionCode and companyId to -1 rather than 0, so an entry built here whose JSON lacks
     * those keys can be told apart from one that sent 0; Gson uses a no-arg constructor when one
     * exists.
     */
    public Apk() {
        pack = null;
        versionName = null;
        versionCode = -1;
        buildId = null;
        company = null;
        companyId = -1;
        device = null;
        url = null;
        whatsnews = null;
        selfupdateDevice = null;
        selfUpdateUniq = null;
    }

}
