/*
 * Carries five pending-approval counters, one per kind of work ticket, with plain accessors and no
 * logic of its own.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

public class JobTicketMsgBean {
    /**
     * Every count is an int that defaults to 0, so a count never set reads the same as a real
     * zero, and the setters accept negatives without checks.
     */
    private int hotWorkCount;		//动火作业待审批数量
    private int hoistingWorkCount;	//吊装作业待审批数量
    private int heightWorkCount;		//高处作业待审批数量
    private int finiteSpaceWorkCount;		//有限空间待审批数量
    private int electricityWorkCount;		//临时用电待审批数量

    /**
     * Returns only the stored count; no totalling across the five kinds happens here.
     */
    public int getHotWorkCount() {
        return hotWorkCount;
    }

    public void setHotWorkCount(int hotWorkCount) {
        this.hotWorkCount = hotWorkCount;
    }

    public int getHoistingWorkCount() {
        return hoistingWorkCount;
    }

    public void setHoistingWorkCount(int hoistingWorkCount) {
        this.hoistingWorkCount = hoistingWorkCount;
    }

    public int getHeightWorkCount() {
        return heightWorkCount;
    }

    public void setHeightWorkCount(int heightWorkCount) {
        this.heightWorkCount = heightWorkCount;
    }

    public int getFiniteSpaceWorkCount() {
        return finiteSpaceWorkCount;
    }

    public void setFiniteSpaceWorkCount(int finiteSpaceWorkCount) {
        this.finiteSpaceWorkCount = finiteSpaceWorkCount;
    }

    public int getElectricityWorkCount() {
        return electricityWorkCount;
    }

    public void setElectricityWorkCount(int electricityWorkCount) {
        this.electricityWorkCount = electricityWorkCount;
    }
}
