/*
 * Eight no-argument set-up hooks; because this is an interface, an implementing class must define
 * every one, even those it leaves empty.
 */
package com.hzy.tvmao.contract;

/**
 * The set-up hooks an activity runs after its content view is set, in this order. Subclasses
 * override them under each of these names.
 */
public interface ViewLifecycle {
    void initViews();

    void initView();

    void bindListeners();

    void initListener();

    void initListeners();

    void loadData();

    void initData();

    void readIntentExtras();
}
