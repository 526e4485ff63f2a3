package task

/**
 * Settings a task is built with.
 */
class TaskConfig
