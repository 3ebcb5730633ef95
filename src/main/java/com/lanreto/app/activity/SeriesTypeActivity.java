/*
 * Shows one car series across tabs: a price tab with year selectors and a model list, a dealer
 * list, a news list, and a bar that opens the car image screen instead of switching tabs.
 * showContent keeps track of the highlighted bar and the visible content, and builds each content
 * view the first time its tab is chosen. The price tab waits for a one-off POST request, whose
 * callback calls showContent again. The dealer, news and Q&A lists are pull-to-refresh lists that
 * share the handler myHttpTask and are told apart by unique-type constants. Each list stores its
 * own first-page URL, a next-page URL taken from the last response, and a Boolean view tag that
 * blocks overlapping requests.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lanreto.app.adapter.RightMenuAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.service.BackgroundService;
import com.lanreto.app.util.CallUtil;
import com.lanreto.app.util.DistanceUtil;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.util.MinHeapItem;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.AdjustTextView;
import com.lanreto.app.widget.CurtainView;
import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.ProvinceSelectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.adapter.IAdapter;
import com.rl01.lib.adapter.IAdapterClick;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.UIUtils;
import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the tab bars, buttons and adapter rows all send their clicks to
 * the single onClick switch, which dispatches on the view id.
 */
public class SeriesTypeActivity extends TopActivity implements View.OnClickListener {
	/**
	 * Request codes checked in onActivityResult. REQUEST_REFRESH_QA reloads the Q&A list without
	 * using the cache, and REQUEST_CITY_CHANGED rebuilds the dealer URL for the newly chosen city.
	 */
	public static final int REQUEST_REFRESH_QA = 0;
	public static final int REQUEST_CITY_CHANGED = 1;
	/**
	 * Unique-type tags set on each list request so myHttpTask can tell which list a response
	 * belongs to. A REFRESH type replaces that list's rows and a LOADMORE type appends to them.
	 */
	private static final int HTTP_NEWS_REFRESH = 0;
	private static final int HTTP_NEWS_LOADMORE = 1;
	private static final int HTTP_QA_REFRESH = 2;
	private static final int HTTP_QA_LOADMORE = 3;
	private static final int HTTP_QA_ANSWER = 4;
	private static final int HTTP_DEALER_REFRESH = 5;
	private static final int HTTP_DEALER_LOADMORE = 6;
	private HsgbTextView seriesPrice;
	private HsgbTextView seriesQa;
	private HsgbTextView seriesDealer;
	private HsgbTextView seriesNews;
	/**
	 * Set together in showContent and both null until the first content view is shown. The
	 * previous pair is greyed out and hidden when another tab takes over.
	 */
	private HsgbTextView curSelectedBar;
	private View curVisibleContent;
	// price visible
	private LinearLayout priceContent;
	private ImageView carImg;
	private HsgbTextView carImgNum;
	private ImageView brandImg;
	private HsgbTextView carName;
	private HsgbTextView carPrice;
	private LinearLayout yearLv;
	/**
	 * Rows for the models of the selected year. The list is refilled in place by chooseYear, and
	 * typeAdapter holds the same list instance.
	 */
	private List<JsonObject> typeDatas;
	private ListView typeLv;
	private TypeAdapter typeAdapter;
	private HsgbTextView callAskLowest;
	/**
	 * The "dataList" object from the price request, assigned on the background thread. Null means
	 * it is not loaded yet or could not be parsed, and showContent then requests it again instead
	 * of building the price view.
	 */
	private JsonObject priceData;
	// qa visible
	private RelativeLayout qaContent;
	private List<JSONObject> qaDatas;
	private QaAdapter qaAdapter;
	private PullToRefreshListView qaLv;
	private LinearLayout qaAnswer;
	private HsgbEditText qaInput;
	private HsgbTextView qaSubmit;
	private HsgbTextView qaCancle;
	private HsgbTextView askHelp;
	// warning msg data
	private LinearLayout qaWarning;
	private HsgbTextView qaWarningLabel;
	private LinearLayout dealerWarning;
	private HsgbTextView dealerWarningLabel;
	private LinearLayout newsWarning;
	private HsgbTextView newsWarningLabel;
	// url data
	private String newsRefreshUrl;
	/**
	 * Each next-page URL is copied from the last response's "nextPageURL" on the background
	 * thread. When it is empty or null, loadmore ends the pull without making a request.
	 */
	private String newsNextPageUrl;
	private String qaRefreshUrl;
	private String qaNextPageUrl;
	private String dealerRefreshUrl;
	private String dealerNextPageUrl;
	// list datas
	private List<JSONObject> dealerDatas;
	private DealerAdapter dealerAdapter;
	private PullToRefreshListView dealerLv;
	private LinearLayout dealerContent;
	private List<JSONObject> newsDatas;
	private NewsAdapter newsAdapter;
	private PullToRefreshListView newsLv;
	private LinearLayout newsContent;
	// animation
	private Animation animFadeIn;
	private Animation animFadeOut;
	// right menu
	private CurtainView rightMenu;
	/**
	 * Used as the exact row width when TypeAdapter measures rows to size the model list.
	 */
	private int screenW;
	private ListView newsTypesLv;
	private List<RightMenuItem> newsTypesDatas;
	private RightMenuAdapter newsTypesAdapter;
	private int addressBoxW;
	/**
	 * Position of the selected entry in the news-type menu, sent to the server as catalogId.
	 */
	private int newsTypeId;

	private String seriesId;
	private String searchType;

	/**
	 * Reads the title, serialId and searchType extras and wires the four tab bars. It starts with
	 * the empty-list warnings hidden, then asks for the price tab. Because priceData is null at
	 * this point, that call only starts the price request, and no tab is highlighted until the
	 * response arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.series_type);

		setMyTitle(getIntent().getStringExtra("title"));
		seriesId = getIntent().getStringExtra("serialId");
		searchType = getIntent().getStringExtra("searchType");
		screenW = new ScreenUtil().getScreenSize(this).width;
		addressBoxW = screenW - UIUtils.dip2px(this, 20);

		seriesPrice = (HsgbTextView) findViewById(R.id.series_price);
		seriesPrice.setOnClickListener(this);
		seriesQa = (HsgbTextView) findViewById(R.id.series_qa);
		seriesQa.setOnClickListener(this);
		seriesDealer = (HsgbTextView) findViewById(R.id.series_dealer);
		seriesDealer.setOnClickListener(this);
		seriesNews = (HsgbTextView) findViewById(R.id.series_news);
		seriesNews.setOnClickListener(this);

		// Each warning layout contains a child with id warning, which changeEmptyWarning uses as
		// its text label.
		qaWarning = (LinearLayout) findViewById(R.id.qa_empty_warning);
		qaWarningLabel = (HsgbTextView) qaWarning.findViewById(R.id.warning);
		qaWarning.setVisibility(View.GONE);
		dealerWarning = (LinearLayout) findViewById(R.id.dealer_empty_warning);
		dealerWarningLabel = (HsgbTextView) dealerWarning
				.findViewById(R.id.warning);
		dealerWarning.setVisibility(View.GONE);
		newsWarning = (LinearLayout) findViewById(R.id.news_empty_warning);
		newsWarningLabel = (HsgbTextView) newsWarning
				.findViewById(R.id.warning);
		newsWarning.setVisibility(View.GONE);

		// priceContent is still null here, so showContent has to fetch price data before it can
		// build anything.
		showContent(seriesPrice, priceContent);
	}

	/**
	 * Does nothing when the bar is already selected. The content argument is the cached field for
	 * that tab, and a null value means the matching init method must build it. The price branch
	 * returns early while data is missing, leaving the current selection untouched until the load
	 * callback calls back in.
	 */
	private void showContent(HsgbTextView bar, View content) {
		if (curSelectedBar == bar) {
			return;
		}

		if (bar == seriesPrice) {
			if (priceData == null) {
				loadPriceData();
				return;
			}
			if (content == null) {
				content = initPriceContent();
			}
			((ScrollView)findViewById(R.id.price_scroll)).smoothScrollTo(0, 0);
			setRightTextVisbility(View.GONE);
			setLocationVisibility(View.GONE);
		} else if (bar == seriesQa) {
			Intent carImgsItt = new Intent(this, CarImgsActivity.class);
			carImgsItt.putExtra("title", getIntent().getStringExtra("title"));
			carImgsItt.putExtra("serialId", getIntent()
					.getStringExtra("serialId"));
			carImgsItt.putExtra("carId", "0");
			startActivity(carImgsItt);
		} else if (bar == seriesDealer) {
			if (content == null) {
				content = initDealerContent();
			}
			setRightTextVisbility(View.GONE);
			setLocationVisibility(View.VISIBLE);
		} else if (bar == seriesNews) {
			if (content == null) {
				content = initNewsContent();
			}
			setRightTextVisbility(View.VISIBLE);
			setLocationVisibility(View.GONE);
		}

		// Swaps the selection: the old bar turns grey and its content is hidden, then the new bar
		// turns blue and its content is shown. This is skipped when there is no content, such as
		// while price data is still loading.
		if (content != null) {
			if (curSelectedBar != null) {
				curSelectedBar.setTextColor(getResources().getColor(
						R.color.text_grey_102));
				curVisibleContent.setVisibility(View.GONE);
			}
			curSelectedBar = bar;
			curVisibleContent = content;

			curSelectedBar.setTextColor(getResources().getColor(
					R.color.text_blue));
			curVisibleContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called after a successful list response. It hides the list and shows its warning label when
	 * that list has no rows, and does the reverse otherwise. Bars other than these three are
	 * ignored.
	 */
	private void changeEmptyWarning(HsgbTextView bar) {
		if (bar == seriesQa) {
			if (qaDatas.size() == 0) {
				qaLv.setVisibility(View.GONE);
				qaWarningLabel.setText("暂无问答记录");
				qaWarning.setVisibility(View.VISIBLE);
			} else {
				qaLv.setVisibility(View.VISIBLE);
				qaWarning.setVisibility(View.GONE);
			}
		} else if (bar == seriesDealer) {
			if (dealerDatas.size() == 0) {
				dealerLv.setVisibility(View.GONE);
				dealerWarningLabel.setText("暂无经销商信息");
				dealerWarning.setVisibility(View.VISIBLE);
			} else {
				dealerLv.setVisibility(View.VISIBLE);
				dealerWarning.setVisibility(View.GONE);
			}
		} else if (bar == seriesNews) {
			if (newsDatas.size() == 0) {
				newsLv.setVisibility(View.GONE);
				newsWarningLabel.setText("暂无资讯");
				newsWarning.setVisibility(View.VISIBLE);
			} else {
				newsLv.setVisibility(View.VISIBLE);
				newsWarning.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the price view once and reuses it afterwards. It reads priceData directly, so it may
	 * only run after showContent has confirmed that priceData is set.
	 */
	private LinearLayout initPriceContent() {
		if (priceContent == null) {
			priceContent = (LinearLayout) findViewById(R.id.price_content);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int picW = dm.widthPixels;
			// The image box fills the screen width with a 3:2 ratio, so a 1080 px wide display
			// gives a 720 px tall box.
			int picH = (int) (picW / 3.0f * 2);
			LinearLayout.LayoutParams imgBoxLP = new LinearLayout.LayoutParams(picW, picH);
			findViewById(R.id.img_box).setLayoutParams(imgBoxLP);

			carImg = (ImageView) findViewById(R.id.car_img);
			carImg.setOnClickListener(this);
			new ImgUtil().load(priceData.get("ImgUrl").getAsString(), carImg);
			carImgNum = (HsgbTextView) findViewById(R.id.car_img_num);
			brandImg = (ImageView) findViewById(R.id.brand_img);
			new ImgUtil().load(priceData.get("Icon").getAsString(), brandImg);
			carName = (HsgbTextView) findViewById(R.id.car_name);
			carName.setText(priceData.get("carName").getAsString());
			carPrice = (HsgbTextView) findViewById(R.id.car_price);
			carPrice.setText(priceData.get("price").getAsString());

			yearLv = (LinearLayout) findViewById(R.id.year_list);
			// "year" maps each year label to an array of model objects. One selectable row is
			// added per key, in the object's iteration order, and the array is stored as the row's
			// tag so chooseYear can read it directly.
			JsonObject yearDatas = priceData.get("year").getAsJsonObject();
			for (Map.Entry<String, JsonElement> keyVal : yearDatas.entrySet()) {
				String key = keyVal.getKey();
				JsonArray val = keyVal.getValue().getAsJsonArray();
				View view = getLayoutInflater().inflate(R.layout.year_item,
						null);
				view.findViewById(R.id.year_item).setTag(val);
				view.findViewById(R.id.year_item).setOnClickListener(this);
				((HsgbTextView) view.findViewById(R.id.year_item_label))
						.setText(key);
				// Each underline starts hidden, and chooseYear shows it only for the selected
				// year.
				view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
				yearLv.addView(view);
			}
			// With at least one year, the empty-model block is hidden. Otherwise that block stays
			// visible with its warning text set.
			if (yearLv.getChildCount() > 0) {
				findViewById(R.id.empty_car_type)
						.setVisibility(View.GONE);
			} else {
				((HsgbTextView) findViewById(R.id.warning)).setText("暂无车型");
			}

			// The list and adapter must exist before chooseYear runs, because it fills typeDatas
			// and notifies typeAdapter.
			typeDatas = new ArrayList<JsonObject>();
			typeLv = (ListView) findViewById(R.id.type_list);
			typeAdapter = new TypeAdapter(this, R.layout.series_type_item,
					typeDatas);
			typeLv.setAdapter(typeAdapter);
			// Preselects the first year so the model list is filled as soon as the tab appears.
			if (yearLv.getChildCount() > 0) {
				chooseYear(yearLv.getChildAt(0).findViewById(R.id.year_item));
			}

			callAskLowest = (HsgbTextView) findViewById(R.id.call_ask_lowest);
			callAskLowest.setOnClickListener(this);
		}
		return priceContent;
	}

	/**
	 * Tapping the selected year again does nothing. Otherwise the loop clears the old selection
	 * and underline, marks the tapped row, and then replaces all model rows with the array stored
	 * on that row. The adapter's notifyDataSetChanged also recomputes the list height.
	 */
	private void chooseYear(View view) {
		if (view.isSelected()) {
			return;
		}

		for (int i = 0; i < yearLv.getChildCount(); i++) {
			View tempYear = yearLv.getChildAt(i).findViewById(R.id.year_item);
			if (tempYear.isSelected()) {
				tempYear.setSelected(false);
				tempYear.findViewById(R.id.line).setVisibility(View.INVISIBLE);
			} else if (view == tempYear) {
				tempYear.setSelected(true);
				tempYear.findViewById(R.id.line).setVisibility(View.VISIBLE);
			}
		}
		typeDatas.clear();
		JsonArray types = (JsonArray) view.getTag();
		for (int i = 0, size = types.size(); i < size; i++) {
			typeDatas.add(types.get(i).getAsJsonObject());
		}
		typeAdapter.notifyDataSetChanged();
	}

	/**
	 * Creates the dealer list with an empty data set and sets the guard tag to true so the first
	 * pull is accepted. Both pull directions are enabled: header for refresh, footer for the next
	 * page. The URL is built before setRefreshing because the refresh listener reads
	 * dealerRefreshUrl.
	 */
	private LinearLayout initDealerContent() {
		dealerContent = (LinearLayout) findViewById(R.id.dealer_content);

		dealerDatas = new ArrayList<JSONObject>();
		dealerAdapter = new DealerAdapter(this, null, dealerDatas);
		dealerLv = (PullToRefreshListView) findViewById(R.id.dealer_list);
		dealerLv.setAdapter(dealerAdapter);
		dealerLv.setTag(R.id.tag_bool, true);
		dealerLv.setOnRefreshListener(dealerRefreshListener);
		dealerLv.setMode(PullToRefreshBase.Mode.BOTH);
		resetDealerRefreshUrl();
		dealerLv.setRefreshing();

		return dealerContent;
	}

	private void resetDealerRefreshUrl() {
		// The request payload is a JSON object holding the city id from preferences, the user's
		// coordinates and the series id. It is Base64 encoded and passed as the data query
		// parameter. Without a current location from BackgroundService, fixed default coordinates
		// are used instead.
		if (BackgroundService.curLocation == null) {
			// 默认位置
			dealerRefreshUrl = HttpConstants.get("getDistributorCarsDetail")
					+ "?data=" + Base64.encodeUTF8("{\"cityid\":\""
							+ MyPrefer.getInstance().getLocation().cityId + "\",\"userLongitude\":\""
							+ "121.5399610000" + "\",\"userLatitude\":\"" + "31.2298230000"
							+ "\",\"serialId\":\"" + seriesId + "\"}");
		} else {
			dealerRefreshUrl = HttpConstants.get("getDistributorCarsDetail")
					+ "?data="
					+ Base64.encodeUTF8("{\"cityid\":\""
							+ MyPrefer.getInstance().getLocation().cityId + "\",\"userLongitude\":\""
							+ BackgroundService.curLocation.getLongitude()
							+ "\",\"userLatitude\":\"" + BackgroundService.curLocation.getLatitude()
							+ "\",\"serialId\":\"" + seriesId + "\"}");
		}
	}

	/**
	 * Wires the Q&A answer box and buttons, then sets up the Q&A list the same way as the dealer
	 * list. Its first-page URL carries only the series id.
	 */
	private RelativeLayout initQaContent() {
		qaContent = (RelativeLayout) findViewById(R.id.qa_content);

		qaAnswer = (LinearLayout) findViewById(R.id.qa_answer);
		qaInput = (HsgbEditText) findViewById(R.id.qa_input);
		qaSubmit = (HsgbTextView) findViewById(R.id.qa_submit);
		qaSubmit.setOnClickListener(this);
		qaCancle = (HsgbTextView) findViewById(R.id.qa_cancle);
		qaCancle.setOnClickListener(this);
		askHelp = (HsgbTextView) findViewById(R.id.ask_help);
		askHelp.setOnClickListener(this);

		qaDatas = new ArrayList<JSONObject>();
		qaAdapter = new QaAdapter(this, null, qaDatas);
		qaLv = (PullToRefreshListView) findViewById(R.id.qa_list);
		qaLv.setAdapter(qaAdapter);
		qaLv.setTag(R.id.tag_bool, true);
		qaLv.setOnRefreshListener(qaRefreshListener);
		qaLv.setMode(PullToRefreshBase.Mode.BOTH);
		qaRefreshUrl = HttpConstants.get("getQA") + "?data="
				+ Base64.encodeUTF8("{\"serialId\":\"" + seriesId + "\"}");
		qaLv.setRefreshing();

		return qaContent;
	}

	/**
	 * Sets up the news list the same way as the dealer list, and also fills the right-side type
	 * menu.
	 */
	private LinearLayout initNewsContent() {
		newsContent = (LinearLayout) findViewById(R.id.news_content);
		newsDatas = new ArrayList<JSONObject>();
		newsLv = (PullToRefreshListView) findViewById(R.id.news_list);
		newsLv.setTag(R.id.tag_bool, true);
		newsAdapter = new NewsAdapter(this, null, newsDatas);
		newsLv.setAdapter(newsAdapter);
		newsLv.setOnRefreshListener(newsRefreshListener);
		newsLv.setMode(PullToRefreshBase.Mode.BOTH);
		// initial list type
		rightMenu = (CurtainView) findViewById(R.id.right_menu);
		// Menu entries come from one string resource split on "__DIVIDE__". Each item's value is
		// its position, which later becomes catalogId.
		List<String> newsTypes = Arrays.asList(getString(
				R.string.label_seriesnews_types).split("__DIVIDE__"));
		newsTypesDatas = new ArrayList<RightMenuItem>();
		for (int i = 0; i < newsTypes.size(); i++) {
			newsTypesDatas.add(new RightMenuItem(newsTypes.get(i), "", i, false));
		}
		// The first entry is marked selected and shown as the right-hand title, matching
		// newsTypeId 0 in the first URL below.
		if (newsTypesDatas.size() > 0) {
			// 设置为第一项选中
			newsTypesDatas.get(0).setIsSelected(true);
			setRightText(newsTypes.get(0));
		}
		newsTypesAdapter = new RightMenuAdapter(SeriesTypeActivity.this,
				R.layout.right_menu_item, newsTypesDatas);
		newsTypesLv = (ListView) rightMenu.findViewById(R.id.news_types_list);
		newsTypesLv.setAdapter(newsTypesAdapter);

		// 第一项
		newsTypeId = 0;
		newsRefreshUrl = HttpConstants.get("getCarsInfoList")
				+ "?data="
				+ Base64.encodeUTF8("{\"catalogId\":\"" + newsTypeId
						+ "\", \"serialId\":\"" + seriesId + "\"}");
		newsLv.setRefreshing();

		return newsContent;
	}

	/**
	 * The type menu opens only on the news tab, and only when it is not already open.
	 */
	@Override
	public void onRightTextClick(View view) {
		if (rightMenu.isOpen() || curSelectedBar != seriesNews) {
			return;
		}
		rightMenu.open();
	}

	/**
	 * City selection is offered only on the dealer tab. The result comes back to onActivityResult
	 * as REQUEST_CITY_CHANGED.
	 */
	@Override
	public void onLocationClick(View view) {
		if (curSelectedBar != seriesDealer) {
			return;
		}
		Intent cityItt = new Intent(this, ProvinceSelectActivity.class);
		cityItt.putExtra("from", SeriesTypeActivity.class.getName());
		startActivityForResult(cityItt, REQUEST_CITY_CHANGED);
	}

	@Override
	public void onBack(View view) {
		onBackPressed();
	}

	/**
	 * An open news-type menu is closed first. rightMenu stays null until the news tab has been
	 * built, hence the null check.
	 */
	@Override
	public void onBackPressed() {
		if (rightMenu != null && rightMenu.isOpen()) {
			rightMenu.close();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Tab bars pass their cached content fields, which are null before their first build. Row
	 * buttons carry their data in view tags set by the adapters below.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.series_price:
			showContent(seriesPrice, priceContent);
			break;
		case R.id.series_qa:
			showContent(seriesQa, qaContent);
			break;
		case R.id.series_dealer:
			showContent(seriesDealer, dealerContent);
			break;
		case R.id.series_news:
			showContent(seriesNews, newsContent);
			break;
		// This button sends an empty dealer id and needCity true, while ask_lowest on a dealer row
		// sends that row's distributorId from its tag.
		case R.id.call_ask_lowest:
			Intent callAskLowestItt = new Intent(this,
					DealerAppointmentActivity.class);
			callAskLowestItt.putExtra("action", 1);
			callAskLowestItt.putExtra("callback",
					SeriesTypeActivity.class.getName());
			callAskLowestItt.putExtra("dealerid", "");
			callAskLowestItt.putExtra("series", seriesId);
			callAskLowestItt.putExtra("needCity", true);
			callAskLowestItt.putExtra("searchType", searchType);
			startActivity(callAskLowestItt);
			break;
		case R.id.year_item:
			chooseYear(v);
			break;
		// The default tag holds the model's carid, set by TypeAdapter.getView.
		case R.id.type_item:
			Intent typeDealerItt = new Intent(this,
					SeriesTypeDealerActivity.class);
			typeDealerItt.putExtra("carID", (String) v.getTag());
			typeDealerItt.putExtra("title",
					getIntent().getStringExtra("title"));
			typeDealerItt.putExtra("seriesId", seriesId);
			typeDealerItt.putExtra("searchType", searchType);
			typeDealerItt.putExtra("callback",
					SeriesTypeActivity.class.getName());
			startActivity(typeDealerItt);
			break;
		case R.id.car_img:
			Intent carImgsItt2 = new Intent(this, CarImgsActivity.class);
			carImgsItt2.putExtra("title", getIntent().getStringExtra("title"));
			carImgsItt2.putExtra("serialId", getIntent().getStringExtra("serialId"));
			carImgsItt2.putExtra("carId", "0");
			startActivity(carImgsItt2);
			break;
		case R.id.ask_lowest:
			Intent askLowestItt = new Intent(this,
					DealerAppointmentActivity.class);
			askLowestItt.putExtra("action", 1);
			askLowestItt.putExtra("callback",
					SeriesTypeActivity.class.getName());
			askLowestItt.putExtra("dealerid",
					String.valueOf(v.getTag(R.id.tag_str)));
			askLowestItt.putExtra("series", seriesId);
			askLowestItt.putExtra("searchType", searchType);
			startActivity(askLowestItt);
			break;
		// The tag holds the dealer's distributorPhone, set by DealerAdapter.
		case R.id.call:
			CallUtil.makeCall(this, (String) v.getTag(R.id.tag_str));
			break;
		// Both the row and its comment button carry the question's qID. Screens opened from here
		// report back as REQUEST_REFRESH_QA.
		case R.id.qa_item:
			Intent qaDetailItt = new Intent(this, QaDetailActivity.class);
			qaDetailItt.putExtra("questionId", v.getTag().toString());
			startActivityForResult(qaDetailItt, REQUEST_REFRESH_QA);
			break;
		case R.id.comment_num:
			Intent qaAnswerItt = new Intent(this, QaReleaseActivity.class);
			qaAnswerItt.putExtra("questionId", v.getTag().toString());
			qaAnswerItt.putExtra("action", 1);
			startActivityForResult(qaAnswerItt, REQUEST_REFRESH_QA);
			break;
		// Cancel and ask-help both open the release screen in action 0 with the series id. The
		// comment button instead uses action 1 with a question id.
		case R.id.qa_cancle:
		case R.id.ask_help:
			Intent qaReleaseItt = new Intent(this, QaReleaseActivity.class);
			qaReleaseItt.putExtra("seriesId", seriesId);
			qaReleaseItt.putExtra("action", 0);
			startActivityForResult(qaReleaseItt, REQUEST_REFRESH_QA);
			break;
		// Reads the tags set by NewsAdapter: the link from the default tag, the title from
		// "newsTitle", and the id from "info". The id must be an integer string, because
		// Integer.parseInt is applied to it.
		case R.id.news_item:
			Intent newsItt = new Intent(this, WebViewActivity.class);
			newsItt.putExtra("reloadUrl", true);
			newsItt.putExtra("title",
					String.valueOf(v.getTag(R.id.tag_title)));
			newsItt.putExtra("url", String.valueOf(v.getTag()));
			newsItt.putExtra("commentAble", true);
			newsItt.putExtra("newsId", Integer.parseInt(String.valueOf(v.getTag(R.id.tag_index))));
			newsItt.putExtra("newsTitle", String.valueOf(v.getTag(R.id.tag_str)));
			newsItt.putExtra("img", String.valueOf(v.getTag(R.id.tag_pic)));
			startActivity(newsItt);
			break;
		// A menu row's tag_obj holds its RightMenuItem. Choosing a different type rebuilds the
		// first-page URL with the new catalogId and clears the next-page URL. Load-more then ends
		// at once until the new first page arrives, and a header refresh is started. Choosing the
		// current type only closes the menu.
		case R.id.list_item:
			RightMenuItem item = (RightMenuItem) v
					.getTag(R.id.tag_obj);
			if (!item.isSelected()) {
				newsTypesAdapter.select(v, item);
				newsTypeId = (Integer) item.getItemValue();
				setRightText(item.getItemText());
				newsRefreshUrl = HttpConstants.get("getCarsInfoList")
						+ "?data="
						+ Base64.encodeUTF8("{\"catalogId\":\"" + newsTypeId
								+ "\", \"serialId\":\"" + seriesId + "\"}");
				newsNextPageUrl = null;
				newsLv.setHeaderRefreshing(true);
				newsLv.setRefreshing();
			}
			rightMenu.close();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty input only shows a toast and sends nothing. The Base64 payload is also URI-encoded
	 * because Base64 output can contain characters such as "+", "/" and "=" that are not literal
	 * in a query string. The reply is handled by the HTTP_QA_ANSWER case in myHttpTask.
	 */
	private void submitAnswer(String questionId) {
		String content = qaInput.getText().toString();
		if (StringUtils.isNull(content)) {
			Toast.makeText(SeriesTypeActivity.this, "您还没有输入回答内容哦",
					Toast.LENGTH_LONG).show();
		} else {
			MyHttpBean bean = new MyHttpBean();
			// the answer text is quoted so it cannot break the JSON payload
			bean.setBaseUrl(HttpConstants.get("saveContent")
					+ "?data="
					+ Uri.encode(Base64.encodeUTF8("{\"questionId\":\"" + questionId
							+ "\", \"anwser\":" + JSONObject.quote(content) + "}")));
			bean.setIsGsonUsed(true);
			bean.setUniqueType(HTTP_QA_ANSWER);
			new HttpTask(bean, myHttpTask, this);
		}
	}

	/**
	 * Results without an Intent are ignored. For a Q&A result, the "loadFromNetwork" marker tells
	 * the next refresh() call to skip the cache before the header refresh starts. A city change
	 * rebuilds the dealer URL from the new location before refreshing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}

		if (requestCode == REQUEST_REFRESH_QA) {
			qaLv.setTag(R.id.tag_str, "loadFromNetwork");
			qaLv.setHeaderRefreshing(true);
			qaLv.setRefreshing();
		} else if (requestCode == REQUEST_CITY_CHANGED) {
			updateLocation();
			resetDealerRefreshUrl();
			dealerLv.setRefreshing();
		}
	}

	/**
	 * Shared handler for the list requests, told apart by unique type. Parsing runs on the
	 * background thread; views are only touched in onHttpExecuteSuccess and onHttpExecuteFailed.
	 */
	private MyHttp myHttpTask = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object context) {
			// The base call performs and parses the request, and false means it failed. Only
			// successful responses are unpacked here. optString gives an empty string when
			// "nextPageURL" is absent, and optJSONArray gives null when "dataList" is absent.
			boolean flag = super.doHttpInBackground(bean, context);
			try {
				if (flag) {
					String nextPageUrl = bean.getResponseJson().optString(
							"nextPageURL");
					JSONArray jsonArray = bean.getResponseJson().optJSONArray(
							"dataList");
					int type = bean.getUniqueType();
					// A parse exception is logged and the flag is still returned, so the success
					// callback can receive a missing array. Its loops stop at once on null.
					switch (type) {
					// News, Qa and dealer rows are parked in otherData and merged on the UI thread
					// in onHttpExecuteSuccess.
					case HTTP_NEWS_REFRESH:
					case HTTP_NEWS_LOADMORE:
						bean.getOtherData().put("newsDatas", jsonArray);// 供刷新数据时使用

						newsNextPageUrl = nextPageUrl;
						break;
					case HTTP_QA_REFRESH:
					case HTTP_QA_LOADMORE:
						bean.getOtherData().put("qaDatas", jsonArray);

						qaNextPageUrl = nextPageUrl;
						break;
					case HTTP_DEALER_REFRESH:
					case HTTP_DEALER_LOADMORE:
						bean.getOtherData().put("dealerDatas", jsonArray);

						dealerNextPageUrl = nextPageUrl;
						break;
					}
				}
			} catch (Exception e) {
				logger.e(e);
			}
			return flag;
		}

		// A refresh clears the rows before appending, while load-more only appends. For example, a
		// 10-row refresh leaves 10 rows, and a 10-row next page then makes 20. A refresh with no
		// array leaves the list empty and shows its warning. Every list case ends the pull
		// animation and re-arms the guard.
		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object context) {
			int type = bean.getUniqueType();
			switch (type) {
			case HTTP_NEWS_REFRESH:
			case HTTP_NEWS_LOADMORE:
				JSONArray jsonArray = (JSONArray) bean.getOtherData().get(
						"newsDatas");

				if (type == HTTP_NEWS_REFRESH) {
					newsDatas.clear();// 刷新时才清空
				}
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					newsDatas.add(jsonArray.optJSONObject(i));
				}
				newsAdapter.notifyDataSetChanged();
				newsLv.onRefreshComplete();
				// Re-arms the listener guard so the next pull is accepted. Each list sets it back
				// to true here, in loadmore and when its request fails.
				newsLv.setTag(R.id.tag_bool, true);
				changeEmptyWarning(seriesNews);
				break;
			case HTTP_QA_REFRESH:
			case HTTP_QA_LOADMORE:
				JSONArray qaArray = (JSONArray) bean.getOtherData().get(
						"qaDatas");
				if (type == HTTP_QA_REFRESH) {
					qaDatas.clear();// 刷新时才清空
				}
				for (int i = 0; qaArray != null && i < qaArray.length(); i++) {
					qaDatas.add(qaArray.optJSONObject(i));
				}
				qaAdapter.notifyDataSetChanged();
				qaLv.onRefreshComplete();
				qaLv.setTag(R.id.tag_bool, true);
				changeEmptyWarning(seriesQa);
				break;
			case HTTP_DEALER_REFRESH:
			case HTTP_DEALER_LOADMORE:
				JSONArray dealerArray = (JSONArray) bean.getOtherData().get(
						"dealerDatas");
				if (type == HTTP_DEALER_REFRESH) {
					dealerDatas.clear();// 刷新时才清空
				}
				for (int i = 0; dealerArray != null && i < dealerArray.length(); i++) {
					dealerDatas.add(dealerArray.optJSONObject(i));
				}
				dealerAdapter.notifyDataSetChanged();
				dealerLv.onRefreshComplete();
				dealerLv.setTag(R.id.tag_bool, true);
				changeEmptyWarning(seriesDealer);
				break;
			// After an answer is saved, the input is cleared, the answer box fades out, and the
			// Q&A list is refreshed.
			case HTTP_QA_ANSWER:
				qaInput.setText("");
				qaAnswer.setTag(null);
				qaAnswer.startAnimation(animFadeOut);

				qaLv.setRefreshing();
				break;
			}
		}

		// The base failure handling runs first. Each list then ends its pull and re-arms its guard
		// so the user can pull again, and the rows already shown are kept. An answer request has
		// no case here.
		@Override
		public void onHttpExecuteFailed(HttpBean bean, Object context) {
			super.onHttpExecuteFailed(bean, context);
			switch (bean.getUniqueType()) {
			case HTTP_NEWS_REFRESH:
			case HTTP_NEWS_LOADMORE:
				newsLv.onRefreshComplete();
				newsLv.setTag(R.id.tag_bool, true);
				break;
			case HTTP_QA_REFRESH:
			case HTTP_QA_LOADMORE:
				qaLv.onRefreshComplete();
				qaLv.setTag(R.id.tag_bool, true);
				break;
			case HTTP_DEALER_REFRESH:
			case HTTP_DEALER_LOADMORE:
				dealerLv.onRefreshComplete();
				dealerLv.setTag(R.id.tag_bool, true);
				break;
			}
		}
	};

	private void loadPriceData() {
		// Unlike the list requests, this is a POST with the Base64 payload in the data form field,
		// parsed with Gson. That is why its rows are JsonObject while the list rows are org.json
		// objects.
		MyHttpBean bean = new MyHttpBean();
		bean.setBaseUrl(HttpConstants.get("getCarsDetaillist"));
		bean.setPost(true);
		bean.setCacheUsed();
		Map<String, Object> paras = new HashMap<String, Object>();
		String data = Base64.encodeUTF8("{\"serialId\":\"" + seriesId + "\"}");
		paras.put("data", data);
		bean.setmPostData(paras);
		bean.setIsGsonUsed(true);
		// Price data is read in the background. On success showContent is called again; since
		// priceData is now set, it builds the price view. If parsing failed, priceData stays null
		// and the price tab is not shown.
		MyHttp myHttp = new MyHttp() {
			@Override
			public boolean doHttpInBackground(HttpBean bean, Object context) {
				boolean flag = super.doHttpInBackground(bean, context);
				if (flag) {
					try {
						priceData = bean.getResponseGson().get("dataList")
								.getAsJsonObject();
					} catch (Exception e) {
						logger.e(e);
					}
				}
				return flag;
			}

			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object context) {
				try {
					if (priceData != null) {
						showContent(seriesPrice, priceContent);
					}
				} catch (Exception e) {
					logger.e(e);
				}
			}
		};
		new HttpTask(bean, myHttp, this);
	}

	/**
	 * Loads the first page of a list, using the cache. A Q&A refresh after returning from a Q&A
	 * screen finds the "loadFromNetwork" marker, resets it to "" so it applies only once, and
	 * forces fresh data.
	 */
	private void refresh(String refreshUrl, int type) {
		MyHttpBean bean = new MyHttpBean();
		bean.setBaseUrl(refreshUrl);
		bean.setUniqueType(type);
		if (type == HTTP_QA_REFRESH) {
			if ("loadFromNetwork".equals(qaLv.getTag(R.id.tag_str))) {
				qaLv.setTag(R.id.tag_str, "");
				bean.setForceToLoadNewData();
			}
		}
		bean.setCacheUsed();
		new HttpTask(bean, myHttpTask, this);
	}

	/**
	 * The guard tag is true while the list is idle. It is set to false before a request starts,
	 * and set back to true by the success or failure callback, or by loadmore when there is no
	 * next page. A pull that arrives while a request is running just ends its animation. A visible
	 * footer means a pull-up, which loads the next page; otherwise the first page is refreshed.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> newsRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			boolean flag = (Boolean) newsLv.getTag(R.id.tag_bool);
			if (flag) {
				newsLv.setTag(R.id.tag_bool, false);
				if (newsLv.isFooterShown()) {
					loadmore(newsNextPageUrl, newsLv, HTTP_NEWS_LOADMORE);
				} else {
					refresh(newsRefreshUrl, HTTP_NEWS_REFRESH);
				}
			} else {
				newsLv.onRefreshComplete();
			}
		}
	};

	/**
	 * Same guard and header/footer logic as newsRefreshListener, applied to the Q&A list and its
	 * URLs.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> qaRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			boolean flag = (Boolean) qaLv.getTag(R.id.tag_bool);
			if (flag) {
				qaLv.setTag(R.id.tag_bool, false);
				if (qaLv.isFooterShown()) {
					loadmore(qaNextPageUrl, qaLv, HTTP_QA_LOADMORE);
				} else {
					refresh(qaRefreshUrl, HTTP_QA_REFRESH);
				}
			} else {
				qaLv.onRefreshComplete();
			}
		}
	};

	/**
	 * Same guard and header/footer logic as newsRefreshListener, applied to the dealer list and
	 * its URLs.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> dealerRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			boolean flag = (Boolean) dealerLv.getTag(R.id.tag_bool);
			if (flag) {
				dealerLv.setTag(R.id.tag_bool, false);
				if (dealerLv.isFooterShown()) {
					loadmore(dealerNextPageUrl, dealerLv, HTTP_DEALER_LOADMORE);
				} else {
					refresh(dealerRefreshUrl, HTTP_DEALER_REFRESH);
				}
			} else {
				dealerLv.onRefreshComplete();
			}
		}
	};

	private void loadmore(String nextPageUrl, PullToRefreshListView view,
			int type) {
		// With no next page, there is nothing to fetch, so the guard is re-armed and the pull ends
		// at once. Otherwise the stored URL is requested as given, without the cache settings that
		// refresh() applies.
		if (StringUtils.isNull(nextPageUrl)) {
			view.setTag(R.id.tag_bool, true);
			view.onRefreshComplete();
		} else {
			MyHttpBean bean = new MyHttpBean();
			bean.setBaseUrl(nextPageUrl);
			bean.setUniqueType(type);
			new HttpTask(bean, myHttpTask, this);
		}
	}

	/**
	 * Adapter for the Gson model rows of the selected year. Row clicks go to the hosting activity,
	 * so its context must be a View.OnClickListener. Its notifyDataSetChanged also resizes typeLv
	 * to fit all rows.
	 */
	class TypeAdapter extends ArrayAdapter<JsonObject> {
		private int resourceId;
		private Resources resources;

		public TypeAdapter(Context context, int resource,
				List<JsonObject> objects) {
			super(context, resource, objects);

			this.resourceId = resource;
			resources = context.getResources();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup paramViewGroup) {
			JsonObject item = getItem(position);

			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = ((Activity) getContext()).getLayoutInflater()
						.inflate(resourceId, null);

				viewHolder.listItem = (LinearLayout) convertView
						.findViewById(R.id.type_item);
				viewHolder.listItem.setOnClickListener((View.OnClickListener)getContext());
				viewHolder.typeName = (HsgbTextView) convertView
						.findViewById(R.id.type_name);
				viewHolder.guidePrice = (HsgbTextView) convertView
						.findViewById(R.id.guid_price);
				viewHolder.lowestPrice = (HsgbTextView) convertView
						.findViewById(R.id.lowest_price);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			//车型：车型名称
			viewHolder.typeName.setText(item.get("carTitle").getAsString());
			//车销售状态
			String onsale = item.get("onsale").getAsString();
			// Only models with onsale "1" show the two prices. A price that is missing, the text
			// "null", or parses to zero shows the no-quote text: for example "0.00" gives 0, while
			// "12.98" is formatted through the resource string. A value that is not numeric throws
			// inside the try, and the exception is printed.
			if("1".equals(onsale)){
				try {
					//车报价价格
					String carCsPrice = item.get("carCsPrice").getAsString(); 
					if(carCsPrice==null||carCsPrice.equals("null")||Float.parseFloat(carCsPrice)==0){
						viewHolder.guidePrice.setText("指导价：暂无报价");
					}else{
						viewHolder.guidePrice.setText(getString(R.string.formate_guide_price, carCsPrice));
					}
					//车报价最低优惠
					String carLowPrice = item.get("carLowPrice").getAsString(); 
					if(carLowPrice==null||carLowPrice.equals("null")||Float.parseFloat(carLowPrice)==0){
						viewHolder.lowestPrice.setText("最低参考价：暂无报价");
					}else{
						viewHolder.lowestPrice.setText(getString(R.string.formate_lowest_price, carLowPrice));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				viewHolder.guidePrice.setText("暂无报价");
				viewHolder.lowestPrice.setText("");
			}
			
			// onClick reads carid from the default tag. tag_str holds the model title.
			viewHolder.listItem.setTag(item.get("carid").getAsString());
			viewHolder.listItem.setTag(R.id.tag_str, item.get("carTitle").getAsString());

			return convertView;
		}

		/**
		 * Each data change also recomputes the list height through autoHeight.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			autoHeight();
		}

		// 根据列表子项的高度，设置ListView高度
		private void autoHeight() {
			int totalHeight = 0;
			for (int i = 0, len = getCount(); i < len; i++) {
				View listItem = getView(i, null, typeLv);
				// Each row is inflated fresh and measured at the exact screen width with an
				// unspecified height (spec 0). Dividers are added between rows: three 120 px rows
				// with 2 px dividers give 360 + 2 × 2 = 364 px.
				listItem.measure(View.MeasureSpec.makeMeasureSpec(screenW,
						View.MeasureSpec.EXACTLY), 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = typeLv.getLayoutParams();
			params.height = totalHeight
					+ (typeLv.getDividerHeight() * (getCount() - 1));
			typeLv.setLayoutParams(params);
		}

		class ViewHolder {
			public LinearLayout listItem;
			public HsgbTextView typeName;
			public HsgbTextView guidePrice;
			public HsgbTextView lowestPrice;
		}
	}

	/**
	 * Question rows with both the row and its comment button tagged with qID, which onClick sends
	 * on to the detail and answer screens.
	 */
	class QaAdapter extends IAdapter<List<JSONObject>> {
		public QaAdapter(Context context, IAdapterClick clicker,
				List<JSONObject> datas) {
			super(context, clicker, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup paramViewGroup) {
			JSONObject item = datas.get(position);

			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.qa_q_item, null);

				viewHolder.listItem = (LinearLayout) convertView
						.findViewById(R.id.qa_item);
				viewHolder.listItem.setOnClickListener(SeriesTypeActivity.this);
				viewHolder.userImg = (ImageView) convertView
						.findViewById(R.id.user_img);
				viewHolder.userName = (HsgbTextView) convertView
						.findViewById(R.id.user_name);
				viewHolder.question = (AdjustTextView) convertView
						.findViewById(R.id.question);
				viewHolder.time = (HsgbTextView) convertView
						.findViewById(R.id.time);
				viewHolder.commentNum = (LinearLayout) convertView
						.findViewById(R.id.comment_num);
				viewHolder.commentNum
						.setOnClickListener(SeriesTypeActivity.this);
				viewHolder.commentNumLabel = (HsgbTextView) convertView
						.findViewById(R.id.comment_num_label);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.userName.setText("315车友");
			viewHolder.question.setText(JsonUtils.getString(item, "qTitle"));
			viewHolder.time.setText(JsonUtils.getString(item, "qTime"));
			viewHolder.commentNumLabel.setText(JsonUtils
					.getString(item, "aCount"));
			viewHolder.listItem.setTag(JsonUtils.getString(item, "qID"));
			viewHolder.commentNum.setTag(JsonUtils.getString(item, "qID"));

			return convertView;
		}

		class ViewHolder {
			public LinearLayout listItem;
			public ImageView userImg;
			public HsgbTextView userName;
			public AdjustTextView question;
			public HsgbTextView time;
			public LinearLayout commentNum;
			public HsgbTextView commentNumLabel;
		}
	}

	/**
	 * News rows: the image and text are shown, and the click data is stored as tags. The default
	 * tag holds "inforUrl", tag_str the title, tag_pic the image URL, tag_title "newsTitle", and
	 * tag_index "info". These are the tags read by onClick for news_item.
	 */
	class NewsAdapter extends IAdapter<List<JSONObject>> {
		public NewsAdapter(Context context, IAdapterClick clicker,
				List<JSONObject> datas) {
			super(context, clicker, datas);
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup paramViewGroup) {
			JSONObject item = datas.get(position);

			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.series_news_item, null);

				viewHolder.listItem = (LinearLayout) convertView
						.findViewById(R.id.news_item);
				viewHolder.listItem.setOnClickListener((View.OnClickListener) context);
				viewHolder.pic = (ImageView) convertView.findViewById(R.id.pic);
				viewHolder.title = (AdjustTextView) convertView
						.findViewById(R.id.title);
				viewHolder.time = (HsgbTextView) convertView
						.findViewById(R.id.time);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String imgUrl = JsonUtils.getString(item, "infoImageUrl");  // news pic
			new ImgUtil().load(imgUrl, viewHolder.pic);
			viewHolder.title.setText(JsonUtils.getString(item, "infoTitle"));
			viewHolder.time.setText(JsonUtils.getString(item, "infoTimer"));
			viewHolder.listItem.setTag(R.id.tag_str,
					JsonUtils.getString(item, "infoTitle"));
			viewHolder.listItem.setTag(R.id.tag_pic, imgUrl);
			viewHolder.listItem.setTag(R.id.tag_title, JsonUtils.getString(item, "newsTitle"));
			viewHolder.listItem.setTag(R.id.tag_index, JsonUtils.getString(item, "info"));
			viewHolder.listItem
					.setTag(JsonUtils.getString(item, "inforUrl"));

			return convertView;
		}

		class ViewHolder {
			public LinearLayout listItem;
			public ImageView pic;
			public AdjustTextView title;
			public HsgbTextView time;
		}
	}

	/**
	 * Dealer rows: the name, price, address and distance are shown. The call button carries the
	 * phone number and the ask button carries the distributorId, both read by onClick. Unlike the
	 * other adapters, the holder is created only when a new view is inflated.
	 */
	class DealerAdapter extends IAdapter<List<JSONObject>> {
		public DealerAdapter(Context context, IAdapterClick clicker,
				List<JSONObject> datas) {
			super(context, clicker, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup paramViewGroup) {
			JSONObject item = datas.get(position);

			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.dealer_item_2bt, null);

				viewHolder = new ViewHolder();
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
				viewHolder.call = (LinearLayout) convertView
						.findViewById(R.id.call);
				viewHolder.call.setOnClickListener(SeriesTypeActivity.this);
				viewHolder.askLowest = (LinearLayout) convertView
						.findViewById(R.id.ask_lowest);
				viewHolder.askLowest.setOnClickListener(SeriesTypeActivity.this);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.dealerName.setText(JsonUtils.getString(item,
					"distributorName"));
			viewHolder.startPrice.setText(getString(
					R.string.formate_million_s,
					JsonUtils.getString(item, "carSalePrice")));
			viewHolder.dealerAddress.setText(JsonUtils.getString(item,
					"distributorAdress"));
			// "location" is read as an integer and DistanceUtil turns it into display text.
			int distance = JsonUtils.getInt(item, "location");
			viewHolder.distance.setText(DistanceUtil.getDistance(
					SeriesTypeActivity.this, distance));
			viewHolder.call.setTag(R.id.tag_str,
					JsonUtils.getString(item, "distributorPhone"));
			viewHolder.askLowest.setTag(R.id.tag_str,
					JsonUtils.getString(item, "distributorId"));

			return convertView;
		}

		class ViewHolder {
			public LinearLayout listItem;
			public LinearLayout distanceBox;
			public AdjustTextView dealerName;
			public HsgbTextView startPrice;
			public AdjustTextView dealerAddress;
			public HsgbTextView distance;
			public LinearLayout call;
			public LinearLayout askLowest;
			public FrameLayout addressBox;
		}
	}

	/**
	 * Compares year labels as integers after removing "款": for "2015款" against "2016款", 2015 <
	 * 2016, so lt returns true. A label that is not numeric once that character is removed makes
	 * Integer.parseInt throw.
	 */
	class YearSort extends MinHeapItem<String> {
		public YearSort(String value) {
			super(value);
		}

		@Override
		public boolean lt(MinHeapItem other) {
			int value1 = Integer.parseInt(getValue().replace("款", ""));
			int value2 = Integer
					.parseInt(((YearSort) other).getValue().replace("款", ""));
			return value1 < value2;
		}
	}
}
