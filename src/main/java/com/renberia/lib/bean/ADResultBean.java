package com.renberia.lib.bean;

/**
 * A loaded ad: its price (eCPM), description and the network's ad object.
 */
public class ADResultBean {
    private double ecpm;
    private String desc;
    private Object adObject;

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }
}
