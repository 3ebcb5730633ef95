/*
 * Shows a comment box for one news item, identified by the "newsId" intent extra, and posts the
 * typed text to the "newsComment" endpoint. onCreate reads the extra, wires the submit button and
 * schedules the soft keyboard to open. A tap on submit is checked for empty text before
 * submitComment sends it. On success the activity shows the server's message, opens the comment
 * list for the same newsId and finishes itself. A second request path, tagged HTTP_SUPPORT, sends
 * a support vote for a tagged comment and records each voted id in supportRecord so that id is not
 * sent again after a success.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanreto.app.adapter.LoopPageAdapter;
import com.lanreto.app.adapter.NormalExpandableListAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.NewsCommentInfo;
import com.lanreto.app.model.Section;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.expandlistview.FloatingGroupExpandableListView;
import com.lanreto.app.widget.expandlistview.WrapperExpandableListAdapter;
import com.lanreto.gb.R;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.UIUtils;
import com.rl01.lib.utils.logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewsCommentInputActivity extends TopActivity implements View.OnClickListener {

	private FloatingGroupExpandableListView commListLV;
	private WrapperExpandableListAdapter commListAdapter;
	private List<Section> commList;
	private List<JSONObject> picList;
	private HsgbEditText inputTx;
	private HsgbTextView btn_cancel, btn_submit;
	private View commentHearV;
	private LoopPageAdapter picAdapter;
	/**
	 * Static, so every onCreate overwrites the width and height shared by all instances of this
	 * class.
	 */
	public static int winWidth;// 分辨率宽度

	public static int winHeight;// 分辨率高度

	private int newsId;

	/**
	 * Request-type tag set on support requests; the shared myHttp callbacks switch on it to decide
	 * how to read the response.
	 */
	private final static int HTTP_SUPPORT = 2;
	/**
	 * Comment ids whose support vote succeeded in this instance; an id is added only in the
	 * success callback, so after a failed request the same id can be sent again.
	 */
	private Map<String, Boolean> supportRecord = new HashMap<String, Boolean>();

	private int infoType = 0;

	private static int default_cityId = 143;// 默认地区

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.news_comment_input);

		setMyTitle(R.string.title_comment);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		winWidth = dm.widthPixels;
		winHeight = dm.heightPixels;
		int picW = winWidth;
		int picH = (int) ((float) picW / 3 * 2);
		// Defaults to 0 when the extra is absent; the value is sent as "newsID" and handed on to
		// the list activity.
		newsId = getIntent().getIntExtra("newsId", 0);

		inputTx = (HsgbEditText) findViewById(R.id.content);
		
		btn_submit = (HsgbTextView) findViewById(R.id.submit);
		btn_submit.setOnClickListener(this);

		// 显示软键盘
		handler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Field initializers run before onCreate, so the delayed message posted there finds this
	 * handler ready; 500 ms later, on the main thread, any message opens the keyboard for inputTx,
	 * which onCreate has already looked up.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UIUtils.showInput(inputTx);
		}
	};

	private void submitComment(String commentStr) {
		MyHttpBean bean = new MyHttpBean();
		String reqUrl = HttpConstants.get("newsComment");
		bean.setBaseUrl(reqUrl);

		Map<String, Object> paras = new HashMap<String, Object>();
        
        String content	= commentStr;
        
		// The body is one form field, "data", holding the Base64 of a UTF-8 JSON object; for
		// newsId 7 and text "hi" that is the encoding of {"newsID":"7","content":"hi"}, with key
		// order set by the HashMap.
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("newsID",String.valueOf(newsId));
		dataMap.put("content",content);
		String dataStr=	new JSONObject(dataMap).toString();
		paras.put("data", Base64.encodeUTF8(dataStr));
		bean.setmPostData(paras);
		
		Log.e("news >>> >>>",reqUrl+"?data="+dataStr);
		Log.e("news >>> >>>",reqUrl+"?data="+Base64.encodeUTF8(dataStr));
		

		// A callback built per call: its background step stores the whole response JSON in
		// otherData under "data" so onHttpExecuteSuccess can read it. If reading the response
		// throws, the error is logged and "data" is not stored.
		MyHttp myHttp = new MyHttp() {
			public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
				boolean result = super.doHttpInBackground(httpBean, cxt);
				if (result) {
					try {
						JSONObject datas = httpBean.getResponseJson();
						httpBean.getOtherData().put("data", datas);
					} catch (Exception e) {
						logger.e(e);
					}
				}
				return result;
			};

			@Override
			public void onHttpExecuteSuccess(HttpBean httpBean, Object object) {
				JSONObject datas = (JSONObject) httpBean.getOtherData().get(
						"data");
				String msg = JsonUtils.getString(datas, "msg");
				Toast.makeText(NewsCommentInputActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
				// The keyboard is hidden before leaving, then the list screen is started with the
				// same newsId so it loads comments for that news item.
				UIUtils.dismissInput(NewsCommentInputActivity.this);
				Intent intent = new Intent(NewsCommentInputActivity.this,
					NewsCommentListActivity.class);
				intent.putExtra("newsId", newsId);
				startActivity(intent);
				finish();
			}
		};
		new HttpTask(bean, myHttp, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.news_btn: {
			Intent webViewIntent = new Intent(this, WebViewActivity.class);
			startActivity(webViewIntent);
			break;
		}
			case R.id.submit: {// 发表评论
				String commentStr = inputTx.getText().toString();
				// Rejects an empty box and the literal text "null", showing a toast and sending
				// nothing.
				if (commentStr == null || commentStr.length() < 1 || commentStr.equals("null")) {
					Toast.makeText(this, "发表评论为空", Toast.LENGTH_SHORT).show();
					break;
				}

				submitComment(commentStr);
				break;
			}
			case R.id.btn_cancel: {// 取消
				finish();
				break;
			}
			case R.id.comment_support: {// 支持
				// The tag is the comment id set in getChildView; its string form is the key for
				// supportRecord and for the request.
				String commentId = v.getTag().toString();
				if (supportRecord.get(commentId) == null) {
					MyHttpBean bean = new MyHttpBean();
					bean.setUniqueType(HTTP_SUPPORT);
					bean.setIsGsonUsed(true);
					bean.getOtherData().put("commentId", commentId);

					String wholeUrl = HttpConstants.get("support");
					// The id travels in the query string as Base64 of {"commentId":"<id>"}; for id
					// 42 that is the encoding of {"commentId":"42"}.
					bean.setBaseUrl(wholeUrl + "?data=" + Base64.encodeUTF8("{\"commentId\":\"" + commentId + "\"}"));
					// Uses the shared myHttp field, whose callbacks branch on the HTTP_SUPPORT
					// type set above.
					new HttpTask(bean, myHttp, this);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Renders each comment of a Section as a child row; group header rows come unchanged from the
	 * base adapter.
	 */
	class CommListAdapter extends NormalExpandableListAdapter {

		@SuppressWarnings("rawtypes")
		public CommListAdapter(Context context, List datas, int resourceId) {
			super(context, datas, resourceId);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			return super.getGroupView(groupPosition, isExpanded, convertView,
					parent);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are, so every view below is set again on each call,
			// including the divider.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.news_comment_item,
						null);
			}
			// The divider under a row is hidden only for the last child of its group.
			if (isLastChild) {
				convertView.findViewById(R.id.line).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.line).setVisibility(
						View.VISIBLE);
			}
			final NewsCommentInfo itemInfo = (NewsCommentInfo) getChild(
					groupPosition, childPosition);
			ImageView userImg = (ImageView) convertView
					.findViewById(R.id.user_img);
			// Every row loads the same fixed avatar address, whatever the comment's user.
			String userIcon = "http://avatar.example/user/0";
			ImgUtil imgUtil = new ImgUtil();
			imgUtil.load(userIcon, userImg);
			((HsgbTextView) convertView.findViewById(R.id.user_name))
					.setText(itemInfo.getUsername());
			((HsgbTextView) convertView.findViewById(R.id.question))
					.setText(itemInfo.getContent());
			((HsgbTextView) convertView.findViewById(R.id.time))
					.setText(itemInfo.getAdddateStr());
			((HsgbTextView) convertView.findViewById(R.id.comment_num))
					.setText(String.valueOf(itemInfo.getSupport()));

			View comment_support = convertView
					.findViewById(R.id.comment_support);
			// Tagging the button with the comment id lets the activity's single onClick tell which
			// comment's support button was tapped.
			comment_support.setTag(itemInfo.getCommentId());
			comment_support.setOnClickListener(NewsCommentInputActivity.this);
			return convertView;
		}
	}

	/**
	 * Shared callback for support requests; both methods switch on the request type, and other
	 * types pass through with no extra work.
	 */
	MyHttp myHttp = new MyHttp() {

		public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
			boolean result = super.doHttpInBackground(httpBean, cxt);
			if (result) {
				switch (httpBean.getUniqueType()) {

				case HTTP_SUPPORT: {
					// With Gson parsing on, the id is read back from dataList.commentId in the
					// response and replaces the one stored at click time, so the success step uses
					// the server's id.
					String commentId = httpBean.getResponseGson()
							.get("dataList").getAsJsonObject()
							.get("commentId").getAsString();
					httpBean.getOtherData().put("commentId", commentId);
					break;
				}

				}
			}
			return result;
		};

		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object object) {
			switch (httpBean.getUniqueType()) {

			case HTTP_SUPPORT: {
				String commentId = httpBean.getOtherData().get("commentId")
						.toString();
				// Recording the id before updating counts means later taps on that comment send
				// nothing.
				supportRecord.put(commentId, true);
				// Every matching comment in every section gets one more support, so a comment
				// listed under two sections is raised in each; the list is then redrawn.
				for (Section section : commList) {
					for (Object sonObj : section.sons) {
						NewsCommentInfo commInfo = (NewsCommentInfo) sonObj;
						if (commInfo.getCommentId() == Integer
								.valueOf(commentId)) {
							commInfo.setSupport(commInfo.getSupport() + 1);
						}
					}
				}
				commListAdapter.notifyDataSetChanged();
				break;
			}
			}
		}
	};

}
