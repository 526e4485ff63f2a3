package flows

import kotlinx.coroutines.flow.Flow

/**
 * A flow that a helper in its flow role collects through an operation.
 */
interface SourceFlow : Flow<Any?>
