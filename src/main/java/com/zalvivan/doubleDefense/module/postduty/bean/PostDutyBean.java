/*
 * Plain data holder for one post-duty record. It implements Serializable so
 * PostDutyDetailsFragment can carry it through a Bundle. Only getPostName and getResponsibility
 * are read by the screens shown here: the name becomes the page title and the responsibility text
 * is rendered in a web view. The other fields are carried along unchanged with plain getters and
 * setters and no validation.
 */
package com.zalvivan.doubleDefense.module.postduty.bean;

import java.io.Serializable;

/**
 * @Description : 岗位职责实体类
 */
public class PostDutyBean implements Serializable {

    private String id;
    private String topUnitSn;
    private String unitSn;
    private String postSn;
    /**
     * Shown as the detail page title when the empty check passes.
     */
    private String postName;
    private String postNameInitial;
    private String postNameQuanpin;
    /**
     * Passed through webViewBreak before being rendered in the detail page's web view.
     */
    private String responsibility;
    /**
     * Both flags are false unless a setter assigns them, since Java initialises boolean fields to
     * false.
     */
    private boolean deleted;
    private boolean status;
    private String createSn;
    private String createName;
    /**
     * Creation and edit times are kept as raw strings, and no date parsing happens in this class.
     */
    private String createTime;
    private String editSn;
    private String editTime;
    private String departmentSn;
    /**
     * Department and unit names are stored next to their serials, but nothing here keeps a name
     * and its serial consistent.
     */
    private String departmentName;
    private String unitName;
    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getPostSn() {
        return postSn;
    }

    public void setPostSn(String postSn) {
        this.postSn = postSn;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPostNameInitial() {
        return postNameInitial;
    }

    public void setPostNameInitial(String postNameInitial) {
        this.postNameInitial = postNameInitial;
    }

    public String getPostNameQuanpin() {
        return postNameQuanpin;
    }

    public void setPostNameQuanpin(String postNameQuanpin) {
        this.postNameQuanpin = postNameQuanpin;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCreateSn() {
        return createSn;
    }

    public void setCreateSn(String createSn) {
        this.createSn = createSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditSn() {
        return editSn;
    }

    public void setEditSn(String editSn) {
        this.editSn = editSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public Object getCreateName() {
        return createName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
