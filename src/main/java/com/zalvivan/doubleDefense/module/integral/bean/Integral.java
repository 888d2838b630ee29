/*
 * Holds one points record as plain mutable fields, each with a getter and setter, and has no logic
 * of its own. Every int field reads 0 and every String field reads null until its setter runs, so
 * a default cannot be told apart from a value that was never set.
 */
package com.zalvivan.doubleDefense.module.integral.bean;

public class Integral {

    /**
     * This field is not in the field list below; it accepts any int and reads 0 until setCount is
     * called.
     */
    private int count;

    /**
     * topUnitSn : 顶级单位编号
     * unitSn : 单位编号
     * createUserSn : 创建人sn
     * createTime : 创建时间
     * editUserSn : 编辑人sn
     * editTime : 编辑时间
     * integralSource : 积分来源
     * integralType : 积分类别
     * hiddenLevel : 隐患级别
     * score : 分数
     * userSn : 用户sn
     * hiddenTroubleNumber : 隐患编号
     * hiddenTroubleSn : 隐患sn
     */

    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * Times are kept as the raw strings they were given and are never parsed here, so callers must
     * parse them before comparing or doing arithmetic.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    /**
     * Source, type and level are stored as bare int codes. Nothing here checks or maps their
     * values, so any int, including a negative one, is accepted.
     */
    private int integralSource;
    private int integralType;
    private int hiddenLevel;
    /**
     * The score has no bounds here: it can be negative or zero and is stored exactly as passed.
     */
    private int score;
    /**
     * Like count, this field is outside the listed ones and holds a plain int that reads 0 until
     * set. Its accessors are at the end of the class.
     */
    private int pageResult;
    private String userSn;
    private String hiddenTroubleNumber;
    private String hiddenTroubleSn;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public int getIntegralSource() {
        return integralSource;
    }

    public void setIntegralSource(int integralSource) {
        this.integralSource = integralSource;
    }

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public int getHiddenLevel() {
        return hiddenLevel;
    }

    public void setHiddenLevel(int hiddenLevel) {
        this.hiddenLevel = hiddenLevel;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getHiddenTroubleNumber() {
        return hiddenTroubleNumber;
    }

    public void setHiddenTroubleNumber(String hiddenTroubleNumber) {
        this.hiddenTroubleNumber = hiddenTroubleNumber;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public int getPageResult() {
        return pageResult;
    }

    public void setPageResult(int pageResult) {
        this.pageResult = pageResult;
    }
}
