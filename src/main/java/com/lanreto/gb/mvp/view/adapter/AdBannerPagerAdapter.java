/*
 * Supplies the home page ad banner pages to a ViewPager, one page per entry in the list it was
 * given. Each page inflates the shared banner layout, hides the caption and loads the ad picture
 * resized to 950 by 250 with rounded corners. A tap resolves the entry's link and opens it in
 * WebCommonTbsActivity with the entry title and the same picture URL.
 */
package com.lanreto.gb.mvp.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanreto.gb.R;
import com.lanreto.gb.mvp.model.entity.HomeInfo;
import com.lanreto.gb.mvp.view.activity.WebCommonTbsActivity;
import com.lanreto.gb.utils.GlideImageUtils;
import com.lanreto.gb.utils.ImageUrlHelper;
import com.lanreto.gb.utils.LinkUtils;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * 首页图片轮播的Pager Adapter
 */
public class AdBannerPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<HomeInfo.SubDataAdBean> adDataList;

    public AdBannerPagerAdapter(Activity activity, List<HomeInfo.SubDataAdBean> activityBeanList) {
        this.activity = activity;
        adDataList = activityBeanList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are keyed by their own inflated view, which instantiateItem returns, so that
        // object is removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return adDataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View view = activity.getLayoutInflater().inflate(R.layout.item_home_banner, container, false);
        ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
        TextView tvText = (TextView) view.findViewById(R.id.tvText);
        // The title is still set below, but the caption stays hidden on ad pages.
        tvText.setVisibility(View.GONE);
        final String picUrl = ImageUrlHelper.getResizedImageUrl(adDataList.get(position).getPic(), 950, 250);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at tap time using the captured position, not at bind
                // time.
                String link = LinkUtils.resolveLink(adDataList.get(position).getLink());
                WebCommonTbsActivity.showWebCommonTbsActivity(activity,
                        link,
                        adDataList.get(position).getTitle(),
                        picUrl);
            }
        });
        tvText.setText(adDataList.get(position).getTitle());
        GlideImageUtils.loadRounded(activity, ivImage, picUrl);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
