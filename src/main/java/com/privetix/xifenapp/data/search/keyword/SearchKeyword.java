/*
 * Wraps a single keyword string in a public field that the constructor sets.
 */
package com.privetix.xifenapp.data.search.keyword;

public class SearchKeyword {
    public String keyword;

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }
}
