/*
 * Feeds a drop-down list of car brands, reusing row views through a ViewHolder stored in each
 * view's tag. Each row shows the brand name. A letter header appears only for brands flagged as
 * the first of their group. The row at selectedPosition takes the highlight colour, and every
 * other row takes the normal text colour.
 */
package com.lanreto.gb.mvp.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreto.gb.R;
import com.lanreto.gb.mvp.model.entity.CarBrandInfo;

import java.util.List;

public class BrandDropDownAdapter extends BaseAdapter {

    /**
     * -1 means nothing is selected, so every row gets the normal colour.
     */
    private int selectedPosition = -1;

    private Activity activity;

    private List<CarBrandInfo.CarBrand> brands;

    public BrandDropDownAdapter(List<CarBrandInfo.CarBrand> carBrandList, Activity activity) {
        brands = carBrandList;
        this.activity = activity;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws all rows so the old highlight is cleared and the new one is applied.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int i) {
        return brands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflated with a null parent, so the inflater does not apply the row layout's own
            // layout params.
            view = LayoutInflater.from(activity).inflate(R.layout.item_car_brand_filter, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        final CarBrandInfo.CarBrand carBrand = brands.get(position);
        holder.tvCarBrand.setText(carBrand.getCatalogname());
        // The header has to be hidden in the else branch because a recycled view may still show it
        // from an earlier row.
        if (carBrand.isFirstCarBrand()) {
            holder.tvLName.setText(carBrand.getLname());
            holder.rlLName.setVisibility(View.VISIBLE);
        } else {
            holder.rlLName.setVisibility(View.GONE);
        }

        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.tvCarBrand.setTextColor(activity.getResources().getColor(R.color.app_orange));
            } else {
                holder.tvCarBrand.setTextColor(activity.getResources().getColor(R.color.text_222));
            }
        } else {
            holder.tvCarBrand.setTextColor(activity.getResources().getColor(R.color.text_222));
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.rlLName)
        RelativeLayout rlLName;
        @BindView(R.id.tvCarBrand)
        TextView tvCarBrand;
        @BindView(R.id.tvLName)
        TextView tvLName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
