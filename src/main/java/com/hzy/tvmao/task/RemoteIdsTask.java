/*
 * Resolves remotes in two calls. First it fetches the remote ids for a type, brand, operator and
 * area. Then it joins those ids into a comma-separated string and requests their details through
 * getRemoteIdsByName. The result starts as a failure with a fixed message and changes only when
 * the first call succeeds with at least one id. In that case the second call's code, message and
 * data replace it, whatever they are.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.RemoteList;

import java.util.Iterator;

class RemoteIdsTask extends CachedTask {
    final AcRemoteController owner;
    final int typeId;
    final int brandId;
    final int spId;
    final int areaId;

    RemoteIdsTask(AcRemoteController acRemoteController, ResultCallback observer, String taskKey, int typeId, int brandId, int spId, int areaId) {
        super(acRemoteController, observer, taskKey);
        this.owner = acRemoteController;
        this.typeId = typeId;
        this.brandId = brandId;
        this.spId = spId;
        this.areaId = areaId;
    }

    @Override
    protected TaskResult fetchResult() {
        ApiResponse<RemoteList> response = ApiClient.getRemoteIdsByRange(this.typeId, this.brandId, this.spId, this.areaId);
        TaskResult result = new TaskResult(ApiResponse.FAILED, "数据获取失败", null);
        if (response.isSuccess()) {
            RemoteList remoteList = response.data;
            // An empty id list keeps the initial failed result, so no second request is made.
            if (remoteList.rids.size() > 0) {
                // Join the remote ids into a comma-separated list
                StringBuffer stringBuffer = new StringBuffer();
                Iterator<Integer> it = remoteList.rids.iterator();
                while (it.hasNext()) {
                    stringBuffer.append(it.next().intValue()).append(",");
                }
                // Drops the trailing comma: ids 12 and 34 build "12,34," and become "12,34". The
                // size check above ensures at least one comma exists.
                String idList = stringBuffer.substring(0, stringBuffer.lastIndexOf(","));
                ApiResponse idsResponse = ApiClient.getRemoteIdsByName(idList);
                result.setCode(idsResponse.code);
                result.setMessage(idsResponse.message);
                result.setData(idsResponse.data);
            }
        }
        return result;
    }
}
