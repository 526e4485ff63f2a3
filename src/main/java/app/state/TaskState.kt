package app.state

/**
 * One provider of the ads SDK's component graph, made from two others; id says which. The ads SDK
 * is not here (see the stand-ins in stubs/java), so nothing asks it for a value.
 */
class TaskState(val id: Int, val first: Any?, val second: Any?)
