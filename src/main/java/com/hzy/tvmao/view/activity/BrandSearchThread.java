package com.hzy.tvmao.view.activity;

import android.os.Message;

import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters brands by keyword off the main thread. The matches are posted to handler,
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
        for(int j = 0; j < activity.brands.size(); j++){
                //品牌名或searchKey包含关键字的话
                if(activity.brands.get(j).cname.trim().contains(keyword.toString().trim())
                        ||activity.brands.get(j).ename.toLowerCase().trim().contains(keyword.toString().toLowerCase().trim())){
                    //输出logcat方便观察log
                    Logger.debug("相关：" + activity.brands.get(j).cname);

                    SearchItem bean = new SearchItem();
                    bean.cname = activity.brands.get(j).cname;
                    bean.ename = activity.brands.get(j).ename;
                    bean.brandId = activity.brands.get(j).brandId;
                    bean.itemType = 1;
                    // filteredBrands is activity state and is not cleared here. Each match copies all
                    // of it into the local list, skipping entries already present by equals.
                    activity.filteredBrands.add(bean);
                    //逐条输出log
                    Logger.debug("bean的长度——"+String.valueOf(activity.filteredBrands.size()));
                    for (SearchItem searchItem : activity.filteredBrands) {
                                if (!searchItemList.contains(searchItem)) {
                                    searchItemList.add(searchItem);
                                }
                            }
            }
        }

        SearchResult result = new SearchResult();
        result.brands = searchItemList;
        result.keyword = keyword;
        // The result travels in msg.obj as a SearchResult, which BrandSearchHandler casts back.
        Message msg = new Message();
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
