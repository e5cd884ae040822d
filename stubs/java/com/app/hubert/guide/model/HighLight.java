// Stand-in for the NewbieGuide library (com.app.hubert.guide; no registry serves it): the called members.
package com.app.hubert.guide.model;

/**
 * A highlighted area of a guide page.
 */
public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
