/*
 * Gives each widget list a WidgetDataProvider, which builds its rows from the local database.
 */
package com.evnodex.android.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new WidgetDataProvider(this, intent));
    }
}
