/*
 * Calls SportsDetailFragment.showHeader when run; onStart posts it when no activity is attached.
 */
package com.hzy.tvmao.view.fragment;

class ShowHeaderLaterRunnable implements Runnable {
    final SportsDetailFragment fragment;

    ShowHeaderLaterRunnable(final SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showHeader();
    }
}
