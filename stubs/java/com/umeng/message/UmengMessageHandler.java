// Stand-in for the umeng push SDK: default handling of received messages (posts notifications).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.notify(msg.hashCode(), getNotification(context, msg));
    }

    public Notification getNotification(Context context, UMessage msg) {
        String title = msg.raw == null ? "" : msg.raw.optString("title");
        String text = msg.raw == null ? "" : msg.raw.optString("text");
        return new Notification.Builder(context).setContentTitle(title).setContentText(text)
                .setSmallIcon(context.getApplicationInfo().icon).build();
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
