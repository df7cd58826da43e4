/*
 * Lets the search page push one keyword to each result tab.
 */
package com.ixrarel.user.business.home.search;

public interface ISearch {
    /**
     * 搜索
     */
    void doSearch(CharSequence keyword);
}
