package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Baidu map SDK (see MapView): a marker's picture, a drawable resource or a
 * picture in the assets, read when the map draws it.
 */
public class BitmapDescriptor {
    private final int resId;
    private final String asset;

    BitmapDescriptor(int resId, String asset) {
        this.resId = resId;
        this.asset = asset;
    }

    /** The picture, or null when there is none under its name. */
    Drawable drawable(Context context) {
        if (asset == null) {
            return context.getDrawable(resId);
        }
        try (InputStream in = context.getAssets().open(asset)) {
            return new BitmapDrawable(context.getResources(), in);
        } catch (IOException e) {
            return null;
        }
    }
}
