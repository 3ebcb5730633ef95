/*
 * Shows order status messages in a RecyclerView, one row per string in the list it receives. The
 * row at position 0 is drawn as the current status, with its own icon, text colour and 15sp text.
 * All later rows share a second icon, another colour and 14sp text.
 */
package com.lanreto.gb.mvp.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreto.gb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态 Adapter
 * 列表
 */
public class OrderStatusAdapter extends RecyclerView.Adapter {

    private List<String> statusInfos = new ArrayList<>();

    private Activity activity;

    public OrderStatusAdapter(List<String> statusInfoList, Activity activity) {
        // Replaces the empty default list with the caller's list, which is used as given.
        statusInfos = statusInfoList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return statusInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        String status = statusInfos.get(position);

        viewHolder.mMessage.setText(status);

        // Both branches set icon, colour and size, so a recycled holder never keeps the first
        // row's look.
        if (position == 0) {
            viewHolder.mStatusIcon.setImageResource(R.drawable.order_status_icon);
            viewHolder.mMessage.setTextColor(Color.parseColor("#fc612c"));
            viewHolder.mMessage.setTextSize(15);
        } else {
            viewHolder.mStatusIcon.setImageResource(R.drawable.order_status_bg);
            viewHolder.mMessage.setTextColor(Color.parseColor("#888888"));
            viewHolder.mMessage.setTextSize(14);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the layout params fit the RecyclerView
        // while RecyclerView attaches the view itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_order_status, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status_icon)
        ImageView mStatusIcon;
        @BindView(R.id.message)
        TextView mMessage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
