package com.hzy.tvmao.base;

/**
 * A dialog or view that looks up its views, then binds its clicks.
 */
public interface ViewInitializer {
    void findViews();

    void bindClicks();
}
