package com.lanreto.gb.mvp.model.entity;

/**
 * Public fields, so any code may write them directly and none are checked; the older screens
 * read them through the getters below.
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

    // the older screens' names for the same fields (NewsInfoAdapter, NewsCommentActivity)
    public String getNewsTitle() {
        return title;
    }

    public String getNewsUrl() {
        return link;
    }

    public String getNewsImage() {
        return photo;
    }

    public String getTimeStr() {
        return date;
    }
}
