// Stand-in for SmartTable (not served by any registry here): lays out and draws a table, and holds its tip.
package com.bin.david.form.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.tip.MultiLineBubbleTip;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * From top to bottom: the table title, the column letters, the column titles and the rows; the row
 * numbers run down the left. Titles stay put while the rows scroll up and down; fixed columns stay
 * at the left edge while the others scroll sideways.
 */
public class TableProvider<T> {

    private static final int SEQUENCE_BACKGROUND = Color.parseColor("#F2F2F2");

    private MultiLineBubbleTip<Column> tip;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final CellInfo cellInfo = new CellInfo();

    private String tableName;
    private List<Column> columns;
    private int showStart;
    private float[] widths = new float[0];
    private float[] rowHeights = new float[0];
    private float tableTitleHeight;
    private float xSequenceHeight;
    private float titleHeight;
    private float ySequenceWidth;
    private int tableWidth;
    private int tableHeight;

    /** Where columns and rows were drawn last. */
    private float[] columnX = new float[0];
    private float[] rowY = new float[0];
    private float contentTop;
    private int selectedColumn = -1;
    private int selectedRow = -1;

    /** Shows a bubble over a tapped cell for which the tip's isShowTip is true. */
    public void setTip(MultiLineBubbleTip<Column> tip) {
        this.tip = tip;
    }

    private float textHeight(FontStyle style) {
        style.fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float textWidth(FontStyle style, String text) {
        style.fillPaint(paint);
        return paint.measureText(text);
    }

    /** Lays the table out for the rows shown now and returns its {width, height} in pixels. */
    int[] measure(TableData<T> data, TableConfig config) {
        int rowCount = data.fillColumns();
        tableName = data.getTableName();
        columns = data.getColumns();
        showStart = data.getShowStart();
        int n = columns.size();
        widths = new float[n];
        rowHeights = new float[rowCount];
        float rowHeight = textHeight(config.contentStyle) + 2 * config.verticalPadding;
        for (int r = 0; r < rowCount; r++) {
            rowHeights[r] = rowHeight;
        }
        titleHeight = textHeight(config.columnTitleStyle) + 2 * config.columnTitleVerticalPadding;
        float sum = 0f;
        for (int c = 0; c < n; c++) {
            Column column = columns.get(c);
            float w = textWidth(config.columnTitleStyle, column.getColumnName()) + 2 * config.columnTitleHorizontalPadding;
            for (int r = 0; r < rowCount; r++) {
                w = Math.max(w, textWidth(config.contentStyle, column.format(r)) + 2 * config.horizontalPadding);
                rowHeights[r] = Math.max(rowHeights[r], column.getMinHeight());
            }
            widths[c] = Math.max(w, column.getMinWidth());
            titleHeight = Math.max(titleHeight, column.getMinHeight());
            sum += widths[c];
        }
        tableTitleHeight = config.showTableTitle ? textHeight(config.columnTitleStyle) + 2 * config.verticalPadding : 0f;
        xSequenceHeight = config.showXSequence ? rowHeight : 0f;
        ySequenceWidth = config.showYSequence
                ? textWidth(config.contentStyle, String.valueOf(showStart + rowCount)) + 2 * config.horizontalPadding : 0f;
        if (sum > 0f && ySequenceWidth + sum < config.minTableWidth) {
            float scale = (config.minTableWidth - ySequenceWidth) / sum;
            for (int c = 0; c < n; c++) {
                widths[c] *= scale;
            }
            sum = config.minTableWidth - ySequenceWidth;
        }
        float height = tableTitleHeight + xSequenceHeight + titleHeight;
        for (float h : rowHeights) {
            height += h;
        }
        tableWidth = (int) Math.ceil(ySequenceWidth + sum);
        tableHeight = (int) Math.ceil(height);
        return new int[]{tableWidth, tableHeight};
    }

    int getTableWidth() {
        return tableWidth;
    }

    int getTableHeight() {
        return tableHeight;
    }

    /** Draws the table laid out by measure(), scrolled by offsetX / offsetY pixels. */
    void draw(Canvas canvas, int viewWidth, int viewHeight, float offsetX, float offsetY, TableConfig config) {
        int n = columns.size();
        columnX = new float[n];
        float x = ySequenceWidth - offsetX;
        float fixedEdge = ySequenceWidth;
        for (int c = 0; c < n; c++) {
            if (columns.get(c).isFixed()) {
                columnX[c] = Math.max(x, fixedEdge);
                fixedEdge = columnX[c] + widths[c];
            } else {
                columnX[c] = x;
            }
            x += widths[c];
        }
        float xSequenceTop = tableTitleHeight;
        float titleTop = xSequenceTop + xSequenceHeight;
        contentTop = titleTop + titleHeight;
        rowY = new float[rowHeights.length];
        float y = contentTop - offsetY;
        for (int r = 0; r < rowHeights.length; r++) {
            rowY[r] = y;
            y += rowHeights[r];
        }

        int saveId = canvas.save();
        canvas.clipRect(0f, contentTop, viewWidth, viewHeight);
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < n; c++) {
                if (columns.get(c).isFixed() == (pass == 1)) {
                    drawColumnCells(canvas, c, viewHeight, config);
                }
            }
        }
        for (int r = 0; r < rowY.length && ySequenceWidth > 0f; r++) {
            drawCell(canvas, 0f, rowY[r], ySequenceWidth, rowHeights[r], SEQUENCE_BACKGROUND,
                    config.contentGridStyle, config.contentStyle, String.valueOf(showStart + r + 1));
        }
        canvas.restoreToCount(saveId);

        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < n; c++) {
                Column column = columns.get(c);
                if (column.isFixed() != (pass == 1)) {
                    continue;
                }
                setRect(columnX[c], titleTop, widths[c], titleHeight);
                if (config.columnTitleBackground != null) {
                    config.columnTitleBackground.drawBackground(canvas, rect, paint);
                } else if (column.isFixed()) {
                    fill(canvas, Color.WHITE);
                }
                drawCell(canvas, columnX[c], titleTop, widths[c], titleHeight, 0,
                        config.columnTitleGridStyle, config.columnTitleStyle, column.getColumnName());
                if (xSequenceHeight > 0f) {
                    drawCell(canvas, columnX[c], xSequenceTop, widths[c], xSequenceHeight, SEQUENCE_BACKGROUND,
                            config.contentGridStyle, config.contentStyle, sequenceLetters(c));
                }
            }
        }
        if (ySequenceWidth > 0f) {
            drawCell(canvas, 0f, xSequenceTop, ySequenceWidth, xSequenceHeight + titleHeight, SEQUENCE_BACKGROUND,
                    config.contentGridStyle, config.contentStyle, "");
        }
        if (tableTitleHeight > 0f) {
            drawCell(canvas, 0f, 0f, viewWidth, tableTitleHeight, Color.WHITE, config.columnTitleGridStyle,
                    config.columnTitleStyle, tableName == null ? "" : tableName);
        }
        if (tip != null && selectedColumn >= 0 && selectedColumn < n && selectedRow < rowY.length
                && tip.isShowTip(columns.get(selectedColumn), selectedRow)) {
            rect.set(0, 0, viewWidth, viewHeight);
            tip.drawTip(canvas, columnX[selectedColumn] + widths[selectedColumn] / 2f, rowY[selectedRow], rect,
                    columns.get(selectedColumn), selectedRow);
        }
    }

    private void drawColumnCells(Canvas canvas, int c, int viewHeight, TableConfig config) {
        Column column = columns.get(c);
        for (int r = 0; r < rowY.length; r++) {
            if (rowY[r] + rowHeights[r] < contentTop || rowY[r] > viewHeight) {
                continue;
            }
            String text = column.format(r);
            setRect(columnX[c], rowY[r], widths[c], rowHeights[r]);
            cellInfo.row = r;
            cellInfo.col = c;
            cellInfo.value = text;
            boolean filled = config.contentCellBackgroundFormat != null
                    && config.contentCellBackgroundFormat.drawBackground(canvas, rect, cellInfo, paint);
            drawCell(canvas, columnX[c], rowY[r], widths[c], rowHeights[r], !filled && column.isFixed() ? Color.WHITE : 0,
                    config.contentGridStyle, config.contentStyle, text);
        }
    }

    private void setRect(float left, float top, float width, float height) {
        rect.set((int) left, (int) top, (int) Math.ceil(left + width), (int) Math.ceil(top + height));
    }

    private void fill(Canvas canvas, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    /** Background (0 for none), grid and centred text of one cell. */
    private void drawCell(Canvas canvas, float left, float top, float width, float height, int background,
                          LineStyle grid, FontStyle font, String text) {
        setRect(left, top, width, height);
        if (background != 0) {
            fill(canvas, background);
        }
        if (grid.isVisible()) {
            grid.fillPaint(paint);
            canvas.drawRect(rect, paint);
        }
        font.fillPaint(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.exactCenterX(), rect.exactCenterY() - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    /** A, B, ... Z, AA, AB, ... */
    private static String sequenceLetters(int index) {
        StringBuilder sb = new StringBuilder();
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            sb.insert(0, (char) ('A' + (i - 1) % 26));
        }
        return sb.toString();
    }

    /** Selects the content cell at (x, y) for the tip, or clears the selection if it was selected. */
    void selectCellAt(float x, float y) {
        int row = -1;
        for (int r = 0; r < rowY.length && y >= contentTop; r++) {
            if (y >= rowY[r] && y < rowY[r] + rowHeights[r]) {
                row = r;
            }
        }
        int column = -1;
        for (int pass = 1; pass >= 0 && column < 0 && row >= 0; pass--) {
            for (int c = 0; c < columnX.length; c++) {
                if (columns.get(c).isFixed() == (pass == 1) && x >= columnX[c] && x < columnX[c] + widths[c]) {
                    column = c;
                    break;
                }
            }
        }
        if (column < 0 || (column == selectedColumn && row == selectedRow)) {
            clearSelection();
        } else {
            selectedColumn = column;
            selectedRow = row;
        }
    }

    void clearSelection() {
        selectedColumn = -1;
        selectedRow = -1;
    }
}
