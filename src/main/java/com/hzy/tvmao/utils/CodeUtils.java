/*
 * Parses and compares the string forms of IR patterns, key codes and comma-separated id lists,
 * using TextUtils for null-safe checks. split is the shared tokenizer that difference relies on.
 */
package com.hzy.tvmao.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers for key codes, IR patterns and id lists.
 */
public class CodeUtils {

    /**
     * An IR pattern "9000,4500,560,..." as its durations in microseconds; null when it is empty
     * or not a list of numbers.
     */
    public static int[] toCodes(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return null;
        }
        // Each piece is trimmed, so "9000, 4500,560" gives {9000, 4500, 560}. split drops trailing
        // empty pieces, so a trailing comma is harmless, but "9000,,560" leaves an empty piece
        // that fails parsing and makes the whole result null.
        String[] parts = pattern.split(",");
        int[] codes = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                codes[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return codes;
    }

    /**
     * Whether two codes are equal; either may be null.
     */
    public static boolean matches(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * The number in value, or 0 when there is none.
     */
    public static int toInt(String value) {
        try {
            // A null value throws NullPointerException inside the try and so also yields 0, as do
            // "12a" and numbers beyond the int range.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The ids of the comma-separated list all that are not in tested, comma-separated; null when
     * none is left.
     */
    public static String difference(String tested, String all) {
        // tested is cut the same way, so a null tested removes nothing; e.g. tested "1,2" and all
        // "1,2,3," leave "3", because the trailing empty piece is skipped.
        List<String> testedIds = Arrays.asList(split(tested, ","));
        List<String> left = new ArrayList<String>();
        for (String id : split(all, ",")) {
            if (id.length() > 0 && !testedIds.contains(id)) {
                left.add(id);
            }
        }
        return left.isEmpty() ? null : TextUtils.join(",", left);
    }

    /**
     * value cut at each separator (taken literally); an empty array for null.
     */
    public static String[] split(String value, String separator) {
        if (value == null) {
            return new String[0];
        }
        // Pattern.quote makes a separator such as "." or "|" match literally, and the limit -1
        // keeps trailing empty pieces, so "a," gives {"a", ""}.
        return value.split(Pattern.quote(separator), -1);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * The key code of a key the user named: the name itself, trimmed.
     */
    public static String nameToCode(String name) {
        return name == null ? null : name.trim();
    }
}
