package com.dravavio.widget.commonadapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The lookup behind CommonViewHolder, in Java so that its result keeps a platform type: the
 * adapters test it for null, or use it straight.
 */
final class ViewLookup {
    private ViewLookup() {
    }

    /** The child with this id, kept in views once found; null when the layout lacks it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(SparseArray<View> views, View itemView, int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) views.put(id, view);
        }
        return (T) view;
    }
}
