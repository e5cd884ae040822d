package com.renberia.app.module.story.storysearch;

/**
 * One search term: what is searched, what is shown, and how ("name" or "type"). Kept as JSON in
 * the search history.
 */
public class SearchDataEntity {
    private String searchText;
    private String searchShowText;
    private String searchType;

    public SearchDataEntity(String searchText, String searchShowText, String searchType) {
        this.searchText = searchText;
        this.searchShowText = searchShowText;
        this.searchType = searchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getSearchShowText() {
        return searchShowText;
    }

    public String getSearchType() {
        return searchType;
    }
}
