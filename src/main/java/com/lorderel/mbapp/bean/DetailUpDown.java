/*
 * Pairs two lists of DetailUpDownProperties, downmol and upmol; either list fits
 * UpDownListAdapter.setDetailUpDownList for display. Both stay null until set.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;
import java.util.List;

public class DetailUpDown implements Serializable
{
	
	private static final long serialVersionUID = 3052106101723634987L;
	
	private List<DetailUpDownProperties> downmol;
	
	private List<DetailUpDownProperties> upmol;

	public List<DetailUpDownProperties> getDownmol()
	{
		return downmol;
	}

	public List<DetailUpDownProperties> getUpmol()
	{
		return upmol;
	}

	public void setDownmol(List<DetailUpDownProperties> downmol)
	{
		this.downmol = downmol;
	}

	public void setUpmol(List<DetailUpDownProperties> upmol)
	{
		this.upmol = upmol;
	}
	
	
	
}
