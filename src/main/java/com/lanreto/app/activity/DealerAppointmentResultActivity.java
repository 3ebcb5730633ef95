/*
 * Shows the result screen after a test-drive or lowest-price appointment is submitted. onCreate
 * reads the user's form values and the "callback" class name from the intent, and picks the title
 * and messages by action. init then posts the appointment as Base64-encoded JSON. The same
 * callback value picks the endpoint, how the response list is parsed, how each row is drawn and
 * where the "all types" button leads. Rows are parsed on the background thread and appended to
 * interestedDatas on success, and the adapter then resizes the ListView to fit every row. For car
 * rows, a one-tap lowest-price request marks the tapped row's JSON with hasAsked so that it
 * redraws as done.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.MainActivity;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经销商强插预约结果页
 */
public class DealerAppointmentResultActivity extends TopActivity implements
		View.OnClickListener {

	/**
	 * Class names compared against the incoming "callback" extra to tell which screen opened this
	 * one; only the dealer pair switches to dealer endpoints and news rows.
	 */
	private static final String CB_CarParasActivity = CarParasActivity.class
			.getName();

	private static final String CB_SeriesTypeActivity = SeriesTypeActivity.class
			.getName();

	private static final String CB_DealerDetailActivity = DealerDetailActivity.class
			.getName();

	private static final String CB_DealerAllTypeActivity = DealerAllTypeActivity.class
			.getName();

	private static final String CB_WebViewActivity = WebViewActivity.class
			.getName();

	private HsgbTextView resultStatus;

	private HsgbTextView resultTip;

	private HsgbTextView gotoAllType;

	/**
	 * Backing list shared by reference with myArrayAdapter; rows are added to it only in
	 * onHttpExecuteSuccess, on the UI thread.
	 */
	private List<JSONObject> interestedDatas;

	private ListView interestedLv;

	private MyArrayAdapter myArrayAdapter;

	/**
	 * 0 means test drive and any other value is treated as a lowest-price enquiry; the same number
	 * is also sent to the server as Type.
	 */
	private int action;

	private String name;

	private String phone;

	private String sex;

	private String carId;

	/**
	 * Screen width in pixels, used as the exact width when autoHeight measures each row.
	 */
	private int screenWidth;

	private String seriesid;

	private String dealerId;

	/**
	 * Fully qualified class name of the launching screen, or null; equals is always called on the
	 * constants, so a null callback falls into the non-dealer branches.
	 */
	private String callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_appointment_result);
		screenWidth = new ScreenUtil().getScreenSize(this).width;
		Intent intent = getIntent();
		action = intent.getIntExtra("action", 0);
		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");
		sex = intent.getStringExtra("sex");
		carId = intent.getStringExtra("carid");
		seriesid = intent.getStringExtra("seriesid");
		dealerId = intent.getStringExtra("dealerid");
		callback = getIntent().getStringExtra("callback");
		resultStatus = (HsgbTextView) findViewById(R.id.result_status);
		resultTip = (HsgbTextView) findViewById(R.id.result_tip);
		gotoAllType = (HsgbTextView) findViewById(R.id.goto_alltype);
		gotoAllType.setOnClickListener(this);
		// Action 0 shows the test-drive texts, every other action the lowest-price texts.
		if (action == 0) {
			setMyTitle(R.string.title_trydriving);
			resultStatus.setText(R.string.warning_trydriving_success);
			resultTip.setText(R.string.warning_trydriving_tip);
		} else {
			setMyTitle(R.string.title_asklowest);
			resultStatus.setText(R.string.warning_asklowest_success);
			resultTip.setText(R.string.warning_asklowest_tip);
		}
		interestedDatas = new ArrayList<JSONObject>();
		interestedLv = (ListView) findViewById(R.id.interested_list);
		myArrayAdapter = new MyArrayAdapter(this, R.layout.interested_item,
				interestedDatas);
		interestedLv.setAdapter(myArrayAdapter);
		// ===== 加载数据 =====
		init();
	}

	/**
	 * Builds the JSON by string concatenation: name and phone go through JSONObject.quote, so
	 * quotes in user input are escaped, while the ids, action and sex are placed raw between
	 * quotes. String.valueOf turns a missing name or phone into the text "null". For example,
	 * action 1 and dealerId "12" give "distributorID":"12" and "Type":"1". The whole string is
	 * Base64-encoded into the single "data" post field.
	 */
	public void init() {
		// 以下是 访问服务器获取数据 的代码
		MyHttpBean bean = new MyHttpBean();
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put(
				"data",
				Base64.encodeUTF8("{\"distributorID\":\"" + dealerId
						+ "\",\"carID\":\"" + carId + "\",\"serialId\":\""
						+ seriesid + "\",\"userName\":"
						+ JSONObject.quote(String.valueOf(name))
						+ ",\"userPhone\":"
						+ JSONObject.quote(String.valueOf(phone)) + ",\"Type\":\""
						+ action + "\",\"sex\":\"" + sex + "\"}"));
		bean.setmPostData(paras);
		// Dealer callbacks save through saveApointInfo and all others through setCarsInfo;
		// doHttpInBackground must branch on the same test to read the matching response shape.
		if (CB_DealerAllTypeActivity.equals(callback)
				|| CB_DealerDetailActivity.equals(callback)) {
			bean.setBaseUrl(HttpConstants.get("saveApointInfo"));
		} else {
			bean.setBaseUrl(HttpConstants.get("setCarsInfo"));
		}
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
				JSONArray jsonArray = null;
				// The callback check here must match the one in init(). Dealer endpoints nest the
				// list under dataList.distributorInfo, others return it under top-level dataList;
				// if dataList is missing, the list stays empty.
				if (CB_DealerAllTypeActivity.equals(callback)
						|| CB_DealerDetailActivity.equals(callback)) {
					JSONObject dataList = httpBean.getResponseJson()
							.optJSONObject("dataList");
					if (dataList != null) {
						jsonArray = dataList.optJSONArray("distributorInfo");
					}
				} else {
					jsonArray = httpBean.getResponseJson().optJSONArray(
							"dataList");
				}
				if (jsonArray != null) {
					List<JSONObject> loaded = new ArrayList<JSONObject>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonInfo = jsonArray.optJSONObject(i);
						// This runs on the background thread, so rows are gathered here and
						// added to the adapter's backing list in onHttpExecuteSuccess.
						loaded.add(jsonInfo);
					}
					// Kept under the otherData key "loaded" for the UI-thread success callback; if
					// no array was found the key is never set.
					httpBean.getOtherData().put("loaded", loaded);
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object cxt) {
			super.onHttpExecuteSuccess(httpBean, cxt);
			// When "loaded" is absent nothing is added, but notifyDataSetChanged still runs, so
			// autoHeight recomputes the list height anyway.
			List<JSONObject> loaded = (List<JSONObject>) httpBean.getOtherData().get("loaded");
			if (loaded != null) {
				interestedDatas.addAll(loaded);
			}
			myArrayAdapter.notifyDataSetChanged();
		}

		@Override
		public void onHttpExecuteFailed(HttpBean httpBean, Object cxt) {
			super.onHttpExecuteFailed(httpBean, cxt);
		}

	};

	/**
	 * Sends a lowest-price request for the one car held in the button's plain tag, which getView
	 * sets to carId. Sex is fixed to "0", no Type field is sent, and the request always goes to
	 * setCarsInfo. The row position from tag_index travels in otherData so the callback knows
	 * which row to mark.
	 */
	private void quickAskLowest(View v) {
		// 以下是 访问服务器获取数据 的代码
		MyHttpBean bean = new MyHttpBean();
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put(
				"data",
				Base64.encodeUTF8("{\"distributorID\":\"" + dealerId
						+ "\",\"carID\":\"" + v.getTag() + "\",\"serialId\":\""
						+ seriesid + "\",\"userName\":"
						+ JSONObject.quote(String.valueOf(name))
						+ ",\"userPhone\":"
						+ JSONObject.quote(String.valueOf(phone))
						+ ",\"sex\":\"0\"}"));
		bean.setmPostData(paras);
		bean.getOtherData().put("position", v.getTag(R.id.tag_index));
		bean.setBaseUrl(HttpConstants.get("setCarsInfo"));
		new HttpTask(bean, quickAskLowest, this);
	}

	// =====================
	// = 一键询最低价回调 =
	// =====================

	MyHttp quickAskLowest = new MyHttp() {

		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
			// 获取数据后，需要解析json的情况，可以在该方法里进行。
			boolean result = super.doHttpInBackground(httpBean, cxt);
			if (result) {
				// The position indexes the adapter, whose items are the same JSONObject instances
				// stored in interestedDatas. Setting hasAsked there makes the next getView draw
				// that row as asked: grey and selected.
				int position = (Integer) httpBean.getOtherData().get("position");
				try {
					((JSONObject) myArrayAdapter.getItem(position)).put(
							"hasAsked", true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object cxt) {
			super.onHttpExecuteSuccess(httpBean, cxt);
			// Redraws so the marked row shows its asked state.
			myArrayAdapter.notifyDataSetChanged();
		}

		@Override
		public void onHttpExecuteFailed(HttpBean httpBean, Object cxt) {
			super.onHttpExecuteFailed(httpBean, cxt);
		}

	};

	// =======================
	// = 跳转，点击监听回调 =
	// =======================

	@Override
	public void onClick(View v) {
		// Handles goto_alltype and the row views, whose listeners getView points at this activity.
		switch (v.getId()) {
		default:
			break;
		case R.id.ask_lowest:
			// getView marks an asked button as selected, so a second tap on it sends nothing.
			if (!v.isSelected()) {
				quickAskLowest(v);
			}
			break;
		case R.id.goto_alltype:
			// Returns to the screen named by callback; DealerAllTypeActivity also gets the dealer
			// id, name and phone forwarded from this screen's intent.
			if (CB_CarParasActivity.equals(callback)) {
				Intent allTypeItt = new Intent(this, CarParasActivity.class);
				startActivity(allTypeItt);
			} else if (CB_DealerAllTypeActivity.equals(callback)) {
				Intent allTypeItt = new Intent(this, DealerAllTypeActivity.class);
				allTypeItt.putExtra("id", dealerId);
				allTypeItt.putExtra("dealername", getIntent().getStringExtra("dealername"));
				allTypeItt.putExtra("dealerPhone", getIntent().getStringExtra("dealerPhone"));
				startActivity(allTypeItt);
			} else if (CB_DealerDetailActivity.equals(callback)) {
				Intent allTypeItt = new Intent(this, DealerDetailActivity.class);
				allTypeItt.putExtra("id", dealerId);
				startActivity(allTypeItt);
			} else {
				// For any other callback, the searchType extra picks the screen, and an unmatched
				// value opens MainActivity.
				String searchType = getIntent().getStringExtra("searchType");
				Intent allTypeItt = null;
				if (searchType.equals("byCondition")) {// 从ACTIVITY_SELECTCARTYPE来的
					allTypeItt = new Intent(this, SelectCarTypeActivity.class);
				} else if (searchType.equals("byKeySearch")) {// 从ACTIVITY_SEARCHCAR来的
					allTypeItt = new Intent(this, SearchCarActivity.class);
				} else if (searchType.equals("byHistory")) {// 从ACTIVITY_SELECTCARHISTORY来的
					allTypeItt = new Intent(this, SelectCarHistoryActivity.class);
				} else if (searchType.equals("byNewsWebView")) {
					allTypeItt = new Intent(this, WebViewActivity.class);
				} else {
					allTypeItt = new Intent(this, MainActivity.class);
				}
				startActivity(allTypeItt);
			}
			break;
		// Only dealer news rows open a detail page; a tap on a car row does nothing. getView sets
		// the tags read here: the plain tag holds infoID, tag_str the title and tag_pic the image
		// URL.
		case R.id.interested_item:
			// 跳转到资讯详情
			if (CB_DealerAllTypeActivity.equals(callback)
					|| CB_DealerDetailActivity.equals(callback)) {
				Intent newsDetailItt = new Intent(this,
						DealerNewsDetailActivity.class);
				newsDetailItt
						.putExtra("id", String.valueOf(v.getTag()));
				newsDetailItt.putExtra("dealerId", dealerId);
				newsDetailItt.putExtra("phone", getIntent()
						.getStringExtra("dealerPhone"));
				newsDetailItt.putExtra("dealername", getIntent()
						.getStringExtra("dealername"));
				newsDetailItt.putExtra("shareContent", String.valueOf(v
						.getTag(R.id.tag_str)));
				newsDetailItt.putExtra("shareImgUrl", String.valueOf(v
						.getTag(R.id.tag_pic)));
				startActivity(newsDetailItt);
			}
			break;
		}
	}

	// ================
	// = listview适配器 =
	// ================

	class MyArrayAdapter extends ArrayAdapter<JSONObject> {

		private int resourceId;

		public MyArrayAdapter(Context context, int resource,
				List<JSONObject> objects) {
			super(context, resource, objects);
			resourceId = resource;
		}

		/**
		 * A view is inflated and its holder stored only when no recycled view is given. The ask
		 * button's visibility is set once at inflation, because callback does not change while the
		 * activity lives. Dealer rows bind the info* fields and car rows bind the car* fields plus
		 * the ask-button state.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			JSONObject item = getItem(position);
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = ((Activity) getContext()).getLayoutInflater()
						.inflate(resourceId, null);
				viewHolder.listItem = (LinearLayout) convertView
						.findViewById(R.id.interested_item);
				viewHolder.listItem.setOnClickListener((View.OnClickListener) getContext());
				viewHolder.pic = (ImageView) convertView
						.findViewById(R.id.pic);
				viewHolder.title = (HsgbTextView) convertView
						.findViewById(R.id.title);
				viewHolder.time = (HsgbTextView) convertView
						.findViewById(R.id.time);
				viewHolder.askLowest = (HsgbTextView) convertView
						.findViewById(R.id.ask_lowest);
				viewHolder.askLowest.setOnClickListener((View.OnClickListener) getContext());
				if (CB_DealerAllTypeActivity.equals(callback)
						|| CB_DealerDetailActivity.equals(callback)) {
					viewHolder.askLowest.setVisibility(View.GONE);
				} else {
					viewHolder.askLowest.setVisibility(View.VISIBLE);
				}
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (CB_DealerAllTypeActivity.equals(callback)
					|| CB_DealerDetailActivity.equals(callback)) {
				new ImgUtil().load(
						JsonUtils.getString(item, "infoImage"),
						viewHolder.pic);
				viewHolder.title.setText(JsonUtils.getString(item, "infoTitle"));
				viewHolder.time.setText(JsonUtils.getString(item, "infoTimer"));
				viewHolder.listItem.setTag(JsonUtils.getString(item, "infoID"));
				viewHolder.listItem.setTag(R.id.tag_str,
						JsonUtils.getString(item, "infoTitle"));
				viewHolder.listItem.setTag(R.id.tag_pic,
						JsonUtils.getString(item, "infoImage"));
			} else {
				new ImgUtil().load(
						JsonUtils.getString(item, "carImage"), viewHolder.pic);
				viewHolder.title.setText(JsonUtils.getString(item, "carName"));
				viewHolder.time.setText(JsonUtils.getString(item, "carPrice"));
				viewHolder.listItem.setTag(R.id.tag_str, JsonUtils.getString(item, "carId"));
				// hasAsked is set only by the quickAskLowest callback; a selected button makes
				// onClick skip the request.
				boolean hasAsked = JsonUtils.getBoolean(item, "hasAsked");
				if (hasAsked) {
					viewHolder.askLowest
							.setBackgroundResource(R.drawable.border_radius_grey);
					viewHolder
							.askLowest
							.setText(getString(R.string.bt_asklowest_success));
					viewHolder.askLowest.setTextColor(getResources().getColor(
							R.color.text_grey_168));
					viewHolder.askLowest.setSelected(true);
				} else {
					// An unasked button carries the carId and the row position that quickAskLowest
					// reads back.
					viewHolder.askLowest.setTag(JsonUtils.getString(item, "carId"));
					viewHolder.askLowest.setTag(R.id.tag_index, position);
					viewHolder.askLowest
							.setBackgroundResource(R.drawable.border_radius_blue);
					viewHolder
							.askLowest
							.setText(getString(R.string.bt_asklowest_quickly));
					viewHolder.askLowest.setTextColor(getResources().getColor(
							R.color.text_grey_102));
					viewHolder.askLowest.setSelected(false);
				}
			}
			return convertView;
		}

		/**
		 * Every data change also recomputes the list's fixed height.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			autoHeight();
		}

		/**
		 * Adds up the height of every row, measured at exactly screenWidth with an unspecified
		 * height (spec 0), plus one divider between each pair of rows. For example, 3 rows of 120
		 * px with 2 px dividers give 360 + 2 × 2 = 364. The ListView is then sized to show every
		 * row without scrolling itself.
		 */
		private void autoHeight() {
			int totalHeight = 0;
			for (int i = 0; i < getCount(); i++) {
				View listItem = getView(i, null, interestedLv);
				listItem.measure(View.MeasureSpec.makeMeasureSpec(screenWidth,
						View.MeasureSpec.EXACTLY), 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = interestedLv.getLayoutParams();
			params.height = totalHeight
					+ (interestedLv.getDividerHeight() * (getCount() - 1));
			interestedLv.setLayoutParams(params);
		}

		/**
		 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
		 */
		final class ViewHolder {

			public LinearLayout listItem;

			public ImageView pic;

			public HsgbTextView title;

			public HsgbTextView time;

			public HsgbTextView askLowest;

		}

	}

}
