/*
 * Result callback: onConfirm receives a T value, and onCancel does nothing unless overridden.
 */
package com.renberia.app.base.dialog;

public interface OnDialogConfirmListener<T> {
    void onConfirm(T t);

    default void onCancel() {
    }
}
