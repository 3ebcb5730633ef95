/*
 * Shows a saved list of cars for comparison. The user can tick two cars to compare, add more cars
 * through a brand picker, or enter an edit mode to select and delete rows in bulk. onCreate loads
 * the list from MyPrefer and appends a blank JsonObject as the last row, which getView draws as
 * the add button; every loop over real cars stops one short of the end to skip it. The labels on
 * the right title button and the bottom button hold the mode: the edit label means normal mode,
 * while select-all or cancel means edit mode, where the bottom button deletes instead of
 * comparing. The list is written back to MyPrefer after each add, after each delete and in
 * onDestroy.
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
import android.widget.Toast;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.AdjustTextView;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CarCompareListActivity extends TopActivity implements
		View.OnClickListener {

	/**
	 * Their labels are read back elsewhere to decide which mode the screen is in.
	 */
	private HsgbTextView rightTextBt, startCompare;
	/**
	 * Backing list shared with carAdapter; its last element is the blank add row, so the real cars
	 * sit at indices 0 to size-2.
	 */
	private List<JsonObject> carDatas;
	private CarAdapter carAdapter;

	private ListView carLv;

	/**
	 * The two cars handed to the comparison screen, oldest pick in slot 0. curSelectedNum counts
	 * them (addCar counts again, as picks are unticked and deleted), so addCar auto-selects a new
	 * car while fewer than two are picked.
	 */
	private JsonObject[] curSelected = new JsonObject[2];
	private int curSelectedNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.carcompare_list);
		setMyTitle(R.string.carcompare);
		setRightText(R.string.bt_edit);

		carDatas = MyPrefer.getInstance().getCarCompare();

		// Keeps the first two rows saved as ticked as the compare picks, in list order, and
		// unticks every other row. Example: saved flags true, true, true make rows 0 and 1 the
		// picks and untick row 2.
		for (int i = 0; i < carDatas.size(); i++) {
			if (curSelectedNum < 2 && carDatas.get(i).get("isSelected") != null
					&& carDatas.get(i).get("isSelected").getAsBoolean()) {
				curSelected[curSelectedNum] = carDatas.get(i);
				curSelectedNum++;
			} else {
				carDatas.get(i).addProperty("isSelected", false);
			}
		}

		// This row has no carId; it must stay last because addCar inserts at size-1 and the loops
		// stop before it.
		carDatas.add(new JsonObject());

		carLv = (ListView) findViewById(R.id.compare_list);
		carAdapter = new CarAdapter(this, 0, carDatas);
		carLv.setAdapter(carAdapter);

		rightTextBt = (HsgbTextView) findViewById(R.id.tvRightBtn);
		startCompare = (HsgbTextView) findViewById(R.id.start_compare);
		startCompare.setOnClickListener(this);
	}

	@Override
	public void onRightTextClick(View view) {
		String rightStr = ((HsgbTextView) view).getText().toString();
		if (rightStr.equals(getString(R.string.bt_edit))) {
			for (int i = 0; i < 2; i++) {
				if (curSelected[i] != null) {
					curSelected[i].addProperty("isSelected", false);
				}
			}
			carAdapter.notifyDataSetChanged();
			setRightText(R.string.bt_selectall);
			startCompare.setText(getString(R.string.bt_delete));
		} else if (rightStr.equals(getString(R.string.bt_selectall))) {
			// Stops before the blank add row.
			for (int i = 0; i < carDatas.size() -1; i++) {
				carDatas.get(i).addProperty("isSelected", true);
			}
			carAdapter.notifyDataSetChanged();
			setRightText(R.string.bt_cancle);
		} else if (rightStr.equals(getString(R.string.bt_cancle))) {
			for (int i = 0; i < carDatas.size() -1; i++) {
				carDatas.get(i).addProperty("isSelected", false);
			}
			carAdapter.notifyDataSetChanged();
			setRightText(R.string.bt_selectall);
		}
	}

	@Override
	protected void onDestroy() {
		// Saves the selection flags too, so onCreate restores the current picks as ticked.
		MyPrefer.getInstance().saveCarCompare(carDatas);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_info:
			// If the right button still reads edit, the screen is in normal mode and a tick also
			// updates the compare picks; in edit mode a tick only marks a row for deletion.
			String rightStr = rightTextBt.getText().toString();
			// tag_index holds the row position that getView stored.
			JsonObject item = carDatas.get((Integer) v
					.getTag(com.lanreto.gb.R.id.tag_index));
			if (item.get("isSelected") != null
					&& item.get("isSelected").getAsBoolean()) {
				item.addProperty("isSelected", false);
				if (rightStr.equals(getString(R.string.bt_edit))) {
					// Unticking the first pick moves the second into slot 0, so picks stay packed
					// from the front, which addCar's count relies on.
					if (item == curSelected[0]) {
						curSelected[0] = curSelected[1];
						curSelected[1] = null;
					} else if (item == curSelected[1]) {
						curSelected[1] = null;
					}
				}
			} else {
				item.addProperty("isSelected", true);
				if (rightStr.equals(getString(R.string.bt_edit))) {
					if (curSelected[0] == null && curSelected[1] == null) {
						curSelected[0] = item;
					} else if (curSelected[0] != null && curSelected[1] == null) {
						curSelected[1] = item;
					} else if (curSelected[0] != null && curSelected[1] != null) {
						// With two picks already, the oldest is unticked and dropped. Example:
						// with picks A and B, tapping C leaves picks B and C, and A unticked.
						curSelected[0].addProperty("isSelected", false);
						curSelected[0] = curSelected[1];
						curSelected[1] = item;
					}
				}
			}
			carAdapter.notifyDataSetChanged();
			break;
		case R.id.car_add:
			Intent chooseBrandItt = new Intent(this,
					SelectCarBrandActivity.class);
			chooseBrandItt.putExtra("gotoActivity", CarCompareListActivity.class
					.getName());
			startActivity(chooseBrandItt);
			break;
		case R.id.start_compare:
			String btStr = startCompare.getText().toString();
			// Comparing needs both slots filled; the ids and image URLs of the two picks go to
			// CarCompareActivity as extras.
			if (getString(R.string.bt_startcompare).equals(btStr)) {
				if (curSelected[0] != null && curSelected[1] != null) {
					Intent compareResult = new Intent(this,
							CarCompareActivity.class);
					compareResult.putExtra("carId1",
							curSelected[0].get("carId").getAsString());
					compareResult.putExtra("carId2",
							curSelected[1].get("carId").getAsString());
					compareResult.putExtra("carImg1",
							curSelected[0].get("carImg").getAsString());
					compareResult.putExtra("carImg2",
							curSelected[1].get("carImg").getAsString());
					startActivity(compareResult);
				} else {
					Toast.makeText(this, "选中两种车型后方可开始对比", Toast.LENGTH_LONG)
							.show();
				}
			} else if (getString(R.string.bt_delete).equals(btStr)) {
				List<Integer> deleteIndexs = new ArrayList<Integer>();
				for (int i = 0; i < carDatas.size() -1; i++) {
					JsonObject itemDelete = carDatas.get(i);
					if (itemDelete.get("isSelected") != null
							&& itemDelete.get("isSelected").getAsBoolean()) {
						// Inserting at the front collects the indices in descending order.
						// Example: ticked rows 1 and 3 give [3, 1].
						deleteIndexs.add(0, i);
					}
				}
				for (int i = 0; i < deleteIndexs.size(); i++) {
					// Removal is by object through JsonObject equality, which compares contents;
					// addCar rejects duplicate carIds, so no two rows match.
					carDatas.remove(carDatas.get(deleteIndexs.get(i)));
				}
				// The screen stays in edit mode after a delete; it is left through onBackPressed.
				MyPrefer.getInstance().saveCarCompare(carDatas);
				carAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onBack(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back leaves edit mode instead of closing the screen.
		String btStr = startCompare.getText().toString();
		if (getString(R.string.bt_startcompare).equals(btStr)) {
			super.onBackPressed();
		} else {
			rightTextBt.setText(R.string.bt_edit);
			startCompare.setText(R.string.bt_startcompare);
			// Clears the edit-mode ticks, then re-ticks only the picks still in the list; contains
			// uses equality, so a deleted pick is dropped here.
			for (int i = 0; i < carDatas.size() -1; i++) {
				carDatas.get(i).addProperty("isSelected", false);
			}
			if (carDatas.contains(curSelected[0])) {
				curSelected[0].addProperty("isSelected", true);
			} else {
				curSelected[0] = null;
			}
			if (carDatas.contains(curSelected[1])) {
				curSelected[1].addProperty("isSelected", true);
			} else {
				curSelected[1] = null;
			}
			if (curSelected[0] == null) { // a remaining pick sits first
				curSelected[0] = curSelected[1];
				curSelected[1] = null;
			}
			carAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		// A picked car arrives as the extras carID, title and img and becomes a new row.
		String carId = intent.getStringExtra("carID");
		String carName = intent.getStringExtra("title");
		String carImg = intent.getStringExtra("img");

		JsonObject car = new JsonObject();
		car.addProperty("carId", carId);
		car.addProperty("carName", carName);
		car.addProperty("carImg", carImg);

		addCar(car);

		carAdapter.notifyDataSetChanged();
	}

	private void addCar(JsonObject car) {
		// A car whose carId already appears among the real rows is rejected with a toast.
		for (int i = 0; i < carDatas.size() -1; i++) {
			if (carDatas.get(i).get("carId").getAsString()
					.equals(car.get("carId").getAsString())) {
				Toast.makeText(this, "这个车型已经选过了", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		curSelectedNum = (curSelected[0] == null ? 0 : 1) + (curSelected[1] == null ? 0 : 1);
		// Example: with one pick in slot 0 the count is 1, so the new car is ticked and stored in
		// slot 1; with two picks it is added unticked.
		if (curSelectedNum < 2) {
			car.addProperty("isSelected", true);
			curSelected[curSelectedNum] = car;
			curSelectedNum++;
		} else {
			car.addProperty("isSelected", false);
		}
		// Inserts just before the blank add row so that row stays last.
		carDatas.add(carDatas.size() - 1, car);
		MyPrefer.getInstance().saveCarCompare(carDatas);
	}

	class CarAdapter extends ArrayAdapter<JsonObject> {

		public CarAdapter(Context context, int resource,
				List<JsonObject> objects) {
			super(context, resource, objects);
		}

		/**
		 * Row views are recycled through ViewHolder. Both click listeners are the hosting
		 * activity, which must implement View.OnClickListener; its onClick tells rows apart by
		 * view id.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final JsonObject item = getItem(position);
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = ((Activity) getContext()).getLayoutInflater()
						.inflate(R.layout.carcompare_item_car, null);
				viewHolder.carInfo = (LinearLayout) convertView
						.findViewById(R.id.car_info);
				viewHolder.carInfo.setOnClickListener((View.OnClickListener) getContext());
				viewHolder.selector = (ImageView) convertView
						.findViewById(R.id.selector);
				viewHolder.carImg = (ImageView) convertView
						.findViewById(R.id.car_img);
				viewHolder.carName = (AdjustTextView) convertView
						.findViewById(R.id.car_name);
				viewHolder.line = (LinearLayout) convertView
						.findViewById(R.id.line);
				viewHolder.carAdd = (ImageView) convertView
						.findViewById(R.id.car_add);
				viewHolder.carAdd.setOnClickListener((View.OnClickListener) getContext());
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (item.get("carId") != null) {// 车型
				viewHolder.carInfo.setTag(item.get("carId").getAsString());
				// The position goes under tag_index for onClick; the plain tag holds the carId.
				viewHolder.carInfo.setTag(R.id.tag_index, position);
				if (item.get("isSelected") != null
						&& item.get("isSelected").getAsBoolean()) {
					viewHolder.selector.setImageResource(R.drawable.icon_circle_selected);
				} else {
					viewHolder.selector.setImageResource(R.drawable.icon_circle_notselected1);
				}
				new ImgUtil().load(item.get("carImg").getAsString(),
						viewHolder.carImg);
				viewHolder.carName.setText(item.get("carName").getAsString());
				viewHolder.carInfo.setVisibility(View.VISIBLE);
				viewHolder.line.setVisibility(View.VISIBLE);
				viewHolder.carAdd.setVisibility(View.GONE);
			} else {
				viewHolder.carInfo.setVisibility(View.GONE);
				viewHolder.line.setVisibility(View.GONE);
				String rightStr = rightTextBt.getText().toString();
				if (getString(R.string.bt_edit).equals(rightStr)) {
					viewHolder.carAdd.setVisibility(View.VISIBLE);
				} else {
					viewHolder.carAdd.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

		class ViewHolder {
			public LinearLayout carInfo;
			public ImageView selector;
			public ImageView carImg;
			private AdjustTextView carName;
			public LinearLayout line;
			public ImageView carAdd;
		}

	}

}
