/*
 * Holds one task record as a plain mutable bean: text, people, times, type and state fields, an
 * optional nested execution record, and two lists of user entries, all reached only through
 * JavaBeans getters and setters. No method computes, validates or converts anything. Every setter
 * stores its argument as given, and every getter hands back the stored value or reference. Nested
 * static classes describe further record shapes: an execution record, and approval-side user,
 * post, department and permission entries, several of which repeat the same field set. An instance
 * starts empty and is filled by setter calls in any order, since no setter reads another field.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.model;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one. It leaves reference fields
 * null, int fields 0 and boolean fields false, so callers must set each value they need
 * afterwards. equals, hashCode and toString come from Object, so two tasks with identical field
 * values are still unequal, and a HashSet keeps both as duplicates. Nothing is synchronized, so
 * sharing an instance across threads needs coordination outside this class.
 */
public class BaseMineSetTask {


    /**
     * approvalName, like every String here, accepts null and the empty string alike. A reader
     * cannot tell "not sent" from "sent as null" once the value is stored.
     */
    private String approvalName;
    /**
     * Every time and date in this class, such as approvalTime, createTime, editTime, executorTime,
     * distributionDate, publishDate and taskCompleteDate, is a String with no parsing or format
     * check. Comparing two of them compares text rather than instants, and a malformed value is
     * kept unchanged.
     */
    private String approvalTime;
    private String content;
    private String createTime;
    /**
     * createUserName and createUserSn are set separately, and nothing keeps the name consistent
     * with the Sn. The same holds for editUserName and editUserSn. Changing one leaves the other
     * as it was.
     */
    private String createUserName;
    private String createUserSn;
    /**
     * distributionDate and distributionName are independent values. A date with no name, or the
     * reverse, is stored without complaint.
     */
    private String distributionDate;
    private String distributionName;
    private String editTime;
    private String editUserName;
    private String editUserSn;
    /**
     * executorName and executorTime are independent of the executor Sn inside taskExecuteRecord.
     * Nothing copies values between the outer task and that nested record.
     */
    private String executorName;
    private String executorTime;
    /**
     * Primitive boolean, so a flag that was never set reads false, and an absent value looks the
     * same as an explicit false. No list in this class feeds it; it holds whatever setHasChildren
     * last received.
     */
    private boolean hasChildren;
    /**
     * Primitive int, so an id that was never set reads 0, not null. Code that must tell "no id"
     * from a real id cannot do so from this field alone.
     */
    private int id;
    /**
     * The field name starts with "is", so its accessors are isIsAllowIssue and setIsAllowIssue.
     * Under JavaBeans naming both map to a property named isAllowIssue, matching this field.
     * isApproval and isMeCreate follow the same pattern.
     */
    private boolean isAllowIssue;
    private boolean isApproval;
    private boolean isMeCreate;
    /**
     * opinion and result are separate Strings. Storing one does not clear or alter the other.
     */
    private String opinion;
    private String parentTypeSn;
    /**
     * publishDate and publishName, like the distribution pair above, are never checked against
     * each other or against createTime.
     */
    private String publishDate;
    private String publishName;
    private String result;
    /**
     * A bare int with no range check and no named constants in this class, so any value is stored
     * as given. An unset instance reads 0, which callers cannot tell apart from an explicit 0.
     */
    private int state;
    private String taskCompleteDate;
    /**
     * Null until set, so readers must check before calling its getters. Its own taskSn, unitSn and
     * topUnitSn are separate copies, and nothing here requires them to match the fields of this
     * task.
     */
    private TaskExecuteRecordBean taskExecuteRecord;
    /**
     * taskNo and taskSn are unrelated Strings as far as this code goes. Setting one never derives
     * or checks the other.
     */
    private String taskNo;
    private String taskSn;
    private String title;
    /**
     * topUnitSn and unitSn are stored as given. No code checks one against the other or against
     * the same-named fields in nested records.
     */
    private String topUnitSn;
    /**
     * typeDefineName, typeName, typeSn and parentTypeSn are all stored independently. Nothing
     * looks up a name from an Sn or checks that parentTypeSn differs from typeSn.
     */
    private String typeDefineName;
    private String typeName;
    private String typeSn;
    private String unitSn;
    /**
     * Null until set. Its element type declares no fields of its own, only nested classes, so each
     * element carries no data, and only the list's size and any null entries can be read from it.
     */
    private List<ApprovalUserDtoListBean> approvalUserDtoList;
    /**
     * Null until set. The element type has no members at all, so, as with the approval list, the
     * number of elements is all a reader can learn.
     */
    private List<ExecuteUserDtoListBean> executeUserDtoList;

    /**
     * Getters return the field directly with no defaulting. A String that was never set reads
     * null, and callers decide how to show it.
     */
    public String getApprovalName() {
        return approvalName;
    }

    /**
     * Setters store the argument as given, including null or an empty string, and never reject,
     * trim or copy it. When called twice, the later call wins.
     */
    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * createTime is returned exactly as stored. For example, "2" and "10" compare as "10" < "2"
     * with String.compareTo, so ordering by these getters needs parsing first.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getDistributionDate() {
        return distributionDate;
    }

    public void setDistributionDate(String distributionDate) {
        this.distributionDate = distributionDate;
    }

    public String getDistributionName() {
        return distributionName;
    }

    public void setDistributionName(String distributionName) {
        this.distributionName = distributionName;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getEditUserName() {
        return editUserName;
    }

    public void setEditUserName(String editUserName) {
        this.editUserName = editUserName;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getExecutorTime() {
        return executorTime;
    }

    public void setExecutorTime(String executorTime) {
        this.executorTime = executorTime;
    }

    /**
     * A boolean getter using the is prefix, so JavaBeans derives the property name hasChildren
     * from isHasChildren, pairing it with setHasChildren.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * Returns 0 for any instance whose id was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Introspection drops the leading "is" and lowercases the next letter, turning IsAllowIssue
     * into isAllowIssue. setIsAllowIssue yields the same name, so the two form one read-write
     * property.
     */
    public boolean isIsAllowIssue() {
        return isAllowIssue;
    }

    public void setIsAllowIssue(boolean isAllowIssue) {
        this.isAllowIssue = isAllowIssue;
    }

    /**
     * Same naming rule as isIsAllowIssue: the pair isIsApproval and setIsApproval forms a property
     * named isApproval.
     */
    public boolean isIsApproval() {
        return isApproval;
    }

    public void setIsApproval(boolean isApproval) {
        this.isApproval = isApproval;
    }

    /**
     * The pair isIsMeCreate and setIsMeCreate forms a property named isMeCreate. Its value is only
     * what was last set; nothing here compares it with createUserSn.
     */
    public boolean isIsMeCreate() {
        return isMeCreate;
    }

    public void setIsMeCreate(boolean isMeCreate) {
        this.isMeCreate = isMeCreate;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getParentTypeSn() {
        return parentTypeSn;
    }

    public void setParentTypeSn(String parentTypeSn) {
        this.parentTypeSn = parentTypeSn;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns whatever int was last set, or 0 if setState was never called.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public void setTaskCompleteDate(String taskCompleteDate) {
        this.taskCompleteDate = taskCompleteDate;
    }

    /**
     * Returns the same nested object that was set, not a copy. Changing it through this reference
     * changes what this task holds.
     */
    public TaskExecuteRecordBean getTaskExecuteRecord() {
        return taskExecuteRecord;
    }

    /**
     * Replaces the reference only. Passing null drops the nested record, and the previous object
     * is left untouched for anyone still holding it.
     */
    public void setTaskExecuteRecord(TaskExecuteRecordBean taskExecuteRecord) {
        this.taskExecuteRecord = taskExecuteRecord;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public String getTypeDefineName() {
        return typeDefineName;
    }

    public void setTypeDefineName(String typeDefineName) {
        this.typeDefineName = typeDefineName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeSn() {
        return typeSn;
    }

    public void setTypeSn(String typeSn) {
        this.typeSn = typeSn;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    /**
     * Returns the live list reference, so adding or removing elements through it changes this
     * task's contents. A list that was never set stays null rather than empty.
     */
    public List<ApprovalUserDtoListBean> getApprovalUserDtoList() {
        return approvalUserDtoList;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here as well.
     */
    public void setApprovalUserDtoList(List<ApprovalUserDtoListBean> approvalUserDtoList) {
        this.approvalUserDtoList = approvalUserDtoList;
    }

    /**
     * As with getApprovalUserDtoList, the stored reference is returned as-is, and null stays null
     * until setExecuteUserDtoList is called.
     */
    public List<ExecuteUserDtoListBean> getExecuteUserDtoList() {
        return executeUserDtoList;
    }

    /**
     * Stores the reference given. Passing null or an empty list is accepted without any check.
     */
    public void setExecuteUserDtoList(List<ExecuteUserDtoListBean> executeUserDtoList) {
        this.executeUserDtoList = executeUserDtoList;
    }

    /**
     * Static and nested, so it can be built with new BaseMineSetTask.TaskExecuteRecordBean()
     * without an outer task, and it holds no hidden link to one. A task reaches it only through
     * its taskExecuteRecord field. Every field starts null or 0, and every accessor is a straight
     * read or write.
     */
    public static class TaskExecuteRecordBean {
        private String createTime;
        private String createUserSn;
        /**
         * departmentSn sits only in this nested record and has no counterpart on the outer task,
         * so it must be read from here.
         */
        private String departmentSn;
        private String editTime;
        private String editUserSn;
        /**
         * executorSn is a String like the other Sn values. Nothing ties it to the outer task's
         * executorName.
         */
        private String executorSn;
        /**
         * A String like the other times. Nothing compares it with the outer task's
         * taskCompleteDate or with createTime here.
         */
        private String finishTime;
        /**
         * An int id of its own, reading 0 when unset. No code links it to the outer task's id.
         */
        private int id;
        /**
         * Independent of the outer task's result field, so setting one leaves the other as it was.
         */
        private String result;
        private String taskSn;
        private String topUnitSn;
        private String unitSn;

        /**
         * Nested getters behave like the outer ones: the stored value is returned unchanged, or
         * null when never set.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserSn() {
            return createUserSn;
        }

        public void setCreateUserSn(String createUserSn) {
            this.createUserSn = createUserSn;
        }

        public String getDepartmentSn() {
            return departmentSn;
        }

        public void setDepartmentSn(String departmentSn) {
            this.departmentSn = departmentSn;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getEditUserSn() {
            return editUserSn;
        }

        public void setEditUserSn(String editUserSn) {
            this.editUserSn = editUserSn;
        }

        public String getExecutorSn() {
            return executorSn;
        }

        public void setExecutorSn(String executorSn) {
            this.executorSn = executorSn;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        /**
         * Returns 0 when the id of this nested record was never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getTaskSn() {
            return taskSn;
        }

        public void setTaskSn(String taskSn) {
            this.taskSn = taskSn;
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
    }

    /**
     * Declares no fields or accessors of its own and only groups the nested static classes below.
     * An instance has no state, and each nested class can be created on its own without one.
     */
    public static class ApprovalUserDtoListBean {

        /**
         * Declares no members, so an instance carries no data, and two instances differ only by
         * identity.
         */
        public static class RoleListBean {

        }

        /**
         * Four independent values with no validation. Its unitSn is never checked against any
         * task's or department's unitSn.
         */
        public static class OutsourcingsBean {

            /**
             * Primitive int id, so it reads 0 until setId is called.
             */
            private int id;
            private String unitSn;
            private String outName;
            private String outSn;

            /**
             * The accessors below are direct reads and writes with no side effects, so calling
             * them in any order gives the same result.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOutName() {
                return outName;
            }

            public void setOutName(String outName) {
                this.outName = outName;
            }

            public String getOutSn() {
                return outSn;
            }

            public void setOutSn(String outSn) {
                this.outSn = outSn;
            }

            public String getUnitSn() {
                return unitSn;
            }

            public void setUnitSn(String unitSn) {
                this.unitSn = unitSn;
            }

        }

        /**
         * A flat record of eleven values, an int id and ten Strings. Like every date here,
         * lastPasswordResetDate is kept as text.
         */
        public static class UserInfoBean {

            private int id;
            private String userSn;
            /**
             * userNameInitial and userNameQuanpin are stored separately, and nothing derives
             * either one from the other or from userSn.
             */
            private String userNameInitial;
            private String userNameQuanpin;
            /**
             * qq, gzhOpenid, xcxUnionId and wxUnionId are opaque Strings to this class. None is
             * parsed, checked or required to be unique.
             */
            private String qq;
            private String headSculpture;
            private String gzhOpenid;
            private String xcxUnionId;
            private String wxUnionId;
            private String responsibility;
            /**
             * Text only. Nothing converts it to a date or compares it with other times.
             */
            private String lastPasswordResetDate;

            /**
             * Returns 0 for a user entry whose id was never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserSn() {
                return userSn;
            }

            public void setUserSn(String userSn) {
                this.userSn = userSn;
            }

            public String getUserNameInitial() {
                return userNameInitial;
            }

            public void setUserNameInitial(String userNameInitial) {
                this.userNameInitial = userNameInitial;
            }

            public String getUserNameQuanpin() {
                return userNameQuanpin;
            }

            public void setUserNameQuanpin(String userNameQuanpin) {
                this.userNameQuanpin = userNameQuanpin;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getHeadSculpture() {
                return headSculpture;
            }

            public void setHeadSculpture(String headSculpture) {
                this.headSculpture = headSculpture;
            }

            public String getGzhOpenid() {
                return gzhOpenid;
            }

            public void setGzhOpenid(String gzhOpenid) {
                this.gzhOpenid = gzhOpenid;
            }

            public String getXcxUnionId() {
                return xcxUnionId;
            }

            public void setXcxUnionId(String xcxUnionId) {
                this.xcxUnionId = xcxUnionId;
            }

            public String getWxUnionId() {
                return wxUnionId;
            }

            public void setWxUnionId(String wxUnionId) {
                this.wxUnionId = wxUnionId;
            }

            public String getResponsibility() {
                return responsibility;
            }

            public void setResponsibility(String responsibility) {
                this.responsibility = responsibility;
            }

            public String getLastPasswordResetDate() {
                return lastPasswordResetDate;
            }

            public void setLastPasswordResetDate(String lastPasswordResetDate) {
                this.lastPasswordResetDate = lastPasswordResetDate;
            }
        }

        /**
         * A flat record of sixteen values. deleted and status are primitive booleans, so an unset
         * instance reads false for both and cannot express "unknown".
         */
        public static class PostsBean {

            private int id;
            /**
             * unitName and unitSn are set independently. Nothing here looks the name up from the
             * Sn.
             */
            private String unitName;
            private String unitSn;
            private String postSn;
            private String postName;
            /**
             * postNameInitial and postNameQuanpin are independent of postName. A change to
             * postName does not update them.
             */
            private String postNameInitial;
            private String postNameQuanpin;
            private String responsibility;
            /**
             * Read through isDeleted. A value of true changes nothing in this class; any filtering
             * on it happens elsewhere.
             */
            private boolean deleted;
            /**
             * Read through isStatus, which JavaBeans turns into a property named status.
             */
            private boolean status;
            private String createName;
            private String createSn;
            private String createTime;
            private String editSn;
            private String editTime;
            /**
             * topUnitSn is a separate copy here and is not compared with the outer task's
             * topUnitSn.
             */
            private String topUnitSn;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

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

            /**
             * Returns false both for an entry that was never set and for one explicitly set to
             * false.
             */
            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            /**
             * Same default as isDeleted: an unset entry reports false.
             */
            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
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
        }

        /**
         * The top level of a department tree. Its children list holds ChildrenBeanX entries, which
         * share this class's field names but type their own children as ChildrenBean, a class with
         * no members, so the typed tree carries data only two levels down. Nothing keeps
         * hasChildren or hasParent in step with children or parentSn.
         */
        public static class DepartmentsBean {

            private int id;
            private String unitSn;
            private String unitName;
            private String departmentSn;
            private String departmentName;
            private String departmentType;
            /**
             * Links to a parent only by value. Nothing resolves it to an object, and a parentSn
             * equal to departmentSn is stored as-is.
             */
            private String parentSn;
            /**
             * Set independently of children. A true flag with a null or empty list, or false with
             * a filled list, is stored without complaint.
             */
            private boolean hasChildren;
            private boolean hasParent;
            private String appTitle;
            private String abbreviation;
            /**
             * The field isUnit has the getter isIsUnit, which gives the property isUnit. The next
             * field, unitNature, has the getter isUnitNature, which gives the property unitNature.
             * Both are primitive booleans defaulting to false.
             */
            private boolean isUnit;
            private boolean unitNature;
            private String leaderSn;
            private String districtName;
            private String districtSn;
            private boolean status;
            private boolean deleted;
            private String createName;
            private String createSn;
            private String editName;
            /**
             * editName, usingName and the matching Sn and time fields follow the same pattern as
             * create: each is set on its own, with no cross-check.
             */
            private String usingName;
            private String createTime;
            private String editSn;
            private String usingSn;
            private String editTime;
            private String usingTime;
            /**
             * A primitive int defaulting to 0. Nothing here sorts by it, so any ordering of
             * children by this value is up to callers, and ties are not broken.
             */
            private int showSequence;
            /**
             * socialCreditCode, taxpayerCode, openingBank and bankAccount are kept as plain text
             * with no format or length check.
             */
            private String socialCreditCode;
            private String taxpayerCode;
            private String openingBank;
            private String bankAccount;
            private boolean inRank;
            private String departmentTypeName;
            private String logoUrl;
            private String userName;
            private String addressDetailed;
            private String userNumber;
            /**
             * A single String. Nothing here splits it into numbers, so callers must parse it
             * themselves.
             */
            private String coordinate;
            private String topUnitSn;
            /**
             * Null until set. It holds the list passed in, not a copy, so the tree can be shared
             * between several DepartmentsBean objects.
             */
            private List<ChildrenBeanX> children;
            /**
             * Its elements have the same sixteen fields as BuyRoleBean and
             * PermissionEntityListBean but are a distinct type. No conversion is declared between
             * them, so moving data across means copying field by field.
             */
            private List<BuyRoleBeanX> buyRole;

            public int getId() {
                return id;
            }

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

            /**
             * Reports only the stored flag. It does not inspect getChildren, so the two can
             * disagree.
             */
            public boolean isHasChildren() {
                return hasChildren;
            }

            public void setHasChildren(boolean hasChildren) {
                this.hasChildren = hasChildren;
            }

            public boolean isHasParent() {
                return hasParent;
            }

            public void setHasParent(boolean hasParent) {
                this.hasParent = hasParent;
            }

            public String getAppTitle() {
                return appTitle;
            }

            public void setAppTitle(String appTitle) {
                this.appTitle = appTitle;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            /**
             * The getter for the isUnit field. JavaBeans pairs it with setIsUnit under the
             * property name isUnit.
             */
            public boolean isIsUnit() {
                return isUnit;
            }

            public void setIsUnit(boolean isUnit) {
                this.isUnit = isUnit;
            }

            /**
             * Unlike isIsUnit, this getter's name gives the property unitNature directly.
             */
            public boolean isUnitNature() {
                return unitNature;
            }

            public void setUnitNature(boolean unitNature) {
                this.unitNature = unitNature;
            }

            public String getLeaderSn() {
                return leaderSn;
            }

            public void setLeaderSn(String leaderSn) {
                this.leaderSn = leaderSn;
            }

            public String getDistrictName() {
                return districtName;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            public String getDistrictSn() {
                return districtSn;
            }

            public void setDistrictSn(String districtSn) {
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

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getCreateSn() {
                return createSn;
            }

            public void setCreateSn(String createSn) {
                this.createSn = createSn;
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

            public String getUsingSn() {
                return usingSn;
            }

            public void setUsingSn(String usingSn) {
                this.usingSn = usingSn;
            }

            public String getEditTime() {
                return editTime;
            }

            public void setEditTime(String editTime) {
                this.editTime = editTime;
            }

            public String getUsingTime() {
                return usingTime;
            }

            public void setUsingTime(String usingTime) {
                this.usingTime = usingTime;
            }

            /**
             * Returns 0 when unset, the same as an explicit 0, so unset departments sort together
             * with any that use 0.
             */
            public int getShowSequence() {
                return showSequence;
            }

            public void setShowSequence(int showSequence) {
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

            public boolean isInRank() {
                return inRank;
            }

            public void setInRank(boolean inRank) {
                this.inRank = inRank;
            }

            public String getDepartmentTypeName() {
                return departmentTypeName;
            }

            public void setDepartmentTypeName(String departmentTypeName) {
                this.departmentTypeName = departmentTypeName;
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

            public String getAddressDetailed() {
                return addressDetailed;
            }

            public void setAddressDetailed(String addressDetailed) {
                this.addressDetailed = addressDetailed;
            }

            public String getUserNumber() {
                return userNumber;
            }

            public void setUserNumber(String userNumber) {
                this.userNumber = userNumber;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public String getTopUnitSn() {
                return topUnitSn;
            }

            public void setTopUnitSn(String topUnitSn) {
                this.topUnitSn = topUnitSn;
            }

            /**
             * Returns the stored list reference, possibly null. Walking the tree means
             * null-checking each level.
             */
            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            /**
             * Returns the stored reference. Changes through it alter this department's list
             * directly.
             */
            public List<BuyRoleBeanX> getBuyRole() {
                return buyRole;
            }

            public void setBuyRole(List<BuyRoleBeanX> buyRole) {
                this.buyRole = buyRole;
            }

            /**
             * The second level of the department tree, with the same field names as
             * DepartmentsBean; only the element types of children and buyRole differ. Being static
             * and nested, it can be built alone and added to any DepartmentsBean's children list.
             */
            public static class ChildrenBeanX {

                private int id;
                private String unitSn;
                private String unitName;
                private String departmentSn;
                private String departmentName;
                private String departmentType;
                /**
                 * parentSn here is not required to equal the departmentSn of the DepartmentsBean
                 * whose list holds this entry; the code never compares them.
                 */
                private String parentSn;
                private boolean hasChildren;
                private boolean hasParent;
                private String appTitle;
                private String abbreviation;
                /**
                 * Same accessor pattern as the outer department: getter isIsUnit, property isUnit.
                 */
                private boolean isUnit;
                private boolean unitNature;
                private String leaderSn;
                private String districtName;
                private String districtSn;
                private boolean status;
                private boolean deleted;
                private String createName;
                private String createSn;
                private String editName;
                private String usingName;
                private String createTime;
                private String editSn;
                private String usingSn;
                private String editTime;
                private String usingTime;
                /**
                 * Defaults to 0. No ordering is applied when this entry is stored in a list.
                 */
                private int showSequence;
                private String socialCreditCode;
                private String taxpayerCode;
                private String openingBank;
                private String bankAccount;
                private boolean inRank;
                private String departmentTypeName;
                private String logoUrl;
                private String userName;
                private String addressDetailed;
                private String userNumber;
                private String coordinate;
                private String topUnitSn;
                /**
                 * Elements are ChildrenBean, which declares no members, so any deeper level keeps
                 * only its element count in this typed form.
                 */
                private List<ChildrenBean> children;
                /**
                 * Elements are BuyRoleBean, a different class from the BuyRoleBeanX used one level
                 * up, though the fields match.
                 */
                private List<BuyRoleBean> buyRole;

                public int getId() {
                    return id;
                }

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

                /**
                 * Stored flag only. It stays false unless set, even when children holds elements.
                 */
                public boolean isHasChildren() {
                    return hasChildren;
                }

                public void setHasChildren(boolean hasChildren) {
                    this.hasChildren = hasChildren;
                }

                public boolean isHasParent() {
                    return hasParent;
                }

                public void setHasParent(boolean hasParent) {
                    this.hasParent = hasParent;
                }

                public String getAppTitle() {
                    return appTitle;
                }

                public void setAppTitle(String appTitle) {
                    this.appTitle = appTitle;
                }

                public String getAbbreviation() {
                    return abbreviation;
                }

                public void setAbbreviation(String abbreviation) {
                    this.abbreviation = abbreviation;
                }

                /**
                 * Returns the stored isUnit flag, false by default.
                 */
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

                public String getLeaderSn() {
                    return leaderSn;
                }

                public void setLeaderSn(String leaderSn) {
                    this.leaderSn = leaderSn;
                }

                public String getDistrictName() {
                    return districtName;
                }

                public void setDistrictName(String districtName) {
                    this.districtName = districtName;
                }

                public String getDistrictSn() {
                    return districtSn;
                }

                public void setDistrictSn(String districtSn) {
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

                public String getCreateName() {
                    return createName;
                }

                public void setCreateName(String createName) {
                    this.createName = createName;
                }

                public String getCreateSn() {
                    return createSn;
                }

                public void setCreateSn(String createSn) {
                    this.createSn = createSn;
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

                public String getUsingSn() {
                    return usingSn;
                }

                public void setUsingSn(String usingSn) {
                    this.usingSn = usingSn;
                }

                public String getEditTime() {
                    return editTime;
                }

                public void setEditTime(String editTime) {
                    this.editTime = editTime;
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

                public boolean isInRank() {
                    return inRank;
                }

                public void setInRank(boolean inRank) {
                    this.inRank = inRank;
                }

                public String getDepartmentTypeName() {
                    return departmentTypeName;
                }

                public void setDepartmentTypeName(String departmentTypeName) {
                    this.departmentTypeName = departmentTypeName;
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

                public String getAddressDetailed() {
                    return addressDetailed;
                }

                public void setAddressDetailed(String addressDetailed) {
                    this.addressDetailed = addressDetailed;
                }

                public String getUserNumber() {
                    return userNumber;
                }

                public void setUserNumber(String userNumber) {
                    this.userNumber = userNumber;
                }

                public String getCoordinate() {
                    return coordinate;
                }

                public void setCoordinate(String coordinate) {
                    this.coordinate = coordinate;
                }

                public String getTopUnitSn() {
                    return topUnitSn;
                }

                public void setTopUnitSn(String topUnitSn) {
                    this.topUnitSn = topUnitSn;
                }

                /**
                 * Returns the list of empty ChildrenBean objects as stored, or null.
                 */
                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                public List<BuyRoleBean> getBuyRole() {
                    return buyRole;
                }

                public void setBuyRole(List<BuyRoleBean> buyRole) {
                    this.buyRole = buyRole;
                }

                /**
                 * A flat permission record with the same field list as BuyRoleBeanX and
                 * PermissionEntityListBean. allocated, hasMenuChildren, availableForSale and
                 * deleted are primitive booleans that read false when never set.
                 */
                public static class BuyRoleBean {

                    private int id;
                    private String permissionSn;
                    private String permissionName;
                    private String permissionType;
                    private String permissionKey;
                    private String url;
                    /**
                     * Refers to another permission only by its Sn value. Nothing resolves it or
                     * checks it against permissionSn, so a self-reference is stored as given.
                     */
                    private String parentPermissionSn;
                    private boolean allocated;
                    /**
                     * Not derived from any list of child entries; it holds exactly what
                     * setHasMenuChildren last received.
                     */
                    private boolean hasMenuChildren;
                    private boolean availableForSale;
                    private boolean deleted;
                    private String remark;
                    private String createUserSn;
                    private String createTime;
                    private String editUserSn;
                    private String editTime;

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

                    public String getParentPermissionSn() {
                        return parentPermissionSn;
                    }

                    public void setParentPermissionSn(String parentPermissionSn) {
                        this.parentPermissionSn = parentPermissionSn;
                    }

                    /**
                     * Returns false for an entry never touched by setAllocated, the same as an
                     * explicit false.
                     */
                    public boolean isAllocated() {
                        return allocated;
                    }

                    public void setAllocated(boolean allocated) {
                        this.allocated = allocated;
                    }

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
                     * A deleted value of true does not stop this object from being read or listed;
                     * it is only a stored flag.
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
                }

                /**
                 * No fields or methods. It is the innermost element type of the department tree,
                 * so its instances hold nothing.
                 */
                public static class ChildrenBean {

                }
            }

            /**
             * Used by DepartmentsBean.buyRole. It has the same sixteen fields as BuyRoleBean, but
             * the two are unrelated types to the compiler.
             */
            public static class BuyRoleBeanX {

                private int id;
                private String permissionSn;
                private String permissionName;
                private String permissionType;
                private String permissionKey;
                private String url;
                /**
                 * As in BuyRoleBean, a value-only link that nothing resolves or validates.
                 */
                private String parentPermissionSn;
                private boolean allocated;
                private boolean hasMenuChildren;
                private boolean availableForSale;
                private boolean deleted;
                private String remark;
                private String createUserSn;
                private String createTime;
                private String editUserSn;
                private String editTime;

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

                public String getParentPermissionSn() {
                    return parentPermissionSn;
                }

                public void setParentPermissionSn(String parentPermissionSn) {
                    this.parentPermissionSn = parentPermissionSn;
                }

                /**
                 * Returns the stored flag, false by default.
                 */
                public boolean isAllocated() {
                    return allocated;
                }

                public void setAllocated(boolean allocated) {
                    this.allocated = allocated;
                }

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
                 * A stored flag only; nothing here filters out entries whose value is true.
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
            }
        }

        /**
         * A third class with the permission field set, nested directly in ApprovalUserDtoListBean
         * rather than inside a department class. It is a separate type from both BuyRole classes.
         */
        public static class PermissionEntityListBean {

            private int id;
            private String permissionSn;
            private String permissionName;
            private String permissionType;
            private String permissionKey;
            private String url;
            /**
             * parentPermissionSn is stored as given, with no lookup among other entries.
             */
            private String parentPermissionSn;
            private boolean allocated;
            private boolean hasMenuChildren;
            private boolean availableForSale;
            private boolean deleted;
            private String remark;
            private String createUserSn;
            private String createTime;
            private String editUserSn;
            private String editTime;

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

            public String getParentPermissionSn() {
                return parentPermissionSn;
            }

            public void setParentPermissionSn(String parentPermissionSn) {
                this.parentPermissionSn = parentPermissionSn;
            }

            /**
             * Reads false until setAllocated(true) is called.
             */
            public boolean isAllocated() {
                return allocated;
            }

            public void setAllocated(boolean allocated) {
                this.allocated = allocated;
            }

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
             * Returns the stored flag only; it does not hide or remove the entry.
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
        }
    }

    /**
     * Declares no members, so each element of executeUserDtoList is an empty object, and a list of
     * them records only how many were supplied.
     */
    public static class ExecuteUserDtoListBean {

    }
}
