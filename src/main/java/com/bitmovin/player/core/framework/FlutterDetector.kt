package com.bitmovin.player.core.framework

/**
 * Detects if we are running on a Flutter environment.
 */
internal object FlutterDetector {
    /**
     * Whether Flutter's `FlutterView` class can be loaded.
     */
    val isFlutterViewAvailable: Boolean
        get() = runCatching {
            // Each read retries the class lookup. A missing class throws, and runCatching turns
            // that into false.
            Class.forName("io.flutter.embedding.android.FlutterView")
        }.isSuccess

    /**
     * There is a class from the Flutter Player plugin that we are going to use to detect
     * if we are running on a Flutter environment.
     */
    val isPlayerPluginAvailable: Boolean
        get() = runCatching {
            Class.forName("com.bitmovin.player.flutter.PlayerPlugin")
        }.isSuccess
}
