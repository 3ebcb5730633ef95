/*
 * Wraps one NewsBean list in newNewsList; the getter hands back the stored reference, or null
 * before it is set.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class HomeNewEnergyInfo {

    private List<NewsBean> newNewsList;

    public List<NewsBean> getNewNewsList() {
        return newNewsList;
    }

    public void setNewNewsList(List<NewsBean> newNewsList) {
        this.newNewsList = newNewsList;
    }

}
