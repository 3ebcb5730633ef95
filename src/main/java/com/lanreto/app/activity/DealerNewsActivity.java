/*
 * Shows one dealer's news list, filtered by a news type picked from a slide-out right menu.
 * onCreate reads the dealer id, name and phone from the intent. It builds one menu entry per type
 * label and asks for type 0. getContent posts a Base64-encoded JSON body. The task callback then
 * refills newsDatas and notifies MyArrayAdapter, which renders the rows and stretches the list
 * view to fit all of them. Picking a menu entry reloads with that entry's index. Tapping a row
 * opens DealerNewsDetailActivity with the id, title and image URL that getView stored as tags on
 * the row.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.adapter.RightMenuAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerNewsActivity extends TopActivity implements View.OnClickListener {

    /**
     * Type labels in menu order; a label's position in this list is the infoStatus value sent to
     * the server for it.
     */
    private List<String> newsTypes;
    private String dealerId;
    private String dealerName;
    private String phone;
    private List<RightMenuItem> newsTypesDatas;
    private RightMenuAdapter newsTypesAdapter;
    private CurtainView rightMenu;
    private ListView newsTypesLv;
    private List<JSONObject> newsDatas;
    private ListView newsLv;
    private MyArrayAdapter myArrayAdapter;
    /**
     * Screen width in pixels; autoHeight uses it as the exact row width when it measures rows.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_news);
        Intent intent = getIntent();
        dealerId = intent.getStringExtra("id");
        phone = intent.getStringExtra("dealerPhone");
        dealerName = intent.getStringExtra("dealername");
        screenWidth = new ScreenUtil().getScreenSize(this).width;
        setMyTitle(dealerName);
        // For a resource reading "A__DIVIDE__B" this gives ["A", "B"]. split always returns at
        // least one element, so get(0) below has an entry to read.
        newsTypes = Arrays.asList(getString(R.string.label_news_types).split("__DIVIDE__"));
        setRightText(newsTypes.get(0));

        newsDatas = new ArrayList<>();
        newsLv = (ListView) findViewById(R.id.news_list);
        myArrayAdapter = new MyArrayAdapter(this, R.layout.interested_item, newsDatas);
        newsLv.setAdapter(myArrayAdapter);


        rightMenu = (CurtainView) findViewById(R.id.right_menu);
        newsTypesDatas = new ArrayList<>();
        // Each item's value is its index i, which onClick casts back to Integer and passes to
        // getContent.
        for (int i = 0; i < newsTypes.size(); i++) {
            newsTypesDatas.add(new RightMenuItem(newsTypes.get(i), "", i, false));
        }
        // Marks the first entry selected, matching the right text set above and the type 0 request
        // at the end of onCreate.
        if (newsTypesDatas.size() > 0) {
            newsTypesDatas.get(0).setIsSelected(true);
        }
        newsTypesAdapter = new RightMenuAdapter(this, R.layout.right_menu_item, newsTypesDatas);
        newsTypesLv = (ListView) rightMenu.findViewById(R.id.news_types_list);
        newsTypesLv.setAdapter(newsTypesAdapter);

        // The first load requests type 0, the entry that the menu marks and the title shows.
        getContent(0);
    }

    /**
     * Builds the JSON text by concatenation: dealerId "12" and type 1 give
     * {"distributorID":"12","infoStatus":"1"}. The text is Base64-encoded under the key "data",
     * and the reply arrives later through task rather than as a return value.
     */
    public void getContent(int type) {
        MyHttpBean bean = new MyHttpBean();
        Map<String, Object> paras = new HashMap<>();
        paras.put("data", Base64.encodeUTF8("{\"distributorID\":\"" + dealerId + "" +
                "\",\"infoStatus\":\"" + type + "\"}"));
        bean.setmPostData(paras);
        bean.setBaseUrl(HttpConstants.get("getdistributeSaleInfo"));
        bean.setUniqueType(9);
        new HttpTask(bean, task, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A menu row carries its RightMenuItem under tag_obj. The selection, right-hand text
            // and reload all follow that item, and the menu closes after the request starts.
            case R.id.list_item:
                RightMenuItem item = (RightMenuItem) v.getTag(R.id.tag_obj);
                newsTypesAdapter.select(v, item);
                setRightText(item.getItemText());
                getContent((Integer) item.getItemValue());
                rightMenu.close();
                break;
            case R.id.interested_item:
                // Every extra comes from the tapped row's tags set in getView or from this
                // screen's dealer fields, so no list position lookup is needed.
                Intent newsDetailItt = new Intent(this, DealerNewsDetailActivity.class);
                newsDetailItt.putExtra("id", String.valueOf(v.getTag()));
                newsDetailItt.putExtra("dealerId", dealerId);
                newsDetailItt.putExtra("dealerPhone", phone);
                newsDetailItt.putExtra("dealername", dealerName);
                newsDetailItt.putExtra("shareContent", String.valueOf(v.getTag(R.id.tag_str)));
                newsDetailItt.putExtra("shareImgUrl", String.valueOf(v.getTag(R.id.tag_pic)));
                startActivity(newsDetailItt);
                break;
        }
    }

    @Override
    public void onRightTextClick(View view) {
        // The menu only opens here; it closes from a menu pick or from back.
        if (!rightMenu.isOpen()) {
            rightMenu.open();
        }
    }

    @Override
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While the menu is open, back closes it instead of leaving the screen.
        if (rightMenu.isOpen()) {
            rightMenu.close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wraps the newsDatas list itself, so the success callback can clear and fill that list and
     * then call notifyDataSetChanged to show the new rows.
     */
    class MyArrayAdapter extends ArrayAdapter<JSONObject> {

        private int resourceId;

        public MyArrayAdapter(Context context, int resource, List<JSONObject> objects) {
            super(context, resource, objects);
            resourceId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONObject item = getItem(position);
            // When a recycled view comes in, this fresh holder is replaced by the one stored as
            // the view's tag.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                Activity activity = (Activity) getContext();
                LayoutInflater inflater = activity.getLayoutInflater();
                convertView = inflater.inflate(resourceId, null);
                viewHolder.listItem = (LinearLayout) convertView.findViewById(R.id.interested_item);
                viewHolder.pic = (ImageView) convertView.findViewById(R.id.pic);
                viewHolder.title = (HsgbTextView) convertView.findViewById(R.id.title);
                viewHolder.time = (HsgbTextView) convertView.findViewById(R.id.time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String imgUrl = JsonUtils.getString(item, "carImage");
            String title = JsonUtils.getString(item, "infoTitle");
            ImgUtil imgThread = new ImgUtil();
            imgThread.load(imgUrl, viewHolder.pic);
            viewHolder.title.setText(title);
            viewHolder.time.setText(JsonUtils.getString(item, "cartimer"));
            // The default tag holds the news id, and tag_str and tag_pic hold the title and image
            // URL. onClick copies these into the detail intent, including the share text and
            // image.
            viewHolder.listItem.setTag(JsonUtils.getString(item, "InfoID"));
            viewHolder.listItem.setTag(R.id.tag_str, title);
            viewHolder.listItem.setTag(R.id.tag_pic, imgUrl);
            viewHolder.listItem.setOnClickListener(DealerNewsActivity.this);
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            autoHeight();
        }

        /**
         * 自动调整listView的高度
         */
        private void autoHeight() {
            int totalHeight = 0;
            for (int i = 0; i < getCount(); i++) {
                // Passing null as convertView inflates a new row for each position, so measuring
                // never alters a row on screen.
                View listItem = getView(i, null, newsLv);
                //进行一下测量
                listItem.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View
                        .MeasureSpec.EXACTLY), 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = newsLv.getLayoutParams();
            // Adds one divider between each pair of rows: three rows of 200 px with 2 px dividers
            // give 600 + 2 × 2 = 604.
            params.height = totalHeight + newsLv.getDividerHeight() * (getCount() -
                    1);
            newsLv.setLayoutParams(params);
        }

        class ViewHolder {
            public LinearLayout listItem;
            public ImageView pic;
            public HsgbTextView title;
            public HsgbTextView time;
        }
    }

    /**
     * Handles the reply for whichever type getContent asked for last.
     */
    private MyHttp task = new MyHttp() {

        @Override
        public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
            super.onHttpExecuteSuccess(bean, cxt);
                // Runs on the UI thread, as the list the adapter holds may only change there
                // (filled off it, the list view threw while it was laid out).
                newsDatas.clear();
                // Rows are read from dataList.distributorSaleInfo, one JSONObject per news item.
                JSONObject jsonContent = bean.getResponseJson().optJSONObject
                        ("dataList");
                // A response without "dataList" leaves the list empty.
                JSONArray datas = jsonContent == null ? null
                        : jsonContent.optJSONArray("distributorSaleInfo");
                if (datas != null) {
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject json = datas.optJSONObject(i);
                        newsDatas.add(json);
                    }
                }
            myArrayAdapter.notifyDataSetChanged();
        }

        @Override
        public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
            // Nothing is cleared on failure, so the list keeps the rows of the previous successful
            // load.
            super.onHttpExecuteFailed(bean, cxt);
        }

    };

}
