/*
 * Groups a record's id, mol_id and cas_no with a list of DetailRouteProperties under up_complex,
 * plus yield_cas and doc strings. Serializing it also writes the nested list, whose element type
 * is Serializable.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;
import java.util.List;

public class DetailRoute implements Serializable
{
	
	private static final long serialVersionUID = 3052106101723634987L;

	private String id;
	
	private String mol_id;
	
	private String cas_no;
	
	/**
	 * Null until set; getUp_complex returns this same list, not a copy.
	 */
	private List<DetailRouteProperties> up_complex;

	private String yield_cas;

	private String doc;

	public String getCas_no()
	{
		return cas_no;
	}

	public String getDoc()
	{
		return doc;
	}

	public String getId()
	{
		return id;
	}

	public String getMol_id()
	{
		return mol_id;
	}

	public List<DetailRouteProperties> getUp_complex()
	{
		return up_complex;
	}

	public String getYield_cas()
	{
		return yield_cas;
	}

	public void setCas_no(String cas_no)
	{
		this.cas_no = cas_no;
	}

	public void setDoc(String doc)
	{
		this.doc = doc;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setMol_id(String mol_id)
	{
		this.mol_id = mol_id;
	}

	public void setUp_complex(List<DetailRouteProperties> up_complex)
	{
		this.up_complex = up_complex;
	}

	public void setYield_cas(String yield_cas)
	{
		this.yield_cas = yield_cas;
	}
	
}
