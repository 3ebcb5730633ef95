/*
 * Shows one category's news list and opens an article on tap. onCreate picks the title by the
 * category index, binds newsList to the adapter and starts an HttpTask whose URL carries the
 * category as Base64-encoded JSON. myHttp parses dataList into NewsInfo objects in the background
 * step and hands them over in the bean's otherData under news, and the success step reads them
 * back into newsList.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanreto.app.adapter.NewsInfoAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.ModelUtil;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.model.entity.NewsInfo;
import com.google.gson.JsonElement;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of one news category, which the subclass gives: 0 新闻, 1 新车, 2 评测, 3 导购.
 * An article opens in WebViewActivity, where it can be commented on.
 */
public class NewsBasicActivity extends TopActivity implements AdapterView.OnItemClickListener {
	/**
	 * Used both as the index into the title string split on __DIVIDE__ and as the type value in
	 * the request.
	 */
	private final int category;
	private ListView newsListLV;
	/**
	 * The adapter's backing list: it is filled in place, never replaced, so the adapter keeps
	 * seeing it.
	 */
	private List<NewsInfo> newsList = new ArrayList<NewsInfo>();
	private NewsInfoAdapter newsAdapter;

	public NewsBasicActivity(int category) {
		this.category = category;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		setMyTitle(getString(R.string.old_news_categories).split("__DIVIDE__")[category]);

		newsListLV = (ListView) findViewById(R.id.news_list);
		newsAdapter = new NewsInfoAdapter(this, R.layout.news_item, newsList);
		newsListLV.setAdapter(newsAdapter);
		newsListLV.setOnItemClickListener(this);

		MyHttpBean bean = new MyHttpBean();
		bean.setIsGsonUsed(true);
		bean.setBaseUrl(HttpConstants.get("getNewsInfoUrlList") + "?data="
				+ Base64.encodeUTF8("{\"type\":\"" + category + "\"}"));
		new HttpTask(bean, myHttp, this);
	}

	MyHttp myHttp = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			boolean flag = super.doHttpInBackground(bean, cxt);
			// Parsing runs only when the base request succeeded; otherwise nothing is put under
			// news, and the false return passes the failure on.
			if (flag) {
				List<NewsInfo> news = new ArrayList<NewsInfo>();
				for (JsonElement item : bean.getResponseGson().getAsJsonArray("dataList")) {
					news.add((NewsInfo) ModelUtil.jsonToModel(item.getAsJsonObject(), NewsInfo.class));
				}
				bean.getOtherData().put("news", news);
			}
			return flag;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			// Clearing first makes a repeated load replace the list instead of appending to it.
			newsList.clear();
			newsList.addAll((List<NewsInfo>) bean.getOtherData().get("news"));
			newsAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewsInfo newsInfo = newsList.get(position);
		Intent newsItt = new Intent(this, WebViewActivity.class);
		newsItt.putExtra("title", newsInfo.getNewsTitle());
		newsItt.putExtra("url", newsInfo.getNewsUrl());
		newsItt.putExtra("img", newsInfo.getNewsImage());
		newsItt.putExtra("newsTitle", newsInfo.getNewsTitle());
		newsItt.putExtra("shareUrl", newsInfo.getNewsUrl());
		// id is text and must hold an integer, since Integer.parseInt throws NumberFormatException
		// otherwise.
		newsItt.putExtra("newsId", Integer.parseInt(newsInfo.id));
		newsItt.putExtra("commentAble", true);
		startActivity(newsItt);
	}
}
