/*
 * Declares the SearchFilter class, which has no fields or methods.
 */
package com.privetix.xifenapp.data.search.keyword;

public class SearchFilter {
}
