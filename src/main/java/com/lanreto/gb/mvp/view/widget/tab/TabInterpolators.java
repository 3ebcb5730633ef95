package com.lanreto.gb.mvp.view.widget.tab;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.c_2;

class TabInterpolators {
    static final Interpolator linearInterpolator = new LinearInterpolator();
    static final Interpolator fastOutSlowInInterpolator = new androidx.interpolator.view.animation.b_2();
    static final Interpolator fastOutLinearInInterpolator = new androidx.interpolator.view.animation.a_2();
    static final Interpolator linearOutSlowInInterpolator = new c_2();
    static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    static int lerpInt(int low, int high, float fraction) {
        return low + Math.round(fraction * (high - low));
    }

    static float lerp(float low, float high, float fraction) {
        return low + fraction * (high - low);
    }
}
