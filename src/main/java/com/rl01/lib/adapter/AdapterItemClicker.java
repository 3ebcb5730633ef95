/*
 * Forwards a view's click to an IAdapterClick callback, taking the row position, click type and
 * button ID from the TagBean that IAdapter.setAdapterItemClick stores under IAdapter.TAG_KEY; one
 * instance serves every tagged view.
 */
package com.rl01.lib.adapter;

import android.view.View;

import com.rl01.lib.utils.logger;

/**
 * 适配器条目点击监听器，此监听器复用
 */
public class AdapterItemClicker implements View.OnClickListener{

    IAdapterClick clicker;
    public AdapterItemClicker(IAdapterClick clicker){
        this.clicker = clicker;
    }

    @Override
    public void onClick(View v) {
        if(clicker != null){
            Object data = v.getTag(IAdapter.TAG_KEY);
            if(data != null){
                TagBean bean = (TagBean)data;
                clicker.onAdapterViewClick(v, bean.position, bean.clickType,bean.adapterViewId);
            }else{
                logger.e("error error error");
            }
        }
    }

}
