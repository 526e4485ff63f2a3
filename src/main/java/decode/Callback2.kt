package decode

typealias Callback2 = com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
