package com.zalvivan.doubleDefense.persontools.model;

/**
 * Plain holder for one organization record: unit and department identity, tree links, audit fields
 * and many loosely typed extras. Every field is private with a matching getter and setter and no
 * logic, so nothing keeps related values such as parentSn and hasParent in step. Fields of
 * primitive type read as 0 or false until set; all others read as null.
 */
public class personInfo {

    /**
     * Because this is an int, a record whose id was never set reads as 0, which cannot be told
     * apart from a real 0.
     */
    private int id;
    private String unitSn;
    private String unitName;
    private String departmentSn;
    private String departmentName;
    /**
     * Typed as Object, like many fields below, so callers get no compile-time type and should
     * check with instanceof before casting.
     */
    private Object departmentType;
    /**
     * Kept apart from hasParent; setting one does not change the other.
     */
    private String parentSn;
    /**
     * Defaults to 0 when unset; no range is checked here.
     */
    private int classification;
    /**
     * Not derived from children; whoever fills the record must set both.
     */
    private boolean hasChildren;
    private boolean hasParent;
    private Object appTitle;
    private String abbreviation;
    /**
     * The getter is named isIsUnit, so JavaBeans-style introspection reports a boolean property
     * called isUnit, matching this field.
     */
    private boolean isUnit;
    private boolean unitNature;
    private Object leaderSn;
    private Object districtSn;
    /**
     * status and deleted are set separately and both read false until set; no rule here ties one
     * to the other.
     */
    private boolean status;
    private boolean deleted;
    private String createSn;
    /**
     * Times are kept as the raw strings given, with no parsing or format check, so any format
     * supplied is stored as is.
     */
    private String createTime;
    private String editSn;
    private String editTime;
    private String usingSn;
    private String usingTime;
    /**
     * Stored only; this class applies no ordering, and an unset value reads as 0.
     */
    private int showSequence;
    /**
     * socialCreditCode, taxpayerCode, openingBank and bankAccount are all typed as Object and
     * stored without validation.
     */
    private Object socialCreditCode;
    private Object taxpayerCode;
    private Object openingBank;
    private Object bankAccount;
    private boolean inRank;
    private Object logoUrl;
    /**
     * Object rather than String; turning it into text with String.valueOf gives the four letters
     * null when it is unset.
     */
    private Object userName;
    private Object userNumber;
    private Object addressDetailed;
    private Object coordinate;
    /**
     * topUnitSn is a String with a plain getter and setter, and no code relates it to unitSn or
     * parentSn.
     */
    private String topUnitSn;
    private Object departmentTypeName;
    /**
     * An untyped value; a caller expecting a list of child records must check its runtime type,
     * and hasChildren is stored separately.
     */
    private Object children;
    private Object buyRole;
    private Object districtName;
    private Object createName;
    private Object editName;
    private Object usingName;
    /**
     * Accessed through getIsFirst and setIsFirst with an Object value, so it is a plain object
     * property rather than a boolean is-accessor.
     */
    private Object isFirst;
    private Object parentName;

    /**
     * Getters return the stored reference itself, so a mutable Object value is shared between this
     * record and the caller.
     */
    public int getId() {
        return id;
    }

    /**
     * No check is made, so negative ids are kept as given.
     */
    public void setId(int id) {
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

    public Object getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(Object departmentType) {
        this.departmentType = departmentType;
    }

    public String getParentSn() {
        return parentSn;
    }

    public void setParentSn(String parentSn) {
        this.parentSn = parentSn;
    }

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    /**
     * Reports only the stored flag, not whether children holds anything.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * Reports only the stored flag, not whether parentSn is set.
     */
    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public Object getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(Object appTitle) {
        this.appTitle = appTitle;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public boolean isIsUnit() {
        return isUnit;
    }

    public void setIsUnit(boolean isUnit) {
        this.isUnit = isUnit;
    }

    public boolean isUnitNature() {
        return unitNature;
    }

    public void setUnitNature(boolean unitNature) {
        this.unitNature = unitNature;
    }

    public Object getLeaderSn() {
        return leaderSn;
    }

    public void setLeaderSn(Object leaderSn) {
        this.leaderSn = leaderSn;
    }

    public Object getDistrictSn() {
        return districtSn;
    }

    public void setDistrictSn(Object districtSn) {
        this.districtSn = districtSn;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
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

    public int getShowSequence() {
        return showSequence;
    }

    public void setShowSequence(int showSequence) {
        this.showSequence = showSequence;
    }

    public Object getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(Object socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public Object getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(Object taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public Object getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(Object openingBank) {
        this.openingBank = openingBank;
    }

    public Object getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(Object bankAccount) {
        this.bankAccount = bankAccount;
    }

    public boolean isInRank() {
        return inRank;
    }

    public void setInRank(boolean inRank) {
        this.inRank = inRank;
    }

    public Object getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(Object logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Returns Object, so the result cannot be assigned to a String without a cast.
     */
    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(Object userNumber) {
        this.userNumber = userNumber;
    }

    public Object getAddressDetailed() {
        return addressDetailed;
    }

    public void setAddressDetailed(Object addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public Object getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Object coordinate) {
        this.coordinate = coordinate;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public Object getDepartmentTypeName() {
        return departmentTypeName;
    }

    public void setDepartmentTypeName(Object departmentTypeName) {
        this.departmentTypeName = departmentTypeName;
    }

    public Object getChildren() {
        return children;
    }

    public void setChildren(Object children) {
        this.children = children;
    }

    public Object getBuyRole() {
        return buyRole;
    }

    public void setBuyRole(Object buyRole) {
        this.buyRole = buyRole;
    }

    public Object getDistrictName() {
        return districtName;
    }

    public void setDistrictName(Object districtName) {
        this.districtName = districtName;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public Object getEditName() {
        return editName;
    }

    public void setEditName(Object editName) {
        this.editName = editName;
    }

    public Object getUsingName() {
        return usingName;
    }

    public void setUsingName(Object usingName) {
        this.usingName = usingName;
    }

    /**
     * Returns null until setIsFirst is called.
     */
    public Object getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(Object isFirst) {
        this.isFirst = isFirst;
    }

    public Object getParentName() {
        return parentName;
    }

    public void setParentName(Object parentName) {
        this.parentName = parentName;
    }
}
