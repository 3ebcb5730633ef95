/*
 * Wraps a single TbCarLivesBean in the tbCarLives field. The bean holds title, userName, headPic,
 * image and video URLs with their dimension strings, and care and delete markers, all as strings
 * except the two long time fields. Both classes are Serializable, and the nested class is static,
 * so it holds no reference to an outer instance.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;

public class CarLifeDetail implements Serializable {
    /**
     * Null until setTbCarLives is called; getTbCarLives returns the same reference, not a copy.
     */
    private TbCarLivesBean tbCarLives;

    public TbCarLivesBean getTbCarLives() {
        return tbCarLives;
    }

    public void setTbCarLives(TbCarLivesBean tbCarLives) {
        this.tbCarLives = tbCarLives;
    }

    public static class TbCarLivesBean implements Serializable {

        /**
         * A count kept as a String, so callers must parse it before any arithmetic and must handle
         * non-numeric text.
         */
        private String careNum;
        /**
         * createTime and updateTime are the only numeric fields; each is 0 when never set.
         */
        private long createTime;
        private String headPic;
        private String id;
        /**
         * The image and video width and height values are strings too, so any layout math needs
         * parsing first.
         */
        private String imageHight;
        private String imageUrl;
        private String imageWidth;
        /**
         * isCare and isDelete are String markers, not booleans, so callers compare their text.
         */
        private String isCare;
        private String isDelete;
        /**
         * oldVideoUrl is stored beside videoUrl; nothing here chooses one over the other.
         */
        private String oldVideoUrl;
        private String sourceId;
        private String title;
        private long updateTime;
        private String userName;
        /**
         * videoDuration is free text as far as this class is concerned; no format is enforced.
         */
        private String videoDuration;
        private String videoHight;
        private String videoUrl;
        private String videoWidth;

        public String getCareNum() {
            return careNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getId() {
            return id;
        }

        public String getImageHight() {
            return imageHight;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public String getIsCare() {
            return isCare;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getOldVideoUrl() {
            return oldVideoUrl;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getTitle() {
            return title;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoHight() {
            return videoHight;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        /**
         * Each setter only assigns; none validates or trims, so null and empty strings pass
         * straight through.
         */
        public void setCareNum(String careNum) {
            this.careNum = careNum;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageHight(String imageHight) {
            this.imageHight = imageHight;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setIsCare(String isCare) {
            this.isCare = isCare;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setOldVideoUrl(String oldVideoUrl) {
            this.oldVideoUrl = oldVideoUrl;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Accepts any long, including negatives; no ordering against createTime is enforced.
         */
        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoHight(String videoHight) {
            this.videoHight = videoHight;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }
    }
}
