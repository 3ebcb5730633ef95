/*
 * Holds one shared base URL constant for the upload package.
 */
package com.rl01.lib.upload;

public class UploadConfig {
    public static final String UGC_BASE_URL = "http://media.example/portal/ugc/";

}
