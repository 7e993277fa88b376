/*
 * Picks one infrared transmitter engine for the phone when the shared instance is built, then
 * sends IR patterns through it. A caller passes a frequency and a pattern string.
 * sendPatternDelayed picks one half of an "&" pattern, and CodeUtils turns it into an int array.
 * sendCodes then throttles, vibrates, posts LIGHT_ON and hands the array to an IrSendTask on a
 * worker. That task reads engine and pendingCodes directly, so both stay package-visible. Learning
 * calls go through only when the chosen engine is a LearningIrEngine.
 */
package com.hzy.tvmao.ir;

import android.os.Build;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.engine.IrEngine;
import com.hzy.tvmao.ir.engine.LearnCallback;
import com.hzy.tvmao.ir.engine.LearningIrEngine;
import com.hzy.tvmao.ir.engine.SamsungLegacyIrEngine;
import com.hzy.tvmao.ir.engine.LgeIrEngine;
import com.hzy.tvmao.ir.engine.NubiaIrEngine;
import com.hzy.tvmao.ir.engine.OppoIrEngine;
import com.hzy.tvmao.ir.engine.SamsungIrEngine;
import com.hzy.tvmao.ir.engine.GioneeF301IrEngine;
import com.hzy.tvmao.ir.engine.GioneeIrEngine;
import com.hzy.tvmao.ir.engine.HtcIrEngine;
import com.hzy.tvmao.ir.engine.HuaweiIrEngine;
import com.hzy.tvmao.ir.engine.Etek4003IrEngine;
import com.hzy.tvmao.ir.engine.Etek4007IrEngine;
import com.hzy.tvmao.ir.engine.AbovIrEngine;
import com.hzy.tvmao.ir.engine.KitKatIrEngine;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.VibratorHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class IrManager {
	private static IrManager instance;
	// 正在执行的指令
	Set<String> pendingCodes = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * One flag shared by every "&" pattern: it flips on each such send, so two different keys with
	 * "&" codes alternate each other's halves.
	 */
	private boolean toggle = false;

	public IrManager() {
		initEngine();
	}

	/**
	 * Creates the shared instance on the first call; construction runs engine detection at once.
	 */
	public static IrManager getInstance() {
		if (instance == null) {
			instance = new IrManager();
		}
		return instance;
	}

	public IrEngine getEngine() {
		return engine;
	}

	public String getEngineName() {
		return engine == null ? "Not Found" : engine.getName();
	}

	/**
	 * The detected engine, or null when no candidate could be created; IrSendTask calls send on it
	 * directly.
	 */
	IrEngine engine;

	/**
	 * Tries engine classes in a fixed order; each step runs only while engine is still null, so
	 * the first create that returns non-null wins. Maker-specific engines come first, then
	 * Etek4003, Etek4007 and Abov for any maker, and KitKat only on API 19 or newer.
	 */
	private void initEngine() {
		if (engine == null && Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
			engine = IrEngineFactory.create(HtcIrEngine.class);
		}
		if (null == engine
				&& Build.MANUFACTURER.equalsIgnoreCase("gionee")) {
			// F301 models get their own engine and F303 the generic one; other Gionee models try
			// the generic engine and fall back to the F301 one.
			if (null == engine && Build.MODEL.contains("F301")) {
				engine = IrEngineFactory.create(GioneeF301IrEngine.class);
			} else if (null == engine && Build.MODEL.contains("F303")) {
				engine = IrEngineFactory.create(GioneeIrEngine.class);
			} else {
				if (null == engine) {
					engine = IrEngineFactory.create(GioneeIrEngine.class);
				}
				if (null == engine) {
					engine = IrEngineFactory.create(GioneeF301IrEngine.class);
				}
			}
		}
		if (engine == null
				&& Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
			engine = IrEngineFactory.create(SamsungIrEngine.class);
			// The legacy Samsung engine is a fallback only below API 21, and never for models
			// whose name contains SM-N910 or I9500.
			if (null == engine && AppConfig.sdkVersion < 21
					&& !AppConfig.deviceModel.contains("SM-N910")
					&& !AppConfig.deviceModel.contains("I9500")) {
				engine = IrEngineFactory.create(SamsungLegacyIrEngine.class);
			}
		}
		if (null == engine && Build.MANUFACTURER.equalsIgnoreCase("ZTE")) {
			Logger.warn("ZTE in");
			// Only these two ZTE models get an engine here; other ZTE phones go on to the generic
			// candidates below.
			if (Build.MODEL.contains("ZTE S2")
					|| Build.MODEL.contains("ZTE G720")) {
				engine = IrEngineFactory.create(SamsungLegacyIrEngine.class);
			}
		}
		if (null == engine && Build.MANUFACTURER.equalsIgnoreCase("nubia")) {
			Logger.warn("nubia in");
			engine = IrEngineFactory.create(NubiaIrEngine.class);
		}
		if (null == engine && Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
			Logger.warn("oppo in");
			engine = IrEngineFactory.create(OppoIrEngine.class);
		}
		if (null == engine && Build.MANUFACTURER.equalsIgnoreCase("LGE")) {
			Logger.warn("LGE in");
			engine = IrEngineFactory.create(LgeIrEngine.class);
		}
		if (null == engine
				&& Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
			Logger.warn("Huawei in");
			engine = IrEngineFactory.create(HuaweiIrEngine.class);
		}
		if (null == engine) {
			Logger.warn("Etek4003IR in");
			engine = IrEngineFactory.create(Etek4003IrEngine.class);
		}
		if (null == engine) {
			Logger.warn("Etek4007IR in");
			engine = IrEngineFactory.create(Etek4007IrEngine.class);
		}
		if (null == engine) {
			engine = IrEngineFactory.create(AbovIrEngine.class);
			Logger.warn("AbovIR in");
		}
		if (engine == null && Build.VERSION.SDK_INT >= 19) {
			Logger.warn("Default KitKat in");
			engine = IrEngineFactory.create(KitKatIrEngine.class);
		}

		// init runs here and again before every send in sendCodes.
		if(engine != null){
			engine.init();
		}

	}

	/**
	 * 发送红外信号
	 */
	public void sendPattern(int frequency, String pattern) {
		sendPatternDelayed(frequency, pattern, 0);
	}

	/**
	 * gap is extra milliseconds that IrSendTask sleeps after the signal, which keeps the entry
	 * counted in pendingCodes for longer.
	 */
	public void sendPatternDelayed(int frequency, String pattern, long gap) {
		Logger.debug("frequency " + frequency + " pattern "
				+ pattern);
		// 含有"&"的码交替发送前后两段
		if (pattern != null && pattern.contains("&")) {
			String[] codes = pattern.split("&");
			// Example "A&B": the first call sends A and sets toggle, the next sends B and clears
			// it. "A&" splits into one element and "&" into none, so pattern becomes null.
			if (codes.length > 1) {
				if (toggle) {
					pattern = codes[1];
					Logger.debug(toggle + codes[1]);
					toggle = false;
				} else {
					pattern = codes[0];
					Logger.debug(toggle + codes[0]);
					toggle = true;
				}
			} else {
				pattern = null;
			}
		}
		int[] codes = CodeUtils.toCodes(pattern);
		// Nothing is sent when toCodes returns null.
		if (codes != null) {
			sendCodes(frequency, codes, gap);
		}
	}

	public void sendCodes(int fre, int[] codes, long gap) {
		Logger.debug(pendingCodes.size() + " size ");
		// The sixth pending entry is still added; only a call that finds six already pending
		// returns here.
		if (pendingCodes.size() > 5) {
			// 執行中的指令超過5個時丟掉
			Logger.debug("IR Task was dropped size = "
					+ pendingCodes.size());
			return;
		}
		// The key is "" + array, the array's identity string, so each call adds its own entry and
		// IrSendTask removes exactly that one when done.
		pendingCodes.add("" + codes);
		if(AppConfig.debug){
			ReportManager.getInstance().reportDebugInfo(fre + "", Arrays.toString(codes));
		}
		VibratorHelper.getInstance().vibrate(VibratorHelper.vibrateDuration);

		if (engine != null) {
			// init is repeated before every send rather than relying only on the one in
			// initEngine.
			engine.init();
			NotificationCenter.getInstance().post(NotificationType.LIGHT_ON);
			// 在子线程发送红外码
			ThreadRunner.execute(new IrSendTask(this, codes, fre, gap));
		} else {
			// With no engine the code is only logged, never sent.
			Logger.warn("No IR Engine found , ir code is "
					+ Arrays.toString(codes));
		}
	}

	public void stopLearning() {
		if (engine != null) {
			engine.stop();
		}
	}

	/**
	 * Reruns detection only while no engine was found.
	 */
	public void ensureEngine() {
		if (engine == null) {
			initEngine();
		}
	}

	/**
	 * Learning works only with engines that implement LearningIrEngine; isLearning and learn
	 * return false for any other engine or for null.
	 */
	public boolean isLearnable() {
		return engine instanceof LearningIrEngine;
	}

	public boolean isLearning() {
		return isLearnable() ? ((LearningIrEngine) engine).isLearning() : false;
	}

	public boolean learn(LearnCallback callback) {
		return isLearnable() ? ((LearningIrEngine) engine).learn(callback)
				: false;
	}
}
