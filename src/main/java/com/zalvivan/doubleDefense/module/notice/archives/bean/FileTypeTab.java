/*
 * Holds the fields of one file type record as plain strings, with a getter and setter for each and
 * no validation, so every value is stored and returned exactly as given, null included.
 */
package com.zalvivan.doubleDefense.module.notice.archives.bean;

public class FileTypeTab {

    /**
     * Identifier of the file type; nothing here checks it for uniqueness or format.
     */
    private String fileTypeSn;
    private String fileTypeName;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * Both timestamps are kept as raw strings, unparsed, so any format the source supplies passes
     * through unchanged.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    /**
     * Status is a string, not a number or enum, so any comparison against it has to be done on
     * text.
     */
    private String status;
    private String filecreateUserNameTypeSn;

    public String getFileTypeSn() {
        return fileTypeSn;
    }

    public void setFileTypeSn(String fileTypeSn) {
        this.fileTypeSn = fileTypeSn;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFilecreateUserNameTypeSn() {
        return filecreateUserNameTypeSn;
    }

    public void setFilecreateUserNameTypeSn(String filecreateUserNameTypeSn) {
        this.filecreateUserNameTypeSn = filecreateUserNameTypeSn;
    }
}
