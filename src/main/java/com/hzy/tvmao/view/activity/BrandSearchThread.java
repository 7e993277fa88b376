package com.hzy.tvmao.view.activity;

import android.os.Message;

import com.hzy.tvmao.task.model.SearchItem;
import com.hzy.tvmao.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters brandItems by keyword off the main thread. The matches are posted to searchHandler,
 * which does all UI work.
 */
class BrandSearchThread extends Thread {

    final GlobalChooseBrandActivity2 activity;

    final CharSequence keyword;

    BrandSearchThread(GlobalChooseBrandActivity2 activity, CharSequence keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        List<SearchItem> searchItemList = new ArrayList<SearchItem>();
        for(int j = 0; j < activity.brandItems.size(); j++){
                //品牌名或searchKey包含关键字的话
                if(activity.brandItems.get(j).name.trim().contains(keyword.toString().trim())
                        ||activity.brandItems.get(j).searchKey.toLowerCase().trim().contains(keyword.toString().toLowerCase().trim())){
                    //输出logcat方便观察log
                    Logger.debug("相关：" + activity.brandItems.get(j).name);

                    SearchItem bean = new SearchItem();
                    bean.displayName = activity.brandItems.get(j).name;
                    bean.searchKey = activity.brandItems.get(j).searchKey;
                    bean.brandId = activity.brandItems.get(j).id;
                    bean.itemType = 1;
                    // searchItems is activity state and is not cleared here. Each match copies all
                    // of it into the local list, skipping entries already present by equals.
                    activity.searchItems.add(bean);
                    //逐条输出log
                    Logger.debug("bean的长度——"+String.valueOf(activity.searchItems.size()));
                    for (SearchItem searchItem : activity.searchItems) {
                                if (!searchItemList.contains(searchItem)) {
                                    searchItemList.add(searchItem);
                                }
                            }
            }
        }

        SearchResult obj = new SearchResult();
        obj.brands = searchItemList;
        obj.keyword = keyword;
        // The result travels in msg.obj as a SearchResult, which BrandSearchHandler casts back.
        Message msg = new Message();
        msg.obj = obj;
        activity.searchHandler.sendMessage(msg);
    }
}
