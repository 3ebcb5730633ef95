package com.pc.android.core.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Pingcoo SDK's notices: a toast each. */
public class DialogUtil {

    public static void showNotice(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
