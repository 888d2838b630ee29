/*
 * Holds one record's worth of fields as a mutable JavaBean, where each private field is read and
 * written only through its matching get/set pair, with no logic, validation or derived values
 * between them. The class declares no constructor, so the implicit no-argument one creates an
 * instance with every String field null and every int field 0. Callers then fill it through the
 * setters in any order. Date and time values such as createTime and pollingDeadline are kept as
 * plain strings, so the bean neither parses them nor checks their format.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.bean;

/**
 * The class overrides neither equals nor hashCode. Two instances with identical field values
 * therefore compare unequal and hash as distinct objects in collections.
 */
public class PatrolInspectionBean {

    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createUserName;
    /**
     * createTime and editTime are independent strings. Setting one never updates the other, and
     * nothing checks that an edit time follows the create time.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String pollingListSn;
    private String typeSn;
    /**
     * pollingResult, documentSource, documentState and id are primitive ints, so a value that was
     * never set reads back as 0 and cannot be told apart from an explicit 0.
     */
    private int pollingResult;
    private int documentSource;
    /**
     * pollingDeadline and pollingStartTime are separate strings. Nothing here compares them or
     * requires the start to come before the deadline.
     */
    private String pollingDeadline;
    private String pollingStartTime;
    /**
     * all and finish are held as strings here, while PatrolInspectionDetailBean declares fields of
     * the same names as int, so copying between the two needs a conversion such as
     * Integer.parseInt or String.valueOf.
     */
    private String all;
    private String finish;
    private String typeName;
    private int id;
    private String pollingListNo;
    private String pollingListRole;
    private String distributionTime;
    private String distributionUserSn;
    private String distributionUserName;

    private int documentState;

    public int getId() {
        return id;
    }

    /**
     * No setter in this class rejects null or any int value. Each one overwrites its field
     * unconditionally, so the last call wins.
     */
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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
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

    public String getPollingListSn() {
        return pollingListSn;
    }

    public void setPollingListSn(String pollingListSn) {
        this.pollingListSn = pollingListSn;
    }

    public String getPollingListNo() {
        return pollingListNo;
    }

    public void setPollingListNo(String pollingListNo) {
        this.pollingListNo = pollingListNo;
    }

    public String getPollingListRole() {
        return pollingListRole;
    }

    public void setPollingListRole(String pollingListRole) {
        this.pollingListRole = pollingListRole;
    }

    public String getDistributionTime() {
        return distributionTime;
    }

    public void setDistributionTime(String distributionTime) {
        this.distributionTime = distributionTime;
    }

    public String getDistributionUserSn() {
        return distributionUserSn;
    }

    public void setDistributionUserSn(String distributionUserSn) {
        this.distributionUserSn = distributionUserSn;
    }

    public String getDistributionUserName() {
        return distributionUserName;
    }

    public void setDistributionUserName(String distributionUserName) {
        this.distributionUserName = distributionUserName;
    }

    public int getDocumentState() {
        return documentState;
    }

    public void setDocumentState(int documentState) {
        this.documentState = documentState;
    }

    public String getTypeSn() {
        return typeSn;
    }

    public void setTypeSn(String typeSn) {
        this.typeSn = typeSn;
    }

    public int getPollingResult() {
        return pollingResult;
    }

    public void setPollingResult(int pollingResult) {
        this.pollingResult = pollingResult;
    }

    public int getDocumentSource() {
        return documentSource;
    }

    public void setDocumentSource(int documentSource) {
        this.documentSource = documentSource;
    }

    public String getPollingDeadline() {
        return pollingDeadline;
    }

    public void setPollingDeadline(String pollingDeadline) {
        this.pollingDeadline = pollingDeadline;
    }

    public String getPollingStartTime() {
        return pollingStartTime;
    }

    public void setPollingStartTime(String pollingStartTime) {
        this.pollingStartTime = pollingStartTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }
}
