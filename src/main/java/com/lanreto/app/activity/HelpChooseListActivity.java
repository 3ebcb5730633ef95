/*
 * Lists vote sessions in a pull-to-refresh list, linking each title to its result screen and the
 * share button to the editor. onCreate shows the refresh indicator and sends the first request,
 * and later pulls from the top send more. Rows are parsed on the background thread into a
 * temporary list, then copied into datas on the UI thread before the adapter is notified. The flag
 * field is cleared when a pull starts a load and set again when that request succeeds or fails, so
 * a second pull meanwhile only closes the header.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.adapter.IAdapter;
import com.rl01.lib.adapter.IAdapterClick;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;

import java.util.ArrayList;
import java.util.List;

public class HelpChooseListActivity extends TopActivity implements OnClickListener {
	private PullToRefreshListView helpList;
	private MyAdapter adapter;
	private List<JsonObject> datas = new ArrayList<JsonObject>();
	private HsgbTextView helpShare;
	/**
	 * True when no pull-started load is outstanding.
	 */
	private boolean flag = true;
	/**
	 * Height in pixels of each row's image strip, read from a dimension in onCreate; the adapter
	 * scales each image to it.
	 */
	private static int imgsHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpchoose_list);
		setMyTitle(R.string.title_helpchoose);

		imgsHeight = (int) getResources().getDimension(R.dimen.helpchoose_list_imgs_height);
		helpList = (PullToRefreshListView) findViewById(R.id.helpList);
		helpShare = (HsgbTextView) findViewById(R.id.helpShare);
		helpShare.setOnClickListener(this);

		// The clicker is null; title clicks reach onClick through the context cast in getView.
		adapter = new MyAdapter(this, null, datas);
		helpList.setAdapter(adapter);
		helpList.setOnRefreshListener(refreshListener);
		helpList.setMode(Mode.PULL_FROM_START);
		helpList.setRefreshing();
		
		refresh();
	}

	private OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull during a pending pull-started load just ends the refresh animation without
			// sending anything.
			if (flag) {
				flag = false;
				if (helpList.isHeaderShown()) {
					refresh();
				}
			} else {
				helpList.onRefreshComplete();
			}
		};
	};
	
	private void refresh() {
		MyHttpBean bean = new MyHttpBean();
		bean.setIsGsonUsed(true);
		bean.setBaseUrl(HttpConstants.get("getBxcList"));
		// A fixed unique type, since this task handles a single kind of request.
		bean.setUniqueType(9);
		new HttpTask(bean, task, this);
	}

	private MyHttp task = new MyHttp() {
		// Handoff from the background parse to the UI thread, cleared after each copy into datas.
		private List<JsonObject> loaded;

		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			boolean flag = super.doHttpInBackground(bean, cxt);
			if (flag) {
				// Rows are parsed into a separate list here; the adapter's datas is refilled on
				// the UI thread in onHttpExecuteSuccess.
				List<JsonObject> list = new ArrayList<JsonObject>();
				JsonObject jsonObj = bean.getResponseGson();
				Log.e("appdev", jsonObj.toString());
				// dataList must be a JSON array of session objects here.
				JsonArray array =jsonObj.get("dataList").getAsJsonArray();
				if (array != null) {
					for (int i = 0; i < array.size(); i++) {
						JsonObject json = (JsonObject) array.get(i).getAsJsonObject();
						list.add(json);
					}
				}
				loaded = list;

			}
			return flag;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			super.onHttpExecuteSuccess(bean, cxt);
			// Only replaces the rows when the background step produced a list; otherwise the old
			// rows stay.
			if (loaded != null) {
				datas.clear();
				datas.addAll(loaded);
				loaded = null;
			}
			adapter.notifyDataSetChanged();
			helpList.onRefreshComplete();
			// Allows the next pull to load again.
			flag = true;
		}

		@Override
		public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
			super.onHttpExecuteFailed(bean, cxt);
			flag = true;
			helpList.onRefreshComplete();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title's tag holds the session id set in getView, passed on as sosId.
		case R.id.item_title:
			Intent resultItt = new Intent(this, HelpChooseResultActivity.class);
			resultItt.putExtra("sosId", (String) v.getTag());
			startActivity(resultItt);
			break;
		case R.id.helpShare:
			Intent helpEditItt = new Intent(this, HelpChooseEditActivity.class);
			startActivity(helpEditItt);
			break;
		}
	}

	/**
	 * Builds one row per session; recycled rows are reused, but their image strip is rebuilt on
	 * each call.
	 */
	class MyAdapter extends IAdapter<List<JsonObject>> {

		public MyAdapter(Context cxt, IAdapterClick clicker, List<JsonObject> _datas) {
			super(cxt, clicker, _datas);
		}

		@Override
		public View getView(int position, View contentView, ViewGroup paramViewGroup) {
			JsonObject item = datas.get(position);
			if (contentView == null) {
				contentView = inflater.inflate(R.layout.helpchoose_item, null);
			}
			HsgbTextView title = (HsgbTextView) contentView.findViewById(R.id.item_title);
			LinearLayout imgs = (LinearLayout) contentView.findViewById(R.id.item_imgs);
			HsgbTextView period = (HsgbTextView) contentView.findViewById(R.id.item_period);
			HsgbTextView participationNum = (HsgbTextView) contentView.findViewById(R.id.item_participationNum);
			try {
				title.setText(item.get("title").getAsString());
				// The context is this activity, which implements OnClickListener, so the cast
				// holds.
				title.setOnClickListener((OnClickListener) context);
				title.setTag(item.get("id").getAsString());
				period.setText(item.get("timer").getAsString());
				participationNum.setText(item.get("count").getAsString() + "人参与");
				// Recycled rows still hold the previous session's images, so the strip is cleared
				// first.
				imgs.removeAllViews();
				if (item.get("carImgList").isJsonArray()) {
					JsonArray imgjson = item.get("carImgList").getAsJsonArray();
					for (int i = 0; i < imgjson.size(); i++) {
						// Entries here are plain URL strings, unlike the car objects on the result
						// screen.
						String imgUrl = imgjson.get(i).getAsString();
						ImageView imgView = new ImageView(HelpChooseListActivity.this);
						LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
						if (i != imgjson.size() - 1) {
							// Puts a 26px gap after each image except the last.
							layoutParams.setMargins(0, 0, 26, 0);
						}
						imgView.setLayoutParams(layoutParams);
						imgView.setScaleType(ScaleType.FIT_XY);
						imgs.addView(imgView);
						new ImgUtil() {
							@Override
							protected void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
								layoutParams.height = imgsHeight;
								// Keeps the aspect ratio at the fixed height: a 200x100 bitmap
								// with imgsHeight 150 gets width 150 / 100 * 200 = 300.
								layoutParams.width = (int) ((float) imgsHeight / loadedImage.getHeight() * loadedImage.getWidth());
								view.setLayoutParams(layoutParams);
								super.onLoadingComplete(imageUri, view, loadedImage);
							}
						}.load(imgUrl, imgView);
					}
				}
			} catch (Exception e) {
				// A missing or mistyped field logs the error and leaves the rest of that row
				// unfilled.
				Log.e("appdev", e.getMessage(), e);
			}

			return contentView;
		}

	}
}
