package com.renberia.app.module.story;

/**
 * Implemented by a screen that opens a story chosen in one of its fragments.
 */
public interface OnStartStoryListener {
    void onStartStory(String name);
}
