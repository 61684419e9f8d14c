/*
 * Wraps a single image path string, l_path, as a Serializable list element.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

public class ComProductImage implements Serializable {

	private static final long serialVersionUID = 3052106101723634987L;

	private String l_path;

	public String getL_path() {
		return l_path;
	}

	public void setL_path(String l_path) {
		this.l_path = l_path;
	}

}
