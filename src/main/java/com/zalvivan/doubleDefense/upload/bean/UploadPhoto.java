/*
 * Holds one photo's local path, COS URL and COS path, its time and a placeholder flag, as a plain
 * mutable bean with no logic. Unlike Attachment, it is not Serializable.
 */
package com.zalvivan.doubleDefense.upload.bean;

public class UploadPhoto {
    private String localUrl;
    private String cosUrl;
    private String cosPath;
    private boolean isHolderImage; // 是否为占位图
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setCosUrl(String cosUrl) {
        this.cosUrl = cosUrl;
    }

    public String getCosUrl() {
        return cosUrl;
    }

    /**
     * The accessors drop the "is" prefix of the field, so bean-style tools see this property as
     * holderImage.
     */
    public void setHolderImage(boolean holderImage) {
        isHolderImage = holderImage;
    }

    public boolean isHolderImage() {
        return isHolderImage;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getCosPath() {
        return cosPath;
    }
}
