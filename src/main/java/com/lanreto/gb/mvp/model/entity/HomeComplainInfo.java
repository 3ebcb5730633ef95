/*
 * Carries one list of NewsBean items in the touSuNewsList field; the getter returns null until the
 * setter runs.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class HomeComplainInfo {

    private List<NewsBean> touSuNewsList;

    public List<NewsBean> getTouSuNewsList() {
        return touSuNewsList;
    }

    public void setTouSuNewsList(List<NewsBean> touSuNewsList) {
        this.touSuNewsList = touSuNewsList;
    }

}
