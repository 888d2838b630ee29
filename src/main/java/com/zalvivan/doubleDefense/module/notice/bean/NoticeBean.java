/*
 * Holds one notice record: identifiers, title and content, state and type codes, the publishing
 * department and user, read tracking values and a list of attachments. Every field has a plain
 * getter and setter with no checks, so values are stored and returned as given. The int fields
 * read 0 and the others read null until they are set.
 */
package com.zalvivan.doubleDefense.module.notice.bean;

import java.util.List;

public class NoticeBean {

    /**
     * Numeric id, distinct from the string noticeSn that NoticeDetailAttBean also carries.
     */
    private int id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String noticeSn;
    private String title;
    private String content;
    /**
     * state and noticeType are bare int codes with no meaning attached here; 0 is both the default
     * and a possible value, so an unset field cannot be told apart from a stored 0.
     */
    private int state;
    private int noticeType;
    private String departmentSn;
    /**
     * Publish date is a raw string and is not parsed here.
     */
    private String publishDate;
    private String publishUserSn;
    private String departmentName;
    private String publishUserName;
    /**
     * These three are typed as Object, so callers get no compile-time shape and must check the
     * runtime type before casting.
     */
    private Object userSn;
    private Object readUser;
    private Object unReadUser;
    /**
     * The getter returns the stored reference itself, so changes a caller makes to the list are
     * seen by this bean; it is null unless set.
     */
    private List<NoticeDetailAttBean> noticeAttachment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getNoticeSn() {
        return noticeSn;
    }

    public void setNoticeSn(String noticeSn) {
        this.noticeSn = noticeSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishUserSn() {
        return publishUserSn;
    }

    public void setPublishUserSn(String publishUserSn) {
        this.publishUserSn = publishUserSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public Object getUserSn() {
        return userSn;
    }

    public void setUserSn(Object userSn) {
        this.userSn = userSn;
    }

    public Object getReadUser() {
        return readUser;
    }

    public void setReadUser(Object readUser) {
        this.readUser = readUser;
    }

    public Object getUnReadUser() {
        return unReadUser;
    }

    public void setUnReadUser(Object unReadUser) {
        this.unReadUser = unReadUser;
    }

    public List<NoticeDetailAttBean> getNoticeAttachment() {
        return noticeAttachment;
    }

    /**
     * Stores the list itself without copying, so the caller and this bean share it.
     */
    public void setNoticeAttachment(List<NoticeDetailAttBean> noticeAttachment) {
        this.noticeAttachment = noticeAttachment;
    }
}
