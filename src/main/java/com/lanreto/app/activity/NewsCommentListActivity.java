/*
 * Lists the comments for one news item, given by the "newsId" intent extra, in an expandable list
 * whose header shows the article's title, editor, source and date. onCreate builds the shared
 * commList, wraps it in the adapters and calls refCommentList. That method posts the id to
 * "getCommentList" and, on success, fills the header and rebuilds two sections, hot comments then
 * all comments. The comment button opens NewsCommentInputActivity for the same id, and onNewIntent
 * reloads when a new id arrives. Support votes follow the HTTP_SUPPORT path through the shared
 * myHttp field, with supportRecord keeping each voted id so it is not sent again after a success.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanreto.app.adapter.LoopPageAdapter;
import com.lanreto.app.adapter.NormalExpandableListAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.NewsCommentInfo;
import com.lanreto.app.model.Section;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsCommentListActivity extends TopActivity implements View.OnClickListener {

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

	/**
	 * Set from the intent in onCreate and replaced in onNewIntent; refCommentList always reads the
	 * current value.
	 */
	private int newsId;
	private LinearLayout block_input;

	/**
	 * Request-type tag set on support requests; the shared myHttp callbacks switch on it to decide
	 * how to read the response.
	 */
	private final static int HTTP_SUPPORT = 2;
	/**
	 * Comment ids whose support vote succeeded in this instance; an id is added only on success,
	 * so after a failed request it can be sent again.
	 */
	private Map<String, Boolean> supportRecord = new HashMap<String, Boolean>();

	private int infoType = 0;

	private static int default_cityId = 143;// 默认地区

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UIUtils.showInput(inputTx);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.news_comment_list);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		winWidth = dm.widthPixels;
		winHeight = dm.heightPixels;
		int picW = winWidth;
		int picH = (int) ((float) picW / 3 * 2);
		// Defaults to 0 when the extra is absent.
		newsId = getIntent().getIntExtra("newsId", 0);
		// Created before the adapter and afterwards only cleared and refilled, never replaced, so
		// the adapter keeps reading this same list object.
		commList = new ArrayList<Section>();

		// The inflated header holds the article fields that refCommentHeadView fills once the list
		// response arrives.
		commentHearV = getLayoutInflater().inflate(
				R.layout.news_comment_head_item, null);
		commListLV = (FloatingGroupExpandableListView) findViewById(R.id.comment_list);
		commListLV.addHeaderView(commentHearV);
		// The wrapper is what both the list view and the success callback use; group rows come
		// from qa_item_header, child rows from news_comment_item.
		commListAdapter = new WrapperExpandableListAdapter(
				new CommListAdapter(this, commList, R.layout.qa_item_header));
		commListLV.setAdapter(commListAdapter);
		// Null removes the default expand/collapse arrow from group rows.
		commListLV.setGroupIndicator(null);

		// First load; the list stays empty until the response arrives.
		refCommentList();
		HsgbTextView comment_btn = (HsgbTextView) findViewById(R.id.comment_btn);
		comment_btn.setOnClickListener(this);
		
		HsgbTextView news_btn = (HsgbTextView) findViewById(R.id.news_btn);
		news_btn.setOnClickListener(this);
	}

	/**
	 * Fills the header from the response's info object; a null info or a missing header view
	 * leaves it as it was.
	 */
	private void refCommentHeadView(JSONObject info) {
		if (null == info || commentHearV == null) {
			return;
		}

		int isoriginal = JsonUtils.getInt(info, "isoriginal");
		ImageView isoriginalView = (ImageView) commentHearV
				.findViewById(R.id.isoriginalView);
		// Only the value 1 shows the badge; any other value hides it.
		if (isoriginal == 1) { // 原创
			isoriginalView.setVisibility(View.VISIBLE);
		} else { // 转载
			isoriginalView.setVisibility(View.GONE);
		}
		((HsgbTextView) commentHearV.findViewById(R.id.title))
				.setText(JsonUtils.getString(info, "title"));
		((HsgbTextView) commentHearV.findViewById(R.id.editor))
				.setText(JsonUtils.getString(info, "editor"));

		String sourceStr = JsonUtils.getString(info, "source");
		HsgbTextView sourceView = (HsgbTextView) commentHearV
				.findViewById(R.id.source);
		// A null or the exact text "NULL" falls back to a fixed source name; other values are
		// shown after the same prefix.
		if (sourceStr == null || sourceStr.equals("NULL")) {
			sourceView.setText("来源：" + "中国汽车消费网");
		} else {
			sourceView.setText("来源：" + sourceStr);
		}
		String adddateStr = JsonUtils.getString(info, "adddate");
		// Only the part before the last space is kept, so "abc def" becomes "abc"; with no space
		// the date view keeps its old text.
		int end = adddateStr.lastIndexOf(" ");
		if (end > -1) {
			adddateStr = adddateStr.substring(0, end);
			((HsgbTextView) commentHearV.findViewById(R.id.adddate))
					.setText(adddateStr);
		}

	}

	private void refCommentList() {
		MyHttpBean bean = new MyHttpBean();
		String reqUrl = HttpConstants.get("getCommentList");
		bean.setBaseUrl(reqUrl);

		Map<String, Object> paras = new HashMap<String, Object>();
        int catalogid = (int)newsId;
        
		// The body is one form field, "data", holding the Base64 of {"catalogid":"<newsId>"}; for
		// newsId 7 that is the encoding of {"catalogid":"7"}.
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("catalogid",String.valueOf(catalogid));
		String dataStr=	new JSONObject(dataMap).toString();
		paras.put("data", Base64.encodeUTF8(dataStr));
		bean.setmPostData(paras);
		
		Log.e("news >>> >>>",reqUrl+"?data="+dataStr);
		Log.e("news >>> >>>",reqUrl+"?data="+Base64.encodeUTF8(dataStr));

		// The background step keeps only the dataList object of the response. If dataList is
		// missing, null is stored; if it is not a JSON object, the cast throws, the error is
		// logged and nothing is stored.
		MyHttp myHttp = new MyHttp() {
			public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
				boolean result = super.doHttpInBackground(httpBean, cxt);
				if (result) {
					try {
						JSONObject datas = (JSONObject) httpBean
								.getResponseJson().opt("dataList");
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
				
				JSONObject info = JsonUtils.getJSONObject(datas, "info");
				refCommentHeadView(info);
				
				// Cleared in place rather than replaced, so the adapter built in onCreate sees the
				// new sections.
				commList.clear();
				// Hot comments are added first, so they form group 0 and all comments form group
				// 1.
				Section hot = new Section<NewsCommentInfo>();
				hot.sctionName = "热门评论";
				JSONArray hotCommentList = JsonUtils.getJSONArray(datas,
						"hotCommentList");
				for (int i = 0; i < hotCommentList.length(); i++) {
					JSONObject jobj = JsonUtils.getJSONObject(hotCommentList,
							i);
					hot.addSon(new NewsCommentInfo(jobj));
				}
				commList.add(hot);

				Section other = new Section<NewsCommentInfo>();
				other.sctionName = "全部评论";
				JSONArray otherCommentList = JsonUtils.getJSONArray(datas,
						"otherCommentList");
				for (int i = 0; i < otherCommentList.length(); i++) {
					JSONObject jobj = JsonUtils.getJSONObject(otherCommentList,
							i);
					other.addSon(new NewsCommentInfo(jobj));
				}
				commList.add(other);

				// Every group the adapter reports is expanded, so comments show without a tap on
				// the section header.
				for (int i = 0; i < commListAdapter.getGroupCount(); i++) {
					commListLV.expandGroup(i);
				}

				commListAdapter.notifyDataSetChanged();
			}
		};
		new HttpTask(bean, myHttp, this);
	}

	private void submitComment(String commentStr) {
		MyHttpBean bean = new MyHttpBean();
		String reqUrl = HttpConstants.get("newsComment");
		bean.setBaseUrl(reqUrl);

		Map<String, Object> paras = new HashMap<String, Object>();
        int uid = 123123;
        int newsID = 509483;
        
        String content	= commentStr;
        
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("uid",String.valueOf(uid));
		dataMap.put("newsID",String.valueOf(newsID));
		dataMap.put("content",content);
		String dataStr=	new JSONObject(dataMap).toString();
		paras.put("data", Base64.encodeUTF8(dataStr));
		bean.setmPostData(paras);
		
		Log.e("news >>> >>>",reqUrl+"?data="+dataStr);
		Log.e("news >>> >>>",reqUrl+"?data="+Base64.encodeUTF8(dataStr));
		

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
				Toast.makeText(NewsCommentListActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
				block_input.setVisibility(View.INVISIBLE);
				UIUtils.dismissInput(NewsCommentListActivity.this);
				
				refCommentList();
			}
		};
		new HttpTask(bean, myHttp, this);
	}
	
	/**
	 * Runs when an intent reaches this existing instance; the list is reloaded for the new id,
	 * while getIntent() still returns the first intent because setIntent is not called.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		newsId = intent.getIntExtra("newsId", 0);
		refCommentList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the input screen for the same newsId with request code 2222.
		case R.id.comment_btn: {// 评论
			Intent intent = new Intent(NewsCommentListActivity.this,
					NewsCommentInputActivity.class);
			intent.putExtra("newsId", newsId);
			startActivityForResult(intent, 2222);
			break;
		}
		case R.id.news_btn: {
			// Opens the web view and closes this list.
			Intent webViewIntent = new Intent(this, WebViewActivity.class);
			startActivity(webViewIntent);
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
				// The id travels in the query string as Base64 of {"commentId":"<id>"}; for id 42
				// that is the encoding of {"commentId":"42"}.
				bean.setBaseUrl(wholeUrl + "?data="
						+ Base64.encodeUTF8("{\"commentId\":\"" + commentId
								+ "\"}"));
				// Uses the shared myHttp field, whose callbacks branch on the HTTP_SUPPORT type
				// set above.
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
			comment_support.setOnClickListener(NewsCommentListActivity.this);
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
				// Every matching comment in both sections gets one more support, so a comment
				// listed as hot and in all comments is raised in each; the list is then redrawn.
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
