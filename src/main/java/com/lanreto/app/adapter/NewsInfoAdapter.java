/*
 * Adapts a list of news entries to list rows by inflating a fresh news_item layout for every
 * position and filling its title and time text views. The list given to the constructor is both
 * the adapter's backing data and the list getView reads from, so the two always agree on
 * positions.
 */
package com.lanreto.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanreto.gb.mvp.model.entity.NewsInfo;
import com.lanreto.gb.R;

import java.util.List;

public class NewsInfoAdapter    extends ArrayAdapter<NewsInfo>{
    private   Context mContext;
    private   int   mResource;
    private   List<NewsInfo> mListNews;
    public NewsInfoAdapter(Context context, int resource,
                              List<NewsInfo> listNews) {
        super(context, resource, listNews);
        mContext=context;
        mResource=resource;
        mListNews=listNews;
    }

    /**
     * Delegates to ArrayAdapter, which counts the same list that getView indexes, so every
     * position asked for exists in mListNews.
     */
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position comes from the list view and is within getCount, so this get never runs past
        // the end.
        NewsInfo  newInfo=	mListNews.get(position);
        // The row is inflated with no parent, so the layout's root sizes are not applied from the
        // parent here.
        ViewGroup itemV = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.news_item, null);
        TextView mView=(TextView) itemV.findViewById(R.id.news_title);
        mView.setText(newInfo.getNewsTitle());
        TextView timeV=(TextView) itemV.findViewById(R.id.time);
        timeV.setText(newInfo.getTimeStr());
        ImageView img=(ImageView) itemV.findViewById(R.id.title_pic);
        return itemV;
    }
}
