/*
 * Read-only list of HomeIndexInfo.CarLifesBean; with no setter, only reflection or deserialization
 * can fill it.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class CarLifeInfo implements Serializable {

    private List<HomeIndexInfo.CarLifesBean> tbCarLives;

    public List<HomeIndexInfo.CarLifesBean> getTbCarLives() {
        return tbCarLives;
    }
}
