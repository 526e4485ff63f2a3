package registrar

import components.ComponentContainer

/**
 * Builds a component from the container that holds its dependencies.
 */
interface ComponentFactory {

    fun create(error: ComponentContainer): Any
}
