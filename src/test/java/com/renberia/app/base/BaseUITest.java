/*
 * Checks BaseUI's constructor through a small subclass. A field marked with AutoFindViewId must be
 * bound to the view with that id, even when the view is nested below the root. The binding must
 * happen before initView runs. The three hooks must then run in the order view, data, event. The
 * subclass records into static fields shared by every instance, so the test clears the call list
 * before building one.
 */
package com.renberia.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.renberia.app.base.ui.BaseUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUITest {

    static class TitleUI extends BaseUI {
        @AutoFindViewId(id = 7)
        TextView title;
        static List<String> calls = new ArrayList<>();
        static TextView seenInInitView;

        TitleUI(View rootView) {
            super(rootView);
        }

        @Override
        protected void initView(View view) {
            // The field is read while the hook runs, which proves the binding happened before
            // initView and not after the constructor.
            seenInInitView = title;
            calls.add("view");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void initEvent() {
            calls.add("event");
        }
    }

    @Test
    public void annotatedViewsAreFoundBeforeTheHooksRun() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        // The TextView sits one level down, so the lookup has to search descendants and not only
        // the root's direct children.
        FrameLayout inner = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(7);
        inner.addView(title);
        root.addView(inner);

        TitleUI.calls.clear();
        TitleUI ui = new TitleUI(root);
        assertSame(title, TitleUI.seenInInitView);
        assertSame(title, ui.title);
        // Exactly three entries in this order; a repeated or missing hook changes the list.
        assertEquals(java.util.Arrays.asList("view", "data", "event"), TitleUI.calls);
        // The UI's context is the one its root view was built with, here the application.
        assertSame(context, ui.getContext());
    }
}
