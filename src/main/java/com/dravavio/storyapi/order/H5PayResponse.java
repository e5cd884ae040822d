package com.dravavio.storyapi.order;

import java.io.Serializable;

/**
 * Address of the page on which an order is paid.
 */
public class H5PayResponse implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
