/*
 * Checks that waitFinish returns only after all twenty tasks ran on at most two pool threads, and
 * that a task's exception comes back as the cause of a RuntimeException.
 */
package com.aries.util.thread;

import static org.junit.Assert.*;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThreadPoolWaitTest {
	@Test
	public void waitFinishAfterAllTasksOnPoolThreads() throws Exception {
		final AtomicInteger done = new AtomicInteger();
		final Set<Thread> threads = ConcurrentHashMap.newKeySet();
		ThreadPool pool = new ThreadPool(2);
		for(int i=0;i<20;i++) {
			pool.execute(new Runnable() {
				public void run() {
					try { Thread.sleep(5); } catch (InterruptedException e) {}
					threads.add(Thread.currentThread());
					done.incrementAndGet();
				}
			});
		}
		pool.waitFinish();
		assertEquals(20, done.get());
		assertTrue(threads.size() <= 2);
		pool.execute(new Runnable() {
			public void run() { throw new IllegalStateException("failed"); }
		});
		try {
			// The twenty earlier futures are still held but already done, so the wait reaches the
			// failing task and rethrows.
			pool.waitFinish();
			fail();
		} catch (RuntimeException e) {
			assertEquals("failed", e.getCause().getMessage());
		}
		pool.closePool();
	}
}
