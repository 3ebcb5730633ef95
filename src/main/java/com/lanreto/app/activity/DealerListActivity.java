/*
 * Shows a pull-to-refresh list of dealers, filtered by the stored city and a chosen brand and
 * ordered by a chosen sort, fetched as paged JSON from a server. refresh() builds the first-page
 * request and loadmore() follows the server's next-page URL; both feed the shared MyHttp callback,
 * which parses rows into Dealer objects in the datas list that MyAdapter renders. The flag field
 * gates pull gestures so a pull does not start a second request while one is pending, and every
 * reply or failure sets it back. The brand, city and sort selectors each end in another refresh()
 * call, and a curtain menu holds the sort choices.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.lanreto.app.adapter.RightMenuAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.City;
import com.lanreto.app.model.Dealer;
import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.service.BackgroundService;
import com.lanreto.app.util.CallUtil;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.ProvinceSelectActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rl01.lib.adapter.IAdapter;
import com.rl01.lib.adapter.IAdapterClick;
import com.rl01.lib.adapter.TagBean;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.image.IImage;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles taps on the brand, city and sort bars and on sort menu rows; picks made on other screens
 * come back through onActivityResult.
 */
public class DealerListActivity extends TopActivity implements View.OnClickListener {
    /**
     * Codes for handler: MSG_OPEN_CURTAIN shows the back button and opens the sort menu, and
     * MSG_CHANGE_TITLE sets the title from the string resource in arg1.
     */
    private static final int MSG_OPEN_CURTAIN = 0;
    private static final int MSG_CHANGE_TITLE = 1;
    private static final int MSG_LOADP_ROVINCE = 2;
    private LinearLayout smartSort;
    private LinearLayout brand;
    private LinearLayout city;
    private CurtainView rightMenu;
    private PullToRefreshListView dealerList;
    /**
     * Sort code sent as "sort" in every request; it starts at 0 to match the first menu item,
     * which is created selected.
     */
    private int curSort = 0;
    private List<Dealer> datas;
    private MyAdapter adapter;
    /**
     * True only while no paged request is pending; it starts false, so a pull before the first
     * reply arrives just ends the spinner without sending anything.
     */
    private boolean flag;
    /**
     * Next-page URL from the latest successful reply; empty or null means there are no more pages
     * to load.
     */
    private String nextUrl;
    private City curCity;
    private RightMenuAdapter sortAdapter;
    private List<RightMenuItem> sortDatas;
    private ListView sortLv;
    /**
     * Brand id sent as "CarBrand"; it stays empty until a brand is picked.
     */
    private String brandid = "";
    private int longitude = 0;
    private int latitude = 0;
    private HsgbTextView cityLabel;
    private LinearLayout emptyWarning;
    /**
     * Created with the main thread's looper, so the delayed messages from onClick and the menu
     * close listener are handled there and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_CURTAIN:
                    setLeftButtonVisible(View.VISIBLE);
                    rightMenu.open();
                    break;
                case MSG_CHANGE_TITLE:
                    setMyTitle(msg.arg1);
                    break;
            }
        }
    };
    /**
     * position comes from the TagBean set in getView and indexes datas directly, so it matches
     * only while datas holds what the adapter last drew.
     */
    private IAdapterClick clicker = new IAdapterClick() {
        @Override
        public void onAdapterViewLongClick(View view, int position, int clickType, int adapterViewId) {
        }

        @Override
        public void onAdapterViewClick(View view, int position, int clickType, int adapterViewId) {
            switch (view.getId()) {
                // The number is the tag_str tag that getView stores on each row's phone icon.
                case R.id.phone:
                    final String phoneNumber = (String) view.getTag(R.id.tag_str);
                    CallUtil.makeCall(DealerListActivity.this, phoneNumber);
                    break;
                case R.id.dealer_item:
                    Intent itt = new Intent(DealerListActivity.this, DealerDetailActivity.class);
                    String id = datas.get(position).getDealerId();
                    int distance = datas.get(position).getCurDistance();
                    itt.putExtra("id", id);
                    itt.putExtra("distance", distance);
                    startActivity(itt);
                    break;
                case R.id.distance_box:
                    final Intent mapItt = new Intent(DealerListActivity.this, MapActivity.class);
                    // The map screen gets the dealer name and the stored city name as a search
                    // key, not the dealer's coordinates.
                    mapItt.putExtra("poiKey", datas.get(position).getDealerName());
                    mapItt.putExtra("poiCity", MyPrefer.getInstance().getLocation().cityName);
                    startActivity(mapItt);
                    break;
            }
        }
    };
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull starts a request only when flag is set; it is cleared before sending and set
            // again by the success or failure callback, and a pull while busy only stops the
            // spinner.
            if (flag) {
                flag = false;
                // The header means a pull-down to reload page one, and the footer means a pull-up
                // for the next page.
                if (dealerList.isHeaderShown()) {
                    refresh();
                } else if (dealerList.isFooterShown()) {
                    loadmore();
                }
            } else {
                dealerList.onRefreshComplete();
            }
        }

    };
    private MyHttp task = new MyHttp() {
        @Override
        public boolean doHttpInBackground(HttpBean bean, Object cxt) {
            // Runs in the background; after the base handling it saves the next-page URL and
            // stores the dataList array in otherData, where onHttpExecuteSuccess reads it back.
            boolean flag = super.doHttpInBackground(bean, cxt);
            if (flag) {
                JSONObject jsonObj = bean.getResponseJson();
                // Overwritten by every successful reply, so a fresh refresh() resets paging to
                // whatever the first page returns.
                nextUrl = JsonUtils.getString(jsonObj, "nextPageUrl");
                JSONArray array = jsonObj.optJSONArray("dataList");
                bean.getOtherData().put("list", array);
            }
            return flag;
        }

        @Override
        public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
            super.onHttpExecuteSuccess(bean, cxt);
            JSONArray array = (JSONArray) bean.getOtherData().get("list");
            // refresh() sets type 9 and loadmore() sets type 8, so page one replaces the rows
            // while later pages append to them.
            if (bean.getUniqueType() == 9) {
                // 如果是刷新第一页，就清空list
                datas.clear();
            }
            // A reply without dataList gives null here; the rows are then left as they are, or
            // left empty after a type 9 clear.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    String dealerName = JsonUtils.getString(json, "shotName");
                    String brandName = JsonUtils.getString(json, "CarBrand");
                    String brandIcon = JsonUtils.getString(json, "distributorLogo");
                    String dealerAddress = JsonUtils.getString(json, "distributorAndress");
                    String phoneNum = JsonUtils.getString(json, "distributorPhoneNum");
                    String dealId = JsonUtils.getString(json, "distributorID");
                    // Distance in metres, which getView uses to choose the metre or kilometre
                    // format.
                    int curDistance = JsonUtils.getInt(json, "locationFordistributor");
                    String longitude = JsonUtils.getString(json, "longitude");
                    String latitude = JsonUtils.getString(json, "latitude");

                    // Falls back to the dealer name when the address is empty or the literal text
                    // "null" in any case, so an address of "NULL" shows the name instead.
                    if (StringUtils.isNull(dealerAddress) || dealerAddress.toLowerCase().equals("null")) {
                        dealerAddress = dealerName;
                    }
                    Dealer deal = new Dealer(dealerName, brandName, brandIcon, dealerAddress, phoneNum, curDistance,
                            longitude, latitude);
                    deal.setDealerId(dealId);
                    datas.add(deal);
                }
            }
            adapter.notifyDataSetChanged();
            // 显示结果
            dealerList.onRefreshComplete();
            // Pulls are enabled again only after the rows and the spinner have been updated.
            flag = true;

            // Shows the empty-area warning whenever no dealers remain, including when a refresh
            // cleared the list and returned none.
            if (datas.size() == 0) {
                emptyWarning.setVisibility(View.VISIBLE);
                dealerList.setVisibility(View.GONE);
            } else {
                emptyWarning.setVisibility(View.GONE);
                dealerList.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
            super.onHttpExecuteFailed(bean, cxt);
            // A failure keeps the current rows but must clear the busy state; otherwise every
            // later pull would only stop the spinner.
            flag = true;
            dealerList.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_list);
        setMyTitle(R.string.title_dealer);
        setLeftButtonVisible(View.GONE);

        emptyWarning = (LinearLayout) findViewById(R.id.empty_warning);
        ((HsgbTextView) emptyWarning.findViewById(R.id.warning)).setText("该地区暂无所选品牌的经销商");
        emptyWarning.setVisibility(View.GONE);

        brand = (LinearLayout) findViewById(R.id.brand);
        brand.setOnClickListener(this);
        smartSort = (LinearLayout) findViewById(R.id.smartsort);
        smartSort.setOnClickListener(this);
        city = (LinearLayout) findViewById(R.id.city);
        city.setOnClickListener(this);
        cityLabel = (HsgbTextView) findViewById(R.id.city_label);
        // The city comes from MyPrefer's stored location, and its cityId is what refresh() sends.
        curCity = MyPrefer.getInstance().getLocation();
        cityLabel.setText(curCity.cityName);

        datas = new ArrayList<Dealer>();
        dealerList = (PullToRefreshListView) findViewById(R.id.dealer_list);
        adapter = new MyAdapter(this, clicker, datas);
        dealerList.setAdapter(adapter);
        dealerList.setOnRefreshListener(refreshListener);
        // BOTH enables the header for reloading and the footer for paging, the two cases onRefresh
        // checks.
        dealerList.setMode(PullToRefreshBase.Mode.BOTH);
        dealerList.setRefreshing();

        rightMenu = (CurtainView) findViewById(R.id.right_menu);
        rightMenu.setOnCloseListener(new CurtainView.OnCloseListener() {
            @Override
            public void onClosed() {
                // Restores the dealer list title 150 ms after the menu closes, undoing the title
                // set when it opened.
                handler.sendMessageDelayed(handler.obtainMessage(MSG_CHANGE_TITLE, R.string.title_dealer, 0), 150);
            }
        });

        // The item values 0 and 1 are the sort codes copied into curSort; the first is marked
        // selected to match curSort's starting value.
        sortDatas = new ArrayList<RightMenuItem>();
        sortDatas.add(new RightMenuItem("距离最近", "CHOOSE_SORT", 0, true));
        sortDatas.add(new RightMenuItem("订单最多", "CHOOSE_SORT", 1, false));
        sortAdapter = new RightMenuAdapter(DealerListActivity.this, R.layout.right_menu_item, sortDatas);
        sortLv = (ListView) rightMenu.findViewById(R.id.sort_list);
        sortLv.setAdapter(sortAdapter);

        // Loads page one at once; flag stays false until this reply or its failure arrives.
        this.refresh();
    }

    @Override
    public void onClick(View v) {
        Intent itt = null;
        switch (v.getId()) {
            // Sort menu rows carry their RightMenuItem under the tag_obj tag.
            case R.id.list_item:
                RightMenuItem item = (RightMenuItem) v.getTag(R.id.tag_obj);
                HsgbTextView tv = (HsgbTextView) smartSort.findViewById(R.id.sort_label);
                tv.setText(item.getItemText());
                // curSort records the choice, which refresh() sends; the list is asked for again.
                curSort = (Integer) item.getItemValue();
                sortAdapter.select(v, item);
                rightMenu.close();
                this.refresh();
                break;
            case R.id.city:
                itt = new Intent(this, ProvinceSelectActivity.class);
                itt.putExtra("from", DealerListActivity.class.getName());
                // Request codes 10 and 15 are not checked by onActivityResult, which handles every
                // result the same way.
                startActivityForResult(itt, 10);
                break;
            case R.id.brand:
                itt = new Intent(DealerListActivity.this, SelectCarBrandActivity.class);
                itt.putExtra("type", 1);
                itt.putExtra("showSelectAll", true);
                startActivityForResult(itt, 15);
                break;
            case R.id.smartsort:
                // Opens the menu after 50 ms and swaps the title at 200 ms, so the title changes
                // after the menu has started opening.
                handler.sendEmptyMessageDelayed(MSG_OPEN_CURTAIN, 50);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_CHANGE_TITLE, R.string.label_smartsort, 0), 200);
                break;
        }
    }

    /**
     * Builds a new first-page request from the stored city, brandid, the last known position and
     * curSort, tagged type 9 so its reply replaces the rows.
     */
    private void refresh() {
        MyHttpBean bean = new MyHttpBean();
        Map<String, Object> paras = new HashMap<String, Object>();
        // Coordinates stay "0" when the background service has no location yet or reading it
        // throws.
        String userLongitude = "0";
        String userLatitude = "0";
        BDLocation tempLocation = BackgroundService.curLocation;
        if (tempLocation != null) {
            try {
                userLongitude = "" + tempLocation.getLongitude();
                userLatitude = "" + tempLocation.getLatitude();
            } catch (Exception e) {
                Log.e("DealerList", e.getMessage(), e);
                userLongitude = "0";
                userLatitude = "0";
            }
        }
        // The JSON is built by string concatenation, Base64-encoded as UTF-8 and posted as the
        // single "data" field; the "cityName" key carries the city id, e.g. before any choice or
        // location it is
        // {"cityName":"<id>","CarBrand":"","userLongitude":"0","userLatitude":"0","sort":"0"}.
        paras.put("data", Base64
                .encodeUTF8("{\"cityName\":\"" + MyPrefer.getInstance().getLocation().cityId + "\",\"CarBrand\":\""
                        + brandid + "\",\"userLongitude\":\"" + userLongitude + "\",\"userLatitude\":\""
                        + userLatitude + "\",\"sort\":\"" + curSort + "\"}"));
        bean.setmPostData(paras);
        bean.setBaseUrl(HttpConstants.get("getDistributorLocation"));
        bean.setUniqueType(9);
        new HttpTask(bean, task, this);
    }

    private void loadmore() {
        // With no next-page URL there is nothing to fetch, so it ends the pull and frees the flag.
        if (StringUtils.isNull(nextUrl)) {
            flag = true;
            dealerList.onRefreshComplete();
        } else {
            // 加载下一页
            MyHttpBean bean = new MyHttpBean();
            // The next-page URL is used as is with no post data, so the query relies entirely on
            // the URL the server returned.
            bean.setBaseUrl(nextUrl);
            bean.setUniqueType(8);
            new HttpTask(bean, task, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, including a cancel with no data; a brand is
        // taken only when a brandid extra is present.
        if (data != null && data.getStringExtra("brandid") != null) {
            brandid = data.getStringExtra("brandid");
            String brandName = data.getStringExtra("brandName");
            // Names longer than four characters are cut to three plus "...", e.g. "Abcdefg"
            // becomes "Abc...", while a four-character name is shown whole.
            if (brandName.length() > 4) {
                brandName = brandName.substring(0, 3) + "...";
            }
            ((HsgbTextView) brand.findViewById(R.id.brand_label)).setText(brandName);
        }
        // The city is always re-read from MyPrefer and the list reloaded, even when nothing was
        // picked.
        curCity = MyPrefer.getInstance().getLocation();
        cityLabel.setText(curCity.cityName);
        this.refresh();
    }

    @Override
    public void onBack(View view) {
        // Hides the back button shown when the menu opened, then closes the menu; the close
        // listener restores the title.
        setLeftButtonVisible(View.GONE);
        rightMenu.close();
    }

    @Override
    public void onBackPressed() {
        // While the sort menu is open, back closes it instead of leaving the screen.
        if (rightMenu.isOpen()) {
            onBack(null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds one Dealer per row and tags the row, phone icon and distance box with the row position
     * so their clicks reach clicker.
     */
    class MyAdapter extends IAdapter<List<Dealer>> {

        public MyAdapter(Context cxt, IAdapterClick clicker, List<Dealer> datas) {
            super(cxt, clicker, datas);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            Dealer item = datas.get(position);
            // Reused rows keep their old views, so every field and tag below is set again to drop
            // values from an earlier dealer.
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.dealer_item, null);
            }
            ImageView brandIcon = (ImageView) contentView.findViewById(R.id.brand_icon);
            IImage.displayImage(item.getBrandIcon(), brandIcon, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Redraws the icon view once its image has loaded.
                    view.postInvalidate();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            ((HsgbTextView) contentView.findViewById(R.id.dealer_name)).setText(item.getDealerName());
            ((HsgbTextView) contentView.findViewById(R.id.brand_name)).setText(getString(R.string.formate_brand,
                    item.getBrandName()));
            ((HsgbTextView) contentView.findViewById(R.id.dealer_address)).setText(getString(R.string.formate_address,
                    item.getDealerAddress()));
            ImageView phoneIcon = (ImageView) contentView.findViewById(R.id.phone);
            // Stores the number that the phone case in clicker reads back.
            phoneIcon.setTag(R.id.tag_str, item.getPhoneNum());
            HsgbTextView distance = (HsgbTextView) contentView.findViewById(R.id.distance);
            // Under 1000 metres the value is shown in metres; otherwise it is divided by 1000,
            // e.g. 2500 becomes 2.5 in the kilometre format.
            if (item.getCurDistance() < 1000) {
                distance.setText(getString(R.string.formate_distance_meter, item.getCurDistance()));
            } else {
                distance.setText(getString(R.string.formate_distance_kilometer, item.getCurDistance() / 1000f));
            }
            // One TagBean with this position is shared by all three clickable views; clicker tells
            // them apart by view id.
            TagBean bean = new TagBean(position);
            setAdapterItemClick(contentView.findViewById(R.id.dealer_item), bean);
            setAdapterItemClick(phoneIcon, bean);
            setAdapterItemClick(contentView.findViewById(R.id.distance_box), bean);
            return contentView;
        }

    }
}
