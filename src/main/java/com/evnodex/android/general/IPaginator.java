/*
 * Single no-argument callback asking the implementer to load another page.
 */
package com.evnodex.android.general;

public interface IPaginator {
    void loadNextPage();
}
