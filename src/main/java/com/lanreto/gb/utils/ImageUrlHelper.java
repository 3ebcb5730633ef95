/*
 * Makes whole image addresses from the server's paths and can append a requested size.
 */
package com.lanreto.gb.utils;

import com.lanreto.gb.HttpApi;

/**
 * Image addresses as the server gives them: a path relative to the server, or a whole address.
 */
public class ImageUrlHelper {

    /** The whole address of an image ("" for none). */
    public static String getFullUrl(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file:")) {
            return url == null ? "" : url;
        }
        // One leading slash is dropped before BASE_URL is put in front, so "/img/a.jpg" and
        // "img/a.jpg" give the same address.
        return HttpApi.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** The address of the image scaled to the given width and height. */
    public static String getResizedImageUrl(String url, int width, int height) {
        String full = getFullUrl(url);
        // The size goes after "&" when the address already has a query, so "a.jpg?v=2" at 100 by
        // 50 becomes "a.jpg?v=2&w=100&h=50". An empty address stays empty.
        return full.isEmpty() ? full : full + (full.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
