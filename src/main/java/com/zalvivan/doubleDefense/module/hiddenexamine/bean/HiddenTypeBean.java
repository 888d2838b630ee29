/*
 * Pairs a hiddenTroubleTypeSn with a typeName as a plain mutable holder. Both fields start null,
 * and each accessor only reads or overwrites its field.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

//隐患类型
public class HiddenTypeBean {

    private String hiddenTroubleTypeSn;
    private String typeName;

    public String getHiddenTroubleTypeSn() {
        return hiddenTroubleTypeSn;
    }

    public void setHiddenTroubleTypeSn(String hiddenTroubleTypeSn) {
        this.hiddenTroubleTypeSn = hiddenTroubleTypeSn;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
