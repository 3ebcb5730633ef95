/*
 * Shows an appointment form for one car, either a test-drive booking or a lowest-price request,
 * chosen by the "action" extra. onCreate reads the ids and the callback from the intent, sizes the
 * car image and wires the views, then init posts those ids to an endpoint picked from the
 * callback. The background callback reads car data and the user's name, phone and sex, fills any
 * blanks from the values saved in MyPrefer and saves the merged result, which the success callback
 * then shows in the form. Sex is picked in SexDiaglog and written to the form through handler; the
 * city comes back from ProvinceSelectActivity. submit checks the name and phone, saves them and
 * opens DealerAppointmentResultActivity with the form values and the forwarded extras.
 */
package com.lanreto.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.ProvinceSelectActivity;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DealerAppointmentActivity extends TopActivity implements View.OnClickListener {
	/**
	 * Request code matched in onActivityResult when the province picker returns.
	 */
	public static final int REQUEST_SELECT_CITY = 0;

	private static final String CB_SeriesTypeActivity = SeriesTypeActivity.class.getName();
	private static final String CB_DealerDetailActivity = DealerDetailActivity.class.getName();
	private static final String CB_DealerAllTypeActivity = DealerAllTypeActivity.class.getName();

	/**
	 * 0 selects the try-driving title and warning, any other value the ask-lowest ones; it is also
	 * sent as the request's Type and forwarded to the result screen.
	 */
	private int action;

	private ImageView carImg;
	private HsgbTextView carName;
	private ImageView citySelector;
	private LinearLayout cityInput;
	private HsgbEditText city;
	private HsgbEditText name;
	private HsgbEditText mobile;
	private HsgbTextView sex;
	private ImageView sexSelect;
	private HsgbTextView submit;
	private HsgbTextView warning;

	private SexDiaglog sexDiaglog;

	private String callback;
	private String carId;
	private String seriesId;
	private String dealerId;

	/**
	 * Written in the background step and read in onHttpExecuteSuccess.
	 */
	private JSONObject carInfo;

	private MyHttp task = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object result) {
			boolean isSuccess = super.doHttpInBackground(httpBean, result);
			if (isSuccess) {
				// For the dealer screens, dataList holds a nested "Car" object plus userName,
				// userPhone and userSex; for other callers, dataList is itself the car object with
				// userName, userPhone and sex.
				if (CB_DealerAllTypeActivity.equals(callback) || CB_DealerDetailActivity.equals(callback)) {
					JSONObject jsonObj = httpBean.getResponseJson().optJSONObject("dataList");
					carInfo = jsonObj.optJSONObject("Car");
					String userName = JsonUtils.getString(jsonObj, "userName");
					String userPhone = JsonUtils.getString(jsonObj, "userPhone");
					String userSex = JsonUtils.getString(jsonObj, "userSex");
					String[] userInfo = MyPrefer.getInstance().getUserInfo();
					// A blank value or the text "null" falls back to the saved entry: index 0 is
					// the name, 1 the phone, 2 the sex.
					if (StringUtils.isNull(userName) || userName.equals("null"))
						userName = userInfo[0];
					if (StringUtils.isNull(userPhone) || userPhone.equals("null"))
						userPhone = userInfo[1];
					if (StringUtils.isNull(userSex) || userSex.equals("null"))
						userSex = userInfo[2];
					else {
						// The sex code "1" becomes 女 and any other non-blank code becomes 男, so
						// the saved sex is always display text.
						if (userSex.equals("1"))
							userSex = "女";
						else
							userSex = "男";
					}
					// Saving here lets onHttpExecuteSuccess read the merged values back from
					// MyPrefer; for example, a blank userPhone leaves the previously saved phone
					// in the form.
					MyPrefer.getInstance().setUserInfo(userName, userPhone, userSex);
				} else {
					carInfo = httpBean.getResponseJson().optJSONObject("dataList");
					String userName = JsonUtils.getString(carInfo, "userName");
					String userPhone = JsonUtils.getString(carInfo, "userPhone");
					String userSex = JsonUtils.getString(carInfo, "sex");
					String[] userInfo = MyPrefer.getInstance().getUserInfo();
					if (StringUtils.isNull(userName) || userName.equals("null"))
						userName = userInfo[0];
					if (StringUtils.isNull(userPhone) || userPhone.equals("null"))
						userPhone = userInfo[1];
					if (StringUtils.isNull(userSex) || userSex.equals("null"))
						userSex = userInfo[2];
					else {
						if (userSex.equals("1"))
							userSex = "女";
						else
							userSex = "男";
					}
					MyPrefer.getInstance().setUserInfo(userName, userPhone, userSex);
				}
			}
			return isSuccess;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object result) {
			super.onHttpExecuteSuccess(httpBean, result);
			ImgUtil imgUtil = new ImgUtil();
			// carInfo is the nested Car object or the whole dataList, depending on which branch
			// ran above.
			imgUtil.load(JsonUtils.getString(carInfo, "carImage"), carImg);
			carName.setText(JsonUtils.getString(carInfo, "carName"));
			String[] userInfo = MyPrefer.getInstance().getUserInfo();
			name.setText(userInfo[0]);
			mobile.setText(userInfo[1]);
			sex.setText(userInfo[2]);
		}

		@Override
		public void onHttpExecuteFailed(HttpBean httpBean, Object result) {
			super.onHttpExecuteFailed(httpBean, result);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_appointment);

		// Stays 0 when the intent has no "action" extra.
		action = 0;
		action = getIntent().getIntExtra("action", action);
		carId = StringUtils.nullToString(getIntent().getStringExtra("carid"));
		seriesId = StringUtils.nullToString(getIntent().getStringExtra("series"));
		dealerId = StringUtils.nullToString(getIntent().getStringExtra("dealerid"));
		callback = StringUtils.nullToString(getIntent().getStringExtra("callback"));

		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		int picW = localDisplayMetrics.widthPixels;
		// The image keeps a 3:2 ratio across the screen width; a width of 1080 gives 1080 / 3 * 2
		// = 720.
		int picH = (int) (picW / 3.0f * 2.0f);
		carImg = (ImageView) findViewById(R.id.car_img);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picW, picH);
		carImg.setLayoutParams(layoutParams);
		carName = (HsgbTextView) findViewById(R.id.car_name);

		cityInput = (LinearLayout) findViewById(R.id.city_input);
		city = (HsgbEditText) findViewById(R.id.city);
		citySelector = (ImageView) findViewById(R.id.city_selector);
		citySelector.setOnClickListener(this);
		// Only set visible here; without needCity the row keeps the visibility given in the
		// layout.
		if (getIntent().getBooleanExtra("needCity", false))
			cityInput.setVisibility(View.VISIBLE);

		name = (HsgbEditText) findViewById(R.id.name);
		mobile = (HsgbEditText) findViewById(R.id.mobile);
		sex = (HsgbTextView) findViewById(R.id.sex);
		sex.setOnClickListener(this);
		sexSelect = (ImageView) findViewById(R.id.sex_select);
		sexSelect.setOnClickListener(this);
		// Built once and reused each time the sex field or its arrow is tapped.
		sexDiaglog = new SexDiaglog(this);

		submit = (HsgbTextView) findViewById(R.id.submit);
		submit.setOnClickListener(this);

		warning = (HsgbTextView) findViewById(R.id.warning);
		if (action == 0) {
			setMyTitle(R.string.title_trydriving);
			warning.setText(R.string.warning_trydriving);
		} else {
			setMyTitle(R.string.title_asklowest);
			warning.setText(R.string.warning_asklowest);
		}

		init();
	}

	public void init() {
		MyHttpBean httpBean = new MyHttpBean();
		Map<String, Object> data = new HashMap<String, Object>();
		// Four quoted fields in one JSON text, Base64-encoded under "data"; action is sent as a
		// string, such as "Type":"0".
		data.put("data", com.lanreto.app.alipay.Base64.encodeUTF8("{" + "\"distributorID\":" + "\"" + dealerId + "\"" + ","
				+ "\"serialId\":" + "\"" + seriesId + "\"" + "," + "\"carID\":" + "\"" + carId + "\"" + "," + "\"Type\":"
				+ "\"" + action + "\"" + "}"));
		httpBean.setmPostData(data);
		// The callback extra decides both the endpoint and which response layout the background
		// step expects.
		if (CB_DealerAllTypeActivity.equals(callback) || CB_DealerDetailActivity.equals(callback)) {
			httpBean.setBaseUrl(HttpConstants.get("getApointInfo"));
		} else {
			httpBean.setBaseUrl(HttpConstants.get("getCarsInfo"));
		}
		httpBean.setUniqueType(9);
		new HttpTask(httpBean, task, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			submit();
			break;
		case R.id.city_selector:
			Intent cityItt = new Intent(this, ProvinceSelectActivity.class);
			cityItt.putExtra("from", DealerAppointmentActivity.class.getName());
			// The chosen city comes back through onActivityResult with this request code.
			startActivityForResult(cityItt, REQUEST_SELECT_CITY);
			break;
		case R.id.sex:
		case R.id.sex_select:
			sexDiaglog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result that carries data updates the field; the city name becomes the text and
		// its id is kept as the view's tag.
		if (data != null && requestCode == REQUEST_SELECT_CITY) {
			city.setText(data.getStringExtra("cityName"));
			city.setTag(data.getStringExtra("cityId"));
		}
	}

	private void submit() {
		String nameValue = name.getText().toString();
		String phoneValue = mobile.getText().toString();
		String sexValue = sex.getText().toString();
		if ("".equals(nameValue) || nameValue == null)
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
		else {
			// Accepts 11 digits starting with 1 and a second digit of 3 to 9; for example
			// 13812345678 passes, 12812345678 fails.
			String telRegex = "[1][3-9]\\d{9}";
			if ("".equals(phoneValue) || phoneValue == null || !phoneValue.matches(telRegex))
				Toast.makeText(this, "请正确手机号码", Toast.LENGTH_SHORT).show();
			else {
				// Saved before leaving so the next form can fall back on these values when the
				// server sends blanks.
				MyPrefer.getInstance().setUserInfo(nameValue, phoneValue, sexValue);
				Intent appointmentResultItt = new Intent(DealerAppointmentActivity.this,
						DealerAppointmentResultActivity.class);
				appointmentResultItt.putExtra("action", action);
				appointmentResultItt.putExtra("name", nameValue);
				appointmentResultItt.putExtra("phone", phoneValue);
				// The displayed 女 is sent as "0"; any other text, including an empty field, is
				// sent as "1".
				appointmentResultItt.putExtra("sex", sexValue.equals("女") ? "0" : "1");
				appointmentResultItt.putExtra("carid", carId);
				appointmentResultItt.putExtra("seriesid", seriesId);
				appointmentResultItt.putExtra("dealerid", dealerId);
				appointmentResultItt.putExtra("dealerPhone", getIntent().getStringExtra("dealerPhone"));
				appointmentResultItt.putExtra("dealername", getIntent().getStringExtra("dealername"));
				// These extras are passed on from this screen's own intent unchanged.
				appointmentResultItt.putExtra("callback", getIntent().getStringExtra("callback"));
				appointmentResultItt.putExtra("searchType", getIntent().getStringExtra("searchType"));
				startActivity(appointmentResultItt);
			}
		}
	}

	/**
	 * Dialog sized to the full screen whose outer layer dismisses it on tap; picking an option
	 * moves the highlight, dismisses the dialog and asks handler to update the form's sex field.
	 */
	class SexDiaglog extends Dialog implements View.OnClickListener {
		private RelativeLayout dialogOutside;
		private LinearLayout sexBoy;
		private LinearLayout sexGirl;

		public SexDiaglog(Context context) {
			super(context, R.style.MyDialog);
			setContentView(R.layout.dialog_select_sex);
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			ScreenUtil.Size size = (new ScreenUtil()).getScreenSize(context);
			params.width = size.width;
			params.height = size.height;
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
			setCanceledOnTouchOutside(true);
			dialogOutside = (RelativeLayout) findViewById(R.id.dialog_outside);
			dialogOutside.setOnClickListener(this);
			sexBoy = (LinearLayout) findViewById(R.id.sex_boy);
			sexBoy.setOnClickListener(this);
			sexGirl = (LinearLayout) findViewById(R.id.sex_girl);
			sexGirl.setOnClickListener(this);
		}

		@Override
		public void show() {
			// The highlight follows the current field text: 女 marks the female option, and
			// anything else, including empty, marks the male one.
			if ("女".equals(sex.getText().toString()))
				onSexChanged(1);
			else
				onSexChanged(0);
			super.show();
		}

		// sexType: 1 = female, otherwise male
		private void onSexChanged(int sexType) {
			if (sexType == 1) {
				((HsgbTextView) sexBoy.findViewById(R.id.label)).setTextColor(getResources().getColor(R.color.text_black));
				sexBoy.findViewById(R.id.selector).setVisibility(View.INVISIBLE);
				((HsgbTextView) sexGirl.findViewById(R.id.label)).setTextColor(getResources().getColor(R.color.text_blue));
				sexGirl.findViewById(R.id.selector).setVisibility(View.VISIBLE);
			} else {
				((HsgbTextView) sexBoy.findViewById(R.id.label)).setTextColor(getResources().getColor(R.color.text_blue));
				sexBoy.findViewById(R.id.selector).setVisibility(View.VISIBLE);
				((HsgbTextView) sexGirl.findViewById(R.id.label)).setTextColor(getResources().getColor(R.color.text_black));
				sexGirl.findViewById(R.id.selector).setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_outside:
				dismiss();
				break;
			case R.id.sex_boy:
				onSexChanged(0);
				// arg1 carries the choice (0 male, 1 female), and handler writes the text 200 ms
				// after the post.
				handler.sendMessageDelayed(handler.obtainMessage(0, 0, 0), 200);
				dismiss();
				break;
			case R.id.sex_girl:
				onSexChanged(1);
				handler.sendMessageDelayed(handler.obtainMessage(0, 1, 0), 200);
				dismiss();
				break;
			}
		}
	}

	/**
	 * Created with no Looper argument, so it runs on the looper of the thread that constructs the
	 * activity; arg1 equal to 1 writes 女 and any other value writes 男.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.arg1 == 1)
				sex.setText("女");
			else
				sex.setText("男");
		}
	};
}
