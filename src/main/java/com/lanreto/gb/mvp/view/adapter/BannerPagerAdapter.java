/*
 * Supplies the home page picture pages to a ViewPager, one per entry in its list. Unlike the ad
 * banner, it keeps the caption visible and builds the picture URL with getFullUrl instead of
 * resizing it. A tap goes through onBannerClick, which resolves the entry link and opens
 * WebCommonTbsActivity with the title and the same picture URL.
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
 * 首页的图片Pager Adapter
 */
public class BannerPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<HomeInfo.SubDataBean> subDataList;

    public BannerPagerAdapter(Activity activity, List<HomeInfo.SubDataBean> bannerBeanList) {
        this.activity = activity;
        this.subDataList = bannerBeanList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return subDataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View view = activity.getLayoutInflater().inflate(R.layout.item_home_banner, container, false);
        ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
        TextView tvText = (TextView) view.findViewById(R.id.tvText);
        final String picUrl = ImageUrlHelper.getFullUrl(subDataList.get(position).getPic());
        // The lambda captures position and picUrl, so a click passes on the URL that was already
        // loaded into the image.
        ivImage.setOnClickListener(v -> onBannerClick(position, picUrl, v));
        tvText.setText(subDataList.get(position).getTitle());
        GlideImageUtils.loadRounded(activity, ivImage, picUrl);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, matching what instantiateItem returns, so an
        // identity comparison is enough.
        return view == object;
    }

    /**
     * Looks the entry up again by position at tap time, so it uses the list contents as they are
     * at that moment.
     */
    private void onBannerClick(int position, String imageUrl, View view) {
        String link = LinkUtils.resolveLink(subDataList.get(position).getLink());
        WebCommonTbsActivity.showWebCommonTbsActivity(activity,
                link,
                subDataList.get(position).getTitle(),
                imageUrl);
    }
}
