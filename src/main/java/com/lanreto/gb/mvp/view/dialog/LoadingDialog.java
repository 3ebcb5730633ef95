/*
 * A loading dialog held by a lazily created singleton, so only one dialog is tracked at a time.
 * showDialog closes any tracked dialog, builds a new one from a layout with the message text,
 * shows it, then sizes its window. The dismiss methods close the dialog and drop the reference.
 * Calls belong on the UI thread, as Dialog requires.
 */
package com.lanreto.gb.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanreto.gb.R;

import java.util.Objects;

public class LoadingDialog {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile LoadingDialog instance;
    /**
     * The single tracked dialog; it is replaced on each show and cleared on dismiss.
     */
    private Dialog dialog;

    /**
     * 单例：防止同时开启多个进度框
     */
    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }

        return instance;
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        dismissDialog();
    }

    public void dismissDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Exception e) {
            // A failure while closing is only logged; the finally block clears the reference
            // either way.
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    /**
     * Stores the new dialog in the field as well as returning it. Calling this directly replaces
     * the tracked dialog without closing an earlier one.
     */
    public Dialog createDialog(Activity activity, String message) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, R.style.LoadingDialog);
        View view = View.inflate(activity, R.layout.dialog_progress, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        builder.setView(view);
        dialog = builder.create();
        // Touches outside do not close it; back handling stays at the dialog default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Stays true after creation even once the dialog is off screen; isShowing checks both the
     * reference and the visibility.
     */
    public boolean hasDialog () {
        return dialog != null;
    }

    /**
     * 判断对话框是否显示
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 显示加载中对话框
     */
    public void show(Activity activity) {
        // An empty message still shows the layout's text view, with empty text.
        showDialog(activity, "");
    }

    /**
     * 显示加载中对话框带消息提示
     */
    public void showWithMessage(Activity activity, String message) {
        showDialog(activity, message);
    }

    /**
     * 显示加载中对话框带消息提示
     */
    public void showWithMessageId(Activity activity, int messageId) {
        showDialog(activity, activity.getResources().getString(messageId));
    }

    public void showDialog(Activity activity, String message) {
        // A missing or finishing activity gets no dialog, and the call does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The previous dialog is closed first, so only one is on screen.
        dismissDialog();

        dialog = createDialog(activity, message);
        dialog.show();
        if (dialog != null && dialog.getWindow() != null) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp =
                    Objects.requireNonNull(dialogWindow).getAttributes(); // 获取对话框当前的参数值
            // Width is 40% of the value from ScreenUtils.getScreenWidth(), truncated. For example, 1080 gives 432.
            lp.width = (int) (0.4 * ScreenUtils.getScreenWidth()); // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            // The attributes are applied after show, once the dialog's window is in place.
            dialog.getWindow().setAttributes(lp);
        }
    }

}
