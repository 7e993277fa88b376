/*
 * Carries the brands matched by one search together with the keyword that produced them.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.bean.SearchItem;

import java.util.List;

class SearchResult {

    List<SearchItem> brands;

    CharSequence keyword;
}
