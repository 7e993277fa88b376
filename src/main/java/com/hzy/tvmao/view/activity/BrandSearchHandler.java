/*
 * Receives a SearchResult posted from the search thread and applies it on the handler's thread. It
 * appends the matched brands to searchResults, then either refreshes the search adapter or shows
 * the search results. Last, it hides the progress dialog.
 */
package com.hzy.tvmao.view.activity;

import android.os.Handler;
import android.os.Message;

class BrandSearchHandler extends Handler {

    final GlobalChooseBrandActivity2 activity;

    BrandSearchHandler(GlobalChooseBrandActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        SearchResult result = (SearchResult) msg.obj;
        CharSequence keyword = result.keyword;
        //将搜索到的brands（搜索到的品牌包装的新的ArrayList<SearchItem>)加入到全部的displayItems里面去
        activity.searchResults.addAll(result.brands);

        if (activity.hasKeywordMatch(keyword.toString().trim())) {
            activity.searchAdapter.updateData(activity.searchResults);

            // The header at index 1 is shown only when the combined list is not empty.
            if (activity.searchResults.size() > 0) {
                //显示品牌列表
                activity.setHeaderVisible(1, true);
            }
        } else {
            activity.showSearchResults();
        }
        activity.hideProgressDialog();
    }
}
