/*
 * Shows the user center: a login panel with QQ, WeChat and Weibo buttons when no complete login
 * record exists, or the user's name, avatar and optional background when one does, plus entries to
 * other screens. onLoginStatusChanged alone picks between the two panels. It runs on create with
 * the record saved in MyPrefer, and again whenever login state changes. A record with uid, name
 * and image but no token triggers a server login; the response adds the token and background, is
 * saved back to MyPrefer, and the screen is shown again. Logging out from settings sends a logout
 * request and returns to the login panel.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.RadiusImageView;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UserCenterActivity extends TopActivity implements View.OnClickListener {
	/**
	 * Request kinds are stored as the bean's unique type so the shared myHttp callbacks can tell
	 * the login response from the logout one.
	 */
	private static final int HTTP_LOGIN = 0;
	private static final int HTTP_LOGOUT = 1;
	public static int REQUEST_CODE_SETTING = 1;

	private ImageView imgLoginQQ, imgLoginWeixin, imgLoginWeibo, userBg;
	private RadiusImageView imgHead;
	private HsgbTextView tvLoginName;
	private LinearLayout llLogin, llCarCompare, llHelpChoose, llComputePrice,
			llSetting;
	private FrameLayout flUser;
	/**
	 * The record currently shown. loadData builds both requests from it, and the login response
	 * merges the token and background into this same object.
	 */
	private JsonObject curLoginInfo;

	@Override
					protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center_315);
		setMyTitle(R.string.title_usercenter);
		setLeftButtonVisible(View.INVISIBLE);

		llLogin = (LinearLayout) findViewById(R.id.login);
		flUser = (FrameLayout) findViewById(R.id.user);
		userBg = (ImageView) findViewById(R.id.user_bg);
		imgHead = (RadiusImageView) findViewById(R.id.user_head);
		tvLoginName = (HsgbTextView) findViewById(R.id.user_name);
		imgLoginQQ = (ImageView) findViewById(R.id.login_qq);
		imgLoginQQ.setOnClickListener(this);
		imgLoginWeixin = (ImageView) findViewById(R.id.login_weixin);
		imgLoginWeixin.setOnClickListener(this);
		imgLoginWeibo = (ImageView) findViewById(R.id.login_weibo);
		imgLoginWeibo.setOnClickListener(this);
		llCarCompare = (LinearLayout) findViewById(R.id.carcompare);
		llCarCompare.setOnClickListener(this);
		llHelpChoose = (LinearLayout) findViewById(R.id.helpchoose);
		llHelpChoose.setOnClickListener(this);
		llComputePrice = (LinearLayout) findViewById(R.id.computeprice);
		llComputePrice.setOnClickListener(this);
		llSetting = (LinearLayout) findViewById(R.id.setting);
		llSetting.setOnClickListener(this);

		findViewById(R.id.discount_pay).setOnClickListener(this);// 优惠缴费

		onLoginStatusChanged(MyPrefer.getInstance().getLoginInfo());
	}

	@Override
	public void onLoginStatusChanged(JsonObject loginInfo) {
		curLoginInfo = loginInfo;
		// uid, name and image must all be present to show the user panel; a null record, JSON null
		// or any missing key falls back to the login buttons.
		if (loginInfo == null || loginInfo.isJsonNull()
				|| loginInfo.get("uid") == null
				|| loginInfo.get("name") == null
				|| loginInfo.get("image") == null) {
			llLogin.setVisibility(View.VISIBLE);
			flUser.setVisibility(View.GONE);
		} else {
			try {
				tvLoginName.setText(loginInfo.get("name").getAsString());
				new ImgUtil().load(loginInfo.get("image").getAsString(),
						imgHead);
				if (loginInfo.get("userBackGround") != null) {
					new ImgUtil().load(
							loginInfo.get("userBackGround").getAsString(),
							userBg);
				}
				llLogin.setVisibility(View.GONE);
				flUser.setVisibility(View.VISIBLE);
				// Only a record without a token goes to the server. The login response adds one,
				// so the re-render it triggers does not send the request again.
				if (loginInfo.get("token") == null) {
					loadData(HTTP_LOGIN);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadData(int type) {
		// Without a non-empty uid there is nothing to send, so neither request is made.
		if (curLoginInfo == null || curLoginInfo.get("uid") == null
				|| StringUtils.isNull(curLoginInfo.get("uid").getAsString())) {
			return;
		}
		MyHttpBean bean = new MyHttpBean();
		bean.setUniqueType(type);
		bean.setIsGsonUsed(true);
		switch (type) {
		case HTTP_LOGIN:
			// The whole record is sent as Base64 of its JSON text in the data query parameter.
			bean.setBaseUrl(HttpConstants.get("login") + "?data="
					+ Base64.encodeUTF8(curLoginInfo.toString()));
			break;
		case HTTP_LOGOUT:
			// Only the uid is sent: uid 42 goes out as Base64 of {"uid": "42"}.
			bean.setBaseUrl(HttpConstants.get("logout")
					+ "?data="
					+ Base64.encodeUTF8("{\"uid\": \""
							+ curLoginInfo.get("uid").getAsString() + "\"}"));
			break;
		}
		new HttpTask(bean, myHttp, this);
	}

	MyHttp myHttp = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			boolean flag = super.doHttpInBackground(bean, cxt);
			if (flag) {
				switch (bean.getUniqueType()) {
				case HTTP_LOGIN:
					JsonObject loginResult = bean.getResponseGson()
							.getAsJsonObject("dataList");
					// Fields missing from the response leave the record unchanged; whatever was
					// merged is then saved back to MyPrefer.
					if (loginResult.get("token") != null)
						curLoginInfo.addProperty("token", loginResult
								.get("token").getAsString());
					if (loginResult.get("userBackGround") != null) {
						curLoginInfo.addProperty("userBackGround",
								loginResult.get("userBackGround").getAsString());
					}
					MyPrefer.getInstance().setLoginInfo(curLoginInfo);
					break;
				}
			}
			return flag;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			switch (bean.getUniqueType()) {
			case HTTP_LOGIN:
				// The screen is redrawn when the record now carries a token, or when a logout has
				// cleared it in the meantime; if the server gave no token, the screen is left as
				// it is.
				if (curLoginInfo == null || curLoginInfo.get("token") != null) {
					onLoginStatusChanged(curLoginInfo);
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.discount_pay:
			startActivity(new Intent(this, DiscountPayActivity.class));
			break;
		case R.id.login_qq:
			login(SHARE_MEDIA.QQ);
			break;
		case R.id.login_weixin:
			login(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.login_weibo:
			login(SHARE_MEDIA.SINA);
			break;
		case R.id.carcompare:
			Intent carCompareItt = new Intent(this,
					CarCompareListActivity.class);
			startActivity(carCompareItt);
			break;
		case R.id.helpchoose:
			// Reads the saved record rather than curLoginInfo, and checks only for a uid before
			// opening the list.
			JsonObject loginInfo = MyPrefer.getInstance().getLoginInfo();
			if (loginInfo == null || loginInfo.get("uid") == null) {
				Toast.makeText(this, "您还未登录！", Toast.LENGTH_LONG).show();
				break;
			}
			Intent helpChooseItt = new Intent(this,
					HelpChooseListActivity.class);
			startActivity(helpChooseItt);
			break;
		case R.id.computeprice:
			Intent computePriceItt = new Intent(this,
					ComputePriceConditionActivity.class);
			startActivity(computePriceItt);
			break;
		case R.id.setting:
			Intent settingItt = new Intent(this, SettingActivity.class);
			startActivityForResult(settingItt, REQUEST_CODE_SETTING);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_SETTING) {
			// The logout request goes out first because loadData reads curLoginInfo, which
			// onLoginStatusChanged(null) then clears; other request codes are left to the parent.
			if (data != null && data.getBooleanExtra("hasLogout", false)) {
				loadData(HTTP_LOGOUT);
				onLoginStatusChanged(null);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
