/*
 * Shows every car a dealer offers as a tappable list and opens a car's series screen when a row is
 * tapped. onCreate builds the shared row list and its adapter, then initFloating sends the dealer
 * id to the getDistributorAllCar endpoint through an HttpTask driven by the task callbacks. The
 * background callback collects the rows of the response's CarBrandCars array, and the success
 * callback appends them to the list the adapter displays. Each row view carries its car id and
 * title as view tags, which onClick reads to build the next screen's extras.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.image.IImage;
import com.rl01.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerAllTypeActivity extends TopActivity implements View.OnClickListener {
	private ListView allTypeLv;
	private List<JSONObject> allTypeDatas;
	private MyAdapter allTypeAdapter;

	private int screenWidth;
	private String dealerId;
	private String dealerName;

	/**
	 * Request callbacks for the HttpTask started in initFloating; the background step hands parsed
	 * rows to the success step under the "loaded" key of httpBean.getOtherData().
	 */
	private MyHttp task = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object result) {
			// When the base class reports failure, nothing is parsed and no "loaded" entry is
			// stored.
			boolean success = super.doHttpInBackground(httpBean, result);
			if (success) {
				JSONObject responseJson = httpBean.getResponseJson();
				// Rows are appended, never cleared, so each successful response adds to what is
				// already shown. A missing "dataList" or "CarBrandCars" adds nothing.
				JSONObject dataList = responseJson.optJSONObject("dataList");
				JSONArray cars = dataList == null ? null : dataList.optJSONArray("CarBrandCars");
				JSONObject item;
				if (cars != null) {
					List<JSONObject> loaded = new ArrayList<JSONObject>();
					for (int i = 0; i < cars.length(); i++) {
						item = cars.optJSONObject(i);
						// This runs in the background step, so rows are gathered here and added
						// to the adapter's list in onHttpExecuteSuccess, on the UI thread.
						loaded.add(item);
					}
					// This key must match the one read back in onHttpExecuteSuccess.
					httpBean.getOtherData().put("loaded", loaded);
				}
			}
			return success;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object result) {
			super.onHttpExecuteSuccess(httpBean, result);
			List<JSONObject> loaded = (List<JSONObject>) httpBean.getOtherData().get("loaded");
			// Null when the response had no CarBrandCars array; the adapter is still notified,
			// which just redraws the existing rows.
			if (loaded != null) {
				allTypeDatas.addAll(loaded);
			}
			allTypeAdapter.notifyDataSetChanged();
		}

		@Override
		public void onHttpExecuteFailed(HttpBean httpBean, Object result) {
			super.onHttpExecuteFailed(httpBean, result);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_alltype);

		dealerName = getIntent().getStringExtra("dealername");
		setMyTitle(dealerName);
		screenWidth = (new ScreenUtil()).getScreenSize(this).width;
		setMyTitle(dealerName);
		allTypeDatas = new ArrayList<JSONObject>();
		// The list and its adapter must exist before initFloating starts the request, because the
		// success callback appends to allTypeDatas and notifies allTypeAdapter.
		allTypeLv = (ListView) findViewById(R.id.cartype_list);

		allTypeAdapter = new MyAdapter(this, R.layout.hotcar_item, allTypeDatas);
		allTypeLv.setAdapter(allTypeAdapter);

		initFloating();
	}

	private void initFloating() {
		// Kept in a field because onClick forwards it to the series screen.
		dealerId = getIntent().getStringExtra("id");
		MyHttpBean httpBean = new MyHttpBean();
		Map<String, Object> data = new HashMap<String, Object>();
		// The id is pasted into a one-field JSON text and Base64-encoded under "data"; a missing
		// "id" extra becomes the text null, since string concatenation of null gives "null".
		data.put("data", Base64.encodeUTF8("{\"distributorID\":\"" + dealerId + "\"}"));
		httpBean.setmPostData(data);
		httpBean.setBaseUrl(HttpConstants.get("getDistributorAllCar"));
		httpBean.setUniqueType(9);
		new HttpTask(httpBean, task, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The root of each hotcar_item row, whose tags getView fills for the item it currently
		// shows.
		case R.id.hotcar_item:
			Intent allTypeItt = new Intent(this, DealerCarSeriesActivity.class);
			// String.valueOf turns a missing tag into the text "null" rather than failing.
			allTypeItt.putExtra("carId", String.valueOf(v.getTag(R.id.tag_str)));
			allTypeItt.putExtra("dealerId", dealerId);
			allTypeItt.putExtra("dealername", dealerName);
			allTypeItt.putExtra("dealerPhone", getIntent().getStringExtra("dealerPhone"));
			allTypeItt.putExtra("carname", String.valueOf(v.getTag(R.id.tag_index)));
			// DealerAppointmentActivity compares its own callback extra with this class name, and
			// on a match uses the getApointInfo endpoint.
			allTypeItt.putExtra("callback", DealerAllTypeActivity.class.getName());
			startActivity(allTypeItt);
			break;
		}
	}

	/**
	 * Inflates hotcar_item rows and fills them from JSON fields; it wraps the activity's
	 * allTypeDatas list, so addAll plus notifyDataSetChanged is enough to show new rows.
	 */
	class MyAdapter extends ArrayAdapter<JSONObject> {
		private int resourceId;
		private Resources resources;

		public MyAdapter(Context context, int resource, List<JSONObject> objects) {
			super(context, resource, objects);
			resourceId = resource;
			resources = context.getResources();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JSONObject item = getItem(position);
			View view;
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				// Inflating through the context cast to Activity requires the adapter to be built
				// with an Activity, as onCreate does.
				view = ((Activity) getContext()).getLayoutInflater().inflate(resourceId, null);
				viewHolder.listItem = (LinearLayout) view.findViewById(R.id.hotcar_item);
				viewHolder.carImg = (ImageView) view.findViewById(R.id.car_img);
				viewHolder.carName = (HsgbTextView) view.findViewById(R.id.car_name);
				viewHolder.carPrice = (HsgbTextView) view.findViewById(R.id.car_price);
				// The holder is stored on the view so a recycled convertView skips the
				// findViewById lookups.
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}

			IImage.displayImage(JsonUtils.getString(item, "CarImage"), viewHolder.carImg, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					view.postInvalidate();
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {}
			});
			viewHolder.carName.setText(JsonUtils.getString(item, "CarTitle"));
			viewHolder.carPrice.setText(JsonUtils.getString(item, "CarPrice") + "起");

			// Tags are reset on every bind, so a recycled row reports the car it is showing now,
			// not the one it was created for.
			viewHolder.listItem.setTag(R.id.tag_str, JsonUtils.getString(item, "carID"));
			viewHolder.listItem.setTag(R.id.tag_index, JsonUtils.getString(item, "CarTitle"));
			// The context doubles as the click listener, so the hosting activity must implement
			// View.OnClickListener.
			viewHolder.listItem.setOnClickListener((View.OnClickListener) getContext());
			return view;
		}

		class ViewHolder {
			public LinearLayout	listItem;
			public ImageView	carImg;
			public HsgbTextView	carName;
			public HsgbTextView	carPrice;
		}
	}
}
