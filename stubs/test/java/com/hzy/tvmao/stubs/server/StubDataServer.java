/*
 * Stands in for the app's data server (brands, remote ids, IR code sets, regions, operators,
 * lineups, channels, EPG, programme details, stills, votes, comments, users, reports), which
 * can't be had here. A small HTTP server on loopback that speaks the protocol of
 * com.hzy.tvmao.model.legacy.api.ApiClient: POST <base>/<method> with form-encoded parameters,
 * answer {"code":0,"message":"","data":<bean>} (code != 0: failure, message says why).
 * Answers are computed from the data file server-data.json next to this class and from what was
 * posted (kept in memory while the server runs).
 */
package com.hzy.tvmao.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.kookong.app.data.BrandGlobalList;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.ChannelData;
import com.kookong.app.data.CompetitionDetailData;
import com.kookong.app.data.DefaultChannelList;
import com.kookong.app.data.DramaDetailData;
import com.kookong.app.data.DramaEpisodeData;
import com.kookong.app.data.FavObjectData;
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
import com.kookong.app.data.ChannelEpg;
import com.kookong.app.data.PlayingProgramData;
import com.kookong.app.data.PlayingTimeData;
import com.kookong.app.data.ProgramData;
import com.kookong.app.data.RecentWatchUserData;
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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Start with {@link #start()} (returns the base URL and points the client's setting at it), end
 * with {@link #stop()}. Pages are counted from 1 (0 counts as 1).
 */
public class StubDataServer implements HttpHandler {
	/** The client's setting (ApiConstants.SERVER_URL_PROPERTY). */
	static final String URL_PROPERTY = "tvmao.server.url";
	/** Port to listen on; 0 or unset = any free port. */
	static final String PORT_PROPERTY = "tvmao.stub.port";
	static final int PAGE_SIZE = 10;

	private static HttpServer server;
	private static StubDataServer instance;

	private final JSONObject db;
	/** What was posted, kept while the server runs. */
	private final List<JSONObject> comments = new ArrayList<JSONObject>();
	private final List<JSONObject> votes = new ArrayList<JSONObject>();
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	/** "typeId:resId" of a programme or channel → ids of the users who like it / marked it. */
	private final Map<String, Set<Integer>> likes = new LinkedHashMap<String, Set<Integer>>();
	/** "typeId:resId" → ids of the users who watch it (getTvShowNumber), most recent last. */
	private final Map<String, LinkedHashSet<Integer>> watchers = new HashMap<String, LinkedHashSet<Integer>>();
	/** Every call as received (method → its parameters), reports included. */
	private final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
	private JSONObject currentUser;
	private int nextId = 1000;

	StubDataServer(JSONObject db) {
		this.db = db;
		for (Object o : db.getJSONArray("comments")) {
			JSONObject c = (JSONObject) o;
			c.put("id", ++nextId);
			c.put("time", new Date());
			comments.add(c);
		}
		for (Object o : db.getJSONArray("votes")) {
			votes.add((JSONObject) o);
		}
		for (Object o : db.getJSONArray("users")) {
			JSONObject u = (JSONObject) o;
			u.put("ctime", new Date());
			users.add(u);
		}
	}

	/** Starts the server once (later calls return the same URL), sets the client's setting to it. */
	public static synchronized String start() {
		if (server == null) {
			try {
				InputStream in = StubDataServer.class.getResourceAsStream("server-data.json");
				instance = new StubDataServer(JSON.parseObject(new String(readAll(in), "UTF-8")));
				int port = Integer.getInteger(PORT_PROPERTY, 0);
				server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
				server.createContext("/", instance);
				server.start();
			} catch (Exception e) {
				server = null;
				throw new IllegalStateException("stub data server failed to start: " + e, e);
			}
		}
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty(URL_PROPERTY, base);
		return base;
	}

	/**
	 * Stops the server; what was posted is forgotten. The server is stopped outside the lock, since
	 * a call being answered needs the lock to finish.
	 */
	public static void stop() {
		HttpServer running;
		synchronized (StubDataServer.class) {
			running = server;
			server = null;
			instance = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}

	/** The calls of one method received so far (parameters as posted), e.g. "reportIrInfo". */
	public static synchronized List<Map<String, String>> received(String method) {
		List<Map<String, String>> list = instance == null ? null : instance.received.get(method);
		return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
	}

	/** A call the server refuses: answered with code 1 and this message. */
	static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	@Override
	public void handle(HttpExchange exchange) {
		JSONObject answer = new JSONObject(true);
		try {
			String method = exchange.getRequestURI().getPath().substring(1);
			Map<String, String> p = parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"));
			if (exchange.getRequestURI().getRawQuery() != null) {
				p.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
			}
			synchronized (StubDataServer.class) {
				List<Map<String, String>> calls = received.get(method);
				if (calls == null) {
					calls = new ArrayList<Map<String, String>>();
					received.put(method, calls);
				}
				calls.add(p);
				Object data = dispatch(method, new Params(p), answer);
				answer.put("code", 0);
				answer.put("message", "");
				answer.put("data", data);
			}
		} catch (Refused e) {
			answer.put("code", 1);
			answer.put("message", e.getMessage());
		} catch (Exception e) {
			answer.put("code", 2);
			answer.put("message", "server error: " + e);
		}
		try {
			byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteNonStringKeyAsString).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			exchange.close();
		}
	}

	Object dispatch(String method, Params p, JSONObject answer) {
		switch (method) {
		// brands and remotes
		case "getBrandList": {
			BrandList list = new BrandList();
			list.brandList = brands(deviceType(p.num("categoryId")));
			return list;
		}
		case "searchBrands":
			return searchBrands(p);
		case "getRemoteIdsByRange":
			return remoteIdsByRange(p);
		case "getRemoteIdsByCode":
			return remoteIdsByCode(p);
		case "getRemoteIdsByName": {
			IrDataList list = new IrDataList();
			list.irDataList = new ArrayList<IrData>();
			for (String id : p.str("ids").split(",")) {
				list.irDataList.add(irData(remote(toInt(id.trim(), "ids"))));
			}
			return list;
		}
		case "getRemoteList": {
			RemoteList list = new RemoteList();
			list.rids = new ArrayList<Integer>();
			for (JSONObject r : each("remotes")) {
				if (r.getBooleanValue("dvbs")) {
					list.rids.add(r.getInteger("rid"));
				}
			}
			return list;
		}
		case "getIrData":
			return irData(remote(toInt(p.str("remoteId"), "remoteId")));
		case "getIrDataList": {
			int type = deviceType(p.num("typeId"));
			int brandId = brand(p.num("brandId")).getIntValue("brandId");
			IrDataList list = new IrDataList();
			list.irDataList = new ArrayList<IrData>();
			for (JSONObject r : each("remotes")) {
				if (r.getIntValue("deviceType") == type && r.getIntValue("brandId") == brandId) {
					list.irDataList.add(irData(r));
				}
			}
			return list;
		}
		case "getIrCodeList":
			return irCodeList(p);
		case "getRemoteCount":
			// No country chosen yet: no TV guide setup is known, so the brands come next.
			return p.opt("countryCode") == null ? Integer.valueOf(0) : country(p.str("countryCode")).getInteger("state");
		// regions, operators, providers
		case "getAreaId":
			return area(p.opt("country"), p.opt("city"), p.opt("province")).getInteger("areaId");
		case "getSpList": {
			int areaId = areaById(p.num("areaId")).getIntValue("areaId");
			SpList list = new SpList();
			list.spList = new ArrayList<SpList.Sp>();
			for (JSONObject sp : each("operators")) {
				if (sp.getJSONArray("areaIds").contains(areaId)) {
					list.spList.add(sp.toJavaObject(SpList.Sp.class));
				}
			}
			return list;
		}
		case "getStbList":
		case "getStbListByKey": {
			// by operator, or by key among the boxes of the area's operators
			List<Integer> sps = new ArrayList<Integer>();
			String key = "";
			if ("getStbListByKey".equals(method)) {
				key = p.str("key").toLowerCase();
				int areaId = areaById(p.num("areaId")).getIntValue("areaId");
				for (JSONObject sp : each("operators")) {
					if (sp.getJSONArray("areaIds").contains(areaId)) {
						sps.add(sp.getIntValue("spId"));
					}
				}
			} else {
				sps.add(operator(p.num("spId")).getIntValue("spId"));
			}
			StbList list = new StbList();
			list.stbList = new ArrayList<StbList.Stb>();
			for (JSONObject stb : each("stbs")) {
				if (!Collections.disjoint(stb.getJSONArray("spIds"), sps) && stb.getString("name").toLowerCase().contains(key)) {
					list.stbList.add(stb.toJavaObject(StbList.Stb.class));
				}
			}
			return list;
		}
		case "getRemoteData": {
			String code = country(p.str("countryCode")).getString("code");
			RegionList list = new RegionList();
			list.regionList = new ArrayList<RegionList.Region>();
			for (JSONObject region : each("regions")) {
				if (code.equals(region.getString("country"))) {
					list.regionList.add(region.toJavaObject(RegionList.Region.class));
				}
			}
			return list;
		}
		case "getRemotesByBrand":
			return providers(p);
		case "queryByIds": {
			JSONObject area = areaById(p.num("id"));
			JSONObject sp = operator(p.num("secondId"));
			if (!sp.getJSONArray("areaIds").contains(area.getIntValue("areaId"))) {
				throw new Refused("operator " + sp.getIntValue("spId") + " does not serve area " + area.getIntValue("areaId"));
			}
			JSONObject result = new JSONObject(true);
			result.put("areaId", area.getIntValue("areaId"));
			result.put("spId", sp.getIntValue("spId"));
			result.put("spName", sp.getString("spName"));
			result.put("lineupList", lineups(area.getIntValue("areaId"), sp.getIntValue("spId"), 0).lineupList);
			return result;
		}
		// lineups and channels
		case "getLineups":
			return lineups(areaById(p.num("areaId")).getIntValue("areaId"), p.num("spId"), 0);
		case "getFirstLineup":
			return firstLineup(p);
		case "getLineupData":
			return lineupData(lineup(p.num("lineupId")));
		case "getLearnData": {
			JSONObject area = area(p.opt("province"), p.opt("city"), p.opt("district"));
			List<LineupList.Lineup> found = lineups(area.getIntValue("areaId"), 0, 0).lineupList;
			if (found.isEmpty()) {
				throw new Refused("no lineup in area " + area.getIntValue("areaId"));
			}
			JSONObject lineup = lineup(found.get(0).lid);
			LearnData learn = new LearnData();
			learn.lid = lineup.getIntValue("lid");
			learn.areaId = area.getIntValue("areaId");
			learn.spId = lineup.getIntValue("spId");
			learn.list = lineupData(lineup).list;
			return learn;
		}
		case "getDefaultChannels":
			return defaultChannels(p);
		case "searchChannels": {
			String keyword = p.str("keyword").toLowerCase();
			ChannelData data = new ChannelData();
			data.chn = new ArrayList<ChannelData.Channel>();
			for (JSONObject c : each("channels")) {
				if (c.getString("name").toLowerCase().contains(keyword)) {
					data.chn.add(c.toJavaObject(ChannelData.Channel.class));
				}
			}
			return data;
		}
		case "search":
			return search(p.str("keyword").toLowerCase());
		// programmes and EPG
		case "getPlayingPrograms":
			return playingPrograms(p);
		case "getProgramDataByChannels":
			return programData(channelList(p.str("channels")), programType(p.opt("key")));
		case "getProgramDataByLineup": {
			List<JSONObject> channels = new ArrayList<JSONObject>();
			for (Object o : lineup(toInt(p.str("lineupId"), "lineupId")).getJSONArray("list")) {
				channels.add(channel(((JSONObject) o).getIntValue("cid")));
			}
			return programData(channels, programType(p.opt("key")));
		}
		case "getChannelEpg":
			return channelEpg(p);
		case "getPlayingTimes":
			return playingTimes(p);
		case "getObjectHead":
			return objectHead(p);
		case "getObjectCounter": {
			JSONObject program = program(p.str("resId"), p.num("typeId"));
			ObjectCounter counter = new ObjectCounter();
			counter.stillNum = program.getJSONArray("stills").size();
			return counter;
		}
		case "getStills": {
			JSONObject program = program(p.str("resId"), p.num("typeId"));
			StillsData stills = new StillsData();
			stills.list = new ArrayList<StillsData.Stills>();
			for (Object url : page(program.getJSONArray("stills"), p.num("start"), p.num("count"))) {
				StillsData.Stills still = new StillsData.Stills();
				still.url = (String) url;
				stills.list.add(still);
			}
			return stills;
		}
		case "getObjectPicUrl": {
			JSONObject program = program(p.str("resId"), 0);
			String size = p.str("size");
			if (!size.matches("\\d+x\\d+")) {
				throw new Refused("bad size " + size + " (expected WIDTHxHEIGHT)");
			}
			String pic = program.getString("thumb");
			return new JSONArray(java.util.Arrays.<Object>asList(1, "", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + pic + "?size=" + size));
		}
		case "getTvcolumnDetail":
			return program(p.str("resId"), 12).toJavaObject(TvcolumnDetailData.class);
		case "getCompetitionDetail":
			return program(p.str("resId"), 13).toJavaObject(CompetitionDetailData.class);
		case "getDramaDetail":
			return program(p.str("resId"), 11).toJavaObject(DramaDetailData.class);
		case "getMovieDetail":
			return program(p.str("resId"), 51).toJavaObject(MovieDetailData.class);
		case "getDramaEpisodes":
			return dramaEpisodes(program(p.str("resId"), 11), p.num("episode"));
		case "getTvcsectionData":
			return tvcsection(program(p.str("resId"), 12));
		// votes
		case "getVotes":
			return votes(p);
		case "getVoteDetail":
			return vote(p.num("voteId")).toJavaObject(ObjectVoteData.class);
		case "addVote":
			return addVote(p);
		case "postVote":
			return postVote(p);
		// comments
		case "getComments":
			return commentPage(commentsOn(p.num("type"), p.str("key")), p);
		case "getCommentReplies":
			return commentPage(replies(comment(toInt(p.str("key"), "key"))), p);
		case "getRecentComments": {
			List<JSONObject> on = commentsOn(p.num("type"), p.str("key"));
			return on.subList(0, Math.min(3, on.size()));
		}
		case "getCommentCount":
			return commentsOn(p.num("type"), p.str("key")).size();
		case "postComment":
			return postComment(p.num("type"), p.str("token"), p, 0);
		case "replyComment": {
			JSONObject to = comment(toInt(p.str("token"), "token"));
			return postComment(to.getIntValue("type"), to.getString("key"), p, to.getIntValue("id"));
		}
		case "postAgree": {
			JSONObject c = comment(toInt(p.str("key"), "key"));
			JSONObject user = user();
			likers("comment:" + c.getIntValue("id")).add(user.getIntValue("id"));
			c.put("agree", likers("comment:" + c.getIntValue("id")).size());
			return new JSONArray(java.util.Arrays.<Object>asList(user.getIntValue("id"), user.getString("name")));
		}
		// users, likes, favourites
		case "login":
			return login(p.str("token"), answer);
		case "updateUserInfo":
			return updateUserInfo(p);
		case "getResourceInfo":
			return resourceInfo(p);
		case "getTvShowNumber":
			return tvShowNumber(p);
		case "getTvWallFavList":
			return favList(p);
		// reports: kept in received(), nothing to answer
		case "reportFeedback":
			p.str("title");
			p.str("content");
			return null;
		case "reportIrInfo":
			p.num("remoteId");
			p.num("deviceType");
			p.num("matchMode");
			return null;
		case "reportUserAction":
			p.str("action");
			return null;
		default:
			throw new Refused("unknown method " + method);
		}
	}

	// ---- brands and remotes

	/** 51 and 52 (AC without / with state) are looked up as 5. */
	int deviceType(int type) {
		int t = type == 51 || type == 52 ? 5 : type;
		if (t < 1 || t > 10) {
			throw new Refused("unknown device type " + type);
		}
		return t;
	}

	List<BrandList.Brand> brands(int type) {
		List<BrandList.Brand> list = new ArrayList<BrandList.Brand>();
		for (JSONObject b : each("brands")) {
			if (b.getIntValue("deviceType") == type) {
				list.add(b.toJavaObject(BrandList.Brand.class));
			}
		}
		return list;
	}

	JSONObject brand(int brandId) {
		for (JSONObject b : each("brands")) {
			if (b.getIntValue("brandId") == brandId) {
				return b;
			}
		}
		throw new Refused("unknown brand " + brandId);
	}

	/** keyword: a part of the name, or a country code; region: a country code or a provider id. */
	BrandGlobalList searchBrands(Params p) {
		int type = deviceType(p.num("categoryId"));
		String keyword = p.opt("keyword") == null ? "" : p.opt("keyword");
		String region = p.opt("region");
		String country = findCountry(keyword) != null ? findCountry(keyword).getString("code") : null;
		if (region != null && findCountry(region) != null) {
			country = findCountry(region).getString("code");
		} else if (region != null && region.matches("\\d+")) {
			for (JSONObject sp : each("providers")) {
				if (sp.getString("spGlobalId").equals(region)) {
					country = sp.getString("country");
				}
			}
		}
		String name = findCountry(keyword) != null ? "" : keyword.toLowerCase();
		BrandGlobalList result = new BrandGlobalList();
		result.recommendBrandList = new ArrayList<BrandList.Brand>();
		result.otherBrandList = new ArrayList<BrandList.Brand>();
		for (BrandList.Brand b : brands(type)) {
			if (!b.cname.toLowerCase().contains(name) && !b.ename.toLowerCase().contains(name)) {
				continue;
			}
			if (country != null && brand(b.brandId).getJSONArray("countries").contains(country)) {
				result.recommendBrandList.add(b);
			} else {
				result.otherBrandList.add(b);
			}
		}
		return result;
	}

	JSONObject remote(int rid) {
		for (JSONObject r : each("remotes")) {
			if (r.getIntValue("rid") == rid) {
				return r;
			}
		}
		throw new Refused("unknown remote " + rid);
	}

	/** brandId 0 = any brand; spId, else areaId (0 = any), limit remotes tied to operators. */
	RemoteList remoteIdsByRange(Params p) {
		int type = deviceType(p.num("typeId"));
		int brandId = p.num("brandId");
		int spId = p.num("spId");
		int areaId = p.num("areaId");
		if (brandId > 0) {
			brand(brandId);
		}
		List<Integer> areaSps = null;
		if (spId > 0) {
			operator(spId);
		} else if (areaId > 0 && findArea(areaId) != null) {
			areaSps = new ArrayList<Integer>();
			for (JSONObject sp : each("operators")) {
				if (sp.getJSONArray("areaIds").contains(areaId)) {
					areaSps.add(sp.getIntValue("spId"));
				}
			}
		}
		RemoteList list = new RemoteList();
		list.rids = new ArrayList<Integer>();
		for (JSONObject r : each("remotes")) {
			JSONArray sps = r.getJSONArray("spIds");
			if (r.getIntValue("deviceType") != type || (brandId > 0 && r.getIntValue("brandId") != brandId)) {
				continue;
			}
			if (sps != null && spId > 0 && !sps.contains(spId)) {
				continue;
			}
			if (sps != null && areaSps != null && Collections.disjoint(sps, areaSps)) {
				continue;
			}
			list.rids.add(r.getInteger("rid"));
		}
		return list;
	}

	/**
	 * keyword: comma-joined ids still to test; then typeId is the function id of the key that got
	 * no response and pageIndex the id tested last: the ids left are those whose code for that key
	 * differs from the last one's. Else keyword is a country code (pageIndex = brand id, 0 = any),
	 * or empty.
	 */
	RemoteList remoteIdsByCode(Params p) {
		int pageIndex = p.num("pageIndex");
		String keyword = p.opt("keyword") == null ? "" : p.opt("keyword").trim();
		RemoteList list = new RemoteList();
		list.rids = new ArrayList<Integer>();
		if (keyword.matches("\\d+(\\s*,\\s*\\d+)*")) {
			int fid = p.num("typeId");
			String lastPulse = pageIndex > 0 ? keyPulse(remote(pageIndex), fid) : null;
			for (String id : keyword.split(",")) {
				JSONObject r = remote(toInt(id.trim(), "keyword"));
				int rid = r.getIntValue("rid");
				String pulse = keyPulse(r, fid);
				if (rid != pageIndex && !list.rids.contains(rid) && (lastPulse == null || !lastPulse.equals(pulse))) {
					list.rids.add(rid);
				}
			}
			return list;
		}
		int type = deviceType(p.num("typeId"));
		String country = keyword.isEmpty() ? null : country(keyword).getString("code");
		if (pageIndex > 0) {
			brand(pageIndex);
		}
		for (JSONObject r : each("remotes")) {
			if (r.getIntValue("deviceType") == type && (pageIndex <= 0 || r.getIntValue("brandId") == pageIndex)
					&& (country == null || r.getJSONArray("countries").contains(country))) {
				list.rids.add(r.getInteger("rid"));
			}
		}
		return list;
	}

	/** Remotes of a type whose brand or model holds the keyword, a page of PAGE_SIZE. */
	List<JSONObject> irCodeList(Params p) {
		int type = deviceType(p.num("typeId"));
		String keyword = p.opt("keyword") == null ? "" : p.opt("keyword").toLowerCase();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject r : each("remotes")) {
			JSONObject b = brand(r.getIntValue("brandId"));
			String text = (b.getString("cname") + " " + b.getString("ename") + " " + r.getString("model")).toLowerCase();
			if (r.getIntValue("deviceType") == type && text.contains(keyword)) {
				JSONObject item = new JSONObject(true);
				item.put("rid", r.getIntValue("rid"));
				item.put("brandId", b.getIntValue("brandId"));
				item.put("cname", b.getString("cname"));
				item.put("model", r.getString("model"));
				found.add(item);
			}
		}
		return page(found, p.num("pageIndex"));
	}

	/** The code set of a remote: each key's pulse is built from its format, scode and dcode. */
	/** The pulse of the remote's key with that function id, or null. */
	String keyPulse(JSONObject r, int fid) {
		for (IrData.IrKey key : irData(r).keys) {
			if (key.fid == fid) {
				return key.pulse;
			}
		}
		return null;
	}

	IrData irData(JSONObject r) {
		IrData data = new IrData();
		data.rid = r.getIntValue("rid");
		data.fre = r.getIntValue("fre");
		data.type = r.getShortValue("type");
		data.keys = new ArrayList<IrData.IrKey>();
		if (r.containsKey("exts")) {
			data.exts = new HashMap<Integer, String>();
			for (Map.Entry<String, Object> e : r.getJSONObject("exts").entrySet()) {
				data.exts.put(Integer.valueOf(e.getKey()), String.valueOf(e.getValue()));
			}
		}
		int format = r.getIntValue("format");
		JSONArray keys = r.containsKey("keys") ? r.getJSONArray("keys") : db.getJSONObject("keysets").getJSONArray(r.getString("keyset"));
		for (Object o : keys) {
			IrData.IrKey key = ((JSONObject) o).toJavaObject(IrData.IrKey.class);
			key.format = format;
			if (format != 0) {
				key.scode = r.getString("scode");
				key.pulse = pulse(format, Integer.decode(key.scode), Integer.decode(key.dcode));
			}
			data.keys.add(key);
		}
		return data;
	}

	// ---- regions, operators, providers

	JSONObject findCountry(String code) {
		for (JSONObject c : each("countries")) {
			if (c.getString("code").equalsIgnoreCase(code)) {
				return c;
			}
		}
		return null;
	}

	JSONObject country(String code) {
		JSONObject c = findCountry(code);
		if (c == null) {
			throw new Refused("unknown country " + code);
		}
		return c;
	}

	JSONObject findArea(int areaId) {
		for (JSONObject a : each("areas")) {
			if (a.getIntValue("areaId") == areaId) {
				return a;
			}
		}
		return null;
	}

	JSONObject areaById(int areaId) {
		JSONObject a = findArea(areaId);
		if (a == null) {
			throw new Refused("unknown area " + areaId);
		}
		return a;
	}

	/** The area whose province, city and district names match most of the given names. */
	JSONObject area(String... names) {
		JSONObject best = null;
		int bestScore = 0;
		for (JSONObject a : each("areas")) {
			int score = 0;
			for (String name : names) {
				String n = placeName(name);
				if (!n.isEmpty() && (n.equals(placeName(a.getString("province"))) || n.equals(placeName(a.getString("city")))
						|| n.equals(placeName(a.getString("district"))))) {
					score++;
				}
			}
			if (score > bestScore) {
				best = a;
				bestScore = score;
			}
		}
		if (best == null) {
			throw new Refused("no area for " + java.util.Arrays.toString(names));
		}
		return best;
	}

	/** "北京市" and "北京" name the same place. */
	static String placeName(String name) {
		String n = name == null ? "" : name.trim();
		return n.length() > 2 && "省市区县".indexOf(n.charAt(n.length() - 1)) >= 0 ? n.substring(0, n.length() - 1) : n;
	}

	JSONObject operator(int spId) {
		for (JSONObject sp : each("operators")) {
			if (sp.getIntValue("spId") == spId) {
				return sp;
			}
		}
		throw new Refused("unknown operator " + spId);
	}

	/** Providers of a country, limited to a zip code and/or a region when given. */
	SpGlobalList providers(Params p) {
		String code = country(p.str("countryCode")).getString("code");
		String zip = p.opt("zipCode");
		String region = p.opt("regionCode");
		SpGlobalList list = new SpGlobalList();
		list.spGlobalList = new ArrayList<SpGlobalList.SpGlobal>();
		for (JSONObject sp : each("providers")) {
			if (code.equals(sp.getString("country")) && (zip == null || sp.getJSONArray("zips").contains(zip.trim()))
					&& (region == null || sp.getJSONArray("regionIds").contains(region))) {
				list.spGlobalList.add(sp.toJavaObject(SpGlobalList.SpGlobal.class));
			}
		}
		return list;
	}

	// ---- lineups and channels

	/** Lineups of an area, of one operator (0 = any), of the operators that use a remote (0 = any). */
	LineupList lineups(int areaId, int spId, int rid) {
		JSONArray remoteSps = rid > 0 ? remote(rid).getJSONArray("spIds") : null;
		LineupList list = new LineupList();
		list.lineupList = new ArrayList<LineupList.Lineup>();
		for (JSONObject l : each("lineups")) {
			if (l.getIntValue("areaId") == areaId && (spId <= 0 || l.getIntValue("spId") == spId)
					&& (remoteSps == null || remoteSps.contains(l.getIntValue("spId")))) {
				list.lineupList.add(l.toJavaObject(LineupList.Lineup.class));
			}
		}
		return list;
	}

	/** Callers pass the area as the first value (the second is 0) and the remote tested as stbId. */
	LineupList firstLineup(Params p) {
		JSONObject area = findArea(p.num("countryId"));
		if (area == null) {
			area = areaById(p.num("cityId"));
		}
		int stbId = p.num("stbId");
		return lineups(area.getIntValue("areaId"), 0, stbId);
	}

	JSONObject lineup(int lid) {
		for (JSONObject l : each("lineups")) {
			if (l.getIntValue("lid") == lid) {
				return l;
			}
		}
		throw new Refused("unknown lineup " + lid);
	}

	LineupData lineupData(JSONObject lineup) {
		LineupData data = new LineupData();
		data.lid = lineup.getIntValue("lid");
		data.list = new ArrayList<LineupData.Chnnum>();
		for (Object o : lineup.getJSONArray("list")) {
			JSONObject entry = (JSONObject) o;
			LineupData.Chnnum c = channel(entry.getIntValue("cid")).toJavaObject(LineupData.Chnnum.class);
			c.num = entry.getIntValue("num");
			data.list.add(c);
		}
		return data;
	}

	JSONObject channel(int cid) {
		for (JSONObject c : each("channels")) {
			if (c.getIntValue("cid") == cid) {
				return c;
			}
		}
		throw new Refused("unknown channel " + cid);
	}

	/** "cid|hd|ctry,..." → the channels, each checked against the data. */
	List<JSONObject> channelList(String text) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String item : text.split(",")) {
			String[] parts = item.trim().split("\\|");
			if (parts.length != 3) {
				throw new Refused("bad channel " + item + " (expected cid|hd|ctry)");
			}
			JSONObject c = channel(toInt(parts[0], "channels"));
			if (!c.getString("ctrid").equalsIgnoreCase(parts[2])) {
				throw new Refused("channel " + parts[0] + " is not in country " + parts[2]);
			}
			list.add(c);
		}
		return list;
	}

	/** The channels of the country; with a city (area id), those of the area's lineups. */
	DefaultChannelList defaultChannels(Params p) {
		JSONObject country = null;
		for (JSONObject c : each("countries")) {
			if (c.getIntValue("countryId") == p.num("countryId")) {
				country = c;
			}
		}
		if (country == null) {
			throw new Refused("unknown country " + p.num("countryId"));
		}
		Set<Integer> inArea = null;
		if (p.num("cityId") > 0) {
			inArea = new LinkedHashSet<Integer>();
			for (LineupList.Lineup l : lineups(areaById(p.num("cityId")).getIntValue("areaId"), 0, 0).lineupList) {
				for (Object o : lineup(l.lid).getJSONArray("list")) {
					inArea.add(((JSONObject) o).getIntValue("cid"));
				}
			}
		}
		DefaultChannelList list = new DefaultChannelList();
		list.list = new ArrayList<DefaultChannelList.DefaultChannel>();
		for (JSONObject c : each("channels")) {
			if (c.getString("ctrid").equalsIgnoreCase(country.getString("code")) && (inArea == null || inArea.contains(c.getIntValue("cid")))) {
				list.list.add(c.toJavaObject(DefaultChannelList.DefaultChannel.class));
			}
		}
		return list;
	}

	JSONObject search(String keyword) {
		JSONObject result = new JSONObject(true);
		JSONArray brands = new JSONArray();
		for (JSONObject b : each("brands")) {
			if ((b.getString("cname") + " " + b.getString("ename")).toLowerCase().contains(keyword)) {
				brands.add(b);
			}
		}
		JSONArray channels = new JSONArray();
		for (JSONObject c : each("channels")) {
			if (c.getString("name").toLowerCase().contains(keyword)) {
				channels.add(c.toJavaObject(ChannelData.Channel.class));
			}
		}
		JSONArray programs = new JSONArray();
		for (JSONObject pg : each("programs")) {
			if (pg.getString("name").toLowerCase().contains(keyword)) {
				JSONObject found = new JSONObject(true);
				found.put("typeId", pg.getIntValue("typeId"));
				found.put("resId", pg.getString("resId"));
				found.put("name", pg.getString("name"));
				programs.add(found);
			}
		}
		result.put("brands", brands);
		result.put("channels", channels);
		result.put("programs", programs);
		return result;
	}

	// ---- programmes and EPG

	JSONObject program(String resId, int typeId) {
		for (JSONObject pg : each("programs")) {
			if (pg.getString("resId").equals(resId)) {
				if (typeId != 0 && pg.getIntValue("typeId") != typeId) {
					throw new Refused("programme " + resId + " is not of type " + typeId);
				}
				return pg;
			}
		}
		throw new Refused("unknown programme " + resId);
	}

	/** key: "0" or absent = every programme type, else one type. */
	int programType(String key) {
		return key == null || key.isEmpty() ? 0 : toInt(key, "key");
	}

	/** One airing of a programme on a channel. */
	static class Airing {
		JSONObject channel;
		JSONObject program;
		String episode;
		Date start;
		Date end;
	}

	/** Every airing from today 00:00 for seven days, in time order. */
	List<Airing> week() {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		List<Airing> list = new ArrayList<Airing>();
		for (int d = 0; d < 7; d++) {
			int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 ... Sunday 7
			for (JSONObject slot : each("slots")) {
				if (slot.containsKey("days") && !slot.getJSONArray("days").contains(weekday)) {
					continue;
				}
				String[] at = slot.getString("at").split(":");
				Airing a = new Airing();
				a.channel = channel(slot.getIntValue("cid"));
				a.program = program(slot.getString("resId"), 0);
				a.episode = slot.getString("ep");
				a.start = new Date(day.getTimeInMillis() + (Integer.parseInt(at[0]) * 60L + Integer.parseInt(at[1])) * 60000L);
				a.end = new Date(a.start.getTime() + slot.getIntValue("min") * 60000L);
				list.add(a);
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		Collections.sort(list, new Comparator<Airing>() {
			@Override
			public int compare(Airing a, Airing b) {
				return a.start.compareTo(b.start);
			}
		});
		return list;
	}

	/** Airings of one programme that have not ended yet. */
	List<Airing> airingsOf(JSONObject program) {
		List<Airing> list = new ArrayList<Airing>();
		Date now = new Date();
		for (Airing a : week()) {
			if (a.program == program && a.end.after(now)) {
				list.add(a);
			}
		}
		return list;
	}

	/** [on now, next] on a channel; either may be null. */
	Airing[] nowAndNext(JSONObject channel, List<Airing> week) {
		Date now = new Date();
		Airing[] pair = new Airing[2];
		for (Airing a : week) {
			if (a.channel != channel) {
				continue;
			}
			if (!a.start.after(now) && a.end.after(now)) {
				pair[0] = a;
			} else if (a.start.after(now) && pair[1] == null) {
				pair[1] = a;
			}
		}
		return pair;
	}

	PlayingProgramData playingPrograms(Params p) {
		int type = programType(p.opt("key"));
		List<Airing> week = week();
		PlayingProgramData data = new PlayingProgramData();
		data.pgs = new ArrayList<PlayingProgramData.PairPlayingProgram>();
		for (JSONObject c : channelList(p.str("channels"))) {
			Airing[] pair = nowAndNext(c, week);
			if (pair[0] == null || (type != 0 && pair[0].program.getIntValue("typeId") != type)) {
				continue;
			}
			PlayingProgramData.PairPlayingProgram pg = new PlayingProgramData.PairPlayingProgram();
			pg.cid = c.getIntValue("cid");
			pg.ishd = c.getShortValue("hd");
			pg.ctry = c.getString("ctrid");
			pg.sn = pair[0].program.getString("name");
			pg.cdate = pair[0].start;
			if (pair[1] != null) {
				pg.nn = pair[1].program.getString("name");
				pg.ndate = pair[1].start;
			}
			data.pgs.add(pg);
		}
		return data;
	}

	ProgramData programData(List<JSONObject> channels, int type) {
		List<Airing> week = week();
		ProgramData data = new ProgramData();
		data.pgs = new ArrayList<ProgramData.PairProgram>();
		for (JSONObject c : channels) {
			Airing[] pair = nowAndNext(c, week);
			if (pair[0] == null || (type != 0 && pair[0].program.getIntValue("typeId") != type)) {
				continue;
			}
			ProgramData.PairProgram pg = new ProgramData.PairProgram();
			pg.cid = c.getIntValue("cid");
			pg.ctry = c.getString("ctrid");
			pg.ishd = c.getShortValue("hd");
			pg.typeId = pair[0].program.getShortValue("typeId");
			pg.resId = pair[0].program.getString("resId");
			pg.sn = pair[0].program.getString("name");
			pg.thumb = pair[0].program.getString("thumb");
			pg.cdate = pair[0].start;
			pg.cedate = pair[0].end;
			if (pair[1] != null) {
				pg.nn = pair[1].program.getString("name");
				pg.ndate = pair[1].start;
			}
			data.pgs.add(pg);
		}
		return data;
	}

	/** A channel's programmes on one day (date yyyyMMdd) and whether the user marked the channel. */
	ChannelEpg channelEpg(Params p) {
		JSONObject c = channel(p.num("channelId"));
		String date = p.str("date");
		ChannelEpg epg = new ChannelEpg();
		epg.isfav = likers("32:" + c.getIntValue("cid")).contains(user().getIntValue("id"));
		epg.pgs = new ArrayList<ProgramData.PairProgram>();
		for (Airing a : week()) {
			if (a.channel == c && new SimpleDateFormat("yyyyMMdd").format(a.start).equals(date)) {
				ProgramData.PairProgram pg = new ProgramData.PairProgram();
				pg.cid = c.getIntValue("cid");
				pg.ctry = c.getString("ctrid");
				pg.ishd = c.getShortValue("hd");
				pg.typeId = a.program.getShortValue("typeId");
				pg.resId = a.program.getString("resId");
				pg.sn = a.program.getString("name");
				pg.thumb = a.program.getString("thumb");
				pg.cdate = a.start;
				pg.cedate = a.end;
				epg.pgs.add(pg);
			}
		}
		return epg;
	}

	/** Airings of a programme still to come, from index start, at most page of them (0 = all). */
	PlayingTimeData playingTimes(Params p) {
		JSONObject program = program(p.str("resId"), p.num("typeId"));
		PlayingTimeData data = new PlayingTimeData();
		data.tvs = new ArrayList<PlayingTimeData.EPGData>();
		for (Airing a : page(airingsOf(program), p.num("start"), p.num("page"))) {
			PlayingTimeData.EPGData e = new PlayingTimeData.EPGData();
			e.cid = a.channel.getIntValue("cid");
			e.ct = a.channel.getString("ctrid");
			e.tid = program.getShortValue("typeId");
			e.rid = program.getString("resId");
			e.n = program.getString("name");
			e.d = a.channel.getString("name");
			e.t = a.episode;
			e.startTime = a.start;
			e.endTime = a.end;
			e.thumb = program.getString("thumb");
			data.tvs.add(e);
		}
		return data;
	}

	ObjectHeadData objectHead(Params p) {
		JSONObject program = program(p.str("resId"), p.num("typeId"));
		ObjectHeadData head = new ObjectHeadData();
		head.typeId = program.getShortValue("typeId");
		head.resId = program.getString("resId");
		head.pic = program.getString("pic");
		head.ilike = likers(key(program)).size();
		head.liked = currentUser != null && likers(key(program)).contains(currentUser.getIntValue("id"));
		head.epgs = new ArrayList<ObjectHeadData.EPGData>();
		for (Airing a : page(airingsOf(program), p.num("page"))) {
			ObjectHeadData.EPGData e = new ObjectHeadData.EPGData();
			e.cid = a.channel.getIntValue("cid");
			e.ct = a.channel.getString("ctrid");
			e.startTime = a.start;
			e.endTime = a.end;
			head.epgs.add(e);
		}
		return head;
	}

	/** Ten episodes from the one asked for. */
	DramaEpisodeData dramaEpisodes(JSONObject program, int episode) {
		int count = program.getIntValue("epiCount");
		if (episode < 1 || episode > count) {
			throw new Refused("episode " + episode + " out of 1.." + count);
		}
		DramaEpisodeData data = new DramaEpisodeData();
		data.resId = program.getString("resId");
		data.epiCount = count;
		data.episodes = new ArrayList<String>();
		for (int i = episode; i <= count && i < episode + PAGE_SIZE; i++) {
			data.episodes.add(program.getString("name") + " 第" + i + "集");
		}
		return data;
	}

	/** The show's current section, dated at its next airing (or today when none is left). */
	TvcsectionData tvcsection(JSONObject program) {
		JSONObject section = program.getJSONObject("section");
		if (section == null) {
			throw new Refused("no section for " + program.getString("resId"));
		}
		TvcsectionData data = section.toJavaObject(TvcsectionData.class);
		List<Airing> next = airingsOf(program);
		data.secPlayDate = next.isEmpty() ? new Date() : next.get(0).start;
		return data;
	}

	// ---- votes

	JSONObject vote(int voteId) {
		for (JSONObject v : votes) {
			if (v.getIntValue("voteId") == voteId) {
				return v;
			}
		}
		throw new Refused("unknown vote " + voteId);
	}

	static int total(JSONObject vote) {
		int sum = 0;
		for (Object o : vote.getJSONArray("items")) {
			sum += ((JSONObject) o).getIntValue("vn");
		}
		return sum;
	}

	/** Votes on a programme, order "hot" (most votes first) or "time" (newest first). */
	ObjectVoteList votes(Params p) {
		int typeId = p.num("typeId");
		String resId = p.str("resId");
		final String order = p.str("order");
		if (!"hot".equals(order) && !"time".equals(order)) {
			throw new Refused("bad order " + order + " (hot or time)");
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject v : votes) {
			if (v.getIntValue("typeId") == typeId && resId.equals(v.getString("resId"))) {
				found.add(v);
			}
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return "hot".equals(order) ? total(b) - total(a) : b.getIntValue("time") - a.getIntValue("time");
			}
		});
		ObjectVoteList list = new ObjectVoteList();
		list.votes = new ArrayList<ObjectVoteData>();
		for (JSONObject v : pageOf(found, p.num("page"), p.num("pageSize"))) {
			list.votes.add(v.toJavaObject(ObjectVoteData.class));
		}
		return list;
	}

	/** item1..itemCount (blanks skipped), at least two options. */
	JSONArray addVote(Params p) {
		String title = p.str("title");
		int count = p.num("itemCount");
		JSONArray items = new JSONArray();
		for (int i = 1; i <= count; i++) {
			String op = p.opt("item" + i);
			if (op != null && !op.trim().isEmpty()) {
				JSONObject item = new JSONObject(true);
				item.put("op", op.trim());
				item.put("vn", 0);
				items.add(item);
			}
		}
		if (items.size() < 2) {
			throw new Refused("a vote needs at least two options");
		}
		JSONObject v = new JSONObject(true);
		v.put("voteId", votes.size() + 1);
		v.put("title", title);
		v.put("items", items);
		v.put("typeId", p.opt("typeId") == null ? 0 : toInt(p.opt("typeId"), "typeId"));
		v.put("resId", p.opt("resId"));
		v.put("multiple", "1".equals(p.opt("viewVoted")));
		v.put("time", ++nextId);
		votes.add(v);
		return new JSONArray(java.util.Arrays.<Object>asList(1, "vote " + v.getIntValue("voteId") + " created"));
	}

	/** option: the option's text or its number from 1; several comma-joined on a multiple vote. */
	JSONArray postVote(Params p) {
		JSONObject v = vote(p.num("voteId"));
		String[] options = p.str("option").split(",");
		if (options.length > 1 && !v.getBooleanValue("multiple")) {
			throw new Refused("vote " + v.getIntValue("voteId") + " takes one option");
		}
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		JSONArray items = v.getJSONArray("items");
		for (String option : options) {
			JSONObject found = null;
			for (int i = 0; i < items.size(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (item.getString("op").equals(option.trim()) || String.valueOf(i + 1).equals(option.trim())) {
					found = item;
				}
			}
			if (found == null) {
				throw new Refused("vote " + v.getIntValue("voteId") + " has no option " + option);
			}
			chosen.add(found);
		}
		for (JSONObject item : chosen) {
			item.put("vn", item.getIntValue("vn") + 1);
		}
		return new JSONArray(java.util.Arrays.<Object>asList(1, "voted"));
	}

	// ---- comments

	List<JSONObject> commentsOn(int type, String key) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : comments) {
			if (c.getIntValue("type") == type && key.equals(c.getString("key")) && c.getIntValue("replyTo") == 0) {
				list.add(0, c); // newest first
			}
		}
		return list;
	}

	List<JSONObject> replies(JSONObject to) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : comments) {
			if (c.getIntValue("replyTo") == to.getIntValue("id")) {
				list.add(0, c);
			}
		}
		return list;
	}

	JSONObject comment(int id) {
		for (JSONObject c : comments) {
			if (c.getIntValue("id") == id) {
				return c;
			}
		}
		throw new Refused("unknown comment " + id);
	}

	JSONObject commentPage(List<JSONObject> list, Params p) {
		JSONObject result = new JSONObject(true);
		result.put("total", list.size());
		JSONArray page = new JSONArray();
		for (JSONObject c : pageOf(list, p.num("page"), p.num("pageSize"))) {
			JSONObject shown = new JSONObject(true);
			shown.putAll(c);
			if (!c.containsKey("userName")) {
				shown.put("userName", findUser(c.getIntValue("userId")).getString("name"));
			}
			shown.put("replies", replies(c).size());
			page.add(shown);
		}
		result.put("comments", page);
		return result;
	}

	/**
	 * [user id, user name] of the poster: the uid (contactInfo) and nickname (extra) the caller gives,
	 * else the current user. An empty comment is refused.
	 */
	JSONArray postComment(int type, String key, Params p, int replyTo) {
		String content = p.str("content");
		if (replyTo == 0) {
			try {
				program(key, type);
			} catch (Refused e) {
				if (type != 32 || findChannel(key) == null) {
					throw e;
				}
			}
		}
		int userId = p.opt("contactInfo") == null ? user().getIntValue("id") : toInt(p.opt("contactInfo"), "contactInfo");
		String userName = p.opt("extra") == null ? findUser(userId).getString("name") : p.opt("extra");
		JSONObject c = new JSONObject(true);
		c.put("id", ++nextId);
		c.put("type", type);
		c.put("key", key);
		c.put("userId", userId);
		c.put("userName", userName);
		c.put("content", content);
		c.put("contactInfo", p.opt("contactInfo"));
		c.put("extra", p.opt("extra"));
		c.put("replyTo", replyTo);
		c.put("agree", 0);
		c.put("time", new Date());
		comments.add(c);
		return new JSONArray(java.util.Arrays.<Object>asList(userId, userName));
	}

	// ---- users, likes, favourites

	JSONObject findUser(int id) {
		for (JSONObject u : users) {
			if (u.getIntValue("id") == id) {
				return u;
			}
		}
		return null;
	}

	/** The user of this client: the last one logged in, else a new anonymous one. */
	JSONObject user() {
		if (currentUser == null) {
			currentUser = new JSONObject(true);
			currentUser.put("id", users.size() + 1);
			currentUser.put("name", "用户" + (users.size() + 1));
			currentUser.put("ctime", new Date());
			users.add(currentUser);
		}
		return currentUser;
	}

	/** A known token logs its user in; a new token registers a new user. */
	UserLoginData login(String token, JSONObject answer) {
		currentUser = null;
		for (JSONObject u : users) {
			if (token.equals(u.getString("token"))) {
				currentUser = u;
			}
		}
		user().put("token", token);
		answer.put("token", token);
		return currentUser.toJavaObject(UserLoginData.class);
	}

	/** [1, the user's name]: updates the fields given (gender 0/1/2, birthday yyyy-MM-dd). */
	JSONArray updateUserInfo(Params p) {
		String gender = p.opt("gender");
		if (gender != null && !gender.matches("[012]")) {
			throw new Refused("bad gender " + gender + " (0, 1 or 2)");
		}
		String birthday = p.opt("birthday");
		if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
			throw new Refused("bad birthday " + birthday + " (yyyy-MM-dd)");
		}
		String name = p.opt("name");
		if (name != null && name.trim().isEmpty()) {
			throw new Refused("empty name");
		}
		JSONObject user = user();
		if (name != null) {
			user.put("name", name.trim());
		}
		if (gender != null) {
			user.put("sex", Integer.parseInt(gender));
		}
		for (String field : new String[] {"pushId", "birthday", "area"}) {
			if (p.opt(field) != null) {
				user.put(field, p.opt(field));
			}
		}
		return new JSONArray(java.util.Arrays.<Object>asList(1, user.getString("name")));
	}

	JSONObject findChannel(String cid) {
		for (JSONObject c : each("channels")) {
			if (c.getString("cid").equals(cid)) {
				return c;
			}
		}
		return null;
	}

	static String key(JSONObject program) {
		return program.getIntValue("typeId") + ":" + program.getString("resId");
	}

	/** The users who like / marked a "typeId:resId" (or "comment:id"). */
	Set<Integer> likers(String key) {
		Set<Integer> set = likes.get(key);
		if (set == null) {
			set = new LinkedHashSet<Integer>();
			likes.put(key, set);
		}
		return set;
	}

	/** fav true marks a channel (typeId 32) or a programme as the user's favourite / liked, false unmarks it. */
	Object resourceInfo(Params p) {
		int typeId = p.num("typeId");
		String resId = p.str("resourceId");
		if (typeId == 32) {
			if (findChannel(resId) == null) {
				throw new Refused("unknown channel " + resId);
			}
		} else {
			program(resId, typeId);
		}
		String fav = p.str("fav");
		if (!"true".equals(fav) && !"false".equals(fav)) {
			throw new Refused("bad fav " + fav);
		}
		Set<Integer> set = likers(typeId + ":" + resId);
		if ("true".equals(fav)) {
			set.add(user().getIntValue("id"));
		} else {
			set.remove(user().getIntValue("id"));
		}
		return null;
	}

	/** Records the user (any id: the app's own user id) as watching the programme; answers who watches it (latest first). */
	TVShowNumberData tvShowNumber(Params p) {
		JSONObject program = program(p.str("resourceId"), p.num("typeId"));
		int userId = toInt(p.str("userId"), "userId");
		LinkedHashSet<Integer> set = watchers.get(key(program));
		if (set == null) {
			set = new LinkedHashSet<Integer>();
			watchers.put(key(program), set);
		}
		set.remove(userId);
		set.add(userId);
		TVShowNumberData data = new TVShowNumberData();
		data.watchNum = set.size();
		data.commentNum = commentsOn(program.getIntValue("typeId"), program.getString("resId")).size();
		data.rwuList = new ArrayList<RecentWatchUserData.UserInfo>();
		List<Integer> ids = new ArrayList<Integer>(set);
		Collections.reverse(ids);
		for (Integer id : ids) {
			RecentWatchUserData.UserInfo info = new RecentWatchUserData.UserInfo();
			info.userId = id;
			info.userThumb = findUser(id) == null ? null : findUser(id).getString("thumbSrc");
			data.rwuList.add(info);
		}
		return data;
	}

	/** What the user marked (getResourceInfo); groupId 0 = all, else one typeId. */
	TvWallFavList favList(Params p) {
		int userId = toInt(p.str("userId"), "userId");
		int group = p.num("groupId");
		List<FavObjectData.FavObject> found = new ArrayList<FavObjectData.FavObject>();
		for (Map.Entry<String, Set<Integer>> e : likes.entrySet()) {
			String[] key = e.getKey().split(":", 2);
			if (e.getValue().contains(userId) && !"comment".equals(key[0]) && (group == 0 || Integer.parseInt(key[0]) == group)) {
				FavObjectData.FavObject fav = new FavObjectData.FavObject();
				fav.typeId = Short.parseShort(key[0]);
				fav.resId = key[1];
				found.add(fav);
			}
		}
		TvWallFavList list = new TvWallFavList();
		list.list = pageOf(found, p.num("pageIndex"), p.num("pageSize"));
		return list;
	}

	/** Durations in microseconds, comma separated, from a mark; RC5 gives both toggle halves joined by '&'. */
	static String pulse(int format, int scode, int dcode) {
		switch (format) {
		case 1: { // NEC: leader, address (8 bits and its inverse, or 16 bits), command and its inverse, LSB first
			List<Integer> d = new ArrayList<Integer>(java.util.Arrays.asList(9000, 4500));
			int address = scode > 0xff ? scode : (scode & 0xff) | ((~scode & 0xff) << 8);
			long bits = address | ((long) (dcode & 0xff) << 16) | ((long) (~dcode & 0xff) << 24);
			for (int i = 0; i < 32; i++) {
				d.add(560);
				d.add((bits >> i & 1) == 1 ? 1690 : 560);
			}
			d.add(560);
			return join(d);
		}
		case 2: { // Sony 12 bits: 7 command bits then 5 address bits, LSB first, sent three times in 45 ms frames
			List<Integer> d = new ArrayList<Integer>();
			for (int r = 0; r < 3; r++) {
				List<Integer> frame = new ArrayList<Integer>(java.util.Arrays.asList(2400, 600));
				int bits = (dcode & 0x7f) | ((scode & 0x1f) << 7);
				int length = 3000;
				for (int i = 0; i < 12; i++) {
					int mark = (bits >> i & 1) == 1 ? 1200 : 600;
					frame.add(mark);
					frame.add(600);
					length += mark + 600;
				}
				frame.set(frame.size() - 1, 600 + 45000 - length);
				d.addAll(frame);
			}
			return join(d);
		}
		case 3: // RC5: start bits 1 1, toggle, 5 address bits, 6 command bits, MSB first
			return rc5(scode, dcode, 0) + "&" + rc5(scode, dcode, 1);
		default:
			throw new Refused("unknown IR format " + format);
		}
	}

	/** Manchester code of 889 us halves: a 1 is space then mark, a 0 mark then space. */
	static String rc5(int address, int command, int toggle) {
		int bits = (3 << 12) | (toggle << 11) | ((address & 0x1f) << 6) | (command & 0x3f);
		List<Integer> d = new ArrayList<Integer>();
		boolean mark = true;
		for (int i = 13; i >= 0; i--) {
			boolean one = (bits >> i & 1) == 1;
			for (boolean half : new boolean[] {!one, one}) {
				if (d.isEmpty() && !half) {
					continue; // the leading space of the first 1
				}
				if (!d.isEmpty() && half == mark) {
					d.set(d.size() - 1, d.get(d.size() - 1) + 889);
				} else {
					d.add(889);
					mark = half;
				}
			}
		}
		return join(d);
	}

	static String join(List<Integer> durations) {
		StringBuilder text = new StringBuilder();
		for (Integer d : durations) {
			text.append(text.length() == 0 ? "" : ",").append(d);
		}
		return text.toString();
	}

	// ---- helpers

	List<JSONObject> each(String name) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : db.getJSONArray(name)) {
			list.add((JSONObject) o);
		}
		return list;
	}

	/** Page number from 1 (0 counts as 1) of PAGE_SIZE items. */
	static <T> List<T> page(List<T> list, int page) {
		return pageOf(list, page, PAGE_SIZE);
	}

	/** Page number from 1 (0 counts as 1) of size items. */
	static <T> List<T> pageOf(List<T> list, int page, int size) {
		if (size <= 0) {
			throw new Refused("bad page size " + size);
		}
		return page(list, (Math.max(page, 1) - 1) * size, size);
	}

	/** From index start, at most count items (0 = all). */
	static <T> List<T> page(List<T> list, int start, int count) {
		if (start < 0 || count < 0) {
			throw new Refused("bad range " + start + "/" + count);
		}
		int from = Math.min(start, list.size());
		int to = count == 0 ? list.size() : Math.min(list.size(), from + count);
		return new ArrayList<T>(list.subList(from, to));
	}

	static int toInt(String value, String name) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new Refused("bad " + name + ": " + value);
		}
	}

	/** The posted parameters; a missing or malformed one refuses the call. */
	static class Params {
		final Map<String, String> map;

		Params(Map<String, String> map) {
			this.map = map;
		}

		String opt(String name) {
			return map.get(name);
		}

		String str(String name) {
			String value = map.get(name);
			if (value == null || value.trim().isEmpty()) {
				throw new Refused("missing parameter " + name);
			}
			return value;
		}

		int num(String name) {
			return toInt(str(name), name);
		}
	}

	static Map<String, String> parseForm(String body) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
