package com.pc.android.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Pingcoo SDK's VideoData creator: reads in VideoData.writeToParcel's order. */
public class VideoDataCreator implements Parcelable.Creator<VideoData> {

    @Override
    public VideoData createFromParcel(Parcel in) {
        int id = in.readInt();
        String name = in.readString();
        String thumb = in.readString();
        String url = in.readString();
        int duration = in.readInt();
        String author = in.readString();
        int playCount = in.readInt();
        int status = in.readInt();
        int size = in.readInt();
        return new VideoData(id, name, thumb, url, duration, author, size, playCount, status);
    }

    @Override
    public VideoData[] newArray(int size) {
        return new VideoData[size];
    }
}
