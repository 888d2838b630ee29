/*
 * One entry in a hidden trouble's handling history: its type name, who acted, when, a progress
 * value, the control measures and any attachments. It has only getters and nothing in the class
 * assigns the fields, so progress reads 0 and the others null until set from outside.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTroubleAttachmentBean;

import java.util.List;

/**
 * 隐患处理过程中的一条记录
 */
public class RectificationImplementListBean {

    private String typeName;
    private String userName;
    private String time;
    private int progress;
    private String controlMeasures;
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;

    public String getTypeName() {
        return typeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public int getProgress() {
        return progress;
    }

    public String getControlMeasures() {
        return controlMeasures;
    }

    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }
}
