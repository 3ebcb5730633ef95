/*
 * Collects feedback text and a contact phone number, prefilled from the second entry of the stored
 * user info, and sends them to the comment endpoint. Checks run in order: content present, phone
 * present, phone format; the first failure shows a toast and sends nothing. The JSON is
 * Base64-encoded and URI-encoded into the data query parameter. On success it shows a toast and
 * closes the screen after a short delay.
 */
package com.lanreto.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.RegexUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.StringUtils;

/**
 * 意见反馈的界面
 */
public class FeedbackActivity extends TopActivity implements View.OnClickListener {

	public EditText feedbackContent;
	public EditText feedbackMobile;
	public HsgbTextView feedbackSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback);
		setMyTitle(R.string.feedback);

		feedbackContent = (EditText) findViewById(R.id.feedback_content);
		feedbackMobile = (EditText) findViewById(R.id.feedback_mobile);
		feedbackSubmit = (HsgbTextView) findViewById(R.id.feedback_submit);

		feedbackSubmit.setOnClickListener(this);

		feedbackMobile.setText(MyPrefer.getInstance().getUserInfo()[1]);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_submit:
			loadData();
			break;
		default:
			break;
		}
	}

	private void loadData() {
		String content = feedbackContent.getText().toString();
		String mobile = feedbackMobile.getText().toString();
		if (StringUtils.isNull(content)) {
			Toast.makeText(this, "您还未填写反馈内容！", Toast.LENGTH_LONG).show();
		} else if (StringUtils.isNull(mobile)) {
			Toast.makeText(this, "请填写您的手机号码，方便我们与您取得联系！", Toast.LENGTH_LONG).show();
		} else if (!RegexUtil.isMobile(mobile)) {
			Toast.makeText(this, "请填写正确的手机号码，方便我们与您取得联系！", Toast.LENGTH_LONG).show();
		} else {
			// escape the text so quotes and line breaks keep the JSON valid
			String safeContent = content.replace("\\", "\\\\").replace("\"", "\\\"")
					.replace("\r", "\\r").replace("\n", "\\n");
			MyHttpBean bean = new MyHttpBean();
			bean.setIsGsonUsed(true);
			bean.setBaseUrl(HttpConstants.get("comment") + "?data="
					+ Uri.encode(Base64.encodeUTF8("{\"content\": \"" + safeContent + "\", \"phone\": \"" + mobile
										+ "\"}")));
			new HttpTask(bean, myHttp, FeedbackActivity.this);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Closes the screen when the delayed message arrives.
			super.handleMessage(msg);
			finish();
		};
	};

	MyHttp myHttp = new MyHttp() {

		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			boolean isSucOrFail = super.doHttpInBackground(bean, cxt);
			// Stores the result in otherData so that the success callback on the UI side can tell
			// a server-reported failure from success.
			bean.getOtherData().put("flag", isSucOrFail);
			return isSucOrFail;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			if (Boolean.TRUE.equals(bean.getOtherData().get("flag"))) {
				Toast.makeText(FeedbackActivity.this, "反馈成功", Toast.LENGTH_LONG)
						.show();
				// The 500 ms delay keeps the success toast visible before finish() closes the
				// screen.
				handler.sendEmptyMessageDelayed(0, 500);
			} else {
				Toast.makeText(FeedbackActivity.this, "反馈失败", Toast.LENGTH_LONG)
						.show();
			}
		}

	};
}
