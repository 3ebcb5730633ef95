/*
 * Exposes the upload address under AppConstants, taken from HttpApi.
 */
package com.lanreto.gb;

public class AppConstants {

    /** The one upload endpoint, also named HttpApi.uploadUrl. */
    public static final String UPLOAD_URL = HttpApi.uploadUrl;
}
