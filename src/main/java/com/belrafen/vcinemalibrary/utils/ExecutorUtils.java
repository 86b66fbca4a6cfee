/*
 * Holds one static fixed pool of 15 threads, created when the class loads and returned to every
 * caller of getPool.
 */
package com.belrafen.vcinemalibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 
* 描述：限制最大线程数为15个
*/
public class ExecutorUtils {
	private static final int THREAD_MAX_NUMBER = 15;
	private static ExecutorService executorService = Executors.newFixedThreadPool(THREAD_MAX_NUMBER);
	public static ExecutorService getPool() {
		return executorService;
	}
	
}
