/*
 * Payment form for a dealer service, with a cost field, coupon and discount fields and a choice
 * between two pay types. curPayType is the one piece of state. resetPayType mirrors it into the
 * selector child of each pay-type row, so one row shows as selected. The coupon row opens
 * CouponChooseActivity. Taps on the two pay-type rows change curPayType and redraw the selectors.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;

public class DealerPayActivity extends TopActivity implements View.OnClickListener {
    private HsgbEditText serviceCost;
    private LinearLayout chooseCoupon;
    private HsgbTextView coupon;
    private HsgbTextView discount;
    private HsgbTextView discountValue;
    private HsgbTextView realPay;
    private HsgbTextView pay;
    /**
     * Starts as alipay, so the first resetPayType in onCreate shows that row selected.
     */
    private PayType curPayType = PayType.alipay;
    private LinearLayout alipay;
    private LinearLayout wxpay;

    enum PayType {
        alipay, wxpay
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_pay);
        serviceCost = (HsgbEditText) findViewById(R.id.service_cost);
        chooseCoupon = (LinearLayout) findViewById(R.id.choose_coupon);
        chooseCoupon.setOnClickListener(this);
        coupon = (HsgbTextView) findViewById(R.id.coupon);
        discount = (HsgbTextView) findViewById(R.id.discount);
        discountValue = (HsgbTextView) findViewById(R.id.discount_value);
        realPay = (HsgbTextView) findViewById(R.id.real_pay);
        alipay = (LinearLayout) findViewById(R.id.alipay);
        alipay.setOnClickListener(this);
        wxpay = (LinearLayout) findViewById(R.id.wxpay);
        wxpay.setOnClickListener(this);
        pay = (HsgbTextView) findViewById(R.id.pay);
        pay.setOnClickListener(this);
        resetPayType();
    }

    /**
     * Each pay-type row holds a child with id selector. Comparing both rows against curPayType
     * leaves exactly one selected.
     */
    private void resetPayType() {
        alipay.findViewById(R.id.selector).setSelected(curPayType == PayType.alipay);
        wxpay.findViewById(R.id.selector).setSelected(curPayType == PayType.wxpay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_coupon:
                // Opened with startActivity, so no result comes back to this screen through
                // onActivityResult.
                Intent couponChoose = new Intent(this, CouponChooseActivity.class);
                startActivity(couponChoose);
                break;
            case R.id.alipay:
                // Skips the redraw when the tapped type is already the current one.
                if(curPayType != PayType.alipay) {
                    curPayType = PayType.alipay;
                    resetPayType();
                }
                break;
            case R.id.wxpay:
                if(curPayType != PayType.wxpay) {
                    curPayType = PayType.wxpay;
                    resetPayType();
                }
                break;
            default:
                break;
        }
    }
}
