// Stand-in for the umeng push SDK: one push message, kept as its raw JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }
}
