/*
 * Mutable data holder for a hot-work job ticket that is being submitted. It carries header values
 * such as times, reviewer, audit and submit flags and the site and personnel fields, plus two
 * lists of nested risk records. Each field is reached only through a plain getter and setter pair,
 * and no method checks, converts or copies a value. Callers fill an instance by calling setters in
 * any order, and read it back through getters that return exactly what was stored. The three
 * nested static classes give the shape of the list elements, and one of them nests its own list.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Has no constructor, so the compiler's default no-argument one is used and every field starts at
 * its Java default until a setter runs.
 */
public class SubmitJobTicketTemplate {

    /**
     * Held as a String, so an identifier of any format passes through unchanged.
     */
    private String id;
    /**
     * Start and end times are stored as raw Strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String startTime;
    private String endTime;
    private String nextReviewer;
    /**
     * A plain int, so it reads as 0 when no setter has been called; the code gives no meaning to
     * particular values.
     */
    private int auditStatus;
    /**
     * Also an int that defaults to 0, kept separate from auditStatus and never derived from it.
     */
    private int submit;
    private String number;
    private String submitter;
    private String workshopName;
    private String fireSite;
    private String hotWorkType;
    private String hotWorkContent;
    /**
     * An int with no range check, so any value, negative ones included, is stored as given.
     */
    private int level;
    private String involvingOther;
    private String fireman;
    private String permitNo;
    private String guardian;
    /**
     * Stays null until setRiskAnalysisRecord is called, so a reader must check for null before
     * iterating.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    /**
     * Like the list above, it is null by default rather than empty.
     */
    private List<RiskFactorsRecordBean> riskFactorsRecord;



    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNextReviewer() {
        return nextReviewer;
    }

    public void setNextReviewer(String nextReviewer) {
        this.nextReviewer = nextReviewer;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public String getWorkshopName() {
        return workshopName;
    }

    public void setWorkshopName(String workshopName) {
        this.workshopName = workshopName;
    }

    public String getFireSite() {
        return fireSite;
    }

    public void setFireSite(String fireSite) {
        this.fireSite = fireSite;
    }

    public String getHotWorkType() {
        return hotWorkType;
    }

    public void setHotWorkType(String hotWorkType) {
        this.hotWorkType = hotWorkType;
    }

    public String getHotWorkContent() {
        return hotWorkContent;
    }

    public void setHotWorkContent(String hotWorkContent) {
        this.hotWorkContent = hotWorkContent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getInvolvingOther() {
        return involvingOther;
    }

    public void setInvolvingOther(String involvingOther) {
        this.involvingOther = involvingOther;
    }

    public String getFireman() {
        return fireman;
    }

    public void setFireman(String fireman) {
        this.fireman = fireman;
    }

    public String getPermitNo() {
        return permitNo;
    }

    public void setPermitNo(String permitNo) {
        this.permitNo = permitNo;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * bean.
     */
    public List<RiskAnalysisRecordBean> getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

    /**
     * Keeps the caller's list reference without copying it; later changes to that list show
     * through the getter, and passing null clears the field.
     */
    public void setRiskAnalysisRecord(List<RiskAnalysisRecordBean> riskAnalysisRecord) {
        this.riskAnalysisRecord = riskAnalysisRecord;
    }

    public List<RiskFactorsRecordBean> getRiskFactorsRecord() {
        return riskFactorsRecord;
    }

    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }

    /**
     * Element type for riskAnalysisRecord: one analysed risk with its own confirmation data and a
     * list of safety measures beneath it.
     */
    public static class RiskAnalysisRecordBean {

        private String riskAnalysis;
        /**
         * An int that defaults to 0; no values are given meaning here.
         */
        private int selfExamination;
        private String otherMeasures;
        private String confirmer;
        private String digitalSignature;
        /**
         * A per-record status held apart from the ticket-level auditStatus; setting one never
         * changes the other.
         */
        private int auditStatus;
        /**
         * Stored as a raw String with no parsing.
         */
        private String confirmationTime;
        /**
         * Null until set; the getter returns the same reference and the setter keeps it without
         * copying.
         */
        private List<SecurityMeasuresRecordBean> securityMeasuresRecord;

        public int getSelfExamination() {
            return selfExamination;
        }

        public void setSelfExamination(int selfExamination) {
            this.selfExamination = selfExamination;
        }

        public String getRiskAnalysis() {
            return riskAnalysis;
        }

        public void setRiskAnalysis(String riskAnalysis) {
            this.riskAnalysis = riskAnalysis;
        }

        public String getOtherMeasures() {
            return otherMeasures;
        }

        public void setOtherMeasures(String otherMeasures) {
            this.otherMeasures = otherMeasures;
        }

        public String getConfirmer() {
            return confirmer;
        }

        public void setConfirmer(String confirmer) {
            this.confirmer = confirmer;
        }

        public String getDigitalSignature() {
            return digitalSignature;
        }

        public void setDigitalSignature(String digitalSignature) {
            this.digitalSignature = digitalSignature;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getConfirmationTime() {
            return confirmationTime;
        }

        public void setConfirmationTime(String confirmationTime) {
            this.confirmationTime = confirmationTime;
        }

        public List<SecurityMeasuresRecordBean> getSecurityMeasuresRecord() {
            return securityMeasuresRecord;
        }

        public void setSecurityMeasuresRecord(List<SecurityMeasuresRecordBean> securityMeasuresRecord) {
            this.securityMeasuresRecord = securityMeasuresRecord;
        }

        /**
         * Innermost element type, holding a measure text and who confirmed it, with no link back
         * to the enclosing record.
         */
        public static class SecurityMeasuresRecordBean {

            private String safetyMeasures;
            /**
             * Independent of the enclosing record's confirmer field, so the two may hold different
             * values.
             */
            private String confirmer;

            public String getSafetyMeasures() {
                return safetyMeasures;
            }

            public void setSafetyMeasures(String safetyMeasures) {
                this.safetyMeasures = safetyMeasures;
            }

            public String getConfirmer() {
                return confirmer;
            }

            public void setConfirmer(String confirmer) {
                this.confirmer = confirmer;
            }
        }
    }

    /**
     * Element type for riskFactorsRecord: one identified hazard with its operating measures and
     * check values, with no nested list.
     */
    public static class RiskFactorsRecordBean {

        private String hazardIdentification;
        private String safeOperationMeasures;
        /**
         * Defaults to 0 and is independent of both other auditStatus fields in this file.
         */
        private int auditStatus;
        private String confirmer;
        /**
         * An int that defaults to 0, like selfExamination in RiskAnalysisRecordBean, with nothing
         * here tying the two together.
         */
        private int selfExamination;

        public int getSelfExamination() {
            return selfExamination;
        }

        public void setSelfExamination(int selfExamination) {
            this.selfExamination = selfExamination;
        }

        public String getHazardIdentification() {
            return hazardIdentification;
        }

        public void setHazardIdentification(String hazardIdentification) {
            this.hazardIdentification = hazardIdentification;
        }

        public String getSafeOperationMeasures() {
            return safeOperationMeasures;
        }

        public void setSafeOperationMeasures(String safeOperationMeasures) {
            this.safeOperationMeasures = safeOperationMeasures;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getConfirmer() {
            return confirmer;
        }

        public void setConfirmer(String confirmer) {
            this.confirmer = confirmer;
        }
    }
}
