/*
 * Adds to ListView a drag switch and the two listeners that receive the outcome of a drag.
 * DragSortController does the touch work and calls getItemRowCount, stopDrag and removeItem,
 * passing positions counted without header rows.
 */
package com.hzy.tvmao.view.lib.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to a new place. The touch work is done by the
 * DragSortController set as its touch listener; when a drag ends the list hands the move to the
 * DropListener, or a removal to the RemoveListener.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private DragSortController floatViewManager;
    /**
     * The controller reads this on every touch; false makes it ignore touches and leave them to
     * the list.
     */
    private boolean dragEnabled = true;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public void setFloatViewManager(DragSortController manager) {
        this.floatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * The number of rows that can be dragged or dropped on: the adapter's rows less headers and
     * footers.
     */
    int getItemRowCount() {
        // With headers or footers, getAdapter returns the wrapping adapter, whose count includes
        // them: 10 rows, 1 header and 1 footer give 12 - 1 - 1 = 10.
        return getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    void stopDrag(int from, int to) {
        // With no listener the move is dropped silently, because the list itself never reorders
        // its adapter.
        if (dropListener != null) {
            dropListener.drop(from, to);
        }
    }

    void removeItem(int which) {
        if (removeListener != null) {
            removeListener.remove(which);
        }
    }
}
