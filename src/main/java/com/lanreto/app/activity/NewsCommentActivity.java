/*
 * Shows a news item's comment screen: a header with the article's title, editor, source and date,
 * above an expandable list of two comment groups. onCreate builds the list and calls
 * refCommentList, whose HTTP success callback fills the header and rebuilds commList.
 * submitComment posts a new comment and, on success, calls refCommentList again. Support taps on a
 * comment row go through the shared myHttp field, tagged HTTP_SUPPORT, and on success raise that
 * comment's count in commList and record it in supportRecord. Every request payload is a JSON
 * string, Base64-encoded and sent as the data parameter.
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
import com.lanreto.gb.mvp.model.entity.NewsInfo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsCommentActivity extends TopActivity implements View.OnClickListener {
	/**
	 * Tag set on support requests so the shared myHttp callbacks can pick them out in their switch
	 * on getUniqueType.
	 */
	final private static int HTTP_SUPPORT = 2;
	/** 广告滚动图片列表 **/
	private LoopPageAdapter picAdapter;
	private List<JSONObject> picList;
	public static int winWidth;
	public static int winHeight;
	/**
	 * Groups behind the comment list; refCommentList clears and refills this same instance rather
	 * than replacing it, then notifies the adapter built over it.
	 */
	private List<Section> commList;
	private int infoType = 0;
	/**
	 * Comment ids whose support request has succeeded; an entry is added only in the success
	 * callback, so onClick skips a comment only once an earlier request for it has completed.
	 */
	private Map<String, Boolean> supportRecord = new HashMap<String, Boolean>();
	private FloatingGroupExpandableListView commListLV = null;
	private WrapperExpandableListAdapter commListAdapter = null;
	private HsgbEditText inputTx;
	private HsgbTextView btn_cancel;
	private HsgbTextView btn_submit;
	private LinearLayout block_input;

	private static int default_cityId = 143;

	/**
	 * Any message shows the soft keyboard for inputTx; onCreate posts one with a 500 ms delay
	 * instead of opening the keyboard directly.
	 */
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
		int picW;
		int i;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_comment);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		// Screen size is kept in static fields, so it is shared by every instance of this
		// activity.
		winWidth = localDisplayMetrics.widthPixels;
		winHeight = localDisplayMetrics.heightPixels;
		picW = winWidth;
		// Two thirds of the screen width, e.g. a 1080-pixel-wide screen gives 720.
		i = (int) (picW / 3.0f * 2.0f);
		commList = new ArrayList<Section>();
		commListLV = (FloatingGroupExpandableListView) findViewById(R.id.comment_list);
		// The header view is added before setAdapter and stays empty until refCommentHeadView
		// fills it from the loaded data.
		commentHearV = getLayoutInflater().inflate(R.layout.news_comment_head_item, null);
		commListLV.addHeaderView(commentHearV);
		commListAdapter = new WrapperExpandableListAdapter(new CommListAdapter(this, commList,
				R.layout.qa_item_header));
		commListLV.setAdapter(commListAdapter);
		// A null indicator removes the default expand arrow from group rows.
		commListLV.setGroupIndicator(null);
		refCommentList();
		inputTx = (HsgbEditText) findViewById(R.id.editText2);
		btn_cancel = (HsgbTextView) findViewById(R.id.btn_cancel);
		btn_submit = (HsgbTextView) findViewById(R.id.btn_submit);
		btn_cancel.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		block_input = (LinearLayout) findViewById(R.id.block_input);
		block_input.setOnClickListener(this);
		// A missing extra reads as 0, which hides the input block; any other value shows it.
		int inputFlag = getIntent().getIntExtra("inputFlag", 0);
		if (inputFlag == 0) {
			block_input.setVisibility(View.INVISIBLE);
		} else {
			block_input.setVisibility(View.VISIBLE);
		}
		HsgbTextView comment_btn = (HsgbTextView) findViewById(R.id.comment_btn);
		comment_btn.setOnClickListener(this);
		HsgbTextView news_btn = (HsgbTextView) findViewById(R.id.news_btn);
		news_btn.setOnClickListener(this);
		// 延时弹出输入法
		handler.sendEmptyMessageDelayed(0, 500);
	}

	private View commentHearV;

	/**
	 * Does nothing for a null info object; otherwise copies the info fields into the header's four
	 * text views, with a fixed label before the source.
	 */
	private void refCommentHeadView(JSONObject info) {
		if (info == null) {
			return;
		}
		if (commentHearV != null) {
			HsgbTextView tv1 = (HsgbTextView) commentHearV.findViewById(R.id.title);
			tv1.setText(JsonUtils.getString(info, "title"));
			HsgbTextView tv2 = (HsgbTextView) commentHearV.findViewById(R.id.editor);
			tv2.setText(JsonUtils.getString(info, "editor"));
			HsgbTextView tv3 = (HsgbTextView) commentHearV.findViewById(R.id.source);
			tv3.setText("来源" + JsonUtils.getString(info, "source"));
			HsgbTextView tv4 = (HsgbTextView) commentHearV.findViewById(R.id.adddate);
			tv4.setText(JsonUtils.getString(info, "adddate"));
		}
	}

	/**
	 * Loads comments for a fixed catalog id; the request body is JSON such as
	 * {"catalogid":"509483"}, Base64-encoded under the key data.
	 */
	private void refCommentList() {
		MyHttpBean bean = new MyHttpBean();
		String reqUrl = HttpConstants.get("getCommentList");
		bean.setBaseUrl(reqUrl);
		Map<String, Object> paras = new HashMap<String, Object>();
		int catalogid = 509483;
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("catalogid", String.valueOf(catalogid));
		String dataStr = new JSONObject(dataMap).toString();
		paras.put("data", Base64.encodeUTF8(dataStr));
		bean.setmPostData(paras);
		// Logs the request URL with both the plain and the encoded payload.
		Log.e("news >>> >>>", reqUrl + "?data=" + dataStr);
		Log.e("news >>> >>>", reqUrl + "?data=" + Base64.encodeUTF8(dataStr));
		MyHttp myHttp = new MyHttp() {
			@Override
			public boolean doHttpInBackground(HttpBean bean, Object cxt) {
				// Runs in the background: after a successful request it stores the response's
				// dataList object in otherData, so the success callback only has to read it back;
				// a parse failure is only logged.
				boolean flag = super.doHttpInBackground(bean, cxt);
				if (flag) {
					try {
						JSONObject datas = (JSONObject) bean.getResponseJson().opt("dataList");
						bean.getOtherData().put("data", datas);
					} catch (Exception e) {
						logger.e(e);
					}
				}
				return flag;
			}

			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
				JSONObject datas = (JSONObject) bean.getOtherData().get("data");
				/** 载入评论头部信息 **/
				JSONObject info = JsonUtils.getJSONObject(datas, "info");
				refCommentHeadView(info);
				/** 载入评论集合 **/
				commList.clear();
				Section hot = new Section<NewsCommentInfo>();
				hot.sctionName = "热门评论";
				JSONArray hotCommentList = JsonUtils.getJSONArray(datas, "hotCommentList");
				for (int i = 0; i < hotCommentList.length(); i++) {
					JSONObject jobj = JsonUtils.getJSONObject(hotCommentList, i);
					hot.addSon(new NewsCommentInfo(jobj));
				}
				commList.add(hot);
				Section other = new Section<NewsCommentInfo>();
				other.sctionName = "全部评论";
				JSONArray otherCommentList = JsonUtils.getJSONArray(datas, "otherCommentList");
				for (int i = 0; i < otherCommentList.length(); i++) {
					JSONObject jobj = JsonUtils.getJSONObject(otherCommentList, i);
					other.addSon(new NewsCommentInfo(jobj));
				}
				commList.add(other);
				// Every group the adapter reports is expanded before notifyDataSetChanged, so both
				// sections stay open after each reload.
				for (int i = 0; i < commListAdapter.getGroupCount(); i++) {
					commListLV.expandGroup(i);
				}
				commListAdapter.notifyDataSetChanged();
			}
		};
		new HttpTask(bean, myHttp, NewsCommentActivity.this);
	}

	/**
	 * Posts commentStr with fixed uid and news ids, encoded the same way as in refCommentList.
	 */
	private void submitComment(String commentStr) {
		MyHttpBean bean = new MyHttpBean();
		String reqUrl = HttpConstants.get("newsComment");
		bean.setBaseUrl(reqUrl);
		Map<String, Object> paras = new HashMap<String, Object>();
		int uid = 123123;
		int newsID = 509483;
		String content = commentStr;
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("uid", String.valueOf(uid));
		dataMap.put("newsID", String.valueOf(newsID));
		dataMap.put("content", content);
		String dataStr = new JSONObject(dataMap).toString();
		paras.put("data", Base64.encodeUTF8(dataStr));
		bean.setmPostData(paras);
		Log.e("news >>> >>>", reqUrl + "?data=" + dataStr);
		Log.e("news >>> >>>", reqUrl + "?data=" + Base64.encodeUTF8(dataStr));
		MyHttp myHttp = new MyHttp() {
			@Override
			public boolean doHttpInBackground(HttpBean bean, Object cxt) {
				boolean flag = super.doHttpInBackground(bean, cxt);
				if (flag) {
					try {
						// The whole response is kept because the success callback only needs its
						// msg field.
						JSONObject datas = bean.getResponseJson();
						bean.getOtherData().put("data", datas);
					} catch (Exception e) {
						logger.e(e);
					}
				}
				return flag;
			}

			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
				JSONObject datas = (JSONObject) bean.getOtherData().get("data");
				String msg = JsonUtils.getString(datas, "msg");
				Toast.makeText(NewsCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
				// On success the server's message is shown, the input block and keyboard are
				// closed, and the list is reloaded so the new comment appears.
				block_input.setVisibility(View.INVISIBLE);
				UIUtils.dismissInput(NewsCommentActivity.this);
				refCommentList();
			}
		};
		new HttpTask(bean, myHttp, NewsCommentActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The tag holds the comment id set in getChildView.
		case R.id.comment_support:
			String commentId = v.getTag().toString();
			if (supportRecord.get(commentId) == null) {
				MyHttpBean bean = new MyHttpBean();
				bean.setUniqueType(HTTP_SUPPORT);
				bean.setIsGsonUsed(true);
				bean.getOtherData().put("commentId", commentId);
				// The support request puts its Base64 JSON payload in the URL query, and its
				// Gson-parsed response is handled by the shared myHttp.
				bean.setBaseUrl(HttpConstants.get("support") + "?data="
						+ Base64.encodeUTF8("{\"commentId\":\"" + commentId + "\"}"));
				new HttpTask(bean, myHttp, NewsCommentActivity.this);
			}
			break;
		case R.id.comment_btn:// 输入评论
			block_input.setVisibility(View.VISIBLE);
			break;
		case R.id.news_btn:// 结束当前页
			finish();
			break;
		// Tapping the input block closes it, while cancel finishes the whole activity.
		case R.id.block_input:// 关闭输入评论框
			block_input.setVisibility(View.INVISIBLE);
			break;
		case R.id.btn_cancel:// 取消
			finish();
			break;
		case R.id.btn_submit:// 发表评论
			String commentStr = inputTx.getText().toString();
			// Empty text and the literal string "null" are rejected with a toast instead of being
			// posted.
			if (commentStr == null || commentStr.length() < 1 || commentStr.equals("null")) {
				Toast.makeText(NewsCommentActivity.this, "发表评论为空", Toast.LENGTH_SHORT).show();
			} else {
				submitComment(commentStr);
			}
			break;
		// The tapped view's tag is a NewsInfo whose title, url and image are passed to
		// WebViewActivity.
		case R.id.news_pic_id: {
			// 广告滚动页面事件
			Intent newsItt = new Intent(this, WebViewActivity.class);
			NewsInfo picInfo = (NewsInfo) v.getTag();
			newsItt.putExtra("title", picInfo.getNewsTitle());
			newsItt.putExtra("url", picInfo.getNewsUrl());
			newsItt.putExtra("img", picInfo.getNewsImage());
			this.startActivity(newsItt);
		}
			break;
		// Opens a news item the same way as the picture case, from the NewsInfo in the view's tag.
		case R.id.news_item: {
			// 资讯列表跳转
			Intent news_itt = new Intent(this, WebViewActivity.class);
			NewsInfo newsInfo = (NewsInfo) v.getTag();
			news_itt.putExtra("title", newsInfo.getNewsTitle());
			news_itt.putExtra("url", newsInfo.getNewsUrl());
			news_itt.putExtra("img", newsInfo.getNewsImage());
			this.startActivity(news_itt);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 评论列表数据适配
	 */
	class CommListAdapter extends NormalExpandableListAdapter {

		public CommListAdapter(Context context, List datas, int resourceId) {
			super(context, datas, resourceId);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return super.getGroupView(groupPosition, isExpanded, convertView, parent);
		}

		/**
		 * Rows are reused, so the divider's visibility is set on every call: it is hidden only
		 * under the last child of a group. Each row also wires its support button back to the
		 * activity's onClick.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.news_comment_item, null);
			}
			if (isLastChild) {
				convertView.findViewById(R.id.line).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
			}
			NewsCommentInfo itemInfo = (NewsCommentInfo) getChild(groupPosition, childPosition);
			// 获取页面中的控件对象
			ImageView userImg = (ImageView) convertView.findViewById(R.id.user_img);
			new ImgUtil().load("http://avatar.example/user/0", userImg);
			HsgbTextView tv1 = (HsgbTextView) convertView.findViewById(R.id.user_name);
			tv1.setText(itemInfo.getUsername());
			HsgbTextView tv2 = (HsgbTextView) convertView.findViewById(R.id.question);
			tv2.setText(itemInfo.getContent());
			HsgbTextView tv3 = (HsgbTextView) convertView.findViewById(R.id.time);
			tv3.setText(itemInfo.getAdddateStr());
			HsgbTextView tv4 = (HsgbTextView) convertView.findViewById(R.id.comment_num);
			tv4.setText(String.valueOf(itemInfo.getSupport()));
			// The comment id rides on the support view's tag for the comment_support case in
			// onClick.
			View comment_support = convertView.findViewById(R.id.comment_support);
			comment_support.setTag(itemInfo.getCommentId());
			comment_support.setOnClickListener(NewsCommentActivity.this);
			return convertView;
		}
	}

	/**
	 * Shared callback object for support requests; both methods switch on getUniqueType and act
	 * only on HTTP_SUPPORT.
	 */
	@SuppressWarnings("rawtypes")
	MyHttp myHttp = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
			boolean flag = super.doHttpInBackground(httpBean, cxt);
			if (flag) {
				switch (httpBean.getUniqueType()) {
				case HTTP_SUPPORT:
					// Reads the confirmed comment id from the response's dataList in the
					// background and stores it in otherData, replacing the id set when the request
					// was built.
					String commentId = httpBean.getResponseGson().get("dataList").getAsJsonObject().get("commentId")
							.getAsString();
					httpBean.getOtherData().put("commentId", commentId);
					break;
				}
			}
			return flag;

		}

		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object cxt) {
			switch (httpBean.getUniqueType()) {
			case HTTP_SUPPORT:
				String commentId = httpBean.getOtherData().get("commentId").toString();
				// After recording the id, every comment in both groups with a matching id gets its
				// support count raised by one locally instead of reloading the list.
				supportRecord.put(commentId, true);
				for (Section section : commList) {
					for (Object sonObj : section.sons) {
						NewsCommentInfo commInfo = (NewsCommentInfo) sonObj;
						if (commInfo.getCommentId() == Integer.valueOf(commentId)) {
							commInfo.setSupport(commInfo.getSupport() + 1);
						}
					}
				}
				commListAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

}
