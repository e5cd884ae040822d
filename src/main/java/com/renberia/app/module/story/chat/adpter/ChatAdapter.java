/*
 * Holds the chat rows as ChatItems and shows each one as a TextView whose alignment depends on its
 * type. Every add appends a row, notifies the insert and scrolls to the end. The user's line is
 * found again by openIDialogue, the first TYPE_I item that is not complete. updateIDialogue and
 * completeIDialogue edit that item in place, or append a new one if there isn't one, and
 * removeINoCompleteDialogue drops it. This is how a line under recognition stays as a single row.
 */
package com.renberia.app.module.story.chat.adpter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.Dialogue;
import com.dravavio.storyapi.StoryInfo;
import com.renberia.app.module.story.chat.ui.ChatTitleUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list: the story's brief card, the story's lines and the user's lines. The user's line
 * being recognised stays open (updated live) until it is completed or removed.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ItemViewHolder> {
    /**
     * The row types double as the view types, which decide the text alignment.
     */
    public static final int TYPE_BRIEF = 0;
    public static final int TYPE_HE = 1;
    public static final int TYPE_I = 2;

    /**
     * One row. complete is false only while a user line is still being recognised, and only such a
     * row is found by openIDialogue.
     */
    public static class ChatItem {
        public final int type;
        public String text;
        public boolean complete;

        ChatItem(int type, String text, boolean complete) {
            this.type = type;
            this.text = text;
            this.complete = complete;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(TextView itemView) {
            super(itemView);
        }
    }

    private final ChatTitleUI chatTitleUI;
    /**
     * Stays null until the adapter is attached, and scrollToLast does nothing before then.
     */
    private RecyclerView recyclerView;
    private List<ChatItem> itemList = new ArrayList<>();

    public ChatAdapter(ChatTitleUI chatTitleUI) {
        this.chatTitleUI = chatTitleUI;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @SuppressWarnings("unchecked")
    public void setItemList(List<?> list) {
        // The list is copied into a new ArrayList, so later adds don't change the caller's list.
        // Its elements must be ChatItems.
        itemList = new ArrayList<>((List<ChatItem>) list);
        notifyDataSetChanged();
    }

    public List<ChatItem> getItemList() {
        return itemList;
    }

    public void addBrief(StoryInfo storyInfo) {
        // A null intro leaves only the work name with a trailing line break.
        String intro = storyInfo.getIntro() == null ? "" : storyInfo.getIntro();
        add(new ChatItem(TYPE_BRIEF, storyInfo.getWorkName() + "\n" + intro, true));
    }

    public void addHeDialogue(Dialogue dialogue) {
        String speaker = dialogue.getSpeakerInfo();
        // Prefixes the speaker as "speaker: text" when it is present. Otherwise only the text is
        // shown.
        add(new ChatItem(TYPE_HE, speaker == null ? dialogue.getText() : speaker + ": " + dialogue.getText(), true));
    }

    /**
     * Shows the live text of the user's line, opening one if none is open.
     */
    public void updateIDialogue(String text) {
        ChatItem open = openIDialogue();
        if (open == null) {
            // With no open line, the live text starts a new incomplete row at the end.
            add(new ChatItem(TYPE_I, text, false));
        } else {
            open.text = text;
            // indexOf finds the same object, because ChatItem doesn't override equals, so only
            // that row is rebound.
            notifyItemChanged(itemList.indexOf(open));
        }
    }

    public void completeIDialogue(String text) {
        ChatItem open = openIDialogue();
        if (open == null) {
            // A final text with no open line is added as a row that is already complete.
            add(new ChatItem(TYPE_I, text, true));
        } else {
            open.text = text;
            // Once complete, this row is no longer found as open, so the next live text starts a
            // new row.
            open.complete = true;
            notifyItemChanged(itemList.indexOf(open));
        }
    }

    public void removeINoCompleteDialogue() {
        ChatItem open = openIDialogue();
        if (open != null) {
            int index = itemList.indexOf(open);
            // The position is taken before removal, so the notify matches the removed row.
            itemList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void scrollToLast() {
        // Skips an empty list, where the last index would be -1.
        if (recyclerView != null && !itemList.isEmpty()) {
            recyclerView.scrollToPosition(itemList.size() - 1);
        }
    }

    private ChatItem openIDialogue() {
        // Scans from the top, so if several open lines existed, the earliest would be used.
        for (ChatItem item : itemList) {
            if (item.type == TYPE_I && !item.complete) {
                return item;
            }
        }
        return null;
    }

    private void add(ChatItem item) {
        itemList.add(item);
        notifyItemInserted(itemList.size() - 1);
        // Each appended row scrolls the list to the end.
        scrollToLast();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).type;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The user's lines align to the end and all other types to the start. The alignment is
        // fixed when the holder is created, per view type.
        textView.setTextAlignment(viewType == TYPE_I ? TextView.TEXT_ALIGNMENT_VIEW_END : TextView.TEXT_ALIGNMENT_VIEW_START);
        return new ItemViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(itemList.get(position).text);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
