/*
 * Shows one car model's detail page: a header with image, logo, name and price, a list of dealers
 * for that model, and a button that adds the model to or removes it from the stored comparison
 * list. onCreate wires the views and calls loadData, which posts the car id, the saved city id and
 * the current coordinates to the detail endpoint. The response's dataList object is kept in
 * carTypeDetail, and the success callback then paints it onto the header and the dealer adapter.
 * Picking a new city through the location button sends the same request again, and the pk badge is
 * recounted from MyPrefer on every resume.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.service.BackgroundService;
import com.lanreto.app.util.CallUtil;
import com.lanreto.app.util.DistanceUtil;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.AdjustTextView;
import com.lanreto.app.widget.AutoHeightAdapter;
import com.lanreto.app.widget.AutoHeightListView;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.ProvinceSelectActivity;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesTypeDealerActivity extends TopActivity implements
        OnClickListener {
    /**
     * Request tag set as the bean's unique type, so both HTTP callbacks can tell which request
     * finished; it is the only type this screen sends.
     */
    private static final int HTTP_CAR_TYPE_DETAIL = 0;
    /**
     * Request code for the city picker, matched in onActivityResult before the page is reloaded.
     */
    public static final int REQUEST_CITY_CHANGED = 1;

    private String carID;
    private String seriesId;
    private String title;
    // 车型信息
    private ImageView carImg;
    private HsgbTextView carImgNum;
    private ImageView brandImg;
    private HsgbTextView carName;
    private HsgbTextView carPrice;
    /**
     * The dataList object of the last successful detail response, written by doHttpInBackground
     * and read by onHttpExecuteSuccess.
     */
    private JSONObject carTypeDetail;
    private HsgbTextView lookParas;

    // 添加比较
    private HsgbTextView addCompare;
    // 车型信息end
    // 经销商相关
    private AutoHeightListView dealerLv;
    private DealerAdapter dealerAdapter;

    /**
     * The same list instance is handed to dealerAdapter, so it is cleared and refilled in place
     * rather than replaced; a new list would not be seen by the adapter.
     */
    private List<JSONObject> dealerDatas;

    private RelativeLayout pk;
    private HsgbTextView pkNum;
    private int curCarCompareNum = 0;

    /**
     * Entry this model would add to the comparison list; it stays null until the first detail
     * response succeeds, which is why the add_compare click checks it.
     */
    private JsonObject curCarInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_type_dealer);
        setMyTitle(getIntent().getStringExtra("title"));
        setLocationVisibility(View.VISIBLE);

        carID = getIntent().getStringExtra("carID");
        seriesId = getIntent().getStringExtra("seriesId");
        title = getIntent().getStringExtra("title");
        // The image box fills the screen width at a 3:2 ratio, for example 1080 px wide gives 1080
        // / 3 * 2 = 720 px high.
        int picW = new ScreenUtil().getScreenSize(this).width;
        int picH = (int) (picW / 3f * 2);
        LinearLayout.LayoutParams imgBoxLP = new LinearLayout.LayoutParams(picW, picH);
        findViewById(R.id.img_box).setLayoutParams(imgBoxLP);

        carImg = (ImageView) findViewById(R.id.car_img);
        carImg.setOnClickListener(this);
        carImgNum = (HsgbTextView) findViewById(R.id.car_img_num);

        brandImg = (ImageView) findViewById(R.id.brand_img);
        carName = (HsgbTextView) findViewById(R.id.car_name);
        carPrice = (HsgbTextView) findViewById(R.id.car_price);
        lookParas = (HsgbTextView) findViewById(R.id.look_paras);
        lookParas.setOnClickListener(this);
        // 添加比较
        addCompare = (HsgbTextView) findViewById(R.id.add_compare);
        addCompare.setOnClickListener(this);
        // 经销商相关
        dealerDatas = new ArrayList<JSONObject>();
        dealerLv = (AutoHeightListView) findViewById(R.id.dealer_list);
        dealerAdapter = new DealerAdapter(this, R.layout.dealer_item_3bt,
                dealerDatas);
        dealerLv.setAdapter(dealerAdapter);

        // pk
        pk = (RelativeLayout) findViewById(R.id.pk);
        pk.setOnClickListener(this);
        pkNum = (HsgbTextView) findViewById(R.id.pk_num);
        // Here the badge is only shown when the stored list is non-empty; onResume, which follows
        // onCreate, also hides it when the count is zero.
        curCarCompareNum = MyPrefer.getInstance().getCarCompare().size();
        if (curCarCompareNum > 0) {
            pkNum.setText("" + curCarCompareNum);
            pk.setVisibility(View.VISIBLE);
        }

        // loadData
        loadData(HTTP_CAR_TYPE_DETAIL);
    }

    @Override
    public void onLocationClick(View view) {
        // The "from" extra carries this class's name to the province picker.
        Intent cityItt = new Intent(this, ProvinceSelectActivity.class);
        cityItt.putExtra("from", SeriesTypeDealerActivity.class.getName());
        startActivityForResult(cityItt, REQUEST_CITY_CHANGED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent counts as no change, so the page is not reloaded when the picker
        // returns without data.
        if (data != null) {
            // 城市发生变化，刷新界面
            if (requestCode == REQUEST_CITY_CHANGED) {
                // The location is refreshed before loadData, because loadData reads the city id
                // from MyPrefer when it builds the request.
                updateLocation();
                loadData(HTTP_CAR_TYPE_DETAIL);
            }
        }
    }

    public void onResume() {
        super.onResume();
        // The comparison list may have changed while this screen was hidden, so the count is read
        // again and the badge is hidden when it drops to zero.
        curCarCompareNum = MyPrefer.getInstance().getCarCompare().size();
        if (curCarCompareNum > 0) {
            pkNum.setText("" + curCarCompareNum);
            pk.setVisibility(View.VISIBLE);
        } else {
            pk.setVisibility(View.GONE);
        }
    }

    private void loadData(int type) {
        MyHttpBean bean = new MyHttpBean();
        bean.setUniqueType(type);
        Map<String, Object> paras = new HashMap<String, Object>();
        if (type == HTTP_CAR_TYPE_DETAIL) {
            // Coordinates are sent as the location gives them. Without a known location both
            // stay 0.
            double lon = 0, lat = 0;
            if (BackgroundService.curLocation != null) {
                lon = BackgroundService.curLocation.getLongitude();
                lat = BackgroundService.curLocation.getLatitude();
            }
            // The request body is a JSON string built by concatenation and Base64-encoded as UTF-8
            // into the single "data" field, for example carID "123" gives
            // {"carID":"123","cityid":"…","userLongitude":"0.0","userLatitude":"0.0"} when no
            // location is known.
            paras.put("data", Base64
                    .encodeUTF8("{\"carID\":\"" + carID + "\",\"cityid\":\""
                            + MyPrefer.getInstance().getLocation().cityId
                            + "\",\"userLongitude\":\"" + lon
                            + "\",\"userLatitude\":\"" + lat + "\"}"));
            bean.setBaseUrl(HttpConstants.get("getcarDetail"));
            bean.setPost(true);
            bean.setmPostData(paras);
            // The task runs the bean through myHttp below, which parses the response and then
            // calls the success handler.
            new HttpTask(bean, myHttp, this);
        }
    }

    private MyHttp myHttp = new MyHttp() {
        @Override
        public boolean doHttpInBackground(HttpBean bean, Object cxt) {
            // The response is only parsed when the base implementation reports success; otherwise
            // carTypeDetail keeps its previous value.
            boolean flag = super.doHttpInBackground(bean, cxt);
            if (flag) {
                switch (bean.getUniqueType()) {
                case HTTP_CAR_TYPE_DETAIL:
                    // optJSONObject returns null when dataList is missing or not an object, and
                    // that null is stored as is.
                    carTypeDetail = bean.getResponseJson().optJSONObject(
                            "dataList");
                    break;

                default:
                    break;
                }
            }
            return flag;
        }

        @Override
        public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
            switch (bean.getUniqueType()) {
            case HTTP_CAR_TYPE_DETAIL:
                String carImgUrl = JsonUtils.getString(carTypeDetail,
                        "carImage");
                new ImgUtil().load(carImgUrl, carImg);

                new ImgUtil().load(
                        JsonUtils.getString(carTypeDetail, "carLogo"), brandImg);
                String carNameStr = JsonUtils
                        .getString(carTypeDetail, "carName");
                carName.setText(carNameStr);
                try {
                    String carPrices = JsonUtils.getString(carTypeDetail,
                            "carPrices");
                    // The header shows the no-price text for a missing value, the literal string
                    // "null" or a price that parses to 0; a value that cannot be parsed throws and
                    // ends in the catch below with the same text.
                    if (carPrices == null || carPrices.equals("null")
                            || Float.parseFloat(carPrices) == 0) {
                        carPrice.setText("暂无报价");
                    } else {
                        // Any other value is passed through the million format string as the raw
                        // text, not as the parsed float.
                        carPrice.setText(getString(R.string.formate_million_s,
                                carPrices));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    carPrice.setText("暂无报价");
                }

                // 当前车型添加比较信息
                curCarInfo = new JsonObject();
                curCarInfo.addProperty("carId", carID);
                curCarInfo.addProperty("carName", carNameStr);
                curCarInfo.addProperty("carImg", carImgUrl);
                curCarInfo.addProperty("isSelected", false);

                JSONArray dealers = JsonUtils.getJSONArray(carTypeDetail,
                        "CarBrandHitCars");
                // The list is cleared even when the response has no dealers, so a reload never
                // keeps dealers from the previous city.
                dealerDatas.clear();
                if (dealers != null && dealers.length() > 0) {
                    for (int i = 0; i < dealers.length(); i++) {
                        dealerDatas.add(JsonUtils.getJSONObject(dealers, i));
                    }
                }

                dealerAdapter.notifyDataSetChanged();
                // With dealers the empty placeholder is hidden; without them it stays visible and
                // only its warning text is set, and a later non-empty load hides it again.
                if (dealerDatas.size() > 0) {
                    findViewById(R.id.empty_dealer).setVisibility(View.GONE);
                } else {
                    ((HsgbTextView) findViewById(R.id.warning)).setText("暂无经销商信息");
                }

                // 检测车型是否已被添加对比
                boolean exist = false;
                List<JsonObject> carCompares = MyPrefer.getInstance()
                        .getCarCompare();
                // Entries are matched by their carId string, and the loop stops at the first
                // match.
                for (int i = 0; i < carCompares.size(); i++) {
                    if (carCompares.get(i).get("carId").getAsString()
                            .equals(curCarInfo.get("carId").getAsString())) {
                        exist = true;
                        break;
                    }
                }
                // The button's state comes from the stored list, not from any earlier click, so it
                // matches what is saved.
                changeAddCompare(exist);
                break;

            default:
                break;
            }
        }
    };

    /**
     * The Boolean tag set here is what the add_compare click reads to choose between removing and
     * adding; text and tag always change together.
     */
    private void changeAddCompare(boolean newStatus) {
        if (newStatus) {
            addCompare.setText(getString(R.string.bt_remove_compare));
            addCompare.setTag(true);
        } else {
            addCompare.setText(getString(R.string.bt_add_compare));
            addCompare.setTag(false);
        }
    }

    class DealerAdapter extends AutoHeightAdapter<JSONObject> {
        public DealerAdapter(Context context, int resource,
                List<JSONObject> objects) {
            super(context, resource, objects);
        }

        /**
         * Every call inflates a new row and never reuses an old one, so the ViewHolder stored as
         * the tag is only attached to the new view.
         */
        public View getView(int position) {
            JSONObject item = getItem(position);
            View convertView = ((Activity) getContext()).getLayoutInflater()
                    .inflate(R.layout.dealer_item_3bt, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.listItem = (LinearLayout) convertView
                    .findViewById(R.id.dealer_item);
            viewHolder.distanceBox = (LinearLayout) convertView
                    .findViewById(R.id.distance_box);
            viewHolder.dealerName = (AdjustTextView) convertView
                    .findViewById(R.id.dealer_name);
            viewHolder.startPrice = (HsgbTextView) convertView
                    .findViewById(R.id.start_price);
            viewHolder.dealerAddress = (AdjustTextView) convertView
                    .findViewById(R.id.dealer_address);
            viewHolder.distance = (HsgbTextView) convertView
                    .findViewById(R.id.distance);
            viewHolder.computePrice = (LinearLayout) convertView
                    .findViewById(R.id.compute_price);
            viewHolder.call = (LinearLayout) convertView.findViewById(R.id.call);
            viewHolder.askLowest = (LinearLayout) convertView
                    .findViewById(R.id.ask_lowest);
            // The row's own fields are filled below; the dealer phone and id are put in the button
            // tags so the shared onClick handler can read them from the clicked view.
            convertView.setTag(viewHolder);

            viewHolder.dealerName.setText(JsonUtils.getString(item,
                    "distributorName"));
            viewHolder.startPrice.setText(JsonUtils.getString(item,
                    "distributorPrice"));
            viewHolder.dealerAddress.setText(getString(
                    R.string.formate_address,
                    JsonUtils.getString(item, "distributorAndress")));
            // The distance comes as an int from the item and is turned into display text by
            // DistanceUtil with this activity as context.
            int distance = JsonUtils.getInt(item, "locationFordistributor");
            viewHolder.distance.setText(DistanceUtil.getDistance(
                    SeriesTypeDealerActivity.this, distance));
            viewHolder.call.setTag(JsonUtils.getString(item,
                    "distributorPhoneNum"));
            viewHolder.askLowest.setTag(JsonUtils.getString(item,
                    "distributorID"));

            // The adapter was built with this activity as its context, so the cast gives the
            // activity's onClick for all three row buttons.
            viewHolder.computePrice.setOnClickListener((OnClickListener) getContext());
            viewHolder.call.setOnClickListener((OnClickListener) getContext());
            viewHolder.askLowest.setOnClickListener((OnClickListener) getContext());
            return convertView;
        }

        class ViewHolder {
            public LinearLayout listItem;
            public LinearLayout distanceBox;
            public AdjustTextView dealerName;
            public HsgbTextView startPrice;
            public AdjustTextView dealerAddress;
            public HsgbTextView distance;
            public LinearLayout computePrice;
            public LinearLayout call;
            public LinearLayout askLowest;
            public FrameLayout addressBox;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ask_lowest:// 询问底价
            Intent askLowestItt = new Intent(this,
                    DealerAppointmentActivity.class);
            // The appointment screen gets action 1, the dealer id read from the clicked button's
            // tag, and the series, car and search extras this screen was opened with.
            askLowestItt.putExtra("action", 1);
            askLowestItt
                    .putExtra("callback", getIntent().getStringExtra("callback"));
            askLowestItt.putExtra("dealerid", String.valueOf(v.getTag()));
            askLowestItt.putExtra("series", seriesId);
            askLowestItt.putExtra("carid", carID);
            askLowestItt.putExtra("searchType",
                    getIntent().getStringExtra("searchType"));
            startActivity(askLowestItt);
            break;
        case R.id.call:
            // The tag holds the phone number set for this row in getView.
            CallUtil.makeCall(this, (String) v.getTag());
            break;
        case R.id.compute_price:
            Intent resultItt = new Intent(this, ComputePriceResultActivity.class);
            resultItt.putExtra("carName", carName.getText().toString());
            // 界面显示的是万元，所以要*10000
            try {
                // The price is shown in units of ten thousand, so the "万" suffix is stripped and
                // the number is scaled, for example "12.98万" gives round(12.98 * 10000) = 129800.
                resultItt.putExtra("nakedPrice",
                        Math.round(Float.parseFloat(carPrice.getText().toString().replace("万", "")) * 10000));
            } catch (NumberFormatException e) {
                // 暂无报价时不传车价
                e.printStackTrace();
            }
            startActivity(resultItt);
            break;
        case R.id.look_paras:
            Intent carParasItt = new Intent(this, CarParasActivity.class);
            carParasItt.putExtra("carID", carID);
            carParasItt.putExtra("seriesId", seriesId);
            carParasItt.putExtra("callback", getIntent()
                    .getStringExtra("callback"));
            carParasItt.putExtra("searchType",
                    getIntent().getStringExtra("searchType"));
            startActivity(carParasItt);
            break;
        // The click does nothing until the detail response has built curCarInfo.
        case R.id.add_compare:if(curCarInfo==null){
            break;
        }
            // 添加比较
            List<JsonObject> carCompares = MyPrefer.getInstance()
                    .getCarCompare();
            // A TRUE tag means the model is already in the list, so it is removed; otherwise the
            // prepared entry is appended.
            if (Boolean.TRUE.equals(addCompare.getTag())) {
                JsonObject removeItem = null;
                // Only the first entry with the same carId is removed; if none is found the button
                // is left as it is.
                for (int i = 0; i < carCompares.size(); i++) {
                    if (carCompares.get(i).get("carId").getAsString()
                            .equals(curCarInfo.get("carId").getAsString())) {
                        removeItem = carCompares.get(i);
                        break;
                    }
                }

                if (removeItem != null) {
                    carCompares.remove(removeItem);
                    changeAddCompare(false);
                }
            } else {
                carCompares.add(curCarInfo);
                changeAddCompare(true);
            }
            // The whole list is written back to MyPrefer after either branch, and the badge is
            // then set from its new size.
            MyPrefer.getInstance().saveCarCompare(carCompares);
            pkNum.setText("" + carCompares.size());
            if (carCompares.size() > 0) {
                pk.setVisibility(View.VISIBLE);
            } else {
                pk.setVisibility(View.GONE);
            }
            break;

        case R.id.pk:
            // The comparison screen reads the list saved above, and the badge is recounted in
            // onResume when it returns.
            Intent carCompareItt = new Intent(this, CarCompareListActivity.class);
            startActivity(carCompareItt);
            break;
        default:
            break;
        }
    }
}
