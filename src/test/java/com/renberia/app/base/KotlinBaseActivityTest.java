/*
 * Builds a KotlinBaseActivity subclass under Robolectric to check its lifecycle contract.
 * onSupportCreate must run first, followed by the view, data, event and observe hooks in that
 * order. The view binding's root must be placed directly in the content frame, and back must
 * finish the activity. The subclass logs each hook into a list. It also copies the model at
 * observe time, proving the model made in onSupportCreate exists by then.
 */
package com.renberia.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.base.activity.KotlinBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KotlinBaseActivityTest {

    public static class Screen extends KotlinBaseActivity<ViewBinding> {
        final List<String> calls = new ArrayList<>();
        Object modelSeenByObserve;
        Object model;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // An AppCompat theme is set before super.onCreate, since AppCompat activities throw
            // when their theme is not an AppCompat one.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public ViewBinding getRootViewBind() {
            // A bare FrameLayout takes the place of an inflated layout; the binding only has to
            // supply getRoot.
            FrameLayout root = new FrameLayout(this);
            return new ViewBinding() {
                @NonNull
                @Override
                public View getRoot() {
                    return root;
                }
            };
        }

        @Override
        public void onSupportCreate(Bundle savedInstanceState) {
            // The model is made after super returns; the expected list starting with create shows
            // this runs before every other hook.
            super.onSupportCreate(savedInstanceState);
            model = new Object();
            calls.add("create");
        }

        @Override
        public void initView() {
            calls.add("view");
        }

        @Override
        public void initData() {
            calls.add("data");
        }

        @Override
        public void initEvent() {
            calls.add("event");
        }

        @Override
        public void initObserve() {
            modelSeenByObserve = model;
            calls.add("observe");
        }
    }

    @Test
    public void screensAreBuiltInOrderAndBackCloses() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        // One entry per hook, in order; a hook run twice or skipped changes the list.
        assertEquals(java.util.Arrays.asList("create", "view", "data", "event", "observe"), screen.calls);
        assertNotNull(screen.modelSeenByObserve);
        // The root's parent being the android.R.id.content frame means the binding's root was set
        // as the content view.
        assertSame(screen.getViewBinding().getRoot().getParent(), screen.findViewById(android.R.id.content));
        // isFinishing turns true once finish has been called, so back must reach it.
        screen.back();
        assertTrue(screen.isFinishing());
    }
}
