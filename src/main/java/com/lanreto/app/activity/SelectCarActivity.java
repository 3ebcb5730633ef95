/*
 * Shows a car picker with two tabs: a brand list and a set of filter conditions, each filled from
 * a server request the first time its tab is opened. Brand data arrives keyed by letter and
 * becomes one list group per letter, with a matching clickable letter strip. A brand row click
 * fetches that brand's series, caches them by brand id, shows them in a second list and opens the
 * right-hand menu. Conditions arrive as named groups of options; at most one option per group is
 * selected, and the chosen ids are sent Base64-encoded as JSON to the result screen. All taps go
 * through the single onClick switch, keyed by view id, with view tags carrying indexes and ids
 * between steps.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanreto.app.adapter.NormalExpandableListAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.Section;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.MinHeapItem;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.CircleLoadingView;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.FlowLayout;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.expandlistview.FloatingGroupExpandableListView;
import com.lanreto.app.widget.expandlistview.WrapperExpandableListAdapter;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选车Activity，
 * <p>
 * 包括根据品牌选车、根据条件选车
 * </p>
 *
 */
public class SelectCarActivity extends Activity implements
        View.OnClickListener {
    /**
     * Tab that switches to the brand panel; showBrandContent and showConditionContent restyle its
     * label and bottom border.
     */
    private LinearLayout byBrand;
    /**
     * 按条件选车
     */
    private LinearLayout byCondition;
    /**
     * 查看车型
     */
    private HsgbTextView viewResult;
    /**
     * 搜索车型
     */
    private ImageView search;

    /**
     * Panel holding the brand list; shown while curSearchType is 0.
     */
    private RelativeLayout brandContent;

    /**
     * Panel holding the condition groups; shown while curSearchType is 1.
     */
    private RelativeLayout conditionContent;

    /**
     * Wraps a BrandAdapter over brandDatas; it is notified after resetBrandList refills that list.
     */
    private WrapperExpandableListAdapter brandAdapter;

    /**
     * Wraps a SeriesAdapter over seriesDatas, which resetSeriesList refills from
     * seriesDatasSorted.
     */
    private WrapperExpandableListAdapter seriesAdapter;

    /**
     * 品牌列表内容
     */
    private List<Section> brandDatas;

    /**
     * 车系内容
     */
    private List<Section> seriesDatas;

    /**
     * 条件容器
     */
    private LinearLayout conditions;

    /**
     * 每个条件项的宽度
     */
    private int perConditionW;

    /**
     * 品牌列表
     */
    private FloatingGroupExpandableListView brandLv;

    /**
     * 车系列表
     */
    private FloatingGroupExpandableListView seriesLv;

    /**
     * Menu opened once a brand's series are listed; onBackPressed closes it first on the brand
     * tab. Null until brand data has loaded.
     */
    private CurtainView rightMenu;

    /**
     * Strip of letters with one child per brand group, in the same order, so child index equals
     * group position.
     */
    private LinearLayout quickIndex;

    /**
     * Which panel is shown: 0 for brand, 1 for condition.
     */
    private int curSearchType = 0;

    /**
     * Set after the first brand load, so later tab switches reuse the built views instead of
     * fetching again.
     */
    private boolean hasBrandLoaded = false;

    /**
     * Set once the condition groups are built; later tab switches only restyle the tabs.
     */
    private boolean hasConditionLoaded = false;

    /**
     * 0 while only the first three condition groups show, 1 while all show; showOrHideConditions
     * flips it.
     */
    private int triggerStatus = 0;

    /**
     * 展开、收起更多条件的按钮
     */
    private LinearLayout conditionTrigger;

    /**
     * 展开、收起更多条件按钮的文字
     */
    private HsgbTextView conditionTriggerLabel;

    /**
     * Floating letter of the current brand group. Its tag holds the fade state: -1 hidden, 0
     * fading in, 1 fade-in done with fade-out queued, 2 fading out.
     */
    private HsgbTextView curBrandIndex;

    /**
     * Fade animations for curBrandIndex; their listeners advance its tag state and chain the
     * fade-in into the fade-out.
     */
    private Animation animFadeIn;

    private Animation animFadeOut;

    /**
     * Loading overlay; its tag holds the time in milliseconds when it was last shown, read by
     * clickToHideLoading.
     */
    private RelativeLayout loading;

    private CircleLoadingView circleLoading;

    /**
     * Series lists keyed by the brand id string; after a successful fetch a brand's series are
     * served from here without another request.
     */
    Map<String, List<Section>> seriesDatasSorted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_car);

        loading = (RelativeLayout) findViewById(R.id.loading);
        circleLoading = (CircleLoadingView) loading
                .findViewById(R.id.circle_loading);

        byBrand = (LinearLayout) findViewById(R.id.by_brand);
        byBrand.setOnClickListener(this);

        byCondition = (LinearLayout) findViewById(R.id.by_condition);
        byCondition.setOnClickListener(this);

        search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(this);

        brandContent = (RelativeLayout) findViewById(R.id.brand_content);

        conditionContent = (RelativeLayout) findViewById(R.id.condition_content);

        // Each condition option gets a third of the screen width less 88 px, e.g. a 1080 px screen
        // gives (1080 - 88) / 3 = 330.
        perConditionW = (new ScreenUtil().getScreenSize(this).width - 88) / 3;

        // Must exist before any brand row is tapped, because resetSeriesList reads it.
        seriesDatasSorted = new HashMap<String, List<Section>>();

        // 默认显示按品牌
        showBrandContent();
    }

    /**
     * 初始化品牌数据和品牌列表
     */
    private void initBrandContent(JsonObject data) {
        // Views, adapters and animations are built only on the first call; later calls only refill
        // the brand list.
        if (!hasBrandLoaded) {
            brandDatas = new ArrayList<Section>();

            brandLv = (FloatingGroupExpandableListView) findViewById(R.id.brand_list);
            View header = getLayoutInflater().inflate(R.layout.select_car_header, null);
            header.findViewById(R.id.show_history).setOnClickListener(this);

            // The header row with the history link sits above the first letter group.
            brandLv.addHeaderView(header);

            brandAdapter = new WrapperExpandableListAdapter(new BrandAdapter(this, brandDatas,
                    R.layout.select_car_group_header));
            brandLv.setAdapter(brandAdapter);

            brandLv.setGroupIndicator(null);
            // Consuming group clicks stops letter groups from collapsing, so the groups
            // resetBrandList expands stay open.
            brandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

            // Whenever the list scrolls into a new letter group, the floating letter and the strip
            // colours follow.
            brandLv.setmOnGroupChangedListener(new FloatingGroupExpandableListView.OnGroupChangedListener() {
                @Override
                public void onGroupChanged(int newGroupIndex, int oldGroupIndex, boolean bySelected) {
                    showCurBrandIndex(newGroupIndex, oldGroupIndex);
                }
            });

            rightMenu = (CurtainView) findViewById(R.id.right_menu);

            quickIndex = (LinearLayout) findViewById(R.id.quick_index);

            curBrandIndex = (HsgbTextView) findViewById(R.id.cur_brand_index);
            // -1 marks the letter as hidden, so the first group change starts a fade-in.
            curBrandIndex.setTag(-1);

            animFadeIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
            animFadeOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);

            // Fade-in shows the letter; when it ends, fade-out starts with a 500 ms offset, so the
            // letter stays visible briefly before fading.
            animFadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    curBrandIndex.setVisibility(View.VISIBLE);
                    curBrandIndex.setTag(0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    curBrandIndex.setTag(1);
                    animFadeOut.setStartOffset(500);
                    curBrandIndex.startAnimation(animFadeOut);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Fade-out ends by hiding the letter and setting the tag back to -1, ready for the
            // next fade-in.
            animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    curBrandIndex.setTag(2);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    curBrandIndex.setTag(-1);
                    curBrandIndex.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The series list is set up here as well, empty until a brand row is tapped.
            seriesDatas = new ArrayList<Section>();
            seriesLv = (FloatingGroupExpandableListView) findViewById(R.id.series_list);
            seriesAdapter = new WrapperExpandableListAdapter(new SeriesAdapter(this, seriesDatas,
                    R.layout.select_car_group_header));
            seriesLv.setAdapter(seriesAdapter);

            seriesLv.setGroupIndicator(null);
            seriesLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }

        // Runs on every call and replaces the current groups with the new data.
        resetBrandList(data);

        hasBrandLoaded = true;
    }

    /**
     * 初始化条件内容
     */
    private void initConditionContent(JsonObject datas) {
        // Views are looked up only once; the group list below is rebuilt on each call.
        if (!hasConditionLoaded) {
            conditions = (LinearLayout) findViewById(R.id.conditions);

            conditionTrigger = (LinearLayout) findViewById(R.id.condition_trigger);
            conditionTrigger.setOnClickListener(this);

            conditionTriggerLabel = (HsgbTextView) findViewById(R.id.condition_trigger_label);
            triggerStatus = 0;

            viewResult = (HsgbTextView) findViewById(R.id.view_results);
            viewResult.setOnClickListener(this);
        }
        // Set before the rebuild, so the showConditionContent call at the end takes its
        // tab-switching branch instead of fetching again.
        hasConditionLoaded = true;

        // Clearing first stops groups from being added twice if data is applied again.
        conditions.removeAllViews();

        Iterator<Entry<String, JsonElement>> keyVals = datas.entrySet()
                .iterator();
        // index is both the group's child position in conditions and the tag given to each of its
        // options; conditionChildSelectChange uses it to find the group.
        int index = 0;
        while (keyVals.hasNext()) {
            Entry<String, JsonElement> groupItem = keyVals.next();
            String key = groupItem.getKey();
            JsonArray values = groupItem.getValue().getAsJsonArray();

            View conGroupView = getLayoutInflater().inflate(
                    R.layout.condition_group_item, null);
            HsgbTextView conKey = (HsgbTextView) conGroupView
                    .findViewById(R.id.condition_key);
            conKey.setText(key);

            FlowLayout conditionBox = (FlowLayout) conGroupView
                    .findViewById(R.id.condition_box);
            conditionBox.setPadding(0, 0, 0, 22);

            for (int j = 0; j < values.size(); j++) {
                HsgbTextView newCon = generateNewCondition(index, values.get(j)
                        .getAsJsonObject());
                conditionBox.addView(newCon);
            }

            conditions.addView(conGroupView);

            // 隐藏多余的条件行
            if (index > 2) {
                // Groups from the fourth on start hidden, e.g. with five groups, indexes 3 and 4
                // stay gone until the trigger expands them; showOrHideConditions toggles from
                // child 3 to match.
                conGroupView.setVisibility(View.GONE);
            }

            index++;
        }

        // 显示条件内容
        showConditionContent();
    }

    /**
     * 品牌列表上方显示当前品牌首字母的文本控件
     */
    private void showCurBrandIndex(int groupPosition, int preGroupPosition) {
        // Positions outside brandDatas, such as -1, are ignored.
        if (groupPosition >= 0 && groupPosition < brandDatas.size()) {
            curBrandIndex.setText("" + brandDatas.get(groupPosition).sctionName);

            // The fade restarts only when the letter is hidden or fading out; during fade-in or
            // its hold, only the text changes.
            int status = (Integer) curBrandIndex.getTag();
            if (status == -1) {
                curBrandIndex.startAnimation(animFadeIn);
            } else if (status == 2) {
                animFadeOut.cancel();
                curBrandIndex.startAnimation(animFadeIn);
            }

            // Highlights the new letter in the strip and resets the previous one, relying on strip
            // child index matching group position.
            HsgbTextView target = (HsgbTextView) quickIndex
                    .getChildAt(groupPosition);
            target.setTextColor(getResources().getColor(R.color.text_blue));

            if (preGroupPosition >= 0 && preGroupPosition < brandDatas.size()) {
                target = (HsgbTextView) quickIndex.getChildAt(preGroupPosition);
                target.setTextColor(getResources()
                        .getColor(R.color.text_yellow));
            }
        }
    }

    /**
     * 添加一个品牌首字母索引
     */
    private void addQuickIndex(String name, int position) {
        HsgbTextView newCon = new HsgbTextView(SelectCarActivity.this);
        newCon.setTextSize(14);
        newCon.setSingleLine();
        newCon.setText(name);
        newCon.setId(R.id.quick_index_item);
        // position is the group index this letter maps to; onClick reads it back to jump the list.
        newCon.setTag(position);
        newCon.setTextColor(getResources().getColor(R.color.text_yellow));
        newCon.setPadding(20, 0, 20, 0);
        newCon.setGravity(Gravity.CENTER);
        newCon.setOnClickListener(this);

        quickIndex.addView(newCon);
    }

    /**
     * 生成一个新的条件
     */
    private HsgbTextView generateNewCondition(int groupIndex, JsonObject obj) {
        HsgbTextView newCon = new HsgbTextView(SelectCarActivity.this);
        newCon.setTextSize(16);
        newCon.setSingleLine();
        newCon.setText(obj.get("name").getAsString());
        newCon.setId(R.id.condition_child_item);
        // The plain tag holds the group index and the tag_index slot holds the option id;
        // conditionChildSelectChange reads both.
        newCon.setTag(groupIndex);
        newCon.setTag(R.id.tag_index, obj.get("id").getAsString());
        newCon.setTextColor(getResources().getColor(R.color.text_grey_102));
        newCon.setBackgroundResource(R.drawable.condition_border_notselected);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 22;
        lp.topMargin = 22;
        // Fixed width from perConditionW, overriding WRAP_CONTENT, so options line up in equal
        // columns.
        lp.width = perConditionW;
        newCon.setLayoutParams(lp);
        newCon.setGravity(Gravity.CENTER);
        newCon.setPadding(newCon.getPaddingLeft(), 10,
                newCon.getPaddingRight(), 10);
        newCon.setOnClickListener(this);

        return newCon;
    }

    /**
     * 重置品牌列表内容
     */
    private void resetBrandList(JsonObject data) {
        // Strip and groups are rebuilt together, so strip children stay aligned with group
        // positions.
        quickIndex.removeAllViews();
        brandDatas.clear();
        // Walks the letters A to Z (character codes 65 to 90), so groups come out in alphabetical
        // order whatever order the data uses.
        for (int i = 65; i <= 90; i++) {
            String brand = "" + (char) i;
            Section section = new Section();
            section.sctionName = brand;

            // A letter missing from the data makes the lookup fail inside the try; the exception
            // is printed and the section stays empty.
            try {
                JsonArray brands = data.get(brand).getAsJsonArray();
                int size = brands.size();
                for (int j = 0; j < size; j++) {
                    JsonObject brandItem = brands.get(j).getAsJsonObject();
                    section.addSon(brandItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only letters with brands become groups. The strip entry takes the position the
            // section is about to occupy, e.g. if only A and C have brands, C gets position 1.
            if (section.sons.size() > 0) {
                addQuickIndex(section.sctionName, brandDatas.size());
                brandDatas.add(section);
            }
        }

        // Every group is expanded, so brands under each letter show without a tap.
        for (int i = 0; i < brandAdapter.getGroupCount(); i++) {
            brandLv.expandGroup(i);
        }

        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a brand's series from the cache, or starts a fetch whose success path calls back here
     * once the cache is filled.
     */
    private void resetSeriesList(View view) {
        // Cleared first, so the previous brand's series do not stay in the list while a fetch
        // runs.
        seriesDatas.clear();

        // The brand id comes from the row's tag_index, which BrandAdapter sets from catalogId.
        if (seriesDatasSorted.get("" + view.getTag(R.id.tag_index)) == null) {
            getSeriesData(view);
        } else {
            List<Section> series = seriesDatasSorted.get("" + view.getTag(R.id.tag_index));
            for (Section section : series) {
                seriesDatas.add(section);
            }

            for (int i = 0; i < seriesAdapter.getGroupCount(); i++) {
                seriesLv.expandGroup(i);
            }

            seriesAdapter.notifyDataSetChanged();

            // The menu opens only once the list holds the series.
            if (!rightMenu.isOpen()) {
                rightMenu.open();
            }
        }
    }

    private void showLoading() {
        loading.setVisibility(View.VISIBLE);
        // The timestamp lets clickToHideLoading ignore taps during the first two seconds.
        loading.setTag(new Date().getTime());
        circleLoading.show();
    }

    private void hideLoading() {
        loading.setVisibility(View.GONE);
        circleLoading.hide();
    }

    /**
     * Hides the overlay on a tap only if it has shown for more than 2000 ms, e.g. shown at t and
     * tapped at t + 1500, it stays.
     */
    public void clickToHideLoading(View v) {
        long now = new Date().getTime();

        if (now - (Long) loading.getTag() > 2000) {
            hideLoading();
        }
    }

    /**
     * Fetches the series of the brand in the view's tag_index, caches them, and shows them through
     * resetSeriesList.
     */
    private void getSeriesData(final View view) {
        showLoading();

        MyHttpBean bean = new MyHttpBean();
        bean.setBaseUrl(HttpConstants.get("getSeries"));

        Map<String, Object> paras = new HashMap<String, Object>();
        // Posts the brand id as JSON of the form {"brandId":"id"}, Base64-encoded under the key
        // data.
        paras.put("data", Base64.encodeUTF8("{\"brandId\":\"" + view.getTag(R.id.tag_index) + "\"}"));
        bean.setmPostData(paras);
        bean.setCacheUsed();
        bean.setIsGsonUsed(true);

        MyHttp myHttp = new MyHttp() {
            @Override
            public boolean doHttpInBackground(HttpBean bean, Object cxt) {
                // The dataList object is parsed here and handed to onHttpExecuteSuccess through
                // otherData under data; a parse failure is logged and leaves that entry unset.
                boolean flag = super.doHttpInBackground(bean, cxt);

                if (flag) {
                    try {
                        JsonObject datas = bean
                                .getResponseGson().get("dataList").getAsJsonObject();
                        bean.getOtherData().put("data", datas);
                    } catch (Exception e) {
                        logger.e(e);
                    }
                }

                return flag;
            }

            @Override
            public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
                JsonObject datas = (JsonObject) bean.getOtherData().get("data");
                // With no data nothing is cached, so a later tap on the same brand fetches again.
                if (datas == null) {
                    hideLoading();
                    return;
                }
                Iterator<Entry<String, JsonElement>> keyValIt = datas.entrySet()
                        .iterator();

                List<Section> series = new ArrayList<Section>();
                // Each key of dataList becomes a group named by that key, holding its items as
                // children; a value that is not an array leaves the group empty.
                while (keyValIt.hasNext()) {
                    Entry<String, JsonElement> keyVal = keyValIt.next();
                    String seriesName = keyVal.getKey();

                    Section section = new Section();
                    section.sctionName = seriesName;
                    try {
                        JsonArray brands = keyVal.getValue().getAsJsonArray();
                        int size = brands.size();
                        for (int i = 0; i < size; i++) {
                            JsonObject seriesItem = brands.get(i).getAsJsonObject();
                            section.addSon(seriesItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    series.add(section);
                }

                // Caching before calling resetSeriesList makes it take the cached branch instead
                // of fetching again.
                seriesDatasSorted.put("" + view.getTag(R.id.tag_index), series);
                resetSeriesList(view);

                hideLoading();
            }

            @Override
            public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
                super.onHttpExecuteFailed(bean, cxt);
                // The overlay is hidden on failure too; no cache entry is written, so the next tap
                // on the brand retries.
                hideLoading();
            }
        };

        new HttpTask(bean, myHttp, this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Rows, strip letters and options all use this activity as listener
        // and carry their data in tags.
        switch (v.getId()) {
            // 点击条件选择项
            case R.id.condition_child_item:
                conditionChildSelectChange(v);
                break;

            // 点击品牌索引
            case R.id.quick_index_item:
                // The strip letter's tag is its group position.
                brandLv.setSelectedGroup((Integer) v.getTag());
                break;

            // 点击车系项，进入车系类型界面
            case R.id.series_item:
                Intent seriesTypeItt = new Intent(SelectCarActivity.this,
                        SeriesTypeActivity.class);
                // Series id and name come from the tags SeriesAdapter sets on each row.
                seriesTypeItt.putExtra("serialId", (String) v.getTag(R.id.tag_index));
                seriesTypeItt.putExtra("title", (String) v.getTag(R.id.tag_str));
                seriesTypeItt.putExtra("searchType", "bySeries");
                startActivity(seriesTypeItt);
                break;

            case R.id.by_brand:
                showBrandContent();
                break;

            case R.id.by_condition:
                showConditionContent();
                break;

            case R.id.search:
                Intent searchItt = new Intent(SelectCarActivity.this,
                        SearchCarActivity.class);
                startActivity(searchItt);
                break;

            case R.id.condition_trigger:
                showOrHideConditions();
                break;

            case R.id.view_results:
                viewResults();
                break;

            // A brand row; its tag_index holds the brand id.
            case R.id.brand_item:
                resetSeriesList(v);
                break;

            case R.id.show_history:
                Intent historyItt = new Intent(SelectCarActivity.this,
                        SelectCarHistoryActivity.class);
                startActivity(historyItt);
                break;

            default:
                break;
        }
    }

    /**
     * Collects the selected option id of every condition group, visible or collapsed, into JSON
     * and opens the result screen.
     */
    private void viewResults() {
        String ruleId = "";
        boolean hasCondition = false;
        for (int i = 0; i < conditions.getChildCount(); i++) {
            // A group's tag_index is set only while one of its options is selected.
            String conditionId = (String) conditions.getChildAt(i).getTag(R.id.tag_index);
            if (conditionId != null) {
                hasCondition = true;
                ruleId += "\"" + conditionId + "\",";
            }
        }

        if (!hasCondition) {
            Toast.makeText(this,
                    getString(R.string.warning_nocondition), Toast.LENGTH_LONG)
                    .show();
        } else {
            // Drops the trailing comma, e.g. ids 3 and 7 build "3","7", and the result becomes
            // {"ruleId":["3","7"]}.
            ruleId = ruleId.substring(0, ruleId.length() - 1);
            ruleId = "{\"ruleId\":[" + ruleId;
            ruleId += "]}";
            try {
                // Sent Base64-encoded from UTF-8 bytes; the result screen is also given the name
                // of the activity to open next.
                String encodeData = Base64.encode(ruleId.getBytes("utf-8"));

                Intent carTypeResultItt = new Intent(
                        SelectCarActivity.this, SelectCarTypeActivity.class);
                carTypeResultItt.putExtra("gotoActivity",
                        SeriesTypeActivity.class.getName());
                carTypeResultItt.putExtra("data", encodeData);
                startActivity(carTypeResultItt);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 条件孩子项选择变换，同一组内的只有一个被选择。 在组内设置一个Tag来保存被选择的项
     */
    private void conditionChildSelectChange(View v) {
        // The option's plain tag is its group index, which is also the group's child position in
        // conditions.
        View group = conditions.getChildAt((Integer) v.getTag());
        // Tapping the selected option clears the group's selection, so a group can end up with
        // none.
        if (v.isSelected()) {
            v.setSelected(false);
            ((HsgbTextView) v).setTextColor(getResources().getColor(
                    R.color.text_grey_102));
            v.setBackgroundResource(R.drawable.condition_border_notselected);

            // Both tags are cleared, so viewResults skips this group.
            group.setTag(null);
            group.setTag(R.id.tag_index, null);
        } else {
            v.setSelected(true);
            ((HsgbTextView) v).setTextColor(getResources().getColor(
                    R.color.text_yellow));
            v.setBackgroundResource(R.drawable.condition_border_selected);

            // The group's plain tag holds the previously selected option, which is restyled here
            // so only one stays selected.
            HsgbTextView oldSelected = (HsgbTextView) group.getTag();
            if (oldSelected != null) {
                oldSelected.setSelected(false);
                oldSelected.setTextColor(getResources().getColor(
                        R.color.text_grey_102));
                oldSelected
                        .setBackgroundResource(R.drawable.condition_border_notselected);
            }
            group.setTag(v);
            // The option id is copied onto the group, where viewResults reads it.
            group.setTag(R.id.tag_index, v.getTag(R.id.tag_index));
        }
    }

    /**
     * 点击更多条件按钮，显示或隐藏所有的条件项
     */
    private void showOrHideConditions() {
        // Flips between 0 and 1.
        triggerStatus = 1 - triggerStatus;

        // Only groups from index 3 on change; the first three stay visible.
        for (int i = 3; i < conditions.getChildCount(); i++) {
            if (triggerStatus == 0) {
                conditions.getChildAt(i).setVisibility(View.GONE);
            } else {
                conditions.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }

        if (triggerStatus == 0) {
            conditionTriggerLabel.setText(getString(R.string.bt_condition_open));
        } else {
            conditionTriggerLabel
                    .setText(getString(R.string.bt_condition_close));
        }
    }

    /**
     * 显示按品牌Panel
     */
    private void showBrandContent() {
        // The first call fetches brands and builds the panel; later calls only switch tabs, and
        // only when the condition tab is current.
        if (!hasBrandLoaded) {
            MyHttpBean bean = new MyHttpBean();
            bean.setBaseUrl(HttpConstants.get("getBrands"));
            bean.setCacheUsed();
            bean.setIsGsonUsed(true);

            MyHttp myHttp = new MyHttp() {
                @Override
                public boolean doHttpInBackground(HttpBean bean, Object cxt) {
                    boolean flag = super.doHttpInBackground(bean, cxt);

                    if (flag) {
                        try {
                            JsonObject datas = bean.getResponseGson()
                                    .get("dataList").getAsJsonObject();
                            bean.getOtherData().put("data", datas);
                        } catch (Exception e) {
                            logger.e(e);
                        }
                    }

                    return flag;
                }

                @Override
                public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
                    JsonObject datas = (JsonObject) bean
                            .getOtherData().get("data");
                    // Builds the brand panel from the dataList object.
                    initBrandContent(datas);
                }
            };

            new HttpTask(bean, myHttp, this);
        } else if (curSearchType != 0) {
            // Restyles both tab labels and borders, then swaps panel visibility.
            curSearchType = 0;

            ((HsgbTextView) byBrand.findViewById(R.id.label))
                    .setTextColor(getResources().getColor(R.color.text_blue));
            byBrand.findViewById(R.id.bottom_border).setVisibility(
                    View.VISIBLE);
            ((HsgbTextView) byCondition.findViewById(R.id.label))
                    .setTextColor(getResources()
                            .getColor(R.color.text_black_s));
            byCondition.findViewById(R.id.bottom_border)
                    .setVisibility(View.INVISIBLE);

            brandContent.setVisibility(View.VISIBLE);
            conditionContent.setVisibility(View.GONE);
        }
    }

    /**
     * 显示按条件Panel
     */
    private void showConditionContent() {
        // Same pattern as showBrandContent: fetch on first use, then only switch tabs.
        if (!hasConditionLoaded) {
            MyHttpBean bean = new MyHttpBean();
            bean.setIsGsonUsed(true);
            bean.setCacheUsed();
            bean.setBaseUrl(HttpConstants.get("getSelectCarType"));

            MyHttp myHttp = new MyHttp() {
                @Override
                public boolean doHttpInBackground(HttpBean bean, Object cxt) {
                    boolean flag = super.doHttpInBackground(bean, cxt);

                    if (flag) {
                        try {
                            JsonObject datas = bean.getResponseGson()
                                    .getAsJsonObject("dataList");
                            bean.getOtherData().put("data", datas);
                        } catch (Exception e) {
                            logger.e(e);
                        }
                    }

                    return flag;
                }

                @Override
                public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
                    JsonObject datas = (JsonObject) bean
                            .getOtherData().get("data");
                    // initConditionContent ends by calling back here, which then switches to this
                    // tab; with no data nothing changes and the next tap retries.
                    if (datas != null) {
                        initConditionContent(datas);
                    }
                }
            };

            new HttpTask(bean, myHttp, this);
        } else if (curSearchType != 1) {
            curSearchType = 1;

            ((HsgbTextView) byBrand.findViewById(R.id.label))
                    .setTextColor(getResources()
                            .getColor(R.color.text_black_s));
            byBrand.findViewById(R.id.bottom_border).setVisibility(
                    View.INVISIBLE);
            ((HsgbTextView) byCondition.findViewById(R.id.label))
                    .setTextColor(getResources().getColor(R.color.text_blue));
            byCondition.findViewById(R.id.bottom_border).setVisibility(
                    View.VISIBLE);

            brandContent.setVisibility(View.GONE);
            conditionContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // On the brand tab an open series menu is closed first; rightMenu is null until brand data
        // arrives.
        if (curSearchType == 0 && rightMenu != null && rightMenu.isOpen()) {
            rightMenu.close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds brand rows with logo and name, and tags each row with its brand id in tag_index, used
     * to look up its series.
     */
    class BrandAdapter extends NormalExpandableListAdapter {

        public BrandAdapter(Context context, List<Section> datas, int groupHeaderResource) {
            super(context, datas, groupHeaderResource);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            JsonObject item = (JsonObject) getChild(groupPosition, childPosition);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.select_car_brand_item, null);
                // The listener is set once per inflated row; context is this activity, whose
                // onClick handles the row.
                convertView.setOnClickListener((View.OnClickListener) context);
            }

            ImageView brandImg = (ImageView) convertView
                    .findViewById(R.id.brand_img);
            ImgUtil imgUtil = new ImgUtil();
            imgUtil.load(item.get("photo").getAsString(), brandImg);

            HsgbTextView brandName = (HsgbTextView) convertView
                    .findViewById(R.id.brand_name);
            brandName.setText(item.get("catalogName").getAsString());

            // Set on every bind, so a recycled row always carries the id of the brand it now
            // shows.
            convertView.setTag(R.id.tag_index, item.get("catalogId").getAsString());

            return convertView;
        }

    }

    /**
     * Binds series rows with photo, name and price, and tags each row with the series id and name
     * for onClick.
     */
    class SeriesAdapter extends NormalExpandableListAdapter {

        public SeriesAdapter(Context context, List<Section> datas, int groupHeaderResource) {
            super(context, datas, groupHeaderResource);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            JsonObject item = (JsonObject) getChild(groupPosition, childPosition);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.select_car_series_item,
                        null);
                convertView.setOnClickListener((View.OnClickListener) context);
            }

            // The separator is hidden under the last row of each group and shown again when a
            // recycled row is reused elsewhere.
            if (isLastChild) {
                convertView.findViewById(R.id.line).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.line)
                        .setVisibility(View.VISIBLE);
            }

            try {
                ImageView carImg = (ImageView) convertView
                        .findViewById(R.id.car_img);
                ImgUtil imgUtil = new ImgUtil();
                imgUtil.load(item.get("carSeriesPhoto").getAsString(), carImg);

                String carSeriesName = item.get("carSeriesName").getAsString();
                if (carSeriesName != null) {
                    HsgbTextView carName = (HsgbTextView) convertView
                            .findViewById(R.id.car_name);
                    carName.setText(carSeriesName);
                }

                String carSeriesPrice = item.get("carSeriesPrice").getAsString();
                if (carSeriesPrice != null) {
                    HsgbTextView carPrice = (HsgbTextView) convertView
                            .findViewById(R.id.car_price);
                    carPrice.setText(carSeriesPrice);
                }

                convertView.setTag(R.id.tag_index, item.get("carSeriesId").getAsString());
                convertView.setTag(R.id.tag_str, item.get("carSeriesName").getAsString());
            } catch (Exception e) {
                // Any failure while binding is logged, and the row is returned as filled so far.
                Log.e("devlog", e.getMessage(), e);
            }

            return convertView;
        }
    }

    /**
     * Heap item that orders JSON objects by their integer id field.
     */
    class JSONObjectSortable extends MinHeapItem<JSONObject> {

        public JSONObjectSortable(JSONObject value) {
            super(value);
        }

        @Override
        public boolean lt(MinHeapItem other) {
            boolean t = false;
            // An object without an id throws JSONException and compares as not less, so it never
            // sorts ahead of another.
            try {
                int value1 = (Integer) ((JSONObject) getValue()).get("id");
                int value2 = (Integer) ((JSONObjectSortable) other).getValue().get(
                        "id");
                t = value1 < value2;
            } catch (JSONException e) {
                t = false;
                e.printStackTrace();
            }
            return t;
        }
    }
}
