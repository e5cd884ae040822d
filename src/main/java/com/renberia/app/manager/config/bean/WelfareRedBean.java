/*
 * Plain serializable holder of five int counters: dayTask, achievementTask, box, cardUpgrades and
 * signin. Each has a getter and a setter, and the setter for signin is named setSingnin. toString
 * prints all five.
 */
package com.renberia.app.manager.config.bean;

import java.io.Serializable;

public class WelfareRedBean implements Serializable {

    /**
     * All five fields are primitive ints, so each reads 0 until its setter is called.
     */
    private int dayTask;
    private int achievementTask;
    private int box;
    private int cardUpgrades;
    private int signin;

    public int getDayTask() {
        return dayTask;
    }

    public void setDayTask(int dayTask) {
        this.dayTask = dayTask;
    }

    public int getAchievementTask() {
        return achievementTask;
    }

    public void setAchievementTask(int achievementTask) {
        this.achievementTask = achievementTask;
    }

    public int getBox() {
        return box;
    }

    public void setBox(int box) {
        this.box = box;
    }

    public int getCardUpgrades() {
        return cardUpgrades;
    }

    public void setCardUpgrades(int cardUpgrades) {
        this.cardUpgrades = cardUpgrades;
    }

    public int getSignin() {
        return signin;
    }

    public void setSingnin(int signin) {
        this.signin = signin;
    }

    @Override
    public String toString() {
        // With nothing set, the output is "WelfareRedBean{dayTask=0, achievementTask=0, box=0,
        // cardUpgrades=0, signin=0}".
        return "WelfareRedBean{" +
                "dayTask=" + dayTask +
                ", achievementTask=" + achievementTask +
                ", box=" + box +
                ", cardUpgrades=" + cardUpgrades +
                ", signin=" + signin +
                '}';
    }
}
