package com.pc.android.video.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.pc.android.video.api.VideoItemView;
import com.pc.android.video.bean.VideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pingcoo SDK's video grid: one VideoItemView a video (its name and length), a
 * click handed to the listener.
 */
public class VideoListController extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final GridView grid;
    private final List<VideoData> videos = new ArrayList<>();
    private VideoItemClickListener listener;

    public VideoListController(Context context, View contentView) {
        this.context = context;
        grid = (GridView) contentView;
        grid.setAdapter(this);
        grid.setOnItemClickListener(this);
    }

    public void setOnVideoClickListener(VideoItemClickListener listener) {
        this.listener = listener;
    }

    public void setVideos(List<VideoData> list) {
        videos.clear();
        videos.addAll(list);
        notifyDataSetChanged();
    }

    /** The player came back with a change to the video at the position: its item is drawn again. */
    public void updateVideo(boolean isFavChange, int position) {
        notifyDataSetChanged();
    }

    public void release() {
        grid.setAdapter(null);
        videos.clear();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoData getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return videos.get(position).getVideoId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoItemView item = convertView instanceof VideoItemView ? (VideoItemView) convertView : new VideoItemView(context);
        item.setVideoName(videos.get(position).getVideoName());
        item.setVideoTime(videos.get(position).getVideoDuration());
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onVideoClick(videos.get(position));
        }
    }
}
