/*
 * Sets up the list once in onSupportCreate and sends a single labelled query through StoryAPI. On
 * success the works fill the adapter, or the empty text shows when there are none. Any error shows
 * the empty text. Each row shows the work name through DictionaryManager and its one-based
 * position as the rank. A tap opens StoryDetailActivity with the work name under the key WorkName.
 */
package com.renberia.app.module.story.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.module.story.StoryUtils;
import com.renberia.app.module.story.detail.StoryDetailActivity;

import java.util.Collections;

/**
 * 作品排行: the works labelled "热门作品" in the server's order; a row opens the story detail.
 */
public class StoryRankActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.shellList)
    RecyclerView shellList;

    @AutoFindViewId(id = R.id.shellListEmpty)
    TextView shellListEmpty;

    private final CommonAdapter<StoryListItem> adapter = new CommonAdapter<StoryListItem>() {
        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_shell_row;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, StoryListItem item, int position) {
            // The work name and the text view are both handed to DictionaryManager, which fills
            // the title.
            DictionaryManager.getInstance().translate(item.getWorkName(), holder.getTextView(R.id.rowTitle));
            // Rank is position plus one, so the first row shows 1.
            holder.getTextView(R.id.rowValue).setText(String.valueOf(position + 1));
            // The listener captures this row's item; rebinding a recycled holder replaces it with
            // the new item's listener.
            holder.itemView.setOnClickListener(v -> ActivityUtils.startActivity(
                    BundleUtil.newBuilder().putString("WorkName", item.getWorkName()).build(), StoryDetailActivity.class));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shell_list;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.story_rank_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        shellList.setLayoutManager(new LinearLayoutManager(this));
        shellList.setAdapter(adapter);
        // One query is sent per creation of the screen; nothing here refreshes it or loads further
        // pages.
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryWithLabels(StoryUtils.getPageSize(), 1, "", 1,
                Collections.singletonList("热门作品"), new APICallback<StoryList>() {
                    @Override
                    public void onSuccess(StoryList storyList) {
                        // A null result, null works or an empty list all count as empty; the
                        // adapter is then left untouched.
                        boolean empty = storyList == null || storyList.getWorks() == null || storyList.getWorks().isEmpty();
                        shellListEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                        if (!empty) adapter.setItemList(storyList.getWorks());
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // An error shows the empty text but leaves any rows already in the list.
                        shellListEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }
}
