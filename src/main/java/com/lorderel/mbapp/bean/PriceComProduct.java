package com.lorderel.mbapp.bean;

import java.io.Serializable;

/**
 * One price tier of a product. It is Serializable so it can be passed along as a whole; all values
 * stay as unparsed strings.
 */
public class PriceComProduct implements Serializable{
    
	/**
	 * Keep this value fixed when fields change. A different value makes earlier serialized
	 * instances fail to read with InvalidClassException.
	 */
	private static final long serialVersionUID = 3052106101723634987L;
	/**
	 * start_pack_num and end_pack_num bound the tier as text. Parse them before comparing, because
	 * as strings "10" sorts before "9".
	 */
	private String end_pack_num;
	private String id;
	/**
	 * No default is applied, so an unset flag reads as null rather than "0".
	 */
	private String is_default;
	private String level;
	private String pack_unit;
	/**
	 * price_rmb and price_usd are set independently. Nothing here converts one to the other or
	 * keeps them consistent.
	 */
	private String price_rmb;
	private String price_usd;
	/**
	 * purity, purity_search and show_purity are three separate values. Setting one leaves the
	 * other two unchanged.
	 */
	private String purity;
	private String purity_search;
	private String show_purity;
	private String start_pack_num;
	private String status;
    
    /**
     * Getter for property 'end_pack_num'.
     *
     * @return Value for property 'end_pack_num'.
     */
    public String getEnd_pack_num() {
        return end_pack_num;
    }
    
    /**
     * Getter for property 'id'.
     *
     * @return Value for property 'id'.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Getter for property 'is_default'.
     *
     * @return Value for property 'is_default'.
     */
    public String getIs_default() {
        return is_default;
    }
    
    /**
     * Getter for property 'level'.
     *
     * @return Value for property 'level'.
     */
    public String getLevel() {
        return level;
    }
    
    /**
     * Getter for property 'pack_unit'.
     *
     * @return Value for property 'pack_unit'.
     */
    public String getPack_unit() {
        return pack_unit;
    }
    
    /**
     * Getter for property 'price_rmb'.
     *
     * @return Value for property 'price_rmb'.
     */
    public String getPrice_rmb() {
        return price_rmb;
    }
    
    /**
     * Getter for property 'price_usd'.
     *
     * @return Value for property 'price_usd'.
     */
    public String getPrice_usd() {
        return price_usd;
    }
    
    /**
     * Getter for property 'purity'.
     *
     * @return Value for property 'purity'.
     */
    public String getPurity() {
        return purity;
    }
    
    /**
     * Getter for property 'purity_search'.
     *
     * @return Value for property 'purity_search'.
     */
    public String getPurity_search() {
        return purity_search;
    }
    
    /**
     * Getter for property 'show_purity'.
     *
     * @return Value for property 'show_purity'.
     */
    public String getShow_purity() {
        return show_purity;
    }
    
    /**
     * Getter for property 'start_pack_num'.
     *
     * @return Value for property 'start_pack_num'.
     */
    public String getStart_pack_num() {
        return start_pack_num;
    }
    
    /**
     * Getter for property 'status'.
     *
     * @return Value for property 'status'.
     */
    public String getStatus() {
        return status;
    }
    
    /**
     * Setter for property 'end_pack_num'.
     *
     * @param end_pack_num Value to set for property 'end_pack_num'.
     */
    public void setEnd_pack_num(String end_pack_num) {
        this.end_pack_num = end_pack_num;
    }
    
    /**
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Setter for property 'is_default'.
     *
     * @param is_default Value to set for property 'is_default'.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
    
    /**
     * Setter for property 'level'.
     *
     * @param level Value to set for property 'level'.
     */
    public void setLevel(String level) {
        this.level = level;
    }
    
    /**
     * Setter for property 'pack_unit'.
     *
     * @param pack_unit Value to set for property 'pack_unit'.
     */
    public void setPack_unit(String pack_unit) {
        this.pack_unit = pack_unit;
    }
    
    /**
     * Setter for property 'price_rmb'.
     *
     * @param price_rmb Value to set for property 'price_rmb'.
     */
    public void setPrice_rmb(String price_rmb) {
        this.price_rmb = price_rmb;
    }
    
    /**
     * Setter for property 'price_usd'.
     *
     * @param price_usd Value to set for property 'price_usd'.
     */
    public void setPrice_usd(String price_usd) {
        this.price_usd = price_usd;
    }
    
    /**
     * Setter for property 'purity'.
     *
     * @param purity Value to set for property 'purity'.
     */
    public void setPurity(String purity) {
        this.purity = purity;
    }
    
    /**
     * Setter for property 'purity_search'.
     *
     * @param purity_search Value to set for property 'purity_search'.
     */
    public void setPurity_search(String purity_search) {
        this.purity_search = purity_search;
    }
    
    /**
     * Setter for property 'show_purity'.
     *
     * @param show_purity Value to set for property 'show_purity'.
     */
    public void setShow_purity(String show_purity) {
        this.show_purity = show_purity;
    }
    
    /**
     * Setter for property 'start_pack_num'.
     *
     * @param start_pack_num Value to set for property 'start_pack_num'.
     */
    public void setStart_pack_num(String start_pack_num) {
        this.start_pack_num = start_pack_num;
    }
    
    /**
     * Setter for property 'status'.
     *
     * @param status Value to set for property 'status'.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
