/*
 * Serializable holder with two MoldataInfo lists, up and down, which are returned and stored by
 * reference without copying.
 */
package com.lorderel.mbapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 修饰	详情 down up
 *
 */
public class DetailUpDown implements Serializable {

	private static final long serialVersionUID = 3052106101723634987L;
	private List<MoldataInfo> down;
	private List<MoldataInfo> up;
	public List<MoldataInfo> getDown() {
		return down;
	}
	public List<MoldataInfo> getUp() {
		return up;
	}
	public void setDown(List<MoldataInfo> down) {
		this.down = down;
	}
	public void setUp(List<MoldataInfo> up) {
		this.up = up;
	}
	
	
}
