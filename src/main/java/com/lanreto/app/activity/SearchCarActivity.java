/*
 * Keyword search screen for car series, with a search-history panel shown while the input has
 * focus and a results list shown after a search. Each request goes through loadData, which tags an
 * HTTP bean with a request type and hands it to HttpTask with the shared myHttp callback.
 * onHttpExecuteSuccess uses that type to refill historyDatas or seriesDatas, notify the matching
 * adapter and switch which panel is visible. The hasNewHistory flag ties a keyword search to a
 * forced history reload on the next focus. seriesNextPageUrl drives paging from the scroll
 * listener.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.util.ScreenUtil.Size;
import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCarActivity extends Activity implements OnClickListener {
	/**
	 * Request types passed as the bean's unique type, so the single callback can tell which
	 * response arrived; HTTP_CAR is never sent because loadData returns on it.
	 */
	private static final int HTTP_HISTORY = 0;
	private static final int HTTP_SERIES = 1;
	private static final int HTTP_SERIES_MORE = 2;
	private static final int HTTP_CAR = 3;

	private HsgbEditText inputHide;
	private HsgbEditText searchInput;
	private HsgbTextView cancle;
	private LinearLayout historyContent;
	private HsgbTextView historyClear;
	private ListView historyLv;
	private ListView seriesLv;
	/**
	 * Upper bound, in pixels, for the history list's height, set in onCreate and applied by
	 * HistoryAdapter.notifyDataSetChanged.
	 */
	private int maxHistoryLvHeight;
	private int screenWidth;

	private List<JsonObject> historyDatas;
	private HistoryAdapter historyAdapter;

	private List<JsonObject> seriesDatas;
	private SeriesAdapter seriesAdapter;
	/**
	 * Next-page URL from the last series response; loadData clears it when a page request is sent,
	 * so repeated scroll-idle events cannot send the same page twice.
	 */
	private String seriesNextPageUrl;

	/**
	 * Set after a keyword search; loadData reads it to bypass the cache for history, and the focus
	 * listener resets it after reloading.
	 */
	private boolean hasNewHistory = false;// 是否search过

	MyHttp myHttp = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
			// This runs in the background and only fetches the response. The lists the adapters
			// hold are filled in onHttpExecuteSuccess on the main thread, so nothing here touches
			// views or adapter data.
			boolean result = super.doHttpInBackground(httpBean, cxt);
			return result;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object object) {
			// The first switch changes the backing lists and the second refreshes adapters and
			// visibility, so the adapters are only notified after their data has changed.
			switch (httpBean.getUniqueType()) {
			case HTTP_HISTORY:// 历史记录
				// Cleared before dataList is checked, so a response without dataList leaves the
				// history list empty.
				historyDatas.clear();
				if (httpBean.getResponseGson().get("dataList") != null) {
					JsonObject historyData = httpBean.getResponseGson().get("dataList").getAsJsonObject();
					if (historyData.get("historySearchResultName").isJsonArray()) {
						JsonArray history = historyData.get("historySearchResultName").getAsJsonArray();
						for (int i = 0; i < history.size(); i++) {
							historyDatas.add(history.get(i).getAsJsonObject());
						}
					}
				}
				break;
			case HTTP_SERIES:// 通过关键字查找车型
			case HTTP_SERIES_MORE:// 车型翻页
				seriesNextPageUrl = httpBean.getResponseGson().get("nextPageURL").getAsString();

				JsonArray series = httpBean.getResponseGson().get("dataList").getAsJsonArray();

				// A new search replaces the list while a page request appends, e.g. 20 rows plus a
				// page of 20 gives 40.
				if (httpBean.getUniqueType() == HTTP_SERIES) {// 执行过一次时，全新操作
					seriesDatas.clear();
				}
				if (series != null && series.size() > 0) {// 是否有数据
					for (int i = 0; i < series.size(); i++) {
						seriesDatas.add(series.get(i).getAsJsonObject());
					}
				}
				break;
			case HTTP_CAR:
				break;
			default:
				break;
			}
			switch (httpBean.getUniqueType()) {
			case HTTP_HISTORY:
				historyAdapter.notifyDataSetChanged();
				showHistory();
				break;
			case HTTP_SERIES:
			case HTTP_SERIES_MORE:
				seriesAdapter.notifyDataSetChanged();
				showSeries();
				break;
			case HTTP_CAR:
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceData) {
		super.onCreate(savedInstanceData);
		setContentView(R.layout.search_car);

		// 获取屏幕大小
		Size size = new ScreenUtil().getScreenSize(this);
		screenWidth = size.width;
		// E.g. a 1920 px tall screen where 90 dp comes to 270 px gives a cap of 1650 px.
		maxHistoryLvHeight = size.height - UIUtils.dip2px(this, 90);

		inputHide = (HsgbEditText) findViewById(R.id.input_hide);// 防止输入框直接弹出自带输入法
		searchInput = (HsgbEditText) findViewById(R.id.input);
		searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					searchInput.setTextColor(getResources().getColor(R.color.text_black_s));// 输入框获得焦点文字变黑色
					if (hasNewHistory) {
						// hasNewHistory is still true while loadData runs, which forces fresh
						// history data, and is only reset afterwards.
						loadData(HTTP_HISTORY, Base64.encodeUTF8("{\"clearAll\":\"0\",\"hid\":\"\"}"));
						hasNewHistory = false;
					} else {
						showHistory();
					}
				} else {
					searchInput.setTextColor(getResources().getColor(R.color.text_grey));// 失去焦点文字变灰色
				}
			}
		});

		searchInput.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
					// A key event, or the soft keyboard's search key (which comes without an
					// event), starts a search.
					if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
						String searchKey = searchInput.getText().toString();

						// An empty key consumes the action without sending a request.
						if (!StringUtils.notNull(searchKey)) {
							return true;
						}
						// loadData moves focus to the hidden input, so the search box loses focus
						// and its text turns grey.
						loadData(HTTP_SERIES, buildSearchData(searchKey));

						// Marks the history as stale, so the next focus on the input reloads it
						// instead of only showing it.
						hasNewHistory = true;
					}
				}
				return false;
			}
		});

		cancle = (HsgbTextView) findViewById(R.id.cancle);
		cancle.setOnClickListener(this);

		// 填充history
		historyDatas = new ArrayList<JsonObject>();
		historyContent = (LinearLayout) findViewById(R.id.history_content);
		historyLv = (ListView) findViewById(R.id.history_list);
		historyAdapter = new HistoryAdapter(historyLv, R.layout.search_history_item, historyDatas);

		historyClear = (HsgbTextView) findViewById(R.id.history_clear);
		historyClear.setOnClickListener(this);

		// 填充series
		seriesDatas = new ArrayList<JsonObject>();
		seriesLv = (ListView) findViewById(R.id.series_list);
		seriesAdapter = new SeriesAdapter(seriesLv, R.layout.search_series_item, seriesDatas);

		seriesLv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Example: with 40 rows, the next page loads once scrolling stops with row 35 or
				// later visible, and only while a next-page URL is known.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE// SCROLL_STATE_IDLE=0
						&& (view.getLastVisiblePosition() >= view.getCount() - 5)// 还剩5条
						&& StringUtils.notNull(seriesNextPageUrl)) {
					loadData(HTTP_SERIES_MORE, "");
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// Runs the focus listener; hasNewHistory is false here, so it only shows the history
		// panel.
		searchInput.requestFocus();// 搜索框获得焦点

		// Initial history load; clearAll 0 with an empty hid deletes nothing.
		loadData(HTTP_HISTORY, Base64.encodeUTF8("{\"clearAll\":\"0\",\"hid\":\"\"}"));
	}

	/**
	 * Binds history rows, attaches itself to the given ListView, and resizes that ListView to its
	 * content after each data change.
	 */
	class HistoryAdapter extends ArrayAdapter<JsonObject> {
		private ListView owner;

		public HistoryAdapter(ListView listView, int resource, List<JsonObject> objects) {
			super(listView.getContext(), resource, objects);
			this.owner = listView;

			owner.setAdapter(this);
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder hd = null;

			JsonObject jo = getItem(position);

			if (contentView == null) {
				hd = new ViewHolder();

				contentView = getLayoutInflater().inflate(R.layout.search_history_item, null);

				hd.historyItem = (HsgbTextView) contentView.findViewById(R.id.history_item);
				// Casts the context to OnClickListener; it comes from the ListView's context,
				// which here is this activity, so taps reach onClick.
				hd.historyItem.setOnClickListener((OnClickListener) getContext());
				hd.historyDelete = (ImageView) contentView.findViewById(R.id.history_delete);
				hd.historyDelete.setOnClickListener((OnClickListener) getContext());
				contentView.setTag(hd);
			} else {
				hd = (ViewHolder) contentView.getTag();
			}

			hd.historyItem.setText(jo.get("history").getAsString());
			// The delete icon carries the row's hid, which onClick sends to remove that single
			// entry.
			hd.historyDelete.setTag(jo.get("hid").getAsString());

			return contentView;
		}

		class ViewHolder {
			private HsgbTextView historyItem;
			private ImageView historyDelete;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();

			int totalHeight = getExpandHeight();

			ViewGroup.LayoutParams params = owner.getLayoutParams();

			// Example: 2000 px of rows against a 1650 px cap gives 1650; 600 px of rows stays 600.
			if (totalHeight > maxHistoryLvHeight) {
				params.height = maxHistoryLvHeight;
			} else {
				params.height = getExpandHeight();
			}

			owner.setLayoutParams(params);
		}

		/**
		 * Inflates a fresh row for each item, measures it at exactly the screen width with an
		 * unconstrained height, then adds one divider between each pair of rows: three 120 px rows
		 * with 2 px dividers give 364.
		 */
		protected int getExpandHeight() {
			int totalHeight = 0;

			for (int i = 0; i < getCount(); i++) {
				View listItem = getView(i, null, owner);
				listItem.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			if (getCount() > 0) {
				totalHeight += owner.getDividerHeight() * (getCount() - 1);
			}

			return totalHeight;
		}
	}

	class SeriesAdapter extends ArrayAdapter<JsonObject> {
		private ListView owner;

		public SeriesAdapter(ListView listView, int resource, List<JsonObject> objects) {
			super(listView.getContext(), resource, objects);
			this.owner = listView;
			owner.setAdapter(this);
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder hd = null;

			JsonObject jo = getItem(position);

			if (contentView == null) {
				hd = new ViewHolder();

				// Always inflates hotcar_item, whatever layout was passed to the constructor.
				contentView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.hotcar_item, null);

				hd.listItem = (LinearLayout) contentView.findViewById(R.id.hotcar_item);
				hd.listItem.setOnClickListener((OnClickListener) getContext());
				hd.carImg = (ImageView) contentView.findViewById(R.id.car_img);
				hd.carName = (HsgbTextView) contentView.findViewById(R.id.car_name);
				hd.carPrice = (HsgbTextView) contentView.findViewById(R.id.car_price);

				contentView.setTag(hd);
			} else {
				hd = (ViewHolder) contentView.getTag();
			}

			new ImgUtil().load(jo.get("searchSerialLogo").getAsString(), hd.carImg);

			hd.carName.setText(jo.get("searchSerialTitle").getAsString());
			hd.carPrice.setText(jo.get("searchSerialPrice").getAsString());

			// Serial id goes in the default tag and the title under tag_str; onClick reads both to
			// open the series page.
			hd.listItem.setTag(jo.get("searchSerialId").getAsString());// 设置链接的Serial Id
			hd.listItem.setTag(R.id.tag_str, jo.get("searchSerialTitle").getAsString());// 设置链接的Serial Title

			return contentView;
		}

		class ViewHolder {
			public LinearLayout listItem;
			public ImageView carImg;
			public HsgbTextView carName;
			public HsgbTextView carPrice;
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id; rows from both adapters route here through their listeners.
		switch (v.getId()) {
		case R.id.cancle:
			UIUtils.dismissInput(this);
			this.finish();
			break;
		case R.id.hotcar_item:// 车系列表 item
			Intent seriesTypeItt = new Intent(this, SeriesTypeActivity.class);// 查看 该车型车款
			seriesTypeItt.putExtra("serialId", (String) v.getTag());
			seriesTypeItt.putExtra("title", (String) v.getTag(R.id.tag_str));
			seriesTypeItt.putExtra("searchType", "byKeySearch");
			startActivity(seriesTypeItt);
			break;
		case R.id.history_clear:
			// The response is handled as a history load, so the list is refilled from what the
			// server returns.
			loadData(HTTP_HISTORY, Base64.encodeUTF8("{\"clearAll\":\"1\",\"hid\":\"\"}"));// clearAll=1 全删
			break;
		case R.id.history_item:// 历史记录列表 item
			String searchKey = ((HsgbTextView) v).getText().toString();
			// Searching from a history entry does not set hasNewHistory, so the next focus shows
			// the cached history.
			loadData(HTTP_SERIES, buildSearchData(searchKey));
			break;
		case R.id.history_delete:// 历史记录列表 删除 item
			loadData(HTTP_HISTORY, Base64.encodeUTF8("{\"clearAll\":\"1\",\"hid\":\"" + v.getTag().toString() + "\"}"));// 单个删除
			break;
		default:
			break;
		}
	}

	// 用Gson生成搜索参数，关键字中的引号等字符会被正确转义
	private String buildSearchData(String searchKey) {
		JsonObject searchData = new JsonObject();
		searchData.addProperty("searchText", searchKey);
		// E.g. key abc becomes {"searchText":"abc"} before Base64; the result is URI-encoded in
		// loadData, since Base64 output can contain + / =.
		return Base64.encodeUTF8(searchData.toString());
	}

	private void showHistory() {
		historyContent.setVisibility(View.VISIBLE);
		seriesLv.setVisibility(View.GONE);
	}

	private void showSeries() {
		historyContent.setVisibility(View.GONE);
		seriesLv.setVisibility(View.VISIBLE);
	}

	private void loadData(int requestType, String optionalData) {
		// Search and paging requests hide the keyboard and move focus away, so the input shows its
		// unfocused state while results are visible.
		if (requestType != HTTP_HISTORY) {
			UIUtils.dismissInput(this);// 隐藏软键盘
			inputHide.requestFocus();
		}

		MyHttpBean myhttp = new MyHttpBean();
		myhttp.setUniqueType(requestType);

		myhttp.setIsGsonUsed(true);

		switch (requestType) {
		case HTTP_HISTORY:
			myhttp.setBaseUrl(HttpConstants.get("getHistory") + "?" + "data=" + optionalData);

			myhttp.setCacheUsed();

			// Forces a fresh history response instead of the cached one after a search.
			if (hasNewHistory) {
				myhttp.setForceToLoadNewData();
			}

			break;
		case HTTP_SERIES:
			myhttp.setBaseUrl(HttpConstants.get("search") + "?" + "data=" + Uri.encode(optionalData));

			myhttp.setCacheUsed();

			break;
		case HTTP_SERIES_MORE:
			myhttp.setBaseUrl(seriesNextPageUrl);
			// Cleared before sending; the response's nextPageURL restores it, so the scroll
			// listener stays idle while a page is in flight.
			seriesNextPageUrl = null;
			break;
		default:
			// Unhandled types, including HTTP_CAR, return without building a task.
			return;
		}

		new HttpTask(myhttp, myHttp, this);
	}
}
