/*
 * Registers the app's notification channel groups and channels on API 26 and above, and does
 * nothing on older versions. createChannel sets up one group holding the high-importance "push"
 * channel. createChannel2 does the same and also files a channel built by the caller under a
 * second group. Groups are always registered before the channels that name them.
 */
package com.melrorix.dfs.ec.common.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.StringDef;

import com.melrorix.dfs.ec.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FCMNotificationChannelManager {

    public static final String GROUP_SIMPLE_PUSH = "IxnoDex";
    public static final String GROUP_SIMPLE_OSD = "IxnoDexOSD";

    public static void createChannel(Context context, String title) {
        // Notification channel APIs exist only from API 26, so below that this method returns
        // without effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup group = new NotificationChannelGroup(GROUP_SIMPLE_PUSH, title);
            getManager(context).createNotificationChannelGroup(group);

            @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(Channel.PUSH, context.getString(R.string.noti_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setGroup(GROUP_SIMPLE_PUSH);
            channel.setLightColor(R.color.coral_red);
            // Public visibility shows the full notification content on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager(context).createNotificationChannel(channel);
        }
    }

    public static void createChannel2(Context context, String title, String osdTitle, NotificationChannel channelOsd) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup group = new NotificationChannelGroup(GROUP_SIMPLE_PUSH, title);
            NotificationChannelGroup groupOsd = new NotificationChannelGroup(GROUP_SIMPLE_OSD, osdTitle);
            List<NotificationChannelGroup> list = new ArrayList<>();
            list.add(group);
            list.add(groupOsd);

            // Both groups are registered in one call, before any channel refers to them with
            // setGroup.
            getManager(context).createNotificationChannelGroups(list);

            @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(Channel.PUSH, context.getString(R.string.noti_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setGroup(GROUP_SIMPLE_PUSH);
            channel.setLightColor(R.color.coral_red);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager(context).createNotificationChannel(channel);

            // The caller supplies this channel's id, name and importance; this method only changes
            // its group, light and visibility settings, then registers it.
            channelOsd.setGroup(GROUP_SIMPLE_OSD);
            channelOsd.setLightColor(R.color.coral_red);
            channelOsd.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager(context).createNotificationChannel(channelOsd);
        }
    }

    public static void deleteChannel(Context context, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id is the channel id string, such as Channel.PUSH for the channel created above.
            getManager(context).deleteNotificationChannel(id);
        }
    }

    public static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Lint uses this to accept only the listed channel ids; SOURCE retention keeps the annotation
     * out of compiled classes.
     */
    @StringDef({
            Channel.PUSH,
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface Channel {
        String PUSH = "push";
    }


}
