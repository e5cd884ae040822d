// Stand-in for umeng's agoo push library: its generic success/failure callback.
package org.android.agoo.common;

public interface CallBack {
    void onSuccess();

    void onFailure(String code, String msg);
}
