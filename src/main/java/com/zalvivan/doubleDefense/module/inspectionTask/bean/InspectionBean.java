/*
 * Holds the details of one inspection task as flat data: identifiers, display names, several
 * status and mode codes, and time strings, each with a getter and setter that store and return the
 * value unchanged. Nothing here validates, converts or relates one field to another. Int fields
 * read as 0 and object fields as null until set.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.bean;

//任务详情
public class InspectionBean {

    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * All time fields (create, edit, start, end, accomplish) are raw strings. Nothing parses them
     * or checks that start comes before end.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    /**
     * Two separate strings for the same screening: an identifier and a number. Neither is derived
     * from the other.
     */
    private String hiddenTroubleScreeningSn;
    private String hiddenTroubleScreeningNumber;
    /**
     * Check type comes as an identifier/name pair set independently, so keeping the name in line
     * with the identifier is up to the caller. The department pair below works the same way.
     */
    private String hiddenTroubleCheckTypeSn;
    private String hiddenTroubleCheckTypeName;
    /**
     * Integer code with no range check. The getter returns exactly what was set.
     */
    private int hiddenTroubleScreeningWay;
    private String screeningDepartmentSn;
    private String screeningDepartmentName;
    private String screeningExplain;
    /**
     * Task-level status, distinct from screeningTaskStatus below. The two are stored and read
     * separately with no link between them.
     */
    private int status;
    /**
     * dataSources, screeningTemplate and searchCycle are bare ints; which values are meaningful is
     * not defined in this class.
     */
    private int dataSources;
    private int screeningTemplate;
    private int searchCycle;
    /**
     * Typed as Object, so it holds whatever was assigned. Callers must check its runtime type
     * before casting, and it is null when unset.
     */
    private Object screeningSourceOfDanger;
    private String startTime;
    private String endTime;
    private String accomplishTime;
    private String screeningTaskUserName;
    /**
     * Status of the screening task itself, separate from status above; both default to 0.
     */
    private int screeningTaskStatus;
    private String screeningTaskSn;
    /**
     * A string rather than a boolean, so readers compare its text. The field of the same name in
     * SubmitBean is also a string.
     */
    private String isHiddenTrouble;
    /**
     * A department identifier separate from screeningDepartmentSn above. The bean does not require
     * the two to match.
     */
    private String screeningTaskDepartmentSn;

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

    public String getHiddenTroubleScreeningSn() {
        return hiddenTroubleScreeningSn;
    }

    public void setHiddenTroubleScreeningSn(String hiddenTroubleScreeningSn) {
        this.hiddenTroubleScreeningSn = hiddenTroubleScreeningSn;
    }

    public String getHiddenTroubleScreeningNumber() {
        return hiddenTroubleScreeningNumber;
    }

    public void setHiddenTroubleScreeningNumber(String hiddenTroubleScreeningNumber) {
        this.hiddenTroubleScreeningNumber = hiddenTroubleScreeningNumber;
    }

    public String getHiddenTroubleCheckTypeSn() {
        return hiddenTroubleCheckTypeSn;
    }

    public void setHiddenTroubleCheckTypeSn(String hiddenTroubleCheckTypeSn) {
        this.hiddenTroubleCheckTypeSn = hiddenTroubleCheckTypeSn;
    }

    public String getHiddenTroubleCheckTypeName() {
        return hiddenTroubleCheckTypeName;
    }

    public void setHiddenTroubleCheckTypeName(String hiddenTroubleCheckTypeName) {
        this.hiddenTroubleCheckTypeName = hiddenTroubleCheckTypeName;
    }

    public int getHiddenTroubleScreeningWay() {
        return hiddenTroubleScreeningWay;
    }

    public void setHiddenTroubleScreeningWay(int hiddenTroubleScreeningWay) {
        this.hiddenTroubleScreeningWay = hiddenTroubleScreeningWay;
    }

    public String getScreeningDepartmentSn() {
        return screeningDepartmentSn;
    }

    public void setScreeningDepartmentSn(String screeningDepartmentSn) {
        this.screeningDepartmentSn = screeningDepartmentSn;
    }

    public String getScreeningDepartmentName() {
        return screeningDepartmentName;
    }

    public void setScreeningDepartmentName(String screeningDepartmentName) {
        this.screeningDepartmentName = screeningDepartmentName;
    }

    public String getScreeningExplain() {
        return screeningExplain;
    }

    public void setScreeningExplain(String screeningExplain) {
        this.screeningExplain = screeningExplain;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public int getScreeningTemplate() {
        return screeningTemplate;
    }

    public void setScreeningTemplate(int screeningTemplate) {
        this.screeningTemplate = screeningTemplate;
    }

    public int getSearchCycle() {
        return searchCycle;
    }

    public void setSearchCycle(int searchCycle) {
        this.searchCycle = searchCycle;
    }

    public Object getScreeningSourceOfDanger() {
        return screeningSourceOfDanger;
    }

    public void setScreeningSourceOfDanger(Object screeningSourceOfDanger) {
        this.screeningSourceOfDanger = screeningSourceOfDanger;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAccomplishTime() {
        return accomplishTime;
    }

    public void setAccomplishTime(String accomplishTime) {
        this.accomplishTime = accomplishTime;
    }

    public String getScreeningTaskUserName() {
        return screeningTaskUserName;
    }

    public void setScreeningTaskUserName(String screeningTaskUserName) {
        this.screeningTaskUserName = screeningTaskUserName;
    }

    public int getScreeningTaskStatus() {
        return screeningTaskStatus;
    }

    public void setScreeningTaskStatus(int screeningTaskStatus) {
        this.screeningTaskStatus = screeningTaskStatus;
    }

    public String getScreeningTaskSn() {
        return screeningTaskSn;
    }

    public void setScreeningTaskSn(String screeningTaskSn) {
        this.screeningTaskSn = screeningTaskSn;
    }

    public String getIsHiddenTrouble() {
        return isHiddenTrouble;
    }

    public void setIsHiddenTrouble(String isHiddenTrouble) {
        this.isHiddenTrouble = isHiddenTrouble;
    }

    public String getScreeningTaskDepartmentSn() {
        return screeningTaskDepartmentSn;
    }

    public void setScreeningTaskDepartmentSn(String screeningTaskDepartmentSn) {
        this.screeningTaskDepartmentSn = screeningTaskDepartmentSn;
    }
}
