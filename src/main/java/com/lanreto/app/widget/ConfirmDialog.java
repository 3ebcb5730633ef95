/*
 * Shows a full-screen confirmation dialog with a message, a cancel button and a submit button, and
 * reports a submit with the integer tag passed to show. Each show call sets the message and tag
 * before showing, so the listener receives the tag from the latest call. Cancel dismisses, and a
 * tap on the outside area also dismisses unless that is turned off. Submit only calls the listener
 * and leaves the dialog open.
 */
package com.lanreto.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanreto.gb.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * When null, submit does nothing.
     */
    private OnSubmitListener listener;

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitListener {
        public void onSubmit(int i);
    }

    /**
     * Tag handed back to onSubmit; replaced by each show call.
     */
    private int uniqueType;
    private View line;
    private TextView warning;
    private TextView cancle;
    private TextView submit;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.confirm_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        lp.width = -1;
        lp.height = -1;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Outside taps are handled by the dialog_outside view through onClick instead.
        setCanceledOnTouchOutside(false);
        warning = (TextView) findViewById(R.id.warning);
        this.findViewById(R.id.dialog_outside).setOnClickListener(this);
        cancle = (TextView) this.findViewById(R.id.cancle);
        cancle.setOnClickListener(this);
        submit = (TextView) this.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        line = this.findViewById(R.id.line);
    }

    public void show(String warning, int uniqueType) {
        this.warning.setText(warning);
        this.uniqueType = uniqueType;
        show();
    }

    public void show(Spanned warning, int uniqueType) {
        this.warning.setText(warning);
        this.uniqueType = uniqueType;
        show();        
    }
    
    public void setCancleText(String cnt) {
        cancle.setText(cnt);
    }

    public void setSubmitText(String cnt) {
        submit.setText(cnt);
    }

    /**
     * Hiding either button also hides the line view.
     */
    public void hideCancle() {
        line.setVisibility(View.GONE);
        cancle.setVisibility(View.GONE);
    }

    public void hideSubmit() {
        line.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }

    public void setOutsideCancleable(boolean isOutsideCancleable) {
        this.isOutsideCancleable = isOutsideCancleable;
    }

    /**
     * True by default, so outside taps dismiss until this is turned off.
     */
    private boolean isOutsideCancleable = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_outside:
                if (!isOutsideCancleable) {
                    return;
                }
                // falls through to dismiss like the cancel button
            case R.id.cancle:
                dismiss();
                break;
            // Does not dismiss; the dialog stays up after the listener runs.
            case R.id.submit:
                if (listener != null) {
                    listener.onSubmit(uniqueType);
                }
                break;
        }
    }
}
