package com.dravavio.widget.commonadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that looks each child up by id once and keeps it. A view that the item layout lacks
 * comes back null, so one holder setup can serve several item layouts.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }

    /** The typed form for Kotlin callers, getView&lt;ImageView&gt;(id); the array is unused. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final <T extends View> T getView(@IdRes int id, T... type) {
        return (T) getView(id);
    }

    public TextView getTextView(@IdRes int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return (ImageView) getView(id);
    }

    public RecyclerView getRecyclerView(@IdRes int id) {
        return (RecyclerView) getView(id);
    }
}
