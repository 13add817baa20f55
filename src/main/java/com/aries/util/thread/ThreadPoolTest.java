/*
 * Load-tests an HTTP feed by queuing 200 tasks on a ThreadPool built with argument 2. Each task
 * issues five GETs through HttpToolkit, and the program then prints an average derived from a
 * shared request counter.
 */
package com.aries.util.thread;

import com.aries.util.http.HttpToolkit;

public class ThreadPoolTest {
	private static long count=0;
	
	public static void main(String[] args) throws InterruptedException {
		ThreadPool threadPool = new ThreadPool(2);
	    Thread.sleep(1000);
	    
	    long start = System.currentTimeMillis();
	    for(int i=0;i<200;i++) {
	    	threadPool.execute(createTask(i));
	    }
	    threadPool.waitFinish();
	    threadPool.closePool();
	    long end = System.currentTimeMillis();
	    // With 1000 counted requests and 40000 ms elapsed, this prints 40000*50/1000 = 2000.
	    System.out.println("Time:"+(end-start)*50/count);
	}
	
	/**
     * 创建一个任务，任务体相当于一个程序中的方法
     * @param taskID 任务ID
     */
    private static Runnable createTask(final int taskID) {
        return new Runnable() {
                @Override
                public void run() {
                	HttpToolkit http = new HttpToolkit();
            		for(int i=0;i<5;i++) {
            			long start = System.currentTimeMillis();
            			try {
            				String content = http.get("http://feed.example/?1=1&user=0");
            				// A null result throws here and the empty catch swallows it, but
            				// timing and counting still run.
            				content = new String(content.getBytes(),"UTF-8");
            				System.out.println(content);
            				if(content.contains("你请求的页面不存在")){
            					System.out.println("Error Page");
            				}
            			}catch(Exception e) {}
            			long end = System.currentTimeMillis();
            			System.out.println(String.valueOf(count)+":"+(end-start));
            			// Locking on the class object keeps increments from concurrent tasks from
            			// being lost.
            			synchronized (ThreadPoolTest.class) { count++; }
            		}
                }
        };
    }
}
