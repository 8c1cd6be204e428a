/*
 * Registry contract that takes features and then, by feature name, opens write contexts, updates,
 * resets or reads their data, and attaches event listeners.
 */
package feature.api

import core.BaseRegistry
import core.RegistryScope

interface FeatureRegistry : BaseRegistry {
    val scope: RegistryScope

    fun registerFeature(feature: Feature)

    fun openFeature(featureName: String): WriteContext

    fun updateFeatureData(featureName: String, updateCallback: (Map<String, Any>) -> Unit)

    fun resetFeature(featureName: String)

    fun addEventListener(featureName: String, receiver: EventListener2)

    fun getFeatureData(featureName: String): Map<String, Any>
}
