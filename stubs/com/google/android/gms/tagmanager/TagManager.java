// Stand-in for Google Tag Manager (not served): holds one empty data layer.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private final DataLayer dataLayer = new DataLayer();

    public static TagManager getInstance(Context context) {
        return new TagManager();
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
