// Stand-in for SmartTable (not served by any registry here): turns a cell value into the text shown.
package com.bin.david.form.data.format;

public interface IFormat<T> {

    String format(T t);
}
