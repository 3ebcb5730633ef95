/*
 * Base class for the app's screens, with push and analytics lifecycle calls, third-party login and
 * logout, an optional location receiver, share hooks and title-bar helpers that find views by
 * fixed ids. Login runs as a chain of calls: login sets the auth listener and starts
 * authorization. afterAuthSuccess keeps the auth map and asks for the profile. afterGetProfile
 * merges both into the stored login info and posts it to the handler, which calls
 * onLoginStatusChanged. logout goes through the same handler with reduced info, and subclasses
 * override the empty hooks to react.
 */
package com.lanreto.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.util.Constants;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.rl01.lib.ui.BaseActivity;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiyuan.umeng.util.UMengUtil;

import java.util.Map;

public class TopActivity extends BaseActivity {
    private TextView tvTitle;
    /**
     * True only after registerLocation, so onDestroy unregisters only a receiver that was
     * registered.
     */
    private boolean locationFlag = false;
    /**
     * Kept from afterAuthSuccess until afterGetProfile reads uid and openid from it.
     */
    private Map<String, String> platformAuthInfo;
    /**
     * Both logout and afterGetProfile post what 0 with the new login info here, so subclasses see
     * it through onLoginStatusChanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onLoginStatusChanged((JsonObject) msg.obj);
        }
    };
    /**
     * Shows the full city name, unlike updateLocation, which shortens it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constants.ACTION_LOCATION_CHANGE.equals(action)) {
                TextView tv = (TextView) findViewById(R.id.locationText);
                tv.setText(MyPrefer.getInstance().getLocation().cityName);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    public void login(SHARE_MEDIA platform) {
        Log.e("AppLog", "开始登陆");
        // The listener is set before login starts, so this login's callbacks reach this activity.
        UMengUtil.getInstance(this).setMyAuthListener(myAuthListener);
        UMengUtil.getInstance(this).login(platform);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMengUtil, which handles the login flows that return through
        // onActivityResult.
        UMengUtil.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty by default; subclasses override it to refresh their views after login or logout.
     */
    public void onLoginStatusChanged(JsonObject loginInfo) {

    }

    public void logout() {
        JsonObject loginInfo = MyPrefer.getInstance().getLoginInfo();
        // Returns without any change when no uid is stored, so a logged-out user stays untouched.
        if (loginInfo == null || loginInfo.get("uid") == null || StringUtils.isNull(loginInfo.get("uid").getAsString())) {
            return;
        }
        // The platform string saved by afterGetProfile is turned back into the enum used to log
        // out.
        SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(loginInfo.get("platform").getAsString());
        UMengUtil.getInstance(this).logout(platform);
        if (loginInfo != null) {
            String userName = "";
            String userPhone = "";
            if (loginInfo.get("userName") != null) {
                userName = loginInfo.get("userName").getAsString();
            }
            if (loginInfo.get("userPhone") != null) {
                userPhone = loginInfo.get("userPhone").getAsString();
            }
            // The stored info is replaced by an object holding only userName and userPhone, with
            // missing values as empty strings; dropping uid makes a later logout return early.
            loginInfo = new JsonObject();
            loginInfo.addProperty("userName", userName);
            loginInfo.addProperty("userPhone", userPhone);
        }
        MyPrefer.getInstance().setLoginInfo(loginInfo);
        handler.sendMessage(handler.obtainMessage(0, loginInfo));
    }

    private UMengUtil.AuthListener myAuthListener = new UMengUtil.AuthListener() {
        @Override
        public void afterAuthSuccess(SHARE_MEDIA platform, Map<String, String> data) {
            Log.e("AppLog", "授权成功");
            platformAuthInfo = data;
            UMengUtil.getInstance(TopActivity.this).getPlatformInfo(platform);
            showLoading();
        }

        @Override
        public void afterGetProfile(SHARE_MEDIA platform, Map<String, String> data) {
            dismissLoading();
            Log.e("AppLog", "获取信息成功");
            // If either map is missing, nothing is saved and no notification is sent, but the
            // loading view is still dismissed.
            if (data != null && platformAuthInfo != null) {
                String uid = platformAuthInfo.get("uid");
                String openid = platformAuthInfo.get("openid");
                String gender = "";
                String name = "";
                String image = "";
                String verified = "0";
                if (platform == SHARE_MEDIA.QQ) {
                    name = data.get("screen_name");
                    image = data.get("profile_image_url");
                    gender = data.get("gender");
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    name = data.get("nickname");
                    image = data.get("headimgurl");
                } else if (platform == SHARE_MEDIA.SINA) {
                    // For SINA, openid is cleared and gender "1" maps to 男, any other value to 女.
                    // QQ passes gender through, and WEIXIN leaves it empty.
                    openid = "";
                    name = data.get("screen_name");
                    image = data.get("profile_image_url");
                    if (data.get("gender").equals("1")) {
                        gender = "男";
                    } else {
                        gender = "女";
                    }
                }
                // The fields are added to the existing stored object, so fields such as userName
                // and userPhone survive a new login.
                JsonObject loginInfo = MyPrefer.getInstance().getLoginInfo();
                if (loginInfo == null) {
                    loginInfo = new JsonObject();
                }
                loginInfo.addProperty("platform", platform.toString());
                loginInfo.addProperty("uid", uid);
                loginInfo.addProperty("gender", gender);
                loginInfo.addProperty("name", name);
                loginInfo.addProperty("openid", openid);
                loginInfo.addProperty("image", image);
                loginInfo.addProperty("verified", verified);
                MyPrefer.getInstance().setLoginInfo(loginInfo);
                handler.sendMessage(handler.obtainMessage(0, loginInfo));
            }
        }
    };


    public void registerLocation() {
        locationFlag = true;
        IntentFilter filter = new IntentFilter(Constants.ACTION_LOCATION_CHANGE);
        registerReceiver(receiver, filter);
    }

    /**
     * Share hooks return empty strings by default; subclasses supply the content, image and link.
     */
    public String getShareContent() {
        return "";
    }

    public String getShareImgUrl() {
        return "";
    }

    public String getShareUrl() {
        return "";
    }

    public void share() {
        // The share content is passed as both of the first two arguments.
        UMengUtil.getInstance(this).openShare(getShareContent(), getShareContent(), getShareImgUrl(), getShareUrl());
    }

    public boolean supprotShare() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationFlag) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * The title view is looked up once and cached. A null title is ignored, and longer titles are
     * cut to 9 characters, so a 12-character title shows its first 9.
     */
    public void setMyTitle(String title) {
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.title);
        }
        if (tvTitle != null && title != null) {
            String s = title;
            if (title.length() > 9) {
                s = title.substring(0, 9);
            }
            tvTitle.setText(s);
        }
    }

    public void setMyTitle(int title) {
        String titleStr = getString(title);
        setMyTitle(titleStr);
    }

    public void setLeftIcon(int resId) {
        ImageView imageView = (ImageView) findViewById(R.id.back);
        imageView.setBackgroundResource(resId);
    }

    public void setRightIcon(int resId) {
        ImageView imageView = (ImageView) findViewById(R.id.rButton);
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(resId);
    }

    public void setLocationVisibility(int visibility) {
        findViewById(R.id.location).setVisibility(visibility);
        // Refreshes the city text only when the location area is being shown.
        if (visibility == View.VISIBLE) {
            updateLocation();
        }
    }

    /**
     * The back button and the location area are not shown together: showing back hides location.
     */
    public void setLeftButtonVisible() {
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.location).setVisibility(View.GONE);
    }

    public void setLeftButtonVisible(int visibility) {
        findViewById(R.id.back).setVisibility(visibility);
        findViewById(R.id.location).setVisibility(View.GONE);
    }

    public void setRightButtonVisible() {
        findViewById(R.id.rButton).setVisibility(View.VISIBLE);
    }

    public void setRightText(String content) {
        TextView rightBt = (TextView) findViewById(R.id.tvRightBtn);
        rightBt.setText(content);
        rightBt.setVisibility(View.VISIBLE);
    }

    public void onRightTextClick(View view) {

    }

    public void setRightTextVisbility(int visibility) {
        findViewById(R.id.tvRightBtn).setVisibility(visibility);
    }

    public void setRightText(int resid) {
        TextView rightBt = (TextView) findViewById(R.id.tvRightBtn);
        rightBt.setText(resid);
        rightBt.setVisibility(View.VISIBLE);
    }

    public void onBack(View view) {
        finish();
    }

    public void onRightClick(View view) {
    }

    public void onLocationClick(View view) {
    }

    public void updateLocation() {
        TextView tv = (TextView) findViewById(R.id.locationText);
        if (tv != null) {
            String cityName = MyPrefer.getInstance().getLocation().cityName;
            // Names longer than 3 characters keep the first 2 plus "..."; for example, a
            // 5-character name shows 2 characters and the dots, while names of 3 or fewer stay as
            // they are.
            if (cityName.length() > 3) {
                cityName = cityName.substring(0, 2) + "...";
            }
            tv.setText(cityName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library sees when each screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Hides the soft keyboard whenever the screen is paused.
        UIUtils.dismissInput(this);
    }
}
