/*
 * Shows the image resources passed in the intent as swipeable guide pages, with a start control on
 * the last page. When that control is tapped, or when no images are given, it records the version
 * code as seen, opens MainActivity and finishes.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lanreto.app.adapter.NormalPageAdapter;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.util.ScreenUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: NewVersionGuideActivity.java
 * @Package com.lanreto.app.activity
 * @Description: 新版本引导页
 */
public class NewVersionGuideActivity extends Activity implements View.OnClickListener{
	private List<Integer> pagerData;
	private ViewPager pager;
	private NormalPageAdapter<Integer> pagerAdapter;
	/**
	 * Read from the intent, 0 if absent, and saved by start.
	 */
	private int versionCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newversion_guide);
		int imgs[] = getIntent().getIntArrayExtra("imgIds");
		versionCode = getIntent().getIntExtra("versionCode", 0);
		// A null or empty array skips the guide entirely.
		if(imgs == null || imgs.length <=0){
			start();
		}else{
			pagerData = new ArrayList<Integer>();
			for(int i : imgs)
				pagerData.add(i);
			pager = (ViewPager) findViewById(R.id.pager);
			ScreenUtil.Size size = new ScreenUtil().getScreenSize(this);
			// Scales 20 and 134 from a 720 by 1280 reference, e.g. a 1080 by 1920 screen gives
			// 1080 / 720 * 20 = 30 and 1920 / 1280 * 134 = 201.
			int indexRadius = (int) (size.width / 720.0f * 20);
			int indexBottom = (int) (size.height / 1280.0f * 134);
			pagerAdapter = new NormalPageAdapter<Integer>(pager, pagerData,
					indexRadius / 2, indexRadius, indexBottom, 
					Color.parseColor("#fffd8a0f"), Color.parseColor("#ffffffff")) {
				@Override
				protected View getView(int position) {
					View view = ((Activity) context).getLayoutInflater()
							.inflate(R.layout.newversion_guide_item, null);
					((ImageView) view.findViewById(R.id.img)).setImageResource(datas.get(position));
					
					// Only the last page shows the start control; its listener is this activity,
					// reached through context, so a tap calls onClick and then start.
					if(position == datas.size() - 1){
						HsgbTextView start = (HsgbTextView) view.findViewById(R.id.start);
						start.setVisibility(View.VISIBLE);
						start.setOnClickListener((View.OnClickListener) context);
					}
					return view;
				}
			};	
		}
	}
	
	/**
	 * finish ends this activity once MainActivity is started.
	 */
	private void start(){
		MyPrefer.getInstance().saveNewVersionUsed(versionCode);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		start();
	}

}
