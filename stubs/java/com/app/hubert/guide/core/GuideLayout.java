// Stand-in for the NewbieGuide library (com.app.hubert.guide; no registry serves it): the overlay view.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dims the screen except for the page's highlighted views, puts each highlight's hint layout
 * beside it and passes a tap on a highlight to that highlight's listener.
 */
public class GuideLayout extends FrameLayout {
    private static final int MASK = 0xB3000000;
    private final GuidePage page;
    private final Controller controller;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<RelativeGuide, View> hints = new HashMap<>();

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (GuidePage.Item item : page.getItems()) {
            RelativeGuide guide = item.options == null ? null : item.options.getRelativeGuide();
            if (guide != null && !hints.containsKey(guide)) {
                View hint = LayoutInflater.from(context).inflate(guide.getLayout(), this, false);
                addView(hint);
                hints.put(guide, hint);
                if (guide.getLayoutInflaterListener() != null) {
                    guide.getLayoutInflaterListener().onLayoutInflaterFinish(hint, controller);
                }
            }
        }
    }

    /** The highlight's place in this layout, grown by its padding. */
    RectF rectOf(GuidePage.Item item) {
        int[] me = new int[2];
        int[] it = new int[2];
        getLocationInWindow(me);
        item.view.getLocationInWindow(it);
        float left = it[0] - me[0] - item.padding;
        float top = it[1] - me[1] - item.padding;
        return new RectF(left, top, left + item.view.getWidth() + 2 * item.padding,
                top + item.view.getHeight() + 2 * item.padding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (GuidePage.Item item : page.getItems()) {
            RelativeGuide guide = item.options == null ? null : item.options.getRelativeGuide();
            View hint = guide == null ? null : hints.get(guide);
            if (hint == null) {
                continue;
            }
            RectF rect = rectOf(item);
            int w = hint.getMeasuredWidth();
            int h = hint.getMeasuredHeight();
            float x;
            float y;
            switch (guide.getGravity()) {
                case Gravity.LEFT:
                    x = rect.left - w - guide.getPadding();
                    y = rect.top;
                    break;
                case Gravity.TOP:
                    x = rect.left;
                    y = rect.top - h - guide.getPadding();
                    break;
                case Gravity.RIGHT:
                    x = rect.right + guide.getPadding();
                    y = rect.top;
                    break;
                default:
                    x = rect.left;
                    y = rect.bottom + guide.getPadding();
                    break;
            }
            int left = (int) x + guide.leftMargin - guide.rightMargin;
            int top = (int) y + guide.topMargin - guide.bottomMargin;
            hint.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // In this stub the dimming is always the fixed MASK colour, whereas NewbieGuide draws a
        // guide page's own background colour when that page sets one.
        canvas.drawColor(MASK);
        for (GuidePage.Item item : page.getItems()) {
            RectF rect = rectOf(item);
            switch (item.shape) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(),
                            Math.max(rect.width(), rect.height()) / 2, clear);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clear);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, item.round, item.round, clear);
                    break;
                default:
                    canvas.drawRect(rect, clear);
                    break;
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<GuidePage.Item> items = page.getItems();
            for (GuidePage.Item item : items) {
                if (rectOf(item).contains(event.getX(), event.getY())) {
                    HighlightOptions options = item.options;
                    if (options != null && options.getOnClickListener() != null) {
                        options.getOnClickListener().onClick(item.view);
                    }
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                controller.showNextPage();
            }
        }
        return true;
    }
}
