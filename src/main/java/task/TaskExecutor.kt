package task

typealias TaskExecutor = executor.TaskExecutor
