/*
 * Describes a reusable job ticket template as a three-level tree: the template itself,
 * risk-analysis entries that each hold a list of safety-measure entries, and risk-factor entries.
 * Every class here implements Serializable, so a whole tree can be written through Java object
 * serialization, provided the List implementations stored in its fields are serializable too. The
 * nested classes are static, so they can be built on their own and attached through the list
 * setters. Entries carry an update flag that starts true, and nothing in this file reads or
 * changes it except its own accessors.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.io.Serializable;
import java.util.List;

public class JobTicketTemplate implements Serializable {
    private String id;
    private String unitSn;
    private String templateName;
    /**
     * Work type and draft are bare ints that default to 0; this class defines no meaning for their
     * values and stores any int it is given.
     */
    private int workType;
    private int draft;
    /**
     * Both template lists start as null until set, and their getters hand back the stored list
     * itself, so edits made through them change the template.
     */
    private List<RiskAnalysisTemplatesBean> riskAnalysisTemplates;
    private List<RiskFactorsTemplatesBean> riskFactorsTemplates;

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

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getDraft() {
        return draft;
    }

    public void setDraft(int draft) {
        this.draft = draft;
    }

    public List<RiskAnalysisTemplatesBean> getRiskAnalysisTemplates() {
        return riskAnalysisTemplates;
    }

    public void setRiskAnalysisTemplates(List<RiskAnalysisTemplatesBean> riskAnalysisTemplates) {
        this.riskAnalysisTemplates = riskAnalysisTemplates;
    }

    public List<RiskFactorsTemplatesBean> getRiskFactorsTemplates() {
        return riskFactorsTemplates;
    }

    public void setRiskFactorsTemplates(List<RiskFactorsTemplatesBean> riskFactorsTemplates) {
        this.riskFactorsTemplates = riskFactorsTemplates;
    }


    /**
     * One risk-analysis entry of a template. Its field names follow the keys in the block below,
     * and its safety measures hang under it as a child list.
     */
    public static class RiskAnalysisTemplatesBean implements Serializable{

        /**
         * confirmerName : string
         * otherMeasures : string
         * confirmer : string
         * selfExamination : int
         * id : string
         * workApplicationID : string
         * riskAnalysis : string
         * securityMeasuresTemplates : [{"confirmer":"string","id":"string","riskAnalysisTemplateID":"string","safetyMeasures":"string"}]
         */
        private String confirmerName;   //确认人名字
        private String otherMeasures;   //其它措施
        private String confirmer;   //确认人
        /**
         * Defaults to 0 on a new entry; this class attaches no meaning to particular values.
         */
        private int selfExamination;    //自检
        private String id;  //模板主键ID
        private String workApplicationID;   //当前模板ID
        private String riskAnalysis;    //风险分析
        /**
         * Null until set. Each child carries its own riskAnalysisTemplateID, which this setter
         * leaves untouched, so the link on each child is whatever was set on that child.
         */
        private List<SecurityMeasuresTemplatesBean> securityMeasuresTemplates;  //安全措施模板

        /**
         * Starts true for every new entry, including one built empty, and stays true until
         * setUpdate(false) is called.
         */
        private boolean isUpdate = true;

        public String getConfirmerName() {
            return confirmerName;
        }

        public void setConfirmerName(String confirmerName) {
            this.confirmerName = confirmerName;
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

        public int getSelfExamination() {
            return selfExamination;
        }

        public void setSelfExamination(int selfExamination) {
            this.selfExamination = selfExamination;
        }

        /**
         * Because the accessors are named isUpdate and setUpdate, JavaBeans introspection reports
         * this property as "update" rather than "isUpdate".
         */
        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorkApplicationID() {
            return workApplicationID;
        }

        public void setWorkApplicationID(String workApplicationID) {
            this.workApplicationID = workApplicationID;
        }

        public String getRiskAnalysis() {
            return riskAnalysis;
        }

        public void setRiskAnalysis(String riskAnalysis) {
            this.riskAnalysis = riskAnalysis;
        }

        public List<SecurityMeasuresTemplatesBean> getSecurityMeasuresTemplates() {
            return securityMeasuresTemplates;
        }

        public void setSecurityMeasuresTemplates(List<SecurityMeasuresTemplatesBean> securityMeasuresTemplates) {
            this.securityMeasuresTemplates = securityMeasuresTemplates;
        }

        /**
         * Static, so it can be built without an enclosing analysis entry; only the
         * riskAnalysisTemplateID string ties it to one.
         */
        public static class SecurityMeasuresTemplatesBean implements Serializable {
            /**
             * confirmer : string
             * id : string
             * riskAnalysisTemplateID : string
             * safetyMeasures : string
             */
            private String confirmer;       //确认人
            private String id;              //安全措施模板ID
            private String riskAnalysisTemplateID;  //风险分析模板ID
            private String safetyMeasures;  //安全措施

            /**
             * Also starts true and is independent of the parent entry's flag, so changing one does
             * not change the other.
             */
            private boolean isUpdate = true;

            public boolean isUpdate() {
                return isUpdate;
            }

            public void setUpdate(boolean update) {
                isUpdate = update;
            }

            public String getConfirmer() {
                return confirmer;
            }

            public void setConfirmer(String confirmer) {
                this.confirmer = confirmer;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRiskAnalysisTemplateID() {
                return riskAnalysisTemplateID;
            }

            public void setRiskAnalysisTemplateID(String riskAnalysisTemplateID) {
                this.riskAnalysisTemplateID = riskAnalysisTemplateID;
            }

            public String getSafetyMeasures() {
                return safetyMeasures;
            }

            public void setSafetyMeasures(String safetyMeasures) {
                this.safetyMeasures = safetyMeasures;
            }
        }
    }

    /**
     * One risk-factor entry of a template. It holds no child list, and unlike the analysis entry
     * it carries its own unitSn.
     */
    public static class RiskFactorsTemplatesBean implements Serializable{

        /**
         * confirmerName : string
         * confirmer : string
         * selfExamination : int
         * id : string
         * unitSn : string
         * workApplicationID : string
         * hazardIdentification : string
         * safeOperationMeasures : string
         */
        private String confirmerName;   //确认人名字
        private String confirmer;   //确认人
        /**
         * Defaults to 0, as in the analysis entry.
         */
        private int selfExamination;    //自检
        private String id;  //风险因素模板ID
        private String unitSn;  //企业 sn
        private String workApplicationID;   //动火主键ID
        private String hazardIdentification;  //危害辨识
        private String safeOperationMeasures;   //安全措施

        public String getConfirmer() {
            return confirmer;
        }

        public void setConfirmer(String confirmer) {
            this.confirmer = confirmer;
        }

        /**
         * Declared between methods, but as an instance field with an initializer it is still set
         * to true when each object is built, before any setter runs.
         */
        private boolean isUpdate = true;

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        public String getConfirmerName() {
            return confirmerName;
        }

        public void setConfirmerName(String confirmerName) {
            this.confirmerName = confirmerName;
        }

        public int getSelfExamination() {
            return selfExamination;
        }

        public void setSelfExamination(int selfExamination) {
            this.selfExamination = selfExamination;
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

        public String getWorkApplicationID() {
            return workApplicationID;
        }

        public void setWorkApplicationID(String workApplicationID) {
            this.workApplicationID = workApplicationID;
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
    }
}
