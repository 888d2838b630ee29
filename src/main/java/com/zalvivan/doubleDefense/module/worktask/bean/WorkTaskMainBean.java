/*
 * Describes one work-task section as a tree node: a display name, its own function items, and
 * optional child sections of the same type. WorkTaskListMainAdapter picks its layout from whether
 * the child list is non-empty.
 */
package com.zalvivan.doubleDefense.module.worktask.bean;

import com.zalvivan.doubleDefense.base.bean.CommonFuncItem;

import java.util.List;

public class WorkTaskMainBean {
    private String name;

    private List<CommonFuncItem> commonFuncItemList;

    /**
     * May be null or empty; either case makes the main adapter show commonFuncItemList instead.
     */
    private List<WorkTaskMainBean> workTaskMainBeanList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CommonFuncItem> getCommonFuncItemList() {
        return commonFuncItemList;
    }

    public void setCommonFuncItemList(List<CommonFuncItem> commonFuncItemList) {
        this.commonFuncItemList = commonFuncItemList;
    }


    public List<WorkTaskMainBean> getWorkTaskMainBeanList() {
        return workTaskMainBeanList;
    }

    public void setWorkTaskMainBeanList(List<WorkTaskMainBean> workTaskMainBeanList) {
        this.workTaskMainBeanList = workTaskMainBeanList;
    }
}
