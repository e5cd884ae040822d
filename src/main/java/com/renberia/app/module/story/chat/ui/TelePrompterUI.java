/*
 * Shows a one-row horizontal strip of hint phrases. Tapping one hides the strip and passes the
 * phrase to OnTelePrompterClickListener. setHintText stores the list, hides the strip and loads
 * the adapter only when the config enables the teleprompter. showTelePrompter later reveals the
 * strip if the adapter holds items.
 */
package com.renberia.app.module.story.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.ui.BaseUI;
import com.renberia.app.manager.config.AppConfigManager;

import java.util.List;

public class TelePrompterUI extends BaseUI {
    private static final String TAG = "TelePrompterUI";

    @AutoFindViewId(id = R.id.hintRecyclerView)
    RecyclerView hintRecyclerView;

    public TelePrompterUI(View view) {
        super(view);
    }

    @Override
    protected void initView(View view) {
        // A horizontal divider with a drawable puts fixed spacing between hints. A staggered grid
        // with one horizontal span keeps items of different widths in a single row.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        hintRecyclerView.addItemDecoration(itemDecoration);
        hintRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        hintRecyclerView.setAdapter(new CommonAdapter<String>() {
            @Override
            protected Object getItemView(int i) {
                return R.layout.item_chat_hint;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder commonViewHolder, String s, int i) {
                commonViewHolder.getTextView(R.id.textView).setText(s);

                // The listener is set again on each bind so it captures this row's string s.
                commonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hintRecyclerView.setVisibility(View.GONE);
                        LogUtils.i(TAG, "hintRecyclerView onItemViewConvert");
                        if (mOnTelePrompterClickListener != null) {
                            mOnTelePrompterClickListener.onClickTelePrompter(s);
                        }
                    }
                });
            }

        });
    }

    @Override
    protected void initEvent() {
    }

    List<String> hintText;

    /**
     * Hides first, so a new list appears only through showTelePrompter. When the teleprompter is
     * disabled, the adapter keeps its old items, but hintText still takes the new list.
     */
    public void setHintText(List<String> hintText) {
        this.hintText = hintText;
        LogUtils.i(TAG, "setHintText:" + hintText);
        //更新提词器
        hintTelePrompter();
        if (hintRecyclerView != null && AppConfigManager.getInstance().isShowTelePrompter()) {
            ((CommonAdapter) hintRecyclerView.getAdapter()).setItemList(hintText);
        }
    }

    /**
     * Checks the stored list, not the adapter, so it can differ from what showTelePrompter sees.
     */
    public boolean isNotEmptyHint() {
        return hintText != null && !hintText.isEmpty();
    }

    /**
     * Uses the adapter's items. It depends on initView having installed the CommonAdapter.
     */
    public void showTelePrompter() {
        int size = ((CommonAdapter) hintRecyclerView.getAdapter()).getItemList().size();
        LogUtils.i(TAG, "showTelePrompter:" + size);
        if (size > 0) {
            hintRecyclerView.setVisibility(View.VISIBLE);
        } else {
            hintRecyclerView.setVisibility(View.GONE);
        }
    }

    public View getTelePrompterView() {
        return hintRecyclerView;
    }

    public void hintTelePrompter() {
        hintRecyclerView.setVisibility(View.GONE);
    }

    private OnTelePrompterClickListener mOnTelePrompterClickListener;

    public void setOnTelePrompterClickListener(OnTelePrompterClickListener onTelePrompterClickListener) {
        mOnTelePrompterClickListener = onTelePrompterClickListener;
    }


    public interface OnTelePrompterClickListener {
        void onClickTelePrompter(String title);
    }


}
