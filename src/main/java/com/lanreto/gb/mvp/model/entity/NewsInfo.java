package com.lanreto.gb.mvp.model.entity;

/**
 * Public fields with no accessors, so any code may write them directly and none are checked.
 */
public class NewsInfo {

    public String date;
    public String id;
    public String photo;
    public String title;
    /**
     * Defaults to false when not set.
     */
    public boolean isVideo;
    public String link;
}
