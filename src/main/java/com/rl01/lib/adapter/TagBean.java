/*
 * Per-view tag read by the adapter click listeners.
 */
package com.rl01.lib.adapter;

public class TagBean {
    public int position = 0;
    public int clickType = 0;
    public int adapterViewId = 0;
    public Object other;

    public TagBean(int position , int clickType){
        this.position = position;
        this.clickType = clickType;
    }

    public TagBean(int position){
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        // Two beans are equal when their positions match; clickType, adapterViewId and other are
        // ignored.
        return obj != null && position == ((TagBean)obj).position?true:false;
    }

}
