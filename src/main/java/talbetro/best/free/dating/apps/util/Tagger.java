/*
 * Sets up Tag Manager and a Google Analytics tracker, whose id comes from R.string.ga_trackingId,
 * and keeps them in static fields. getInstance builds them on first call, and the getters hand
 * them out.
 */
package talbetro.best.free.dating.apps.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import talbetro.best.free.dating.apps.R;

public class Tagger {

    private static TagManager mTagManager;
    private static GoogleAnalytics mGa;
    private static Tracker mTracker;

    private static Tagger mInstance = null;

    public static Tagger getInstance(Context context) {
        if (mInstance == null)
            mInstance = new Tagger(context);
        return mInstance;
    }

    /**
     * Package-private; every construction overwrites the static fields, so a second Tagger
     * replaces the tracker that earlier callers see.
     */
    Tagger(Context context) {
        mTagManager = TagManager.getInstance(context);

        mGa = GoogleAnalytics.getInstance(context);
        mTracker = mGa.newTracker(context.getResources().getString(R.string.ga_trackingId));

    }

    // Getters
    public Tracker getGaTracker() {
        return mTracker;
    }

    /**
     * Asks the Tag Manager for its data layer on every call instead of caching it.
     */
    public DataLayer getDataLayer() {
        return mTagManager.getDataLayer();
    }

    public Container getContainer() {
        return mContainer;
    }

    private static Container mContainer;

}
