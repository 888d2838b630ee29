/*
 * Holds one inspection-task detail record as a tree of plain serializable beans. The top-level
 * item carries its own identifiers and flags, one SourceOfDangerBean, a list of attachment beans
 * and a list of HiddenTroubleBean entries, and each of those entries nests its own audit bean and
 * its own attachment list. No method computes, checks or converts anything: every getter returns
 * the field as stored and every setter overwrites it, so lists and nested beans are shared by
 * reference with whoever set or read them. Identifiers repeated at several levels are never kept
 * in step by this code.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree. Neither this class nor any nested class declares a serialVersionUID, so Java
 * derives one from each class's shape. Adding, removing or retyping a field changes that value,
 * and bytes written before the change then fail to deserialize with InvalidClassException. Every
 * nested class also implements Serializable, so the whole graph can be written in one pass, but
 * only if the Object-typed fields further down hold serializable values.
 */
public class InspectionTaskDetailItemBean implements Serializable {

    /**
     * Primitive int, so it starts at 0 and can never be null; a record whose id was never set
     * looks the same as one whose id is really 0.
     */
    private int id;
    /**
     * Both unit identifiers are repeated on every nested bean. Each copy has its own setter, and
     * nothing here copies the item's values down, so a child bean can carry different unit
     * identifiers from its parent.
     */
    private String topUnitSn;
    private String unitSn;
    /**
     * The same identifier also exists on each HiddenTroubleBean. The two are stored separately, so
     * setting this one leaves the hidden-trouble entries unchanged and the reverse is also true.
     */
    private String screeningTaskSourceOfDangerSn;
    /**
     * Also duplicated on HiddenTroubleBean, with the same independence as the field above: a
     * change here is not seen by the entries in hiddenTrouble.
     */
    private String hiddenTroubleScreeningSn;
    private String screeningtaskSn;
    /**
     * This identifier appears again inside sourceOfDanger and inside each description and
     * duty-user bean of that object. Any of these may disagree, because every copy is written by
     * its own setter.
     */
    private String sourceOfDangerSn;
    /**
     * A separate copy from SourceOfDangerBean.riskDescription; reading one never falls back to the
     * other, so an item can have text here while its sourceOfDanger has null, or the reverse.
     */
    private String riskDescription;
    /**
     * Held as text rather than boolean, with no parsing in this class. Bean introspection derives
     * the property name isHiddenTrouble from getIsHiddenTrouble, so the property and field names
     * match. SourceOfDangerBean holds its own copy with the same name.
     */
    private String isHiddenTrouble;
    /**
     * Stays null until setSourceOfDanger is called; code that walks into the nested fields has to
     * test for null first or it hits a NullPointerException.
     */
    private SourceOfDangerBean sourceOfDanger;
    /**
     * Uses the top-level HiddenTroubleAttachmentBean. HiddenTroubleBean declares a second class
     * with the same simple name, so attachments held here and attachments on a hidden-trouble
     * entry are different types and cannot be placed in each other's lists.
     */
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;
    /**
     * Primitive int defaulting to 0. The class attaches no meaning to particular values and never
     * checks them, so any int is accepted.
     */
    private int identifyWay;
    /**
     * Null until set, which is not the same as an empty list: iterating the value returned by
     * getHiddenTrouble throws when nothing was ever assigned.
     */
    private List<HiddenTroubleBean> hiddenTrouble;

    /**
     * Returns only the item-level text. It never consults sourceOfDanger, so a null result does
     * not mean the nested bean has no description.
     */
    public String getRiskDescription() {
        return riskDescription;
    }

    public void setRiskDescription(String riskDescription) {
        this.riskDescription = riskDescription;
    }

    /**
     * Returns 0 both for an unset id and for a real id of 0, because the field is a primitive int.
     */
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

    /**
     * Reads only the item's own copy; the hidden-trouble entries keep their own value under the
     * same name.
     */
    public String getScreeningTaskSourceOfDangerSn() {
        return screeningTaskSourceOfDangerSn;
    }

    public void setScreeningTaskSourceOfDangerSn(String screeningTaskSourceOfDangerSn) {
        this.screeningTaskSourceOfDangerSn = screeningTaskSourceOfDangerSn;
    }

    public String getHiddenTroubleScreeningSn() {
        return hiddenTroubleScreeningSn;
    }

    public void setHiddenTroubleScreeningSn(String hiddenTroubleScreeningSn) {
        this.hiddenTroubleScreeningSn = hiddenTroubleScreeningSn;
    }

    /**
     * The lower-case t in the name also shapes the bean property name, screeningtaskSn. Anything
     * matching properties by name has to use that exact spelling, not the screeningTask spelling
     * used by the neighbouring fields.
     */
    public String getScreeningtaskSn() {
        return screeningtaskSn;
    }

    public void setScreeningtaskSn(String screeningtaskSn) {
        this.screeningtaskSn = screeningtaskSn;
    }

    public String getSourceOfDangerSn() {
        return sourceOfDangerSn;
    }

    public void setSourceOfDangerSn(String sourceOfDangerSn) {
        this.sourceOfDangerSn = sourceOfDangerSn;
    }

    /**
     * Returns the raw stored text with no trimming or case folding, so a caller comparing it
     * against a fixed value must match the stored text exactly.
     */
    public String getIsHiddenTrouble() {
        return isHiddenTrouble;
    }

    public void setIsHiddenTrouble(String isHiddenTrouble) {
        this.isHiddenTrouble = isHiddenTrouble;
    }

    /**
     * Hands back the same nested instance, not a copy. Calling its setters changes what this item
     * holds, and any other holder of that instance sees the change too.
     */
    public SourceOfDangerBean getSourceOfDanger() {
        return sourceOfDanger;
    }

    /**
     * Stores the reference as given. Passing null removes the nested bean, and later reads through
     * getSourceOfDanger then return null.
     */
    public void setSourceOfDanger(SourceOfDangerBean sourceOfDanger) {
        this.sourceOfDanger = sourceOfDanger;
    }

    /**
     * Returns the live list held by this item. Adding or removing entries through it changes the
     * item itself, and the result is null if nothing was ever set.
     */
    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes to that list by the
     * caller show up in this item.
     */
    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }

    /**
     * Gives 0 when the field was never set; nothing here separates that from an explicit 0.
     */
    public int getIdentifyWay() {
        return identifyWay;
    }

    public void setIdentifyWay(int identifyWay) {
        this.identifyWay = identifyWay;
    }

    /**
     * Same sharing rule as the attachment list: the returned list is the stored one, and its
     * elements are HiddenTroubleBean instances that can be changed in place.
     */
    public List<HiddenTroubleBean> getHiddenTrouble() {
        return hiddenTrouble;
    }

    /**
     * Replaces the whole list reference. Entries already taken from the previous list keep living
     * on but are no longer reachable from this item.
     */
    public void setHiddenTrouble(List<HiddenTroubleBean> hiddenTrouble) {
        this.hiddenTrouble = hiddenTrouble;
    }

    /**
     * Static nested class, so an instance holds no hidden reference to an enclosing item and can
     * be built or serialized alone. It pairs many identifier fields with display-name fields, for
     * example riskType and riskTypeName, or accidentTypeSn and accidentTypeName. Each half of a
     * pair has its own setter, so nothing keeps an identifier and its name consistent.
     */
    public static class SourceOfDangerBean implements Serializable {
        private String riskDescription;
        private String riskPointName;
        private String riskPointNumber;
        /**
         * Primitive int starting at 0, which cannot be told apart from a stored 0.
         */
        private int id;
        private String topUnitSn;
        private String unitSn;
        private String riskListSn;
        private String taskAllocationSn;
        private String sourceOfDangerSn;
        private String sourceOfDangerNumber;
        private String sourceOfDangerName;
        /**
         * Code and name are stored in two fields. Changing riskType does not update riskTypeName,
         * and the same holds for riskTypeDetails and its name below.
         */
        private String riskType;
        private String riskTypeName;
        private String riskTypeDetails;
        private String riskTypeDetailsName;
        /**
         * Another identifier and name pair kept in separate fields; the class never looks one up
         * from the other.
         */
        private String accidentTypeSn;
        private String accidentTypeName;
        /**
         * The identifier and name for the location or post are independent strings, with the same
         * consistency caveat as the other pairs.
         */
        private String riskLocationOrPostSn;
        private String riskLocationOrPostName;
        private String riskPart;
        /**
         * Kept as a plain string with no parsing. Whether two values sort in time order depends on
         * the text format supplied by the setter's caller, not on this class.
         */
        private String submitTime;
        private String riskAssessmentMethodSn;
        private String riskAssessmentMethodName;
        /**
         * Grade and score are strings, so no arithmetic is possible without parsing first.
         * Comparing them as text gives "10" before "9" because the first characters '1' and '9'
         * decide the order.
         */
        private String sourceOfDangerGrade;
        private String sourceOfDangerScore;
        private String loadSourceOfDangerSn;
        /**
         * Primitive int defaulting to 0; no range or allowed values are enforced here.
         */
        private int controlClassification;
        /**
         * Identifier half of a pair whose name half, accidentLevelName, is declared a few fields
         * later and set on its own.
         */
        private String accidentLevelSn;
        private int listSign;
        /**
         * Status, assessmentStatus and controlStatus are three separate ints, each starting at 0,
         * and no setter touches more than one of them.
         */
        private int status;
        private String accidentLevelName;
        /**
         * Typed as Object, so the class places no limits on what is stored. A reader has to test
         * the runtime type before casting, and a value that is not Serializable makes serializing
         * the enclosing item fail with NotSerializableException.
         */
        private Object riskAssessmentRecords;
        private Object riskControlMeasureTypeDetail;
        /**
         * Object here, while HiddenTroubleAuditBean has a String field with the same name, so code
         * moving a value between the two cannot rely on the types lining up.
         */
        private Object superviseUser;
        private int assessmentStatus;
        private int controlStatus;
        /**
         * Its own copy of the flag, held as text; setting the item-level isHiddenTrouble does not
         * change it.
         */
        private String isHiddenTrouble;
        private int sign;
        private int way;
        /**
         * Held as text, so "2" sorts after "10" if compared as strings; no numeric value is
         * produced here.
         */
        private String year;
        /**
         * Starts at 0 like the other ints; nothing in this class orders any list by it.
         */
        private int sort;
        private String departmentName;
        /**
         * Both lists are null until set and are shared by reference through their accessors, like
         * the lists on the top-level item.
         */
        private List<SourceOfDangerDescriptionBean> sourceOfDangerDescription;
        private List<DutyUserBean> dutyUser;

        /**
         * Returns only this bean's description, which is unrelated to the item-level
         * riskDescription stored one level up.
         */
        public String getRiskDescription() {
            return riskDescription;
        }

        public void setRiskDescription(String riskDescription) {
            this.riskDescription = riskDescription;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public String getRiskPointNumber() {
            return riskPointNumber;
        }

        public void setRiskPointNumber(String riskPointNumber) {
            this.riskPointNumber = riskPointNumber;
        }

        /**
         * Gives 0 when never set, since the field is a primitive int.
         */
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

        public String getRiskListSn() {
            return riskListSn;
        }

        public void setRiskListSn(String riskListSn) {
            this.riskListSn = riskListSn;
        }

        public String getTaskAllocationSn() {
            return taskAllocationSn;
        }

        public void setTaskAllocationSn(String taskAllocationSn) {
            this.taskAllocationSn = taskAllocationSn;
        }

        public String getSourceOfDangerSn() {
            return sourceOfDangerSn;
        }

        public void setSourceOfDangerSn(String sourceOfDangerSn) {
            this.sourceOfDangerSn = sourceOfDangerSn;
        }

        public String getSourceOfDangerNumber() {
            return sourceOfDangerNumber;
        }

        public void setSourceOfDangerNumber(String sourceOfDangerNumber) {
            this.sourceOfDangerNumber = sourceOfDangerNumber;
        }

        public String getSourceOfDangerName() {
            return sourceOfDangerName;
        }

        public void setSourceOfDangerName(String sourceOfDangerName) {
            this.sourceOfDangerName = sourceOfDangerName;
        }

        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public String getRiskTypeName() {
            return riskTypeName;
        }

        public void setRiskTypeName(String riskTypeName) {
            this.riskTypeName = riskTypeName;
        }

        public String getRiskTypeDetails() {
            return riskTypeDetails;
        }

        public void setRiskTypeDetails(String riskTypeDetails) {
            this.riskTypeDetails = riskTypeDetails;
        }

        public String getRiskTypeDetailsName() {
            return riskTypeDetailsName;
        }

        public void setRiskTypeDetailsName(String riskTypeDetailsName) {
            this.riskTypeDetailsName = riskTypeDetailsName;
        }

        public String getAccidentTypeSn() {
            return accidentTypeSn;
        }

        public void setAccidentTypeSn(String accidentTypeSn) {
            this.accidentTypeSn = accidentTypeSn;
        }

        public String getAccidentTypeName() {
            return accidentTypeName;
        }

        public void setAccidentTypeName(String accidentTypeName) {
            this.accidentTypeName = accidentTypeName;
        }

        public String getRiskLocationOrPostSn() {
            return riskLocationOrPostSn;
        }

        public void setRiskLocationOrPostSn(String riskLocationOrPostSn) {
            this.riskLocationOrPostSn = riskLocationOrPostSn;
        }

        public String getRiskLocationOrPostName() {
            return riskLocationOrPostName;
        }

        public void setRiskLocationOrPostName(String riskLocationOrPostName) {
            this.riskLocationOrPostName = riskLocationOrPostName;
        }

        public String getRiskPart() {
            return riskPart;
        }

        public void setRiskPart(String riskPart) {
            this.riskPart = riskPart;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getRiskAssessmentMethodSn() {
            return riskAssessmentMethodSn;
        }

        public void setRiskAssessmentMethodSn(String riskAssessmentMethodSn) {
            this.riskAssessmentMethodSn = riskAssessmentMethodSn;
        }

        public String getRiskAssessmentMethodName() {
            return riskAssessmentMethodName;
        }

        public void setRiskAssessmentMethodName(String riskAssessmentMethodName) {
            this.riskAssessmentMethodName = riskAssessmentMethodName;
        }

        public String getSourceOfDangerGrade() {
            return sourceOfDangerGrade;
        }

        public void setSourceOfDangerGrade(String sourceOfDangerGrade) {
            this.sourceOfDangerGrade = sourceOfDangerGrade;
        }

        public String getSourceOfDangerScore() {
            return sourceOfDangerScore;
        }

        public void setSourceOfDangerScore(String sourceOfDangerScore) {
            this.sourceOfDangerScore = sourceOfDangerScore;
        }

        public String getLoadSourceOfDangerSn() {
            return loadSourceOfDangerSn;
        }

        public void setLoadSourceOfDangerSn(String loadSourceOfDangerSn) {
            this.loadSourceOfDangerSn = loadSourceOfDangerSn;
        }

        /**
         * Returns the raw int; 0 is both the default and a possible stored value.
         */
        public int getControlClassification() {
            return controlClassification;
        }

        public void setControlClassification(int controlClassification) {
            this.controlClassification = controlClassification;
        }

        public String getAccidentLevelSn() {
            return accidentLevelSn;
        }

        public void setAccidentLevelSn(String accidentLevelSn) {
            this.accidentLevelSn = accidentLevelSn;
        }

        public int getListSign() {
            return listSign;
        }

        public void setListSign(int listSign) {
            this.listSign = listSign;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAccidentLevelName() {
            return accidentLevelName;
        }

        public void setAccidentLevelName(String accidentLevelName) {
            this.accidentLevelName = accidentLevelName;
        }

        /**
         * The declared return type is Object, so callers either cast after an instanceof check or
         * risk a ClassCastException.
         */
        public Object getRiskAssessmentRecords() {
            return riskAssessmentRecords;
        }

        /**
         * Accepts any object without checking. To keep the whole item serializable the stored
         * value must itself be Serializable.
         */
        public void setRiskAssessmentRecords(Object riskAssessmentRecords) {
            this.riskAssessmentRecords = riskAssessmentRecords;
        }

        /**
         * Same Object contract as the assessment records: the runtime type is whatever the setter
         * received.
         */
        public Object getRiskControlMeasureTypeDetail() {
            return riskControlMeasureTypeDetail;
        }

        public void setRiskControlMeasureTypeDetail(Object riskControlMeasureTypeDetail) {
            this.riskControlMeasureTypeDetail = riskControlMeasureTypeDetail;
        }

        /**
         * Returns Object, unlike getSuperviseUser on HiddenTroubleAuditBean, which returns String.
         */
        public Object getSuperviseUser() {
            return superviseUser;
        }

        /**
         * Any value is taken as is. The caution about serializability that applies to the other
         * Object fields applies here too.
         */
        public void setSuperviseUser(Object superviseUser) {
            this.superviseUser = superviseUser;
        }

        public int getAssessmentStatus() {
            return assessmentStatus;
        }

        public void setAssessmentStatus(int assessmentStatus) {
            this.assessmentStatus = assessmentStatus;
        }

        public int getControlStatus() {
            return controlStatus;
        }

        public void setControlStatus(int controlStatus) {
            this.controlStatus = controlStatus;
        }

        /**
         * Reads this bean's own flag text, not the one stored on the enclosing item.
         */
        public String getIsHiddenTrouble() {
            return isHiddenTrouble;
        }

        public void setIsHiddenTrouble(String isHiddenTrouble) {
            this.isHiddenTrouble = isHiddenTrouble;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean; the result may be
         * null.
         */
        public List<SourceOfDangerDescriptionBean> getSourceOfDangerDescription() {
            return sourceOfDangerDescription;
        }

        /**
         * Keeps the passed list object; the caller and this bean then share the same list.
         */
        public void setSourceOfDangerDescription(List<SourceOfDangerDescriptionBean> sourceOfDangerDescription) {
            this.sourceOfDangerDescription = sourceOfDangerDescription;
        }

        /**
         * Shares the stored list with the caller, and may return null when nothing was set.
         */
        public List<DutyUserBean> getDutyUser() {
            return dutyUser;
        }

        public void setDutyUser(List<DutyUserBean> dutyUser) {
            this.dutyUser = dutyUser;
        }

        /**
         * Nested one level deeper, so outside code must refer to it as
         * SourceOfDangerBean.SourceOfDangerDescriptionBean. It repeats riskListSn and
         * sourceOfDangerSn, and nothing here ties those values to the parent SourceOfDangerBean
         * that holds it in its list.
         */
        public static class SourceOfDangerDescriptionBean implements Serializable {
            /**
             * Primitive int id, 0 when unset.
             */
            private int id;
            private String topUnitSn;
            private String unitSn;
            private String riskListSn;
            private String sourceOfDangerSn;
            /**
             * An identifier stored next to the free text in description; the two are set
             * separately and never checked against each other.
             */
            private String riskDescriptionSn;
            private String description;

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

            public String getRiskListSn() {
                return riskListSn;
            }

            public void setRiskListSn(String riskListSn) {
                this.riskListSn = riskListSn;
            }

            public String getSourceOfDangerSn() {
                return sourceOfDangerSn;
            }

            public void setSourceOfDangerSn(String sourceOfDangerSn) {
                this.sourceOfDangerSn = sourceOfDangerSn;
            }

            public String getRiskDescriptionSn() {
                return riskDescriptionSn;
            }

            public void setRiskDescriptionSn(String riskDescriptionSn) {
                this.riskDescriptionSn = riskDescriptionSn;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * Unlike the other beans, its id is a String, so code that handles ids of every bean type
         * cannot treat them all as int. It carries three int classifiers, dutySuperviseUserType,
         * type and userType, each defaulting to 0 and set independently.
         */
        public static class DutyUserBean implements Serializable {
            /**
             * A String id may be null, whereas the int ids elsewhere default to 0.
             */
            private String id;
            private String topUnitSn;
            private String unitSn;
            /**
             * A separate sn string in addition to id. Nothing here relates the two values.
             */
            private String sn;
            private String riskListSn;
            private String sourceOfDangerSn;
            private String taskAllocationSn;
            /**
             * One of three int classifiers on this bean; it is set only through its own setter and
             * never derived from type or userType.
             */
            private int dutySuperviseUserType;
            private String dutySuperviseUserSn;
            private String dutySuperviseUserName;
            /**
             * Department identifier and name are separate strings, and likewise the user
             * identifier and name above; each pair can disagree because the setters are
             * independent.
             */
            private String dutySuperviseDepartmentSn;
            private String dutySuperviseDepartmentName;
            private int type;
            /**
             * Stored as text with no parsing, so any ordering by time depends on the string format
             * supplied.
             */
            private String createTime;
            private int userType;

            /**
             * Returns the userType int, 0 when never set, which is separate from both type and
             * dutySuperviseUserType.
             */
            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            /**
             * Returns a String that may be null, unlike the getId methods of the sibling beans,
             * which return int.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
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

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getRiskListSn() {
                return riskListSn;
            }

            public void setRiskListSn(String riskListSn) {
                this.riskListSn = riskListSn;
            }

            public String getSourceOfDangerSn() {
                return sourceOfDangerSn;
            }

            public void setSourceOfDangerSn(String sourceOfDangerSn) {
                this.sourceOfDangerSn = sourceOfDangerSn;
            }

            public String getTaskAllocationSn() {
                return taskAllocationSn;
            }

            public void setTaskAllocationSn(String taskAllocationSn) {
                this.taskAllocationSn = taskAllocationSn;
            }

            public int getDutySuperviseUserType() {
                return dutySuperviseUserType;
            }

            public void setDutySuperviseUserType(int dutySuperviseUserType) {
                this.dutySuperviseUserType = dutySuperviseUserType;
            }

            public String getDutySuperviseUserSn() {
                return dutySuperviseUserSn;
            }

            public void setDutySuperviseUserSn(String dutySuperviseUserSn) {
                this.dutySuperviseUserSn = dutySuperviseUserSn;
            }

            public String getDutySuperviseUserName() {
                return dutySuperviseUserName;
            }

            public void setDutySuperviseUserName(String dutySuperviseUserName) {
                this.dutySuperviseUserName = dutySuperviseUserName;
            }

            public String getDutySuperviseDepartmentSn() {
                return dutySuperviseDepartmentSn;
            }

            public void setDutySuperviseDepartmentSn(String dutySuperviseDepartmentSn) {
                this.dutySuperviseDepartmentSn = dutySuperviseDepartmentSn;
            }

            public String getDutySuperviseDepartmentName() {
                return dutySuperviseDepartmentName;
            }

            public void setDutySuperviseDepartmentName(String dutySuperviseDepartmentName) {
                this.dutySuperviseDepartmentName = dutySuperviseDepartmentName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }

    /**
     * Attachment type used by the top-level item. HiddenTroubleBean declares a class with the same
     * simple name and the same six fields, but the two are distinct types: moving an attachment
     * between the levels means copying it field by field.
     */
    public static class HiddenTroubleAttachmentBean implements Serializable {

        /**
         * Primitive int, 0 when unset.
         */
        private int id;
        private String topUnitSn;
        private String unitSn;
        /**
         * Its own sn string, separate from the unit identifiers and from id.
         */
        private String sn;
        /**
         * Stored exactly as given; no format check or resolution happens here.
         */
        private String url;
        private String name;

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

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Returns the stored string unchanged, possibly null.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One hidden-trouble entry in the item's hiddenTrouble list. It nests a typed audit bean
     * beside an untyped auditRecord, and it declares its own HiddenTroubleAttachmentBean, which
     * shadows the top-level class of that name inside this class's body.
     */
    public static class HiddenTroubleBean implements Serializable {

        /**
         * Primitive int, 0 when unset.
         */
        private int id;
        private String topUnitSn;
        private String unitSn;
        /**
         * The risk area's identifier and name are kept in separate fields, and the same applies to
         * the location pair further down; neither is derived from the other.
         */
        private String riskAreaSn;
        private String riskAreaName;
        private String createUserSn;
        /**
         * Creation and edit times are plain strings. Nothing here sets them automatically or
         * checks that the edit comes after the creation.
         */
        private String createTime;
        private String editUserSn;
        private String editTime;
        /**
         * Duplicates the item-level field of the same name; the two are written separately.
         */
        private String screeningTaskSourceOfDangerSn;
        private String hiddenTroubleScreeningSn;
        private String hiddenTroubleSn;
        private String hiddenTroubleLocationSn;
        private String hiddenTroubleLocationName;
        private String hiddenTroubleNumber;
        private String outOfControlPerformance;
        private String hiddenTroubleDescribe;
        /**
         * Primitive int defaulting to 0; no allowed values are defined in this class.
         */
        private int dataSources;
        /**
         * This int also appears on the nested HiddenTroubleAuditBean; the two copies are
         * independent.
         */
        private int consequence;
        /**
         * Grade and integral are text, so numeric comparisons need parsing first. The nested audit
         * bean carries a separate int, hiddenLevel, that nothing here keeps aligned with this
         * grade.
         */
        private String hiddenTroubleGrade;
        private String hiddenTroubleIntegral;
        private String hiddenTroubleScreeningNumber;
        //上报人姓名
        private String appearUserName;
        //审核人姓名
        private String auditUserName;
        private String hiddenTroubleTaskSn;
        /**
         * Typed as Object, unlike the typed hiddenTroubleAudit beside it; readers must check the
         * runtime type, and a non-serializable value stops the whole item from serializing.
         */
        private Object auditRecord;
        /**
         * Null until set. The audit bean has its own hiddenTroubleTaskSn and hiddenTroubleSn,
         * which are not synchronized with the fields of this entry.
         */
        private HiddenTroubleAuditBean hiddenTroubleAudit;
        /**
         * Also present on the audit bean as a separate string.
         */
        private String judgmentBasis;
        /**
         * Two independent int status fields, both starting at 0; setting one never changes the
         * other.
         */
        private int hiddenTroubleTaskStatus;
        private int status;
        /**
         * Because HiddenTroubleBean declares a member class named HiddenTroubleAttachmentBean,
         * this name resolves to that nested class, not to the top-level one used by the item, and
         * the two kinds of list are not assignable to each other.
         */
        private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;
        /**
         * A single string, while the audit bean below spreads user references over several String
         * and Object fields.
         */
        private String chargeUser;

        public String getChargeUser() {
            return chargeUser;
        }

        public void setChargeUser(String chargeUser) {
            this.chargeUser = chargeUser;
        }

        public String getRiskAreaName() {
            return riskAreaName;
        }

        public void setRiskAreaName(String riskAreaName) {
            this.riskAreaName = riskAreaName;
        }

        public String getRiskAreaSn() {
            return riskAreaSn;
        }

        public void setRiskAreaSn(String riskAreaSn) {
            this.riskAreaSn = riskAreaSn;
        }

        /**
         * Returns 0 when unset, as with the other int ids.
         */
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

        public String getScreeningTaskSourceOfDangerSn() {
            return screeningTaskSourceOfDangerSn;
        }

        public void setScreeningTaskSourceOfDangerSn(String screeningTaskSourceOfDangerSn) {
            this.screeningTaskSourceOfDangerSn = screeningTaskSourceOfDangerSn;
        }

        public String getHiddenTroubleScreeningSn() {
            return hiddenTroubleScreeningSn;
        }

        public void setHiddenTroubleScreeningSn(String hiddenTroubleScreeningSn) {
            this.hiddenTroubleScreeningSn = hiddenTroubleScreeningSn;
        }

        public String getHiddenTroubleSn() {
            return hiddenTroubleSn;
        }

        public void setHiddenTroubleSn(String hiddenTroubleSn) {
            this.hiddenTroubleSn = hiddenTroubleSn;
        }

        public String getHiddenTroubleLocationSn() {
            return hiddenTroubleLocationSn;
        }

        public void setHiddenTroubleLocationSn(String hiddenTroubleLocationSn) {
            this.hiddenTroubleLocationSn = hiddenTroubleLocationSn;
        }

        public String getHiddenTroubleNumber() {
            return hiddenTroubleNumber;
        }

        public void setHiddenTroubleNumber(String hiddenTroubleNumber) {
            this.hiddenTroubleNumber = hiddenTroubleNumber;
        }

        public String getOutOfControlPerformance() {
            return outOfControlPerformance;
        }

        public void setOutOfControlPerformance(String outOfControlPerformance) {
            this.outOfControlPerformance = outOfControlPerformance;
        }

        public String getHiddenTroubleDescribe() {
            return hiddenTroubleDescribe;
        }

        public void setHiddenTroubleDescribe(String hiddenTroubleDescribe) {
            this.hiddenTroubleDescribe = hiddenTroubleDescribe;
        }

        public int getDataSources() {
            return dataSources;
        }

        public void setDataSources(int dataSources) {
            this.dataSources = dataSources;
        }

        /**
         * Reads this entry's value only; the audit bean's consequence can differ.
         */
        public int getConsequence() {
            return consequence;
        }

        public void setConsequence(int consequence) {
            this.consequence = consequence;
        }

        public String getHiddenTroubleGrade() {
            return hiddenTroubleGrade;
        }

        public void setHiddenTroubleGrade(String hiddenTroubleGrade) {
            this.hiddenTroubleGrade = hiddenTroubleGrade;
        }

        public String getHiddenTroubleIntegral() {
            return hiddenTroubleIntegral;
        }

        public void setHiddenTroubleIntegral(String hiddenTroubleIntegral) {
            this.hiddenTroubleIntegral = hiddenTroubleIntegral;
        }

        public String getHiddenTroubleLocationName() {
            return hiddenTroubleLocationName;
        }

        public void setHiddenTroubleLocationName(String hiddenTroubleLocationName) {
            this.hiddenTroubleLocationName = hiddenTroubleLocationName;
        }

        public String getHiddenTroubleScreeningNumber() {
            return hiddenTroubleScreeningNumber;
        }

        public void setHiddenTroubleScreeningNumber(String hiddenTroubleScreeningNumber) {
            this.hiddenTroubleScreeningNumber = hiddenTroubleScreeningNumber;
        }

        public String getAppearUserName() {
            return appearUserName;
        }

        public void setAppearUserName(String appearUserName) {
            this.appearUserName = appearUserName;
        }

        public String getAuditUserName() {
            return auditUserName;
        }

        public void setAuditUserName(String auditUserName) {
            this.auditUserName = auditUserName;
        }

        public String getHiddenTroubleTaskSn() {
            return hiddenTroubleTaskSn;
        }

        public void setHiddenTroubleTaskSn(String hiddenTroubleTaskSn) {
            this.hiddenTroubleTaskSn = hiddenTroubleTaskSn;
        }

        /**
         * The declared return type is Object; cast only after checking the runtime type.
         */
        public Object getAuditRecord() {
            return auditRecord;
        }

        public void setAuditRecord(Object auditRecord) {
            this.auditRecord = auditRecord;
        }

        /**
         * Returns the nested audit bean itself, so its setters change this entry; the result is
         * null if never set.
         */
        public HiddenTroubleAuditBean getHiddenTroubleAudit() {
            return hiddenTroubleAudit;
        }

        public void setHiddenTroubleAudit(HiddenTroubleAuditBean hiddenTroubleAudit) {
            this.hiddenTroubleAudit = hiddenTroubleAudit;
        }

        public String getJudgmentBasis() {
            return judgmentBasis;
        }

        public void setJudgmentBasis(String judgmentBasis) {
            this.judgmentBasis = judgmentBasis;
        }

        /**
         * Returns the task status int, separate from the plain status returned by getStatus.
         */
        public int getHiddenTroubleTaskStatus() {
            return hiddenTroubleTaskStatus;
        }

        public void setHiddenTroubleTaskStatus(int hiddenTroubleTaskStatus) {
            this.hiddenTroubleTaskStatus = hiddenTroubleTaskStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Elements are the nested HiddenTroubleBean.HiddenTroubleAttachmentBean, so this list
         * cannot be passed where the item's attachment list is expected.
         */
        public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
            return hiddenTroubleAttachment;
        }

        /**
         * Keeps the caller's list reference; later changes to that list appear here.
         */
        public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
            this.hiddenTroubleAttachment = hiddenTroubleAttachment;
        }

        /**
         * Audit details for one hidden-trouble entry. Single user references such as
         * rectificationUser are Strings, while the plural fields such as rectificationUsers are
         * Objects, so the single and plural forms of the same role have different types and are
         * set separately.
         */
        public static class HiddenTroubleAuditBean implements Serializable {

            /**
             * Primitive int, 0 when unset.
             */
            private int id;
            private String topUnitSn;
            private String unitSn;
            private String hiddenTroubleTaskSn;
            private String hiddenTroubleGradingSn;
            /**
             * Stored as text with no parsing, so this class provides no date or duration
             * arithmetic.
             */
            private String rectificationPeriod;
            /**
             * The single-user strings are not derived from the Object lists declared at the end of
             * the class, and setting one never updates the other.
             */
            private String rectificationUser;
            private String reexaminationUser;
            /**
             * A String here, while SourceOfDangerBean declares superviseUser as Object.
             */
            private String superviseUser;
            private String auditTime;
            private String measuresSn;
            private String hiddenTroubleSn;
            /**
             * Funds, materials, safety measures, emergency plan and other are all free text with
             * no checks.
             */
            private String implementFunds;
            private String implementMaterials;
            private String safetyMeasures;
            private String emergencyPlan;
            private String other;
            private String createUserSn;
            private String fileName;
            private String content;
            private String rectificationOpinion;
            private String executiveDirectorSn;
            /**
             * Primitive int defaulting to 0; no allowed values are enforced.
             */
            private int type;
            /**
             * This entry's own copy; the consequence on the enclosing HiddenTroubleBean is stored
             * separately.
             */
            private int consequence;
            /**
             * An int, whereas the parent entry stores its grade as a String; nothing converts
             * between them.
             */
            private int hiddenLevel;
            private String judgmentBasis;
            /**
             * The four plural user fields are untyped Objects. Readers have to check the runtime
             * type, and non-serializable values make serializing the whole item fail.
             */
            private Object rectificationUsers;
            private Object reexaminationUsers;
            private Object superviseUsers;
            private Object directorUsers;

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

            public String getHiddenTroubleTaskSn() {
                return hiddenTroubleTaskSn;
            }

            public void setHiddenTroubleTaskSn(String hiddenTroubleTaskSn) {
                this.hiddenTroubleTaskSn = hiddenTroubleTaskSn;
            }

            public String getHiddenTroubleGradingSn() {
                return hiddenTroubleGradingSn;
            }

            public void setHiddenTroubleGradingSn(String hiddenTroubleGradingSn) {
                this.hiddenTroubleGradingSn = hiddenTroubleGradingSn;
            }

            public String getRectificationPeriod() {
                return rectificationPeriod;
            }

            public void setRectificationPeriod(String rectificationPeriod) {
                this.rectificationPeriod = rectificationPeriod;
            }

            public String getRectificationUser() {
                return rectificationUser;
            }

            public void setRectificationUser(String rectificationUser) {
                this.rectificationUser = rectificationUser;
            }

            public String getReexaminationUser() {
                return reexaminationUser;
            }

            public void setReexaminationUser(String reexaminationUser) {
                this.reexaminationUser = reexaminationUser;
            }

            /**
             * Returns a String, which differs from the Object returned by the same-named getter on
             * SourceOfDangerBean.
             */
            public String getSuperviseUser() {
                return superviseUser;
            }

            public void setSuperviseUser(String superviseUser) {
                this.superviseUser = superviseUser;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public String getMeasuresSn() {
                return measuresSn;
            }

            public void setMeasuresSn(String measuresSn) {
                this.measuresSn = measuresSn;
            }

            public String getHiddenTroubleSn() {
                return hiddenTroubleSn;
            }

            public void setHiddenTroubleSn(String hiddenTroubleSn) {
                this.hiddenTroubleSn = hiddenTroubleSn;
            }

            public String getImplementFunds() {
                return implementFunds;
            }

            public void setImplementFunds(String implementFunds) {
                this.implementFunds = implementFunds;
            }

            public String getImplementMaterials() {
                return implementMaterials;
            }

            public void setImplementMaterials(String implementMaterials) {
                this.implementMaterials = implementMaterials;
            }

            public String getSafetyMeasures() {
                return safetyMeasures;
            }

            public void setSafetyMeasures(String safetyMeasures) {
                this.safetyMeasures = safetyMeasures;
            }

            public String getEmergencyPlan() {
                return emergencyPlan;
            }

            public void setEmergencyPlan(String emergencyPlan) {
                this.emergencyPlan = emergencyPlan;
            }

            public String getOther() {
                return other;
            }

            public void setOther(String other) {
                this.other = other;
            }

            public String getCreateUserSn() {
                return createUserSn;
            }

            public void setCreateUserSn(String createUserSn) {
                this.createUserSn = createUserSn;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRectificationOpinion() {
                return rectificationOpinion;
            }

            public void setRectificationOpinion(String rectificationOpinion) {
                this.rectificationOpinion = rectificationOpinion;
            }

            public String getExecutiveDirectorSn() {
                return executiveDirectorSn;
            }

            public void setExecutiveDirectorSn(String executiveDirectorSn) {
                this.executiveDirectorSn = executiveDirectorSn;
            }

            /**
             * Returns the raw int type, 0 when never set.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getConsequence() {
                return consequence;
            }

            public void setConsequence(int consequence) {
                this.consequence = consequence;
            }

            /**
             * Returns the int level only; the parent's String grade is not consulted.
             */
            public int getHiddenLevel() {
                return hiddenLevel;
            }

            public void setHiddenLevel(int hiddenLevel) {
                this.hiddenLevel = hiddenLevel;
            }

            public String getJudgmentBasis() {
                return judgmentBasis;
            }

            public void setJudgmentBasis(String judgmentBasis) {
                this.judgmentBasis = judgmentBasis;
            }

            /**
             * Returns whatever object was stored, with no type guarantee.
             */
            public Object getRectificationUsers() {
                return rectificationUsers;
            }

            /**
             * Accepts any object. To keep the item serializable, pass a Serializable value.
             */
            public void setRectificationUsers(Object rectificationUsers) {
                this.rectificationUsers = rectificationUsers;
            }

            public Object getReexaminationUsers() {
                return reexaminationUsers;
            }

            public void setReexaminationUsers(Object reexaminationUsers) {
                this.reexaminationUsers = reexaminationUsers;
            }

            public Object getSuperviseUsers() {
                return superviseUsers;
            }

            public void setSuperviseUsers(Object superviseUsers) {
                this.superviseUsers = superviseUsers;
            }

            public Object getDirectorUsers() {
                return directorUsers;
            }

            public void setDirectorUsers(Object directorUsers) {
                this.directorUsers = directorUsers;
            }
        }

        /**
         * Full name HiddenTroubleBean.HiddenTroubleAttachmentBean. It has the same fields as the
         * top-level attachment class, but Java treats the two as unrelated types, so one cannot be
         * cast to the other.
         */
        public static class HiddenTroubleAttachmentBean implements Serializable {

            /**
             * Primitive int, 0 when unset.
             */
            private int id;
            private String topUnitSn;
            private String unitSn;
            private String sn;
            /**
             * Stored exactly as given, with no checks.
             */
            private String url;
            private String name;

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

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            /**
             * Returns the stored string unchanged, which may be null.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
