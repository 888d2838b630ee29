// Stand-in for SmartTable (not served by any registry here): a table given as an array of columns of values.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayTableData<T> extends TableData<T> {

    private ArrayTableData(String tableName, List<Column> columns) {
        super(tableName, new ArrayList<T>(), columns);
    }

    /** data[i] holds the values of column i, titled titleNames[i]; format (may be null) makes their text. */
    public static <T> ArrayTableData<T> create(String tableName, String[] titleNames, T[][] data, IFormat<T> format) {
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            Column<T> column = new Column<>(i < titleNames.length ? titleNames[i] : "", null, format);
            column.getDatas().addAll(Arrays.asList(data[i]));
            columns.add(column);
        }
        return new ArrayTableData<>(tableName, columns);
    }

    /** Every title and cell is at least this tall. */
    public void setMinHeight(int minHeight) {
        for (Column column : getColumns()) {
            column.setMinHeight(minHeight);
        }
    }
}
