/*
 * Collects a car name and a naked price in whole yuan and forwards them to
 * ComputePriceResultActivity. The price arrives either through onNewIntent, as a name plus a price
 * string in units of 万, or by typing into the price field. carPriceInt is the one value the submit
 * button reads. The field's text watcher keeps it in step with the field, with -1 meaning no
 * usable price, so filling or clearing the field also changes or resets the price.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.utils.StringUtils;

public class ComputePriceConditionActivity extends TopActivity implements View.OnClickListener{

	private LinearLayout carType;
	private HsgbTextView carTypeLabel;
	private HsgbEditText carNakedPriceInput;
	private HsgbTextView submitStartCompute; //开始计算
	
	private String carName;
	/**
	 * Starts at -1 so that submitting before any price is chosen or typed is refused.
	 */
	private int carPriceInt=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.computeprice_condition);

		setMyTitle(R.string.computeprice);
		
		setRightText(R.string.bt_clearcondition);
		
		carType=(LinearLayout) findViewById(R.id.car_type);
		carTypeLabel=(HsgbTextView) findViewById(R.id.car_type_label);
		
		carNakedPriceInput=(HsgbEditText) findViewById(R.id.car_nakedprice_input);
		carNakedPriceInput.addTextChangedListener(new TextWatcher() {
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
				if(StringUtils.isNull(s.toString())){
					carPriceInt=-1;
				}else{
					try{
						carPriceInt=Integer.parseInt(s.toString());
					}catch(NumberFormatException e){
					}
				}
			}
		});
		
		submitStartCompute=(HsgbTextView) findViewById(R.id.submit_startcompute);
		
		carType.setOnClickListener(this);
		submitStartCompute.setOnClickListener(this);
	}
	
	@Override
	public void onRightTextClick(View v) {
		// Clearing the field also resets carPriceInt to -1 through the text watcher.
		carTypeLabel.setText("");
		carNakedPriceInput.setText("");
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so that later getIntent calls see these extras.
		setIntent(intent);
		
		carName=intent.getStringExtra("carName");
		String carPrice=intent.getStringExtra("carPrice");
		// The incoming price is given in units of 万, so the suffix is stripped and the number is
		// multiplied by 10000. For example, "12.5万" gives 125000. It is rounded to the nearest
		// yuan.
		carPrice=carPrice.replaceAll("万", "");
		try{
			carPriceInt=Math.round(Float.parseFloat(carPrice)*10000);
			// The label and field are set only after the parse succeeds, so a bad price leaves the
			// previous values shown.
			carTypeLabel.setText(carName);
			carNakedPriceInput.setText(carPriceInt+"");
		}catch(Exception e){
			Toast.makeText(this, "暂无报价", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_type: //车型选择
			Intent selectItt=new Intent(this,SelectCarBrandActivity.class);
			// Passes this class's name to the selection screen as "gotoActivity".
			selectItt.putExtra("gotoActivity", ComputePriceConditionActivity.class.getName());
			startActivity(selectItt);
			break;
		case R.id.submit_startcompute:{
			// A price of 0 is accepted. Only the -1 state, meaning nothing chosen or typed, is
			// refused.
			if(carPriceInt<0){
				Toast.makeText(this, "请选择车型或输入裸车价格", Toast.LENGTH_LONG).show();
				return;
			}
			Intent resultItt=new Intent(this,ComputePriceResultActivity.class);
			resultItt.putExtra("carName", carName);
			resultItt.putExtra("nakedPrice", carPriceInt);
			startActivity(resultItt);
			break;}
		default:
			break;
		}
	}

}
