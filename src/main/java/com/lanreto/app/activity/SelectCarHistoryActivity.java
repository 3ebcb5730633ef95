/*
 * Shows the user's car-browsing history in a pull-to-refresh list backed by the "setHistory"
 * endpoint, whose options travel as Base64-encoded JSON in the data query parameter. Pulling down
 * reloads the first page, pulling up follows nextPageUrl, tapping a row opens SeriesTypeActivity,
 * and the row's delete icon or the title-bar right text sends a delete or clear-all request. Every
 * request goes through loadData into HttpTask with myHttp as callback, and a Boolean under
 * tag_bool on the list keeps pulls from overlapping. The response to a delete or clear replaces
 * the shown list, like a reload.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.adapter.IAdapter;
import com.rl01.lib.adapter.IAdapterClick;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.http.HttpUtil;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型浏览历史页面
 */
public class SelectCarHistoryActivity extends TopActivity implements OnClickListener {
	/**
	 * Stored as the bean's unique type so onHttpExecuteSuccess can tell an append
	 * (HTTP_MORE_HISTORY) from every other kind, which replaces the list.
	 */
	private static final int HTTP_RELOAD_HISTORY = 0;
	private static final int HTTP_MORE_HISTORY = 1;
	private static final int HTTP_DELETE_HISTORY = 2;
	private static final int HTTP_CLEAR_HISTORY = 3;
	
	private PullToRefreshListView historyLv;
	private String refreshUrl;
	/**
	 * Overwritten by every successful response; null or empty means there is no further page.
	 */
	private String nextPageUrl;
	private HistoryAdapter historyAdapter;
	private LinearLayout emptyWarning;
	/**
	 * Shared with historyAdapter and changed only in onHttpExecuteSuccess, just before
	 * notifyDataSetChanged.
	 */
	private List<JsonObject> historyDatas;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car_history);
		setMyTitle(R.string.label_history);
		setRightText(R.string.bt_clear);
		
		emptyWarning = (LinearLayout) findViewById(R.id.empty_warning);
		((HsgbTextView) emptyWarning.findViewById(R.id.warning)).setText("暂无历史记录");
		emptyWarning.setVisibility(View.GONE);

		historyDatas = new ArrayList<JsonObject>();
		historyLv = (PullToRefreshListView) findViewById(R.id.history_list);
		// True means idle; onRefresh sets it false when a request starts, and the success and
		// failure callbacks set it back.
		historyLv.setTag(R.id.tag_bool, true);		
		historyAdapter = new HistoryAdapter(this, null, historyDatas);
		historyLv.setAdapter(historyAdapter);
	    historyLv.setOnRefreshListener(historyRefreshListener);
		historyLv.setMode(Mode.BOTH);
		// Hidden until the first response, which then shows either the list or emptyWarning.
		historyLv.setVisibility(View.GONE);
		// The read request sends an empty carId with clearAllitem "0"; delete and clear send "1".
		refreshUrl = HttpConstants.get("setHistory")+"?data="+Base64.encodeUTF8("{\"carId\":\"\",\"clearAllitem\":\"0\"}");
		// Starts the header refresh, which reaches historyRefreshListener as a reload because the
		// footer is not shown.
		historyLv.setRefreshing();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.history_item:
			Intent seriesTypeItt = new Intent(this, SeriesTypeActivity.class);
			// The untagged tag holds the row's carId and tag_str its title, both set in getView.
			seriesTypeItt.putExtra("serialId", (String) v.getTag());
			seriesTypeItt.putExtra("title", (String) v.getTag(R.id.tag_str));
			seriesTypeItt.putExtra("searchType", "byHistory");
			startActivity(seriesTypeItt);
			break;

		case R.id.delete:
			// The delete icon's tag is the row's carId.
			loadData(HTTP_DELETE_HISTORY,(String)v.getTag());
			break;
		}							
	}
	
	/* (non-Javadoc)
	 * @see com.lanreto.app.activity.TopActivity#onRightTextClick(android.view.View)
	 */
	@Override
	public void onRightTextClick(View view) {
		// An empty carId with clearAllitem "1" is the clear-all form of the delete request.
		loadData(HTTP_CLEAR_HISTORY,"");
	}
	
	private void loadData(int type, String carId){
		MyHttpBean bean = new MyHttpBean();
		bean.setIsGsonUsed(true);
		bean.setUniqueType(type);
		switch (type) {
		case HTTP_RELOAD_HISTORY:
			// Only reloads may be answered from cache; load-more pages always go to the network.
			bean.setCacheUsed();
			bean.setBaseUrl(refreshUrl);
			break;
			
		case HTTP_MORE_HISTORY:
			// No next page: end the pull animation, mark the list idle again and return.
			if (StringUtils.isNull(nextPageUrl)) {
				historyLv.onRefreshComplete();
				historyLv.setTag(R.id.tag_bool, true);
				return;
			}
			
			bean.setBaseUrl(nextPageUrl);
			break;
			
		case HTTP_DELETE_HISTORY:
			bean.setForceToLoadNewData();
			bean.setCacheUsed();
			// carId is spliced into the JSON text as-is before encoding, so "12" gives
			// {"carId":"12","clearAllitem":"1"}.
			bean.setBaseUrl(HttpConstants.get("setHistory")+"?data="+Base64.encodeUTF8("{\"carId\":\""+carId+"\",\"clearAllitem\":\"1\"}"));
			// Passes the reload URL to HttpUtil.deleteCache because the history is about to
			// change.
			clearHistoryInCache();
			break;
			
		case HTTP_CLEAR_HISTORY:
			bean.setForceToLoadNewData();
			bean.setCacheUsed();
			bean.setBaseUrl(HttpConstants.get("setHistory")+"?data="+Base64.encodeUTF8("{\"carId\":\"\",\"clearAllitem\":\"1\"}"));
			clearHistoryInCache();
			break;

		default:
			return;
		}
		
		new HttpTask(bean, myHttp, this);		
	}
	
	/**
	 * The bean carries only refreshUrl, the key that reload requests use.
	 */
	private void clearHistoryInCache(){
		MyHttpBean bean = new MyHttpBean();
		bean.setBaseUrl(refreshUrl);
		HttpUtil.deleteCache(bean);
	}
	
	private OnRefreshListener<ListView> historyRefreshListener = new OnRefreshListener<ListView> (){
		/* (non-Javadoc)
		 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener#onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
		 */
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Ignores a pull while a request is in flight; the flag is restored when the request
			// succeeds or fails.
			boolean flag = (Boolean) historyLv.getTag(R.id.tag_bool);
			if (flag) {
				historyLv.setTag(R.id.tag_bool, false);
				// A shown footer means the user pulled up.
				if (historyLv.isFooterShown()) {// load more
					loadData(HTTP_MORE_HISTORY,"");
				} else { // re-load
					loadData(HTTP_RELOAD_HISTORY,"");
				}
			} else {
				// A pull while a request is running just ends its animation.
				historyLv.onRefreshComplete();
			}
			 
		}
	};
	
	MyHttp myHttp = new MyHttp() {

		/* (non-Javadoc)
		 * @see com.lanreto.app.http.MyHttp#doHttpInBackground(com.rl01.lib.http.HttpBean, java.lang.Object)
		 */
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			boolean flag = super.doHttpInBackground(bean, cxt);
			return flag;
		}

		/* (non-Javadoc)
		 * @see com.lanreto.app.http.MyHttp#onHttpExecuteSuccess(com.rl01.lib.http.HttpBean, java.lang.Object)
		 */
		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			// Replaced for every response kind, including delete and clear.
			nextPageUrl = bean.getResponseGson().get("nextPageURL").getAsString();
			JsonArray historys = null;
			try {
				// A missing or non-array dataList leaves historys null, so no rows are added.
				historys = bean.getResponseGson().get("dataList").getAsJsonArray();
			} catch (Exception e) {
			}
			// Delete, clear and reload responses replace the list; only load-more appends.
			if (bean.getUniqueType() != HTTP_MORE_HISTORY) {
				SelectCarHistoryActivity.this.historyDatas.clear();
			}
			if (historys != null) {
				for(int i = 0; i < historys.size(); i++){
					JsonObject item = historys.get(i).getAsJsonObject();
					// Rows whose carId is JSON null are skipped.
					if(! item.get("carId").isJsonNull()){
						SelectCarHistoryActivity.this.historyDatas.add(item);
					}
				}
			}
			
			historyAdapter.notifyDataSetChanged();
			historyLv.onRefreshComplete();
			historyLv.setTag(R.id.tag_bool, true);
			
			// With no rows left, the warning is shown in place of the list.
			if(SelectCarHistoryActivity.this.historyDatas.size() == 0){
				emptyWarning.setVisibility(View.VISIBLE);
				historyLv.setVisibility(View.GONE);
			}else{
				emptyWarning.setVisibility(View.GONE);
				historyLv.setVisibility(View.VISIBLE);
			}			
		}

		@Override
		public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
			// A failed request leaves the rows and nextPageUrl as they were and only re-arms
			// pulling.
			super.onHttpExecuteFailed(bean, cxt);
			historyLv.onRefreshComplete();
			historyLv.setTag(R.id.tag_bool, true);
		}

	}; 
	
	/**
	 * Renders each JsonObject in historyDatas as one history row.
	 */
	class HistoryAdapter extends IAdapter<List<JsonObject>>{

		public HistoryAdapter(Context cxt, IAdapterClick clicker,
				List<JsonObject> datas) {
			super(cxt, clicker, datas);
		}

		/* (non-Javadoc)
		 * @see com.rl01.lib.adapter.IAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			JsonObject item = datas.get(position);
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.select_car_history_item, null);
				viewHolder.historyItem = (LinearLayout) convertView.findViewById(R.id.history_item);
				viewHolder.carName = (HsgbTextView) convertView.findViewById(R.id.car_name);
				viewHolder.carPrice = (HsgbTextView) convertView.findViewById(R.id.car_price);
				viewHolder.carImg = (ImageView) convertView.findViewById(R.id.car_img);
				viewHolder.delete = (ImageView) convertView.findViewById(R.id.delete);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}		
			
	        // A missing field throws here; the error is logged, fields set before it keep their
	        // new values and later ones keep the recycled row's values.
	        try {        
		        new ImgUtil().load(item.get("carImage").getAsString(), viewHolder.carImg);	        	
		        viewHolder.carName.setText(item.get("carTitle").getAsString());
		        viewHolder.carPrice.setText(item.get("carPrice").getAsString());
		        viewHolder.historyItem.setTag(item.get("carId").getAsString());
		        viewHolder.historyItem.setTag(R.id.tag_str, item.get("carTitle")
             			.getAsString());
		        viewHolder.delete.setTag(item.get("carId").getAsString());
			} catch (Exception e) {
				Log.e("history", e.getMessage(), e);
			}
			
	        // context is this activity, so both clicks reach onClick, which dispatches on the view
	        // id.
	        viewHolder.historyItem.setOnClickListener((OnClickListener) context);
	        viewHolder.delete.setOnClickListener((OnClickListener) context);
			return convertView;
		}
		
		class ViewHolder{
			public LinearLayout historyItem;
			public ImageView carImg;
			public HsgbTextView carName;
			public HsgbTextView carPrice;
			public ImageView delete;
		}
	}
}
