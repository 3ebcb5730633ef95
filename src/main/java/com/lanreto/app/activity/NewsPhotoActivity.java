/*
 * Shows one photo full screen in a zoomable PhotoView under a transparent title bar whose back and
 * share icons are tinted white. The title bar fades out two seconds after opening. A tap on the
 * photo either fades the bar in, after which it fades out again two seconds later, or fades it out
 * at once. The intent extras read in onCreate feed both the displayed image and the share getters.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanreto.app.util.BitmapUtil;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsPhotoActivity extends TopActivity
{
	/**
	 * Alpha 0 makes the title bar fully see-through, so the photo shows behind it.
	 */
	private static final int TRANSPARENT_COLOT = Color.argb(0, 0, 0, 0);
	
	/**
	 * These are static, so the white-tinted icons are built once and then shared by every later
	 * instance of this activity in the same process.
	 */
	private static Drawable iconBackWhite;
	private static Drawable iconShareWhite;
	private Animation animFadeIn;
	private Animation animFadeOut;
	private RelativeLayout titleBar;
	private String shareContent;
	private String shareUrl;
	private String shareImg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_img_viewer);
		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(TRANSPARENT_COLOT);
		Intent itt = getIntent();
		shareContent = itt.getStringExtra("shareContent");
		shareUrl = itt.getStringExtra("shareUrl");
		// The same photo extra is both loaded into the viewer and returned by getShareImgUrl.
		shareImg = itt.getStringExtra("photo");
		// 设置返回按钮
		if (iconBackWhite == null)
		{
			// Color.WHITE tints the back icon white for the dark viewer background; the cached
			// drawable is reused if it already exists.
			iconBackWhite = BitmapUtil.bitmapToDrawble(BitmapUtil.getAlphaBitmap(
					BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.icon_back)), Color.WHITE), this);
		}
		((ImageView) findViewById(R.id.icon_back)).setImageDrawable(iconBackWhite);
		((HsgbTextView) findViewById(R.id.label_back)).setTextColor(Color.WHITE);
		// 设置分享按钮
		if (iconShareWhite == null)
		{
			iconShareWhite = BitmapUtil.bitmapToDrawble(BitmapUtil.getAlphaBitmap(
					BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.icon_share)), Color.WHITE), this);
		}
		((ImageView) findViewById(R.id.rButton)).setImageDrawable(iconShareWhite);
		PhotoView news_photo_view = (PhotoView) findViewById(R.id.news_photo_view);
		news_photo_view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		new ImgUtil().load(shareImg, news_photo_view);
		// The listener reads animFadeIn and animFadeOut only when a tap arrives, and by then
		// onCreate has assigned them below.
		news_photo_view.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener()
		{
			@Override
			public void onViewTap(View view, float x, float y)
			{
				if (titleBar.getVisibility() == View.GONE)
				{
					titleBar.startAnimation(animFadeIn);
				}
				else
				{
					// The offset is reset to 0 because the first run and the fade-in listener
					// leave it at 2000. A tap while the bar is still visible, for example in the
					// first two seconds, therefore hides it at once.
					animFadeOut.setStartOffset(0L);
					titleBar.startAnimation(animFadeOut);
				}
			}
		});
		setMyTitle(getIntent().getStringExtra("title"));
		setRightButtonVisible();
		// 设置动画
		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		animFadeOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
		animFadeIn.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Each fade-in is followed by a fade-out, so a bar that was just shown hides
				// itself two seconds later.
				animFadeOut.setStartOffset(2000L);
				titleBar.startAnimation(animFadeOut);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationStart(Animation animation)
			{
				titleBar.setVisibility(View.VISIBLE);
			}
		});
		animFadeOut.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// GONE is set only when a fade-out ends, and onViewTap tests for it to choose
				// between fade-in and fade-out.
				titleBar.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationStart(Animation animation)
			{

			}
		});
		// On open, the title bar stays visible for 2000 ms and then fades out.
		animFadeOut.setStartOffset(2000L);
		titleBar.startAnimation(animFadeOut);
	}
	
	@Override
	public boolean supprotShare()
	{
		return true;
	}

	@Override
	public void onRightClick(View view)
	{
		share();
	}

	@Override
	public String getShareContent()
	{
		return shareContent;
	}
	
	@Override
	public String getShareImgUrl()
	{
		return shareImg;
	}

	@Override
	public String getShareUrl()
	{
		return shareUrl;
	}
	
}
