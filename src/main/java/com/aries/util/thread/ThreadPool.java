/*
 * Runs tasks on a fixed set of threads and keeps each returned Future so waitFinish can block on
 * them in submission order.
 */
package com.aries.util.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPool {
	private ExecutorService pool;
	private List<Future<?>> tasks = new ArrayList<Future<?>>();
	public ThreadPool(int size) {
		pool = Executors.newFixedThreadPool(size);
	}
	
	public void execute(Runnable task) {
		tasks.add(pool.submit(task));
	}
	
	public void waitFinish() throws InterruptedException {
		for ( Future<?> task : tasks ) {
			try {
				task.get();
			} catch (ExecutionException e) {
				// Rethrows the task's own exception as cause; futures after the failing one are
				// not waited on.
				throw new RuntimeException(e.getCause());
			}
		}
	}
	
	public void closePool() {
		pool.shutdown();
	}
}
