/*
 * Holds one supplier's profile for display: store name, level, supply type, industry, sales
 * market, annual sales, foreign trade ability, staff size, region and founding year. Every field
 * is a String with a plain getter and setter, so values such as a level or an employee range are
 * kept as text and are never parsed or checked here. The field names use the same underscored keys
 * as the sample above.
 */
package com.lorderel.mbapp.entity.supplier;

public class SupplierInfo {

    /**
     * store_name : 店铺名称
     * level : 3
     * supply_type : 长期供应
     * industry : 所有
     * sales_market : 国外
     * annual_sales : 1-5亿美元
     * ability_of_foreign_trade : 现金交易
     * employees : 200-500人
     * region_name : 无锡市
     * established : 2013年
     */
    private String store_name;

    /**
     * Kept as text even though the sample value is a number, so a caller must parse it before
     * comparing levels.
     */
    private String level;

    private String supply_type;

    private String industry;

    private String sales_market;

    private String annual_sales;

    private String ability_of_foreign_trade;

    private String employees;

    private String region_name;

    /**
     * Holds the year with its unit suffix, as in the sample, rather than an int year.
     */
    private String established;

    public String getAbility_of_foreign_trade() {
        return ability_of_foreign_trade;
    }

    public String getAnnual_sales() {
        return annual_sales;
    }

    public String getEmployees() {
        return employees;
    }

    public String getEstablished() {
        return established;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLevel() {
        return level;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getSales_market() {
        return sales_market;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public void setAbility_of_foreign_trade(String ability_of_foreign_trade) {
        this.ability_of_foreign_trade = ability_of_foreign_trade;
    }

    public void setAnnual_sales(String annual_sales) {
        this.annual_sales = annual_sales;
    }

    public void setEmployees(String employees) {
        this.employees = employees;
    }

    public void setEstablished(String established) {
        this.established = established;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setSales_market(String sales_market) {
        this.sales_market = sales_market;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSupply_type(String supply_type) {
        this.supply_type = supply_type;
    }
}
