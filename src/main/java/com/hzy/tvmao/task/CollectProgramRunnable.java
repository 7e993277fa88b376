/*
 * Runnable that asks the server for the show-number data of one program and hands the reply's data
 * back to the ProgramDataService that created it. ProgramDataService.collectProgram starts it only
 * for programs whose resId is non-empty, so resourceId is never sent empty from that path.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.local.user.UserStore;
import com.kookong.app.data.ProgramData.PairProgram;
import com.kookong.app.data.TVShowNumberData;

import java.util.HashMap;

class CollectProgramRunnable implements Runnable{

    final ProgramDataService programData;
    final PairProgram program;

    CollectProgramRunnable(ProgramDataService programData, PairProgram program) {
        this.programData = programData;
        this.program     = program;
    }
    
    @Override
    public void run() {

        // typeId is sent as a number. userId comes from UserStore, not from the cached user the
        // report tasks use.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("typeId", "" + program.typeId);
        paramsMap.put("resourceId", "" + program.resId);
        paramsMap.put("userId", String.valueOf(UserStore.getInstance().getUser().id));


        ApiResponse<TVShowNumberData> response = ApiClient.getTvShowNumber(paramsMap);

        // response.data may be null; setSelectedProgramHolder drops that case instead of posting
        // it.
        programData.setSelectedProgramHolder(response.data);
    }

}
