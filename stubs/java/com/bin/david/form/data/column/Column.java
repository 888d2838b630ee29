// Stand-in for SmartTable (not served by any registry here): one table column, read from a bean field or given its values.
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.IFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Column<T> {

    private final String columnName;
    private final String fieldName;
    private final IFormat<T> format;
    private final List<T> datas = new ArrayList<>();
    private boolean fixed;
    private int minWidth;
    private int minHeight;

    /** fieldName names the field of the row beans this column shows. */
    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    public Column(String columnName, String fieldName, IFormat<T> format) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.format = format;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /** The values of the rows shown, in row order. */
    public List<T> getDatas() {
        return datas;
    }

    /** A fixed column stays at the left edge while the others scroll sideways. */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getMinWidth() {
        return minWidth;
    }

    /** The column's title and cells are at least this tall. */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /** Takes the values of the field from the given row beans (the field may be private or inherited). */
    @SuppressWarnings("unchecked")
    public void fillData(List<?> rows) {
        datas.clear();
        for (Object row : rows) {
            datas.add(row == null ? null : (T) readField(row));
        }
    }

    private Object readField(Object bean) {
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + bean.getClass().getName());
    }

    /** The text of the cell at position: the format's result, else the value as text ("" for none). */
    public String format(int position) {
        T value = position < datas.size() ? datas.get(position) : null;
        String text = format != null ? format.format(value) : value == null ? null : String.valueOf(value);
        return text == null ? "" : text;
    }
}
