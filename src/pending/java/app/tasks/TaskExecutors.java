/*
 * Holds one shared app.util2.e_2, built with argument 1, as TASK_EXECUTOR.
 */
package app.tasks;

import app.util2.e_2;

public abstract class TaskExecutors {
    public static final e_2 TASK_EXECUTOR = new e_2(1);
}
