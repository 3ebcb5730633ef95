/*
 * Maps a string key to lists of CarInfo entries, each giving an id, a name and a decline value as
 * strings.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;
import java.util.Map;

public class CarPriceDownInfo {
    /**
     * Declared as a plain Map, so key iteration order depends on the map instance stored, not on
     * this class.
     */
    private Map<String, List<CarInfo>> declines;

    public Map<String, List<CarInfo>> getDeclines() {
        return declines;
    }

    public void setDeclines(Map<String, List<CarInfo>> declines) {
        this.declines = declines;
    }

    public static class CarInfo {
        /**
         * decline is text, not a number, so parse it before sorting or comparing amounts.
         */
        private String decline;
        private String id;
        private String name;

        public String getDecline() {
            return decline;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDecline(String decline) {
            this.decline = decline;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
