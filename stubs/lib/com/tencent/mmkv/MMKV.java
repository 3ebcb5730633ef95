package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MMKV (its key-value store runs in native code, which the JVM here can't load):
 * initialize makes the store's folder and returns it, as the library does; nothing in the program
 * opens a store.
 */
public class MMKV {

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
