package com.lorderel.mbapp.bean;

/**
 * Two price tiers side by side, with suffix 1 for the first tier and 2 for the second. Each tier's
 * start, end, unit, RMB and USD values share that suffix and should be read together.
 */
public class ProductPrice {
    /**
     * Nothing here keeps the two tiers ordered or non-overlapping. Every value is an unparsed
     * string that may be null.
     */
    private String end_pack_num1;
    private String end_pack_num2;
    /**
     * Each tier has its own unit, so quantities in tier 1 and tier 2 can only be compared after
     * converting units.
     */
    private String pack_unit1;
    private String pack_unit2;
    /**
     * The RMB and USD prices of a tier are set independently. No conversion or consistency check
     * happens here.
     */
    private String price_rmb1;
    private String price_rmb2;
    private String price_usd1;
    private String price_usd2;
    private String start_pack_num1;
    private String start_pack_num2;
    
    /**
     * Getter for property 'end_pack_num1'.
     *
     * @return Value for property 'end_pack_num1'.
     */
    public String getEnd_pack_num1() {
        return end_pack_num1;
    }
    
    /**
     * Getter for property 'end_pack_num2'.
     *
     * @return Value for property 'end_pack_num2'.
     */
    public String getEnd_pack_num2() {
        return end_pack_num2;
    }
    
    /**
     * Getter for property 'pack_unit1'.
     *
     * @return Value for property 'pack_unit1'.
     */
    public String getPack_unit1() {
        return pack_unit1;
    }
    
    /**
     * Getter for property 'pack_unit2'.
     *
     * @return Value for property 'pack_unit2'.
     */
    public String getPack_unit2() {
        return pack_unit2;
    }
    
    /**
     * Getter for property 'price_rmb1'.
     *
     * @return Value for property 'price_rmb1'.
     */
    public String getPrice_rmb1() {
        return price_rmb1;
    }
    
    /**
     * Getter for property 'price_rmb2'.
     *
     * @return Value for property 'price_rmb2'.
     */
    public String getPrice_rmb2() {
        return price_rmb2;
    }
    
    /**
     * Getter for property 'price_usd1'.
     *
     * @return Value for property 'price_usd1'.
     */
    public String getPrice_usd1() {
        return price_usd1;
    }
    
    /**
     * Getter for property 'price_usd2'.
     *
     * @return Value for property 'price_usd2'.
     */
    public String getPrice_usd2() {
        return price_usd2;
    }
    
    /**
     * Getter for property 'start_pack_num1'.
     *
     * @return Value for property 'start_pack_num1'.
     */
    public String getStart_pack_num1() {
        return start_pack_num1;
    }
    
    /**
     * Getter for property 'start_pack_num2'.
     *
     * @return Value for property 'start_pack_num2'.
     */
    public String getStart_pack_num2() {
        return start_pack_num2;
    }
    
    /**
     * Setter for property 'end_pack_num1'.
     *
     * @param end_pack_num1 Value to set for property 'end_pack_num1'.
     */
    public void setEnd_pack_num1(String end_pack_num1) {
        this.end_pack_num1 = end_pack_num1;
    }
    
    /**
     * Setter for property 'end_pack_num2'.
     *
     * @param end_pack_num2 Value to set for property 'end_pack_num2'.
     */
    public void setEnd_pack_num2(String end_pack_num2) {
        this.end_pack_num2 = end_pack_num2;
    }
    
    /**
     * Setter for property 'pack_unit1'.
     *
     * @param pack_unit1 Value to set for property 'pack_unit1'.
     */
    public void setPack_unit1(String pack_unit1) {
        this.pack_unit1 = pack_unit1;
    }
    
    /**
     * Setter for property 'pack_unit2'.
     *
     * @param pack_unit2 Value to set for property 'pack_unit2'.
     */
    public void setPack_unit2(String pack_unit2) {
        this.pack_unit2 = pack_unit2;
    }
    
    /**
     * Setter for property 'price_rmb1'.
     *
     * @param price_rmb1 Value to set for property 'price_rmb1'.
     */
    public void setPrice_rmb1(String price_rmb1) {
        this.price_rmb1 = price_rmb1;
    }
    
    /**
     * Setter for property 'price_rmb2'.
     *
     * @param price_rmb2 Value to set for property 'price_rmb2'.
     */
    public void setPrice_rmb2(String price_rmb2) {
        this.price_rmb2 = price_rmb2;
    }
    
    /**
     * Setter for property 'price_usd1'.
     *
     * @param price_usd1 Value to set for property 'price_usd1'.
     */
    public void setPrice_usd1(String price_usd1) {
        this.price_usd1 = price_usd1;
    }
    
    /**
     * Setter for property 'price_usd2'.
     *
     * @param price_usd2 Value to set for property 'price_usd2'.
     */
    public void setPrice_usd2(String price_usd2) {
        this.price_usd2 = price_usd2;
    }
    
    /**
     * Setter for property 'start_pack_num1'.
     *
     * @param start_pack_num1 Value to set for property 'start_pack_num1'.
     */
    public void setStart_pack_num1(String start_pack_num1) {
        this.start_pack_num1 = start_pack_num1;
    }
    
    /**
     * Setter for property 'start_pack_num2'.
     *
     * @param start_pack_num2 Value to set for property 'start_pack_num2'.
     */
    public void setStart_pack_num2(String start_pack_num2) {
        this.start_pack_num2 = start_pack_num2;
    }
}
