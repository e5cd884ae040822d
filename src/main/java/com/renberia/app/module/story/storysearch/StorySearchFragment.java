/*
 * Runs the story search screen, which shows recommended search tips, the saved search history and
 * a text box, and opens the result list for a chosen term. On creation it asks StoryAPI for tips
 * in the background and shows them as tags only when the response holds at least one item. Each
 * time the fragment becomes visible, refresh reloads the history from SPUtils and rebinds the
 * button, keyboard action, delete button and history tags to that list. Every search path ends in
 * searChClick, which opens StorySearchListActivity, moves the term to the front of the history and
 * saves it.
 */
package com.renberia.app.module.story.storysearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.Tips;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.KeyboardUtils;
import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.help.AdHelper;
import com.renberia.app.manager.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
@Deprecated
public class StorySearchFragment extends BaseFragment {


    @AutoFindViewId(id = R.id.back)
    ImageView back;

    @AutoFindViewId(id = R.id.titleLayout)
    View titleLayout;

    @AutoFindViewId(id = R.id.search_button)
    TextView search_button;

    @AutoFindViewId(id = R.id.search_delete_btn)
    ImageView search_delete_btn;
    @AutoFindViewId(id = R.id.search_edit)
    EditText search_edit;

    @AutoFindViewId(id = R.id.search_recommend)
    ViewGroup search_recommend;

    /**
     * Filled by searchRecommendInit; its TagListener reads the list passed to setData by index, so
     * the listener must be set before the data.
     */
    @AutoFindViewId(id = R.id.search_recommend_group)
    GoodsTagGroupView search_recommend_group;

    @AutoFindViewId(id = R.id.search_history)
    ViewGroup search_history;

    @AutoFindViewId(id = R.id.search_history_group)
    GoodsTagGroupView search_history_group;


    /**
     * 界面初始化
     */
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        // The base class must run first; the annotated view fields used below are only read after
        // it returns.
        super.onSupportCreate(savedInstanceState);

        //这个view添加一个状态栏高度的padding
        BarUtils.addPaddingTopEqualStatusBarHeight(titleLayout);

        // Requests an interstitial ad each time the fragment is created, not on every return to
        // the screen.
        AdHelper.INSTANCE.interstitialAd();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Stays hidden unless tips arrive with at least one item, so an empty, null or failed
        // response leaves no recommendation panel.
        search_recommend.setVisibility(View.GONE);
        // 获取搜索提示
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).querySearchTips(new APICallback<Tips>() {
            @Override
            public void onSuccess(Tips tips) {
                if (null != tips && tips.getApiRecommend() != null && tips.getApiRecommend().getTextArray().size() > 0) {
                    // The update is posted to the root view so the view changes run on the UI
                    // thread, whatever thread delivers the callback.
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            search_recommend.setVisibility(View.VISIBLE);
                            List<SearchDataEntity> searchDataEntityList = new ArrayList<>();
                            for (Tips.ApiRecommend.TextArray entity : tips.getApiRecommend().getTextArray()) {
                                // The label becomes the search key and the text becomes the shown
                                // and sent text; every recommendation gets the literal type
                                // "type".
                                searchDataEntityList.add(new SearchDataEntity(entity.getLabel(), entity.getText(), "type"));
                            }
                            searchRecommendInit(searchDataEntityList);
                        }
                    });

                }
            }

            // Errors are ignored; the panel simply stays hidden.
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 加载推荐的页面信息
     */
    public void searchRecommendInit(List<SearchDataEntity> list) {
        search_recommend_group.setToggleListener(new GoodsTagGroupView.TagListener() {
            @Override
            public void SetItemInfo(ViewGroup viewGroup, int i) {
                TextView itemText = viewGroup.findViewById(R.id.tagView);
                // Recommendation text goes through DictionaryManager, while history tags set their
                // text directly.
                DictionaryManager.getInstance().translate(list.get(i).getSearchShowText(), itemText);
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored history list is loaded here, so searChClick reorders and
                        // saves the history.
                        List<SearchDataEntity> history = new ArrayList<>();
                        if (SPUtils.getInstance().contains(SearchDataEntity.class.getName())) {
                            history.addAll(JsonConverter.fromJsonArray(SPUtils.getInstance().getString(SearchDataEntity.class.getName()), SearchDataEntity.class));
                        }
                        // This history is a new copy, not the list bound to the history tags, so
                        // the visible history changes only on the next refresh.
                        searChClick(history, list.get(i).getSearchText(), list.get(i).getSearchShowText(), list.get(i).getSearchType());

                        // 统计
                        UpdateManager.updateAction("Search_Suggestion");
                    }
                });
            }
        });
        search_recommend_group.setData(list);
    }

    /**
     * 加载历史的页面信息
     */
    public void searchHistoryInit(List<SearchDataEntity> list) {
        // Called on every refresh, so these listeners are replaced each time and always capture
        // the newest history list.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search_edit.getText().length() > 0) {
                    // Typed text is used both as key and shown text, with type "name"; an empty
                    // box opens nothing, but the event below is still logged.
                    searChClick(list, search_edit.getText().toString(), search_edit.getText().toString(), "name");
                }

                // 统计
                UpdateManager.updateAction("Search_Text");
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search, yet returning true consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (search_edit.getText().length() > 0) {
                        searChClick(list, search_edit.getText().toString(), search_edit.getText().toString(), "name");
                    }
                }
                return true;
            }
        });

        search_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared list in place, so the other listeners holding it also see an
                // empty history.
                list.clear();
                search_history_group.setData(list);
                search_history.setVisibility(View.GONE);
                // Saves an empty JSON array rather than removing the key, so later loads find the
                // key and read zero items.
                SPUtils.getInstance().put(SearchDataEntity.class.getName(), JsonConverter.toJson(list));

                // 统计
                UpdateManager.updateAction("Search_Remove_History");
            }
        });
        search_history_group.setToggleListener(new GoodsTagGroupView.TagListener() {
            @Override
            public void SetItemInfo(ViewGroup viewGroup, int i) {
                TextView itemText = viewGroup.findViewById(R.id.tagView);
                itemText.setText(list.get(i).getSearchShowText());
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a history tag reorders this same list: with [A, B, C], clicking
                        // B gives [B, A, C].
                        searChClick(list, list.get(i).getSearchText(), list.get(i).getSearchShowText(), list.get(i).getSearchType());
                        // 统计
                        UpdateManager.updateAction("Search_History");
                    }
                });
            }
        });
        search_history_group.setData(list);
    }

    /**
     * 搜索关键字，并且将关键字加入到历史搜索
     */
    private void searChClick(List<SearchDataEntity> list, String searchText, String searchShowText, String searchType) {
        // An empty key does nothing: no navigation, no history change and the text box is left as
        // it is.
        if (!TextUtils.isEmpty(searchText)) {
            //跳转到搜索列表
            ActivityUtils.startActivity(BundleUtil.newBuilder()
                    .putString("SEARCH_DATA", searchShowText)
                    .putString("SEARCH_TYPE", searchType)
                    .build(), StorySearchListActivity.class);
            /**
             * 将搜索关键字加入到历史搜索
             */
            for (SearchDataEntity entity : list) {
                // Duplicates are matched on the search key only, so an older entry with the same
                // key loses its shown text and type.
                if (entity.getSearchText().equals(searchText)) {
                    // The loop stops right after removing, which keeps the for-each iterator from
                    // being used on a modified list; only the first match is removed.
                    list.remove(entity);//将本存在的移除
                    break;
                }
            }
            // The history has no size cap; each new term adds one entry at index 0.
            list.add(0, new SearchDataEntity(searchText, searchShowText, searchType));//插入到开头
            // Saved under the class name key, the same key read by refresh and by a recommendation
            // click.
            SPUtils.getInstance().put(SearchDataEntity.class.getName(), JsonConverter.toJson(list));

            search_edit.setText("");
        }
    }

    /**
     * 刷新，每次进入搜索页面
     */
    private void refresh() {
        // Hidden first, so an empty or missing history leaves the section hidden.
        search_history.setVisibility(View.GONE);
        // A fresh list on each refresh; any list bound earlier is dropped along with its
        // listeners.
        ArrayList<SearchDataEntity> list = new ArrayList<>();
        //已经搜索参数
        if (SPUtils.getInstance().contains(SearchDataEntity.class.getName())) {
            list.addAll(JsonConverter.fromJsonArray(SPUtils.getInstance().getString(SearchDataEntity.class.getName()), SearchDataEntity.class));
        }
        //显示
        if (list.size() > 0) {
            search_history.setVisibility(View.VISIBLE);
        }
        searchHistoryInit(list);
    }


    /**
     * 刷新
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloading here picks up history saved while the screen was away, such as a term added
        // from a recommendation.
        refresh();
    }

    /**
     * 关闭软键盘
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard when the screen is left, for example when the result list opens.
        KeyboardUtils.hideSoftInput(getRootView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search;
    }
}
