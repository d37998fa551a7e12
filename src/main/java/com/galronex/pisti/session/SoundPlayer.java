/*
 * Lazily creates one shared SoundPool that holds a card-flip sound and one laugh picked at random
 * from eight clips, and plays either by a numeric code. release frees the pool and clears the
 * instance, so the next getInstance reloads both sounds and may pick a different laugh.
 */
package com.galronex.pisti.session;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;

public class SoundPlayer {

	private static SoundPlayer instance;
    private static SoundPool soundPool;
    
    // Sound identifiers
    private static int flipSoundId;
    private static int laughSoundId;

    private SoundPlayer(Context context) {
        // AudioManager audio settings for adjusting the volume
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        flipSoundId = soundPool.load(context, R.raw.card_flip_sound, 1);
        // Load one of the eight girl laughs at random
        int randomSoundId = PishtiApplication.random.nextInt(8);
        int[] sounds = { R.raw.random_girl_laugh_01,R.raw.random_girl_laugh_02,R.raw.random_girl_laugh_03,R.raw.random_girl_laugh_04,R.raw.random_girl_laugh_05,R.raw.random_girl_laugh_06,R.raw.random_girl_laugh_07,R.raw.random_girl_laugh_08 };
        laughSoundId = soundPool.load(context, sounds[randomSoundId] ,1);
    }
     
    public static SoundPlayer getInstance(Context activity) {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
            	instance = new SoundPlayer(activity);
            }
        }
        return instance;
    }
    
    /**
     * Release resources and free memory
     */
    public static void release() {
        if (soundPool != null) {
            soundPool.unload(flipSoundId);
            soundPool.release();
            soundPool = null;
        }
        instance = null;
    }

    /**
     * Code 1 plays the flip sound and code 2 the laugh, both at full volume, priority 5 and no
     * looping; any other code throws IllegalArgumentException. This needs the pool from
     * getInstance, since release sets it to null.
     */
    public void play(int soundId) {
        switch (soundId) {
        case 1:
            soundPool.play(flipSoundId, 1.0f, 1.0f, 5, 0, 0.0f);
            break;
        case 2:
            soundPool.play(laughSoundId, 1.0f, 1.0f, 5, 0, 0.0f);
            break;
        default:
            throw new IllegalArgumentException("Incorrect sound type!");
        }
    }
}
