/*
 * Holds six independent String fields for one measures entry. Each getter returns its field and
 * each setter overwrites it with no validation, so all start null. Nothing keeps content and
 * measuresContent, or attachmentUrl and fileUrl, in agreement, so callers must decide which of
 * each pair they read and write.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

public class MeasuresContentBean {

    private String measuresSn;
    private String content;
    private String fileName;
    /**
     * Separate from fileUrl. Setting either leaves the other unchanged, so both can be null or
     * differ for the same entry.
     */
    private String attachmentUrl;
    private String fileUrl;
    private String measuresContent;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMeasuresContent() {
        return measuresContent;
    }

    public void setMeasuresContent(String measuresContent) {
        this.measuresContent = measuresContent;
    }

    public String getMeasuresSn() {
        return measuresSn;
    }

    public void setMeasuresSn(String measuresSn) {
        this.measuresSn = measuresSn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
