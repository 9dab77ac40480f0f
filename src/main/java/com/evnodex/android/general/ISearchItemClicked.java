/*
 * Single callback that receives the SearchableEntity chosen from the search results.
 */
package com.evnodex.android.general;

import com.evnodex.android.model.SearchableEntity;

public interface ISearchItemClicked {
    void onSearchItemClicked(SearchableEntity searchableEntity);
}
