package com.bitmovin.player.core.framework

/**
 * Detects if we are running on a React Native environment.
 */
internal object ReactNativeDetector {
    /**
     * Whether React Native's `ReactRootView` class can be loaded.
     */
    val isRootReactViewAvailable: Boolean
        get() = runCatching {
            // Each read calls Class.forName again. Any failure, such as the class not being on the
            // classpath, yields false instead of throwing.
            Class.forName("com.facebook.react.ReactRootView")
        }.isSuccess

    /**
     * There is a class from the React Native Player plugin that we are going to use to detect
     * if we are running on a React Native environment.
     */
    val isReactNativePlayerViewAvailable: Boolean
        get() = runCatching {
            Class.forName("com.bitmovin.player.reactnative.RNPlayerView")
        }.isSuccess
}
