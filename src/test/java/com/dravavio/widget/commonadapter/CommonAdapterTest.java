/*
 * Tests CommonAdapter through a minimal TextAdapter, whose item view is a TextView with id 1 and
 * whose convert writes "position:item" into it. One test checks that setItemList keeps its own
 * mutable copy: later changes to the caller's list don't show, read-only input can still be
 * edited, appending works, and null clears the list. The other creates and binds a holder, then
 * checks the bound text and the cached view lookup.
 */
package com.dravavio.widget.commonadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonAdapterTest {

    /** Item views are plain TextViews with id 1; convert writes the item into it. */
    private static class TextAdapter extends CommonAdapter<String> {
        @Override
        protected Object getItemView(int viewType) {
            TextView view = new TextView(RuntimeEnvironment.getApplication());
            // The fixed id 1 is what convert and the test look up through the holder.
            view.setId(1);
            return view;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, String item, int position) {
            holder.getTextView(1).setText(position + ":" + item);
        }
    }

    @Test
    public void setItemListKeepsItsOwnMutableCopy() {
        TextAdapter adapter = new TextAdapter();
        List<String> source = new ArrayList<>(Arrays.asList("a", "b"));
        adapter.setItemList(source);
        source.add("c");
        // The count stays 2 after the source gains "c", so the adapter holds a copy rather than
        // the caller's list.
        assertEquals(2, adapter.getItemCount());

        // Callers replace entries in place (itemList[i] = x), also when they passed a read-only list.
        adapter.setItemList(java.util.Collections.unmodifiableList(Arrays.asList("x", "y")));
        adapter.getItemList().set(1, "z");
        assertEquals(Arrays.asList("x", "z"), adapter.getItemList());

        adapter.addDataList(Arrays.asList("w"));
        assertEquals(3, adapter.getItemCount());

        // Null is accepted and empties the list instead of throwing.
        adapter.setItemList(null);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void bindingHandsTheItemAtThePositionToConvert() {
        Context context = RuntimeEnvironment.getApplication();
        TextAdapter adapter = new TextAdapter();
        adapter.setItemList(Arrays.asList("a", "b"));
        FrameLayout parent = new FrameLayout(context);
        CommonViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding position 1 hands "b" to convert, which writes "1:b".
        adapter.onBindViewHolder(holder, 1);
        assertEquals("1:b", holder.getTextView(1).getText().toString());
        // After the holder is created in a parent built from the application, the adapter reports
        // that same context.
        assertSame(context, adapter.getContext());
        // The lookup is cached: the same view comes back.
        assertSame(holder.getView(1), holder.getTextView(1));
    }
}
