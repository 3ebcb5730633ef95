/*
 * Coupon selection screen: tapping the use-coupon row toggles the selector image's selected state
 * and shows the coupon code input box when selected, hiding it otherwise.
 */
package com.lanreto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;

/**
 * 优惠券选择
 */
public class CouponChooseActivity extends TopActivity implements
		View.OnClickListener {
	private LinearLayout useCoupon;
	private ImageView selector;
	private LinearLayout couponInputBox;
	private HsgbEditText couponInput;
	private HsgbTextView useConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_choose);

		useCoupon = (LinearLayout) findViewById(R.id.use_coupon);
		useCoupon.setOnClickListener(this);
		selector = (ImageView) findViewById(R.id.selector);
		couponInputBox = (LinearLayout) findViewById(R.id.coupon_input_box);
		couponInputBox.setOnClickListener(this);
		couponInput = (HsgbEditText) findViewById(R.id.coupon_input);
		useConfirm = (HsgbTextView) findViewById(R.id.use_confirm);
		useConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.use_coupon:
			// The selector's selected flag is the only place this screen keeps whether a coupon is
			// used, and the input box's visibility follows it.
			boolean isSelected = !selector.isSelected();
			selector.setSelected(isSelected);
			couponInputBox.setVisibility(isSelected ? View.VISIBLE : View.GONE);
			break;
		}
	}
}
