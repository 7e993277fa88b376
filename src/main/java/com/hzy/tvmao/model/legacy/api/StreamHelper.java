/*
 * encrypt and decrypt share one xor step, which undoes itself, so the two differ only in whether
 * Base64 comes after it or before it.
 */
package com.hzy.tvmao.model.legacy.api;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The app's own storage encoding for IR codes and channel control ids: the UTF-8 bytes are XORed
 * with a fixed key and written as Base64. decrypt reverses encrypt; null stays null.
 */
public class StreamHelper {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final byte[] KEY = "tvmao-store".getBytes(UTF8);

	public static byte[] encrypt(String plain) {
		if (plain == null) {
			return null;
		}
		return Base64.encode(xor(plain.getBytes(UTF8)), Base64.NO_WRAP);
	}

	public static String decrypt(byte[] stored) {
		if (stored == null) {
			return null;
		}
		// Base64.decode throws IllegalArgumentException on input that isn't valid Base64.
		return new String(xor(Base64.decode(stored, Base64.NO_WRAP)), UTF8);
	}

	private static byte[] xor(byte[] data) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The key repeats every KEY.length bytes; XORing twice with the same key gives back
			// the input.
			out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
		}
		return out;
	}
}
