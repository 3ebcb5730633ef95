package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): a search's answer and whether it found any.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
