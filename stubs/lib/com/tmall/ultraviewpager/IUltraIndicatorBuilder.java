package com.tmall.ultraviewpager;

/**
 * Stand-in (see UltraViewPager): sets up the page indicator of an UltraViewPager; build() shows it.
 */
public interface IUltraIndicatorBuilder {

    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    IUltraIndicatorBuilder setFocusColor(int focusColor);

    IUltraIndicatorBuilder setNormalColor(int normalColor);

    IUltraIndicatorBuilder setGravity(int gravity);

    IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom);

    IUltraIndicatorBuilder setRadius(int radius);

    void build();
}
