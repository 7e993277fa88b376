/*
 * Base for the controllers: it holds a static map from each tag to the latest registered task,
 * shared by all subclasses, plus the network check that CachedTask runs before starting.
 */
package com.hzy.tvmao.task;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.hzy.tvmao.utils.NetworkUtil;

/**
 * 任务调度接口
 * 
 */
public abstract class TaskControl {
	/**
	 * Static, so every controller shares one pool of five threads.
	 */
	static ExecutorService executor = Executors.newFixedThreadPool(5);
	protected static HashMap<String, ApiMapTask> pendingTasks = new HashMap<String, ApiMapTask>();

	protected ApiMapTask getTask(String tag) {
		if (pendingTasks != null) {
			return pendingTasks.get(tag);
		} else {
			return null;
		}
	}

	/**
	 * 判断是否有网络连接
	 * 
	 * @return true 有网络连接;false 无网络连接
	 */
	protected boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable();
	}
}
