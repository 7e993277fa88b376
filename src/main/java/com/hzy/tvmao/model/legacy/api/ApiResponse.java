/*
 * Carries one reply of the data server: a status code, a message, a typed payload and a token,
 * with success decided by the code alone.
 */
package com.hzy.tvmao.model.legacy.api;

/**
 * One answer of the data server. code 1 is success (the same code TaskResult uses), 0 failure.
 */
public class ApiResponse<T> {
	public static final int SUCCESS = 1;
	public static final int FAILED = 0;

	public int code;
	public String message;
	public T data;
	public String token;

	public ApiResponse() {
	}

	public ApiResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Any code other than 1 counts as failure here, not only FAILED.
	 */
	public boolean isSuccess() {
		return code == SUCCESS;
	}

	@Override
	public String toString() {
		return "ApiResponse{code=" + code + ", message=" + message + ", data=" + data + "}";
	}
}
