/*
 * Stacks a message TextView and a Button, centred vertically. The message is android:text from the
 * layout when it is set, and a built-in default otherwise. A click on the button is passed on as a
 * click on the whole view, and getPositiveView returns the button itself.
 */
package com.dravavio.widget.universeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Placeholder for a failed load: a message (android:text in the layout) and a retry button, the
 * positive view.
 */
public class UniverseView extends LinearLayout {
    private final Button positiveView;

    public UniverseView(Context context) {
        this(context, null);
    }

    public UniverseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        CharSequence message = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            message = a.getText(0);
            a.recycle();
        }
        // A null from the attribute, either because it is absent or because no attrs were passed,
        // falls back to the built-in text.
        messageView.setText(message != null ? message : "加载失败");
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        positiveView = new Button(context);
        positiveView.setText("重试");
        addView(positiveView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // performClick runs the OnClickListener set on this view; without one, a button press has
        // no further effect.
        positiveView.setOnClickListener(v -> performClick());
    }

    public View getPositiveView() {
        return positiveView;
    }
}
