/*
 * Holds shared, stateless interpolator instances and linear interpolation helpers for tab
 * animations, so callers reuse one object per curve instead of creating one for each animation.
 */
package com.lanreto.gb.mvp.view.widget.tab;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

class TabInterpolators {
    static final Interpolator linearInterpolator = new LinearInterpolator();
    static final Interpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    static final Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    static final Interpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Only the scaled difference is rounded, so the result stays an int between the ends when
     * fraction is in 0..1; e.g. low 10, high 20, fraction 0.25 gives 10 + round(2.5) = 13.
     */
    static int lerpInt(int low, int high, float fraction) {
        return low + Math.round(fraction * (high - low));
    }

    /**
     * Fractions outside 0..1 extrapolate past the ends rather than clamping.
     */
    static float lerp(float low, float high, float fraction) {
        return low + fraction * (high - low);
    }
}
