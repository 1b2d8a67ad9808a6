/*
 * Lists three task states: to do, to get, and done.
 */
package com.selterel.basedomain.entity;

public enum  TaskStats {
    TASK_STATS_TO_DO,
    TASK_STATS_TO_GET,
    TASK_STATS_DONE
}
