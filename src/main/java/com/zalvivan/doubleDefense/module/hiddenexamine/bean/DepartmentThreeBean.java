/*
 * Holds one department or organization record as flat string fields, plus a list of the same type
 * that can nest records into a tree. Every scalar field is a String with no parsing, validation or
 * default, so each getter returns null until its setter has been called. Flags, counts, times and
 * codes are all stored as text, and callers convert them if they need to. The class has no
 * constructor logic and no derived state, so fields can be set in any order.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

import java.util.List;

/**
 * Set/Get 部门、组织
 */
public class DepartmentThreeBean {

    /**
     * Every field is declared as String, including flags such as hasChildren and isUnit and
     * numeric-looking values such as userCount, so no number or boolean conversion happens in this
     * class.
     */
    private String id;
    private String unitSn;
    private String unitName;
    private String departmentSn;
    private String departmentName;
    private String departmentType;
    private String parentSn;
    private String classification;
    /**
     * hasChildren and hasParent are plain strings, and nothing here checks them against the
     * contents of departmentThreeBeanList or parentSn.
     */
    private String hasChildren;
    private String hasParent;
    private String status;
    /**
     * The create, using and edit groups each keep an Sn, a Time and a Name value. All three are
     * stored as given, with no date format enforced.
     */
    private String createSn;
    private String createTime;
    private String usingSn;
    private String usingTime;
    private String showSequence;
    private String districtName;
    private String createName;
    private String editName;
    private String usingName;
    private String isFirst;
    private String parentName;
    private String tradeName;
    private String tradeId;
    private String postName;

    private String abbreviation;
    private String isUnit;
    private String districtSn;
    private String deleted;
    private String editSn;
    private String editTime;
    /**
     * The registration and bank values are kept as raw strings, and this class does no length or
     * format checks on them.
     */
    private String socialCreditCode;
    private String taxpayerCode;
    private String openingBank;
    private String bankAccount;
    private String inRank;
    private String logoUrl;
    private String userName;
    private String userNumber;
    private String addressDetailed;
    private String topUnitSn;
    private String departmentTypeName;
    /**
     * children is a single String, separate from departmentThreeBeanList. Setting one does not
     * change the other.
     */
    private String children;
    private String buyRole;

    /**
     * Kept as text even though it is named as a count, so callers must parse it before doing
     * arithmetic.
     */
    private String userCount;

    /**
     * Holds userSns as one string; any splitting into separate values is left to the caller.
     */
    private String userSns;

    /**
     * This is the only nested field. Its elements are DepartmentThreeBean instances, and each of
     * them can hold its own list, so records can form a tree of any depth.
     */
    private List<DepartmentThreeBean> departmentThreeBeanList;

    /**
     * Returns the stored reference itself, so changes the caller makes to the returned list are
     * seen by this record too.
     */
    public List<DepartmentThreeBean> getDepartmentThreeBeanList() {
        return departmentThreeBeanList;
    }

    /**
     * Stores the list reference without copying it, and null is accepted. Later changes to the
     * caller's list show up through the getter.
     */
    public void setDepartmentThreeBeanList(List<DepartmentThreeBean> departmentThreeBeanList) {
        this.departmentThreeBeanList = departmentThreeBeanList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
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

    public String getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(String departmentType) {
        this.departmentType = departmentType;
    }

    public String getParentSn() {
        return parentSn;
    }

    public void setParentSn(String parentSn) {
        this.parentSn = parentSn;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(String hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getHasParent() {
        return hasParent;
    }

    public void setHasParent(String hasParent) {
        this.hasParent = hasParent;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getIsUnit() {
        return isUnit;
    }

    public void setIsUnit(String isUnit) {
        this.isUnit = isUnit;
    }

    public String getDistrictSn() {
        return districtSn;
    }

    public void setDistrictSn(String districtSn) {
        this.districtSn = districtSn;
    }

    /**
     * status is a String here, so callers compare it as text rather than as a number.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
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

    public String getUsingSn() {
        return usingSn;
    }

    public void setUsingSn(String usingSn) {
        this.usingSn = usingSn;
    }

    public String getUsingTime() {
        return usingTime;
    }

    public void setUsingTime(String usingTime) {
        this.usingTime = usingTime;
    }

    public String getShowSequence() {
        return showSequence;
    }

    public void setShowSequence(String showSequence) {
        this.showSequence = showSequence;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getInRank() {
        return inRank;
    }

    public void setInRank(String inRank) {
        this.inRank = inRank;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getAddressDetailed() {
        return addressDetailed;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public String getDepartmentTypeName() {
        return departmentTypeName;
    }

    public void setDepartmentTypeName(String departmentTypeName) {
        this.departmentTypeName = departmentTypeName;
    }

    /**
     * Returns the children string field, not the nested list; use getDepartmentThreeBeanList for
     * the child records.
     */
    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getBuyRole() {
        return buyRole;
    }

    public void setBuyRole(String buyRole) {
        this.buyRole = buyRole;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public String getUsingName() {
        return usingName;
    }

    public void setUsingName(String usingName) {
        this.usingName = usingName;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getUserSns() {
        return userSns;
    }

    public void setUserSns(String userSns) {
        this.userSns = userSns;
    }
}
