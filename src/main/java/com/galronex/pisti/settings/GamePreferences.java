/*
 * Reads and writes game settings in a private SharedPreferences file named after the app package,
 * each under its own key with a default used when nothing is stored. Every setter writes with
 * commit, which saves synchronously before returning. The game version is the only value read from
 * app resources instead.
 */
package com.galronex.pisti.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.galronex.pisti.R;

public class GamePreferences {

	private final static String VERSION_CODE_KEY = "VERSION_CODE_KEY";
	private final static String FINAL_SCORE_KEY = "FINAL_SCORE_KEY";
	private final static String SOUND_KEY = "SOUND_KEY";
	private final static String VIBRATION_KEY = "VIBRATION_KEY";
	private final static String OUT_DATED_KEY = "OUT_DATED_KEY";
	private final static String AUTO_MOVE_KEY = "AUTO_MOVE_KEY";
	private final static String RANDOM_GAME_TYPE = "RANDOM_GAME_TYPE";
	public static final String SHOW_ADS = "SHOW_ADS";
	
	private final SharedPreferences prefs;
	private final Context context;

	public GamePreferences(Context ctx) {
		context = ctx;
		prefs = ctx.getSharedPreferences(ctx.getPackageName(),Context.MODE_PRIVATE);
	}

	public int getFinalScore(){
		// Falls back to 51 points when no final score has been saved.
		return prefs.getInt(FINAL_SCORE_KEY, 51);
	}
	
	public void setVersionCode(int version){
		prefs.edit().putInt(VERSION_CODE_KEY, version).commit();
	}

	/**
	 * The score is unboxed for putInt, so a null Integer throws NullPointerException; the same
	 * holds for setRandomGameType.
	 */
	public void setFinalScore(Integer score) {
		prefs.edit().putInt(FINAL_SCORE_KEY, score).commit();
	}
	
	public void setAutoMove(boolean autoMove) {
		prefs.edit().putBoolean(AUTO_MOVE_KEY, autoMove).commit();
	}
	
	public int getRandomGameType(){
		// The default 2 is the value that ScoreDialogs labels as any game.
		return prefs.getInt(RANDOM_GAME_TYPE, 2);
	}
	
	public void setRandomGameType(Integer type) {
		prefs.edit().putInt(RANDOM_GAME_TYPE, type).commit();
	}
	
	public void setSoundEnabled(boolean soundEnabled) {
		prefs.edit().putBoolean(SOUND_KEY, soundEnabled).commit();
	}

	public void setVibrationEnabled(boolean vibrationEnabled) {
		prefs.edit().putBoolean(VIBRATION_KEY, vibrationEnabled).commit();
	}
	
	/**
	 * Auto move, sound, vibration and ads default to on, while the outdated flag defaults to off.
	 */
	public boolean isAutoMove() {
		return prefs.getBoolean(AUTO_MOVE_KEY, true);
	}

	public void setOutDated(boolean outDated) {
		prefs.edit().putBoolean(OUT_DATED_KEY, outDated).commit();
	}

	public boolean isSoundEnabled() {
		return prefs.getBoolean(SOUND_KEY, true);
	}

	public boolean isVibrationEnabled() {
		return prefs.getBoolean(VIBRATION_KEY, true);
	}
	
	public boolean isOutDated(){
		return prefs.getBoolean(OUT_DATED_KEY, false);
	}
	
	public int getGameVersion() {
		return context.getResources().getInteger(R.integer.game_version);
	}

	public boolean isShowAds() {
		return prefs.getBoolean(SHOW_ADS, true);
	}

}
