/*
 * A CountCallback whose map starts as a copy of another CountCallback's entries, or of
 * EmptyExtras.EMPTY when none is given.
 */
package app.extras

import app.extras.CountCallback
import app.extras.EmptyExtras

class DefaultExtras : CountCallback {
    constructor() : this(EmptyExtras.EMPTY) {
    }

    constructor(initialExtras: CountCallback) : super() {
        map.putAll(initialExtras.map)
    }
}
