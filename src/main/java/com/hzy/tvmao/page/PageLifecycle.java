/*
 * Declares the steps a page implements to set up its views, data, loading and presenter.
 */
package com.hzy.tvmao.page;

/**
 * The set-up hooks a fragment runs once its activity is created, in this order.
 */
public interface PageLifecycle {
    void initViews();

    void initData();

    void loadData();

    void initData2();

    void initData3();

    void startLoading();

    void initPresenter();
}
