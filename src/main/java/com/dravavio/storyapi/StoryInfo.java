package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one work.
 */
public class StoryInfo implements Serializable {
    private String workName;
    private String image;
    private String authorName;
    private String applyTime;
    private String intro;
    private List<String> labels;
    private long flowerNum;
    private boolean favorite;

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public long getFlowerNum() {
        return flowerNum;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
