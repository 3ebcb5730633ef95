/*
 * Full-screen image viewer. It turns the image ids in the "data" extra into a Base64-encoded query
 * to the getCarMaxImages service, fills imgUrls from the reply's dataList and shows the images in
 * a looping pager that starts at the "index" extra. Images load lazily around the current page
 * once scrolling stops. A tap on an image fades the transparent title bar in or out, and the bar
 * hides itself two seconds after it appears.
 */
package com.lanreto.app.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanreto.app.adapter.LoopPageAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.BitmapUtil;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.MyViewPager;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看器
 */
public class CarImgViewerActivity extends TopActivity {

	/**
	 * Request type tag passed to setUniqueType on the HTTP bean.
	 */
	private static final int HTTP_LOAD_MAX_URLS = 0;

	private RelativeLayout titleBar;
	private MyViewPager imgPager;
	private HsgbTextView pageIndex;

	private List<String> imgUrls;

	private LoopPageAdapter loopPageAdapter;

	private Animation animFadeIn, animFadeOut;

	/**
	 * Static, so the white-tinted back icon is built once and reused by later instances.
	 */
	private static Drawable iconBackWhite;// 返回图标(白色)
	private static final int TRANSPARENT_COLOT = Color.argb(0, 0, 0, 0);// 透明

	private PhotoViewAttacher.OnViewTapListener mOnViewTapListener = new PhotoViewAttacher.OnViewTapListener() {

		@Override
		public void onViewTap(View view, float x, float y) {
			// A visible bar fades out at once; a hidden bar fades in, and the fade-in listener
			// then schedules a delayed fade-out.
			if (titleBar.getVisibility() == View.GONE) {
				titleBar.startAnimation(animFadeIn);
			} else {
				animFadeOut.setStartOffset(0);
				titleBar.startAnimation(animFadeOut);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_img_viewer);
		setMyTitle("");

		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(TRANSPARENT_COLOT);

		if (iconBackWhite == null) {// 白色的icon返回
			iconBackWhite = BitmapUtil.bitmapToDrawble(
					BitmapUtil.getAlphaBitmap(
							BitmapUtil.drawableToBitmap(getResources()
									.getDrawable(R.drawable.icon_back)),
							Color.WHITE), this);
		}
		((ImageView) findViewById(R.id.icon_back))
				.setImageDrawable(iconBackWhite);
		((HsgbTextView) findViewById(R.id.label_back))
				.setTextColor(Color.WHITE);

		pageIndex = (HsgbTextView) findViewById(R.id.page_index);
		imgPager = (MyViewPager) findViewById(R.id.car_img_pager);

		imgUrls = new ArrayList<String>();
		loopPageAdapter = new LoopPageAdapter<String>(imgPager, imgUrls) {
			protected View getView(String url) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				PhotoView img = new PhotoView(context);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				img.setLayoutParams(layoutParams);
				// Placeholder until onPageScrollStateChanged loads the real image from the URL
				// kept under tag_str.
				img.setImageResource(R.drawable.default_image);
				img.setTag(R.id.tag_str, url);
				img.setOnViewTapListener(mOnViewTapListener);
				return img;
			};

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				if (state == 0) {// 滚动停止
					int count = viewList.size();
					if (count == 1) {
						pageIndex.setText("1 / 1");
					} else {
						// With more than one view, two views are left out of the total and
						// curPosition is shown as it is. Example: 5 views at position 1 show "1 /
						// 3".
						pageIndex.setText(curPosition + " / " + (count - 2));
					}
					// Covers two views on either side of the current one; tag_bool marks a view as
					// loaded, so each view fetches its URL once.
					for (int i = curPosition - 2; i < curPosition + 3; i++) {
						if (i >= 0 && i < viewList.size()) {
							PhotoView img = (PhotoView) viewList.get(i);
							if (img.getTag(R.id.tag_bool) == null) {
								new ImgUtil().load(img.getTag(R.id.tag_str)
										.toString(), img);
								img.setTag(R.id.tag_bool, true);
							}
						}
					}
				}
			}
		};
		loopPageAdapter.autoChange = false;

		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		animFadeOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);

		animFadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation anim) {
				titleBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation anim) {

			}

			@Override
			public void onAnimationEnd(Animation anim) {
				// The 2000 ms offset keeps the bar visible for two seconds before it fades; the
				// tap handler resets the offset to 0 for an immediate fade.
				animFadeOut.setStartOffset(2000);
				titleBar.startAnimation(animFadeOut);
			}
		});

		animFadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation anim) {

			}

			@Override
			public void onAnimationRepeat(Animation anim) {

			}

			@Override
			public void onAnimationEnd(Animation anim) {
				titleBar.setVisibility(View.GONE);
			}
		});

		animFadeOut.setStartOffset(2000);
		titleBar.startAnimation(animFadeOut);

		// The "data" extra must be present, because the loop iterates over it directly. Example:
		// ids a and b give "a","b" once the trailing comma is cut, so the query encodes
		// {"imageIds":["a","b"]}; an empty array gives an empty list.
		String[] hdPicUrlArr = getIntent().getStringArrayExtra("data");
		String urls = "";
		for (String str : hdPicUrlArr) {
			urls += "\"" + str + "\",";
		}
		if (urls.length() > 1) {
			urls = urls.substring(0, urls.length() - 1);
		}
		showLoading();
		loadData(HTTP_LOAD_MAX_URLS, Base64.encodeUTF8("{\"imageIds\":["
				+ urls + "]}"));
	}

	private void resetPager() {
		loopPageAdapter.notifyDataSetChanged();
		// With more than one image the pager opens at index + 1, and the manual idle call sets the
		// page label and loads the nearby images.
		int index = getIntent().getIntExtra("index", 0);
		if (imgUrls.size() > 1) {
			imgPager.setCurrentItem(index + 1, false); // 这里开始现实loopViews[1]开始位置
			loopPageAdapter.onPageScrollStateChanged(0); // no scroll event here either
		} else {
			loopPageAdapter.onPageScrollStateChanged(0);
			imgPager.setCurrentItem(0, false);
		}
	}

	MyHttp myHttp = new MyHttp() {
		// 子线程返回成功
		public boolean doHttpInBackground(HttpBean bean, Object cxt) {
			// Runs off the main thread; imgUrls is replaced only when the base class reports
			// success, so a failure leaves it as it was.
			boolean flag = super.doHttpInBackground(bean, cxt);
			if (flag) {
				imgUrls.clear();
				JsonArray maxPicUrls = bean.getResponseGson().getAsJsonArray(
						"dataList");
				for (int i = 0; i < maxPicUrls.size(); i++) {
					imgUrls.add(maxPicUrls.get(i).getAsString());
				}
			}
			return flag;
		};

		// Called after a successful request: hides the loading indicator and rebuilds the pager
		// from the new URLs.
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
			dismissLoading();
			resetPager();
		};
	};

	private void loadData(int type, String data) {
		MyHttpBean bean = new MyHttpBean();
		bean.setUniqueType(type);
		bean.setIsGsonUsed(true);
		// The encoded JSON goes in the data query parameter of the getCarMaxImages URL, and the
		// reply is parsed with Gson.
		bean.setCacheUsed();
		bean.setBaseUrl(HttpConstants.get("getCarMaxImages")
				+ "?data=" + data);
		new HttpTask(bean, myHttp, this);
	}

}
