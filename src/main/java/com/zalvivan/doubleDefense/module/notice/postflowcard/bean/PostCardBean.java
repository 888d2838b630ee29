/*
 * Serializable holder for three strings (a post flow card name, an operation procedure and matters
 * needing attention), each read and written through a plain getter and setter. Implementing
 * Serializable lets an instance be stored whole in an Intent extra or Bundle.
 */
package com.zalvivan.doubleDefense.module.notice.postflowcard.bean;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class PostCardBean implements Serializable {

    private String postFlowCardName;
    private String operationProcedure;
    private String mattersNeedAttention;

    public String getPostFlowCardName() {
        return postFlowCardName;
    }

    public void setPostFlowCardName(String postFlowCardName) {
        this.postFlowCardName = postFlowCardName;
    }

    public String getOperationProcedure() {
        return operationProcedure;
    }

    public void setOperationProcedure(String operationProcedure) {
        this.operationProcedure = operationProcedure;
    }

    public String getMattersNeedAttention() {
        return mattersNeedAttention;
    }

    public void setMattersNeedAttention(String mattersNeedAttention) {
        this.mattersNeedAttention = mattersNeedAttention;
    }


}
