/*
 * A non-cancelable progress dialog showing an optional label followed by a percentage. The
 * constructor sets the content view and hides the label view when no text is given. show and
 * dismiss reset the text to 0 percent, and setProgress writes the current value.
 */
package com.lanreto.gb.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanreto.gb.R;

public class LoadingDialog2 extends Dialog {
    /**
     * The constructor always replaces this default, so it is never displayed.
     */
    private String message = "处理中";
    private TextView messageView;

    public LoadingDialog2(Context context, String des) {
        super(context, R.style.ModelDialog);
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back-key events with a repeat count of 0, so the back key does not
                // close the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        };

        setContentView(R.layout.dialog_load_progress);
        setCancelable(false);
        setOnKeyListener(keyListener);
        messageView = (TextView) findViewById(R.id.txvMsg);
        if (TextUtils.isEmpty(des)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        message = des;
    }

    public void setProgress(int n) {
        // With label text L and n = 45, this shows L, a full-width colon and 45%. The text is
        // written even when the label view is hidden.
        String msg = message + "：" + n + "%";
        messageView.setText(msg);
    }

    @Override
    public void dismiss() {
        // Resets the text to 0 percent so the next show starts clean; skipped when there is no
        // label.
        if (!TextUtils.isEmpty(message)) {
            String msg = message + "：0%";
            messageView.setText(msg);
        }

        super.dismiss();
    }

    @Override
    public void show() {
        if (!TextUtils.isEmpty(message)) {
            String msg = message + "：0%";
            messageView.setText(msg);
        }
        super.show();
    }

}
