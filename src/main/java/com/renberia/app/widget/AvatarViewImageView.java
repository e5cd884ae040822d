package com.renberia.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dravavio.widget.CircleImageView;

/**
 * The user's round avatar.
 */
public class AvatarViewImageView extends CircleImageView {
    public AvatarViewImageView(Context context) {
        super(context);
    }

    public AvatarViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
