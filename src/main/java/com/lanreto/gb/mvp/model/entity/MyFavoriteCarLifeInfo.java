/*
 * Wraps one list of HomeIndexInfo.CarLifesBean entries under careList, which stays null until
 * setCareList stores a list.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class MyFavoriteCarLifeInfo {

    private List<HomeIndexInfo.CarLifesBean> careList;

    public List<HomeIndexInfo.CarLifesBean> getCareList() {
        return careList;
    }

    public void setCareList(List<HomeIndexInfo.CarLifesBean> careList) {
        this.careList = careList;
    }

}
