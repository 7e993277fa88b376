/*
 * Pairs a string value with a checked flag. The one-argument constructor starts it unchecked, and
 * the empty constructor leaves value null.
 */
package com.hzy.tvmao.model.legacy.api.program;

public class ItemState {

	private String value;

	private boolean checked;

	public ItemState() {
	}

	public ItemState(String value) {
		this.value = value;
		this.checked = false;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public String getValue() {
		return value;
	}

}
