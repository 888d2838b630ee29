/*
 * Mutable pair of a dictionary-table key and its category name, both plain strings with no
 * validation, so either stays null until its setter runs.
 */
package com.zalvivan.doubleDefense.module.notice.studytask.bean;

public class FileType {
    private String fileTypeSn; //字典表主键
    private String fileTypeName; //类别名

    public FileType() {
        super();
    }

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
}
