/*
 * Holds one learnable key. LearnTask fills pulse and frequency, and toString returns name, which
 * may be null.
 */
package com.hzy.tvmao.ir.key;

/**
 * A key that can be learned: its key code and name, and once learned its pulse and frequency.
 */
public class IrCandidate {
	public String key;
	public String name;
	public String pulse;
	public int frequency;
	public boolean learned;

	@Override
	public String toString() {
		return name;
	}
}
