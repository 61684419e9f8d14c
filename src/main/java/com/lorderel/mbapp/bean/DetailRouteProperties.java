/*
 * Holds one entry of mol_id, cas_no, name_cn, mol_name and mol_img strings, the same five fields
 * as DetailUpDownProperties, so the two carry matching data without sharing a type. It is
 * Serializable so it can sit in DetailRoute's list.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

public class DetailRouteProperties implements Serializable
{
	
	private static final long serialVersionUID = 3052106101723634987L;
	
	private String mol_id;
	
	private String cas_no;
	
	private String name_cn;
	
	private String mol_name;
	
	private String mol_img;

	public String getCas_no()
	{
		return cas_no;
	}

	public String getMol_id()
	{
		return mol_id;
	}

	public String getMol_img()
	{
		return mol_img;
	}

	public String getMol_name()
	{
		return mol_name;
	}

	public String getName_cn()
	{
		return name_cn;
	}

	public void setCas_no(String cas_no)
	{
		this.cas_no = cas_no;
	}

	public void setMol_id(String mol_id)
	{
		this.mol_id = mol_id;
	}

	public void setMol_img(String mol_img)
	{
		this.mol_img = mol_img;
	}

	public void setMol_name(String mol_name)
	{
		this.mol_name = mol_name;
	}

	public void setName_cn(String name_cn)
	{
		this.name_cn = name_cn;
	}
	
	
}
