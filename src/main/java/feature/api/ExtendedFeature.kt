/*
 * A feature that must also expose a tracker and a recorder.
 */
package feature.api

import storage.Recorder
import tracking.Tracker

interface ExtendedFeature : Feature {
    val tracker: Tracker
    val recorder: Recorder
}
