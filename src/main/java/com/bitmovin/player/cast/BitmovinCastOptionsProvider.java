/*
 * Builds the Google Cast framework options from the settings held by the BitmovinCastManager
 * singleton. It reads the controller activity class and application id, nests notification options
 * inside media options, and passes those with cast media options into the final cast options
 * builder. Because getInstance initializes the manager with default ids when none exists, any
 * later initialize call returns early, so custom ids must be set before this runs.
 */
package com.bitmovin.player.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.s;

import java.util.Arrays;
import java.util.List;

/**
 * Provides Chromecast options from the {@link BitmovinCastManager}.
 */
public class BitmovinCastOptionsProvider implements com.google.android.gms.cast.framework.f_2 {

    @Override
    public com.google.android.gms.cast.framework.c getCastOptions(Context appContext) {
        // getInstance creates the manager with defaults if none exists yet, so this never reads
        // from a null instance.
        Class castControllerActivityClass = BitmovinCastManager.getInstance().getCastControllerActivityClass();
        // A null activity class yields a null name, which is passed unchanged to both the
        // notification and media options builders.
        String activityClassName = (castControllerActivityClass != null) ? castControllerActivityClass.getName() : null;

        com.google.android.gms.cast.framework.media.h_2.a notificationOptionsBuilder = new com.google.android.gms.cast.framework.media.h_2.a();
        // The two actions are passed with the index array {0, 1}, which refers to both actions by
        // position.
        notificationOptionsBuilder.b(Arrays.asList(
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"),
                new int[] {0, 1});

        notificationOptionsBuilder.c(activityClassName);
        com.google.android.gms.cast.framework.media.h_2 notificationOptions = notificationOptionsBuilder.a();


        com.google.android.gms.cast.framework.media.a.a_2 optionsBuilder = new com.google.android.gms.cast.framework.media.a.a_2();
        optionsBuilder.c(notificationOptions);
        optionsBuilder.b(activityClassName);
        com.google.android.gms.cast.framework.media.a mediaOptions = optionsBuilder.a();

        com.google.android.gms.cast.h_2.a castMediaOptionsBuilder = new com.google.android.gms.cast.h_2.a();
        castMediaOptionsBuilder.b(true);
        com.google.android.gms.cast.h_2 castMediaOptions = castMediaOptionsBuilder.a();

        com.google.android.gms.cast.framework.c.a castOptionsBuilder = new com.google.android.gms.cast.framework.c.a();
        castOptionsBuilder
                .d(BitmovinCastManager.getInstance().getApplicationId())
                .b(mediaOptions)
                .c(castMediaOptions);


        return castOptionsBuilder.a();
    }

    @Override
    public List<s> getAdditionalSessionProviders(Context appContext) {
        // Returns null rather than an empty list, so no extra session providers are offered.
        return null;
    }
}
