/*
 * Runs one search when the fragment is created and shows the matching works in a grid. The
 * arguments decide whether the text is sent as a name query or as the single label. The response
 * fills the shared adapter, and the empty view covers both "no results" and a failed request.
 * Tapping a cell looks up the host listener at that moment and passes it the work's name.
 */
package com.renberia.app.module.story.storysearch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.StoryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果列表: the works found for SEARCH_DATA, by name ("name") or by label ("type"). A tap
 * hands the work to the host's OnStartStoryListener.
 */
public class StorySearchListFragment extends BaseFragment {
    @AutoFindViewId(id = R.id.searchTitle)
    TextView searchTitle;

    @AutoFindViewId(id = R.id.searchListView)
    RecyclerView searchListView;

    @AutoFindViewId(id = R.id.searchEmptyView)
    TextView searchEmptyView;

    /**
     * Each cell shows the work's cover, with bg_iv_default as placeholder. The work's name is not
     * set directly: it is handed to DictionaryManager together with the storyName view.
     */
    private final CommonAdapter<StoryListItem> adapter = new CommonAdapter<StoryListItem>() {
        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_story_search_list;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, StoryListItem item, int position) {
            if (holder == null || item == null) return;
            DictionaryManager.getInstance().translate(item.getWorkName(), holder.getTextView(R.id.storyName));
            ImageLoader.loadImage(getContext(), item.getImage(), R.drawable.bg_iv_default, holder.getImageView(R.id.storyCover));
            holder.itemView.setOnClickListener(v -> {
                // The listener is looked up on each tap, not cached; if no parent provides
                // OnStartStoryListener, the tap does nothing.
                OnStartStoryListener listener = getParentBehavior(OnStartStoryListener.class);
                if (listener != null) listener.onStartStory(item.getWorkName());
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_search_list;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Missing arguments fall back to an empty bundle, so SEARCH_DATA becomes "" and the search
        // runs by name.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String searchData = args.getString("SEARCH_DATA", "");
        // Only the exact value "type" selects a label search; null or any other value means a name
        // search.
        boolean byType = "type".equals(args.getString("SEARCH_TYPE"));
        searchTitle.setText(searchData);
        searchListView.setLayoutManager(new GridLayoutManager(getContext(), StoryUtils.getColumnSize()));
        searchListView.setAdapter(adapter);
        // Example: SEARCH_TYPE "type" with SEARCH_DATA "悬疑" sends name "" and labels ["悬疑"]. Any
        // other type sends name "悬疑" and an empty label list.
        List<String> labels = byType ? Collections.singletonList(searchData) : new ArrayList<>();
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryWithLabels(StoryUtils.getPageSize(), 1,
                byType ? "" : searchData, 1, labels, new APICallback<StoryList>() {
                    @Override
                    public void onSuccess(StoryList storyList) {
                        // A null response, a null work list and an empty list all show the empty
                        // view and give the grid an empty list.
                        List<StoryListItem> works = storyList == null ? null : storyList.getWorks();
                        boolean empty = works == null || works.isEmpty();
                        searchEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        adapter.setItemList(empty ? new ArrayList<>() : works);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // A failure only shows the empty view; the grid's items are not replaced.
                        searchEmptyView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
