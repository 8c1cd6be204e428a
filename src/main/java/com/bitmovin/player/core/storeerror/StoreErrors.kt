package com.bitmovin.player.core.storeerror

import kotlin.reflect.KClass

/** A state is added to a store that already holds one of its class under [id]. */
internal class DuplicateStateException(state: Any, id: String?) :
    IllegalStateException("State ${state::class.simpleName} with id $id is already in the store")

/** A store holds no state of [stateClass] under [id]. */
internal class StateNotFoundException(stateClass: KClass<*>, id: String?) :
    IllegalStateException("No state ${stateClass.simpleName} with id $id in the store")
