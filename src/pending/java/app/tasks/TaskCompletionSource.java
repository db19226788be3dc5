/*
 * Owns one b4.a_2 that gets a fresh lock object and an s0_2. Each completion writes task fields
 * under the task.b lock, sets task.a, and calls u on the s0_2 in task.c only after releasing the
 * lock.
 */
package app.tasks;

import d1.s0_2;

import tb.p_2;

public final class TaskCompletionSource {
    public final b4.a_2 task;

    public TaskCompletionSource() {
        b4.a_2 task = new b4.a_2();
        task.b = new Object();
        task.c = new s0_2();
        this.task = task;
    }

    public final void setException(yc.a_2 exception) {
        synchronized (task.b) {
            task.c();
            task.a = true;
            task.e = exception;
        }
        ((s0_2) task.c).u(task);
    }

    public final void setResult(Object result) {
        synchronized (task.b) {
            task.c();
            task.a = true;
            task.d = result;
        }
        ((s0_2) task.c).u(task);
    }

    public final void trySetException(Exception exception) {
        p_2.c(exception, "Exception must not be null");
        synchronized (task.b) {
            // Unlike the two setters, this skips task.c(); if task.a is already set, it returns
            // and leaves the task and the s0_2 untouched.
            if (task.a) {
                return;
            }
            task.a = true;
            task.e = exception;
        }
        ((s0_2) task.c).u(task);
    }
}
