/*
 * Shows a list of images in a ViewPager with a PageIndexView overlay that tracks the current page.
 * Both constructors build one view per data item up front, attach the index view to the pager's
 * parent, register themselves as adapter and page listener, and start at page 0. Pager callbacks
 * only add or remove these prebuilt views; notifyDataSetChanged rebuilds them all from datas.
 * Subclasses may override getView to render non-String data.
 */
package com.lanreto.app.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanreto.app.util.ImgUtil;
import com.lanreto.app.widget.PageIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片 PageAdapter，带页标显示
 */
public class NormalPageAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * The field initializer runs before either constructor body, so it is always true there; later
     * changes only affect notifyDataSetChanged.
     */
    public boolean showPageIndex = true;

    protected Context context;
    private ViewPager viewPager;

    protected List<T> datas;
    private List<View> viewList;
    private PageIndexView pageIndexView;

    // 默认页标显示
    public NormalPageAdapter(ViewPager viewPager, List<T> picUrls) {
        context = viewPager.getContext();
        this.viewPager = viewPager;
        datas = picUrls;
        // The index size is the pager's layout width divided by 40 in integer arithmetic, so a
        // width of 400 gives 10.
        pageIndexView = new PageIndexView(context, viewPager.getLayoutParams().width / 40);
        ((FrameLayout) viewPager.getParent()).addView(pageIndexView);
        viewList = new ArrayList<View>();
        for (int i = 0; i < datas.size(); i++) {
            // Views are created once per item here, so getCount is the size of viewList, not of
            // datas, until the next notifyDataSetChanged.
            viewList.add(getView(i));
        }

        // The pager's parent must be a FrameLayout, or the cast above throws ClassCastException.
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(this);
        if (showPageIndex)
            pageIndexView.resetNum(datas.size());
        viewPager.setCurrentItem(0);
}
    //页标自定义显示
    public NormalPageAdapter(ViewPager viewPager, List<T> picUrls,int radius,int divide,int marginBottom,int fontColor,int backColor) {
        context = viewPager.getContext();
        this.viewPager = viewPager;
        datas = picUrls;
        pageIndexView = new PageIndexView(context,radius,divide,marginBottom,fontColor,backColor);
        ((FrameLayout) viewPager.getParent()).addView(pageIndexView);
        viewList = new ArrayList<View>();
        for (int i = 0; i < datas.size(); i++) {
            viewList.add(getView(i));
        }

        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(this);
        if (showPageIndex)
            pageIndexView.resetNum(datas.size());
        viewPager.setCurrentItem(0);
}
    public void notifyDataSetChanged() {
        // Clearing the pager's children leaves every new view parentless, so instantiateItem will
        // attach it again.
        viewPager.removeAllViews(); // 删除里面所有的view
        viewList.clear();
        for (int i = 0; i < datas.size(); i++) {
            viewList.add(getView(i));
        }

        super.notifyDataSetChanged();
        if (showPageIndex)
            pageIndexView.resetNum(datas.size());

        // With more than one page the pager moves to item 1, so three pages land on the second;
        // one or zero pages stay at 0.
        viewPager.setCurrentItem(viewList.size() <= 1 ? 0 : 1);
}
    protected View getView(int position) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(lp);
        // The default view casts each item to String and treats it as an image address, so T must
        // be String unless this method is overridden.
        new ImgUtil().load((String) datas.get(position), img);
        return img;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the key, so identity is the match test.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the prebuilt view for this position; it stays in viewList and can be added back
        // later.
        container.removeView(viewList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that already has a parent is not added again, which avoids adding the same child
        // twice.
        if (viewList.get(position).getParent() == null) {
            container.addView(viewList.get(position));
        }
        return viewList.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the overlay's highlighted index equal to the selected page.
        pageIndexView.resetIndex(position);
    }

}
