/*
 * Holds an archive's details, its attachments, the study requirement and the study record, and
 * also serves as the body when a record is submitted. Only archivesManagementSn, archivesStudySn,
 * content and archivesStudyRecordAttachment have setters, so a submission can set exactly those
 * four while the other fields stay as loaded; the two serial fields have setters but no getters.
 */
package com.zalvivan.doubleDefense.module.notice.studytask.bean;

import com.zalvivan.doubleDefense.module.notice.bean.NoticeDetailAttBean;

import java.util.List;

/**
 * 档案详情及学习记录；提交学习记录时作为请求体
 */
public class StudyDetailsMange {

    private String archivesManagementSn;
    private String archivesStudySn;
    private String fileName;
    private String fileTypeName;
    private int year;
    private String outline;
    /**
     * An int flag; 0 is also its default when never filled, so unset and 0 look the same.
     */
    private int isStudy;
    private String content;
    private String createTime;
    private String userName;
    /**
     * Attachments of the archive itself, kept apart from the record attachments below, which are
     * the ones a submission replaces through the setter.
     */
    private List<NoticeDetailAttBean> noticeAttachment;
    private List<NoticeDetailAttBean> archivesStudyRecordAttachment;
    /**
     * Null when no requirement was supplied; the times inside are unparsed strings.
     */
    private UserResponse userResponse;

    public void setArchivesManagementSn(String archivesManagementSn) {
        this.archivesManagementSn = archivesManagementSn;
    }

    public void setArchivesStudySn(String archivesStudySn) {
        this.archivesStudySn = archivesStudySn;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public int getYear() {
        return year;
    }

    public String getOutline() {
        return outline;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public List<NoticeDetailAttBean> getNoticeAttachment() {
        return noticeAttachment;
    }

    public List<NoticeDetailAttBean> getArchivesStudyRecordAttachment() {
        return archivesStudyRecordAttachment;
    }

    public void setArchivesStudyRecordAttachment(List<NoticeDetailAttBean> archivesStudyRecordAttachment) {
        this.archivesStudyRecordAttachment = archivesStudyRecordAttachment;
    }

    public UserResponse getUserResponse() {
        return userResponse;
    }

    /**
     * 学习要求：学习人及起止时间
     */
    public static class UserResponse {

        private String userName;
        private String startTime;
        private String endTime;
        private String requirement;

        public String getUserName() {
            return userName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRequirement() {
            return requirement;
        }
    }
}
