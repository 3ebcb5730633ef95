package com.zhihu.matisse.internal.model;

/** Stand-in for the picker fork's width:height pair (see com.zhihu.matisse.Matisse). */
public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
