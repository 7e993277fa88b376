/*
 * Holds the state of stepping through candidate remotes while testing IR codes. The session maps
 * each test step number to its list of candidate remote ids, keeps the IR data fetched so far in
 * cachedData, and records tried ids in a comma-separated buffer. requestNext asks IrCodeTestApi
 * for ids not yet tried; RemoteIdCallback stores them and chains requestById, and IrDataCallback
 * appends the fetched data. getIrDataAt reads the cache by 1-based step, while removeLast and
 * reset undo that progress.
 */
package com.hzy.tvmao.view.remote;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.task.IrCodeTestApi;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestRemoteSession implements Serializable {
  /**
   * Result codes passed to RemoteCallback; they are not final.
   */
  public static int RESULT_EMPTY = 1;
  
  public static int RESULT_FAILED = 2;
  
  public static int RESULT_DONE = 3;
  
  /**
   * Set only by getNumberDiff, to the most recently inserted step number.
   */
  private int fixedNumber;
  
  /**
   * Comma-joined form of currentIds, used for the id difference in requestNext.
   */
  String currentIdsText;
  
  List<Integer> currentIds = new ArrayList<Integer>();
  
  public List<IrData> cachedData = new ArrayList<IrData>();
  
  public List<IrData> irDataList;
  
  /**
   * LinkedHashMap keeps insertion order, so the last key is the most recently added step; putting
   * an existing key again keeps its old position.
   */
  HashMap<Integer, List<Integer>> numberToIds = new LinkedHashMap<Integer, List<Integer>>();
  
  /**
   * Current step, read 1-based by getIrDataAt and used as the cache size bound in removeLast.
   */
  int number;
  
  private IrCodeTestApi requestApi = new IrCodeTestApi();
  
  /**
   * Tried ids as, e.g., "12,5", with no leading or trailing comma.
   */
  StringBuffer testedRemoteIds = new StringBuffer();
  
  /**
   * Shared scratch buffer for joinIds, so joinIds calls must not overlap.
   */
  StringBuffer listBuffer = new StringBuffer();
  
  public TestRemoteSession(List<Integer> ids, int number) {
    this.currentIds.addAll(ids);
    this.number = number;
    // Seeds the map with the initial step, storing the caller's list itself, while currentIds
    // received a copy of its elements.
    this.numberToIds.put(this.number, ids);
    this.currentIdsText = joinIds(ids);
  }
  
  private void logMap(Map<Integer, List<Integer>> map, String title) {
    Iterator<Map.Entry<Integer, List<Integer>>> iterator = map.entrySet().iterator();
    Logger.log(title + "遍历的hashmap");
    while (iterator.hasNext()) {
      Map.Entry<Integer, List<Integer>> entry = iterator.next();
      int key = entry.getKey();
      List<Integer> value = entry.getValue();
      Logger.log("遍历的hashmap+key：" + key);
      Logger.log("遍历的hashmap+value" + value.toString());
    } 
  }
  
  public void addTestedId(int id) {
    // Compare whole comma-separated entries so that one id is not matched inside another
    if (!("," + this.testedRemoteIds + ",").contains("," + id + ",")) {
      // Example: an empty buffer gives ",12", which is trimmed to "12"; adding 5 then gives
      // "12,5".
      this.testedRemoteIds.append(",").append(id);
      String ids = this.testedRemoteIds.substring(0, this.testedRemoteIds.length());
      // Strips the leading comma that the first append produces.
      if (ids.substring(0, 1).equals(","))
        ids = this.testedRemoteIds.substring(1, this.testedRemoteIds.length()); 
      this.testedRemoteIds.setLength(0);
      this.testedRemoteIds.append(ids);
    } 
  }
  
  public List<Integer> getCurrentIds() {
    List<Integer> list;
    Logger.log("获取hashmap:666" + this.number);
    // A missing or empty entry for the current step falls through to the fallback.
    if (this.numberToIds.get(this.number) != null && this.numberToIds.get(this.number).size() > 0) {
      list = this.numberToIds.get(this.number);
      this.currentIdsText = joinIds(list);
      Logger.log("获取hashmap777:" + this.number + list.toString());
    } else {
      // Fall back to the ids stored under the most recently added number
      int lastNumber = (Integer) this.numberToIds.keySet().toArray()[this.numberToIds.size() - 1];
      // currentIdsText is not refreshed on this path.
      list = this.numberToIds.get(lastNumber);
    } 
    return list;
  }
  
  public int getNumberDiff() {
    this.fixedNumber = (Integer) this.numberToIds.keySet().toArray()[this.numberToIds.size() - 1];
    Logger.log("固定number=" + this.fixedNumber);
    Logger.log("固定mNumber=" + this.number);
    int diff;
    // Step 1 gives 0; otherwise, e.g., number 5 with last key 3 gives 2.
    if (this.number == 1) {
      diff = this.number - 1;
    } else {
      diff = this.number - this.fixedNumber;
      Logger.log("相差的number=" + diff);
    } 
    return diff;
  }
  
  public IrData getIrDataAt(int index) {
    Logger.log("缓存的数据大小：" + this.cachedData.size());
    IrData irData;
    // The index is 1-based and must be at least 1: with 3 cached items, index 2 gives the second
    // and index 5 gives the third.
    if (this.cachedData.size() >= index) {
      Logger.log("得到第几套码值：" + index);
      irData = this.cachedData.get(index - 1);
    } else if (this.cachedData.size() == 0) {
      // Reached only when the index exceeds an empty cache.
      irData = null;
    } else {
      Logger.log("得到第几套码值：" + this.cachedData.size());
      irData = this.cachedData.get(this.cachedData.size() - 1);
    } 
    return irData;
  }
  
  public String joinIds(List<Integer> ids) {
    this.listBuffer.setLength(0);
    for (int i = 0; i < ids.size(); i++)
      this.listBuffer.append(ids.get(i)).append(","); 
    int i = this.listBuffer.lastIndexOf(",");
    // An empty list gives null; [3, 8] gives "3,8".
    return (i > 0) ? this.listBuffer.substring(0, i) : null;
  }
  
  public void removeLast() {
    // Acts only when the cache holds exactly one more item than the step number, e.g. number 2
    // with 3 items drops the third.
    if (this.cachedData.size() == this.number + 1) {
      this.cachedData.remove(this.number);
      // Drops the last tried id, e.g. "12,5" becomes "12".
      String ids = this.testedRemoteIds.substring(0, this.testedRemoteIds.lastIndexOf(","));
      this.testedRemoteIds.setLength(0);
      this.testedRemoteIds.append(ids);
      Logger.log("clearOneData==mHaveTestRemoteId" + this.testedRemoteIds);
      // Also forgets the ids stored for the following step.
      if (this.numberToIds.get(this.number + 1) != null) {
        this.numberToIds.remove(this.number + 1);
        Logger.log("清除hashmap:" + this.number);
        logMap(this.numberToIds, TmApp.getInstance().getResources().getString(R.string.text_testir_cleared_map));
      } 
    } 
  }
  
  public void requestById(int id, RemoteCallback callback) {
    requestByKey(String.valueOf(id), callback);
  }
  
  public void requestByKey(String key, RemoteCallback callback) {
    this.requestApi.loadRemoteIdsByName(key, new IrDataCallback(this, callback, key));
  }
  
  public void requestNext(int id, RemoteCallback callback) {
    String untestedIds = CodeUtils.difference(this.testedRemoteIds.toString(), this.currentIdsText);
    // A null difference means nothing is left to try, and it is reported as RESULT_EMPTY without a
    // request.
    if (untestedIds == null) {
      callback.onFailure(RESULT_EMPTY);
    } else {
      String tested = this.testedRemoteIds.toString();
      Logger.log("mHaveTestRemoteId1:" + tested);
      // The last tested remote id, or -1 when none can be read
      int lastId = -1;
      try {
        // Reads the text after the last comma: "12,5" gives 5, and a single "12" gives 12 because
        // lastIndexOf is -1. An empty buffer fails to parse and leaves -1.
        lastId = Integer.parseInt(this.testedRemoteIds.toString().substring(tested.lastIndexOf(",") + 1, tested.length()));
      } catch (Exception exception) {}
      this.requestApi.loadRemoteIds(id, lastId, untestedIds, new RemoteIdCallback(this, callback));
    } 
  }
  
  public void reset() {
    // Clears the cache and the tried ids but keeps numberToIds, currentIds and the step number.
    this.listBuffer.setLength(0);
    this.cachedData.clear();
    this.testedRemoteIds.setLength(0);
  }
  
  public void setNumber(int number) {
    // Only the step changes; numberToIds keeps its entries.
    this.number = number;
  }
}
