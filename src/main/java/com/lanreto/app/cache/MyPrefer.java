/*
 * Keeps these values in one private SharedPreferences file named after the package, through a
 * single instance made on first use. JSON values are stored as text and parsed back with Gson on
 * every read, and each write is committed at once.
 */
package com.lanreto.app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanreto.app.model.City;
import com.rl01.lib.BaseApplication;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' stored values: the URL table, the city, the signed-in user, the push switch,
 * the guides already shown and the compare list.
 */
public class MyPrefer {
	private static MyPrefer prefer = null;
	private SharedPreferences settings;

	private MyPrefer() {
		settings = BaseApplication.getInstance().getSharedPreferences(BaseApplication.getPackName() + "__myprefer", Context.MODE_PRIVATE);
	}

	public static MyPrefer getInstance() {
		if (prefer == null) {
			prefer = new MyPrefer();
		}
		return prefer;
	}

	private JsonObject getJson(String key) {
		String text = settings.getString(key, null);
		// A value StringUtils.isNull treats as missing gives null; otherwise the text must hold a
		// JSON object.
		return StringUtils.isNull(text) ? null : new JsonParser().parse(text).getAsJsonObject();
	}

	private void putJson(String key, JsonElement json) {
		// A null json stores null, which SharedPreferences treats as removing the key.
		settings.edit().putString(key, json == null ? null : json.toString()).commit();
	}

	public JsonObject getHttpUrls() {
		return getJson("httpUrls");
	}

	public void saveHttpUrls(JsonObject urls) {
		putJson("httpUrls", urls);
	}

	/**
	 * The chosen city; Shanghai until one is chosen.
	 */
	public City getLocation() {
		JsonObject json = getJson("location");
		if (json == null) {
			return new City();
		}
		// Once a location is stored, both cityName and cityId must be present, and City.FLAG_NO is
		// passed for every stored city.
		return new City(json.get("cityName").getAsString(), json.get("cityId").getAsString(), City.FLAG_NO);
	}

	public void saveLocation(City city) {
		JsonObject json = new JsonObject();
		json.addProperty("cityName", city.cityName);
		json.addProperty("cityId", city.cityId);
		putJson("location", json);
	}

	public JsonObject getLoginInfo() {
		return getJson("loginInfo");
	}

	public void setLoginInfo(JsonObject loginInfo) {
		putJson("loginInfo", loginInfo);
	}

	/**
	 * Name, phone and sex that the user last filled in.
	 */
	public String[] getUserInfo() {
		// Index 0 is the name, 1 the phone and 2 the sex, which getPhone relies on.
		return new String[] { settings.getString("userName", ""), settings.getString("userPhone", ""), settings.getString("userSex", "") };
	}

	public void setUserInfo(String name, String phone, String sex) {
		settings.edit().putString("userName", name).putString("userPhone", phone).putString("userSex", sex).commit();
	}

	public String getPhone() {
		return getUserInfo()[1];
	}

	/**
	 * Push is on until the user turns it off.
	 */
	public boolean isMsgPushEnable() {
		return settings.getBoolean("msgPush", true);
	}

	public void setMsgPushStatus(boolean enable) {
		settings.edit().putBoolean("msgPush", enable).commit();
	}

	public boolean isNewVersionUsed(int versionCode) {
		// One key per version code, such as newVersionUsed_12, so saving for one code leaves every
		// other code false.
		return settings.getBoolean("newVersionUsed_" + versionCode, false);
	}

	public void saveNewVersionUsed(int versionCode) {
		settings.edit().putBoolean("newVersionUsed_" + versionCode, true).commit();
	}

	public List<JsonObject> getCarCompare() {
		List<JsonObject> cars = new ArrayList<JsonObject>();
		String text = settings.getString("carCompare", null);
		if (StringUtils.notNull(text)) {
			// The text is read as a JSON array of objects, in the order saveCarCompare stored
			// them.
			for (JsonElement car : new JsonParser().parse(text).getAsJsonArray()) {
				cars.add(car.getAsJsonObject());
			}
		}
		return cars;
	}

	/**
	 * Keeps the cars of the list; the list's rows without a car (the "add" row) are not stored.
	 */
	public void saveCarCompare(List<JsonObject> cars) {
		JsonArray array = new JsonArray();
		for (JsonObject car : cars) {
			// The stored list may be shorter than the one passed in, so positions read back from
			// getCarCompare need not match the caller's list.
			if (car.has("carId")) {
				array.add(car);
			}
		}
		putJson("carCompare", array);
	}
}
