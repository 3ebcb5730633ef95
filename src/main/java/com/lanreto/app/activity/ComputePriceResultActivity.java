/*
 * Calculates the total cost of a new car, paid at once or by loan, and opens the other calculator
 * screens. onCreate builds a CarPrice from the "nakedPrice" extra and publishes it in the static
 * carPriceCompute, which the necessary-cost screen then reads and edits. resetView draws either
 * the full-payment or the loan figures, depending on curComputeType. It runs after every input
 * change: price edits, down-payment or period picks from the right menu, payment-mode switches and
 * returns from sub-screens. onNewIntent takes a newly chosen car name and price and pushes the
 * price through the price field.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lanreto.app.adapter.RightMenuAdapter;
import com.lanreto.app.model.CarPrice;
import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算新车全款价格 - 结果
 */
public class ComputePriceResultActivity extends TopActivity implements
		View.OnClickListener {
	private static final int MSG_OPEN_CURTAIN = 0;
	private static final int MSG_CHANGE_TITLE = 1;

	/**
	 * Request codes for the two sub-screens; onActivityResult only redraws for each and ignores
	 * the result code and data.
	 */
	public static final int REQUEST_NECESSARY = 0;
	public static final int REQUEST_INSURANCE = 1;

	/**
	 * Replaced on every onCreate; the necessary-cost screen takes this same reference, so its
	 * edits show here after a redraw.
	 */
	public static CarPrice carPriceCompute;

	private HsgbTextView payAllSelector;
	private HsgbTextView payLoanSelector;

	private HsgbTextView payTotalLabel;
	private HsgbTextView payTotal;

	private LinearLayout carTypeInResult;
	private HsgbTextView carTypeInputInResult;
	private HsgbEditText carNakedPriceInputInResult;

	private LinearLayout payLoanCondition;
	private LinearLayout payLoanDetial;
	private HsgbTextView payFirst;
	private HsgbTextView payPerMonth;
	private HsgbTextView payMore;

	private LinearLayout payFirstLimite;
	private HsgbTextView payFirstLimiteLabel;
	private List<RightMenuItem> payFirstLimiteDatas;
	private RightMenuAdapter payFirstLimiteAdapter;
	private ListView payFirstLimiteList;

	private LinearLayout payPeriodLimite;
	private HsgbTextView payPeriodLimiteLabel;
	private List<RightMenuItem> payPeriodLimiteDatas;
	private RightMenuAdapter payPeriodLimiteAdapter;
	private ListView payPeriodLimiteList;

	private LinearLayout payNessary;
	private HsgbTextView payNecessaryLabel;
	private LinearLayout payInsurance;
	private HsgbTextView payInsuranceLabel;

	private CurtainView rightMenu;

	/**
	 * 0 selects the full-payment view; any other value selects the loan view.
	 */
	private int curComputeType = 0;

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
		setContentView(R.layout.computeprice_result);
		setMyTitle(R.string.computeprice);

		// A missing extra gives price 0.
		int nakedPrice = getIntent().getIntExtra("nakedPrice", 0);
		carPriceCompute = new CarPrice(nakedPrice);

		payAllSelector = (HsgbTextView) findViewById(R.id.pay_all);
		payLoanSelector = (HsgbTextView) findViewById(R.id.pay_loan);

		payTotalLabel = (HsgbTextView) findViewById(R.id.pay_total_label);
		payTotal = (HsgbTextView) findViewById(R.id.pay_total);

		payLoanDetial = (LinearLayout) findViewById(R.id.pay_loan_detail);
		payFirst = (HsgbTextView) findViewById(R.id.pay_first);
		payPerMonth = (HsgbTextView) findViewById(R.id.pay_permonth);
		payMore = (HsgbTextView) findViewById(R.id.pay_more);

		carTypeInResult = (LinearLayout) findViewById(R.id.car_type_inresult);
		carTypeInResult.setOnClickListener(this);
		carTypeInputInResult = (HsgbTextView) findViewById(R.id.car_type_input_inresult);
		carTypeInputInResult.setText(getIntent().getStringExtra("carName"));
		carNakedPriceInputInResult = (HsgbEditText) findViewById(R.id.car_nakedprice_input_inresult);
		// Set before the watcher is attached, so this first text does not trigger
		// afterTextChanged.
		carNakedPriceInputInResult.setText("" + nakedPrice);
		carNakedPriceInputInResult.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field counts as price 0. Text that Integer.parseInt rejects, including
				// values above the int range, leaves the price as it was.
				if (StringUtils.isNull(s.toString())) {
					carPriceCompute.setNakedPrice(0);
				} else {
					try {
						carPriceCompute.setNakedPrice(Integer.parseInt(s
								.toString()));
					} catch (NumberFormatException e) {
					}
				}
				resetView();
			}
		});

		payLoanCondition = (LinearLayout) findViewById(R.id.pay_loan_condition);

		payFirstLimite = (LinearLayout) findViewById(R.id.pay_first_limite);
		payFirstLimiteLabel = (HsgbTextView) findViewById(R.id.pay_first_limite_label);
		payPeriodLimite = (LinearLayout) findViewById(R.id.pay_period_limite);
		payPeriodLimiteLabel = (HsgbTextView) findViewById(R.id.pay_period_limite_label);

		payNessary = (LinearLayout) findViewById(R.id.pay_necessary);
		payNecessaryLabel = (HsgbTextView) findViewById(R.id.pay_necessary_label);
		payInsurance = (LinearLayout) findViewById(R.id.pay_insurance);
		payInsuranceLabel = (HsgbTextView) findViewById(R.id.pay_insurance_label);

		rightMenu = (CurtainView) findViewById(R.id.right_menu);

		rightMenu.setOnCloseListener(new CurtainView.OnCloseListener() {
			@Override
			public void onClosed() {
				handler.sendMessageDelayed(handler.obtainMessage(
						MSG_CHANGE_TITLE, R.string.computeprice, 0), 150);
			}
		});

		payFirstLimiteDatas = new ArrayList<RightMenuItem>();
		for (int i = 0; i < CarPrice.payFirstKeys.length; i++) {
			payFirstLimiteDatas.add(new RightMenuItem(CarPrice.payFirstKeys[i],
					"PAY_FIRST_LIMITE", 0, false));
		}
		// Both option lists start with the entry at the calculator's current index selected.
		payFirstLimiteDatas.get(carPriceCompute.getPayFirstType()).setIsSelected(true);
		payFirstLimiteAdapter = new RightMenuAdapter(this,
				R.layout.right_menu_item, payFirstLimiteDatas);
		payFirstLimiteList = (ListView) rightMenu.findViewById(R.id.pay_first_list);
		payFirstLimiteList.setAdapter(payFirstLimiteAdapter);

		payPeriodLimiteDatas = new ArrayList<RightMenuItem>();
		for (int i = 0; i < CarPrice.payPeriodKeys.length; i++) {
			payPeriodLimiteDatas.add(new RightMenuItem(
					CarPrice.payPeriodKeys[i], "PAY_PERIOD_LIMITE", 0, false));
		}
		payPeriodLimiteDatas.get(carPriceCompute.getPayPeriodType()).setIsSelected(true);
		payPeriodLimiteAdapter = new RightMenuAdapter(this,
				R.layout.right_menu_item, payPeriodLimiteDatas);
		payPeriodLimiteList = (ListView) rightMenu.findViewById(R.id.pay_period_list);
		payPeriodLimiteList.setAdapter(payPeriodLimiteAdapter);

		payAllSelector.setOnClickListener(this);
		payLoanSelector.setOnClickListener(this);
		carTypeInResult.setOnClickListener(this);
		payFirstLimite.setOnClickListener(this);
		payPeriodLimite.setOnClickListener(this);
		payNessary.setOnClickListener(this);
		payInsurance.setOnClickListener(this);

		// The screen always opens in full-payment mode.
		curComputeType = 0;
		resetView();
	}

	/**
	 * In full-payment mode only the total, necessary and insurance labels change and the loan
	 * panels are hidden. In loan mode the down payment, monthly payment and extra cost are also
	 * filled.
	 */
	private void resetView() {
		if (curComputeType == 0) {
			payTotal.setText(String
					.format("%1$,d", carPriceCompute.getPayByOnce()));
			payNecessaryLabel.setText(String.format("%1$,d",
					carPriceCompute.getNecessary()));
			payInsuranceLabel.setText(String.format("%1$,d",
					carPriceCompute.getInsurance()));
			selectPayAll();
		} else {
			payTotal.setText(String
					.format("%1$,d", carPriceCompute.getPayByLoan()));
			payFirst.setText(String.format("%1$,d",
					carPriceCompute.getPayFirst()));
			payPerMonth.setText(String.format("%1$,d",
					carPriceCompute.getPayPerMonth()));
			// Extra cost of the loan is the loan total minus the one-off total, e.g. 160,000 -
			// 150,000 gives "10,000".
			payMore.setText(String.format("%1$,d", carPriceCompute.getPayByLoan() - carPriceCompute.getPayByOnce()));
			// The down-payment label is the chosen key text with every "%" removed.
			payFirstLimiteLabel.setText(CarPrice.payFirstKeys[carPriceCompute
					.getPayFirstType()].replace("%", ""));
			// The period label comes from the zero-based index, not from payPeriodKeys: type 2
			// gives 3 years and 36 instalments, shown as "3年36期".
			int period = (carPriceCompute.getPayPeriodType() + 1);
			payPeriodLimiteLabel.setText(String.format("%1$d年%2$d期", period,
					period * 12));
			payNecessaryLabel.setText(String.format("%1$,d",
					carPriceCompute.getNecessary()));
			payInsuranceLabel.setText(String.format("%1$,d",
					carPriceCompute.getInsurance()));
			selectPayLoan();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// carId is read but its value is not kept.
		intent.getStringExtra("carId");
		String carName = intent.getStringExtra("carName");
		String carPrice = intent.getStringExtra("carPrice");
		// The price is a number in units of 万 (10,000), e.g. "12.5万" gives 125000 once rounded
		// to int. A price that is not a number shows a toast and leaves the fields as they were; a
		// missing carPrice extra fails at replaceAll, before the try.
		carPrice = carPrice.replaceAll("万", "");
		try {
			float fPrice = Float.parseFloat(carPrice) * 10000;

			// Math.round on a float gives an int, so 12.34万 becomes 123400.
			carPriceCompute.setNakedPrice(Math.round(fPrice));

			carTypeInputInResult.setText(carName);
			// setText fires the price watcher, which parses this number again, sets it and calls
			// resetView, so the totals follow the new car.
			carNakedPriceInputInResult.setText(""
					+ carPriceCompute.getNakedPrice());
		} catch (Exception e) {
			// NumberFormatException from Float.parseFloat is caught here, as a subclass of
			// Exception.
			Toast.makeText(this, "暂无报价", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_all:
			curComputeType = 0;
			resetView();
			break;
		case R.id.pay_loan:
			curComputeType = 1;
			resetView();
			break;
		case R.id.car_type_inresult:
			// The brand picker gets the name of this class under "gotoActivity". When this
			// activity receives a new intent, onNewIntent reads its car and price extras.
			Intent selectItt = new Intent(this, SelectCarBrandActivity.class);
			selectItt
					.putExtra("gotoActivity", ComputePriceResultActivity.class
							.getName());
			startActivity(selectItt);
			break;
		case R.id.pay_first_limite:
			if (!rightMenu.isOpen()) {
				payFirstLimiteList.setVisibility(View.VISIBLE);
				payPeriodLimiteList.setVisibility(View.GONE);
				handler.sendEmptyMessageDelayed(MSG_OPEN_CURTAIN, 200);
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG_CHANGE_TITLE,
								R.string.title_choose_payfirst, 0), 400);
			}
			break;
		case R.id.pay_period_limite:
			if (!rightMenu.isOpen()) {
				payFirstLimiteList.setVisibility(View.GONE);
				payPeriodLimiteList.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(MSG_OPEN_CURTAIN, 200);
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG_CHANGE_TITLE,
								R.string.title_choose_payperiod, 0), 400);
			}
			break;
		case R.id.pay_necessary:
			Intent necessaryItt = new Intent(this,
					ComputePriceNecessaryActivity.class);
			// The necessary-cost screen works on the static calculator rather than on this extra.
			necessaryItt.putExtra("nakedPrice",
					carPriceCompute.getNakedPrice());
			startActivityForResult(necessaryItt, REQUEST_NECESSARY);
			break;
		case R.id.pay_insurance:
			Intent insuranceItt = new Intent(this,
					ComputePriceInsuranceActivity.class);
			startActivityForResult(insuranceItt, REQUEST_INSURANCE);
			break;
		case R.id.list_item:
			// Menu rows carry their RightMenuItem under tag_obj and their position under
			// tag_index. Only the loan part is recomputed, via computeLoan, and the display is
			// redrawn before the menu closes.
			RightMenuItem curMenuItem = (RightMenuItem) v
					.getTag(R.id.tag_obj);
			if ("PAY_FIRST_LIMITE".equals(curMenuItem.getItemType())) {
				payFirstLimiteAdapter.select(v, curMenuItem);
				carPriceCompute.setPayFirstType((Integer) v
						.getTag(R.id.tag_index));
			} else if ("PAY_PERIOD_LIMITE".equals(curMenuItem.getItemType())) {
				payPeriodLimiteAdapter.select(v, curMenuItem);
				carPriceCompute.setPayPeriodType((Integer) v
						.getTag(R.id.tag_index));
			}
			carPriceCompute.computeLoan();
			resetView();
			rightMenu.close();
			break;
		}
	}

	private void selectPayAll() {
		// Marks the full-payment tab, sets the expected-total label and hides both loan panels.
		payAllSelector.setSelected(true);
		payLoanSelector.setSelected(false);
		payTotalLabel.setText(R.string.label_expecttotalprice);
		payLoanDetial.setVisibility(View.GONE);
		payLoanCondition.setVisibility(View.GONE);
	}

	private void selectPayLoan() {
		// Marks the loan tab, sets the total label and shows the loan detail and condition panels.
		payAllSelector.setSelected(false);
		payLoanSelector.setSelected(true);
		payTotalLabel.setText(R.string.label_totalprice);
		payLoanDetial.setVisibility(View.VISIBLE);
		payLoanCondition.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open menu first and only leaves on the next press.
		if (rightMenu.isOpen()) {
			rightMenu.close();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Redraws so any change a sub-screen made to the shared calculator shows here.
		switch (requestCode) {
		case REQUEST_NECESSARY:
			resetView();
			break;
		case REQUEST_INSURANCE:
			resetView();
			break;
		}
	}
}
