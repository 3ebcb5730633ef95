/*
 * Lets a list item report whether it may be swiped.
 */
package com.fortysevendeg.swipelistview;

public interface ISwipeData {
    boolean itemCanSwipe();
}
