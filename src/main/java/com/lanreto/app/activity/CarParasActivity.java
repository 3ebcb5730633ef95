/*
 * Shows the parameter list for one car. loadData posts carID, and the shared myHttp callback
 * stores the response's dataList in carInfo in the background. On success it sets the car name in
 * the header, turns each params entry into a Section of name/value entries and expands every
 * group. The header row opens brand selection aimed back at this activity, and a later intent
 * carrying carID and seriesId reloads the data. The ask-lowest button passes the car and series
 * ids on to the dealer appointment screen.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.lanreto.app.adapter.NormalExpandableListAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.Section;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.expandlistview.FloatingGroupExpandableListView;
import com.lanreto.app.widget.expandlistview.WrapperExpandableListAdapter;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 查看参数
 */
public class CarParasActivity extends TopActivity implements View.OnClickListener {
	/**
	 * Stored as the bean's unique type so both callbacks of myHttp can tell which request
	 * finished.
	 */
	private static final int HTTP_CAR_PARAS = 0;
	private HsgbTextView carType;
	private FloatingGroupExpandableListView parasLv;
	private List<Section> parasDatas;
	private WrapperExpandableListAdapter parasAdapter;
	private HsgbTextView askLowest;
	private String carID;
	private String seriesId;
	private String callback;
	private String searchType;
	public static final int REQUEST_TYPE_CHANGED = 0;
	/**
	 * Written in doHttpInBackground and read in onHttpExecuteSuccess for the same request.
	 */
	private JsonObject carInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容区域
		setContentView(R.layout.car_paras);
		carID = getIntent().getStringExtra("carID");
		seriesId = getIntent().getStringExtra("seriesId");
		// 设置标题
		setMyTitle(R.string.bt_look_paras);
		callback = getIntent().getStringExtra("callback");
		searchType = getIntent().getStringExtra("searchType");
		parasDatas = new ArrayList<Section>();
		parasLv = (FloatingGroupExpandableListView) findViewById(R.id.paras_list);
		// The list header holds the car name label and the tappable car_type row.
		View view = getLayoutInflater().inflate(R.layout.car_paras_header, null);
		carType = (HsgbTextView) view.findViewById(R.id.car_type_label);
		view.findViewById(R.id.car_type).setOnClickListener(this);
		parasLv.addHeaderView(view);
		parasAdapter = new WrapperExpandableListAdapter(new ParasAdapter(
				CarParasActivity.this, parasDatas, R.layout.car_paras_group_header));
		parasLv.setAdapter(parasAdapter);
		parasLv.setGroupIndicator(null);
		// 分组头点击不收起
		parasLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		askLowest = (HsgbTextView) findViewById(R.id.ask_lowest);
		askLowest.setOnClickListener(this);
		loadData(HTTP_CAR_PARAS);
	}

	/**
	 * 加载参数配置
	 */
	private void loadData(int type) {
		MyHttpBean bean = new MyHttpBean();
		bean.setUniqueType(type);
		Map<String,Object> paras = new HashMap<String, Object>();
		if (type == HTTP_CAR_PARAS) {
			paras.put("data", Base64.encodeUTF8("{\"carId\":\""+carID+"\",\"distributorID\":\"\",\"cars\":\"\"}"));
			bean.setBaseUrl(HttpConstants.get("getCarLogo"));
			bean.setIsGsonUsed(true);
			bean.setCacheUsed();
			bean.setPost(true);
			bean.setmPostData(paras);
			new HttpTask(bean, myHttp, this);
		}
	}
	
	private MyHttp myHttp = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			boolean flag = super.doHttpInBackground(bean, cxt);
			if (flag) {
				switch (bean.getUniqueType()) {
				case HTTP_CAR_PARAS:
					carInfo = bean.getResponseGson().getAsJsonObject("dataList");
					break;
				}
			}
			return flag;
		}
		
		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			switch (bean.getUniqueType()) {
			case HTTP_CAR_PARAS:
				carType.setText(carInfo.get("carName").getAsString());
				JsonArray paras = carInfo.getAsJsonArray("params");
				// When params is missing or empty, the previous parasDatas is kept, although the
				// car name was already updated.
				if (paras != null && paras.size() > 0) {
					parasDatas.clear();
					for (int i = 0; i < paras.size(); i++) {
						JsonObject paraGroup = paras.get(i).getAsJsonObject();
						// Each params element is an object whose first key is the group name; that
						// key's value is an object of parameter name to value. For example,
						// {"G":{"a":"1","b":"2"}} gives section "G" with two children.
						String paraGroupName = paraGroup.entrySet().iterator().next().getKey();
						Section<Map.Entry<String, JsonElement>> section = new Section<Map.Entry<String,JsonElement>>(); 
						section.sctionName = paraGroupName;
						JsonObject parasItem = paraGroup.get(paraGroupName).getAsJsonObject();
						Iterator<Map.Entry<String, JsonElement>> paraKeys = parasItem.entrySet().iterator();
						while (paraKeys.hasNext()) {
							Map.Entry<String, JsonElement> keyVal = paraKeys.next();
							section.addSon(keyVal);
						}
						parasDatas.add(section);
					}
				}
				// Every group is expanded here because group clicks are consumed and cannot expand
				// them.
				for (int i = 0; i < parasAdapter.getGroupCount(); i++) {
					parasLv.expandGroup(i);
				}
				parasAdapter.notifyDataSetChanged();
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		Intent itt = null;
		switch (v.getId()) {
		case R.id.car_type: // 选择车型
			itt = new Intent(CarParasActivity.this, SelectCarBrandActivity.class);
			// The brand selector is told to return to this activity; onNewIntent then reads the
			// chosen carID and seriesId.
			itt.putExtra("gotoActivity", CarParasActivity.class.getName());
			startActivity(itt);
			break;
		case R.id.ask_lowest: // 询问底价
			itt = new Intent(CarParasActivity.this, DealerAppointmentActivity.class);
			itt.putExtra("action", 1);
			itt.putExtra("callback", callback);
			itt.putExtra("searchType", searchType);
			itt.putExtra("dealerid", "");
			itt.putExtra("carid", carID);
			itt.putExtra("series", seriesId);
			itt.putExtra("needCity", true);
			startActivity(itt);
			break;
		// Both radio rows in a group header share one handler that swaps their selection.
		case R.id.para_normal: // 标配
		case R.id.para_choose: // 选配
			resetParaLevel(v);
			break;
		}
	}

	/**
	 * 重新设置参配版本显示
	 * @param v
	 */
	private void resetParaLevel(View v) {
		// Does nothing if the tapped row is already selected. Otherwise it finds the other row by
		// id under the same parent, then swaps the radio images and the selected flags.
		if (!v.isSelected()) {
			int anotherId = R.id.para_choose;
			if (v.getId() == anotherId) {
				anotherId = R.id.para_normal;
			}
			ImageView radioClick = (ImageView) v.findViewById(R.id.radio);
			View vAnother = (View)v.getParent();
			vAnother = vAnother.findViewById(anotherId);
			ImageView radioAnother = (ImageView) vAnother.findViewById(R.id.radio);
			radioClick.setImageResource(R.drawable.icon_radio_selected);
			radioAnother.setImageResource(R.drawable.icon_radio_notselected);
			v.setSelected(true);
			vAnother.setSelected(false);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new extras.
		setIntent(intent);
		String carid = intent.getStringExtra("carID");
		String seriesid = intent.getStringExtra("seriesId");
		// Reloads only when both ids pass StringUtils.notNull; otherwise the current car stays
		// shown.
		if (StringUtils.notNull(carid) && StringUtils.notNull(seriesid)) {
			carID = intent.getStringExtra("carID");
			seriesId = intent.getStringExtra("seriesId");
			loadData(HTTP_CAR_PARAS);
		}
	}

	/**
	 * Binds Section headers with a name and two radio rows, and binds children as parameter
	 * name/value rows.
	 */
	class ParasAdapter extends NormalExpandableListAdapter {
		public ParasAdapter(Context ctx, List<Section> datas, int headerId) {
			super(ctx, datas, headerId);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			Section s = datas.get(groupPosition);
			if (convertView == null) {
				convertView = inflater.inflate(groupHeaderResource, null);
			}
			((HsgbTextView) convertView.findViewById(R.id.group_header_label)).setText(s.sctionName);
			ImageView radioNormal = (ImageView) convertView.findViewById(R.id.para_normal).findViewById(R.id.radio);
			ImageView radioChoose = (ImageView) convertView.findViewById(R.id.para_choose).findViewById(R.id.radio);
			// Each bind sets standard as the selected image and optional as not, whatever was
			// picked on this view before.
			radioNormal.setImageResource(R.drawable.icon_radio_selected);
			radioChoose.setImageResource(R.drawable.icon_radio_notselected);
			// The adapter's context is CarParasActivity, which implements OnClickListener, so the
			// radio clicks go to its onClick.
			convertView.findViewById(R.id.para_normal).setOnClickListener((View.OnClickListener)context);
			convertView.findViewById(R.id.para_choose).setOnClickListener((View.OnClickListener)context);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, JsonElement> item = (Map.Entry<String, JsonElement>) getChild(
					groupPosition, childPosition);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_paras_item, null);
				convertView.setOnClickListener((View.OnClickListener)context);
			}
			String key = item.getKey();
			// getAsString needs a primitive JSON value; the child entries are taken unchanged from
			// the params object.
			String value = item.getValue().getAsString();
			((HsgbTextView) convertView.findViewById(R.id.para_key)).setText(key);
			HsgbTextView paraVal = (HsgbTextView) convertView
					.findViewById(R.id.para_value);
			// Only the guide-price row is shown through the formate_million_s format and in
			// yellow; every other row shows its raw value in black.
			if (key.equals(getString(R.string.key_guid_price))) {
				paraVal.setText(getString(R.string.formate_million_s, value));
				paraVal.setTextColor(getResources().getColor(R.color.text_yellow));
			} else {
				paraVal.setText(value);
				paraVal.setTextColor(getResources().getColor(R.color.text_black_s));
			}
			return convertView;
		}

	}
}
