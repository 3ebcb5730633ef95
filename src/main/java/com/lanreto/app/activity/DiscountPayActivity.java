/*
 * Runs a half-price discount payment: the user enters a plate number and a whole-unit service
 * cost, picks Alipay or WeChat Pay, and taps pay. Tapping pay sends a create-order request. Its
 * parsed response, curPayInfo, starts the chosen payment. A successful payment, reported through
 * alipayHandler or the WeChat broadcast receiver, sends a modify-order request, and its success
 * shows a check code to hand over. The R.id.tag_bool tag on the pay button is a shared guard: it
 * is false while an order is in flight and is set back to true on every failure and on completion.
 */
package com.lanreto.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.alipay.PayResult;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.DiscountPay;
import com.lanreto.app.util.AliPayUtils;
import com.lanreto.app.util.Constants;
import com.lanreto.app.util.ModelUtil;
import com.lanreto.app.util.WeixinPayUtil;
import com.lanreto.app.widget.ConfirmDialog;
import com.lanreto.gb.HttpApi;
import com.lanreto.gb.R;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpConfig;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.UIUtils;
import com.rl01.lib.utils.logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class DiscountPayActivity extends TopActivity implements
		View.OnClickListener {

	/**
	 * Chooses the branch in pay() and the pay_type value sent with the order: 0 for alipay, 1 for
	 * wxpay.
	 */
	enum PayType {
		alipay, wxpay
	}

	/**
	 * Set as the bean's unique type in loadData so that the myHttp callbacks can tell which
	 * request answered.
	 */
	private static final int HTTP_CREATE_ORDER = 0;
	private static final int HTTP_MODIFY_ORDER = 1;

	private EditText plateNumber;
	private EditText serviceCost;
	private TextView discountValue;
	private TextView realPay;
	private LinearLayout alipay;
	private LinearLayout wxpay;
	private TextView pay;
	private ConfirmDialog createOrderDialog;

	/**
	 * Set from the create-order response and read by pay(), updateOrderInfo and show4sCheckToken.
	 * It is cleared only after a modify-order success, so a retried save still has its id.
	 */
	private DiscountPay curPayInfo;

	private String plateNumberStr = "";
	/**
	 * All three amounts are whole currency units; getOrderInfo refuses to send unless
	 * serviceCostMoney equals discountMoney plus realPayMoney.
	 */
	private int serviceCostMoney;
	private int discountMoney;
	private int realPayMoney;
	// 默认支付方式为支付宝
	private PayType curPayType = PayType.alipay;
	/**
	 * Handles the WeChat payment result broadcast. An error code of 0 confirms the order; any
	 * other code frees the pay button and shows a failure toast.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Constants.ACTION_WEIXIN_PAY.equals(action)) {
				// A missing extra reads as 0, which takes the success path.
				int errorCode = intent.getIntExtra("extra_first",
						0);
				if (errorCode == 0) {
					updateOrderInfo();
					pay.setTag(R.id.tag_bool, true);
				} else {
					pay.setTag(R.id.tag_bool, true);
					UIUtils.showToast(R.string.pay_failed);
					Log.e("devlog", "支付失败 errorCode=" + errorCode);
				}
			}
		}
	};
	private IWXAPI msgApi = null;
	/**
	 * The no-argument Handler is created during construction, so it runs on the main thread. It
	 * receives the PayReq built on the worker thread in pay(); a null request counts as a failure.
	 */
	private Handler weixinHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissLoading();
			if (msg.obj == null) {
				pay.setTag(R.id.tag_bool, true);
				UIUtils.showToast(R.string.pay_failed);
			} else {
				PayReq req = (PayReq) msg.obj;
				msgApi.sendReq(req);
			}
		}
	};
	private Handler alipayHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// msg.obj is the result string that AliPayUtils posts to this handler.
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			logger.e("============>resultInfo:" + resultInfo);
			// Only these two status strings go on to confirm the order; any other status frees the
			// pay button for another attempt.
			if (TextUtils.equals(resultStatus, "9000")
					|| TextUtils.equals(resultStatus, "8000")) {
				updateOrderInfo();
			} else {
				pay.setTag(R.id.tag_bool, true);
				UIUtils.showToast(R.string.pay_failed);
			}
		}
	};
	private ConfirmDialog saveOrderDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.discount_pay);
		// 微信支付相关
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		msgApi = WXAPIFactory.createWXAPI(this, null);

		// 将该app注册到微信
		msgApi.registerApp("YOUR_WEIXIN_APP_ID");
		// Paired with unregisterReceiver in onDestroy; this must stay registered while a WeChat
		// payment is pending, or its result is never seen.
		IntentFilter filter = new IntentFilter(Constants.ACTION_WEIXIN_PAY);
		registerReceiver(receiver, filter);
		setMyTitle(R.string.discount_pay);

		plateNumber = (EditText) findViewById(R.id.plate_number);
		plateNumber.addTextChangedListener(new TextWatcher() {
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
				plateNumberStr = plateNumber.getText().toString();
				resetPayBt();
			}
		});
		serviceCost = (EditText) findViewById(R.id.service_cost);
		// Moves the cursor to the end of the text whenever the field gains focus.
		serviceCost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					CharSequence text = serviceCost.getText();
					if (text instanceof Spannable) {
						Spannable spanText = (Spannable) text;
						Selection.setSelection(spanText, text.length());
					}
				}
			}
		});
		serviceCost.addTextChangedListener(new TextWatcher() {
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
				// Recomputes the discount and the amount due on every edit, which also updates the
				// pay button.
				resetMoney();
			}
		});
		discountValue = (TextView) findViewById(R.id.discount_value);
		realPay = (TextView) findViewById(R.id.real_pay);
		alipay = (LinearLayout) findViewById(R.id.alipay);
		alipay.setOnClickListener(this);
		wxpay = (LinearLayout) findViewById(R.id.wxpay);
		wxpay.setOnClickListener(this);
		pay = (TextView) findViewById(R.id.pay);
		pay.setOnClickListener(this);
		// Starts the guard as true so that the first tap can create an order.
		pay.setTag(R.id.tag_bool, true);
		createOrderDialog = new ConfirmDialog(this);
		createOrderDialog.setSubmitText("重试");
		// The retry button re-runs getOrderInfo, which checks the amounts again and creates a new
		// order.
		createOrderDialog
				.setOnSubmitListener(new ConfirmDialog.OnSubmitListener() {
					@Override
					public void onSubmit(int uniqueType) {
						getOrderInfo();
						createOrderDialog.dismiss();
					}
				});
		saveOrderDialog = new ConfirmDialog(this);
		saveOrderDialog.setSubmitText("重试");
		// The retry button re-sends the modify request for the same curPayInfo.
		saveOrderDialog
				.setOnSubmitListener(new ConfirmDialog.OnSubmitListener() {
					@Override
					public void onSubmit(int uniqueType) {
						updateOrderInfo();
						saveOrderDialog.dismiss();
					}
				});

		// Syncs both selector views with the default choice, alipay.
		resetPayType();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Parses the cost, halves it with the fractional part dropped, and shows both results. For
	 * example, 99 gives a discount of (int) 49.5 = 49 and an amount due of 50. Empty or zero input
	 * gives 0 and 0.
	 */
	private void resetMoney() {
		String serviceCostStr = serviceCost.getText().toString();
		serviceCostMoney = 0;
		if (!serviceCostStr.equals("")) {
			try {
				serviceCostMoney = Integer.parseInt(serviceCostStr);
			} catch (Exception e) {
				// Text that does not parse, including a number too large for int, is cleared. The
				// watcher then runs this method again with empty text, which zeroes the amounts.
				serviceCost.setText("");
			}
		}
		if (!serviceCostStr.equals("") && serviceCostMoney != 0) {
			discountMoney = (int) (serviceCostMoney * 0.5f);
			realPayMoney = serviceCostMoney - discountMoney;
		} else {
			discountMoney = 0;
			realPayMoney = 0;
		}
		discountValue.setText(String.format("- ¥%1$d", discountMoney));
		realPay.setText(String.format("¥%1$d", realPayMoney));

		resetPayBt();
	}

	private void resetPayBt() {
		// Enabled only when there is something to pay and a plate number. For example, a cost of 1
		// gives a discount of 0 and an amount due of 1, so the button is enabled.
		pay.setEnabled(realPayMoney != 0 && !"".equals(plateNumberStr));
	}

	private void resetPayType() {
		alipay.findViewById(R.id.selector)
				.setSelected(curPayType == PayType.alipay);
		wxpay.findViewById(R.id.selector)
				.setSelected(curPayType == PayType.wxpay);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alipay:
			if (curPayType != PayType.alipay) {
				curPayType = PayType.alipay;
				resetPayType();
			}
			break;
		case R.id.wxpay:
			if (curPayType != PayType.wxpay) {
				curPayType = PayType.wxpay;
				resetPayType();
			}
			break;
		case R.id.pay:
			// Ignores taps while an order request or payment is in flight.
			if (Boolean.TRUE.equals(pay.getTag(R.id.tag_bool))) {
				getOrderInfo();
			}
			break;
		}
	}

	private void getOrderInfo() {
		// Re-checks the amounts before spending a request on them.
		if (serviceCostMoney != discountMoney + realPayMoney) {
			Toast.makeText(this, "订单信息有误", Toast.LENGTH_LONG).show();
		} else {
			showLoading();
			// Locks the pay button until a callback frees it.
			pay.setTag(R.id.tag_bool, false);
			String originalData = "{'phone': '"
					+ MyPrefer.getInstance().getPhone()
					+ "', 'plate_number': '"
					+ plateNumberStr
					+ "', 'service_cost': '"
					+ serviceCostMoney
					+ "', 'discount': '"
					+ discountMoney
					+ "', 'pay_value': '"
					+ realPayMoney
					+ "', 'pay_type': '"
					+ (curPayType == PayType.alipay ? 0
							: 1) + "'}";
			// The Base64 of the JSON text travels as the data query parameter; see loadData.
			loadData(orderServer() + "appCyraVan/pay/pay_315",
					Base64.encodeUTF8(originalData), HTTP_CREATE_ORDER);
		}
	}

	/**
	 * Requires curPayInfo from a successful create-order response, since its id names the order to
	 * confirm.
	 */
	private void updateOrderInfo() {
		showLoading();
		String originalData = "{'id': '" + curPayInfo.id + "', 'app_type': '"
				+ "1" + "'}";
		loadData(orderServer() + "appCyraVan/pay/modify_315", Base64.encodeUTF8(originalData),
				HTTP_MODIFY_ORDER);
	}

	/**
	 * The order server, a setting: the system property gb.server, read at each call (unset: the
	 * replacement server on this machine, see HttpApi).
	 */
	private static String orderServer() {
		return System.getProperty("gb.server", HttpApi.BASE_URL);
	}

	/**
	 * Shows curPayInfo.ssss_check_id in a dialog that only its submit button closes.
	 */
	private void show4sCheckToken() {
		final ConfirmDialog tokenDialog = new ConfirmDialog(this);
		tokenDialog.hideCancle();
		tokenDialog.setSubmitText("确定");
		tokenDialog.setOutsideCancleable(false);
		tokenDialog.setOnSubmitListener(new ConfirmDialog.OnSubmitListener() {
			@Override
			public void onSubmit(int uniqueType) {
				tokenDialog.dismiss();
			}
		});
		tokenDialog
				.show(Html
						.fromHtml("请将以下存根交给4s店:<br/><br/><big><font color='#ff490d'>"
								+ curPayInfo.ssss_check_id + "</font></big>"),
						0);
	}

	private void pay() {
		if (HttpConfig.getNetworkInfo(this) == "0") {
			UIUtils.showToast("请检查网络连接");
		} else {
			if (curPayType == PayType.alipay) {
				// The amount passed is realPayMoney as decimal text, and Alipay's result comes
				// back through alipayHandler.
				AliPayUtils.pay(this, curPayInfo.orderid, "4S店优惠支付",
						"4S店优惠支付", realPayMoney + "", alipayHandler);
			} else {
				if (isWeixinAvailable()) {
					showLoading();
					// Builds the PayReq on a worker thread and posts it, even when null, to
					// weixinHandler, which sends it or reports the failure.
					new Thread() {
						public void run() {
							PayReq req = WeixinPayUtil.getprepayId(
									curPayInfo.orderid, "4S店优惠支付",
									"4S店优惠支付", realPayMoney + "");
							weixinHandler
									.sendMessage(weixinHandler.obtainMessage(1,
											req));
						};
					}.start();
				} else {
					UIUtils.showToast("您还没有安装微信客户端！");
				}
			}
		}
	}

	/**
	 * Scans every installed package for the WeChat package name, compared without case; false when
	 * none matches.
	 */
	private boolean isWeixinAvailable() {
		final PackageManager packageManager = getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		for (int i = 0; i < pinfo.size(); i++) {
			String pn = pinfo.get(i).packageName;
			if (pn.equalsIgnoreCase("com.tencent.mm")) {
				return true;
			}
		}
		return false;
	}

	MyHttp myHttp = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			boolean isSucOrFail = super.doHttpInBackground(bean, cxt);
			return isSucOrFail;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			super.onHttpExecuteSuccess(bean, cxt);
			dismissLoading();
			try {
				switch (bean.getUniqueType()) {
				case HTTP_CREATE_ORDER:
					// pay() runs only when the response parses to a non-null model; a parse
					// exception falls through to the catch below.
					curPayInfo = (DiscountPay) ModelUtil.jsonToModel(
							bean.getResponseGson(), DiscountPay.class);
					if (curPayInfo != null) {
						pay();
					}
					break;
				case HTTP_MODIFY_ORDER:
					dismissLoading();
					// show4sCheckToken reads curPayInfo, so it has to run before curPayInfo is
					// cleared.
					pay.setTag(R.id.tag_bool, true);
					show4sCheckToken();
					curPayInfo = null;
					break;
				}
			} catch (Exception e) {
				// Only a failed create-order frees the pay button and offers a retry here.
				if (bean.getUniqueType() == HTTP_CREATE_ORDER) {
					pay.setTag(R.id.tag_bool, true);
					createOrderDialog.show("订单创建失败", 0);
				}
			}
		}

		@Override
		public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
			dismissLoading();
			// A failed create frees the pay button. A failed modify keeps curPayInfo and the
			// guard, so the retry dialog can confirm the same order.
			if (bean.getUniqueType() == HTTP_CREATE_ORDER) {
				pay.setTag(R.id.tag_bool, true);
				createOrderDialog.show("订单创建失败", 0);
			} else {
				saveOrderDialog.show("订单保存失败", 0);
			}
		}
	};

	/**
	 * Builds the GET URL from the endpoint and the encoded payload, tags it with type for the
	 * callbacks, and starts the request with myHttp as listener.
	 */
	private void loadData(String url, String data, int type) {
		MyHttpBean bean = new MyHttpBean();
		bean.setUniqueType(type);
		bean.setIsGsonUsed(true);
		bean.setBaseUrl(url + "?data=" + data);
		new HttpTask(bean, myHttp, this);
	}

}
