// Stand-in for the task library: one piece of background work.
package com.xyz.network.task;

public abstract class Worker {
    public abstract void work();
}
