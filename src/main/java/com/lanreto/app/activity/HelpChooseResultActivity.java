/*
 * Shows the result of one vote session, chosen by the sosId extra: title, period, supporter count
 * and a row per car with its share of the votes. onCreate sends sosId as Base64 JSON in the query
 * string. The background step copies the header fields into helpData and collects the car rows.
 * The success callback copies those rows into carListDatas, and resetView refreshes the screen.
 * The right button shares only after a url has arrived, and the share getters read helpData and
 * the first car.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;

import java.util.ArrayList;
import java.util.List;

public class HelpChooseResultActivity extends TopActivity {

	private HsgbTextView itemTitle, itemPeriod, itemParticipationNum;
	private ListView carListView;
	private CarListAdapter carListAdapter;

	/**
	 * Empty until the detail request succeeds; the share getters and the percentage math read from
	 * it.
	 */
	private JsonObject helpData;
	/**
	 * The same list backs the adapter, so it is only changed on the UI thread.
	 */
	private List<JsonObject> carListDatas;
	private String sosId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpchoose_result);
		setMyTitle(R.string.title_helpchoose_result);
		setRightButtonVisible();

		sosId = getIntent().getStringExtra("sosId");
		itemTitle = (HsgbTextView) findViewById(R.id.item_title);
		itemPeriod = (HsgbTextView) findViewById(R.id.item_period);
		itemParticipationNum = (HsgbTextView) findViewById(R.id.item_participationNum);
		carListView = (ListView) findViewById(R.id.car_list);

		helpData = new JsonObject();
		carListDatas = new ArrayList<JsonObject>();
		carListAdapter = new CarListAdapter(this, 0, carListDatas);
		carListView.setAdapter(carListAdapter);

		// Sends {"sosId":"..."} Base64-encoded as the data query parameter; type 0 is the only
		// request kind here.
		loadData(0, Base64.encodeUTF8("{\"sosId\":\"" + sosId + "\"}"));
	}

	@Override
	public void onRightClick(View view) {
		// A url present in helpData means the load has completed, so every share getter has data.
		if (helpData.get("url") != null)
			share();
	}

	@Override
	public boolean supprotShare() {
		return true;
	}

	@Override
	public String getShareContent() {
		return helpData.get("title").getAsString();
	}

	@Override
	public String getShareUrl() {
		return helpData.get("url").getAsString();
	}

	@Override
	public String getShareImgUrl() {
		// Needs at least one car; uses the first row's image.
		return carListDatas.get(0).get("carImage").getAsString();
	}

	private void resetView() {
		itemTitle.setText(helpData.get("title").getAsString());
		itemPeriod.setText(helpData.get("timer").getAsString());
		// The count is read as an int and shown with a supporter suffix.
		itemParticipationNum.setText(helpData.get("count").getAsInt() + "人支持");
		carListAdapter.notifyDataSetChanged();
	}

	private void loadData(int type, String data) {
		MyHttpBean bean1 = new MyHttpBean();
		bean1.setUniqueType(type);
		bean1.setIsGsonUsed(true);
		bean1.setBaseUrl(HttpConstants.get("getBxcDetail") + "?data=" + data);
		new HttpTask(bean1, myHttp, this);
	}

	MyHttp myHttp = new MyHttp() {
		// Written on the background thread and read on the UI thread.
		private volatile List<JsonObject> loadedCars;

		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			// Any parse or HTTP error is caught and reported as a failed call.
			boolean flag = true;
			try {
				// Any exception, from the request or from a missing or mistyped field, turns into
				// a false result.
				flag = super.doHttpInBackground(bean, cxt);
				if (flag) {
					JsonObject dataList = bean.getResponseGson().get("dataList").getAsJsonObject();
					// Fields are copied one by one into the existing helpData object rather than
					// replacing it.
					helpData.addProperty("title", dataList.get("title").getAsString());
					helpData.addProperty("count", dataList.get("count").getAsInt());
					helpData.addProperty("timer", dataList.get("timer").getAsString());
					helpData.addProperty("url", dataList.get("url").getAsString());
					
					// carListDatas backs the adapter, so the rows are collected here and copied
					// into it on the UI thread before resetView notifies it.
					List<JsonObject> rows = new ArrayList<JsonObject>();
					JsonArray cars = dataList.get("carImgList").getAsJsonArray();
					for (int i = 0; i < cars.size(); i++) {
						rows.add(cars.get(i).getAsJsonObject());
					}
					loadedCars = rows;
				}
			} catch (Exception e) {
				flag = false;
			}
			return flag;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			// Replaces all rows with the freshly parsed list before resetView notifies the
			// adapter.
			carListDatas.clear();
			carListDatas.addAll(loadedCars);
			resetView();
		}
	};

	class CarListAdapter extends ArrayAdapter<JsonObject> {

		public CarListAdapter(Context context, int resource, List<JsonObject> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JsonObject item = getItem(position);
			// This new holder is discarded and replaced by the cached one when a recycled view
			// arrives.
			ViewHolder viewHolder = new ViewHolder();

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.helpchoose_result_item, null);
				viewHolder.carImg = (ImageView) convertView.findViewById(R.id.car_img);
				viewHolder.carName = (HsgbTextView) convertView.findViewById(R.id.car_name);
				viewHolder.supportNum = (HsgbTextView) convertView.findViewById(R.id.support_num);
				viewHolder.supportPercent = (HsgbTextView) convertView.findViewById(R.id.support_percent);
				viewHolder.supportProgress = (ProgressBar) convertView.findViewById(R.id.support_progress);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			try {
				new ImgUtil().load(item.get("carImage").getAsString(), viewHolder.carImg);
				viewHolder.carName.setText(item.get("carName").getAsString());
				viewHolder.supportNum.setText(item.get("carCount").getAsString());
				// The car's votes as a share of the total, rounded half up by adding 0.5 before
				// truncating: 3 of 7 gives 42.857 + 0.5, which truncates to 43.
				int percent = (int) ((float) Integer.parseInt(item.get("carCount").getAsString()) / helpData.get("count").getAsInt() * 100 + 0.5f);
				viewHolder.supportPercent.setText(percent + "%");
				viewHolder.supportProgress.setProgress(percent);
			} catch (Exception e) {
				// A bad field logs the error, and the row keeps whatever was set before it.
				Log.e("appdev", e.getMessage(), e);
			}

			return convertView;
		}

		/**
		 * Caches a row's child views in the row's tag, so recycled rows skip the findViewById
		 * lookups.
		 */
		class ViewHolder {
			public ImageView carImg;
			public HsgbTextView carName;
			public HsgbTextView supportNum;
			public HsgbTextView supportPercent;
			public ProgressBar supportProgress;
		}
	}
}
