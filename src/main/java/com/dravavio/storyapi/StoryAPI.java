package com.dravavio.storyapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works, labels and search tips.
 */
public class StoryAPI extends BaseAPI {

    public StoryAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * GET /api/v2/sdk/novel/works/history: works the user has played, newest first.
     */
    public String queryHistoryStory(int pageSize, int page, APICallback<StoryList> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("pageSize", pageSize);
        query.put("page", page);
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/works/history"), true, null, query, null, true, StoryList.class, callback);
    }

    /**
     * GET /api/v2/sdk/novel/labels: label groups, each a type name with its labels.
     */
    public String queryLabel(APICallback<List<Label>> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/labels"), true, null, null, null, true, getListType(Label.class), callback);
    }

    /**
     * GET /api/v2/sdk/novel/search/tips
     */
    public String querySearchTips(APICallback<Tips> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/search/tips"), true, null, null, null, true, Tips.class, callback);
    }

    /**
     * GET /api/v2/sdk/novel/works/info?workName=
     */
    public String queryStoryInfo(String workName, APICallback<StoryInfo> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("workName", workName);
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/works/info"), true, null, query, null, true, StoryInfo.class, callback);
    }

    /**
     * POST /api/v2/sdk/novel/works/list {workNames}: the works named, in that order.
     */
    public String queryStoryListById(List<String> workNames, APICallback<List<StoryListItem>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("workNames", workNames);
        return request(REQUEST_METHOD_POST, concatRequestURL("/api/v2/sdk/novel/works/list"), true, null, null, mapToJsonString(body), true, getListType(StoryListItem.class), callback);
    }

    /**
     * POST /api/v2/sdk/novel/works/query {pageSize, page, keyword, type, labels}: one page of the
     * works that carry all the labels.
     */
    public String queryStoryWithLabels(int pageSize, int page, String keyword, int type, List<String> labels, APICallback<StoryList> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("page", page);
        body.put("keyword", keyword);
        body.put("type", type);
        body.put("labels", labels);
        return request(REQUEST_METHOD_POST, concatRequestURL("/api/v2/sdk/novel/works/query"), true, null, null, mapToJsonString(body), true, StoryList.class, callback);
    }
}
