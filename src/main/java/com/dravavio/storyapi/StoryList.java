package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * One page of works.
 */
public class StoryList implements Serializable {
    private List<StoryListItem> works;

    public List<StoryListItem> getWorks() {
        return works;
    }
}
