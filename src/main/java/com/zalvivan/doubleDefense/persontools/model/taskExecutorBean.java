/*
 * Holds the Sn values that tie a task to its executor and to a department, unit and top unit, plus
 * a numeric id. Each field has a plain getter and setter with no checks.
 */
package com.zalvivan.doubleDefense.persontools.model;

public class taskExecutorBean {

    private String departmentSn;
    private String executorSn;
    /**
     * The only int field, so an unset id reads as 0, while the String fields read as null.
     */
    private int id;
    private String taskSn;
    private String topUnitSn;
    private String unitSn;

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getExecutorSn() {
        return executorSn;
    }

    public void setExecutorSn(String executorSn) {
        this.executorSn = executorSn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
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
}
