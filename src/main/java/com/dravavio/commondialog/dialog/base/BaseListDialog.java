package com.dravavio.commondialog.dialog.base;

import android.content.Context;

import com.dravavio.commondialog.bean.ItemBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Normal dialog over a list of choices; the positive button hands the chosen items on.
 * Subclasses show the items and keep {@link #getSelectedItems()} up to date.
 */
public class BaseListDialog<T extends BaseListDialog<T>> extends BaseNormalDialog<T> {
    private final List<ItemBehavior> selectedItems = new ArrayList<>();

    public BaseListDialog(Context context) {
        super(context);
    }

    protected List<ItemBehavior> getSelectedItems() {
        return selectedItems;
    }

    public T setPositiveListener(OnItemCompletedListener listener) {
        return setPositiveListener(new OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                listener.onItemCompleted(BaseListDialog.this, new ArrayList<>(selectedItems));
            }
        });
    }

    public interface OnItemCompletedListener {
        void onItemCompleted(BaseListDialog dialog, List<ItemBehavior> selectedItems);
    }
}
