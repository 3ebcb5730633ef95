/*
 * Compares two cars side by side. onCreate takes two car ids from the launching intent and
 * requests the comparison, sending a Base64-encoded JSON id list as the data query parameter.
 * myHttp parses the reply in the background into sections of parameter groups. On success it
 * copies them into the list behind CompareAdapter, and resetCars redraws the header's two car
 * slots and expands every group. A slot can be cleared with its delete button or refilled through
 * the brand picker, whose choice arrives in onNewIntent and triggers a fresh request once both ids
 * are set.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanreto.app.adapter.NormalExpandableListAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CarCompareActivity extends TopActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.carcompare);
		setMyTitle(R.string.carcompare);
		setRightText(R.string.bt_helpchoose);

		// compareDatas is handed to CompareAdapter and later cleared and refilled in place by the
		// success handler rather than replaced.
		compareDatas = new ArrayList<Section>();

		compareList = (FloatingGroupExpandableListView) findViewById(R.id.compare_list);
		// The head view holds both slots' add, delete and name controls and is added as a list
		// header, so it scrolls with the rows.
		View view = getLayoutInflater().inflate(R.layout.carcompare_head, null);
		carAdd1 = (ImageView) view.findViewById(R.id.car_add1);
		carAdd1.setOnClickListener(this);
		carDelete1 = (ImageView) view.findViewById(R.id.car_delete1);
		carDelete1.setOnClickListener(this);
		carName1 = (HsgbTextView) view.findViewById(R.id.car_name1);
		carAdd2 = (ImageView) view.findViewById(R.id.car_add2);
		carAdd2.setOnClickListener(this);
		carDelete2 = (ImageView) view.findViewById(R.id.car_delete2);
		carDelete2.setOnClickListener(this);
		carName2 = (HsgbTextView) view.findViewById(R.id.car_name2);

		compareList.addHeaderView(view);
		// Group header resource 0 is passed because getGroupView inflates carcompare_group_header
		// itself.
		compareAdapter = new WrapperExpandableListAdapter(new CompareAdapter(this, compareDatas, 0));
		compareList.setAdapter(compareAdapter);
		compareList.setGroupIndicator(null);
		// Returning true consumes every group click, so groups cannot be collapsed by tapping;
		// resetCars expands them instead.
		compareList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

		// A missing extra is null, and string concatenation then writes the text null into the
		// JSON below.
		carId1 = getIntent().getStringExtra("carId1");
		carId2 = getIntent().getStringExtra("carId2");

		carImg1 = getIntent().getStringExtra("carImg1");
		carImg2 = getIntent().getStringExtra("carImg2");

		// For ids 12 and 34 the text is {"carId": ["12", "34"]}, which is Base64-encoded as UTF-8
		// and appended as the data parameter.
		loadData(0, Base64.encodeUTF8("{\"carId\": [\"" + carId1 + "\", \"" + carId2 + "\"]}"));

	}

	@Override
	public void onRightTextClick(View view) {
		// Without login info or a uid a toast is shown; when logged in, nothing happens unless
		// both slots are filled.
		JsonObject loginInfo = MyPrefer.getInstance().getLoginInfo();
		if (loginInfo == null || loginInfo.get("uid") == null) {
			Toast.makeText(CarCompareActivity.this, "您还未登录！", Toast.LENGTH_LONG).show();
		} else {
			if (!isEmpty1 && !isEmpty2) {
				Intent helpChooseItt = new Intent(CarCompareActivity.this, HelpChooseEditActivity.class);
				helpChooseItt.putExtra("carId1", carId1);
				helpChooseItt.putExtra("carName1", carNameStr1);
				helpChooseItt.putExtra("carImg1", carImg1);
				helpChooseItt.putExtra("carId2", carId2);
				helpChooseItt.putExtra("carName2", carNameStr2);
				helpChooseItt.putExtra("carImg2", carImg2);
				startActivity(helpChooseItt);
			}
		}

	}

	/**
	 * Gson parsing is enabled so doHttpInBackground can read getResponseGson, and the request goes
	 * through HttpTask with myHttp as its callback.
	 */
	private void loadData(int type, String data) {
		MyHttpBean bean = new MyHttpBean();
		bean.setUniqueType(type);
		bean.setIsGsonUsed(true);
		bean.setBaseUrl(HttpConstants.get("getCompareResult") + "?data=" + data);
		new HttpTask(bean, myHttp, this);
	}

	/**
	 * A filled slot shows its name and delete button, while an empty slot shows only its add
	 * button.
	 */
	private void resetCars() {
		if (isEmpty1 == false) {
			carName1.setText(carNameStr1);
			carName1.setVisibility(View.VISIBLE);
			carAdd1.setVisibility(View.GONE);
			carDelete1.setVisibility(View.VISIBLE);
		} else {
			carName1.setVisibility(View.GONE);
			carAdd1.setVisibility(View.VISIBLE);
			carDelete1.setVisibility(View.GONE);
		}
		if (isEmpty2 == false) {
			carName2.setText(carNameStr2);
			carName2.setVisibility(View.VISIBLE);
			carAdd2.setVisibility(View.GONE);
			carDelete2.setVisibility(View.VISIBLE);
		} else {
			carName2.setVisibility(View.GONE);
			carAdd2.setVisibility(View.VISIBLE);
			carDelete2.setVisibility(View.GONE);
		}

		// Because group clicks are consumed, expanding here is the only way children become
		// visible.
		for (int i = 0; i < compareAdapter.getGroupCount(); i++) {
			compareList.expandGroup(i);
		}

		// Notifying makes getChildView run again, so a slot whose isEmpty flag is set shows a
		// blank value column.
		compareAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_add1:
		// Both add buttons open the same brand picker, and onNewIntent decides which slot the
		// choice fills, so it does not depend on which button was pressed.
		case R.id.car_add2:
			Intent chooseBrandItt = new Intent(CarCompareActivity.this, SelectCarBrandActivity.class);
			chooseBrandItt.putExtra("gotoActivity", CarCompareActivity.class.getName());
			startActivity(chooseBrandItt);
			break;
		case R.id.car_delete1:
			// Setting the flag blanks this column, and clearing the id makes this slot a target
			// for the next picked car.
			isEmpty1 = true;
			carId1 = "";
			resetCars();
			break;
		case R.id.car_delete2:
			isEmpty2 = true;
			carId2 = "";
			resetCars();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return the latest car pick.
		setIntent(intent);
		String carID = intent.getStringExtra("carID");
		String carName = intent.getStringExtra("title");
		String carImg = intent.getStringExtra("img");

		// The pick goes into the first slot whose id StringUtils.isNull accepts, slot 1 first; the
		// name shows at once, but carNameStr and the isEmpty flags change only when the reload's
		// reply is parsed.
		if (StringUtils.isNull(carId1)) {
			carId1 = carID;
			carImg1 = carImg;
			carName1.setText(carName);
			carName1.setVisibility(View.VISIBLE);
			carAdd1.setVisibility(View.GONE);
			carDelete1.setVisibility(View.VISIBLE);
		} else if (StringUtils.isNull(carId2)) {
			carId2 = carID;
			carImg2 = carImg;
			carName2.setText(carName);
			carName2.setVisibility(View.VISIBLE);
			carAdd2.setVisibility(View.GONE);
			carDelete2.setVisibility(View.VISIBLE);
		}
		// A reload runs only when both ids are set, and its reply resets both flags and names.
		if (StringUtils.notNull(carId1) && StringUtils.notNull(carId2)) {
			loadData(0, Base64.encodeUTF8("{\"carId\": [\"" + carId1 + "\", \"" + carId2 + "\"]}"));
		}
	}

	/**
	 * Each group is a Section named after a parameter category, and each child is a map entry from
	 * a parameter name to a JSON array with one value per car.
	 */
	class CompareAdapter extends NormalExpandableListAdapter {

		public CompareAdapter(Context context, List<Section> datas, int groupHeaderResource) {
			super(context, datas, groupHeaderResource);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			Section s = datas.get(groupPosition);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.carcompare_group_header, null);
			}

			((HsgbTextView) convertView.findViewById(R.id.group_header_label)).setText(s.sctionName);
			return convertView;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			@SuppressWarnings({ "rawtypes" })
			Map.Entry<String, JsonElement> item = (Map.Entry) getChild(groupPosition, childPosition);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.carcompare_item, null);
			}
			String key = item.getKey();
			// Gson's getAsJsonArray throws when the value is not an array.
			JsonArray value = item.getValue().getAsJsonArray();
			((HsgbTextView) convertView.findViewById(R.id.item_key)).setText(key);
			HsgbTextView itemVal1 = (HsgbTextView) convertView.findViewById(R.id.item_value1);
			HsgbTextView itemVal2 = (HsgbTextView) convertView.findViewById(R.id.item_value2);
			// Index 0 belongs to slot 1 and index 1 to slot 2, and a deleted slot shows an empty
			// string instead of the value from the last reply.
			if (value != null && value.size() > 1) {
				if (isEmpty1 == false) {
					itemVal1.setText(value.get(0).getAsString());
				} else {
					itemVal1.setText("");
				}
				if (isEmpty2 == false) {
					itemVal2.setText(value.get(1).getAsString());
				} else {
					itemVal2.setText("");
				}
			}

			return convertView;
		}

	}

	private FloatingGroupExpandableListView compareList;
	private WrapperExpandableListAdapter compareAdapter;
	private List<Section> compareDatas;

	private ImageView carAdd1;
	private ImageView carDelete1;

	private HsgbTextView carName1;

	private ImageView carAdd2;
	private ImageView carDelete2;
	private HsgbTextView carName2;
	/**
	 * These ids are sent to the server, and onNewIntent tests them to choose the slot for a picked
	 * car.
	 */
	private String carId1;
	private String carId2;

	/**
	 * The names come only from the server reply and are shown by resetCars and passed on to
	 * HelpChooseEditActivity.
	 */
	private String carNameStr1;
	private String carNameStr2;

	private String carImg1;
	private String carImg2;

	/**
	 * Both flags start false, a delete sets one, and a parsed reply clears both together.
	 */
	private boolean isEmpty1;
	private boolean isEmpty2;

	MyHttp myHttp = new MyHttp() {

		// parsedDatas carries the sections from the background parse to the UI callback.
		private List<Section> parsedDatas;

		// Parsing runs on the background thread and fills parsedDatas, which onHttpExecuteSuccess
		// copies into compareDatas on the UI thread before calling resetCars.
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object attach) {
			// Parsing happens only when the base class reports success, and its result is returned
			// unchanged.
			boolean isContiue = super.doHttpInBackground(bean, attach);
			if (isContiue) {

				JsonObject jsonObject;
				try {
					jsonObject = bean.getResponseGson();
					JsonObject dataList = jsonObject.getAsJsonObject("dataList");
					JsonArray carIds = dataList.getAsJsonArray("carID");
					if (carIds != null) {
						// Ids and names are overwritten only when their arrays hold at least two
						// entries.
						if (carIds.size() > 1) {
							carId1 = carIds.get(0).getAsString();
							carId2 = carIds.get(1).getAsString();
						}
					}
					JsonArray carNames = dataList.getAsJsonArray("carName");
					if (carNames != null) {
						if (carNames.size() > 1) {
							carNameStr1 = carNames.get(0).getAsString();
							carNameStr2 = carNames.get(1).getAsString();
						}
					}

					// Both slots become filled after any reply parsed this far, even one without a
					// carID array.
					isEmpty1 = false;
					isEmpty2 = false;

					List<Section> sections = new ArrayList<Section>();
					// Because parsedDatas is set before filling, sections added before an
					// exception still reach the UI.
					parsedDatas = sections;
					// Only the first params element is read, shaped as category to parameter to
					// values; for example {"Engine": {"Power": ["110", "120"]}} gives section
					// Engine with child Power.
					JsonObject carParas = dataList.getAsJsonArray("params").get(0).getAsJsonObject();
					@SuppressWarnings({ "unchecked", "rawtypes" })
					Iterator<?> keyVals = carParas.entrySet().iterator();
					while (keyVals.hasNext()) {
						Map.Entry<String, JsonElement> keyVal = (Map.Entry<String, JsonElement>) keyVals.next();
						Section<Map.Entry<String, JsonElement>> section = new Section<Map.Entry<String, JsonElement>>();
						section.sctionName = keyVal.getKey();
						JsonObject vals = keyVal.getValue().getAsJsonObject();
						Iterator<?> paraKeyVals = vals.entrySet().iterator();
						while (paraKeyVals.hasNext()) {
							section.addSon((Map.Entry<String, JsonElement>) paraKeyVals.next());
						}
						sections.add(section);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return isContiue;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object attach) {
			// Nulling after the copy keeps a later success without a fresh parse from re-adding
			// the same sections, while resetCars still runs and refreshes the header.
			if (parsedDatas != null) {
				compareDatas.clear();
				compareDatas.addAll(parsedDatas);
				parsedDatas = null;
			}
			resetCars();
		}
	};
}
