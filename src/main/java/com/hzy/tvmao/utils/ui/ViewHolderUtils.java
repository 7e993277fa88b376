/*
 * Helpers that look up child views with a per-view cache and inflate layouts with or without a
 * parent.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View的帮助类
 */
public class ViewHolderUtils {

    /**
     * Caches findViewById results in a SparseArray stored as the view's tag, so repeated lookups
     * of the same id skip the tree search. The tag must be unset or already this cache, or the
     * cast throws. A lookup that finds nothing stores null, so that id is searched again on the
     * next call. The cast to T is unchecked, so a wrong target type fails where the caller assigns
     * the result.
     */
    @SuppressWarnings("unchecked")
	public static <T extends View> T findCachedView(View view, int id) {

        SparseArray<View> cachedViews = (SparseArray<View>) view.getTag();
        if (cachedViews == null) {
            cachedViews = new SparseArray<View>();
            view.setTag(cachedViews);
        }

        View result = cachedViews.get(id);
        if (result == null) {
            result = view.findViewById(id);
            cachedViews.put(id, result);
        }

        return (T) result;
    }

    /**
     * Inflates with the parent's layout params but does not attach the view, leaving the caller to
     * decide where to add it.
     */
    public static View inflateWithParent(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * With no parent, the layout's root layout params are dropped.
     */
    public static View inflateDetached(int layoutId, Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }


}
