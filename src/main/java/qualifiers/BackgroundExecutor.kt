package qualifiers

/** Marks the executor for background work where executors are looked up by qualifier. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BackgroundExecutor
