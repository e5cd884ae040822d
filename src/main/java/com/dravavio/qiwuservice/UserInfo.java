/*
 * Holds a user's profile, including nickname, phone, sex and age type, activation flag, linked
 * contact ids and photo name, as a Serializable bean. getId and setId read and write the same
 * infoId field as the deprecated infoId accessors, so each pair sees the other's value.
 */
package com.dravavio.qiwuservice;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    private String infoId;
    private String nickName;
    private String userPhone;
    private String userSexType;
    private String userAgeType;
    private boolean appActivated;

    /**
     * Stored as the reference passed to the setter and returned as is.
     */
    private List<Integer> linkMansId;

    private String photoName;

    public String getUserSexType() {
        return userSexType;
    }

    public void setUserSexType(String userSexType) {
        this.userSexType = userSexType;
    }

    public String getUserAgeType() {
        return userAgeType;
    }

    public void setUserAgeType(String userAgeType) {
        this.userAgeType = userAgeType;
    }

    /**
     * Delegates to the deprecated accessor so the id is held in the single infoId field.
     */
    public String getId() {
        return getInfoId();
    }

    public void setId(String id) {
        setInfoId(id);
    }
    @Deprecated
    public String getInfoId() {
        return infoId;
    }
    @Deprecated
    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isAppActivated() {
        return appActivated;
    }

    public void setAppActivated(boolean appActivated) {
        this.appActivated = appActivated;
    }

    public List<Integer> getLinkMansId() {
        return linkMansId;
    }

    public void setLinkMansId(List<Integer> linkMansId) {
        this.linkMansId = linkMansId;
    }

    public String getPhotoName() {
        return photoName;
    }
    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    @Override
    public String toString() {
        // The output labels the id field infoId, the same field that getId returns.
        return "UserInfo{" +
                "infoId='" + infoId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userSexType='" + userSexType + '\'' +
                ", userAgeType='" + userAgeType + '\'' +
                ", appActivated=" + appActivated +
                ", linkMansId=" + linkMansId +
                ", photoName='" + photoName + '\'' +
                '}';
    }
}
