package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * A work as listed on the home, category and search pages.
 */
public class StoryListItem implements Serializable {
    private String workName;
    private String image;
    private String intro;
    private String authorName;
    private List<String> labels;
    private boolean free;
    private String aipioneerUsername;
    private int hot;
    private String tip;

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

    public String getIntro() {
        return intro;
    }

    public String getAuthorName() {
        return authorName;
    }

    public List<String> getLabels() {
        return labels;
    }

    public boolean isFree() {
        return free;
    }

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

    public int getHot() {
        return hot;
    }

    public String getTip() {
        return tip;
    }
}
