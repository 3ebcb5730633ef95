package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's place search (see map.MapView). It knows no places of its own:
 * it finds, among the places given to it (givePlace, by a test or a run), those in the city asked
 * for ("上海" and "上海市" are one city) whose name holds the words, ten to a page, and answers on
 * the main thread as the SDK does.
 */
public class PoiSearch {
    private static final List<PoiInfo> places = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    /** A place that searches can find. */
    public static synchronized void givePlace(String city, String name, LatLng location) {
        PoiInfo place = new PoiInfo();
        place.city = city;
        place.name = name;
        place.location = location;
        places.add(place);
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        // Looks only among the places given to givePlace, unlike Baidu's search, which asks
        // Baidu's servers.
        List<PoiInfo> found = new ArrayList<>();
        synchronized (PoiSearch.class) {
            for (PoiInfo place : places) {
                if ((place.city.startsWith(option.city) || option.city.startsWith(place.city))
                        && place.name.contains(option.keyword)) {
                    found.add(place);
                }
            }
        }
        int from = Math.min(found.size(), option.pageNum * 10);
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + 10))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
