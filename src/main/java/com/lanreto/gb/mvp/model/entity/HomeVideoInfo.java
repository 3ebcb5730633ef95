/*
 * Holds one NewsBean list in videoNewsList, read and written only through its getter and setter.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class HomeVideoInfo {

    private List<NewsBean> videoNewsList;

    public List<NewsBean> getVideoNewsList() {
        return videoNewsList;
    }

    public void setVideoNewsList(List<NewsBean> videoNewsList) {
        this.videoNewsList = videoNewsList;
    }

}
