/*
 * Holds a list of ComplainInfo rows in one data field, where each row pairs text fields with two
 * int counts. Both classes are plain Serializable beans with no logic. The list is stored and
 * returned by reference, so it is null until setData is called, and later changes by the caller
 * show through getData.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class CarSeriesComplainInfo implements Serializable {

    private List<ComplainInfo> data;

    public List<ComplainInfo> getData() {
        return data;
    }

    public void setData(List<ComplainInfo> data) {
        this.data = data;
    }

    /**
     * Declared static, so a row can be created without an outer CarSeriesComplainInfo, and
     * serializing a row does not pull in an enclosing instance.
     */
    public static class ComplainInfo implements Serializable {
        /**
         * The int counts default to 0, so a row whose count was never set cannot be told apart
         * from one whose count really is zero.
         */
        private int detailCount;
        private String jibie;
        private String problem;
        private String serial;
        private int serialCount;
        private String serialImg;
        private String serial_str;

        public int getDetailCount() {
            return detailCount;
        }

        public String getJibie() {
            return jibie;
        }

        public String getProblem() {
            return problem;
        }

        public String getSerial() {
            return serial;
        }

        public int getSerialCount() {
            return serialCount;
        }

        public String getSerialImg() {
            return serialImg;
        }

        public String getSerial_str() {
            return serial_str;
        }

        public void setDetailCount(int detailCount) {
            this.detailCount = detailCount;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSerialCount(int serialCount) {
            this.serialCount = serialCount;
        }

        public void setSerialImg(String serialImg) {
            this.serialImg = serialImg;
        }

        public void setSerial_str(String serial_str) {
            this.serial_str = serial_str;
        }
    }
}
