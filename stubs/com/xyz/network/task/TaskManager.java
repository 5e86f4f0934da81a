// Stand-in for the task library: runs each worker on a background thread.
package com.xyz.network.task;

public class TaskManager {
    private static final TaskManager sInstance = new TaskManager();

    public static TaskManager getInstance() {
        return sInstance;
    }

    public void run(final Worker worker) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                worker.work();
            }
        }, "TaskManager").start();
    }
}
