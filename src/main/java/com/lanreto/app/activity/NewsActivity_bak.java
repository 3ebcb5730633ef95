/*
 * Lays out a news screen with an image carousel two thirds as tall as the screen is wide, and five
 * category tiles. Tapping a tile only shows a toast naming it.
 */
package com.lanreto.app.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lanreto.app.adapter.LoopPageAdapter;
import com.lanreto.app.widget.PageIndexView;
import com.lanreto.gb.R;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity_bak extends TopActivity implements View.OnClickListener {
	private ViewPager picPager;

	private LinearLayout xinwen;
	private LinearLayout xinche;
	private LinearLayout pingce;
	private LinearLayout daogou;
	private LinearLayout shanghai;

	/**
	 * Screen size in pixels, written in onCreate; being static, each new instance overwrites the
	 * values.
	 */
	public static int winWidth;
	public static int winHeight;

	private ViewPager vpMain;

	private PageIndexView pageIndexView;

	private ListView newsListLV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		winWidth = dm.widthPixels;
		winHeight = dm.heightPixels;

		// 设置图片轮播
		int fw = winWidth;
		// Height is two thirds of width, e.g. 1080 px wide gives 720 px.
		int fh = (int) (winWidth / 3.0f * 2);
		picPager = (ViewPager) findViewById(R.id.picPager);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fw, fh);
		picPager.setLayoutParams(params);
		List<String> pics = new ArrayList<String>();
		pics.add("http://img.example/pics/sample1.jpg");
		pics.add("http://img.example/pics/sample2.jpg");
		setPics(pics);

		xinwen = (LinearLayout) findViewById(R.id.xinwen);
		xinwen.setOnClickListener(this);
		xinche = (LinearLayout) findViewById(R.id.xinche);
		xinche.setOnClickListener(this);
		pingce = (LinearLayout) findViewById(R.id.pingce);
		pingce.setOnClickListener(this);
		daogou = (LinearLayout) findViewById(R.id.daogou);
		daogou.setOnClickListener(this);
		shanghai = (LinearLayout) findViewById(R.id.shanghai);
		shanghai.setOnClickListener(this);

	}

	/**
	 * Does nothing for a null or empty list. The adapter serves as both the pager adapter and the
	 * page-change listener, and the pager opens at item 1 rather than 0.
	 */
	public void setPics(List<String> pics) {
		if (pics == null || pics.size() < 1)
			return;

		LoopPageAdapter loopPageAdapter = new LoopPageAdapter<String>(
				picPager, pics);
		picPager.setAdapter(loopPageAdapter);
		picPager.setOnPageChangeListener(loopPageAdapter);
		picPager.setCurrentItem(1);
	}

	@Override
	public void onClick(View v) {
		// Each case only shows a short toast; no screen is opened.
		switch (v.getId()) {
		case R.id.picPager:
			Toast.makeText(getBaseContext(), "焦点图片", Toast.LENGTH_SHORT).show();
			break;
		case R.id.xinwen:
			Toast.makeText(getBaseContext(), "xinwen", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.xinche:
			Toast.makeText(getBaseContext(), "xinche", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.pingce:
			Toast.makeText(getBaseContext(), "pingce", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.daogou:
			Toast.makeText(getBaseContext(), "daogou", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.shanghai:
			Toast.makeText(getBaseContext(), "shanghai", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
