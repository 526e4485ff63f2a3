package price

/** Prices shown locally are scaled by localRate, which the app sets from remote config at start. */
object PriceConfig {

    var localRate = 1f
}
