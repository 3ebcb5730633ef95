/*
 * Lets the user pick between two and nine car models in a three-column grid and submit them as one
 * shared vote. onCreate sizes the tiles, and init builds the grid with a trailing add tile and
 * seeds two cars when the launching intent carries both ids. onCreate then requests a title from
 * the server. Cars arriving through onNewIntent with type 0 are added, and delete icons remove
 * their car. carmap holds what gets submitted, and the share request's response is kept in
 * shareData for the share getters that run after share().
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.FlowLayout;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.UIUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HelpChooseEditActivity extends TopActivity implements OnClickListener {

	/**
	 * Grid with one tile per chosen car, followed by the add tile while fewer than nine cars are
	 * chosen.
	 */
	private FlowLayout helpCars;
	private View addCar;
	private HsgbTextView helpTitle, helpShare;
	private JsonObject shareData;
	/**
	 * Entry of the car most recently added by addCar.
	 */
	private Map crurrentcar;
	/**
	 * Chosen cars keyed by car id, each holding carid, carname and imgurl; its size, not the tile
	 * count, drives the nine-car cap and the 2-9 submit check.
	 */
	private Map<String, Map<String, String>> carmap = new HashMap<String, Map<String, String>>();
	/**
	 * Layout shared by every tile; it must exist before init runs, because createNewCarView
	 * applies it.
	 */
	private ViewGroup.MarginLayoutParams lp;
	/**
	 * Set on the background thread by the title request and embedded in the submitted payload.
	 */
	private String title = "";
	private static final int HTTP_LOAD_TITLE = 0;
	private static final int HTTP_SHARE = 1;
	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpchoose_edit);
		setMyTitle(R.string.title_helpchoose);
//每个车型按钮的宽高（三列）
		int perItemW = (new ScreenUtil().getScreenSize(this).width - UIUtils.dip2px(this, 20) - 7 * 6) / 3;
		int tempInt = UIUtils.dip2px(this, 6);
		// Keeps a 3:2 image area inside a 6dp border: width 326 and border 18 give (308 * 2 / 3) +
		// 18 = 223.
		int perItemH = (perItemW - tempInt) * 2 / 3 + tempInt;
		lp = new ViewGroup.MarginLayoutParams(perItemW, perItemH);
		lp.leftMargin=7;
		lp.rightMargin=7;
		lp.bottomMargin=7;
		init();
		loadData(HTTP_LOAD_TITLE, "");
	}

	private void init() {		helpTitle = (HsgbTextView) findViewById(R.id.help_title);
		helpCars = (FlowLayout) findViewById(R.id.help_cars);
		helpShare = (HsgbTextView) findViewById(R.id.help_share);
		helpShare.setOnClickListener(this);
		// The add tile is created first so that addCar can detach it and re-append it after each
		// new car.
		addCar = createNewCarView("", true, "");
		helpCars.addView(addCar);
		addCar.setOnClickListener(this);
		// Either preset car is added only when both carId1 and carId2 are present.
		if (getIntent().getStringExtra("carId1") != null && getIntent().getStringExtra("carId2") != null) {
			addCar(getIntent().getStringExtra("carId1"),
					getIntent().getStringExtra("carName1"),
					getIntent().getStringExtra("carImg1"));
			addCar(getIntent().getStringExtra("carId2"),
					getIntent().getStringExtra("carName2"),
					getIntent().getStringExtra("carImg2"));
		}
	}

	/**
	 * A car tile loads its image and tags its delete icon with the car id (default tag) and
	 * "delete", which onClick reads back. The add tile hides that icon, is tagged "add", and
	 * ignores carId.
	 */
	public View createNewCarView(String imgUrl, boolean isAddBt,
			String carId) {
		View newView = getLayoutInflater().inflate(R.layout.helpchoose_additem,
				null);
		ImageView img = (ImageView) newView.findViewById(R.id.img);
		img.setScaleType(ScaleType.FIT_XY);
		if (isAddBt) {
			img.setImageResource(R.drawable.icon_addcar_border);
			newView.findViewById(R.id.delete).setVisibility(View.INVISIBLE);
			newView.setOnClickListener(this);
			newView.setTag(R.id.tag_str, "add");
		} else {
			new ImgUtil().load(imgUrl, img);
			ImageView deleteBt = (ImageView) newView.findViewById(R.id.delete);
			deleteBt.setOnClickListener(this);
			deleteBt.setTag(carId);
			deleteBt.setTag(R.id.tag_str, "delete");
		}
		newView.setLayoutParams(lp);
		return newView;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the newest intent so later getIntent calls see it instead of the launching one.
		this.setIntent(intent);
		// Type 0, which is also the default when the extra is absent, delivers a picked car; any
		// other type only reloads the title.
		int type = intent.getIntExtra("type", 0);
		if (type == 0) {
			flag = true;
			String carid = intent.getStringExtra("carID");
			String carname = intent.getStringExtra("title");
			String imgurl = intent.getStringExtra("img");
			if (carmap.get(carid) == null) {
				addCar(carid, carname, imgurl);
			} else {
				Toast.makeText(this, "已经选择过这款车型", Toast.LENGTH_LONG).show();
			}
		}else {
			loadData(HTTP_LOAD_TITLE, "");
		}
	}

	private void addCar(String carid, String carname, String imgurl) {
		// Once nine cars are chosen, further cars are dropped without a message.
		if (carmap.size() < 9) {
			Map<String, String> map = new HashMap<String, String>();
			View test = createNewCarView(imgurl, false, carid);
			map.put("carid", carid);
			map.put("carname", carname);
			map.put("imgurl", imgurl);
			carmap.put(carid, map);
			crurrentcar = map;
			// Detaching and re-adding keeps the add tile last; adding the ninth car leaves it
			// detached.
			helpCars.removeView(addCar);
			helpCars.addView(test);
			if (carmap.size() < 9)
				helpCars.addView(addCar);

		}
	}

	@Override
	public void onClick(View v) {
		if ("add".equals(v.getTag(R.id.tag_str))) {
			Intent chooseBrandItt = new Intent(this,
					SelectCarBrandActivity.class);
			chooseBrandItt.putExtra("gotoActivity",
					HelpChooseEditActivity.class.getName());
			startActivity(chooseBrandItt);
		} else if ("delete".equals(v.getTag(R.id.tag_str))) {
			carmap.remove(v.getTag());
	// A size of 8 right after removal means the grid was full and the add tile detached; the
	// parent check keeps it from being added twice.
	if(carmap.size()==8){
		if(addCar.getParent()==null){
			helpCars.addView(addCar);
		}
	}
			// The tile root is taken as the icon's grandparent, so the delete icon must stay two
			// levels below it in helpchoose_additem.
			helpCars.removeView((View) v.getParent().getParent());
		} else if (v.getId() == R.id.help_share) {
			if (carmap.size() >= 2&&carmap.size()<=9) {
				MyHttpBean bean = new MyHttpBean();
				Map<String, Object> paras = new HashMap<String, Object>();
				// Builds single-quoted JSON by hand:
				// {'title':..,'carImgList':[{'carImage','carName','carID'},..]}.
				String brandId = "{'title':'" + title + "','carImgList':[";
				Iterator iter = carmap.values().iterator();
				while (iter.hasNext()) {
					Map map = (Map) iter.next();
					brandId += "{'carImage':'" + map.get("imgurl") + "',";
					brandId += "'carName':'" + map.get("carname") + "',";
					brandId += "'carID':'" + map.get("carid") + "'},";
				}
				// Drops the comma after the last car; at least two cars are guaranteed here.
				brandId = brandId.substring(0, brandId.length() - 1);
				paras.put("data", Base64.encodeUTF8(brandId + "]}"));
				bean.setmPostData(paras);
				bean.setIsGsonUsed(true);
				bean.setBaseUrl(HttpConstants.get("getBxcUrl"));
				bean.setUniqueType(HTTP_SHARE);
				new HttpTask(bean, task, this);
			}else
				Toast.makeText(this, "请选择2-9辆车", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * type is stored as the unique type, so the shared task knows which response branch to take.
	 */
	private void loadData(int type, String spcarid) {
		MyHttpBean bean = new MyHttpBean();
		bean.initData();
		bean.setIsGsonUsed(true);
		bean.setBaseUrl(HttpConstants.get("getBxcTitle"));
		bean.setUniqueType(type);
		new HttpTask(bean, task, this);
	}

	private MyHttp task = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			// This local flag shadows the activity field of the same name.
			boolean flag = super.doHttpInBackground(bean, cxt);
			if (flag) {
				// A share response is kept whole for the getters; any other response only supplies
				// the title.
				if (bean.getUniqueType() == HTTP_SHARE) {
					shareData = bean.getResponseGson().get("dataList")
							.getAsJsonObject();
				} else {
					JsonObject json = bean.getResponseGson().get("dataList")
							.getAsJsonObject();
					title = json.get("title").getAsString();
				}
			}
			return flag;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			super.onHttpExecuteSuccess(bean, cxt);
			if (bean.getUniqueType() == HTTP_SHARE) {
				share();
			} else {
				helpTitle.setText(title);
			}
		}

		@Override
		public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
			super.onHttpExecuteFailed(bean, cxt);

		}

	};

	@Override
	public boolean supprotShare() {
		return true;
	}

	@Override
	public String getShareContent() {
		// shareData is filled only by a successful share request, which is what triggers share().
		return shareData.get("title").getAsString();
	}

	@Override
	public String getShareUrl() {
		return shareData.get("url").getAsString();
	}

	@Override
	public String getShareImgUrl() {
		// Uses the image of the first car in the response's carImgList.
		return shareData.get("carImgList").getAsJsonArray().get(0)
				.getAsJsonObject().get("carImage").getAsString();
	}

}
