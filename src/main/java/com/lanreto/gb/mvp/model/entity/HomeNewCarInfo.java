/*
 * Wraps a single list of NewsBean items in newCarNewsList, which stays null until
 * setNewCarNewsList is called with a list.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class HomeNewCarInfo {
    private List<NewsBean> newCarNewsList;

    public List<NewsBean> getNewCarNewsList() {
        return newCarNewsList;
    }

    public void setNewCarNewsList(List<NewsBean> newCarNewsList) {
        this.newCarNewsList = newCarNewsList;
    }
}
