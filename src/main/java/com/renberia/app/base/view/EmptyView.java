/*
 * A placeholder view that inflates its binding into itself once, at construction. setText and
 * setButtonListener then reach the bound text and button.
 */
package com.renberia.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renberia.app.databinding.EmptyViewBinding;

/**
 * Empty-list placeholder (layout empty_view): an image, a text and a button.
 */
public class EmptyView extends FrameLayout {
    private final EmptyViewBinding binding;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true for attachToParent adds the inflated layout as a child of this FrameLayout,
        // so the binding's views live inside this view.
        binding = EmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String text) {
        binding.emptyText.setText(text);
    }

    public void setButtonListener(View.OnClickListener listener) {
        binding.emptyButton.setOnClickListener(listener);
    }
}
