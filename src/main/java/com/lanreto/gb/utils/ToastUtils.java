/*
 * Shows short, centered toasts through one shared Toast, so a new message replaces the text of the
 * visible one instead of queueing another.
 */
package com.lanreto.gb.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        // A finishing Activity is skipped so that no toast is started from a closing screen.
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        // The Toast is built from the first usable context and reused afterwards, whatever context
        // later calls pass; gravity is set only when it is created.
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(msg);
        toast.show();
    }

    public static void showNetworkError(Context context) {
        if (context == null) {
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText("请检查网络后重试！");
        toast.show();
    }

}
