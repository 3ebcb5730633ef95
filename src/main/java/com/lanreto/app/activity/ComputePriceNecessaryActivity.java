/*
 * Shows the mandatory costs of a full-payment new-car calculation and lets the user pick a
 * displacement bracket and a seat-count bracket from a slide-in right menu. It edits the CarPrice
 * held in ComputePriceResultActivity's static field. onCreate builds the two option lists from
 * CarPrice's key arrays, marks the entries at the calculator's current indexes and fills the
 * labels through resetView. A tap on a menu row writes the chosen index back into the calculator,
 * calls compute, redraws and closes the menu. Back returns RESULT_CANCELED, and the result screen
 * redraws on any result code.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.adapter.RightMenuAdapter;
import com.lanreto.app.model.CarPrice;
import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算新车全款价格 - 必要开支
 */
public class ComputePriceNecessaryActivity extends TopActivity implements
		View.OnClickListener {
	/**
	 * Shared calculator whose displaymentFeeType and forceInsType ints are read and written
	 * directly; each is an index into both its key array and its option list.
	 */
	private CarPrice carPriceCompute;
	private CurtainView rightMenu;

	private LinearLayout usingTax;
	private LinearLayout forceInsurance;

	private HsgbTextView purchaseTax;
	private HsgbTextView licensingFee;

	private HsgbTextView valueUsingTax;
	private HsgbTextView valueForceInsurance;

	private HsgbTextView displayment;
	private HsgbTextView seatNum;

	private List<RightMenuItem> chooseDisplacementDatas;
	private RightMenuAdapter chooseDisplacementAdapter;
	private ListView chooseDisplacementLv;

	private List<RightMenuItem> chooseSeatnumDatas;
	private RightMenuAdapter chooseSeatnumAdapter;
	private ListView chooseSeatnumLv;

	private static final int MSG_OPEN_CURTAIN = 0;
	private static final int MSG_CHANGE_TITLE = 1;
	/**
	 * Opening the menu and changing the title both run as delayed messages. MSG_OPEN_CURTAIN opens
	 * the curtain, and MSG_CHANGE_TITLE sets the title from the string resource id in arg1.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_OPEN_CURTAIN:
				rightMenu.open();
				break;
			case MSG_CHANGE_TITLE:
				setMyTitle(msg.arg1);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.computeprice_totaldetail);
		setMyTitle(R.string.title_necessary_cost);

		// Shares the calculator created by the result screen through a static field, so edits made
		// here change the same object that screen reads again when this one finishes; if that
		// screen has not run, this is null and this screen closes at once.
		carPriceCompute = ComputePriceResultActivity.carPriceCompute;
		if (carPriceCompute == null) {
			finish();
			return;
		}

		purchaseTax = (HsgbTextView) findViewById(R.id.purchase_tax);
		licensingFee = (HsgbTextView) findViewById(R.id.licensing_fee);
		valueUsingTax = (HsgbTextView) findViewById(R.id.value_using_tax);
		valueForceInsurance = (HsgbTextView) findViewById(R.id.value_force_insurance);
		displayment = (HsgbTextView) findViewById(R.id.displacement);
		seatNum = (HsgbTextView) findViewById(R.id.seat_num);

		usingTax = (LinearLayout) findViewById(R.id.using_tax);
		usingTax.setOnClickListener(this);
		forceInsurance = (LinearLayout) findViewById(R.id.force_insurance);
		forceInsurance.setOnClickListener(this);

		rightMenu = (CurtainView) findViewById(R.id.right_menu);
		rightMenu.setOnCloseListener(new CurtainView.OnCloseListener() {
			@Override
			public void onClosed() {
				// Each time the menu closes, the screen's own title comes back 150 ms later,
				// whichever list was showing.
				handler.sendMessageDelayed(handler.obtainMessage(
						MSG_CHANGE_TITLE, R.string.title_necessary_cost, 0),
						150);
			}
		});

		chooseDisplacementDatas = new ArrayList<RightMenuItem>();
		// One row per displacement key, each tagged "CHOOSE_DISPLACEMENT" so onClick can tell
		// which list a tapped row belongs to; row i stands for fee type i.
		for (int i = 0; i < CarPrice.displaymentFeeKeys.length; i++) {
			chooseDisplacementDatas.add(new RightMenuItem(
					CarPrice.displaymentFeeKeys[i], "CHOOSE_DISPLACEMENT", 0,
					false));
		}
		// Marks the calculator's current type; an index outside the list's bounds throws
		// IndexOutOfBoundsException here.
		chooseDisplacementDatas.get(carPriceCompute.displaymentFeeType)
				.setIsSelected(true);
		chooseDisplacementAdapter = new RightMenuAdapter(this,
				R.layout.right_menu_item, chooseDisplacementDatas);
		// Both lists live inside the one curtain, and only their visibility decides which one the
		// menu shows.
		chooseDisplacementLv = (ListView) rightMenu
				.findViewById(R.id.choose_displacement_list);
		chooseDisplacementLv.setAdapter(chooseDisplacementAdapter);

		chooseSeatnumDatas = new ArrayList<RightMenuItem>();
		// Same scheme for the seat-count list: row i stands for forceInsType i and is tagged
		// "CHOOSE_SEATNUM".
		for (int i = 0; i < CarPrice.forceInsKeys.length; i++) {
			chooseSeatnumDatas.add(new RightMenuItem(CarPrice.forceInsKeys[i],
					"CHOOSE_SEATNUM", 0, false));
		}
		chooseSeatnumDatas.get(carPriceCompute.forceInsType)
				.setIsSelected(true);
		chooseSeatnumAdapter = new RightMenuAdapter(this,
				R.layout.right_menu_item, chooseSeatnumDatas);
		chooseSeatnumLv = (ListView) rightMenu
				.findViewById(R.id.choose_seatnum_list);
		chooseSeatnumLv.setAdapter(chooseSeatnumAdapter);

		resetView();
	}

	/**
	 * Redraws every label from the calculator. It runs once at the end of onCreate and again after
	 * each compute() in onClick. Amounts use %1$,d, so 12500 shows as "12,500" where the locale
	 * groups with commas.
	 */
	private void resetView() {
		purchaseTax.setText(String.format("%1$,d",
				carPriceCompute.getPurchaseTax()));
		licensingFee.setText(String.format("%1$,d",
				CarPrice.getLicensingFee()));
		// The displacement and seat labels show the key text at the chosen index, not an amount.
		displayment
				.setText(""
						+ CarPrice.displaymentFeeKeys[carPriceCompute.displaymentFeeType]);
		valueUsingTax.setText(String.format("%1$,d",
				carPriceCompute.getDisplaymentFee()));
		seatNum.setText("" + CarPrice.forceInsKeys[carPriceCompute.forceInsType]);
		valueForceInsurance.setText(String.format("%1$,d",
				carPriceCompute.getForceIns()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.using_tax:
			// Does nothing while the menu is open, so repeated taps queue no extra opens.
			// Otherwise it shows only the displacement list, opens the menu after 200 ms and sets
			// the choose-displacement title after 400 ms.
			if (!rightMenu.isOpen()) {
				chooseDisplacementLv.setVisibility(View.VISIBLE);
				chooseSeatnumLv.setVisibility(View.GONE);
				handler.sendEmptyMessageDelayed(MSG_OPEN_CURTAIN, 200);
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG_CHANGE_TITLE,
								R.string.title_choose_displacement, 0), 400);
			}
			break;
		case R.id.force_insurance:
			// Mirror of the displacement case: only the seat-count list is shown, with its own
			// title.
			if (!rightMenu.isOpen()) {
				chooseDisplacementLv.setVisibility(View.GONE);
				chooseSeatnumLv.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(MSG_OPEN_CURTAIN, 200);
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG_CHANGE_TITLE,
								R.string.title_choose_seatnum, 0), 400);
			}
			break;
		// Rows from either list arrive here. The row view carries its RightMenuItem under tag_obj
		// and its position under tag_index, and the item type decides which adapter marks the
		// selection and which calculator field changes.
		case R.id.list_item:
			RightMenuItem curMenuItem = (RightMenuItem) v
					.getTag(R.id.tag_obj);
			if ("CHOOSE_DISPLACEMENT".equals(curMenuItem.getItemType())) {
				chooseDisplacementAdapter.select(v, curMenuItem);
				// The boxed position is unboxed into the type index, so tapping the third row sets
				// displaymentFeeType to 2.
				carPriceCompute.displaymentFeeType = (Integer) v
						.getTag(R.id.tag_index);
			} else if ("CHOOSE_SEATNUM".equals(curMenuItem.getItemType())) {
				chooseSeatnumAdapter.select(v, curMenuItem);
				carPriceCompute.forceInsType = (Integer) v
						.getTag(R.id.tag_index);
			}
			// Recomputes after either change, then redraws before closing the menu so the new
			// amounts are already showing.
			carPriceCompute.compute();
			resetView();
			rightMenu.close();
			break;
		}
	}

	@Override
	public void onBack(View view) {
		// The result code is RESULT_CANCELED, yet the edits still reach the result screen because
		// it reads the same shared object.
		Intent resultItt = getIntent();
		// 将结果返回至前面的Activity
		setResult(RESULT_CANCELED, resultItt);
		finish();// 结束当前Activity
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open menu; a second one leaves the screen.
		if (rightMenu.isOpen()) {
			rightMenu.close();
		} else {
			onBack(null);
		}
	}
}
