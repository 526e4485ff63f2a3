package com.google.android.material.behavior

import android.view.View

/** Whether the view may be swiped away, under the name the accessibility dismiss action reads. */
fun SwipeDismissBehavior<*>.w(view: View): Boolean = canSwipeDismissView(view)

/** The swipe direction that the behavior was set to (start to end, end to start or any). */
val SwipeDismissBehavior<*>.d: Int
    get() = swipeDirection
