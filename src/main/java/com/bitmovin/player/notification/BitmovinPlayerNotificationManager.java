package com.bitmovin.player.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.R;
import com.bitmovin.player.api.event.data.PausedEvent;
import com.bitmovin.player.api.event.data.PlayEvent;
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;
import com.bitmovin.player.api.event.data.ReadyEvent;
import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.listener.OnPausedListener;
import com.bitmovin.player.api.event.listener.OnPlayListener;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnReadyListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.config.media.SourceItem;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BitmovinPlayerNotificationManager {

    /**
     * The default fast forward increment, in milliseconds.
     */
    public static final int DEFAULT_FAST_FORWARD_MS = 15000;

    /**
     * The default rewind increment, in milliseconds.
     */
    public static final int DEFAULT_REWIND_MS = 5000;

    public static final String ACTION_PLAY = "com.bitmovin.player.play";
    public static final String ACTION_PAUSE = "com.bitmovin.player.pause";
    public static final String ACTION_STOP = "com.bitmovin.player.stop";
    public static final String ACTION_REWIND = "com.bitmovin.player.rewind";
    public static final String ACTION_FAST_FORWARD = "com.bitmovin.player.ffwd";
    public static final String ACTION_REPLAY = "com.bitmovin.player.replay";

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    private final CustomActionReceiver customActionReceiver;
    private final Handler mainHandler;
    private final NotificationManagerCompat notificationManager;
    private final MediaActionReceiver broadcastReceiver;
    private final IntentFilter intentFilter;
    private final Map<String, NotificationCompat.Action> actionMap;
    private final Map<String, NotificationCompat.Action> customActionMap;

    private boolean usePlayPauseActions;
    private boolean ongoing;
    private boolean colorized;
    private boolean useChronometer;
    private boolean started;
    private int color;
    private int smallIcon;
    private int defaults;
    private int priority;
    private long fastForwardIncrementMs;
    private long rewindIncrementMs;
    @Nullable
    private MediaSessionCompat.Token mediaSessionToken;
    @Nullable
    private PendingIntent stopPendingIntent;
    @Nullable
    private NotificationListener notificationListener;
    @Nullable
    private String stopAction;
    private int badgeIconType;
    private int visibility;
    private BitmovinPlayer player;
    private int iconRequestId;

    @SuppressWarnings("deprecation")
    public BitmovinPlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
        this(context, channelId, notificationId, mediaDescriptionAdapter, null);
    }

    /**
     * Creates a notification manager for player controls.
     * <p>
     * This call creates a low importance notification channel with the given {@code channelId}.
     * If you want to use a custom importance level for the notification, create the channel
     * yourself, and use {@link
     * #BitmovinPlayerNotificationManager(Context, String, int, MediaDescriptionAdapter,
     * CustomActionReceiver)}.
     *
     * @param context               The {@link Context}.
     * @param channelId             The id of a notification channel.
     * @param channelName           A string resource identifier for the user visible name of the channel.
     * @param notificationId        The id with which the player notification will be posted.
     * @param mediaDescriptionAdapter An adapter for media descriptions that will be displayed in the
     *                              notification.
     * @return An instance configured with the given media description adapter.
     */
    public static BitmovinPlayerNotificationManager createWithNotificationChannel(
            Context context,
            String channelId,
            int channelName,
            int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter) {
        NotificationUtil.createNotificationChannel(context, channelId, channelName, NotificationUtil.IMPORTANCE_LOW);
        return new BitmovinPlayerNotificationManager(context, channelId, notificationId, mediaDescriptionAdapter);
    }

    /**
     * Creates a notification manager.
     *
     * @param context               The {@link Context}.
     * @param channelId             The id of the notification channel.
     * @param notificationId        The id with which the notification will be posted.
     * @param mediaDescriptionAdapter An adapter for media descriptions that will be displayed in the
     *                              notification.
     * @param customActionReceiver  An optional custom action receiver.
     */
    public BitmovinPlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter, CustomActionReceiver customActionReceiver) {
        // The application context is kept so this long-lived manager, its receiver registration
        // and the BitmapCallback do not hold on to an Activity passed in by the caller.
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.notificationId = notificationId;
        // A null adapter falls back to DefaultMediaDescriptor, which shows the source's poster
        // image as the large icon.
        this.mediaDescriptionAdapter = mediaDescriptionAdapter == null ? new DefaultMediaDescriptor(this.context.getAssets()) : mediaDescriptionAdapter;
        this.customActionReceiver = customActionReceiver;
        // Bitmap callbacks may arrive on a background thread; they are posted to this handler so
        // the notification is rebuilt on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        notificationManager = NotificationManagerCompat.from(context);
        broadcastReceiver = new MediaActionReceiver();
        intentFilter = new IntentFilter();
        usePlayPauseActions = true;
        ongoing = true;
        colorized = true;
        useChronometer = true;
        color = 0;
        smallIcon = com.google.android.exoplayer2.ui.f_2.a;
        defaults = 0;
        priority = NotificationCompat.PRIORITY_LOW;
        fastForwardIncrementMs = DEFAULT_FAST_FORWARD_MS;
        rewindIncrementMs = DEFAULT_REWIND_MS;
        stopAction = null;
        badgeIconType = NotificationCompat.BADGE_ICON_SMALL;
        visibility = NotificationCompat.VISIBILITY_PUBLIC;
        // One receiver handles both the built-in and the custom actions, so every key of both maps
        // is added to the filter. This must finish before startNotification registers the receiver
        // with it.
        actionMap = createActionMap(context);
        for (String action : actionMap.keySet()) {
            intentFilter.addAction(action);
        }
        customActionMap =
                customActionReceiver != null
                        ? customActionReceiver.createCustomActions(context)
                        : Collections.emptyMap();
        for (String action : customActionMap.keySet()) {
            intentFilter.addAction(action);
        }

        // This intent is set up even though stopAction starts as null. createNotification only
        // attaches it once stopAction is non-null.
        NotificationCompat.Action stopActionCompat = actionMap.get(ACTION_STOP);
        d_2.e(stopActionCompat);
        stopPendingIntent = stopActionCompat.actionIntent;
    }

    /**
     * Sets the small icon of the notification.
     *
     * @param resourceId The icon resource id.
     */
    public final void setSmallIcon(int resourceId) {
        // Every setter returns early on an unchanged value to avoid a needless repost.
        // refreshNotification does nothing until the notification has started, so setters may be
        // called before setPlayer.
        if (smallIcon == resourceId) {
            return;
        }

        smallIcon = resourceId;
        refreshNotification();
    }

    /**
     * Sets the badge icon type of the notification.
     *
     * @param badgeIconType The badge. One of {@link
     *                      NotificationCompat#BADGE_ICON_LARGE} or {@link
     *                      NotificationCompat#BADGE_ICON_SMALL} or {@link
     *                      NotificationCompat#BADGE_ICON_NONE}.
     */
    public final void setBadgeIconType(int badgeIconType) {
        if (this.badgeIconType == badgeIconType) {
            return;
        }
        // Only the three badge constants are accepted; any other value throws and leaves the
        // current setting unchanged.
        if (badgeIconType == NotificationCompat.BADGE_ICON_NONE
                || badgeIconType == NotificationCompat.BADGE_ICON_LARGE
                || badgeIconType == NotificationCompat.BADGE_ICON_SMALL) {
            this.badgeIconType = badgeIconType;
            refreshNotification();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Sets the color of the notification.
     *
     * @param color The color of the background notification, or {@link NotificationCompat#COLOR_DEFAULT} to use the default color.
     */
    public final void setColor(int color) {
        if (this.color == color) {
            return;
        }

        this.color = color;
        refreshNotification();
    }

    /**
     * Sets whether the color should be applied to notification background.
     *
     * @param colorized {@code true} if background will be colorized.
     */
    public final void setColorized(boolean colorized) {
        if (this.colorized == colorized) {
            return;
        }

        this.colorized = colorized;
        refreshNotification();
    }

    /**
     * Sets the notification defaults.
     *
     * @param defaults A bitfield including any of {@link android.app.Notification#DEFAULT_ALL}, {@link android.app.Notification#DEFAULT_LIGHTS}, {@link android.app.Notification#DEFAULT_SOUND} and {@link android.app.Notification#DEFAULT_VIBRATE}.
     */
    public final void setDefaults(int defaults) {
        if (this.defaults == defaults) {
            return;
        }

        this.defaults = defaults;
        refreshNotification();
    }

    /**
     * Sets the {@link NotificationListener} which will be notified when notifications are posted
     * and cancelled.
     *
     * @param notificationListener The listener.
     */
    public final void setNotificationListener(@Nullable NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    /**
     * Sets whether the play and pause actions should be included in the notification.
     */
    public final void setUsePlayPauseActions(boolean usePlayPauseActions) {
        if (this.usePlayPauseActions == usePlayPauseActions) {
            return;
        }

        this.usePlayPauseActions = usePlayPauseActions;
        refreshNotification();
    }

    /**
     * Sets whether the notifications should be ongoing.
     * <p>
     * If you do not call this method explicitly the setting ongoing is true by default
     *
     * @param ongoing Whether the notifications should be ongoing.
     */
    public final void setOngoing(boolean ongoing) {
        if (this.ongoing == ongoing) {
            return;
        }

        this.ongoing = ongoing;
        refreshNotification();
    }

    /**
     * Sets whether the notification should show a chronometer with the elapsed playback time.
     */
    public final void setUseChronometer(boolean useChronometer) {
        if (this.useChronometer == useChronometer) {
            return;
        }

        this.useChronometer = useChronometer;
        refreshNotification();
    }

    /**
     * Sets the action sent when the notification is dismissed, or {@code null} for none.
     * <p>
     * The action must be {@link #ACTION_STOP} or one of the custom actions.
     */
    @SuppressWarnings("SameParameterValue")
    public final void setStopAction(@Nullable String action) {
        // The stop action is the intent sent when the notification is dismissed or its cancel
        // button is pressed. A custom name must be a key of customActionMap, because its pending
        // intent is taken from there.
        if (Util.areEqual(stopAction, action)) {
            return;
        }

        // Only ACTION_STOP also adds a visible stop button in getActions; a custom stop action is
        // used solely as the dismiss and cancel intent.
        stopAction = action;

        if (ACTION_STOP.equals(action)) {
            NotificationCompat.Action stopActionCompat = actionMap.get(ACTION_STOP);
            d_2.e(stopActionCompat);
            stopPendingIntent = stopActionCompat.actionIntent;
        } else if (action != null) {
            NotificationCompat.Action customActionCompat = customActionMap.get(action);
            d_2.e(customActionCompat);
            stopPendingIntent = customActionCompat.actionIntent;
        } else {
            // With no stop action, no delete intent is attached and createNotification hides the
            // cancel button.
            stopPendingIntent = null;
        }

        refreshNotification();
    }

    /**
     * Set visibility
     *
     * @param visibility   One of {@link NotificationCompat#VISIBILITY_PUBLIC} or {@link NotificationCompat#VISIBILITY_PRIVATE} or
     *                     {@link NotificationCompat#VISIBILITY_SECRET}
     */
    public final void setVisibility(int visibility) {
        if (this.visibility == visibility) {
            return;
        }

        // Only the three visibility constants are accepted; any other value throws.
        if (visibility == NotificationCompat.VISIBILITY_PUBLIC || visibility == NotificationCompat.VISIBILITY_PRIVATE || visibility == NotificationCompat.VISIBILITY_SECRET) {
            this.visibility = visibility;
            refreshNotification();
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Sets the {@link MediaSessionCompat.Token}.
     *
     * @param token The token.
     */
    public final void setMediaSessionToken(MediaSessionCompat.Token token) {
        if (Util.areEqual(mediaSessionToken, token)) {
            return;
        }

        mediaSessionToken = token;
        refreshNotification();
    }

    /**
     * Sets the priority of the notification.
     * @param priority One of the {@code NotificationCompat.PRIORITY_*} values.
     */
    public final void setPriority(int priority) {
        if (this.priority == priority) {
            return;
        }

        // Only the five PRIORITY_* constants are accepted; any other value throws and leaves the
        // priority unchanged.
        switch (priority) {
            case NotificationCompat.PRIORITY_DEFAULT:
            case NotificationCompat.PRIORITY_LOW:
            case NotificationCompat.PRIORITY_MIN:
            case NotificationCompat.PRIORITY_HIGH:
            case NotificationCompat.PRIORITY_MAX:
                this.priority = priority;
                refreshNotification();
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Sets the duration in milliseconds for the fast forward button.
     * <p>If a duration of zero is set, the fast forward button is removed.</p>
     * <p>Default: {@link #DEFAULT_FAST_FORWARD_MS}.</p>
     *
     * @param fastForwardMs The duration in milliseconds.
     */
    public final void setFastForwardIncrementMs(long fastForwardMs) {
        if (this.fastForwardIncrementMs == fastForwardMs) {
            return;
        }
        // A value of zero or below removes the fast forward button, because getActions only adds
        // it for values above zero.
        this.fastForwardIncrementMs = fastForwardMs;
        refreshNotification();
    }

    /**
     * Sets the duration in milliseconds for the rewind button.
     * <p>If a duration of zero is set, the rewind button is removed.</p>
     * <p>Default: {@link #DEFAULT_REWIND_MS}.</p>
     *
     * @param rewindMs The duration in milliseconds.
     */
    public final void setRewindIncrementMs(long rewindMs) {
        if (this.rewindIncrementMs == rewindMs) {
            return;
        }
        // A value of zero or below removes the rewind button, and the play/pause index in the
        // compact view moves from 1 to 0.
        this.rewindIncrementMs = rewindMs;
        refreshNotification();
    }

    /**
     * Sets the {@link BitmovinPlayer} to use.
     * <p>
     * The player can be set to {@code null} to clear the notification.
     *
     * @param player A {@link BitmovinPlayer} or null.
     */
    public final void setPlayer(@Nullable BitmovinPlayer player) {
        // Listeners move from the old player to the new one. The notification is cancelled only
        // when the player is cleared to null; when switching players it stays started and is
        // reposted for the new player.
        if (this.player == player) {
            return;
        }
        BitmovinPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            removePlayerListeners(currentPlayer);
            if (player == null) {
                stopNotification();
            }
        }

        this.player = player;
        if (player != null) {
            addPlayerListeners(player);
            // A player that has no source yet gets no notification here. It appears on the first
            // source loaded, ready, play, paused or finished event.
            if (this.player.getConfig().getSourceItem() != null) {
                startNotification();
            }
        }
    }

    /**
     * Creates a notification to be displayed by this notification manager.
     *
     * @param player A {@link BitmovinPlayer}.
     * @param largeIcon A {@link Bitmap} of the large icon you want to set.
     * @return A {@link Notification}.
     */
    protected Notification createNotification(BitmovinPlayer player, @Nullable Bitmap largeIcon) {
        // During an ad, getActions returns no actions and the cancel button is hidden.
        boolean isAd = player.isAd();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        List<String> stringActions = getActions(player);
        for (int i = 0; i < stringActions.size(); i++) {
            String action = stringActions.get(i);
            // Built-in actions take precedence over a custom action with the same name. Names
            // found in neither map are skipped.
            NotificationCompat.Action actionCompat =
                    actionMap.containsKey(action) ? actionMap.get(action) : customActionMap.get(action);
            if (actionCompat != null) {
                builder.b(actionCompat);
            }
        }
        MediaStyle mediaStyle =
                new MediaStyle();
        builder.setStyle(mediaStyle);
        if (mediaSessionToken != null) {
            mediaStyle.setMediaSession(mediaSessionToken);
        }
        mediaStyle.setShowActionsInCompactView(getActionIndicesForCompactView(player));
        // The cancel button and dismiss intent are shown only when a stop action is set and no ad
        // is playing.
        boolean stopped = stopAction != null && !isAd;
        mediaStyle.setShowCancelButton(stopped);
        if (stopped && stopPendingIntent != null) {
            builder.s(stopPendingIntent);
            mediaStyle.setCancelButtonIntent(stopPendingIntent);
        }

        builder.k(badgeIconType);
        builder.w(ongoing);
        builder.m(color);
        builder.n(colorized);
        builder.A(smallIcon);
        builder.E(visibility);
        builder.x(priority);
        builder.r(defaults);

        // The chronometer runs only for non-live content that is playing and not stalled;
        // otherwise it is switched off.
        if (useChronometer && !player.isLive() && player.isPlaying() && !player.isStalled()) {
            // This is the wall-clock time at which position zero would have been played, so the
            // elapsed-time display shows the current position. For example, now = 100000 ms and
            // currentTime = 12.5 s gives 87500.
            long timeLeftInMs = System.currentTimeMillis() - (long) (player.getCurrentTime() * 1000);
            builder.F(timeLeftInMs);
            builder.z(true);
            builder.D(true);
        } else {
            builder.z(false);
            builder.D(false);
        }

        SourceItem sourceItem = player.getConfig().getSourceItem();

        builder.q(sourceItem == null ? null : sourceItem.getTitle());
        builder.p(sourceItem == null ? null : sourceItem.getDescription());

        // A bitmap passed in from BitmapCallback is used directly. Otherwise the adapter is asked
        // again, and each request gets a new id so that older callbacks are ignored.
        if (largeIcon == null) {
            largeIcon =
                    mediaDescriptionAdapter.getCurrentLargeIcon(
                            player, new BitmapCallback(++iconRequestId));
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        PendingIntent contentIntent = mediaDescriptionAdapter.createCurrentContentIntent(player);
        if (contentIntent != null) {
            builder.o(contentIntent);
        }
        return builder.c();
    }

    /**
     * Returns a list of actions to include in a player notification.
     * <p>
     * Called when the player state changes to decide which action should be included.
     *
     * @param player A {@link BitmovinPlayer} instance.
     * @return A list of actions to include in the notification.
     */
    protected List<String> getActions(BitmovinPlayer player) {
        List<String> stringActions = new ArrayList<>();
        if (player.isAd()) {
            return stringActions;
        }

        // The order here fixes the button positions: rewind, play/pause/replay, fast forward,
        // custom actions, stop. getActionIndicesForCompactView depends on this order.
        if (rewindIncrementMs > 0) {
            stringActions.add(ACTION_REWIND);
        }

        if (usePlayPauseActions) {
            if (player.isPlaying()) {
                stringActions.add(ACTION_PAUSE);
            } else if (player.isPaused()) {
                stringActions.add(ACTION_PLAY);
            } else {
                stringActions.add(ACTION_REPLAY);
            }
        }

        if (fastForwardIncrementMs > 0) {
            stringActions.add(ACTION_FAST_FORWARD);
        }

        if (customActionReceiver != null) {
            stringActions.addAll(customActionReceiver.getCustomActions(player));
        }

        if (ACTION_STOP.equals(stopAction)) {
            stringActions.add(stopAction);
        }

        return stringActions;
    }

    /**
     * Returns indices of actions to be displayed in compact mode.
     *
     * @param player A {@link BitmovinPlayer} instance.
     * @return An array of indices of actions to be shown in the compact mode.
     */
    protected int[] getActionIndicesForCompactView(BitmovinPlayer player) {
        // This returns the index of the play/pause action, for example {1} when rewind is shown
        // and {0} when it is not.
        if (!usePlayPauseActions || player.isAd()) {
            return new int[0];
        } else {
            // The play/pause action follows the rewind action, if present.
            return new int[]{rewindIncrementMs > 0 ? 1 : 0};
        }
    }

    private void startNotification() {
        if (player == null) {
            return;
        }

        // The notification is posted on every call, so player events that reach here also refresh
        // it. Receiver registration and the started callback happen only once per start/stop
        // cycle.
        Notification notification = postNotification(null);

        if (started) {
            return;
        }

        started = true;

        // This registration is paired with the unregister in stopNotification. The started flag
        // keeps them balanced, since Android throws when unregistering a receiver that is not
        // registered.
        context.registerReceiver(broadcastReceiver, intentFilter);
        if (notificationListener != null) {
            notificationListener.onNotificationStarted(notificationId, notification);
        }
    }

    private void stopNotification() {
        if (!started) {
            return;
        }

        // The notification is cancelled before the receiver is unregistered. A stop broadcast
        // handled after that point would be ignored anyway, because started is false.
        notificationManager.cancel(notificationId);

        started = false;
        context.unregisterReceiver(broadcastReceiver);
        if (notificationListener != null) {
            notificationListener.onNotificationCancelled(notificationId);
        }
    }

    private Notification postNotification(Bitmap largeIcon) {
        Notification notification = createNotification(player, largeIcon);
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    private void refreshNotification() {
        // Refreshes are ignored until startNotification has run and while no player is set.
        if (!started || player == null) {
            return;
        }

        postNotification(null);
    }

    private static Map<String, NotificationCompat.Action> createActionMap(Context context) {
        Map<String, NotificationCompat.Action> actionMap = new HashMap<>();
        // The package is set so these broadcasts go only to this app.
        Intent intent = new Intent(ACTION_PAUSE).setPackage(context.getPackageName());
        actionMap.put(
                ACTION_PAUSE,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_pause,
                        context.getString(R.string.exo_controls_pause_description),
                        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)));
        intent = new Intent(ACTION_PLAY).setPackage(context.getPackageName());
        actionMap.put(
                ACTION_PLAY,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_play,
                        context.getString(R.string.exo_controls_play_description),
                        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)));
        intent = new Intent(ACTION_REPLAY).setPackage(context.getPackageName());
        actionMap.put(
                ACTION_REPLAY,
                new NotificationCompat.Action(
                        R.drawable.bitmovin_notification_replay,
                        context.getString(R.string.bitmovin_controls_replay_description),
                        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)));
        intent = new Intent(ACTION_STOP).setPackage(context.getPackageName());
        actionMap.put(
                ACTION_STOP,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_stop,
                        context.getString(R.string.exo_controls_stop_description),
                        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)));
        intent = new Intent(ACTION_REWIND).setPackage(context.getPackageName());
        actionMap.put(
                ACTION_REWIND,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_rewind,
                        context.getString(R.string.exo_controls_rewind_description),
                        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)));
        intent = new Intent(ACTION_FAST_FORWARD).setPackage(context.getPackageName());
        actionMap.put(
                ACTION_FAST_FORWARD,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_fastforward,
                        context.getString(R.string.exo_controls_fastforward_description),
                        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)));
        return actionMap;
    }

    private void removePlayerListeners(BitmovinPlayer player) {
        player.removeEventListener(playListener);
        player.removeEventListener(pausedListener);
        player.removeEventListener(sourceLoadedListener);
        player.removeEventListener(readyListener);
        player.removeEventListener(playbackFinishedListener);
    }

    private void addPlayerListeners(BitmovinPlayer player) {
        player.addEventListener(playListener);
        player.addEventListener(pausedListener);
        player.addEventListener(sourceLoadedListener);
        player.addEventListener(readyListener);
        player.addEventListener(playbackFinishedListener);
    }

    /**
     * All five events call startNotification. The first event shows the notification, and later
     * ones repost it with the current play state and actions.
     */
    private OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener() {
        @Override
        public void onSourceLoaded(SourceLoadedEvent sourceLoadedEvent) {
            startNotification();
        }
    };

    private OnReadyListener readyListener = new OnReadyListener() {
        @Override
        public void onReady(ReadyEvent readyEvent) {
            startNotification();
        }
    };

    private OnPlayListener playListener = new OnPlayListener() {
        @Override
        public void onPlay(PlayEvent playEvent) {
            startNotification();
        }
    };

    private OnPausedListener pausedListener = new OnPausedListener() {
        @Override
        public void onPaused(PausedEvent pausedEvent) {
            startNotification();
        }
    };

    private OnPlaybackFinishedListener playbackFinishedListener = new OnPlaybackFinishedListener() {
        @Override
        public void onPlaybackFinished(PlaybackFinishedEvent playbackFinishedEvent) {
            startNotification();
        }
    };

    private class MediaActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BitmovinPlayer currentPlayer = player;
            // Broadcasts that arrive after the player was cleared or the notification stopped are
            // dropped.
            if (currentPlayer == null || !started) {
                return;
            }

            String action = intent.getAction();
            if(ACTION_REPLAY.equals(action)) {
                action = ACTION_PLAY;
            }

            if (ACTION_PLAY.equals(action) || ACTION_PAUSE.equals(action)) {
                if (ACTION_PLAY.equals(action)) {
                    currentPlayer.play();
                } else {
                    currentPlayer.pause();
                }

            } else if (ACTION_FAST_FORWARD.equals(action) || ACTION_REWIND.equals(action)) {
                // Increments are in milliseconds, while the player works in seconds. For example,
                // rewinding by 5000 ms gives -5.0 s and fast forwarding by 15000 ms gives +15.0 s.
                long seekAmount = ACTION_FAST_FORWARD.equals(action) ? fastForwardIncrementMs : -rewindIncrementMs;

                // Live streams move the time-shift offset instead of seeking.
                if (currentPlayer.isLive()) {
                    currentPlayer.timeShift(currentPlayer.getTimeShift() + seekAmount / 1000d);
                } else {
                    currentPlayer.seek(currentPlayer.getCurrentTime() + seekAmount / 1000d);
                }
            } else if (ACTION_STOP.equals(action)) {

                // The source is unloaded first, then the notification is cancelled and the
                // receiver unregistered.
                currentPlayer.unload();
                stopNotification();
            } else if (customActionReceiver != null && customActionMap.containsKey(action)) {

                customActionReceiver.onCustomAction(currentPlayer, action, intent);
            }
        }
    }

    /**
     * This handle is given to the description adapter so it can deliver a large icon that loaded
     * asynchronously.
     */
    public final class BitmapCallback {

        private final int id;

        private BitmapCallback(int id) {
            this.id = id;
        }

        public void deliverBitmap(@Nullable final Bitmap bitmap) {
            // A null bitmap is ignored, which leaves the notification as it is.
            if (bitmap == null) {
                return;
            }
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is applied only if no newer icon request was made and the
                            // notification is still showing. Passing the bitmap in skips asking
                            // the adapter again.
                            if (player != null && id == iconRequestId && started) {
                                postNotification(bitmap);
                            }
                        }
                    });
        }
    }

}
