/*
 * HORIZONTAL is the only value and the list's default.
 */
package com.hzy.tvmao.utils.ui;

/**
 * Direction in which HorizontalListView lays out its items.
 */
public enum Orientation {
    HORIZONTAL
}
