/*
 * The class has getters but no setters, and version_code is kept as a String, so comparing
 * versions needs it parsed to a number first.
 */
package com.cyravan.bean;

/**
 * The server's latest app version: its code (a number as text), name, change log, whether the
 * update is forced, and where the APK is downloaded from.
 */
public class UpdateAPKItem {

    private String version_code;
    private String version_name;
    private String update_log;
    private boolean force;
    private String download_url;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public boolean isForce() {
        return force;
    }

    public String getDownload_url() {
        return download_url;
    }
}
