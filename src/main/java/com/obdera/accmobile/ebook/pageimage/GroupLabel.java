package com.obdera.accmobile.ebook.pageimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the section (position 2): groups are its rows and each group's rows are its cells.
 * Each cell is laid out as a paragraph of its own. A character index into the table counts through
 * the cells' texts in order, so a page can begin inside any cell.
 */
public class GroupLabel extends PageElement {

    public List<Group> groups = new ArrayList<Group>();

    public GroupLabel() {
        position = 2;
    }

    /** One table row. */
    public static class Group {
        public List<Row> rows = new ArrayList<Row>();
    }

    /** One cell: its text, or the labels inside it when it holds more than text. */
    public static class Row {
        public String text;
        public List<PageElement> children;
        HtmlTextLayout layout;
    }

    /**
     * The cell as a paragraph, with the synthetic source "groupSource-j-k" the selection code
     * matches.
     */
    private HtmlTextLayout cellLayout(Row row, int j, int k) {
        if (row.layout == null) {
            HtmlTextLayout layout = new HtmlTextLayout();
            layout.label = "p";
            layout.text = row.text == null ? "" : row.text;
            layout.content = layout.text;
            layout.source = source + "-" + j + "-" + k;
            layout.visible = true;
            layout.newLine = true;
            row.layout = layout;
        }
        return row.layout;
    }

    /**
     * Lays out (and, with a canvas, draws) the cells from startIndex on. When the page is full
     * the result is x = -1988 with y the table-wide character index the next page starts at.
     */
    private Point layout(Context context, Canvas canvas, Point pos, int startIndex, boolean drawFlag,
                         int pageId, boolean wrapped, int left, int right, int maxLines) {
        int offset = 0;
        for (int j = 0; j < groups.size(); j++) {
            List<Row> rows = groups.get(j).rows;
            for (int k = 0; k < rows.size(); k++) {
                HtmlTextLayout cell = cellLayout(rows.get(k), j, k);
                int length = cell.text.length();
                if (length == 0 || startIndex >= offset + length) {
                    offset += length;
                    continue;
                }
                int local = Math.max(0, startIndex - offset);
                if (canvas != null) {
                    pos = wrapped ? cell.layoutCanvasWrapped(context, canvas, pos, local, drawFlag, pageId, left, right,
                            maxLines) : cell.layoutCanvasLine(context, canvas, pos, local, drawFlag, pageId);
                } else {
                    pos = wrapped ? cell.layoutWrapped(context, pos, local, left, right, maxLines)
                            : cell.layoutLine(context, pos, local);
                }
                if (pos.x == -1988) {
                    pos.y += offset;
                    return pos;
                }
                offset += length;
            }
        }
        return pos;
    }

    @Override
    public Point layoutCanvasLine(Context context, Canvas canvas, Point linePoint, int flag, boolean isFrist,
                                  int count) {
        return layout(context, canvas, linePoint, flag, isFrist, count, false, 0, 0, 0);
    }

    @Override
    public Point layoutCanvasWrapped(Context context, Canvas canvas, Point linePoint, int flag, boolean isFrist,
                                     int count, int left, int right, int maxLines) {
        return layout(context, canvas, linePoint, flag, isFrist, count, true, left, right, maxLines);
    }

    @Override
    public Point layoutLine(Context context, Point linePoint, int flag) {
        return layout(context, null, linePoint, flag, false, 0, false, 0, 0, 0);
    }

    @Override
    public Point layoutWrapped(Context context, Point linePoint, int flag, int left, int right, int maxLines) {
        return layout(context, null, linePoint, flag, false, 0, true, left, right, maxLines);
    }
}
