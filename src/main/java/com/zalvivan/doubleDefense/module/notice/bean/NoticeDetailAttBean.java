/*
 * Describes one notice attachment: the notice identifier it belongs to, its URL, stored file name,
 * size, type code and extension. Each field has a getter and setter that store and return values
 * with no checks.
 */
package com.zalvivan.doubleDefense.module.notice.bean;

public class NoticeDetailAttBean {

    private String noticeSn;
    private String attachmentUrl;
    private String attachmentPhysicalFilename;
    /**
     * Size is an int, so it holds at most 2147483647; 0 is also the default, so it cannot show
     * whether a size was ever set.
     */
    private int attachmentSize;
    /**
     * Type is a bare int code with no meaning defined here; the extension name is kept separately
     * as a string.
     */
    private int attachmentType;
    private String attachmentExtensionName;

    public String getNoticeSn() {
        return noticeSn;
    }

    public void setNoticeSn(String noticeSn) {
        this.noticeSn = noticeSn;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentPhysicalFilename() {
        return attachmentPhysicalFilename;
    }

    public void setAttachmentPhysicalFilename(String attachmentPhysicalFilename) {
        this.attachmentPhysicalFilename = attachmentPhysicalFilename;
    }

    public int getAttachmentSize() {
        return attachmentSize;
    }

    public void setAttachmentSize(int attachmentSize) {
        this.attachmentSize = attachmentSize;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentExtensionName() {
        return attachmentExtensionName;
    }

    public void setAttachmentExtensionName(String attachmentExtensionName) {
        this.attachmentExtensionName = attachmentExtensionName;
    }
}
