package com.bitmovin.player.notification;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.bitmovin.player.BitmovinPlayer;

import java.util.List;
import java.util.Map;

/**
 * Provides custom actions in the media style notification and handle custom actions.
 */
public interface CustomActionReceiver {
    /**
     * Creates a map of custom actions supported by this receiver.
     * <p>
     *   The returned map includes custom actions with the action key as map key and an action
     *   instance as map value.
     * </p>
     * @param context The context.
     * @return A map of custom actions supported by this receiver.
     */
    Map<String, NotificationCompat.Action> createCustomActions(Context context);

    /**
     * Gets the string actions to include in a specific player notification update.
     * <p>
     *   This method is called each time the notification is created.
     * </p>
     *
     * @param player The player for which state updates are tracked.
     * @return A list of actions to include.
     */
    List<String> getCustomActions(BitmovinPlayer player);

    /**
     * Called when a custom action has been received.
     *
     * @param player The player.
     * @param action The action from the received intent.
     * @param intent The received intent.
     */
    void onCustomAction(BitmovinPlayer player, String action, Intent intent);
}
