/*
 * Holds program state: a map from group name to ChannelGroup and the time of the last update, both
 * refilled by ProgramDataTask each time fetchProgramData runs. It is reached through a lazily
 * created shared instance. It also starts the collect request for one program and posts the
 * returned show-number data through ShowTvNumberRunner.
 */
package com.hzy.tvmao.task;

import android.text.TextUtils;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.model.legacy.api.program.ChannelGroup;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.ProgramData.PairProgram;
import com.kookong.app.data.TVShowNumberData;

import java.util.Date;
import java.util.HashMap;

public class ProgramDataService extends TaskControl {

    public static String PROGRAM_DATA_KEY = "getProgramData";

    public static ProgramDataService instance;

    /**
     * Set to the construction time, then replaced with the parsed schedule's date on each
     * ProgramDataTask run.
     */
    public Date lastUpdated;

    public static ProgramDataService getInstance(){
        if(ProgramDataService.instance == null)
            ProgramDataService.instance = new ProgramDataService();

        return ProgramDataService.instance;
    }

    public ProgramDataService(){
        lastUpdated = new Date();

        programMap = new HashMap<String, ChannelGroup>();
    }

    public void fetchProgramData(int lineupId, String defaultStr,ResultCallback callback){
    	// Every fetch also reports a "refresh" user action, which ReportManager skips in debug
    	// mode.
    	ReportManager.getInstance().reportAction("refresh");
        new ProgramDataTask(this, callback, PROGRAM_DATA_KEY, lineupId, defaultStr).execute();
    }

    public Date getLastUpdated(){
        return lastUpdated;
    }

    public ChannelGroup getProgram(String channelTypeId){
        return programMap.get(channelTypeId);
    }

    /**
     * Read by getProgram, cleared and refilled by ProgramDataTask; keys are ChannelGroup names.
     */
    HashMap<String, ChannelGroup> programMap;

    public void collectProgram( PairProgram program, ResultCallback callback){
        if(!TextUtils.isEmpty(program.resId)){
            ThreadRunner.execute(new CollectProgramRunnable(this, program));
        }
    }

    void setSelectedProgramHolder(final TVShowNumberData datas){
        if(datas != null){
            Logger.log(" >>>>>>> setProgramSelectedItemHolder "+datas.rwuList);

            ThreadRunner.post(new ShowTvNumberRunner(this, datas));
        }
    }
}
