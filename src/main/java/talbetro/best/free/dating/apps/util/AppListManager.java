/*
 * Keeps the process-wide list of apps built from Parse objects. loadList replaces the list, and
 * the detail screen, list fragment and adapter read the public appList directly. Each App copies
 * five strings and a rating out of its Parse object.
 */
package talbetro.best.free.dating.apps.util;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public class AppListManager {

    /**
     * The constructor also assigns this field, so the most recently constructed manager becomes
     * the shared one.
     */
    public static AppListManager instance;

    /**
     * Null until loadList runs; readers that index into it throw until then.
     */
    public List<App> appList;

    public AppListManager() {
        instance = this;
    }

    public static AppListManager getInstance() {
        if(instance == null) {
            instance = new AppListManager();
        }

        return instance;
    }

    public void loadList(List<ParseObject> list) {
        // Writes to the shared instance rather than this, and builds a new list instead of
        // clearing, so an adapter holding the old list keeps showing it.
        instance.appList = new ArrayList<>();

        for(ParseObject object : list) {
            try {
                App app = new App(object);
                instance.appList.add(app);
            } catch (Exception e) {
                // An object whose App construction throws is skipped, and the rest keep their
                // order; e.g. three objects with the second failing give a list of two.
                continue;
            }
        }
    }

    /**
     * An inner class, so each App holds a reference to the manager that created it.
     */
    public class App {

        public String appName;
        public String appImage;
        public String appDescription;
        public String appVideoUrl;
        public String appLink;


        public Number appRate;

        public App(ParseObject object) {
            appName        = object.getString("AppName");
            appImage       = object.getString("IconImage");
            appDescription = object.getString("Description");
            appVideoUrl    = object.getString("VideoURL");
            appLink        = object.getString("Link");
            if(object.has("Rating")) {
                appRate      = object.getNumber("Rating");
            } else {
                // A missing Rating becomes the boxed Float 0.0, so appRate is never null after
                // construction.
                appRate = 0.f;
            }
        }
    }

}
