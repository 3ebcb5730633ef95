/*
 * For example, 850 gives the metre format with 850, and 2500 gives the kilometre format with 2.5;
 * the exact text comes from string resources.
 */
package com.lanreto.app.util;

import android.content.Context;

import com.lanreto.gb.R;

public class DistanceUtil {

	/**
	 * A distance in metres as text: metres below a kilometre, kilometres from there on.
	 */
	public static String getDistance(Context context, int meters) {
		if (meters < 1000) {
			return context.getString(R.string.formate_distance_meter, meters);
		}
		return context.getString(R.string.formate_distance_kilometer, meters / 1000f);
	}
}
