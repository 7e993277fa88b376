/*
 * Starts a SearchTask for a keyword, handing it this service as owner and the caller's callback.
 */
package com.hzy.tvmao.task;

public class SearchService extends TaskControl {

    public static String SEARCH_KEY = "getsearchdata";

    public void searchData(String keyword, ResultCallback callback){
        new SearchTask(this, callback, keyword, keyword).execute();
    }
}
