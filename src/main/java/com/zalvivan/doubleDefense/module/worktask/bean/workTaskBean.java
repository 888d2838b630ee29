/*
 * Holds one entry of a work-task menu tree: permission identity and link fields, create and edit
 * audit fields, a set of per-category pending counts, and a nested list of entries of the same
 * type for its children. The class has no logic beyond getters and setters, so any relation
 * between fields, such as the child list against childrenCount or hasMenuChildren, is whatever the
 * code that fills it sets. Unset fields keep Java defaults: 0 for the int counters, false for the
 * flags, and null for the strings, the Object fields and the child list.
 */
package com.zalvivan.doubleDefense.module.worktask.bean;

import java.util.List;

public class workTaskBean {

    /**
     * Defaults to 0 when never set, so 0 cannot tell an unset id from a real one.
     */
    private int id;
    private String permissionSn;
    private String createUserSn;
    /**
     * Kept as a raw String; nothing here parses or checks its format, and the same holds for
     * editTime.
     */
    private String createTime;
    private boolean deleted;
    private String remark;
    private String editUserSn;
    private String editTime;
    private boolean allocated;
    /**
     * Typed as Object, so a caller must check the runtime type before casting it, for example to
     * String.
     */
    private Object createUserName;
    /**
     * Each counter from here on is a plain int that is stored as given; none is summed or derived
     * from another inside this class.
     */
    private int approvalTaskCount;
    private int executeTaskCount;
    private int outsourcingRepairCount;
    private int routineRepairCount;
    private int myScreeningCount;
    private int myRectificationCount;
    private int myReviewCount;
    private int myExamineCount;
    private String permissionName;
    private String permissionType;
    private String permissionKey;
    private String url;
    /**
     * Unlike permissionSn, this is an Object, so permissionSn.equals(parent) is true only when the
     * held value is itself an equal String.
     */
    private Object parentPermissionSn;
    /**
     * Stored independently of workTaskBeanList and childrenCount; setting one does not update the
     * others.
     */
    private boolean hasMenuChildren;
    private boolean availableForSale;
    private int mySuperviseCount;


    /**
     * These counters follow the same rule: stored as set, 0 when never set.
     */
    private int myIssueCount;
    private int myCheckPlanCount;
    private int myJobTicketCount;
    private int overTimeHidden;

    public int getOverTimeHidden() {
        return overTimeHidden;
    }

    public void setOverTimeHidden(int overTimeHidden) {
        this.overTimeHidden = overTimeHidden;
    }

    public int getMyShootingCount() {
        return myShootingCount;
    }

    public void setMyShootingCount(int myShootingCount) {
        this.myShootingCount = myShootingCount;
    }

    /**
     * Declared after its accessors; field order in a Java class does not affect them.
     */
    private int myShootingCount;

    public int getMyNoticeCount() {
        return myNoticeCount;
    }

    public void setMyNoticeCount(int myNoticeCount) {
        this.myNoticeCount = myNoticeCount;
    }

    /**
     * Plain int counter, 0 until set.
     */
    private int myNoticeCount;//通知待办

    /**
     * Returns the stored list reference, not a copy, so changes made through it show up in this
     * bean; it is null until a list is set.
     */
    public List<workTaskBean> getWorkTaskBeanList() {
        return workTaskBeanList;
    }

    /**
     * Keeps the caller's reference, so the same list can be shared by several beans or changed
     * later by the caller.
     */
    public void setWorkTaskBeanList(List<workTaskBean> workTaskBeanList) {
        this.workTaskBeanList = workTaskBeanList;
    }

    /**
     * Child entries of the same type, so the tree can nest to any depth; code that walks it should
     * handle a null list at each level.
     */
    private List<workTaskBean> workTaskBeanList;

    /**
     * Not derived from workTaskBeanList; a bean whose list holds 3 entries still reports 0 here
     * unless this is set separately.
     */
    private int childrenCount;
    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }


    public int getMyScreeningCount() {
        return myScreeningCount;
    }

    public void setMyScreeningCount(int myScreeningCount) {
        this.myScreeningCount = myScreeningCount;
    }

    public int getMyRectificationCount() {
        return myRectificationCount;
    }

    public void setMyRectificationCount(int myRectificationCount) {
        this.myRectificationCount = myRectificationCount;
    }

    public int getMyReviewCount() {
        return myReviewCount;
    }

    public void setMyReviewCount(int myReviewCount) {
        this.myReviewCount = myReviewCount;
    }

    public int getMyExamineCount() {
        return myExamineCount;
    }

    public void setMyExamineCount(int myExamineCount) {
        this.myExamineCount = myExamineCount;
    }

    public int getMySuperviseCount() {
        return mySuperviseCount;
    }

    public void setMySuperviseCount(int mySuperviseCount) {
        this.mySuperviseCount = mySuperviseCount;
    }

    public int getMyIssueCount() {
        return myIssueCount;
    }

    public void setMyIssueCount(int myIssueCount) {
        this.myIssueCount = myIssueCount;
    }

    public int getMyCheckPlanCount() {
        return myCheckPlanCount;
    }

    public void setMyCheckPlanCount(int myCheckPlanCount) {
        this.myCheckPlanCount = myCheckPlanCount;
    }

    public int getMyJobTicketCount() {
        return myJobTicketCount;
    }

    public void setMyJobTicketCount(int myJobTicketCount) {
        this.myJobTicketCount = myJobTicketCount;
    }




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPermissionSn() {
        return permissionSn;
    }

    public void setPermissionSn(String permissionSn) {
        this.permissionSn = permissionSn;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public String getPermissionKey() {
        return permissionKey;
    }

    public void setPermissionKey(String permissionKey) {
        this.permissionKey = permissionKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getParentPermissionSn() {
        return parentPermissionSn;
    }

    public void setParentPermissionSn(Object parentPermissionSn) {
        this.parentPermissionSn = parentPermissionSn;
    }

    /**
     * Getter for the boolean field hasMenuChildren, named with the is prefix in front of the field
     * name.
     */
    public boolean isHasMenuChildren() {
        return hasMenuChildren;
    }

    public void setHasMenuChildren(boolean hasMenuChildren) {
        this.hasMenuChildren = hasMenuChildren;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public void setAvailableForSale(boolean availableForSale) {
        this.availableForSale = availableForSale;
    }

    /**
     * Only a stored flag; this class never filters or hides deleted entries.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public boolean isAllocated() {
        return allocated;
    }

    public void setAllocated(boolean allocated) {
        this.allocated = allocated;
    }

    public Object getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(Object createUserName) {
        this.createUserName = createUserName;
    }

    public int getApprovalTaskCount() {
        return approvalTaskCount;
    }

    public void setApprovalTaskCount(int approvalTaskCount) {
        this.approvalTaskCount = approvalTaskCount;
    }

    public int getExecuteTaskCount() {
        return executeTaskCount;
    }

    public void setExecuteTaskCount(int executeTaskCount) {
        this.executeTaskCount = executeTaskCount;
    }

    public int getOutsourcingRepairCount() {
        return outsourcingRepairCount;
    }

    public void setOutsourcingRepairCount(int outsourcingRepairCount) {
        this.outsourcingRepairCount = outsourcingRepairCount;
    }

    public int getRoutineRepairCount() {
        return routineRepairCount;
    }

    public void setRoutineRepairCount(int routineRepairCount) {
        this.routineRepairCount = routineRepairCount;
    }

}
