/*
 * Pairs an int id with a search code string in a serializable bean.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

public class SearchCode implements Serializable {
    /**
     * ResponseMsg uses the same value, but each class's serial version is checked only against its
     * own class.
     */
    private static final long serialVersionUID = 3052106101723634987L;

    private int id;
    private String searchCode;

    public int getId() {
        return this.id;
    }

    public String getSearchCode() {
        return this.searchCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }
}
