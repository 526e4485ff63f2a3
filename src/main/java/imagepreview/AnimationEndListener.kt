package imagepreview

typealias AnimationEndListener = app.animation.AnimationEndListener
