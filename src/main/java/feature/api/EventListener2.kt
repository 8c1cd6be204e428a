/*
 * Receives events of any type through one callback.
 */
package feature.api

interface EventListener2 {
    fun handleEvent(event: Any)
}
