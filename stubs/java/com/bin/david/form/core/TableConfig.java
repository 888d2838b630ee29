// Stand-in for SmartTable (not served by any registry here): what a table shows and how it is styled.
package com.bin.david.form.core;

import android.content.res.Resources;
import android.graphics.Color;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;

public class TableConfig {

    private static final int DEFAULT_PADDING = (int) (10 * Resources.getSystem().getDisplayMetrics().density);

    boolean showTableTitle = true;
    /** Column letters above the column titles. */
    boolean showXSequence = true;
    /** Row numbers left of the rows. */
    boolean showYSequence = true;
    FontStyle contentStyle = new FontStyle();
    FontStyle columnTitleStyle = new FontStyle();
    LineStyle contentGridStyle = new LineStyle(1f, Color.parseColor("#DDDDDD"));
    LineStyle columnTitleGridStyle = new LineStyle(1f, Color.parseColor("#DDDDDD"));
    BaseBackgroundFormat columnTitleBackground;
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    int columnTitleVerticalPadding = DEFAULT_PADDING;
    int columnTitleHorizontalPadding = DEFAULT_PADDING;
    /**
     * Unlike the library's TableConfig, which has setVerticalPadding and setHorizontalPadding, the
     * padding of content cells is fixed at the default here.
     */
    final int verticalPadding = DEFAULT_PADDING;
    final int horizontalPadding = DEFAULT_PADDING;
    int minTableWidth;

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TableConfig setContentGridStyle(LineStyle contentGridStyle) {
        this.contentGridStyle = contentGridStyle;
        return this;
    }

    public TableConfig setColumnTitleGridStyle(LineStyle columnTitleGridStyle) {
        this.columnTitleGridStyle = columnTitleGridStyle;
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        this.contentCellBackgroundFormat = format;
        return this;
    }

    /** Pixels above and below a column title. */
    public TableConfig setColumnTitleVerticalPadding(int padding) {
        this.columnTitleVerticalPadding = padding;
        return this;
    }

    /** Pixels left and right of a column title. */
    public TableConfig setColumnTitleHorizontalPadding(int padding) {
        this.columnTitleHorizontalPadding = padding;
        return this;
    }

    /** A narrower table has its columns widened in proportion up to this width (pixels). */
    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        return this;
    }
}
