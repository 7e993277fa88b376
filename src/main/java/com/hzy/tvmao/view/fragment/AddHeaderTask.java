/*
 * Runnable that adds the fragment's program header; onStart posts it for the PAGE_REMOTE page
 * type.
 */
package com.hzy.tvmao.view.fragment;

class AddHeaderTask implements Runnable {
    final TvShowDetailFragment fragment;

    AddHeaderTask(TvShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.addHeaderView();
    }
}
