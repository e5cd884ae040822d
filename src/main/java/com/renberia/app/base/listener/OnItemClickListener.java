/*
 * Click callback that is given the clicked view, its item value and its position.
 */
package com.renberia.app.base.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T t, int position);
}
