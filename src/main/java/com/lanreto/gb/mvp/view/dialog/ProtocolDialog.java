/*
 * A full-screen consent dialog whose text has two tappable ranges, one opening a rules page and
 * one a local web page. Agreeing stores 2 under agreed_home_protocol, posts that key on RxBus and
 * closes. Declining stores 1 and finishes the host activity. The dialog cannot be cancelled, and
 * the back key finishes the activity only on a second press within two seconds. The context must
 * be an Activity, because the click, decline and back handlers cast it.
 */
package com.lanreto.gb.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.SecretRuleActivity;
import com.lanreto.gb.mvp.view.activity.WebCommonTbsActivity;
import com.lanreto.gb.utils.RxBus;
import com.lanreto.gb.utils.ToastUtils;

public class ProtocolDialog extends Dialog {
    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;
    private Context context;

    public ProtocolDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
        this.context = context;
    }

    public ProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void setupProtocolText() {
        TextView tv_content = findViewById(R.id.tv_content);

        // The span offsets below are character indices into this text, with exclusive ends; any
        // edit to the text means moving them.
        SpannableString spannableString =
                new SpannableString(
                        "感谢您信任并使用星河示例站APP及相关服务。\n" +
                                "我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，根据有关的法律法规、政策要求及业务实际情况，我们更新了《隐私政策》以及《用户服务协议》 ，方便您更详细地了解我们如何收集、使用、保护您的个人信息。"
                );
        //隐私政策
        spannableString.setSpan(new NoUnderlineSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (context != null) {
                    // Needs an Activity context; any other Context type throws ClassCastException
                    // here.
                    SecretRuleActivity.Companion.launch(((Activity) context));
                }
            }
        }, 82, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //用户协议
        spannableString.setSpan(new NoUnderlineSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (context != null) {
                    WebCommonTbsActivity.showWebCommonTbsActivity(((Activity) context),
                            "file:///android_asset/rule.html", "", "");
                }
            }
        }, 90, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the clickable spans to their onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is transparent, so tapped links get no background.
        tv_content.setHighlightColor(0);
        tv_content.setText(spannableString);

        // These lookups need the content view, so this runs after setContentView in onCreate.
        findViewById(R.id.btn_agree).setOnClickListener(this::onAgree);
        findViewById(R.id.btn_not_agree).setOnClickListener(this::onDisagree);
    }

    private void onAgree(View v) {
        SPUtils.getInstance()
                .put("agreed_home_protocol", 2);
        // RxBus subscribers receive the same string key that was just stored.
        RxBus.INSTANCE.post("agreed_home_protocol");
        dismiss();
    }

    private void onDisagree(View v) {
        SPUtils.getInstance()
                .put("agreed_home_protocol", 1);
        ((Activity) context).finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With a toast press at 1000 ms, a press at 2500 ms finishes the activity, while one at
        // 3500 ms shows the toast again and resets the time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(context, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ((Activity) context).finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupProtocolText();
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            //remove padding
            window.getDecorView().setPadding(0, 0, 0, 0);
            //match window
            WindowManager.LayoutParams attr = window.getAttributes();
            // Set before super.show, so the dialog first appears filling the screen.
            attr.width = attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }
        super.show();
    }

    public static class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // An ARGB color string; with the underline removed, the links stand out by color only.
            ds.setColor(Color.parseColor("#ff3370ff"));
            ds.setUnderlineText(false);
        }

        /**
         * Does nothing by default; each span in this file overrides onClick.
         */
        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
