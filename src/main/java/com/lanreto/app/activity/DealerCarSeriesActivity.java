/*
 * Lists a dealer's cars for one series. onCreate titles the screen from "carname" and binds the
 * adapter to the empty seriesDatas. getContent then posts the dealer and car ids to
 * getDistributorCars. The background callback collects dataList.Cars into a list, and the success
 * callback appends it on the UI thread. Each row's two buttons carry the row's carid and open
 * DealerAppointmentActivity for a test drive (action 0) or a lowest-price enquiry (action 1). The
 * call button dials the dealer's phone.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.CallUtil;
import com.lanreto.app.widget.HsgbLineTextView;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 4s店-车系列表
 */
public class DealerCarSeriesActivity extends TopActivity implements View.OnClickListener {

	private String carName;

	private HsgbTextView call;

	/**
	 * Backing list shared by reference with seriesAdapter; rows are appended only in
	 * onHttpExecuteSuccess.
	 */
	private List<JSONObject> seriesDatas;

	private ListView seriesLv;

	private SeriesAdapter seriesAdapter;

	/**
	 * Set in getContent, not in onCreate, and forwarded to the appointment screen under the
	 * "series" key.
	 */
	private String carId;

	private String dealerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_carseries);
		carName = getIntent().getStringExtra("carname");
		setMyTitle(carName);
		// ===== 加载数据 =====
		seriesDatas = new ArrayList<JSONObject>();
		seriesLv = (ListView) findViewById(R.id.series_list);
		seriesAdapter = new SeriesAdapter(this, R.layout.dealer_carseries_item, seriesDatas);
		seriesLv.setAdapter(seriesAdapter);
		call = (HsgbTextView) findViewById(R.id.call);
		call.setOnClickListener(this);
		getContent();
	}

	/**
	 * Reads the ids from the "carId" and "dealerId" extras, whose capitalisation differs from the
	 * "carid" and "dealerid" keys this screen sends onward.
	 */
	public void getContent() {
		// 以下是 访问服务器获取数据 的代码
		Intent intent = getIntent();
		carId = intent.getStringExtra("carId");
		dealerId = intent.getStringExtra("dealerId");
		MyHttpBean bean = new MyHttpBean();
		Map<String, Object> paras = new HashMap<String, Object>();
		// Values are placed raw between quotes, so a missing extra turns into the text "null"
		// inside the JSON.
		paras.put("data", Base64.encodeUTF8("{\"distributorID\":\"" + dealerId + "\",\"carID\":\"" + carId + "\"}"));
		bean.setmPostData(paras);
		bean.setBaseUrl(HttpConstants.get("getDistributorCars"));
		bean.setUniqueType(9);
		new HttpTask(bean, task, this);
	}

	// =============
	// = 任务回调 =
	// =============

	private MyHttp task = new MyHttp() {

		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
			// 获取数据后，需要解析json的情况，可以在该方法里进行。
			boolean result = super.doHttpInBackground(httpBean, cxt);
			if (result) {
				// A response without a dataList object leaves the list empty.
				JSONObject dataList = httpBean.getResponseJson().optJSONObject("dataList");
				JSONArray jsonArray = dataList == null ? null : dataList.optJSONArray("Cars");
				if (jsonArray != null) {
					List<JSONObject> loaded = new ArrayList<JSONObject>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonSeries = jsonArray.optJSONObject(i);
						// Rows are gathered on the background thread and added to the adapter's
						// list in onHttpExecuteSuccess, on the UI thread.
						loaded.add(jsonSeries);
					}
					// Kept under "loaded" for the UI-thread callback; the key stays unset when no
					// Cars array came back.
					httpBean.getOtherData().put("loaded", loaded);
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object cxt) {
			super.onHttpExecuteSuccess(httpBean, cxt);
			List<JSONObject> loaded = (List<JSONObject>) httpBean.getOtherData().get("loaded");
			if (loaded != null) {
				seriesDatas.addAll(loaded);
			}
			// Runs even when nothing was loaded, so the list redraws either way.
			seriesAdapter.notifyDataSetChanged();
		}

		@Override
		public void onHttpExecuteFailed(HttpBean httpBean, Object cxt) {
			super.onHttpExecuteFailed(httpBean, cxt);
		}

	};

	// ==============
	// = 点击action =
	// ==============

	@Override
	public void onClick(View v) {
		// Receives taps from the call button and from each row's two buttons, which getView points
		// at this activity.
		switch (v.getId()) {
		case R.id.call:// 联系经销商
			CallUtil.makeCall(this, getIntent().getStringExtra("dealerPhone"));
			break;
		// The test drive always sends the DealerAllTypeActivity name as callback, so the result
		// screen takes the dealer endpoint and rows. The lowest-price case instead forwards this
		// screen's own callback extra.
		case R.id.try_driving:
			Intent tryDrivingItt = new Intent(this, DealerAppointmentActivity.class);
			tryDrivingItt.putExtra("carid", String.valueOf(v.getTag(R.id.tag_str)));
			tryDrivingItt.putExtra("series", carId);
			tryDrivingItt.putExtra("dealerid", dealerId);
			tryDrivingItt.putExtra("dealerPhone", getIntent().getStringExtra("dealerPhone"));
			tryDrivingItt.putExtra("dealername", getIntent().getStringExtra("dealername"));
			tryDrivingItt.putExtra("action", 0);
			tryDrivingItt.putExtra("callback", DealerAllTypeActivity.class.getName());
			startActivity(tryDrivingItt);
			break;
		case R.id.ask_lowest_price:
			Intent askLowestItt = new Intent(this, DealerAppointmentActivity.class);
			askLowestItt.putExtra("carid", String.valueOf(v.getTag(R.id.tag_str)));
			askLowestItt.putExtra("action", 1);
			askLowestItt.putExtra("series", carId);
			askLowestItt.putExtra("dealerid", dealerId);
			askLowestItt.putExtra("dealerPhone", getIntent().getStringExtra("dealerPhone"));
			askLowestItt.putExtra("dealername", getIntent().getStringExtra("dealername"));
			askLowestItt.putExtra("callback", getIntent().getStringExtra("callback"));
			startActivity(askLowestItt);
			break;
		}
	}

	// ===============
	// = listview适配器 =
	// ===============

	class SeriesAdapter extends ArrayAdapter<JSONObject> {

		private int resourceId;

		public SeriesAdapter(Context context, int resource, List<JSONObject> objects) {
			super(context, resource, objects);
			resourceId = resource;
		}

		/**
		 * Listeners and carid tags are set on every call, not only at inflation, because a
		 * recycled view must take the tags of its new position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			JSONObject item = getItem(position);
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = ((Activity) getContext()).getLayoutInflater().inflate(resourceId, null);
				viewHolder.listItem = (LinearLayout) convertView.findViewById(R.id.list_dealer_caritem);
				viewHolder.carName = (HsgbTextView) convertView.findViewById(R.id.car_name);
				viewHolder.nowPrice = (HsgbTextView) convertView.findViewById(R.id.car_price_now);
				viewHolder.oldPrice = (HsgbLineTextView) convertView.findViewById(R.id.car_price_old);
				viewHolder.tryDriving = (LinearLayout) convertView.findViewById(R.id.try_driving);
				viewHolder.askLowestPrice = (LinearLayout) convertView.findViewById(R.id.ask_lowest_price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.carName.setText(JsonUtils.getString(item, "carName"));
			viewHolder.nowPrice.setText(JsonUtils.getString(item, "carSalePrice"));
			viewHolder.oldPrice.setText(JsonUtils.getString(item, "carRealPrice"));
			viewHolder.listItem.setTag(R.id.tag_str, JsonUtils.getString(item, "carid"));
			viewHolder.tryDriving.setOnClickListener(DealerCarSeriesActivity.this);
			viewHolder.askLowestPrice.setOnClickListener(DealerCarSeriesActivity.this);
			viewHolder.tryDriving.setTag(R.id.tag_str, JsonUtils.getString(item, "carid"));
			viewHolder.askLowestPrice.setTag(R.id.tag_str, JsonUtils.getString(item, "carid"));
			return convertView;
		}

		/**
		 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
		 */
		final class ViewHolder {

			public LinearLayout listItem;

			public HsgbTextView carName;

			public HsgbTextView nowPrice;

			public HsgbLineTextView oldPrice;

			public LinearLayout tryDriving;

			public LinearLayout askLowestPrice;

		}

	}

}
