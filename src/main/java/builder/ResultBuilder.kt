package builder

/** Collects the parts of a result. */
class ResultBuilder
