package androidx.appcompat.widget

/** Marks a listener that the widget layer can be handed; it adds no callbacks of its own. */
interface Z_2
