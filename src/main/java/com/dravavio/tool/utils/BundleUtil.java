/*
 * Wraps one Bundle in a builder whose put methods write into it and return the builder, so a
 * Bundle is filled in a single expression.
 */
package com.dravavio.tool.utils;

import android.os.Bundle;

import java.io.Serializable;

/** Builds a Bundle in one chain: BundleUtil.newBuilder().putString(k, v).build(). */
public final class BundleUtil {

    private BundleUtil() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * build() returns this same Bundle, not a copy, so puts made on the builder after build()
         * still show up in the returned Bundle.
         */
        private final Bundle bundle = new Bundle();

        public Builder putString(String key, String value) {
            // A repeated key overwrites the earlier value, as Bundle does.
            bundle.putString(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public Builder putStringArray(String key, String[] value) {
            bundle.putStringArray(key, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
