/*
 * Holds one page of comments: overall counts, paging values, the id the comments relate to, and a
 * list of floors. Each floor wraps one comment detail plus a nested list of sub-floors. All three
 * classes implement Serializable, so the whole tree can go through Java object serialization,
 * provided every list and its elements are serializable too. Values arrive only through setters,
 * and nothing checks that floors agrees with floorCount or pageSize.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable{

    /**
     * allCount and floorCount are stored separately as given. Neither is derived from the other or
     * from the size of floors.
     */
    private int allCount;
    private int floorCount;
    /**
     * Paging values are stored as given; this class does not fix whether pageIndex starts at 0 or
     * 1.
     */
    private int pageIndex;
    private int pageSize;
    private String relatedId;
    private List<FloorsBean> floors;

    public int getAllCount() {
        return allCount;
    }

    public int getFloorCount() {
        return floorCount;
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

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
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

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    /**
     * subFloorCount is held apart from the nested floors list and is not checked against that
     * list's size.
     */
    public static class FloorsBean implements Serializable{

        private DetailBean detail;
        private int subFloorCount;
        /**
         * Typed List<?>, so elements come out as Object and must be cast by the caller.
         * Serializing a FloorsBean throws NotSerializableException if any element is not
         * Serializable.
         */
        private List<?> floors;

        public DetailBean getDetail() {
            return detail;
        }

        public int getSubFloorCount() {
            return subFloorCount;
        }

        public List<?> getFloors() {
            return floors;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public void setSubFloorCount(int subFloorCount) {
            this.subFloorCount = subFloorCount;
        }

        public void setFloors(List<?> floors) {
            this.floors = floors;
        }

        /**
         * Fields of a single comment. Only isCare is an int, so it reads 0 when unset. Every other
         * field, including isDelete, support and oppose, is a String and reads null.
         */
        public static class DetailBean implements Serializable{

            private String id;
            private String type;
            private String authorId;
            private String authorName;
            private String authorPic;
            private int isCare;
            private String relatedId;
            private String content;
            private String createTime;
            /**
             * floorNo and subFloorNo are Strings, and as text "2".compareTo("10") is positive.
             * Parse them before ordering comments numerically.
             */
            private String floorNo;
            private String subFloorNo;
            private String support;
            private String oppose;
            private String isDelete;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getAuthorPic() {
                return authorPic;
            }

            public int getIsCare() {
                return isCare;
            }

            public String getRelatedId() {
                return relatedId;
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

            public String getSubFloorNo() {
                return subFloorNo;
            }

            public String getSupport() {
                return support;
            }

            public String getOppose() {
                return oppose;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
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

            public void setIsCare(int isCare) {
                this.isCare = isCare;
            }

            public void setRelatedId(String relatedId) {
                this.relatedId = relatedId;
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

            public void setSubFloorNo(String subFloorNo) {
                this.subFloorNo = subFloorNo;
            }

            public void setSupport(String support) {
                this.support = support;
            }

            public void setOppose(String oppose) {
                this.oppose = oppose;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }
        }
    }
}
