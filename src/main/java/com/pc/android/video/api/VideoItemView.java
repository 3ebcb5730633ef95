/*
 * Builds a list cell for one video in code. A 98dp frame stacks a rounded thumbnail, a translucent
 * mask, a centred 45dp play icon and a duration badge in the bottom-right corner, and a
 * single-line name label sits below the frame. The public setters change the picture, the name and
 * the duration text, which getDuration formats from whole seconds.
 */
package com.pc.android.video.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.android.core.util.DensityUtil2;
import com.pc.android.video.view.moible.RoundAngleImageView;

import java.io.IOException;

public class VideoItemView extends LinearLayout {


	/**
	 * These ids are set on the thumbnail, the time label and the name label.
	 */
	public static final int VIDEO_IMAGE_ID = 1;
	public static final int TIME_TEXT_ID = 2;
	public static final int VIDEO_NAME_ID = 3;

	private FrameLayout mFrameLayout;
	private RoundAngleImageView mImageView;
	private FrameLayout mMaskFrameLayer;
	private TextView mVideoNmaeTextView;
	private TextView mTimeTextView;
	private ImageView mPlayImageView;
	
	private Context mContext;

	public VideoItemView(Context context) {
		this(context, null);
	}

	public VideoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		this.mContext = context;
		// The order matters. createBg makes the frame and the mask that later steps add views to.
		// createImageView adds the image and then the mask, so the mask covers the image. The play
		// icon and the time badge are added after both, so they draw above the mask.
		createBg();
		createImageView();
		createPlayBtn();
		createTimeTextView();
		createVideoNameTextView();
	}

	private void createBg() {
		mFrameLayout = new FrameLayout(getContext());
		// The width fills the parent. DensityUtil2.dip2px converts the 98dp height to pixels.
		addView(mFrameLayout, new LayoutParams(LayoutParams.FILL_PARENT,DensityUtil2.dip2px(getContext(), 98)));
		// The mask is created here but added to the frame only in createImageView, after the
		// thumbnail.
		mMaskFrameLayer = new FrameLayout(getContext());
		mMaskFrameLayer.setBackgroundColor(Color.parseColor("#50000000"));
		// This rounded drawable replaces the plain colour set on the line before, giving the mask
		// the same radius-5 corners as the default background.
		mMaskFrameLayer.setBackgroundDrawable(roundDrawable(5, Color.parseColor("#50000000")));
	}

	private void createImageView() {
		mImageView = new RoundAngleImageView(getContext());
		mImageView.setId(VIDEO_IMAGE_ID);
		mImageView.setScaleType(ScaleType.FIT_XY);
		// The grey rounded placeholder shows until setImageBitmap supplies a picture.
		mImageView.setBackgroundDrawable(defaultBackgroundDrawable());
		mFrameLayout.addView(mImageView, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		mFrameLayout.addView(mMaskFrameLayer, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	}

	private void createPlayBtn() {
		mPlayImageView = new ImageView(getContext());
		mPlayImageView.setScaleType(ScaleType.FIT_XY);
		// The icon is decoded from assets. On an IOException the stack trace is printed, and the
		// ImageView is still added, just empty.
		try {
			mPlayImageView.setImageBitmap(BitmapFactory.decodeStream(getContext().getAssets().open("video/btn_play_big.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		mFrameLayout.addView(mPlayImageView,new FrameLayout.LayoutParams(DensityUtil2.dip2px(getContext(),45),DensityUtil2.dip2px(getContext(),45),Gravity.CENTER));
	}

	private void createTimeTextView() {
		mTimeTextView = new TextView(mContext);
		mTimeTextView.setId(TIME_TEXT_ID);
		mTimeTextView.setGravity(Gravity.CENTER);
		mTimeTextView.setTextColor(Color.parseColor("#cdcdcd"));
		// Placeholder text that setVideoTime replaces.
		mTimeTextView.setText("00:00:30");
		mTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		//时间
		int h = DensityUtil2.dip2px(getContext(), 8);
		int v = DensityUtil2.dip2px(getContext(), 2);
		// Only horizontal padding is applied, 8dp on each side.
		mTimeTextView.setPadding(h, 0	, h, 0);
		
		//背景
		GradientDrawable shape = new GradientDrawable();
		// GradientDrawable reads the radii as pairs for top-left, top-right, bottom-right and
		// bottom-left, so only the top-left and bottom-right corners are rounded, by 3 pixels.
		float[] cornerRadii = new float[] { 3f, 3f, 0f, 0f, 3f, 3f, 0f, 0f };
		shape.setCornerRadii(cornerRadii);
		shape.setColor(Color.parseColor("#60000000"));
		mTimeTextView.setBackgroundDrawable(shape);
		
		//位置
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.RIGHT | Gravity.BOTTOM);
		mFrameLayout.addView(mTimeTextView ,lp);
	}

	private void createVideoNameTextView() {
		mVideoNmaeTextView = new TextView(mContext);
		mVideoNmaeTextView.setId(VIDEO_NAME_ID);
		mVideoNmaeTextView.setGravity(Gravity.CENTER);
		mVideoNmaeTextView.setTextColor(Color.parseColor("#323232"));
		mVideoNmaeTextView.setText("00:00:30");
		mVideoNmaeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// This text overrides the one set above and stays until setVideoName is called.
		mVideoNmaeTextView.setText("愤怒的小鸟");
		mVideoNmaeTextView.setSingleLine();
		// Long names stay on one line and are cut with an ellipsis at the end.
		mVideoNmaeTextView.setEllipsize(TruncateAt.END);
		
		//位置
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// This is added to the LinearLayout itself, not the frame, so it sits below the thumbnail.
		addView(mVideoNmaeTextView ,lp);
	}

	/**
	 * 缺省背景
	 */
	public static Drawable defaultBackgroundDrawable() {
		return roundDrawable(5, Color.parseColor("#d8d8d8"));
	}
	
	/**
	 * The value is in seconds. Under a minute, 7 gives "00:00:07". Otherwise it is split into
	 * minutes and seconds: 125 gives 2 and 5, so "00:02:05". The hours part is always written as
	 * "00".
	 */
	private String getDuration(int videoDuration) {
		String time ="";
		if(videoDuration < 60 ){
			time = "00:00:" + (videoDuration >= 10 ? videoDuration : "0"+videoDuration);
		}else{
			int minute = videoDuration/60;
			int second = videoDuration%60;
			time = "00:" + (minute >= 10 ? minute : "0"+minute) +":"+(second >= 10 ? second: "0"+second);
		}
		return time;
	}
	

	/**
	 * The radius is in pixels, not dp. The mask and the default background both use this helper.
	 */
	public static Drawable roundDrawable(int radias, int color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(radias);
		shape.setColor(color);
		return shape;
	}
	
	public ImageView getImageView() {
		return mImageView;
	}
	
	public void setImageBitmap(Bitmap bt){
		// A null bitmap is ignored, so the previous picture or the placeholder stays.
		if(bt != null){
			mImageView.setImageBitmap(bt);
		}
	}
	
	public void setVideoName(String videoName){
		// An empty or null name hides the label; a later non-empty name sets the text and makes
		// it visible again.
		if(TextUtils.isEmpty(videoName)){
			mVideoNmaeTextView.setVisibility(GONE);
		}else{
			mVideoNmaeTextView.setText(videoName);
			mVideoNmaeTextView.setVisibility(VISIBLE);
		}
	}
	
	public void setVideoTime(int videoDuration){
		mTimeTextView.setText(getDuration(videoDuration));
	}
}
