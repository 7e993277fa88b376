/*
 * Runnable that adds the fragment's program header; onStart posts it when no activity is attached.
 */
package com.hzy.tvmao.view.fragment;

class AddHeaderOnStartTask implements Runnable {
    final TvShowDetailFragment fragment;

    AddHeaderOnStartTask(TvShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.addHeaderView();
    }
}
