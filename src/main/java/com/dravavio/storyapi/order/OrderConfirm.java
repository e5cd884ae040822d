package com.dravavio.storyapi.order;

import java.io.Serializable;

/**
 * Payment state of an order: mark 0 not paid (failed or refunded), 1 paid, 2 pending.
 */
public class OrderConfirm implements Serializable {
    private int mark;

    public int getMark() {
        return mark;
    }
}
