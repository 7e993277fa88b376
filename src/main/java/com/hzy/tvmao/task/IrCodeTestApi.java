/*
 * Entry points for the remote id and IR code list lookups. Each method builds one task with this
 * object as owner and the caller's observer, then executes it straight away.
 */
package com.hzy.tvmao.task;

import java.io.Serializable;

public class IrCodeTestApi extends TaskControl implements Serializable {
    public String remoteIdsKey = "TestIrCodeControl_getremoteids";
    public String remoteIdDataKey = "TestIrCodeControl_getRemoteIdData";
    public String firstKey = "TestIrCodeControl_first";
    public String otherKey = "TestIrCodeControl_other";
    public String stbKey = "TestIrCodeControl_stb";
    public String iptvKey = "TestIrCodeControl_iptv";
    public String postKey = "TestIrCodeControl_post";

    public void loadRemoteIds(int typeId, int pageIndex, String keyword, ResultCallback observer) {
        // All four methods in this class pass remoteIdsKey as the task key, so their tasks share
        // one key.
        new RemoteIdByCodeTask(this, observer, this.remoteIdsKey, typeId, pageIndex, keyword).execute();
    }

    public void loadRemoteIdsByRange(int typeId, int brandId, int spId, int areaId, ResultCallback observer) {
        new RemoteIdByRangeTask(this, observer, this.remoteIdsKey, typeId, brandId, spId, areaId).execute();
    }

    public void loadRemoteIdsByName(String name, ResultCallback observer) {
        new RemoteIdByNameTask(this, observer, this.remoteIdsKey, name).execute();
    }

    public void loadIrCodeList(int typeId, int pageIndex, String keyword, ResultCallback observer) {
        new IrCodeListTask(this, observer, this.remoteIdsKey, typeId, pageIndex, keyword).execute();
    }
}
