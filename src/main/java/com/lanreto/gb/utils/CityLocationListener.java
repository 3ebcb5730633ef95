/*
 * Turns an AMap location fix into a CityInfo with trimmed city and province names, saves it as
 * JSON in shared preferences under a fixed key, then hands it to a LocationCallback. A null fix, a
 * non-zero error code or an empty city goes to fail instead, so exactly one callback method runs
 * per update.
 */
package com.lanreto.gb.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.lanreto.gb.mvp.model.entity.CityInfo;
import com.lanreto.networklib.gson.GsonUtils;

public class CityLocationListener implements AMapLocationListener {
    private LocationCallback listener;

    public CityLocationListener(LocationCallback locationListener) {
        this.listener = locationListener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                CityInfo info = new CityInfo();
                String city = aMapLocation.getCity(); //城市信息
                String province = aMapLocation.getProvince();//省信息
                info.setAddress(aMapLocation.getAddress());
                info.setCity(city);
                info.setProvince(province);
                //判断是否为直辖市
                if (city.equals(province)) {
                    info.setDirectlyCity(true);
                    city = city.replace("市", "");
                    info.setProvince(city);
                    info.setCity(city);
                } else {
                    //如果超过两位是地级市字符的话 做去除特殊字符处理
                    if (city.length() > 2 && city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    info.setProvince(province.replace("省", ""));
                    info.setCity(city);
                }
                // Saving happens before the callback, so the stored copy is written even if the
                // callback then throws.
                SPUtils.getInstance()
                        .put("LOCATION_CITY_INFO", GsonUtils.toJson(info));
                listener.onCityResolved(info);
            } else {
                listener.fail();
            }
        } else  {
            listener.fail();
        }
    }

    public interface LocationCallback {

        void onCityResolved(CityInfo info);


        void fail();

    }
}
