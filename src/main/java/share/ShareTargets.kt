package share

/**
 * The share targets the save screens offer, each one instance, compared by identity.
 */
object ShareTargets {
    @JvmField val MORE = ShareBean("more", null)
    @JvmField val INSTAGRAM = ShareBean("instagram", "com.instagram.android")
    @JvmField val WHATSAPP = ShareBean("whatsapp", "com.whatsapp")
    @JvmField val FACEBOOK = ShareBean("facebook", "com.facebook.katana")
    @JvmField val MESSENGER = ShareBean("messenger", "com.facebook.orca")
    @JvmField val TWITTER = ShareBean("twitter", "com.twitter.android")
    @JvmField val EMAIL = ShareBean("email", null)

    @JvmField val more = MORE
    @JvmField val instagram = INSTAGRAM
    @JvmField val whatsapp = WHATSAPP
    @JvmField val facebook = FACEBOOK
    @JvmField val messenger = MESSENGER
    @JvmField val twitter = TWITTER
    @JvmField val email = EMAIL

    @JvmStatic
    fun all(): List<ShareBean> = listOf(MORE, INSTAGRAM, WHATSAPP, FACEBOOK, MESSENGER, TWITTER, EMAIL)
}
