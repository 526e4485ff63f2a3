package com.bumptech.glide.manager

/** Marks a helper that Glide's managers can be handed; it adds no callbacks of its own. */
interface f_2
