/*
 * Receives the outcome of one IR learn, either a learned key or a failure message.
 */
package com.hzy.tvmao.ir.engine;

import com.hzy.tvmao.ir.key.IrCandidate;

/**
 * The result of one learn: the key carries the learned pulse and frequency.
 */
public interface LearnCallback {

	void onSuccess(IrCandidate key);

	void onFailure(String msg);
}
