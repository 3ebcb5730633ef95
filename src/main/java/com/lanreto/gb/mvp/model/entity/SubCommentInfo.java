/*
 * Carries one page of replies under a single comment: the outer object holds paging values and
 * counts, and each FloorsBean in floors holds one reply with its author, text, times and reply
 * target. Every member is a bare field with a getter and setter. No method validates, converts or
 * links values, so keeping the fields consistent rests with whoever fills the object.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

/**
 * 子评论实体类
 */
public class SubCommentInfo {

    /**
     * Kept apart from the floorNo inside each FloorsBean; nothing here checks that the two match.
     */
    private String floorNo;
    /**
     * pageIndex and pageSize are only stored, with no paging logic. An unset value reads as 0, so
     * a missing value looks the same as a real 0.
     */
    private int pageIndex;
    private int pageSize;
    private String relatedId;
    /**
     * Stored on its own and not derived from floors, so it can differ from floors.size(). For
     * example, a subFloorCount of 12 beside a floors list of 10 items is kept as given.
     */
    private int subFloorCount;
    /**
     * Null until setFloors is called, so a caller that iterates it needs a null check first.
     */
    private List<FloorsBean> floors;

    public String getFloorNo() {
        return floorNo;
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

    public String getRelatedId() {
        return relatedId;
    }

    public int getSubFloorCount() {
        return subFloorCount;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    /**
     * Stores the caller's list reference without copying it. Later changes to that list show
     * through getFloors, and the reverse.
     */
    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setSubFloorCount(int subFloorCount) {
        this.subFloorCount = subFloorCount;
    }

    /**
     * One reply entry. Every field except isCare is a String, so numeric-looking values such as
     * support and oppose stay as text and are null when unset.
     */
    public static class FloorsBean {

        private String authorId;
        private String authorName;
        private String authorPic;
        private String content;
        private String createTime;
        private String floorNo;
        private String id;
        /**
         * The only int field in FloorsBean, so it defaults to 0 when never set, while String flags
         * such as isDelete default to null.
         */
        private int isCare;
        private String isDelete;
        private String oppose;
        private String parentId;
        private String relatedId;
        /**
         * replayToId and replyToUserId are separate fields with separate accessors, so setting one
         * leaves the other unchanged.
         */
        private String replayToId;
        private String replayToName;
        private String replyToUserId;
        private String subFloorNo;
        private String support;
        private String type;
        private String updateTime;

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

        public int getIsCare() {
            return isCare;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getOppose() {
            return oppose;
        }

        public String getParentId() {
            return parentId;
        }

        public String getRelatedId() {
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

        public String getUpdateTime() {
            return updateTime;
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

        public void setIsCare(int isCare) {
            this.isCare = isCare;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setOppose(String oppose) {
            this.oppose = oppose;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setRelatedId(String relatedId) {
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
