/*
 * Holds one risk-area record's fields with plain getters and setters. It also extends BaseModel,
 * but its init and destroy hooks are empty, so no request or other behaviour lives here.
 */
package com.zalvivan.doubleDefense.module.location.model;

import com.dortevio.mobile.common.mvp.BaseModel;

public class RiskListModel extends BaseModel {

    /**
     * id : 3
     * topUnitSn : dsf订阅辅导费规定
     * unitSn : sdafasdf  sf  sdf
     * createUserSn : a1515f
     * createTime : 2019-10-19 17:29:58
     * editUserSn : 2516s1a6f
     * editTime : 2019-10-19 17:30:04
     * riskAreaSn : 441963751038459904
     * riskAreaName : 机械搅拌区
     * mapName : 11.png
     * mapUrl : http://files.example/dir/file_name123.png
     * boundary : fsdf
     * mapCode : fsdf
     * mapUnits : fsdf s都是  fasd
     * status : 1
     */

    private int id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * Creation and edit times are stored as the raw strings they were given, without parsing, so
     * ordering them needs parsing by the caller.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    /**
     * This value is a String, the same type that LocationListModel.queryLocations takes as its
     * riskAreaSn filter, so it can be passed straight through.
     */
    private String riskAreaSn;
    private String riskAreaName;
    private String mapName;
    /**
     * The map URL is stored as given; nothing checks that it is well formed or that it matches
     * mapName.
     */
    private String mapUrl;
    /**
     * Boundary, code and units are opaque strings here: they are never parsed or validated, only
     * stored and returned.
     */
    private String boundary;
    private String mapCode;
    private String mapUnits;
    /**
     * Status is kept as an int code with no validation, and it reads 0 until set.
     */
    private int status;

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

    public String getRiskAreaSn() {
        return riskAreaSn;
    }

    public void setRiskAreaSn(String riskAreaSn) {
        this.riskAreaSn = riskAreaSn;
    }

    public String getRiskAreaName() {
        return riskAreaName;
    }

    public void setRiskAreaName(String riskAreaName) {
        this.riskAreaName = riskAreaName;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getBoundary() {
        return boundary;
    }

    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    public String getMapCode() {
        return mapCode;
    }

    public void setMapCode(String mapCode) {
        this.mapCode = mapCode;
    }

    public String getMapUnits() {
        return mapUnits;
    }

    public void setMapUnits(String mapUnits) {
        this.mapUnits = mapUnits;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Both lifecycle hooks are empty, so creating or destroying this object acquires and releases
     * nothing.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
