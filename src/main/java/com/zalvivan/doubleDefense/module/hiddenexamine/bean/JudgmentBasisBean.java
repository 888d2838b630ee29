/*
 * Pairs a hiddenTroubleGradingSn with a judgmentBasis, the same two names HiddenTroubleAuditBean
 * carries. Both start null, and the accessors only read or overwrite them without any check
 * between the two.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

public class JudgmentBasisBean {

    private String hiddenTroubleGradingSn;
    private String judgmentBasis;

    public String getHiddenTroubleGradingSn() {
        return hiddenTroubleGradingSn;
    }

    public void setHiddenTroubleGradingSn(String hiddenTroubleGradingSn) {
        this.hiddenTroubleGradingSn = hiddenTroubleGradingSn;
    }

    public String getJudgmentBasis() {
        return judgmentBasis;
    }

    public void setJudgmentBasis(String judgmentBasis) {
        this.judgmentBasis = judgmentBasis;
    }
}
