/*
 * Shows a car-brand picker: it fetches a brand catalog keyed by initial letter, shows it as an
 * expandable list with floating letter headers and a tappable letter strip, and reacts to brand
 * taps in one of two ways. With intent extra type 1 the chosen brand is returned to the caller.
 * Otherwise that brand's series are fetched, cached per brand id in seriesDatasSorted, and shown
 * in a slide-out curtain panel. A series tap opens SelectCarTypeActivity. Group index, brandDatas
 * index and letter-strip child index must stay equal, because scrolling and strip taps translate
 * between them directly.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanreto.app.adapter.NormalExpandableListAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.Section;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.CircleLoadingView;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.CurtainView.OnCloseListener;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.expandlistview.FloatingGroupExpandableListView;
import com.lanreto.app.widget.expandlistview.FloatingGroupExpandableListView.OnGroupChangedListener;
import com.lanreto.app.widget.expandlistview.WrapperExpandableListAdapter;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SelectCarBrandActivity extends TopActivity implements
		OnClickListener {
	private RelativeLayout				loading;
	private CircleLoadingView			circleLoading;
	private FloatingGroupExpandableListView	brandLv;
	private FloatingGroupExpandableListView	seriesLv;
	private List<Section>				brandDatas;
	private List<Section>				seriesDatas;
	/**
	 * Cache of series sections keyed by the brand id string (tag_index + ""); once a brand's entry
	 * exists, resetSeriesList reuses it without a new request.
	 */
	Map<String, List<Section>>			seriesDatasSorted;
	private WrapperExpandableListAdapter	brandAdapter;
	private WrapperExpandableListAdapter	seriesAdapter;
	private CurtainView					rightMenu;
	/**
	 * The tag of this overlay holds its fade state: -1 hidden, 0 fading in, 1 shown with fade-out
	 * pending, 2 fading out.
	 */
	private HsgbTextView					curBrandIndex;
	private LinearLayout					quickIndex;
	private Animation					animFadeIn;
	private Animation					animFadeOut;
	/**
	 * Set once the brand response has been handled, so init and initBrandContent build the brand
	 * list only one time.
	 */
	private boolean						hasBrandLoaded	= false;
	/**
	 * Read from the intent extra "type", defaulting to 0; the value 1 makes a brand tap return a
	 * result instead of opening the series panel.
	 */
	private int							type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car_brand);
		setMyTitle(R.string.title_choose_brand);
		type = getIntent().getIntExtra("type", 0);
		loading = (RelativeLayout) findViewById(R.id.loading);
		circleLoading = (CircleLoadingView) loading.findViewById(R.id.circle_loading);

		brandDatas = new ArrayList<Section>();
		brandLv = (FloatingGroupExpandableListView) findViewById(R.id.brand_list);

		// 按需显示"全部车品牌"选项
		if (getIntent().getBooleanExtra("showSelectAll", false)) {
			View header = getLayoutInflater().inflate(R.layout.select_car_brand_all,
					null);
			header.findViewById(R.id.select_all).setOnClickListener(this);
			brandLv.addHeaderView(header);
		}

		brandAdapter = new WrapperExpandableListAdapter(new BrandAdapter(
				this, brandDatas, R.layout.select_car_group_header));
		brandLv.setAdapter(brandAdapter);
		brandLv.setGroupIndicator(null);
		// Consuming every group click keeps groups from collapsing; they are expanded in code
		// after each data reset.
		brandLv.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
		// Fires when the floating header changes letter while scrolling, to flash that letter and
		// recolour the strip.
		brandLv.setmOnGroupChangedListener(new OnGroupChangedListener() {
			@Override
			public void onGroupChanged(int newGroupIndex, int oldGroupIndex,
					boolean bySelected) {
				showCurBrandIndex(newGroupIndex, oldGroupIndex);
			}
		});

		rightMenu = (CurtainView) findViewById(R.id.right_menu);
		rightMenu.setOnCloseListener(new OnCloseListener() {
			@Override
			public void onClosed() {
				// Restores the brand title 200 ms after the curtain closes; arg1 carries the
				// string resource id that handler passes to setMyTitle.
				handler.sendMessageDelayed(handler.obtainMessage(0,
						R.string.title_choose_brand, 0), 200);
			}
		});

		seriesDatasSorted = new HashMap<String, List<Section>>();
		seriesDatas = new ArrayList<Section>();
		seriesLv = (FloatingGroupExpandableListView) findViewById(R.id.series_list);
		seriesAdapter = new WrapperExpandableListAdapter(new SeriesAdapter(
				this, seriesDatas, R.layout.select_car_group_header));
		seriesLv.setAdapter(seriesAdapter);
		seriesLv.setGroupIndicator(null);
		seriesLv.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});

		quickIndex = (LinearLayout) findViewById(R.id.quick_index);
		curBrandIndex = (HsgbTextView) findViewById(R.id.cur_brand_index);
		curBrandIndex.setTag(-1);
		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		animFadeOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
		// The two listeners chain into one flash: fade-in ends by starting fade-out, and fade-out
		// ends by hiding the view and resetting the tag to -1.
		animFadeIn.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				curBrandIndex.setVisibility(View.VISIBLE);
				curBrandIndex.setTag(0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				curBrandIndex.setTag(1);
				// The offset keeps the letter fully visible for 500 ms before it starts to fade.
				animFadeOut.setStartOffset(500);
				curBrandIndex.startAnimation(animFadeOut);
			}
		});
		animFadeOut.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				curBrandIndex.setTag(2);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				curBrandIndex.setTag(-1);
				curBrandIndex.setVisibility(View.GONE);
			}
		});

		init();
	}

	/**
	 * The response's "dataList" object is parsed in doHttpInBackground and stored in otherData
	 * under "data" for onHttpExecuteSuccess; if parsing throws, the exception is only logged and
	 * "data" stays unset.
	 */
	public void init() {
		if (!hasBrandLoaded) {
			MyHttpBean bean = new MyHttpBean();
			bean.setBaseUrl(HttpConstants.get("getBrands"));
			bean.setCacheUsed();
			bean.setIsGsonUsed(true);
			MyHttp myHttp = new MyHttp() {
				@Override
				public boolean doHttpInBackground(HttpBean bean,
						Object handler) {
					boolean flag = super.doHttpInBackground(bean, handler);
					if (flag) {
						try {
							JsonObject datas = bean.getResponseGson().get(
									"dataList").getAsJsonObject();
							bean.getOtherData().put("data", datas);
						} catch (Exception e) {
							logger.e(e);
						}
					}
					return flag;
				}

				@Override
				public void onHttpExecuteSuccess(HttpBean bean, Object handler) {
					JsonObject datas = (JsonObject) bean.getOtherData().get(
							"data");
					initBrandContent(datas);
				}

			};
			new HttpTask(bean, myHttp, this);
		}
	}

	/**
	 * With a null argument, resetBrandList catches the resulting exception for every letter and
	 * leaves the list empty, yet the flag below still becomes true, so init will not ask again.
	 */
	public void initBrandContent(JsonObject data) {
		/** 只请求一次品牌数据 */
		if (!hasBrandLoaded) {
			resetBrandList(data);
		}
		hasBrandLoaded = true;
	}

	/**
	 * Walks letters A to Z in order and looks up each as a key; keys outside A–Z are never read.
	 * Letters with no key or no items are skipped, so with keys A and C only, brandDatas holds [A,
	 * C] and the strip gets A tagged 0 and C tagged 1.
	 */
	private void resetBrandList(JsonObject data) {
		brandDatas.clear();
		for (int i = 'A'; i <= 'Z'; i++) {
			String brand = (char) i + "";
			Section section = new Section();
			section.sctionName = brand;
			try {
				if (data.get(brand) == null) {
					continue;
				}
				JsonArray brands = data.get(brand).getAsJsonArray();
				for (int j = 0, size = brands.size(); j < size; j++) {
					JsonObject brandItem = brands.get(j).getAsJsonObject();
					section.addSon(brandItem);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (section.sons.size() > 0) {
				// Called before the add so the strip entry's position equals the index the new
				// group is about to get.
				addQuickIndex(section.sctionName, brandDatas.size());
				brandDatas.add(section);
			}
		}

		// Every group is expanded because group clicks are swallowed and the user cannot expand
		// them.
		for (int i = 0; i < brandAdapter.getGroupCount(); i++) {
			brandLv.expandGroup(i);
		}
		brandAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears the panel first. On a cache miss it fetches, and the fetch's success callback stores
	 * the result and calls back in here to take the cached branch. A null tag gives the key
	 * "null".
	 */
	private void resetSeriesList(View view) {
		seriesDatas.clear();
		if (seriesDatasSorted.get(view.getTag(R.id.tag_index) + "") == null) {
			getSeriesData(view);
		} else {
			List<Section> series = seriesDatasSorted.get(view
					.getTag(R.id.tag_index) + "");
			for (Section section : series) {
				seriesDatas.add(section);
			}

			for (int i = 0; i < seriesAdapter.getGroupCount(); i++) {
				seriesLv.expandGroup(i);
			}
			seriesAdapter.notifyDataSetChanged();

			if (!rightMenu.isOpen()) {
				rightMenu.open();
			}
		}
	}

	/**
	 * Out-of-range indices are ignored. A hidden overlay (-1) starts a fade-in, and one fading out
	 * (2) is cancelled and faded in again; in states 0 and 1 only the text changes. The new strip
	 * entry turns blue and the previous one yellow again.
	 */
	private void showCurBrandIndex(int newGroupIndex, int oldGroupIndex) {
		if (newGroupIndex < 0 || newGroupIndex >= brandDatas.size())
			return;
		curBrandIndex.setText(brandDatas.get(newGroupIndex).sctionName + "");
		int status = (Integer) curBrandIndex.getTag();
		if (status == -1) {
			curBrandIndex.startAnimation(animFadeIn);
		} else if (status == 2) {
			// 正在消失，直接显示出来
			animFadeOut.cancel();
			curBrandIndex.startAnimation(animFadeIn);
		}
		((HsgbTextView) quickIndex.getChildAt(newGroupIndex)).setTextColor(getResources()
				.getColor(R.color.text_blue));
		if (oldGroupIndex >= 0 && oldGroupIndex < brandDatas.size()) {
			((HsgbTextView) quickIndex.getChildAt(oldGroupIndex))
					.setTextColor(getResources().getColor(R.color.text_yellow));
		}
	}

	/**
	 * Each strip entry shares the id quick_index_item, which onClick matches, and carries its
	 * group position as its plain tag; text size 14 uses the default scaled-pixel unit.
	 */
	private void addQuickIndex(String name, int position) {
		HsgbTextView newCon = new HsgbTextView(this);
		newCon.setTextSize(14);
		newCon.setSingleLine();
		newCon.setText(name);
		newCon.setId(R.id.quick_index_item);
		newCon.setTag(position);
		newCon.setTextColor(getResources().getColor(R.color.text_yellow));
		newCon.setPadding(20, 0, 20, 0);
		newCon.setGravity(Gravity.CENTER);
		newCon.setOnClickListener(this);
		quickIndex.addView(newCon);
	}

	/**
	 * The show time in milliseconds is kept in the overlay's tag for clickToHideLoading.
	 */
	@Override
	public void showLoading() {
		loading.setTag(new Date().getTime());
		loading.setVisibility(View.VISIBLE);
		circleLoading.show();
	}

	public void hideLoading() {
		loading.setVisibility(View.GONE);
		circleLoading.hide();
	}

	/**
	 * A tap dismisses the overlay only once more than 2000 ms have passed since showLoading; shown
	 * at t, a tap at t+1500 is ignored and a tap at t+2500 hides it.
	 */
	public void clickToHideLoading(View v) {
		long now = new Date().getTime();
		if (now - (Long) loading.getTag() > 2000) {
			hideLoading();
		}
	}

	/**
	 * Posts the Base64 of {"brandId":"<id>"} as parameter "data". Each key of the returned
	 * "dataList" becomes a section named by that key, with its array items as children.
	 */
	private void getSeriesData(final View view) {
		showLoading();

		MyHttpBean bean = new MyHttpBean();
		bean.setBaseUrl(HttpConstants.get("getSeries"));
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("data",
				Base64.encodeUTF8("{\"brandId\":\""
						+ view.getTag(R.id.tag_index) + "\"}"));
		bean.setmPostData(paras);
		bean.setCacheUsed();
		bean.setIsGsonUsed(true);
		MyHttp myHttp = new MyHttp() {
			@Override
			public boolean doHttpInBackground(HttpBean bean, Object handler) {
				boolean flag = super.doHttpInBackground(bean, handler);
				if (flag) {
					try {
						JsonObject datas = bean.getResponseGson().get("dataList").getAsJsonObject();
						bean.getOtherData().put("data", datas);
					} catch (Exception e) {
						logger.e(e);
					}
				}
				return flag;
			}

			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object handler) {
				JsonObject datas = (JsonObject) bean.getOtherData().get("data");
				// A missing parse result leaves no cache entry, so tapping the brand again
				// triggers a new request.
				if (datas == null) {
					hideLoading();
					return;
				}
				Iterator<Entry<String, JsonElement>> keyIt = datas.entrySet().iterator();
				List<Section> series = new ArrayList<Section>();
				while (keyIt.hasNext()) {
					Entry<String, JsonElement> keyVal = keyIt.next();
					String seriesName = keyVal.getKey();
					Section section = new Section();
					section.sctionName = seriesName;
					try {
						JsonArray brands = keyVal.getValue().getAsJsonArray();
						for (int i = 0, size = brands.size(); i < size; i++) {
							JsonObject seriesItem = brands.get(i).getAsJsonObject();
							section.addSon(seriesItem);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Unlike the brand list, a section is kept even when its array is empty or
					// fails to parse.
					series.add(section);
				}

				seriesDatasSorted.put(view.getTag(R.id.tag_index) + "", series);
				resetSeriesList(view);

				hideLoading();
			}

			@Override
			public void onHttpExecuteFailed(HttpBean bean, Object handler) {
				// The overlay is hidden on failure too; the panel stays cleared because
				// resetSeriesList emptied it before the request.
				super.onHttpExecuteFailed(bean, handler);
				hideLoading();
			}
		};
		new HttpTask(bean, myHttp, this);
	}

	/**
	 * Dispatches by view id. Brand and series rows carry their catalog or series id in tag_index
	 * and their name in tag_str, set by the adapters below.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quick_index_item:
			brandLv.setSelectedGroup((Integer) v.getTag());
			break;
		case R.id.series_item:
			Intent seriesTypeItt = new Intent(this,
					SelectCarTypeActivity.class);
			seriesTypeItt.putExtra("gotoActivity",
					getIntent().getStringExtra("gotoActivity"));
			// The next screen gets the series id twice: inside a Base64 JSON with an empty carId,
			// and as the raw "seriesId" extra, plus the caller's "gotoActivity" forwarded
			// unchanged.
			seriesTypeItt.putExtra("data",
					Base64.encodeUTF8("{\"carId\":\"\",\"serialId\":\""
							+ v.getTag(R.id.tag_index) + "\"}"));
			seriesTypeItt.putExtra("seriesId", (String) v.getTag(R.id.tag_index));
			startActivity(seriesTypeItt);
			break;
		case R.id.brand_item:
			// In picker mode the brand id and name go back with result code 8, the same code the
			// select-all header uses with an empty id.
			if (type == 1) {
				Intent intent = new Intent();
				intent.putExtra("brandid", String.valueOf(v.getTag(R.id.tag_index)));
				intent.putExtra("brandName", String.valueOf(v.getTag(R.id.tag_str)));
				SelectCarBrandActivity.this.setResult(8, intent);
				finish();
			} else {
				resetSeriesList(v);
				// On a cache miss resetSeriesList does not open the curtain, so it is opened here
				// while the series still load; the title switches to the series title 200 ms
				// later.
				if (!rightMenu.isOpen()) {
					rightMenu.open();
				}
				handler.sendMessageDelayed(handler.obtainMessage(0,
						R.string.title_choose_series, 0), 200);
			}
			break;
		case R.id.select_all:
			Intent selectAll = new Intent();
			selectAll.putExtra("brandid", "");
			selectAll.putExtra("brandName", getString(R.string.label_all_brands));
			SelectCarBrandActivity.this.setResult(8, selectAll);
			finish();
			break;
		}
	}

	@Override
	public void onBack(View view) {
		onBackPressed();
	}

	/**
	 * An open curtain takes the first back press; closing it also runs the onClosed title reset,
	 * and only a later press leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (rightMenu.isOpen()) {
			rightMenu.close();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Reads the brand's "photo", "catalogName" and "catalogId" fields; a new row gets the activity
	 * as its click listener once, and recycled rows keep it.
	 */
	class BrandAdapter extends NormalExpandableListAdapter {
		public BrandAdapter(Context context, List<Section> datas,
				int groupHeaderResource) {
			super(context, datas, groupHeaderResource);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			JsonObject item = (JsonObject) getChild(groupPosition, childPosition);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.select_car_brand_item, null);
				convertView.setOnClickListener((OnClickListener) context);
			}
			ImageView brandImg = (ImageView) convertView.findViewById(R.id.brand_img);
			new ImgUtil().load(item.get("photo").getAsString(), brandImg);
			((HsgbTextView) convertView.findViewById(R.id.brand_name))
					.setText(item.get("catalogName").getAsString());
			convertView.setTag(R.id.tag_index,
					item.get("catalogId").getAsString());
			convertView.setTag(R.id.tag_str,
					item.get("catalogName").getAsString());
			return convertView;
		}
	}

	/**
	 * Same binding as BrandAdapter with the carSeries* fields; the divider is hidden on a group's
	 * last row and shown again otherwise, since recycled rows keep their last state.
	 */
	class SeriesAdapter extends NormalExpandableListAdapter {
		public SeriesAdapter(Context context, List<Section> datas,
				int groupHeaderResource) {
			super(context, datas, groupHeaderResource);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			JsonObject item = (JsonObject) getChild(groupPosition, childPosition);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.select_car_series_item, null);
				convertView.setOnClickListener((OnClickListener) context);
			}
			if (isLastChild) {
				convertView.findViewById(R.id.line).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
			}
			ImageView carImg = (ImageView) convertView.findViewById(R.id.car_img);
			new ImgUtil().load(item.get("carSeriesPhoto").getAsString(), carImg);
			((HsgbTextView) convertView.findViewById(R.id.car_name))
					.setText(item.get("carSeriesName").getAsString());
			((HsgbTextView) convertView.findViewById(R.id.car_price))
					.setText(item.get("carSeriesPrice").getAsString());
			convertView.setTag(R.id.tag_index,
					item.get("carSeriesId").getAsString());
			convertView.setTag(R.id.tag_str,
					item.get("carSeriesName").getAsString());
			return convertView;
		}
	}

	/**
	 * Built as a field without an explicit looper, so it binds to the thread that creates the
	 * activity. It only sets the title from arg1, a string resource id.
	 */
	private Handler		handler			= new Handler() {
											@Override
											public void handleMessage(
													Message msg) {
												super.handleMessage(msg);
												setMyTitle(msg.arg1);
											}
										};

}
