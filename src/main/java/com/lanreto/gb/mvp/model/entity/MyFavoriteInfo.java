/*
 * Wraps one list of followed-complaint rows; careList is null until setCareList is called, so
 * readers must allow for null.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

/**
 * The user's followed complaints (the favourites of type 0), as the user info lists them.
 */
public class MyFavoriteInfo {

    private List<UserInfo.CareTousuListsBean> careList;

    public List<UserInfo.CareTousuListsBean> getCareList() {
        return careList;
    }

    public void setCareList(List<UserInfo.CareTousuListsBean> careList) {
        this.careList = careList;
    }
}
