// Stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves: a looping banner on androidx ViewPager.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * A ViewPager with an optional hint view at the bottom. With more than one page it moves on by
 * itself every few seconds while attached, and waits while it is touched.
 */
public class RollPagerView extends RelativeLayout {
    /**
     * The auto-play delay is fixed at three seconds in this stub, unlike RollViewPager's
     * RollPagerView, which lets it be changed with setPlayDelay.
     */
    private static final long DELAY_MS = 3000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HintView hintView;
    private boolean attached;
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(realPosition(position));
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    public HintView getHintView() {
        return hintView;
    }

    /** Null removes the hint. The hint must be a View. */
    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) removeView((View) this.hintView);
        this.hintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            ((View) hintView).setPadding(pad, pad, pad, pad);
            addView((View) hintView, lp);
            onDataChanged();
        }
    }

    /** Called by LoopPagerAdapter when its pages change: rebuilds the hint, starts mid-loop. */
    public void onDataChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        int real = adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount()
                : adapter == null ? 0 : adapter.getCount();
        if (hintView != null) hintView.initView(real, Gravity.CENTER);
        if (adapter instanceof LoopPagerAdapter && real > 1) {
            viewPager.setCurrentItem(real * (adapter.getCount() / real / 2), false);
        }
        schedule();
    }

    private int realPosition(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).toRealPosition(position) : position;
    }

    /** Stops moving on by itself until it is touched or attached again. */
    public void pause() {
        handler.removeCallbacks(playNext);
    }

    private void schedule() {
        handler.removeCallbacks(playNext);
        if (attached) handler.postDelayed(playNext, DELAY_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) handler.removeCallbacks(playNext);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) schedule();
        return super.dispatchTouchEvent(ev);
    }
}
