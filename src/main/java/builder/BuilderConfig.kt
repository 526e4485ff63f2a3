package builder

/** The settings a result is built from. */
class BuilderConfig
