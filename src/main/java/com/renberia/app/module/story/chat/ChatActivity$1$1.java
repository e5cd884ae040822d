package com.renberia.app.module.story.chat;

import androidx.core.util.Consumer;

class ChatActivity$1$1 implements Consumer<Boolean> {

    final ChatActivity$1 outer;

    ChatActivity$1$1(ChatActivity$1 outer) {
        this.outer = outer;
    }

    @Override
    public void accept(Boolean isBusy) {
        // A null isBusy throws on unboxing; onIdle runs only on false.
        if (!isBusy) {
            this.outer.this$0.onIdle();
        }
    }
}
