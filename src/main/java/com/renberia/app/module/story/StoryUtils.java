package com.renberia.app.module.story;

/**
 * Shared sizes of the story lists: the grid has two columns and a page holds twenty stories.
 */
public class StoryUtils {
    private static final int PAGE_SIZE = 20;
    private static final int COLUMN_SIZE = 2;

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    public static int getColumnSize() {
        return COLUMN_SIZE;
    }
}
