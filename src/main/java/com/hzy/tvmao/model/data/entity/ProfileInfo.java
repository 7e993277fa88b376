/*
 * A plain Serializable holder; ProfileDao stores it through JsonUtil as the data text of one row.
 */
package com.hzy.tvmao.model.data.entity;

import java.io.Serializable;

/**
 * The signed-in user, and the user part of the server's replies to profile updates, comments and
 * votes (code and message, or id and name).
 */
public class ProfileInfo implements Serializable {
	public int id;
	public String name;
	public String avatar;
	public short sex;
	public String token;
	public String pushId;
	public int code;
	public String message;
}
