/*
 * Shows one dealer's detail screen. onCreate sizes the picture pager, formats the distance passed
 * in the intent, wires the click handlers and the hot-car list, then getContent posts the dealer
 * id to the detail service. The MyHttp task parses the response in the background into the shared
 * name, address, phone and picture-URL fields, plus a hot-car list carried inside the HttpBean,
 * and its success callback pushes them into the views. onClick uses those fields to open the map,
 * all-models, news, payment, hot-car or dialer screens, so they stay null until a response has
 * been parsed.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanreto.app.adapter.LoopPageAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.MyScrollView;
import com.lanreto.gb.R;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4S店详情
 * 
 */
public class DealerDetailActivity extends TopActivity implements View.OnClickListener {
	private ViewPager picPager; // 4S店图片
	private boolean flag;

	private HsgbTextView dealerAddress;// 经销商地址
	private HsgbTextView distance;
	private LinearLayout allCar;// 所有车型
	private LinearLayout promotionNews;// 优惠新闻
	private RelativeLayout discountPay;// 优惠付款
	private HsgbTextView discount;// 优惠信息

	private ListView hotCarLv;// 热销车型 listview
	private CarListAdapter hotCarAdapter;
	private List<JSONObject> hotCarDatas;

	private HsgbTextView call;// 呼叫电话
	private String dealerName;// 经销商简称
	private String dealerId;// 经销商id
	private String address;// 商家地址
	private String phoneNum;// 电话号码
	private MyScrollView scrollView;
	private int screenWidth;
	List<String> picUrls;// 经销商图片轮换
	LoopPageAdapter pageAdapter;
	private JSONObject hotCar;
	private int curdistance;
	private String[] dealerImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_detail);
		// The distance arrives in meters; a missing extra reads as 0 and is shown as 0 meters.
		curdistance = getIntent().getIntExtra("distance", 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int picW = dm.widthPixels;
		// The carousel is kept at a 3:2 ratio, so a 1080-pixel-wide screen gets a 720-pixel-tall
		// pager.
		int picH = (int) (picW / 3f * 2f);
		// autoHeight measures each hot-car row at exactly this width.
		screenWidth = new ScreenUtil().getScreenSize(this).width;
		scrollView = (MyScrollView) findViewById(R.id.scroll_view);
		picPager = (ViewPager) findViewById(R.id.picPager);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(picW, picH);
		picPager.setLayoutParams(lp);
		picUrls = new ArrayList<String>();
		// 商家地址
		dealerAddress = (HsgbTextView) findViewById(R.id.dealer_address);
		dealerAddress.setOnClickListener(this);
		this.distance = (HsgbTextView) findViewById(R.id.distance);
		// Values under 1000 are shown in meters; otherwise in kilometers, so 2500 is shown as 2.5
		// through the kilometer format string.
		if (curdistance < 1000) {
			distance.setText(getString(R.string.formate_distance_meter, curdistance));
		} else {
			distance.setText(getString(R.string.formate_distance_kilometer, curdistance / 1000f));
		}

		// 所有车型
		allCar = (LinearLayout) findViewById(R.id.allcar);
		allCar.setOnClickListener(this);
		// 优惠信息
		promotionNews = (LinearLayout) findViewById(R.id.promotion_news);
		promotionNews.setOnClickListener(this);
		// 优惠付款
		discountPay = (RelativeLayout) findViewById(R.id.discount_pay);
		discountPay.setOnClickListener(this);
		discount = (HsgbTextView) findViewById(R.id.discount);
		// 热销车型
		hotCarLv = (ListView) findViewById(R.id.hotcar_list);
		hotCarDatas = new ArrayList<JSONObject>();
		hotCarAdapter = new CarListAdapter(this, R.layout.hotcar_item, hotCarDatas);
		hotCarLv.setAdapter(hotCarAdapter);
		// 电话号码
		call = (HsgbTextView) findViewById(R.id.call);
		call.setOnClickListener(this);
		// The request goes out only after every view and the adapter exist, because the success
		// callback writes to them.
		getContent();
	}

	public void getContent() {
		String id = getIntent().getStringExtra("id");
		this.dealerId = id;
		MyHttpBean httpBean = new MyHttpBean();
		Map<String, Object> paras = new HashMap<String, Object>();
		// The body is a small JSON object holding the dealer id, Base64-encoded as UTF-8 and
		// posted under the "data" key. A missing "id" extra is concatenated as the text null.
		paras.put("data", Base64.encodeUTF8("{\"distributorID\":\"" + id + "\"}"));
		httpBean.setmPostData(paras);
		httpBean.setBaseUrl(HttpConstants.get("getDistributorDetail"));
		httpBean.setUniqueType(9);
		new HttpTask(httpBean, task, this);
	}

	private MyHttp task = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object userTag) {
			// This runs off the UI thread, so it only fills fields and lists; hot cars join
			// hotCarDatas and the views are updated later in onHttpExecuteSuccess.
			boolean flag = super.doHttpInBackground(httpBean, userTag);
			if (flag) {
				// A response without "dataList" is read as an empty object, so the reads below
				// still run and find no images or hot cars.
				JSONObject jsonObj = httpBean.getResponseJson().optJSONObject("dataList");
				if (jsonObj == null) {
					jsonObj = new JSONObject();
				}
				// Clearing first keeps a repeated load from appending the same pictures twice.
				picUrls.clear();
				dealerName = JsonUtils.getString(jsonObj, "distributorShotName");
				address = JsonUtils.getString(jsonObj, "distributorAndress");
				phoneNum = JsonUtils.getString(jsonObj, "distributorPhoneNum");
				JSONArray imageArray = jsonObj.optJSONArray("distributorImage");
				for (int i = 0; imageArray != null && i < imageArray.length(); i++) {
					try {
						picUrls.add(((String) imageArray.get(i)));
					} catch (JSONException e) {
						// An element that get cannot read is logged and skipped, and the loop
						// moves on to the next image.
						e.printStackTrace();
					}
				}
				// 热销车型
				JSONArray array = jsonObj.optJSONArray("CarBrandHitCars");
				if (array != null) {
					// The cars are built into a separate list and handed over through the bean's
					// other-data map, so hotCarDatas is only changed on the success callback.
					List<JSONObject> loaded = new ArrayList<JSONObject>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject car = array.optJSONObject(i);
						loaded.add(car);
					}
					httpBean.getOtherData().put("loaded", loaded);
				}
			}
			return flag;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object userTag) {
			super.onHttpExecuteSuccess(httpBean, userTag);
			// 经销商地址
			dealerAddress.setText(address);
			// This key holds the list stored by doHttpInBackground. It is absent when the response
			// had no "CarBrandHitCars" array, and then the list is left unchanged.
			List<JSONObject> loaded = (List<JSONObject>) httpBean.getOtherData().get("loaded");
			if (loaded != null) {
				hotCarDatas.addAll(loaded);
			}
			// The adapter's override also resizes the ListView to fit the new rows.
			hotCarAdapter.notifyDataSetChanged();
			setPics(picUrls);
			setMyTitle(dealerName);
			// Scrolling back to the top follows the layout change caused by the list growing.
			scrollView.smoothScrollTo(0, 0);
			// The flag is set on both success and failure, marking that the request has finished.
			flag = true;
		}

		@Override
		public void onHttpExecuteFailed(HttpBean httpBean, Object userTag) {
			super.onHttpExecuteFailed(httpBean, userTag);
			flag = true;
		}

	};

	/**
	 * Adapts the hot-car JSON objects to rows. Clicks on each row go to the activity's onClick,
	 * which reads the car id and title stored in the row's tags.
	 */
	class CarListAdapter extends ArrayAdapter<JSONObject> {
		private int resourceId;
		private Resources resources;

		public CarListAdapter(Context context, int resource, List<JSONObject> objects) {
			super(context, resource, objects);
			this.resourceId = resource;
			resources = context.getResources();

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JSONObject item = getItem(position);
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = ((Activity) getContext()).getLayoutInflater().inflate(resourceId, null);
				viewHolder.listItem = (LinearLayout) convertView.findViewById(R.id.hotcar_item);
				// The cast holds because the adapter is created with DealerDetailActivity as its
				// context, and that class implements OnClickListener.
				viewHolder.listItem.setOnClickListener((View.OnClickListener) getContext());
				viewHolder.carImg = (ImageView) convertView.findViewById(R.id.car_img);
				viewHolder.carName = (HsgbTextView) convertView.findViewById(R.id.car_name);
				viewHolder.carPrice = (HsgbTextView) convertView.findViewById(R.id.car_price);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			new ImgUtil().load(JsonUtils.getString(item, "hitCarImage"), viewHolder.carImg);
			viewHolder.carName.setText(JsonUtils.getString(item, "hitCarTitle"));
			viewHolder.carPrice.setText(JsonUtils.getString(item, "hitCarPrice") + "起");
			// The plain tag carries the car id and R.id.tag_str carries the title; onClick's
			// hotcar_item case reads both back.
			viewHolder.listItem.setTag(JsonUtils.getString(item, "hitCarID"));
			viewHolder.listItem.setTag(R.id.tag_str, JsonUtils.getString(item, "hitCarTitle"));
			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			autoHeight();
		}

		/**
		 * The ListView sits inside a scroll view, so its height is set to the sum of its rows plus
		 * dividers. For example, three 200-pixel rows with a 2-pixel divider give 600 + 2 × 2 =
		 * 604.
		 */
		private void autoHeight() {
			int totalHeight = 0;
			for (int i = 0; i < getCount(); i++) {
				// 获取listView的每一个item
				View listItem = this.getView(i, null, hotCarLv);

				listItem.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
				totalHeight += listItem.getMeasuredHeight();

			}
			ViewGroup.LayoutParams params = hotCarLv.getLayoutParams();
			params.height = totalHeight + (hotCarLv.getDividerHeight() * (getCount() - 1));
			hotCarLv.setLayoutParams(params);
		}

		class ViewHolder {
			public LinearLayout listItem;
			public ImageView carImg;
			public HsgbTextView carName;
			public HsgbTextView carPrice;
		}
	}

	private void setPics(List<String> picUrls) {
		if (picUrls != null) {
			// A new LoopPageAdapter is built on every successful load. It also serves as the
			// page-change listener and starts on page index 1.
			pageAdapter = new LoopPageAdapter<String>(picPager, picUrls);
			picPager.setAdapter(pageAdapter);
			picPager.setOnPageChangeListener(pageAdapter);
			picPager.setCurrentItem(1);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// pageAdapter stays null until the first response has been handled, so a resume or pause
		// before then has no carousel to start or stop.
		if (pageAdapter != null) {
			pageAdapter.restartAutoLoop();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (pageAdapter != null) {
			pageAdapter.stopAutoLoop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dealer_address:
			// The map opens only once the dealer name has loaded. It searches for that name in the
			// city stored in MyPrefer's saved location.
			if (StringUtils.notNull(dealerName)) {
				Intent mapItt = new Intent(this, MapActivity.class);
				mapItt.putExtra("poiKey", dealerName);
				mapItt.putExtra("poiCity", MyPrefer.getInstance().getLocation().cityName);
				startActivity(mapItt);
				return;
			}
			return;

		case R.id.allcar:// 所有车型
			Intent allTypeItt = new Intent(DealerDetailActivity.this, DealerAllTypeActivity.class);
			allTypeItt.putExtra("id", dealerId);
			allTypeItt.putExtra("dealername", dealerName);
			allTypeItt.putExtra("dealerPhone", phoneNum);
			startActivity(allTypeItt);
			return;

		case R.id.promotion_news:// 优惠新闻
			Intent newsItt = new Intent(DealerDetailActivity.this, DealerNewsActivity.class);
			newsItt.putExtra("id", dealerId);
			newsItt.putExtra("dealerPhone", phoneNum);
			newsItt.putExtra("dealername", dealerName);
			startActivity(newsItt);
			return;

		case R.id.discount_pay: // 优惠付款
			Intent dealerPay = new Intent(DealerDetailActivity.this, DealerPayActivity.class);
			startActivity(dealerPay);
			return;

		case R.id.hotcar_item:// 其他热点车型
			Intent hotTypeItt = new Intent(this, DealerCarSeriesActivity.class);
			hotTypeItt.putExtra("carId", String.valueOf(v.getTag()));
			hotTypeItt.putExtra("dealerId", dealerId);
			hotTypeItt.putExtra("dealername", dealerName);
			hotTypeItt.putExtra("dealerPhone", phoneNum);
			hotTypeItt.putExtra("carname", String.valueOf(v.getTag(R.id.tag_str)));
			// The callback extra passes this class's name to the car-series screen.
			hotTypeItt.putExtra("callback", DealerDetailActivity.class.getName());
			startActivity(hotTypeItt);
			return;
		case R.id.call:// 联系电话
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			// Before the response arrives, phoneNum is null and the URI reads tel:null.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));// 设置电话号码
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return;
		default:
			return;
		}
	}

}
