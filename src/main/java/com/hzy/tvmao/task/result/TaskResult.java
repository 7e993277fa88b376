/*
 * Holds a task's code, message, payload and the key naming the task that made it. It can be built
 * straight from an ApiResponse, since both use 1 for success.
 */
package com.hzy.tvmao.task.result;

import com.hzy.tvmao.model.legacy.api.ApiResponse;

/**
 * Outcome of a task: code 1 success, 0 failure, -2 offline, or the server's code passed on.
 * The key is the tag of the task that made it.
 */
public class TaskResult {
	public static final int SUCCESS = 1;

	private int code;
	private String message;
	private Object data;
	private String key;

	public TaskResult(int code) {
		this.code = code;
	}

	public TaskResult(int code, String message, Object data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public TaskResult(ApiResponse response) {
		// Copies code, message and data but not the token; a null response throws
		// NullPointerException.
		this(response.code, response.message, response.data);
	}

	public boolean isSuccess() {
		return code == SUCCESS;
	}

	/**
	 * True for every code but 1, including -2 and any code passed on from the server.
	 */
	public boolean isFailed() {
		return !isSuccess();
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
