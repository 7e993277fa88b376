/*
 * Entry point for media detail requests: each public method builds one task for a kind of data,
 * passing itself as owner, the caller's callback and a fixed key from the static fields, and calls
 * execute() at once. The tasks call ApiClient in fetchResult and hand a TaskResult back through
 * the callback; nothing here waits for or stores the results. Parameter order differs between some
 * methods and their task constructors, so check each call when adding or reordering arguments.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.db.entity.ChannelItem;

import java.util.List;

public class MediaDataService extends TaskControl {

    /**
     * Task keys, one per kind of request; each fetch method passes its own fixed key as the task's
     * taskKey.
     */
    public static String PROGRAM_SIMPLE_KEY    = "getProgramDataSimple";
    public static String DRAMA_BASE_KEY        = "getDramaBaseData";
    public static String SPORTS_BASE_KEY       = "getSportsBaseData";
    public static String MOVIE_BASE_KEY        = "getMovieBaseData";
    public static String TV_SHOW_BASE_KEY      = "getTvShowBaseData";
    public static String TV_SHOW_SECTION_KEY   = "getTvShowSectionData";

    public static String COUNT_KEY             = "getCountData";
    public static String STILLS_KEY            = "getStillsData";
    public static String DETAIL_HEAD_KEY       = "getDetailHeadData";
    public static String PLAYTIME_LIST_KEY     = "getPlaytimelistData";
    public static String DRAMA_EPI_KEY         = "getDramaEpiData";

    public static String SEARCH_CHANNEL_KEY    = "getSearchChannelDataFromNet";

    public static String OBJECT_PIC_URL_KEY    = "TASKKEY_GETOBJECTPICURL";

    /**
     * The list is iterated later, inside the task's fetchResult, not here.
     */
    public void fetchPlayingPrograms(List<ChannelItem> defaultChannelList, ResultCallback callback) {
        new PlayingProgramTask(this, callback, PROGRAM_SIMPLE_KEY, defaultChannelList).execute();
    }

    public void fetchDramaDetail(String id, ResultCallback callback){
        new DramaDetailTask(this, callback, DRAMA_BASE_KEY, id).execute();
    }

    public void fetchSportsDetail(String id, ResultCallback callback){
        new CompetitionDetailTask(this, callback, SPORTS_BASE_KEY, id).execute();
    }

    public void fetchMovieDetail(String id, ResultCallback callback){
        new MovieDetailTask(this, callback, MOVIE_BASE_KEY, id).execute();
    }

    public void fetchTvShowDetail(String id, ResultCallback callback){
        new TvcolumnDetailTask(this, callback, TV_SHOW_BASE_KEY, id).execute();
    }

    public void fetchTvShowSection(String id,ResultCallback callback){
        new TvcsectionTask(this, callback, TV_SHOW_SECTION_KEY, id).execute();
    }

    /**
     * type is kept as a short and forwarded unchanged to ObjectCounterTask after id.
     */
    public void fetchCount(String id, short type, ResultCallback callback){
        new ObjectCounterTask(this, callback, COUNT_KEY, id, type).execute();
    }

    /**
     * The task constructor takes type before id, so the arguments are passed as type, id, the
     * reverse of this method's order.
     */
    public void fetchStills(String id, short type, ResultCallback callback){
        new StillsTask(this, callback, STILLS_KEY, type, id).execute();
    }

    /**
     * page is handed to ObjectHeadTask as its page.
     */
    public void fetchDetailHead(String id, short type, int page, ResultCallback callback){
        new ObjectHeadTask(this, callback, DETAIL_HEAD_KEY, id, type, page).execute();
    }

    /**
     * typeId becomes the task's type and resId its id, in the reverse order of this method's
     * parameters.
     */
    public void fetchPlaytimeList(String resId, short typeId, int pageNum, ResultCallback callback){
        new PlaytimeListTask(this, callback, PLAYTIME_LIST_KEY, typeId, resId, pageNum).execute();
    }

    /**
     * epiNum becomes the task's episode field and is sent together with dramaId in that order.
     */
    public void fetchDramaEpisodes(String dramaId, int epiNum, ResultCallback callback){
        new DramaEpisodeTask(this, callback, DRAMA_EPI_KEY, dramaId, epiNum).execute();
    }
    
	public void searchChannels(String name, ResultCallback callback) {
        new ChannelSearchTask(this, callback, SEARCH_CHANNEL_KEY, name).execute();
	}

	/**
	 * resId, type and size map to objectId, picType and size, in that order.
	 */
	public void fetchObjectPicUrl(String resId, String type, String size, ResultCallback callback) {
		new ObjectPicUrlTask(this, callback, OBJECT_PIC_URL_KEY, resId, type, size).execute();
	}
}
