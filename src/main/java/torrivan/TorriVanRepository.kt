package torrivan

/**
 * Holds a helper under the name dao and adds no behavior.
 */
class TorriVanRepository(val dao: TorriVanHelper) {

}
