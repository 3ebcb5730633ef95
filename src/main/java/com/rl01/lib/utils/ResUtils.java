/*
 * Looks up "xml" resource ids by name in the running package at run time, through the context kept
 * from getRes.
 */
package com.rl01.lib.utils;

import android.content.Context;

/**
 * Finds the host program's resources by name, for the library that has no R of the program.
 */
public class ResUtils {
	private final Context context;

	private ResUtils(Context context) {
		this.context = context;
	}

	public static ResUtils getRes(Context context) {
		return new ResUtils(context);
	}

	public int getResXmlID(String name) {
		// getIdentifier returns 0 when no such resource exists.
		return context.getResources().getIdentifier(name, "xml", context.getPackageName());
	}
}
