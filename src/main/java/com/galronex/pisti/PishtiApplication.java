package com.galronex.pisti;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.galronex.pisti.cloud.ScoreSubmitter;
import com.galronex.pisti.fragments.util.ScreenNavigator;
import com.galronex.pisti.settings.GamePreferences;
import com.galronex.pisti.multiplayer.MultiplayerGameDataMediator;
import com.galronex.pisti.multiplayer.RandomTurnRoller;

import java.io.File;
import java.util.Random;

/**
 * Global state holder for the Pisti game.
 *
 */
public class PishtiApplication extends Application {

    /**
     * Starts true, but onCreate overwrites it from the preferences before any screen can read it.
     */
    private boolean adsEnabled = true;

    private MultiplayerGameDataMediator multiplayerMediator;

    private ScreenNavigator screenNavigator;
    private RandomTurnRoller turnRoller;

    private GamePreferences preferences;

    private ScoreSubmitter cloudManager;

    /**
     * Static and assigned in onCreate, so it is null for any code that runs before the application
     * object is created.
     */
    public static Random random;

    /**
     * @return the multiplayer mediator of the game
     */
    public MultiplayerGameDataMediator getMultiplayerMediator() {
        return multiplayerMediator;
    }

    /**
     * Turns off/on the ads in the game
     *
     * @param adsEnabled
     */
    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    /**
     * @return screen navigator of the app
     */
    public ScreenNavigator getScreenNavigator() {
        return screenNavigator;
    }

    /**
     * @return turn roller of the multiplayer games
     */
    public RandomTurnRoller getTurnRoller() {
        return turnRoller;
    }

    /**
     * @return Shared preference wrapper of the application
     */
    public GamePreferences getPreferences() {
        return preferences;
    }

    /**
     * @return the cloud score submitter manager of the app
     */
    public ScoreSubmitter getCloudManager() {
        return cloudManager;
    }

    /**
     * @return true if ads are enabled in pisti application
     */
    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each helper gets the application context, so none of them holds on to an activity.
        multiplayerMediator = new MultiplayerGameDataMediator(this);
        screenNavigator = new ScreenNavigator();
        turnRoller = new RandomTurnRoller();
        this.preferences = new GamePreferences(this);

        this.cloudManager = new ScoreSubmitter(this);

        random = new Random();
        this.adsEnabled = this.preferences.isShowAds();

        // The image loader setup below must finish before any screen asks ImageLoader for an image, which
        // onCreate guarantees by running first.
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        ImageLoaderConfiguration config;

        UnlimitedDiskCache diskCache = new UnlimitedDiskCache(cacheDir);
        config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .diskCache(diskCache)
                .build();

        // Registers the built configuration with the ImageLoader singleton; after this it holds the
        // disk cache and the WeakMemoryCache component.
        ImageLoader.getInstance().init(config);
    }
}
