package com.pc.android.video.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pc.android.core.api.BaseListener;
import com.pc.android.video.bean.VideoData;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Pingcoo SDK's video list request (Pingcoo's servers can't be had): asks the
 * replacement server, at the address of the setting gb.server like the app's own requests, for
 * its videos (pingcoo/videos) and hands them to the callback on the main thread.
 */
public class VideoListRequest {

    public interface Callback extends BaseListener {
        void onLoaded(List<VideoData> videos);
    }

    private final String query;
    private final Callback callback;

    private VideoListRequest(String query, Callback callback) {
        this.query = query;
        this.callback = callback;
    }

    /** The first pageSize videos whose name holds the keywords. */
    public static VideoListRequest create(Context context, int pageSize, String keywords, Callback callback) {
        try {
            return new VideoListRequest("size=" + pageSize + "&keywords=" + URLEncoder.encode(keywords, "UTF-8"), callback);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The video of that id (none when the id is unknown). */
    public static VideoListRequest byId(int videoId, Callback callback) {
        return new VideoListRequest("videoId=" + videoId, callback);
    }

    public void execute() {
        new Thread(() -> {
            List<VideoData> videos = null;
            try (InputStream in = new URL(System.getProperty("gb.server", "http://localhost:8866/") + "pingcoo/videos?" + query).openStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (answer.get("code").getAsInt() == 200) {
                    videos = Arrays.asList(new Gson().fromJson(answer.get("data"), VideoData[].class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<VideoData> loaded = videos;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaded != null) {
                    callback.onLoaded(loaded);
                } else {
                    callback.onFailed(-1);
                }
            });
        }).start();
    }
}
