/*
 * Posts either a new question or an answer, chosen by the action extra. Action 0 asks a question
 * under the seriesId extra, and any other value answers the questionId extra. onClick checks the
 * trimmed text, builds a JSON payload, Base64-encodes it and sends it through loadData. On success
 * a toast is shown, and a delayed handler message then sets result 0 and finishes the screen.
 */
package com.lanreto.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;

/**
 * 提问、问答
 */
public class QaReleaseActivity extends TopActivity implements View.OnClickListener
{
	private final static int HTTP_QUESTION = 0;
	private final static int HTTP_ANSWER = HTTP_QUESTION + 1;
	private int action;
	private HsgbEditText content;
	private HsgbTextView submit;
	private String seriesId;
	/**
	 * The message arrives one second after a successful post. The non-null result intent is what
	 * makes QaDetailActivity reload.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			setResult(0, new Intent());
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qa_release);
		// If the action extra is missing it defaults to 0, which is question mode.
		action = getIntent().getIntExtra("action", 0);
		content = (HsgbEditText) findViewById(R.id.content);
		submit = (HsgbTextView) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		seriesId = getIntent().getStringExtra("seriesId");
		if (action == 0)
		{
			setMyTitle(R.string.bt_ask_help);
			content.setHint(R.string.hint_question);
		}
		else
		{
			setMyTitle(R.string.bt_answer);
			content.setHint(R.string.hint_myanswer);
		}
	}

	MyHttp myHttp = new MyHttp()
	{
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt)
		{
			boolean flag = super.doHttpInBackground(bean, cxt);
			return flag;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt)
		{
			switch (bean.getUniqueType())
			{
			case HTTP_QUESTION:
				Toast.makeText(QaReleaseActivity.this, "您的问题已提交成功", Toast.LENGTH_SHORT).show();
				break;
			case HTTP_ANSWER:
				Toast.makeText(QaReleaseActivity.this, "您的回答已提交成功", Toast.LENGTH_SHORT).show();
				break;
			}
			// The finish is delayed by 1000 ms so that the toast is visible before the screen
			// closes; this happens for both post types.
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	};

	@Override
	public void onClick(View v)
	{
		String contentStr = content.getText().toString().trim();
		// The text is trimmed first, so input made only of whitespace counts as empty and gets the
		// prompt for the current mode.
		if (contentStr == null || contentStr.equals(""))
		{
			if (action == 0)
			{
				Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(this, "请输入您的回答", Toast.LENGTH_SHORT).show();
			}

		}
		else
		{
			// 输入内容需按JSON转义
			String contentJson = new JsonPrimitive(contentStr).toString();
			if (action == 0)
			{ // 提问
				// seriesId comes from the intent and is inserted unescaped; only the content goes
				// through JsonPrimitive. The signed-in user asks; without one, uid 80 does.
				JsonObject loginInfo = MyPrefer.getInstance().getLoginInfo();
				String uid = loginInfo == null || loginInfo.get("uid") == null ? "80" : loginInfo.get("uid").getAsString();
				loadData(HTTP_QUESTION, Base64.encodeUTF8(
						"{\"uid\":\"" + uid + "\", \"serialID\":\"" + seriesId + "\", \"questionContent\":" + contentJson + "}"));
			}
			else
			{
				// The question id is read from the intent at send time and is not stored in a
				// field.
				loadData(HTTP_ANSWER, Base64.encodeUTF8(
						"{\"questionId\":\"" + getIntent().getStringExtra("questionId") + "\", \"anwser\":" + contentJson + "}"));
			}
		}
	}

	/**
	 * 加载数据
	 * @param type 使用的网络接口
	 * @param data 为参数进行Base64编码(转成JSON后)
	 */
	private void loadData(int type, String data)
	{
		MyHttpBean bean = new MyHttpBean();
		bean.setUniqueType(type);
		bean.setIsGsonUsed(true);
		switch (type)
		{
		case HTTP_QUESTION:
			// Both payloads are percent-encoded with Uri.encode before being appended as the data
			// parameter.
			bean.setBaseUrl(HttpConstants.get("saveQuestion") + "?data=" + Uri.encode(data));
			break;
		case HTTP_ANSWER:
			bean.setBaseUrl(HttpConstants.get("saveContent") + "?data=" + Uri.encode(data));
			break;
		}
		new HttpTask(bean, myHttp, this);
	}
}
