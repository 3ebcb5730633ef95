/*
 * Holds one page of comment entries together with paging values and the user and type they belong
 * to. The entries sit in floors as FloorsBean records. count, pageSize and pageIndex are plain
 * ints kept beside that list and are never computed from it, so count need not equal
 * floors.size(). The ints start at 0, and the String and list fields start at null until their
 * setters run.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class MyComment implements Serializable {

    /**
     * count, pageSize and pageIndex are ints, so an instance that was never filled reads 0 for
     * each rather than null, and a caller can't tell an unset value from a real 0.
     */
    private int count;
    private int pageSize;
    private int pageIndex;
    private String userId;
    /**
     * type here and type in FloorsBean are separate fields, and nothing keeps them equal.
     */
    private String type;
    /**
     * The outer class and FloorsBean are both Serializable, so an instance with a non-empty
     * floors list can be written out.
     */
    private List<FloorsBean> floors;

    public int getCount() {
        return count;
    }

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the number as given; no check ties it to floors, pageSize or pageIndex.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each FloorsBean is one comment. Its relatedId is an int while every other id-like field is a
     * String, so relatedId reads 0 when unset and its getter and setter take an int.
     */
    public static class FloorsBean implements Serializable {

        private String id;
        private int relatedId;
        private String type;
        private String authorId;
        private String authorName;
        private String authorPic;
        /**
         * floorNo and subFloorNo are text, so ordering entries by them without parsing would put
         * "10" before "2", and Integer.parseInt on an empty value throws NumberFormatException.
         */
        private String floorNo;
        private String subFloorNo;
        private String createTime;
        private String content;
        /**
         * replyToUserId, replayToId and replayToName are three independent fields whose getters
         * and setters are named to match them exactly, so any accessor code has to follow these
         * spellings.
         */
        private String replyToUserId;
        private String replayToId;
        private String replayToName;
        private String isDelete;
        /**
         * support and oppose are Strings, so a numeric value in them must be parsed before any
         * arithmetic.
         */
        private String support;
        private String oppose;

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorPic() {
            return authorPic;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public String getId() {
            return id;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getOppose() {
            return oppose;
        }

        public int getRelatedId() {
            return relatedId;
        }

        public String getReplayToId() {
            return replayToId;
        }

        public String getReplayToName() {
            return replayToName;
        }

        public String getReplyToUserId() {
            return replyToUserId;
        }

        public String getSubFloorNo() {
            return subFloorNo;
        }

        public String getSupport() {
            return support;
        }

        public String getType() {
            return type;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorPic(String authorPic) {
            this.authorPic = authorPic;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setOppose(String oppose) {
            this.oppose = oppose;
        }

        public void setRelatedId(int relatedId) {
            this.relatedId = relatedId;
        }

        public void setReplayToId(String replayToId) {
            this.replayToId = replayToId;
        }

        public void setReplayToName(String replayToName) {
            this.replayToName = replayToName;
        }

        public void setReplyToUserId(String replyToUserId) {
            this.replyToUserId = replyToUserId;
        }

        public void setSubFloorNo(String subFloorNo) {
            this.subFloorNo = subFloorNo;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
