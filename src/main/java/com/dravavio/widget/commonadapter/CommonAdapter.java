package com.dravavio.widget.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list it owns. {@link #getItemView(int)} names the item layout (a
 * layout id, or a ready View); {@link #onItemViewConvert} binds one item.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private List<T> itemList = new ArrayList<>();
    private Context context;

    /**
     * The item view for a view type: a layout resource id (Integer) or a View.
     */
    protected abstract Object getItemView(int viewType);

    protected abstract void onItemViewConvert(CommonViewHolder holder, T item, int position);

    public void onItemViewCreated(CommonViewHolder holder) {
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        Object itemView = getItemView(viewType);
        View view = itemView instanceof View
                ? (View) itemView
                : LayoutInflater.from(context).inflate((Integer) itemView, parent, false);
        CommonViewHolder holder = new CommonViewHolder(view);
        onItemViewCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        onItemViewConvert(holder, itemList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    /**
     * The adapter's own list; changing it in place needs a notify from the caller.
     */
    public List<T> getItemList() {
        return itemList;
    }

    /** The same list as {@link #getItemList()}, under the name Kotlin adapters read (data). */
    public List<T> getData() {
        return itemList;
    }

    /**
     * Replaces the items with a copy of list (null empties it) and redraws.
     */
    public void setItemList(List<T> list) {
        itemList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setDataList(List<T> list) {
        setItemList(list);
    }

    /**
     * Appends list without notifying.
     */
    public void addDataList(List<T> list) {
        if (list != null) itemList.addAll(list);
    }
}
