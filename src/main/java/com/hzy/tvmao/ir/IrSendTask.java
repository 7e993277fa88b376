/*
 * Runnable that fires one IR array on the engine, then sleeps out the signal's length plus a gap
 * before freeing its pendingCodes slot.
 */
package com.hzy.tvmao.ir;

/**
 * 发送IR指令的任务
 */
class IrSendTask implements Runnable {
	final IrManager manager;
	final int[] codes;
	final int frequency;
	final long delayMs;

	IrSendTask(IrManager manager, int[] codes, int frequency,
			long delayMs) {

		this.manager = manager;
		this.codes = codes;
		this.frequency = frequency;
		this.delayMs = delayMs;
	}

	@Override
	public void run() {

		// 计算打码 所需的微妙时间
		long sum = 0;
		for (long data : codes) {
			sum += data;
		}

		long before = System.currentTimeMillis();
		manager.engine.send(frequency, codes);

		long after = System.currentTimeMillis();

		// Codes are in microseconds: a sum of 67500 gives 67 ms; if send took 10 ms and delayMs is
		// 300, it sleeps 357 ms.
		long todoSleepTime = sum / 1000 - (after - before) + delayMs;
		if (todoSleepTime > 0) {
			try {
				Thread.sleep(todoSleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Runs even after an interrupted sleep, so the slot is always freed.
		manager.pendingCodes.remove("" + codes);
	}

}
