// Stand-in for SmartTable (not served by any registry here): the rows and columns of a table.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableData<T> {

    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public TableData(String tableName, List<T> t, Column... columns) {
        this(tableName, t, new ArrayList<>(Arrays.asList(columns)));
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** The rows shown now: all of them. */
    public List<T> getShowData() {
        return t;
    }

    /** Index in getT() of the first row shown. */
    public int getShowStart() {
        return 0;
    }

    /** Fills the bean columns with the rows shown and returns how many rows there are. */
    public int fillColumns() {
        List<T> rows = getShowData();
        int count = 0;
        for (Column column : columns) {
            if (column.getFieldName() != null) {
                column.fillData(rows);
            }
            count = Math.max(count, column.getDatas().size());
        }
        return count;
    }

    /** Removes all rows. */
    public void clear() {
        t.clear();
        for (Column column : columns) {
            column.getDatas().clear();
        }
    }
}
