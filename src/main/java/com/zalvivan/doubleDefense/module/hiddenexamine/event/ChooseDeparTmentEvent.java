/*
 * Event payload wrapping a list of UserInfo entries, kept in riskDepartmentList and exposed
 * through a getter and setter.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.List;

public class ChooseDeparTmentEvent extends BaseEvent {


    /**
     * The list reference is stored as given, so later changes by the sender show through the
     * event.
     */
    public ChooseDeparTmentEvent(List<UserInfo> listText) {
        riskDepartmentList = listText;

    }





    private List<UserInfo> riskDepartmentList;

    public List<UserInfo> getRiskDepartmentList() {
        return riskDepartmentList;
    }

    public void setRiskDepartmentList(List<UserInfo> riskDepartmentList) {
        this.riskDepartmentList = riskDepartmentList;
    }
}
