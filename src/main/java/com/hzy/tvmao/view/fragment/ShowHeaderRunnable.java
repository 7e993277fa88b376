/*
 * Calls SportsDetailFragment.showHeader when run; onStart posts it for PAGE_REMOTE pages.
 */
package com.hzy.tvmao.view.fragment;

class ShowHeaderRunnable implements Runnable {
    final SportsDetailFragment fragment;

    ShowHeaderRunnable(final SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showHeader();
    }
}
