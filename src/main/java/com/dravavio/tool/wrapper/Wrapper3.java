/*
 * Immutable holder for three values of independent types, set once in the constructor and read
 * back through the getters.
 */
package com.dravavio.tool.wrapper;

/** Three values kept together. */
public class Wrapper3<T1, T2, T3> {

    private final T1 t1;
    private final T2 t2;
    private final T3 t3;

    public Wrapper3(T1 t1, T2 t2, T3 t3) {
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
    }

    public T1 getT1() {
        return t1;
    }

    public T2 getT2() {
        return t2;
    }

    public T3 getT3() {
        return t3;
    }
}
