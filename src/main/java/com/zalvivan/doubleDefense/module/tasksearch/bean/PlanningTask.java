/*
 * Plain holder for one planning task record, with getters and setters only. Every field, including
 * the start time, deadline and the all and finish counts, is kept as a String, so any date
 * handling or arithmetic is left to the code that reads it.
 */
package com.zalvivan.doubleDefense.module.tasksearch.bean;

public class PlanningTask {

    private String pollingStartTime;
    private String pollingDeadline;
    /**
     * Total and completed amounts are held as strings as received. A progress figure needs both
     * values parsed first, and a null or non-numeric value has to be handled by that caller.
     */
    private String all;
    private String finish;
    private String pollingListNo;
    private String typeName;
    /**
     * The serial and the number of the list. PlanningTaskEvent carries this same pair of values
     * under the same names.
     */
    private String pollingListSn;
    private String pollingListRole;

    public String getPollingListSn() {
        return pollingListSn;
    }

    public void setPollingListSn(String pollingListSn) {
        this.pollingListSn = pollingListSn;
    }

    public String getPollingListRole() {
        return pollingListRole;
    }

    public void setPollingListRole(String pollingListRole) {
        this.pollingListRole = pollingListRole;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getPollingListNo() {
        return pollingListNo;
    }

    public void setPollingListNo(String pollingListNo) {
        this.pollingListNo = pollingListNo;
    }

    public String getPollingStartTime() {
        return pollingStartTime;
    }

    public void setPollingStartTime(String pollingStartTime) {
        this.pollingStartTime = pollingStartTime;
    }

    public String getPollingDeadline() {
        return pollingDeadline;
    }

    public void setPollingDeadline(String pollingDeadline) {
        this.pollingDeadline = pollingDeadline;
    }
}
