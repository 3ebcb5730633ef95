/*
 * Lists cars for a request passed in the "data" extra and, on a tap, forwards the chosen car to
 * the activity whose class name arrives in the "gotoActivity" extra. That extra picks the endpoint
 * (getResult for the SeriesTypeActivity target, getCarTypes otherwise), the title and empty text,
 * which JSON fields each row reads, and which tags and extras are passed on. Pulling down runs
 * refresh(), pulling up runs loadmore() following nextPageUrl; both go through HttpTask into
 * myHttpTask, which parses in the background and updates carTypeDatas on the UI thread. The field
 * flag keeps pulls from overlapping.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.DensityUtil;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.adapter.IAdapter;
import com.rl01.lib.adapter.IAdapterClick;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择车型
 */
public class SelectCarTypeActivity extends TopActivity implements OnClickListener{
	private PullToRefreshListView carTypeLv;
	/**
	 * Class-name strings compared with gotoActivity; a name matching none of them makes row taps
	 * do nothing and rows use the default layout.
	 */
	private static final String GOTO_SeriesTypeActivity = SeriesTypeActivity.class.getName();
	private static final String GOTO_CarParasActivity = CarParasActivity.class.getName();
	private static final String GOTO_ComputePriceConditionActivity = ComputePriceConditionActivity.class.getName();
	private static final String GOTO_ComputePriceResultActivity = ComputePriceResultActivity.class.getName();
	private static final String GOTO_HelpChooseEditActivity = HelpChooseEditActivity.class.getName();
	private static final String GOTO_CarCompareActivity = CarCompareActivity.class.getName();
	private static final String GOTO_CarCompareListActivity = CarCompareListActivity.class.getName();
	/**
	 * Null when the extra is absent, so every equals check fails and the getCarTypes path is used.
	 */
	private String gotoActivity;
	private static final int HTTP_REFRESH = 0;
	private static final int HTTP_LOADMORE = 1;
	private String refreshUrl;
	private String nextPageUrl;
	/**
	 * The data extra is appended to the URL as given; this class does no encoding.
	 */
	private String ruleId;
	private CarTypeAdapter carTypeAdapter;
	private List<JSONObject> carTypeDatas;
	/**
	 * Only one refresh or load-more runs at a time: cleared on start, set again when it succeeds or
	 * fails, or when there is no next page.
	 */
	private boolean flag = true;//防止重复刷新或加载
	private LinearLayout emptyWarning;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car_type);
		Intent itt = getIntent();
		gotoActivity=itt.getStringExtra("gotoActivity");
		emptyWarning = (LinearLayout) findViewById(R.id.empty_warning);
		emptyWarning.setVisibility(View.GONE);
		carTypeLv = (PullToRefreshListView) findViewById(R.id.car_type_list);
		carTypeDatas = new ArrayList<JSONObject>();
		carTypeAdapter = new CarTypeAdapter(this, null, carTypeDatas);
		carTypeLv.setAdapter(carTypeAdapter);
		carTypeLv.setOnRefreshListener(refreshListener);
		carTypeLv.setMode(Mode.BOTH);
		
		if(GOTO_SeriesTypeActivity.equals(gotoActivity)){
			setMyTitle(R.string.title_view_results);
			((HsgbTextView) emptyWarning.findViewById(R.id.warning)).setText("未找到符合条件的车系");
			ruleId=itt.getStringExtra("data");
			refreshUrl=HttpConstants.get("getResult")+"?data="+ruleId;
			carTypeLv.setRefreshing();
		}else{
			setMyTitle(R.string.title_choose_type);
			((HsgbTextView) emptyWarning.findViewById(R.id.warning)).setText("暂无车型信息");
			ruleId=itt.getStringExtra("data");
			refreshUrl=HttpConstants.get("getCarTypes")+"?data="+ruleId;
			carTypeLv.setRefreshing();
		}
	}	
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotcar_item:
			if(GOTO_SeriesTypeActivity.equals(gotoActivity)){
				Intent seriesTypeItt = new Intent(this, SeriesTypeActivity.class);
				seriesTypeItt.putExtra("serialId",(String) v.getTag());
				seriesTypeItt.putExtra("title",(String) v.getTag(R.id.tag_str));
				seriesTypeItt.putExtra("searchType","byCondition");
				startActivity(seriesTypeItt);
				break;
			}else if(GOTO_CarParasActivity.equals(gotoActivity)){
				Intent resultItt = new Intent(this, CarParasActivity.class);
				resultItt.putExtra("carID",(String) v.getTag());
				// seriesId is passed through from this activity's own intent, not from the row.
				resultItt.putExtra("seriesId",getIntent().getStringExtra("seriesId"));
				startActivity(resultItt);
				break;
			}else if(GOTO_ComputePriceConditionActivity.equals(gotoActivity)){
			    Intent resultItt = new Intent(this, ComputePriceConditionActivity.class);
				resultItt.putExtra("carID",(String) v.getTag());
				resultItt.putExtra("carName",(String) v.getTag(R.id.tag_str));
			    // tag_obj holds the price, set only by the default branch of getView.
			    resultItt.putExtra("carPrice",(String) v.getTag(R.id.tag_obj));
				startActivity(resultItt);
				break;
			}else if(GOTO_ComputePriceResultActivity.equals(gotoActivity)){
			    Intent resultItt = new Intent(this, ComputePriceResultActivity.class);
				resultItt.putExtra("carID",(String) v.getTag());
				resultItt.putExtra("carName",(String) v.getTag(R.id.tag_str));
			    resultItt.putExtra("carPrice",(String) v.getTag(R.id.tag_obj));
				startActivity(resultItt);
				break;
			}else if(GOTO_HelpChooseEditActivity.equals(gotoActivity)){
			    Intent resultItt = new Intent(this, HelpChooseEditActivity.class);
				resultItt.putExtra("carID",(String) v.getTag());
				resultItt.putExtra("title",(String) v.getTag(R.id.tag_str));
			    // tag_index holds the carImage URL.
			    resultItt.putExtra("img",(String) v.getTag(R.id.tag_index));
				startActivity(resultItt);
				break;
			}else if(GOTO_CarCompareActivity.equals(gotoActivity)){
			    Intent resultItt = new Intent(this, CarCompareActivity.class);
				resultItt.putExtra("carID",(String) v.getTag());
				resultItt.putExtra("title",(String) v.getTag(R.id.tag_str));
			    resultItt.putExtra("img",(String) v.getTag(R.id.tag_index));
				startActivity(resultItt);
				break;
			}else if(GOTO_CarCompareListActivity.equals(gotoActivity)){
			    Intent resultItt = new Intent(this, CarCompareListActivity.class);
				resultItt.putExtra("carID",(String) v.getTag());
				resultItt.putExtra("title",(String) v.getTag(R.id.tag_str));
			    resultItt.putExtra("img",(String) v.getTag(R.id.tag_index));
				startActivity(resultItt);
				break;
			}
		}
	}
	//上拉或下拉刷新
	private OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {
		/**
		 * 下拉刷新时进行初始加载
		 * 上拉刷新时进行加载更多，需要结合nextPageURL使用
		 */
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (flag) {
				flag = false;
				// Pulling down shows the header and pulling up the footer, so this picks refresh
				// or load-more.
				if (carTypeLv.isHeaderShown()) {// 下拉刷新
					refresh();
				} else if (carTypeLv.isFooterShown()) {// 上拉加载
					loadmore();
				}
			} else {
				carTypeLv.onRefreshComplete();
			}
		}
	};
	
	//初次进入活动，下拉时的刷新操作，需要设置HTTP_REFRESH，以使返回的数据能够清空之前的数据，重新显示
	private void refresh() {
		MyHttpBean bean = new MyHttpBean();
		bean.setBaseUrl(refreshUrl);
		bean.setUniqueType(HTTP_REFRESH);
		// Only the first page may come from cache; loadmore never calls setCacheUsed.
		bean.setCacheUsed();
		new HttpTask(bean, myHttpTask, SelectCarTypeActivity.this);
	}

	//上拉时，进行加载更多操作
	private void loadmore() {
		// No next page: pulling is re-armed and the animation ended without sending a request.
		if (StringUtils.isNull(nextPageUrl)) {
			flag = true;
			carTypeLv.onRefreshComplete();
		} else {
			MyHttpBean bean = new MyHttpBean();
			bean.setBaseUrl(nextPageUrl);
			bean.setUniqueType(HTTP_LOADMORE);
			new HttpTask(bean, myHttpTask, SelectCarTypeActivity.this);
		}
	}

	//刷新和加载更多的Http任务
	private MyHttp myHttpTask = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			// Parsing runs on the background thread, so the rows are parked in otherData here and
			// only join carTypeDatas in onHttpExecuteSuccess, on the UI thread.
			boolean flag = super.doHttpInBackground(bean, cxt);

			if (flag) {
				try {
					// optString yields an empty string when the key is missing, which loadmore
					// then treats as the last page.
					nextPageUrl = bean.getResponseJson().optString("nextPageURL");
					JSONArray jsonArray = bean.getResponseJson().optJSONArray(
					"dataList");
					// otherData carries the parsed array from the background thread to
					// onHttpExecuteSuccess.
					bean.getOtherData().put("carTypeDatas", jsonArray);
				} catch (Exception e) {
					logger.e(e);
				}
			}
			return flag;
		}
		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			JSONArray jsonArray = (JSONArray) bean.getOtherData().get("carTypeDatas");
			// A refresh replaces the rows; a load-more appends to them.
			if(bean.getUniqueType() == HTTP_REFRESH){
				carTypeDatas.clear();
			}
			// A missing dataList makes jsonArray null; nothing is added, so a refresh leaves the
			// list empty and a load-more leaves it as it was.
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				carTypeDatas.add(jsonArray.optJSONObject(i));
			}
			carTypeAdapter.notifyDataSetChanged();
			carTypeLv.onRefreshComplete();
			flag = true;			
			// An empty result shows the warning in place of the list.
			if(SelectCarTypeActivity.this.carTypeDatas.size() == 0){
				emptyWarning.setVisibility(View.VISIBLE);
				carTypeLv.setVisibility(View.GONE);
			}else{
				emptyWarning.setVisibility(View.GONE);
				carTypeLv.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
			// A failed request keeps the current rows and only re-arms pulling.
			super.onHttpExecuteFailed(bean, cxt);
			carTypeLv.onRefreshComplete();
			flag = true;
		}
	};
	
    /**
     * Renders carTypeDatas rows; the fields read and the tags set depend on gotoActivity.
     */
    class CarTypeAdapter extends IAdapter<List<JSONObject>> {
	
		public CarTypeAdapter(Context cxt, IAdapterClick clicker, List<JSONObject> datas) {
			super(cxt, clicker, datas);
		}
	
		public View getView(int position, View contentView, ViewGroup parent) {
			JSONObject item = datas.get(position);
			ViewHolder viewHolder = new ViewHolder();
			if (contentView == null) {
				contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.hotcar_item, null);
				viewHolder.listItem = (LinearLayout) contentView.findViewById(R.id.hotcar_item);
				// Attached once at inflation; recycled rows keep the listener.
				viewHolder.listItem.setOnClickListener((OnClickListener) context);
				viewHolder.carImg = (ImageView) contentView.findViewById(R.id.car_img);
				viewHolder.carName = (HsgbTextView) contentView.findViewById(R.id.car_name);
				viewHolder.carPrice = (HsgbTextView) contentView.findViewById(R.id.car_price);
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}
			// gotoActivity is fixed for the activity, so recycled rows always come from the same
			// branch and views hidden by the compare branch never reach another branch.
			if(GOTO_SeriesTypeActivity.equals(gotoActivity)){//进入车系列表时，数据属性名与下面的不同
				new ImgUtil().load(JsonUtils.getString(item,"imgUrl"),viewHolder.carImg);
				viewHolder.carName.setText(JsonUtils.getString(item,"carName"));
				viewHolder.carPrice.setText(JsonUtils.getString(item,"carPrice"));		        
				viewHolder.listItem.setTag(R.id.tag_str,JsonUtils.getString(item, "carName"));
				viewHolder.listItem.setTag(JsonUtils.getString(item, "carId"));
			}else if(GOTO_CarCompareListActivity.equals(gotoActivity)){//进入车型对比列表时，布局与其它活动效果不同，所以布局较为特殊
				// Compare-list rows are a fixed 60dp high and show only the name, centered
				// vertically.
				viewHolder.listItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,DensityUtil.dip2px(context,60)));
				viewHolder.carImg.setVisibility(View.GONE);
				viewHolder.carPrice.setVisibility(View.GONE);
				viewHolder.carName.setGravity(Gravity.CENTER_VERTICAL);
				viewHolder.carName.setText(JsonUtils.getString(item,"carName"));
				viewHolder.listItem.setTag(R.id.tag_str,JsonUtils.getString(item, "carName"));
				viewHolder.listItem.setTag(R.id.tag_index,JsonUtils.getString(item, "carImage"));
				viewHolder.listItem.setTag(JsonUtils.getString(item, "carId"));
			}else{
				new ImgUtil().load(JsonUtils.getString(item,"carImage"),viewHolder.carImg);
				viewHolder.carName.setText(JsonUtils.getString(item,"carName"));
				viewHolder.carPrice.setText(JsonUtils.getString(item,"carPrice"));		        
				viewHolder.listItem.setTag(R.id.tag_str,JsonUtils.getString(item, "carName"));
				// Price and image go into tags for the compute-price, help-choose and compare
				// targets that read them in onClick.
				viewHolder.listItem.setTag(R.id.tag_obj,JsonUtils.getString(item, "carPrice"));
				viewHolder.listItem.setTag(R.id.tag_index,JsonUtils.getString(item, "carImage"));
				viewHolder.listItem.setTag(JsonUtils.getString(item, "carId"));
			}
			return contentView;
		}
		
		class ViewHolder{
			public LinearLayout listItem;
			public ImageView carImg;
			public HsgbTextView carName;
			public HsgbTextView carPrice;
		}
	}
}
