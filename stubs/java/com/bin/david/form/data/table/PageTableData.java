// Stand-in for SmartTable (not served by any registry here): table data shown one page of rows at a time.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class PageTableData<T> extends TableData<T> {

    private int pageSize = Integer.MAX_VALUE;
    private int currentPage;

    public PageTableData(String tableName, List<T> t, Column... columns) {
        super(tableName, t, columns);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(1, pageSize);
        setCurrentPage(currentPage);
    }

    /** At least 1, also for no rows. */
    public int getTotalPage() {
        int rows = getT().size();
        return rows == 0 ? 1 : (rows - 1) / pageSize + 1;
    }

    /** From 0. */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = Math.max(0, Math.min(currentPage, getTotalPage() - 1));
    }

    @Override
    public int getShowStart() {
        return (int) Math.min((long) currentPage * pageSize, getT().size());
    }

    @Override
    public List<T> getShowData() {
        int from = getShowStart();
        int to = (int) Math.min((long) from + pageSize, getT().size());
        return getT().subList(from, to);
    }
}
