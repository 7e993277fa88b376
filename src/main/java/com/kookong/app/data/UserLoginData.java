/*
 * Serializable user record of an int id, a name, a thumbnail source, a short sex code and a
 * creation Date.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.Date;

public class UserLoginData implements Serializable {

	public UserLoginData() {
	}

	public int id;
	public String name;
	public String thumbSrc;
	public short sex;
	public Date ctime;
}
