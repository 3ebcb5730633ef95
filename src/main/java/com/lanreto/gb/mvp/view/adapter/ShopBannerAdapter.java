/*
 * Feeds a ViewPager one page per MallBannerBean: each page is a freshly inflated item_shop_banner
 * view that holds the banner's picture, and that view also serves as the page's key.
 * instantiateItem adds the view to the container and destroyItem removes it again, while
 * isViewFromObject matches a view to its key by identity. The page count follows the list's size,
 * so the list is read on every call and must not be null.
 */
package com.lanreto.gb.mvp.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanreto.gb.R;
import com.lanreto.gb.mvp.model.entity.ShopAdInfo;
import com.lanreto.gb.mvp.view.activity.WebCommonTbsActivity;
import com.lanreto.gb.utils.GlideImageUtils;
import com.lanreto.gb.utils.ImageUrlHelper;
import com.lanreto.gb.utils.LinkUtils;

import java.util.List;

/**
 * 商城顶部广告的Pager Adapter
 */
public class ShopBannerAdapter extends PagerAdapter {

    private Activity activity;
    private List<ShopAdInfo.MallBannerBean> bannerList;

    public ShopBannerAdapter(Activity activity, List<ShopAdInfo.MallBannerBean> bannerList) {
        this.activity = activity;
        this.bannerList = bannerList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false and added by hand further down, because a PagerAdapter
        // has to add each page to the container itself.
        final View view = activity.getLayoutInflater().inflate(R.layout.item_shop_banner, container, false);
        ImageView ivImage = view.findViewById(R.id.ivImage);
        final ShopAdInfo.MallBannerBean banner = bannerList.get(position);
        final String picUrl = ImageUrlHelper.getFullUrl(banner.getPic());
        // An ad opens its page in the web screen, with its title and picture for sharing
        ivImage.setOnClickListener(v -> WebCommonTbsActivity.showWebCommonTbsActivity(activity,
                LinkUtils.resolveLink(banner.getLink()), banner.getTitle(), picUrl));
        GlideImageUtils.loadRounded(activity, ivImage, picUrl);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
