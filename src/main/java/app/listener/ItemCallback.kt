package app.listener

typealias ItemCallback = folderselect.ItemCallback
