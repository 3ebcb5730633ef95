/*
 * Shows thumbnails of car images in a grid, sorted by a category tab, for either a whole car
 * series or a single car model. Picking a tab sets imgType, and resetImgBox builds a Base64
 * request key from serialID, carId and imgType. If no thumbnails are cached under that key,
 * loadImgData fetches them, stores the thumbnail and HD URL lists under the same key, then calls
 * resetImgBox again to draw them. ImageViews are pooled and reused between tab switches. Tapping a
 * thumbnail opens the viewer with the HD list, and choosing a car type in the right menu changes
 * carId and returns to the first tab.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.adapter.RightMenuAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.FlowLayout;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.MyScrollView;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示车图片中间层
 */
public class CarImgsActivity extends TopActivity implements View.OnClickListener {
	/** 车系ID,该值不为0则显示车系图片，否则显示单个车型的图片 */
	private String serialID;
	/** 车型ID,该值为0则显示车系图片，否则显示单个车型的图片 */
	private String carId;
	/** 外观 */
	private HsgbTextView appearance;
	/** 内饰 */
	private HsgbTextView chair;
	/** 中控 */
	private HsgbTextView controller;
	/** DIY */
	private HsgbTextView diy;
	/** 图形 */
	private HsgbTextView graphic;
	/** 无图片时显示 */
	private LinearLayout emptyCarImg;
	/** 高清图片list,map的key就是请求图片时的json字符串的base64 */
	private Map<String, List<String>> picsHD;
	/** 缩略图片list,map的key就是请求图片时的json字符串的base64 */
	private Map<String, List<String>> picsMin;
	/**
	 * Pool of ImageViews taken out of imgBox by recycleImageView; getImageViewFromRecycler hands
	 * them back out so switching tabs reuses views instead of inflating new ones.
	 */
	private List<ImageView> recycler;
	private MyScrollView imgBoxScroll;
	private FlowLayout imgBox;
	private ViewGroup.MarginLayoutParams imgLP;
	/**
	 * The selected tab's tag index as a string, "1" to "5"; it is part of every request key, so
	 * each tab has its own cache entry.
	 */
	private String imgType;
	/** 车型列表 */
	private List<RightMenuItem> typeDatas;
	private CurtainView rightMenu;
	private ListView typeLv;
	private RightMenuAdapter typeAdapter;
	/** 当前选择的标签条目 */
	private HsgbTextView curSelectedBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容布局
		setContentView(R.layout.car_imgs);
		// 设置标题
		setMyTitle(getIntent().getStringExtra("title"));
		// 设置右按钮
		setRightText(R.string.label_car_type);
		// These two extras decide the request shape: carId "0" means series images, any other
		// carId means that one model's images.
		serialID = getIntent().getStringExtra("serialId");
		carId = getIntent().getStringExtra("carId");
		appearance = (HsgbTextView) findViewById(R.id.appearance);
		appearance.setOnClickListener(this);
		chair = (HsgbTextView) findViewById(R.id.chair);
		chair.setOnClickListener(this);
		controller = (HsgbTextView) findViewById(R.id.controller);
		controller.setOnClickListener(this);
		diy = (HsgbTextView) findViewById(R.id.diy);
		diy.setOnClickListener(this);
		graphic = (HsgbTextView) findViewById(R.id.graphic);
		graphic.setOnClickListener(this);
		// These indices become imgType through changeBar, so they must match the categories the
		// image service expects.
		appearance.setTag(R.id.tag_index, 1);
		chair.setTag(R.id.tag_index, 2);
		controller.setTag(R.id.tag_index, 3);
		diy.setTag(R.id.tag_index, 4);
		graphic.setTag(R.id.tag_index, 5);
		emptyCarImg = (LinearLayout) findViewById(R.id.empty_car_img);
		((HsgbTextView) emptyCarImg.findViewById(R.id.warning)).setText("暂无图片");
		imgBoxScroll = (MyScrollView) findViewById(R.id.img_box_scroll);
		imgBox = (FlowLayout) findViewById(R.id.img_box);
		// The 22px bottom padding matches each image's 22px top margin, so the last row has the
		// same gap below it as between rows.
		imgBox.setPadding(0, 0, 0, 22);
		// 设置imgBox中平铺图片的宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Three columns with four 24px gaps (three left margins plus the right edge). On a
		// 1080px-wide screen: (1080 - 96) / 3 = 328 wide, and 328 / 3 * 2 = 218.67, cast to 218
		// high, a 3:2 ratio.
		int picW = (dm.widthPixels - 24 * 4) / 3;
		int picH = (int)(picW / 3f * 2f);
		// One LayoutParams instance is shared by every thumbnail view created in resetImgBox.
		imgLP = new ViewGroup.MarginLayoutParams(picW, picH);
		imgLP.leftMargin = 24;
		imgLP.topMargin = 22;
		rightMenu = (CurtainView) findViewById(R.id.right_menu);
		typeDatas = new ArrayList<RightMenuItem>();
		typeAdapter = new RightMenuAdapter(CarImgsActivity.this,
				R.layout.right_menu_item, typeDatas);
		typeLv = (ListView) rightMenu.findViewById(R.id.type_list);
		typeLv.setAdapter(typeAdapter);
		picsHD = new HashMap<String, List<String>>();
		picsMin = new HashMap<String, List<String>>();
		recycler = new ArrayList<ImageView>();
		// With no series, the intent carries one car type as a JSON string under "carTypes", which
		// becomes the only, preselected menu entry. Otherwise the list is fetched.
		if (serialID == null || serialID.equals("0")) {
			JsonObject carType = new JsonParser().parse(getIntent()
					.getStringExtra("carTypes")).getAsJsonObject();
			typeDatas.add(new RightMenuItem(carType.get("catalogname")
					.getAsString(), "carType", carType.get("carId")
					.getAsString(), true));
			typeAdapter.notifyDataSetChanged();
		} else {
			loadCarTypes();
		}
		// Selecting the first tab here triggers the first image load.
		changeBar(appearance);
	}
	
	/**
	 * 加载车型列表数据
	 */
	private void loadCarTypes() {
		// Sends a GET with the Base64 JSON in the data query parameter. The background callback
		// parses into the local list, and onHttpExecuteSuccess appends it to typeDatas. The first
		// entry is marked selected, and a parse error is logged, leaving whatever was parsed
		// before it.
		MyHttpBean bean = new MyHttpBean();
		bean.setBaseUrl(HttpConstants.get("getCarbyserialID")
				+ "?data="
				+ Base64.encodeUTF8("{\"serialID\":\"" + serialID + "\"}"));
		bean.setIsGsonUsed(true);
		bean.setCacheUsed();
		final List<RightMenuItem> loaded = new ArrayList<RightMenuItem>();
		MyHttp myHttp = new MyHttp() {
			@Override
			public boolean doHttpInBackground(HttpBean bean, Object cxt) {
				boolean flag = super.doHttpInBackground(bean, cxt);
				if (flag) {
					try {
						JsonArray dataList = bean.getResponseGson()
								.get("dataList").getAsJsonArray();
						for (int i = 0; i < dataList.size(); i++) {
							JsonObject carType = dataList.get(i)
									.getAsJsonObject();
							loaded.add(new RightMenuItem(carType.get(
									"catalogname").getAsString(), "carType",
									carType.get("carId").getAsString(),
									(i == 0)));
						}
					} catch (Exception e) {
						logger.e(e);
					}
				}
				return flag;
			}
			
			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
				typeDatas.addAll(loaded);
				typeAdapter.notifyDataSetChanged();
			}
		};
		new HttpTask(bean, myHttp, CarImgsActivity.this);
	}
	
	/**
	 * 改变标签选中项时的处理
	 * @param newBar
	 */
	private void changeBar(HsgbTextView newBar) {
		// The previous tab goes back to grey, the new one turns blue, and the image area is
		// rebuilt for the new imgType.
		if (curSelectedBar != null) {
			curSelectedBar.setTextColor(getResources().getColor(
					R.color.text_grey_102));
		}
		curSelectedBar = newBar;
		curSelectedBar.setTextColor(getResources()
				.getColor(R.color.text_blue));
		// Appending "" turns the Integer tag, for example 1, into "1".
		imgType = curSelectedBar.getTag(R.id.tag_index) + "";
		resetImgBox();
	}
	
	/**
	 * 更新图片区
	 */
	private void resetImgBox() {
		// The key is the Base64 of the exact request JSON. A carId of "0" sends the series with
		// carId "0"; otherwise serialID is sent as "0".
		String requestData;
		if (carId.equals("0")) {
			requestData = Base64.encodeUTF8("{\"serialID\":\""
					+ serialID + "\",\"carId\":\"0\",\"imgType\":\""
					+ imgType + "\"}");
		} else {
			requestData = Base64.encodeUTF8("{\"serialID\":\"0\",\"carId\":\""
					+ carId + "\",\"imgType\":\"" + imgType + "\"}");
		}
		// On a miss the request starts, and its success callback calls this method again, which
		// then takes the cache branch.
		if (picsMin.get(requestData) == null) {
			loadImgData(requestData);
		} else {
			// Current thumbnails move into the pool before the new set is added, so reused views
			// are detached from imgBox first.
			recycleImageView(imgBox);
			List<String> minImgs = picsMin.get(requestData);
			for (int i = 0; i < minImgs.size(); i++) {
				// A new view gets the shared layout params, scale type, click listener and the
				// car_img_item id that onClick switches on. A pooled view already has all of
				// these, so it only needs the new image.
				ImageView img = getImageViewFromRecycler();
				if (img == null) {
					img = new ImageView(CarImgsActivity.this);
					img.setLayoutParams(imgLP);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					img.setOnClickListener(this);
					img.setId(R.id.car_img_item);
					new ImgUtil().load(minImgs.get(i), img);
				} else {
					new ImgUtil().load(minImgs.get(i), img);
				}
				// The position i is read back in onClick as the start index into the HD list,
				// which has the same order.
				img.setTag(R.id.tag_index, i);
				imgBox.addView(img);
			}
			// An empty list, including the one stored after a parse failure, hides the grid and
			// shows the placeholder.
			if (minImgs.size() > 0) {
				imgBox.setVisibility(View.VISIBLE);
				emptyCarImg.setVisibility(View.GONE);
			} else {
				imgBox.setVisibility(View.GONE);
				emptyCarImg.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 加载图片数据
	 * @param requestData
	 */
	private void loadImgData(final String requestData) {
		// Posts the key as the data parameter. The loop is bounded by the thumbnail array's size,
		// so the HD and thumbnail lists have equal length and matching indices. On a parse
		// exception, empty lists are cached so the next resetImgBox shows the placeholder without
		// asking again. If the request itself fails, nothing is stored.
		MyHttpBean bean = new MyHttpBean();
		bean.setBaseUrl(HttpConstants.get("getCarMinImages"));
		bean.setIsGsonUsed(true);
		bean.setPost(true);
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("data", requestData);
		bean.setmPostData(paras);
		bean.setCacheUsed();
		MyHttp myHttp = new MyHttp() {
			@Override
			public boolean doHttpInBackground(HttpBean bean, Object cxt) {
				boolean flag = super.doHttpInBackground(bean, cxt);
				if (flag) {
					try {
						JsonObject dataList = bean.getResponseGson()
								.getAsJsonObject("dataList");
						JsonArray minPicUrls = dataList
								.getAsJsonArray("minImgPaths");
						JsonArray maxPicUrls = dataList
								.getAsJsonArray("imageIds");
						List<String> hds = new ArrayList<String>();
						List<String> mins = new ArrayList<String>();
						for (int i = 0; i < minPicUrls.size(); i++) {
							hds.add(maxPicUrls.get(i).getAsString());
							mins.add(minPicUrls.get(i).getAsString());
						}
						picsHD.put(requestData, hds);
						picsMin.put(requestData, mins);
					} catch (Exception e) {
						logger.e(e);
						picsHD.put(requestData, new ArrayList<String>());
						picsMin.put(requestData, new ArrayList<String>());
					}
				}
				return flag;
			}
			
			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
				// Runs resetImgBox again, which now finds the cache entry; if parsing failed, an
				// empty entry exists and the placeholder is shown.
				resetImgBox();
				dismissLoading();
			}
		};
		new HttpTask(bean, myHttp, CarImgsActivity.this);
		// The loading indicator is shown after the task is created and dismissed in
		// onHttpExecuteSuccess.
		showLoading();
	}

	/**
	 * 将布局中的图片放入回收池中
	 */
	private void recycleImageView(FlowLayout parent) {
		if (parent != null) {
			// Every child is cast to ImageView, so imgBox must hold only thumbnails.
			for (int i = 0; i < parent.getChildCount(); i++) {
				recycler.add((ImageView) parent.getChildAt(i));
			}
			parent.removeAllViews();
		}
	}

	/**
	 * 从回收池中获取一个可用的ImageView
	 * 
	 * @return
	 */
	private ImageView getImageViewFromRecycler() {
		// Takes the first pooled view and removes it, so one view is never handed out twice;
		// returns null when the pool is empty.
		ImageView view = null;
		if (recycler.size() > 0) {
			view = recycler.get(0);
			recycler.remove(view);
		}
		return view;
	}
	
	@Override
	public void onRightTextClick(View view) {
		// Opens the car-type menu only when it is closed.
		if (!rightMenu.isOpen()) {
			rightMenu.open();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_img_item:
			Intent imgViewerItt = new Intent(CarImgsActivity.this, CarImgViewerActivity.class);
			// Built exactly as in resetImgBox; any difference would miss the picsHD entry and the
			// viewer would not open.
			String requestData;
			if (carId.equals("0")) {
				requestData = Base64.encodeUTF8("{\"serialID\":\""
						+ serialID + "\",\"carId\":\"0\",\"imgType\":\""
						+ imgType + "\"}");
			} else {
				requestData = Base64.encodeUTF8("{\"serialID\":\"0\",\"carId\":\""
						+ carId + "\",\"imgType\":\"" + imgType + "\"}");
			}
			List<String> hdPicsUrl = picsHD.get(requestData);
			// The viewer starts only when HD URLs exist for the current key.
			if (hdPicsUrl != null && hdPicsUrl.size() > 0) {
				String[] hdPicsUrlArr = new String[hdPicsUrl.size()];
				for (int i = 0; i < hdPicsUrl.size(); i++) {
					hdPicsUrlArr[i] = hdPicsUrl.get(i);
				}
				imgViewerItt.putExtra("index", (Integer) v.getTag(R.id.tag_index));
				imgViewerItt.putExtra("data", hdPicsUrlArr);
				startActivity(imgViewerItt);
			}
			break;
		case R.id.list_item:// 条目的点击事件
			RightMenuItem item = (RightMenuItem) v.getTag(R.id.tag_obj);
			// Picking a different car type marks it in the adapter, switches carId and resets to
			// the appearance tab, which loads that model's images. Re-picking the current one only
			// closes the menu.
			if (!item.isSelected()) {
				typeAdapter.select(v, item);
				carId = (String)item.getItemValue();
				changeBar(appearance);
			}
			rightMenu.close();
			break;
		case R.id.appearance:// 外观
			changeBar(appearance);
			break;
		case R.id.chair:// 内饰
			changeBar(chair);
			break;
		case R.id.controller:// 中控
			changeBar(controller);
			break;
		case R.id.diy:// DIY
			changeBar(diy);
			break;
		case R.id.graphic:// 图形
			changeBar(graphic);
			break;
		}
	}

	@Override
	public void onBack(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open car-type menu first and leaves the screen only when the menu is
		// already closed.
		if (rightMenu.isOpen()) {
			rightMenu.close();
		} else {
			super.onBackPressed();
		}
	}
}
