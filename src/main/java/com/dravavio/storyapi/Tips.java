package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * Search suggestions.
 */
public class Tips implements Serializable {
    private ApiRecommend apiRecommend;

    public ApiRecommend getApiRecommend() {
        return apiRecommend;
    }

    public static class ApiRecommend implements Serializable {
        private List<TextArray> textArray;

        public List<TextArray> getTextArray() {
            return textArray;
        }

        public static class TextArray implements Serializable {
            private String label;
            private String text;

            public String getLabel() {
                return label;
            }

            public String getText() {
                return text;
            }
        }
    }
}
