/*
 * Wraps a single int, time_diff, that reads 0 until set.
 */
package com.lorderel.mbapp.entity;

public class TimeInfo {
	private int time_diff;

	public int getTime_diff() {
		return time_diff;
	}

	public void setTime_diff(int time_diff) {
		this.time_diff = time_diff;
	}
}
