/*
 * Three fixed constants whose ordinal() values are 0, 1 and 2 in declaration order.
 */
package com.renberia.app.bean;

import java.io.Serializable;

public enum Sex implements Serializable {
    男,女,
    未知;

}
