/*
 * Plain value pair with public mutable fields and identity-based equality.
 */
package com.hzy.tvmao.view.adapter;

/**
 * A country's display name and its code (CountryCode).
 */
public class CountryItem {
    public String name;
    public String code;

    public CountryItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
