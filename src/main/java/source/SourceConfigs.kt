package source

object SourceConfigs {

    /**
     * The settings as the helper keeps them: the address and the time limit.
     */
    @JvmStatic
    fun convert(config: SourceConfig): Pair<String, Long> = Pair(config.uri, config.timeoutMs)
}
