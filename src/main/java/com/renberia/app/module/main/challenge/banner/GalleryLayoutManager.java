package com.renberia.app.module.main.challenge.banner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal pager that shows the pages beside the centred one a little smaller.
 */
public class GalleryLayoutManager extends ViewPagerLayoutManager {

    private static final float MIN_SCALE = 0.8f;

    private GalleryLayoutManager(int itemSpace, float moveSpeed) {
        super(RecyclerView.HORIZONTAL, itemSpace, moveSpeed);
    }

    @Override
    protected void setItemViewProperty(View itemView, float distanceInPages) {
        float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, Math.abs(distanceInPages));
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }

    public static class Builder {
        private final int itemSpace;
        private float moveSpeed = 1f;

        public Builder(Context context, int itemSpace) {
            this.itemSpace = itemSpace;
        }

        public Builder setMoveSpeed(float moveSpeed) {
            this.moveSpeed = moveSpeed;
            return this;
        }

        public GalleryLayoutManager build() {
            return new GalleryLayoutManager(itemSpace, moveSpeed);
        }
    }
}
