/*
 * Callback through which a caller is handed a single string result.
 */
package com.hzy.tvmao.utils.ui;

public interface StringCallback{

	public void onResult(String str);
}
