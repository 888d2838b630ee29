// Stand-in for SmartTable (not served by any registry here): the content cell a background format is asked about.
package com.bin.david.form.data;

public class CellInfo {

    /** Row within the rows shown, from 0. */
    public int row;
    /** Column, from 0. */
    public int col;
    /** The text shown in the cell. */
    public String value;
}
