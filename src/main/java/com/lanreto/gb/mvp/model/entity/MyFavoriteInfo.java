package com.lanreto.gb.mvp.model.entity;

/**
 * The user's favourites answer; its callers pass it on without reading a field.
 */
public class MyFavoriteInfo {
}
