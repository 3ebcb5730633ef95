/*
 * Shows a web page inside the app and routes taps on links. Images open a photo viewer,
 * price-inquiry pages open the dealer appointment screen, news and other pages on the site load in
 * place, and anything else goes to an outside app. init reads the page and sharing data from the
 * launching intent and runs again for each new intent. When comments are enabled, refCommentSize
 * asks the server for the news item's comment count and share data, and may send the view to the
 * server's news URL. Page scripts can call jsCallback to open price-inquiry or series screens, and
 * the share button uses the fields kept here.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class WebViewActivity extends TopActivity implements View.OnClickListener {
	private WebView webView;
	private String dealerId;
	private String phone;
	private String url = "http://m.carsite.example/";
	private String share_url;
	private String share_title;
	private String share_newsTitle;
	private String share_img;
	private Boolean isAd = false;
	private Boolean commentAble;
	/**
	 * Id of the news item whose comments are counted and opened. It comes from the intent,
	 * defaults to 0, and is replaced when a tapped site news link is followed.
	 */
	private int newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);

		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient() {
			String regex = ".+(.JPEG|.jpeg|.JPG|.jpg|.GIF|.gif|.BMP|.bmp|.PNG|.png)$";

			Pattern pattern = Pattern.compile(regex);

			Pattern xdjPattern = Pattern.compile("tools/xundijia/([0-9]*).htm");

			Pattern newsPattern = Pattern
					.compile("carsite.example/n/([0-9_]*)/([0-9]*)/");

			Pattern patternSeriesUrl = Pattern
					.compile("^http://auto.m.carsite.example/(.{1,}?)/$");

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("news >>> >>>", "url:" + url);

				Matcher matcher = pattern.matcher(url);
				Matcher xdjMatcher = xdjPattern.matcher(url);
				Matcher newsMatcher = newsPattern.matcher(url);

				patternSeriesUrl.matcher(url);
				// The checks run in order, so an image URL on the site opens the photo viewer
				// instead of loading in place.
				if (matcher.find()) {
					Intent intent = new Intent(WebViewActivity.this,
							NewsPhotoActivity.class);
					intent.putExtra("photo", url);
					intent.putExtra("title", getIntent().getStringExtra("title"));
					intent.putExtra("shareContent", share_title);
					intent.putExtra("shareUrl", share_url);
					startActivity(intent);
				} else if (xdjMatcher.find()) {
					String xdjStr = xdjMatcher.group(0);
					// For .../tools/xundijia/123.htm the match is tools/xundijia/123.htm; start
					// skips past xundijia/ (9 characters) and end stops at .htm, which gives
					// series 123.
					int start = xdjStr.indexOf("xundijia/") + 9;
					int end = xdjStr.indexOf(".htm");
					String seriesId = xdjStr.substring(start, end);
					Intent callAskLowestItt = new Intent(WebViewActivity.this,
							DealerAppointmentActivity.class);
					callAskLowestItt.putExtra("action", 1);
					callAskLowestItt.putExtra("callback",
							WebViewActivity.class.getName());
					callAskLowestItt.putExtra("dealerid", "");
					callAskLowestItt.putExtra("series", seriesId);
					callAskLowestItt.putExtra("needCity", true);
					callAskLowestItt.putExtra("searchType", "byNewsWebView");
					startActivity(callAskLowestItt);
				} else if (newsMatcher.find() && isSiteUrl(url)) {
					// For a site URL like .../n/12_3/4567/ the second group gives newsId 4567, and
					// the comment count is refreshed for it before the page loads.
					newsId = Integer.parseInt(newsMatcher.group(2));
					refCommentSize();
					view.loadUrl(url);
				} else if (isSiteUrl(url)) {
					view.loadUrl(url);
				} else {
					try {
						// Non-site links go to whatever app handles ACTION_VIEW; if none does, the
						// failure is only logged.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						logger.e(e);
					}
				}
				// Returning true for every URL means the WebView never navigates on its own; site
				// pages load only through the loadUrl calls above.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (!isFinishing()) {
					showLoading();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissLoading();
			}

		});
		// Exposes this activity to page scripts as window.android; only methods marked
		// @JavascriptInterface, here jsCallback, can be called.
		webView.addJavascriptInterface(this, "android");
		webView.getSettings().setUserAgentString("android webview");
		webView.getSettings().setJavaScriptEnabled(true);
		// From KitKat on, cached copies are used even when stale, and the network is used only
		// when nothing is cached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings()
					.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		init();
		setRightButtonVisible();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// setIntent must come first because init reads getIntent().
			setIntent(intent);
			init();
		}
	}

	private void init() {
		Intent intent = getIntent();
		newsId = intent.getIntExtra("newsId", 0);
		commentAble = intent.getBooleanExtra("commentAble", false);
		url = intent.getStringExtra("url");
		share_url = intent.getStringExtra("shareUrl");
		share_newsTitle = intent.getStringExtra("newsTitle");
		// Both share title fields start from the same newsTitle extra; refCommentSize may later
		// set them to different values.
		share_title = intent.getStringExtra("newsTitle");
		share_img = intent.getStringExtra("img");
		isAd = intent.getBooleanExtra("isAd", false);
		setMyTitle(intent.getStringExtra("title"));
		if (commentAble) {
			findViewById(R.id.comment_count).setVisibility(View.VISIBLE);
			findViewById(R.id.news_comment_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.comment_count).setVisibility(View.GONE);
			findViewById(R.id.news_comment_btn).setVisibility(View.GONE);
			// Without comments, the bottom margin kept for the comment bar is removed so the page
			// fills that space.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webView
					.getLayoutParams();
			lp.bottomMargin = 0;
			webView.setLayoutParams(lp);
		}
		webView.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume keeps the count current after returning from the comment
		// screens.
		if (commentAble) {
			initCommentView();
			refCommentSize();
		}
	}

	private void refCommentSize() {
		MyHttpBean bean = new MyHttpBean();
		String reqUrl = HttpConstants.get("getCommentSize");
		bean.setBaseUrl(reqUrl);
		Map<String, Object> paras = new HashMap<String, Object>();
		int catalogid = newsId;
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("catalogid", String.valueOf(catalogid));
		// The request posts data as Base64 of JSON text: newsId 4567 gives {"catalogid":"4567"},
		// and the id is 0 when none was set.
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
						// The dataList object is parsed in doHttpInBackground and handed to
						// onHttpExecuteSuccess through the bean's other data under the key "data".
						JSONObject datas = (JSONObject) bean.getResponseJson()
								.opt("dataList");
						bean.getOtherData().put("data", datas);
					} catch (Exception e) {
						logger.e(e);
					}

				}
				return flag;
			}

			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
				JSONObject datas = (JSONObject) bean.getOtherData()
						.get("data");
				int size = JsonUtils.getInt(datas, "size");

				HsgbTextView countTV = (HsgbTextView) findViewById(R.id.comment_count);
				countTV.setText(String.valueOf(size));
				// The response replaces the share fields and url, so any later share uses the
				// server's values.
				share_img = JsonUtils.getString(datas, "newsImage");
				share_title = JsonUtils.getString(datas, "title");
				url = JsonUtils.getString(datas, "newsUrl");
				share_url = JsonUtils.getString(datas, "shareUrl");
				share_newsTitle = JsonUtils.getString(datas, "newsTitle");
				try {
					int link_newsId = Integer.parseInt(JsonUtils.getString(
							datas, "newsID"));
					// When the server's newsID differs from the one asked for, the view loads the
					// server's newsUrl; a missing or non-numeric newsID shows a toast instead.
					if (link_newsId != newsId) {
						webView.loadUrl(url);
					}
				} catch (Exception e) {
					Toast.makeText(WebViewActivity.this, "链接失效",
							Toast.LENGTH_LONG).show();
				}

			}

		};
		new HttpTask(bean, myHttp, this);
	}

	private boolean isSiteUrl(String link) {
		String host = Uri.parse(link).getHost();
		// Host m.carsite.example passes, while carsitex.example fails because a subdomain must end
		// with .carsite.example; the host of the configured URL also counts.
		return host != null
				&& (host.equals("carsite.example") || host.endsWith(".carsite.example")
						|| host.equals(Uri.parse(HttpConstants.getConfigUrl()).getHost()));
	}

	private void initCommentView() {
		HsgbTextView commentBtn = (HsgbTextView) findViewById(R.id.news_comment_btn);
		commentBtn.setOnClickListener(this);
		HsgbTextView countBtn = (HsgbTextView) findViewById(R.id.comment_count);
		countBtn.setOnClickListener(this);
	}

	@Override
	public boolean supprotShare() {
		return true;
	}

	@Override
	public void onRightClick(View view) {
		share();
	}

	@JavascriptInterface
	public void jsCallback(String json) {
		Log.e("webjs", "js回调：" + json);
		// Called by page scripts on the WebView's bridge thread. action is required, while
		// seriesId and seriesName become null when absent or JSON null. For example,
		// {"action":"seriesDetail","seriesId":"88","seriesName":"X"} opens SeriesTypeActivity for
		// series 88; unknown actions do nothing.
		JsonObject paras = new JsonParser().parse(json).getAsJsonObject();
		String action = paras.get("action").getAsString();
		String seriesId = paras.has("seriesId") && !paras.get("seriesId").isJsonNull()
				? paras.get("seriesId").getAsString() : null;
		String seriesName = paras.has("seriesName") && !paras.get("seriesName").isJsonNull()
				? paras.get("seriesName").getAsString() : null;
		if ("askLowestPrice".equals(action)) {
			Intent callAskLowestItt = new Intent(this,
					DealerAppointmentActivity.class);
			callAskLowestItt.putExtra("action", 1);
			callAskLowestItt.putExtra("callback",
					WebViewActivity.class.getName());
			callAskLowestItt.putExtra("dealerid", "");
			callAskLowestItt.putExtra("series", seriesId);
			callAskLowestItt.putExtra("needCity", true);
			callAskLowestItt.putExtra("searchType", "byNewsWebView");
			startActivity(callAskLowestItt);
		} else if ("seriesDetail".equals(action)) {
			Intent seriesTypeItt = new Intent(this, SeriesTypeActivity.class);
			seriesTypeItt.putExtra("serialId", seriesId);
			seriesTypeItt.putExtra("title", seriesName);
			seriesTypeItt.putExtra("searchType", "byNewsWebView");
			startActivity(seriesTypeItt);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		switch (id) {
		case R.id.news_comment_btn:
			// 评论
			intent = new Intent(this, NewsCommentInputActivity.class);
			intent.putExtra("newsId", newsId);
			startActivity(intent);
			break;
		case R.id.comment_count:
			// 查看评论和回复
			intent = new Intent(this, NewsCommentListActivity.class);
			intent.putExtra("newsId", newsId);
			intent.putExtra("inputFlag", 0);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBack(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Loading a blank page before teardown stops the current page's content and scripts.
		webView.loadUrl("about:blank");
		super.onDestroy();
	}

	/**
	 * The shared text is the news title, which the comment-count response may overwrite.
	 */
	@Override
	public String getShareContent() {
		return share_newsTitle;
	}

	@Override
	public String getShareImgUrl() {
		return share_img;
	}

	@Override
	public String getShareUrl() {
		return share_url;
	}
}
