/*
 * Collects data for a side-by-side comparison: header entries of price and type name, rows of
 * compared values, and parameter names, all in public lists created empty so they start non-null.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class CompareInfo {

    public ArrayList<CompareHeadInfo> mHeadInfoArrayList = new ArrayList<>();

    public ArrayList<CompareItem> mCompareItemList = new ArrayList<>();

    public ArrayList<CompareItem> mAllCompareItemList = new ArrayList<>();

    public ArrayList<String> mParamNameList = new ArrayList<>();

    public static class CompareHeadInfo {
        public CompareHeadInfo(String guidePrice, String caTypeNem) {
            carPrice = guidePrice;
            caTypeName = caTypeNem;
        }

        public String carPrice;

        public String caTypeName;
    }

    public static class CompareItem {
        /**
         * Stores the passed items list itself, not a copy. isSame and maxTextLength are taken as
         * given rather than computed from items.
         */
        public CompareItem(String title, List<String> items, boolean isSame, int maxTextLength) {
            this.title = title;
            this.items = items;
            this.isSame = isSame;
            this.maxTextLength = maxTextLength;
        }

        public String title;

        public List<String> items;
        public int maxTextLength;

        public boolean isSame;

    }
}
