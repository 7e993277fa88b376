/*
 * Receives every touch of the list and feeds it to a GestureDetector for long presses. It keeps
 * two row indexes, counted without headers: touchedPosition, the row whose handle was pressed, and
 * dragPosition, the row being dragged. startDrag turns the first into the second and tints that
 * row. endDrag reads where the finger ended to call the list's removeItem or stopDrag. cancelDrag
 * clears both indexes and the tint. The list's isDragEnabled switches all of this off.
 */
package com.hzy.tvmao.view.lib.dslv;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the rows of a DragSortListView by their handle. A drag starts, by the init mode, when the
 * handle is touched (ON_DOWN), moved (ON_DRAG) or long pressed (ON_LONG_PRESS); the row is tinted
 * with the background colour while it moves, and lifting the finger drops it on the row under it.
 * With removal on in FLING_REMOVE mode, a row dragged sideways past half the list's width is
 * removed instead.
 */
public class DragSortController extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Drag start modes for setDragInitMode: a pressed handle starts the drag at once, on the first
     * move, or on a long press.
     */
    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    public static final int FLING_REMOVE = 1;

    private final DragSortListView listView;
    private final GestureDetector detector;
    private int dragHandleId;
    private boolean sortEnabled = true;
    private boolean removeEnabled;
    private int dragInitMode = ON_DOWN;
    private int removeMode = FLING_REMOVE;
    private int backgroundColor;

    /**
     * The row under the handle at the last ACTION_DOWN, without headers, or -1; startDrag needs
     * it.
     */
    private int touchedPosition = -1;
    /**
     * The row being dragged, or -1; while it is set, onTouch consumes the events.
     */
    private int dragPosition = -1;
    private float downX;
    private View dragRow;

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
        this.detector = new GestureDetector(listView.getContext(), this);
    }

    public void setDragHandleId(int id) {
        this.dragHandleId = id;
    }

    public void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
    }

    public void setRemoveEnabled(boolean enabled) {
        this.removeEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        this.dragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        this.removeMode = mode;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!listView.isDragEnabled()) {
            return false;
        }
        // Every event goes to the detector first, so it can time a long press and call
        // onLongPress.
        detector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                touchedPosition = handlePosition(event);
                if (dragInitMode == ON_DOWN) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition < 0 && dragInitMode == ON_DRAG) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag in progress ends here; otherwise the pressed handle is forgotten so that
                // no stale row remains.
                if (dragPosition >= 0) {
                    endDrag(event);
                    return true;
                }
                touchedPosition = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return dragPosition >= 0;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (dragInitMode == ON_LONG_PRESS) {
            startDrag();
        }
    }

    private void startDrag() {
        if (touchedPosition < 0 || (!sortEnabled && !removeEnabled)) {
            return;
        }
        dragPosition = touchedPosition;
        // Child views cover only visible rows, headers included: row 3, with 1 header and first
        // visible position 2, is child 3 + 1 - 2 = 2.
        dragRow = listView.getChildAt(dragPosition + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (dragRow != null) {
            dragRow.setBackgroundColor(backgroundColor);
        }
    }

    private void endDrag(MotionEvent event) {
        // This is saved before cancelDrag resets dragPosition to -1.
        int from = dragPosition;
        cancelDrag();
        // Removal wins over sorting. On a 720-pixel-wide list, the finger must end more than 360
        // pixels left or right of where it went down.
        if (removeEnabled && removeMode == FLING_REMOVE
                && Math.abs(event.getX() - downX) > listView.getWidth() / 2) {
            listView.removeItem(from);
            return;
        }
        if (sortEnabled) {
            int to = listView.pointToPosition((int) event.getX(), (int) event.getY());
            int rows = listView.getItemRowCount();
            // A point off every row maps to the first row when it is above the list and to the
            // last row otherwise. A header or footer is shifted and then clamped, so a drop on the
            // only header gives -1 and then 0.
            to = to == DragSortListView.INVALID_POSITION ? (event.getY() < 0 ? 0 : rows - 1)
                    : to - listView.getHeaderViewsCount();
            listView.stopDrag(from, Math.max(0, Math.min(rows - 1, to)));
        }
    }

    private void cancelDrag() {
        if (dragRow != null) {
            // Colour 0 is transparent, and any other background the row had is replaced rather
            // than restored.
            dragRow.setBackgroundColor(0);
            dragRow = null;
        }
        dragPosition = -1;
        touchedPosition = -1;
    }

    /**
     * The row whose drag handle is under the touch, counted without headers, or -1.
     */
    private int handlePosition(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int position = listView.pointToPosition(x, y) - listView.getHeaderViewsCount();
        if (position < 0 || position >= listView.getItemRowCount()) {
            return -1;
        }
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(dragHandleId);
        if (handle == null) {
            return -1;
        }
        Rect rect = new Rect();
        // getHitRect gives coordinates in the handle's parent. For a handle placed directly in the
        // row, adding the row's left and top gives the list coordinates that x and y use.
        handle.getHitRect(rect);
        rect.offset(row.getLeft(), row.getTop());
        return rect.contains(x, y) ? position : -1;
    }
}
