/*
 * Long-press counterpart of AdapterItemClicker: reads the TagBean stored under IAdapter.TAG_KEY by
 * IAdapter.setAdapterItemLongClick and passes its fields to IAdapterClick.onAdapterViewLongClick.
 */
package com.rl01.lib.adapter;

import android.view.View;

import com.rl01.lib.utils.logger;

/**
 * 适配器条目长按监听器
 */
public class AdapterItemLongClicker implements View.OnLongClickListener{

    IAdapterClick clicker ;
    public AdapterItemLongClicker(IAdapterClick clicker){
        this.clicker = clicker;
    }

    @Override
    public boolean onLongClick(View view) {
        Object data = view.getTag(IAdapter.TAG_KEY);
        if(data != null){
            TagBean bean = (TagBean)data;
            clicker.onAdapterViewLongClick(view,bean.position, bean.clickType,bean.adapterViewId);
        }else{
            logger.e("error error error");
        }

        // Reports the long press as not consumed.
        return false;
    }

}
