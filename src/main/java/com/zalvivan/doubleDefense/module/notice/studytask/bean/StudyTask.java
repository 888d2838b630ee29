/*
 * Serializable, mutable record for one study task: organisation and department codes, a deadline,
 * creator and editor audit fields, file metadata and four integer flags, all read and written
 * through plain getters and setters with no checks. Every time value is kept as a string, so no
 * parsing or date ordering happens in this class. The file-type key and name are held as two
 * strings in the same form as the two fields of FileType.
 */
package com.zalvivan.doubleDefense.module.notice.studytask.bean;

import java.io.Serializable;

/**
 * 学习任务的类
 *
 */
public class StudyTask implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it and makes previously serialized instances fail to
     * deserialize.
     */
    private String id;  // 主键
    private String topUnitSn;  //机构编号
    private String unitSn;  //部门编号
    /**
     * Free text with no enforced format, so comparing deadlines only works if every writer uses
     * the same layout.
     */
    private String endTime;  //截止时间
    private String createUserSn;  //创建人编号
    private String createTime; // 创建时间
    private String editUserSn; //修改人编号
    private String editTime; //修改时间
    private String archivesManagementSn; //档案管理编号
    private String fileName; //文件名
    private String fileTypeSn;  // 文件类型编号
    /**
     * Defaults to 0 on a new instance, which is not a real year, until setYear is called.
     */
    private int year; //年
    /**
     * Only 0 and 1 carry meaning, but any int is accepted; a fresh instance reads 0, meaning not
     * yet studied.
     */
    private int isStudy; //是否完成学习0否1是
    /**
     * Also defaults to 0, so a new task counts as unread until set to 1.
     */
    private int status;   //是否已读0否1是
    /**
     * Separate from status: this is the record's lifecycle, and the default 0 means newly created,
     * so a task is only normal once set to 1.
     */
    private int state;  //状态0新建 1正常，2已删除
    /**
     * Defaults to 0, meaning not yet issued; nothing here ties it to state or status.
     */
    private int distribution;  // 是否下发0否1是
    private String fileTypeName; //字典类型名称
    private String outline;  //文件描述
    private String archivesStudySn; //学习档案编号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getFileTypeSn() {
        return fileTypeSn;
    }

    public void setFileTypeSn(String fileTypeSn) {
        this.fileTypeSn = fileTypeSn;
    }

    public String getArchivesManagementSn() {
        return archivesManagementSn;
    }

    public void setArchivesManagementSn(String archivesManagementSn) {
        this.archivesManagementSn = archivesManagementSn;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDistribution() {
        return distribution;
    }

    public void setDistribution(int distribution) {
        this.distribution = distribution;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    /**
     * Leaves every field at its default: null for each string and 0 for each int flag.
     */
    public StudyTask() {
        super();
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getArchivesStudySn() {
        return archivesStudySn;
    }

    public void setArchivesStudySn(String archivesStudySn) {
        this.archivesStudySn = archivesStudySn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
