/*
 * Holds ad and rating-prompt settings in a shared instance that a Parse object can overwrite.
 * loadSettings changes only the fields whose keys are present, so missing keys keep the defaults
 * (false and 0) or values loaded earlier. The four ad unit id strings keep their initial values,
 * since loadSettings never sets them.
 */
package talbetro.best.free.dating.apps.util;

import com.parse.ParseObject;

public class Settings {

    /**
     * The constructor assigns this, so the most recently constructed Settings becomes the shared
     * one.
     */
    protected static Settings instance;

    public boolean showExitAd   = false;
    public boolean showSplashAd = false;

    /**
     * Filled from AppiraterLimit and AdLimit respectively; both stay 0 when the key is missing.
     */
    public int appiraterNumber = 0;
    public int adNumber        = 0;

    public String bannerId              = "YOUR_BANNER_AD_UNIT_ID";
    public String interstitialSplashId  = "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID";
    public String interstitialExitId    = "YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID";
    public String interstitialReturnId  = "YOUR_RETURN_INTERSTITIAL_AD_UNIT_ID";

    public Settings () {
        instance = this;
    }

    public static Settings getInstance() {
        if(instance == null) {
            instance = new Settings();
        }

        return instance;
    }


    public void loadSettings(ParseObject object) {
        if(object.has("SplashAd")) {
            showSplashAd = object.getBoolean("SplashAd");
        }

        if(object.has("ExitAd")) {
            showExitAd = object.getBoolean("ExitAd");
        }

        if(object.has("AppiraterLimit")) {
            appiraterNumber = object.getInt("AppiraterLimit");
        }

        if(object.has("AdLimit")) {
            adNumber = object.getInt("AdLimit");
        }

    }

}
