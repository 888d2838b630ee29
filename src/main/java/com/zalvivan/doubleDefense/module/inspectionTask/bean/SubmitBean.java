/*
 * Carries the data submitted after a patrol of one danger source: a hidden-trouble flag, a list of
 * hidden-trouble entries each with its own attachments, and a top-level attachment list. Each
 * getter and setter stores and returns the value or list reference as given, with no copying or
 * validation.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.bean;

import java.util.List;

//巡查提交bean
public class SubmitBean {

    //巡查提交信息
    private String screeningTaskSourceOfDangerSn;
    /**
     * Stored as a string, not a boolean. Nothing here ties its value to whether the HiddenTrouble
     * list is empty.
     */
    private String isHiddenTrouble;
    /**
     * The field name starts with an upper-case letter, while its accessors are getHiddenTrouble
     * and setHiddenTrouble.
     */
    private List<HiddenTroubleBean> HiddenTrouble;
    /**
     * Attachments at submit level use HiddenTroubleAttachmentBeanX. The per-trouble ones use
     * HiddenTroubleAttachmentBean, which has the same name and url fields but is a different type,
     * so one list cannot be assigned to the other without copying each item.
     */
    private List<HiddenTroubleAttachmentBeanX> hiddenTroubleAttachment;

    public String getScreeningTaskSourceOfDangerSn() {
        return screeningTaskSourceOfDangerSn;
    }

    public void setScreeningTaskSourceOfDangerSn(String screeningTaskSourceOfDangerSn) {
        this.screeningTaskSourceOfDangerSn = screeningTaskSourceOfDangerSn;
    }

    public String getIsHiddenTrouble() {
        return isHiddenTrouble;
    }

    public void setIsHiddenTrouble(String isHiddenTrouble) {
        this.isHiddenTrouble = isHiddenTrouble;
    }

    public List<HiddenTroubleBean> getHiddenTrouble() {
        return HiddenTrouble;
    }

    public void setHiddenTrouble(List<HiddenTroubleBean> HiddenTrouble) {
        this.HiddenTrouble = HiddenTrouble;
    }

    public List<HiddenTroubleAttachmentBeanX> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBeanX> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }

    /**
     * One hidden-trouble entry: a location identifier, two text fields and its own attachments.
     * Any field left unset stays null.
     */
    public static class HiddenTroubleBean {

        private String hiddenTroubleLocationSn;
        private String outOfControlPerformance;
        private String hiddenTroubleDescribe;
        /**
         * Starts null rather than empty, like every list field in this file, so callers must check
         * before iterating.
         */
        private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;

        public String getHiddenTroubleLocationSn() {
            return hiddenTroubleLocationSn;
        }

        public void setHiddenTroubleLocationSn(String hiddenTroubleLocationSn) {
            this.hiddenTroubleLocationSn = hiddenTroubleLocationSn;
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

        public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
            return hiddenTroubleAttachment;
        }

        public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
            this.hiddenTroubleAttachment = hiddenTroubleAttachment;
        }

        /**
         * A name and url pair with no check that the url is well formed or non-empty.
         */
        public static class HiddenTroubleAttachmentBean {

            private String name;
            private String url;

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

    /**
     * The same shape as the nested attachment class, declared separately for the top-level list.
     */
    public static class HiddenTroubleAttachmentBeanX {

        private String name;
        private String url;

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
