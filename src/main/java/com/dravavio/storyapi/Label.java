package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * A group of labels under one type name (e.g. "类型").
 */
public class Label implements Serializable {
    private String typename;
    private List<String> labels;

    public String getTypename() {
        return typename;
    }

    public List<String> getLabels() {
        return labels;
    }
}
