/*
 * Builds every server call from a method name plus name-value pairs, posts them as a form and maps
 * the JSON answer. Typed calls go through call, which fills an ApiResponse with message, token,
 * code and data converted to the requested class. Array calls go through callArray, which returns
 * the data array, a two-element failure array, or null. Both share post, which encodes the form,
 * sends it, reads the whole answer and throws on HTTP errors.
 */
package com.hzy.tvmao.model.legacy.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.BrandGlobalList;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.ChannelData;
import com.kookong.app.data.ChannelEpg;
import com.kookong.app.data.CompetitionDetailData;
import com.kookong.app.data.DefaultChannelList;
import com.kookong.app.data.DramaDetailData;
import com.kookong.app.data.DramaEpisodeData;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.LearnData;
import com.kookong.app.data.LineupData;
import com.kookong.app.data.LineupList;
import com.kookong.app.data.MovieDetailData;
import com.kookong.app.data.ObjectCounter;
import com.kookong.app.data.ObjectHeadData;
import com.kookong.app.data.ObjectVoteData;
import com.kookong.app.data.ObjectVoteList;
import com.kookong.app.data.PlayingProgramData;
import com.kookong.app.data.PlayingTimeData;
import com.kookong.app.data.ProgramData;
import com.kookong.app.data.RegionList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpGlobalList;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;
import com.kookong.app.data.StillsData;
import com.kookong.app.data.TVShowNumberData;
import com.kookong.app.data.TvWallFavList;
import com.kookong.app.data.TvcolumnDetailData;
import com.kookong.app.data.TvcsectionData;
import com.kookong.app.data.UserLoginData;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client of the data server. Every call is blocking, so it runs on a worker thread (task/).
 *
 * Protocol: each call is an HTTP POST to {@code <ApiConstants.getServerUrl()>/<method name>} with
 * form-encoded (UTF-8) parameters named after the Java parameters below (a parameter whose value
 * is null is left out; the HashMap calls send the map's entries as they are). The server answers
 * {@code {"code":0,"message":"","data":<bean>}}, the bean serialized by fastjson from the class
 * named here; code != 0 is a failure and message says why. In ApiResponse a success has code 1.
 * Calls returning JSONArray get {@code data} as a JSON array: [code (1 = success), message, ...].
 *
 * <pre>
 * addVote            (HashMap: title, typeId, viewVoted, item1..itemN, itemCount, num, expire, resId) -> [code, message]
 * getAreaId          (province, city, district)                       -> Integer (area id)
 * getBrandList       (categoryId)                                    -> BrandList
 * getCommentCount    (type, key)                                     -> any JSON
 * getCommentReplies  (type, key, page, pageSize)                     -> any JSON
 * getComments        (type, key, page, pageSize)                     -> any JSON
 * getCompetitionDetail (resId)                                       -> CompetitionDetailData
 * getDefaultChannels (countryId, cityId)                             -> DefaultChannelList
 * getDramaDetail     (resId)                                         -> DramaDetailData
 * getDramaEpisodes   (resId, episode)                                -> DramaEpisodeData
 * getChannelEpg      (channelId, countryCode, isHd, date yyyyMMdd)    -> ChannelEpg (the day's programmes, isfav)
 * getFirstLineup     (countryId, cityId, stbId)                      -> LineupList
 * getIrCodeList      (typeId, pageIndex, keyword)                    -> any JSON
 * getIrData          (remoteId)                                      -> IrData
 * getIrDataList      (brandId, typeId)                               -> IrDataList (AC remotes of a brand)
 * getLearnData       (province, city, district)                      -> LearnData
 * getLineupData      (lineupId)                                      -> LineupData
 * getLineups         (areaId, spId)                                  -> LineupList
 * getMovieDetail     (resId)                                         -> MovieDetailData
 * getObjectCounter   (resId, typeId)                                 -> ObjectCounter
 * getObjectHead      (resId, typeId, page)                           -> ObjectHeadData
 * getObjectPicUrl    (resId, picType, size)                          -> [code, message, url]
 * getPlayingPrograms (channels "cid|hd|ctry,...", key)               -> PlayingProgramData
 * getPlayingTimes    (typeId, resId, start, page)                    -> PlayingTimeData
 * getProgramDataByChannels (channels "cid|hd|ctry,...", key)         -> ProgramData
 * getProgramDataByLineup (lineupId, key)                             -> ProgramData
 * getRecentComments  (type, key)                                     -> any JSON
 * getRemoteCount     (countryCode)                                   -> Integer (remotes for the country)
 * getRemoteData      (countryCode)                                   -> RegionList (regions of the country)
 * getRemoteIdsByCode (typeId, pageIndex, keyword)                    -> RemoteList
 * getRemoteIdsByName (ids: one id or comma-joined remote ids)        -> IrDataList
 * getRemoteIdsByRange (typeId, brandId, spId, areaId)                -> RemoteList
 * getRemoteList      ()                                              -> RemoteList
 * getRemotesByBrand  (countryCode, zipCode, regionCode)              -> SpGlobalList (providers)
 * getResourceInfo    (HashMap: typeId, resourceId[, countryId, isHd]; plus fav) -> no data
 * getSpList          (areaId)                                        -> SpList
 * getStbList         (spId)                                          -> StbList
 * getStbListByKey    (key, areaId)                                   -> StbList
 * getStills          (typeId, resId, start, count)                   -> StillsData
 * getTvShowNumber    (HashMap: typeId, resourceId, userId)           -> TVShowNumberData
 * getTvWallFavList   (userId, groupId, pageIndex, pageSize)          -> TvWallFavList
 * getTvcolumnDetail  (resId)                                         -> TvcolumnDetailData
 * getTvcsectionData  (resId, sectionId)                              -> TvcsectionData
 * getVoteDetail      (voteId)                                        -> ObjectVoteData
 * getVotes           (typeId, resId, order "hot"|"time", page, pageSize) -> ObjectVoteList
 * login              (token)                                         -> UserLoginData (answer also carries "token")
 * postAgree          (type, key)                                     -> [user id, user name]
 * postComment        (type, token, content, contactInfo, extra)      -> [user id, user name]
 * postVote           (voteId, option, extra)                         -> [code, message]
 * queryByIds         (id, secondId)                                  -> any JSON
 * replyComment       (type, token, content, contactInfo, extra)      -> [user id, user name]
 *                    (postComment, replyComment: contactInfo is the poster's user id, extra the nickname)
 * reportFeedback     (title, content, contact, userId)               -> no data
 * reportIrInfo       (userId, remoteId, deviceType, matchMode, spId, areaId) -> no data
 * reportUserAction   (userId, action, extra)                         -> no data
 * search             (keyword)                                       -> any JSON
 * searchBrands       (categoryId, keyword, region)                   -> BrandGlobalList
 * searchChannels     (keyword)                                       -> ChannelData
 * updateUserInfo     (name, pushId, birthday, gender, area)          -> [code, message]
 * </pre>
 */
public class ApiClient {
	/**
	 * Milliseconds allowed to open the connection. Past that, post throws a
	 * SocketTimeoutException, which call and callArray turn into a failure.
	 */
	static final int CONNECT_TIMEOUT = 10000;
	/**
	 * Milliseconds allowed for each read from the answer, not for the whole answer, so a slow but
	 * steady reply can take longer in total.
	 */
	static final int READ_TIMEOUT = 20000;

	public static JSONArray addVote(HashMap<String, String> params) {
		// Copied so the caller's map is left untouched. Order follows the HashMap's iteration, and
		// null values are dropped later in post.
		return callArray("addVote", new LinkedHashMap<String, String>(params));
	}

	public static ApiResponse<Integer> getAreaId(String province, String city, String district) {
		// A null province, city or district is left out of the form rather than sent empty.
		return call("getAreaId", Integer.class, "province", province, "city", city, "district", district);
	}

	public static ApiResponse<BrandList> getBrandList(String categoryId) {
		return call("getBrandList", BrandList.class, "categoryId", categoryId);
	}

	public static ApiResponse<Object> getCommentCount(short type, String key) {
		// A short goes through String.valueOf as a plain number, so a type of 3 is sent as "3".
		return call("getCommentCount", Object.class, "type", type, "key", key);
	}

	public static ApiResponse<Object> getCommentReplies(short type, String key, int page, int pageSize) {
		return call("getCommentReplies", Object.class, "type", type, "key", key, "page", page, "pageSize", pageSize);
	}

	public static ApiResponse<Object> getComments(short type, String key, int page, int pageSize) {
		return call("getComments", Object.class, "type", type, "key", key, "page", page, "pageSize", pageSize);
	}

	public static ApiResponse<CompetitionDetailData> getCompetitionDetail(String resId) {
		return call("getCompetitionDetail", CompetitionDetailData.class, "resId", resId);
	}

	public static ApiResponse<DefaultChannelList> getDefaultChannels(int countryId, int cityId) {
		return call("getDefaultChannels", DefaultChannelList.class, "countryId", countryId, "cityId", cityId);
	}

	public static ApiResponse<DramaDetailData> getDramaDetail(String resId) {
		return call("getDramaDetail", DramaDetailData.class, "resId", resId);
	}

	public static ApiResponse<ChannelEpg> getChannelEpg(int channelId, String countryCode, String isHd, String date) {
		// The int channelId is always sent; a null countryCode, isHd or date is left out.
		return call("getChannelEpg", ChannelEpg.class, "channelId", channelId, "countryCode", countryCode, "isHd", isHd, "date", date);
	}

	public static ApiResponse<DramaEpisodeData> getDramaEpisodes(String resId, int episode) {
		return call("getDramaEpisodes", DramaEpisodeData.class, "resId", resId, "episode", episode);
	}

	public static ApiResponse<LineupList> getFirstLineup(int countryId, int cityId, int stbId) {
		return call("getFirstLineup", LineupList.class, "countryId", countryId, "cityId", cityId, "stbId", stbId);
	}

	public static ApiResponse<Object> getIrCodeList(int typeId, int pageIndex, String keyword) {
		return call("getIrCodeList", Object.class, "typeId", typeId, "pageIndex", pageIndex, "keyword", keyword);
	}

	public static ApiResponse<IrData> getIrData(String remoteId) {
		return call("getIrData", IrData.class, "remoteId", remoteId);
	}

	public static ApiResponse<IrDataList> getIrDataList(int brandId, int typeId) {
		return call("getIrDataList", IrDataList.class, "brandId", brandId, "typeId", typeId);
	}

	public static ApiResponse<LearnData> getLearnData(String province, String city, String district) {
		return call("getLearnData", LearnData.class, "province", province, "city", city, "district", district);
	}

	public static ApiResponse<LineupData> getLineupData(int lineupId) {
		return call("getLineupData", LineupData.class, "lineupId", lineupId);
	}

	public static ApiResponse<LineupList> getLineups(int areaId, int spId) {
		return call("getLineups", LineupList.class, "areaId", areaId, "spId", spId);
	}

	public static ApiResponse<MovieDetailData> getMovieDetail(String resId) {
		return call("getMovieDetail", MovieDetailData.class, "resId", resId);
	}

	public static ApiResponse<ObjectCounter> getObjectCounter(String resId, short typeId) {
		return call("getObjectCounter", ObjectCounter.class, "resId", resId, "typeId", typeId);
	}

	public static ApiResponse<ObjectHeadData> getObjectHead(String resId, short typeId, int page) {
		return call("getObjectHead", ObjectHeadData.class, "resId", resId, "typeId", typeId, "page", page);
	}

	public static JSONArray getObjectPicUrl(String resId, String picType, String size) {
		// An array call: it returns the array or null, never an ApiResponse.
		return callArray("getObjectPicUrl", form("resId", resId, "picType", picType, "size", size));
	}

	public static ApiResponse<PlayingProgramData> getPlayingPrograms(String channels, String key) {
		return call("getPlayingPrograms", PlayingProgramData.class, "channels", channels, "key", key);
	}

	public static ApiResponse<PlayingTimeData> getPlayingTimes(short typeId, String resId, int start, int page) {
		return call("getPlayingTimes", PlayingTimeData.class, "typeId", typeId, "resId", resId, "start", start, "page", page);
	}

	public static ApiResponse<ProgramData> getProgramDataByChannels(String channels, String key) {
		return call("getProgramDataByChannels", ProgramData.class, "channels", channels, "key", key);
	}

	public static ApiResponse<ProgramData> getProgramDataByLineup(String lineupId, String key) {
		// lineupId is a String here, unlike getLineupData's int, so a null lineupId is left out of
		// the form.
		return call("getProgramDataByLineup", ProgramData.class, "lineupId", lineupId, "key", key);
	}

	public static ApiResponse<Object> getRecentComments(short type, String key) {
		return call("getRecentComments", Object.class, "type", type, "key", key);
	}

	public static ApiResponse<Integer> getRemoteCount(String countryCode) {
		return call("getRemoteCount", Integer.class, "countryCode", countryCode);
	}

	public static ApiResponse<RegionList> getRemoteData(String countryCode) {
		return call("getRemoteData", RegionList.class, "countryCode", countryCode);
	}

	public static ApiResponse<RemoteList> getRemoteIdsByCode(int typeId, int pageIndex, String keyword) {
		return call("getRemoteIdsByCode", RemoteList.class, "typeId", typeId, "pageIndex", pageIndex, "keyword", keyword);
	}

	public static ApiResponse<IrDataList> getRemoteIdsByName(String ids) {
		// Several ids travel as one comma-joined string value, for example "12,15".
		return call("getRemoteIdsByName", IrDataList.class, "ids", ids);
	}

	public static ApiResponse<RemoteList> getRemoteIdsByRange(int typeId, int brandId, int spId, int areaId) {
		return call("getRemoteIdsByRange", RemoteList.class, "typeId", typeId, "brandId", brandId, "spId", spId, "areaId", areaId);
	}

	public static ApiResponse<RemoteList> getRemoteList() {
		// No pairs: form gets an empty array, and post sends an empty body.
		return call("getRemoteList", RemoteList.class);
	}

	public static ApiResponse<SpGlobalList> getRemotesByBrand(String countryCode, String zipCode, String regionCode) {
		return call("getRemotesByBrand", SpGlobalList.class, "countryCode", countryCode, "zipCode", zipCode, "regionCode", regionCode);
	}

	public static ApiResponse<Object> getResourceInfo(HashMap<String, String> params, boolean fav) {
		// Copied so that adding fav does not change the caller's map.
		Map<String, String> form = new LinkedHashMap<String, String>(params);
		// fav goes in last, as "true" or "false".
		form.put("fav", String.valueOf(fav));
		return call("getResourceInfo", Object.class, form);
	}

	public static ApiResponse<SpList> getSpList(int areaId) {
		return call("getSpList", SpList.class, "areaId", areaId);
	}

	public static ApiResponse<StbList> getStbList(int spId) {
		return call("getStbList", StbList.class, "spId", spId);
	}

	public static ApiResponse<StbList> getStbListByKey(String key, int areaId) {
		return call("getStbListByKey", StbList.class, "key", key, "areaId", areaId);
	}

	public static ApiResponse<StillsData> getStills(short typeId, String resId, int start, int count) {
		return call("getStills", StillsData.class, "typeId", typeId, "resId", resId, "start", start, "count", count);
	}

	public static ApiResponse<TVShowNumberData> getTvShowNumber(HashMap<String, String> params) {
		// Copied into a LinkedHashMap to match the Map overload; the caller's map stays as it was.
		return call("getTvShowNumber", TVShowNumberData.class, new LinkedHashMap<String, String>(params));
	}

	public static ApiResponse<TvWallFavList> getTvWallFavList(String userId, int groupId, int pageIndex, int pageSize) {
		return call("getTvWallFavList", TvWallFavList.class, "userId", userId, "groupId", groupId, "pageIndex", pageIndex, "pageSize", pageSize);
	}

	public static ApiResponse<TvcolumnDetailData> getTvcolumnDetail(String resId) {
		return call("getTvcolumnDetail", TvcolumnDetailData.class, "resId", resId);
	}

	public static ApiResponse<TvcsectionData> getTvcsectionData(String resId, String sectionId) {
		return call("getTvcsectionData", TvcsectionData.class, "resId", resId, "sectionId", sectionId);
	}

	public static ApiResponse<ObjectVoteData> getVoteDetail(int voteId) {
		return call("getVoteDetail", ObjectVoteData.class, "voteId", voteId);
	}

	public static ApiResponse<ObjectVoteList> getVotes(short typeId, String resId, String order, int page, int pageSize) {
		return call("getVotes", ObjectVoteList.class, "typeId", typeId, "resId", resId, "order", order, "page", page, "pageSize", pageSize);
	}

	public static ApiResponse<UserLoginData> login(String token) {
		// The token comes back in ApiResponse.token, which call reads from the answer's top level.
		return call("login", UserLoginData.class, "token", token);
	}

	public static JSONArray postAgree(short type, String key) {
		// The answer is [user id, user name], or the failure array built in callArray.
		return callArray("postAgree", form("type", type, "key", key));
	}

	public static JSONArray postComment(short type, String token, String content, String contactInfo, String extra) {
		// A null contactInfo or extra is left out of the form.
		return callArray("postComment", form("type", type, "token", token, "content", content, "contactInfo", contactInfo, "extra", extra));
	}

	public static JSONArray postVote(int voteId, String option, String extra) {
		return callArray("postVote", form("voteId", voteId, "option", option, "extra", extra));
	}

	public static ApiResponse<Object> queryByIds(int id, int secondId) {
		return call("queryByIds", Object.class, "id", id, "secondId", secondId);
	}

	public static JSONArray replyComment(short type, String token, String content, String contactInfo, String extra) {
		return callArray("replyComment", form("type", type, "token", token, "content", content, "contactInfo", contactInfo, "extra", extra));
	}

	public static ApiResponse<Object> reportFeedback(String title, String content, String contact, int userId) {
		return call("reportFeedback", Object.class, "title", title, "content", content, "contact", contact, "userId", userId);
	}

	public static ApiResponse<Object> reportIrInfo(String userId, int remoteId, int deviceType, int matchMode, int spId, int areaId) {
		// The userId is sent as given, while the int fields are always sent.
		return call("reportIrInfo", Object.class, "userId", userId, "remoteId", remoteId, "deviceType", deviceType, "matchMode", matchMode, "spId", spId, "areaId", areaId);
	}

	public static ApiResponse<Object> reportUserAction(String userId, String action, String extra) {
		return call("reportUserAction", Object.class, "userId", userId, "action", action, "extra", extra);
	}

	public static ApiResponse<Object> search(String keyword) {
		return call("search", Object.class, "keyword", keyword);
	}

	public static ApiResponse<BrandGlobalList> searchBrands(String categoryId, String keyword, String region) {
		return call("searchBrands", BrandGlobalList.class, "categoryId", categoryId, "keyword", keyword, "region", region);
	}

	public static ApiResponse<ChannelData> searchChannels(String keyword) {
		return call("searchChannels", ChannelData.class, "keyword", keyword);
	}

	public static JSONArray updateUserInfo(String name, String pushId, String birthday, String gender, String area) {
		// Any of the five fields may be null and is then left out, so only the given fields reach
		// the server.
		return callArray("updateUserInfo", form("name", name, "pushId", pushId, "birthday", birthday, "gender", gender, "area", area));
	}

	/** name, value, name, value... into a form; null values are left out. */
	static Map<String, String> form(Object... nameValues) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		// Stops at the last full pair, so an odd trailing name is ignored; ("a", 1, "b") gives
		// {a=1}.
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			if (nameValues[i + 1] != null) {
				// Values go through String.valueOf, so numbers and booleans become their text. A
				// non-String name throws ClassCastException out to the caller, since form runs
				// before either try block.
				form.put((String) nameValues[i], String.valueOf(nameValues[i + 1]));
			}
		}
		return form;
	}

	static <T> ApiResponse<T> call(String method, Class<T> type, Object... nameValues) {
		// A Map argument picks the Map overload in Java's first resolution phase, before varargs
		// is tried; the HashMap wrappers above reach it the same way.
		return call(method, type, form(nameValues));
	}

	/**
	 * Never null: a failed connection or an unreadable answer gives code 0 with the reason as message.
	 */
	static <T> ApiResponse<T> call(String method, Class<T> type, Map<String, String> form) {
		ApiResponse<T> response = new ApiResponse<T>();
		try {
			// A body that is not a JSON object ends in the catch below.
			JSONObject answer = JSON.parseObject(post(method, form));
			response.message = answer.getString("message");
			// The token is copied whatever the code is, so a failed answer can still carry one.
			response.token = answer.getString("token");
			// getIntValue gives 0 for a missing code, so an answer without a code counts as
			// success.
			if (answer.getIntValue("code") == 0) {
				response.code = ApiResponse.SUCCESS;
				// fastjson converts data into type; a missing data field leaves data null even on
				// success.
				response.data = answer.getObject("data", type);
			} else {
				// message stays as the server gave it, so callers can show why the call failed.
				response.code = ApiResponse.FAILED;
			}
		} catch (Exception e) {
			// Network errors, HTTP errors from post and parse errors all land here.
			Logger.error(method + " failed: " + e);
			response.code = ApiResponse.FAILED;
			// String.valueOf turns a null exception message into the text "null" instead of
			// leaving message null.
			response.message = String.valueOf(e.getMessage());
		}
		return response;
	}

	/**
	 * The answer's data array; a failure the server reports gives [0, message], a failed connection null.
	 * (Answers that are [user id, user name] tell a refusal by its 0: user ids start at 1.)
	 */
	static JSONArray callArray(String method, Map<String, String> form) {
		try {
			JSONObject answer = JSON.parseObject(post(method, form));
			// As in call, a missing code reads as 0 and counts as success.
			if (answer.getIntValue("code") != 0) {
				// Built locally with ApiResponse.FAILED first, so callers test element 0 the same
				// way for server answers and for this one.
				return new JSONArray().put(ApiResponse.FAILED).put(answer.getString("message"));
			}
			// fastjson's array is turned into text and parsed again as the org.json JSONArray
			// callers get. A missing data field becomes the text "null", which that constructor
			// rejects, so the call returns null.
			return new JSONArray(String.valueOf(answer.getJSONArray("data")));
		} catch (Exception e) {
			Logger.error(method + " failed: " + e);
			// Callers must check for null here, unlike with call, which never returns null.
			return null;
		}
	}

	static String post(String method, Map<String, String> form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			// Map-based calls may carry null values; form already drops them for the other calls.
			if (e.getValue() == null) {
				continue;
			}
			// The ampersand goes only between pairs: {a=1, b=x y} gives "a=1&b=x+y", since
			// URLEncoder writes a space as "+".
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		// The method name becomes the last path segment and is not encoded.
		HttpURLConnection conn = (HttpURLConnection) new URL(ApiConstants.getServerUrl() + "/" + method).openConnection();
		try {
			// Timeouts and headers must be set before getOutputStream, which opens the connection.
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// The charset in the header matches the UTF-8 used to encode the names, the values and
			// the bytes below.
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Sends the request if it has not gone yet and reads the status line.
			int status = conn.getResponseCode();
			// At 400 and above getInputStream throws, so the error stream is read to keep the
			// server's text. It may be null, which the loop guard allows.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			// Reads until read returns -1, appending each chunk in order.
			for (int n; in != null && (n = in.read(chunk)) > 0;) {
				buffer.write(chunk, 0, n);
			}
			if (status >= 400) {
				// Thrown after reading, so the server's error body becomes part of the message,
				// for example "HTTP 500 ..."; call and callArray catch it.
				throw new IOException("HTTP " + status + " " + buffer.toString("UTF-8"));
			}
			// The body is decoded as UTF-8 regardless of any charset the server declares.
			return buffer.toString("UTF-8");
		} finally {
			// Runs on every path, the throws above included.
			conn.disconnect();
		}
	}
}
