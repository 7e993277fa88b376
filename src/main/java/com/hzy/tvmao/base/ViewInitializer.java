/*
 * Three set-up steps that an implementing dialog or view supplies.
 */
package com.hzy.tvmao.base;

/**
 * A dialog or view that looks up its views, binds its clicks, then shows its title.
 */
public interface ViewInitializer {
    void findViews();

    void bindClicks();

    void showTitle();
}
