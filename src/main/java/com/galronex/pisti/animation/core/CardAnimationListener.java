/*
 * Listens to the TranslateAnimation built in CardAnimation.runTranslation. At the start it plays a
 * sound if sound is enabled, disables the card and brings it to the front. At the end it moves the
 * card's layout margins to the point where the translation stopped and sets its enabled state. It
 * forwards both events to the animation's callback.
 */
package com.galronex.pisti.animation.core;

import android.util.Log;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.session.SoundPlayer;

class CardAnimationListener implements Animation.AnimationListener {

    final CardAnimation animation;
    final CardView card;
    final int offsetX;
    final int offsetY;
    final boolean enabledAfter;

    CardAnimationListener(CardAnimation animation, CardView card, int offsetX, int offsetY,
                          boolean enabledAfter) {
        this.animation = animation;
        this.card = card;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.enabledAfter = enabledAfter;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        // The cast assumes the card sits in a RelativeLayout. Any other layout params throw
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                card.getLayoutParams();
        // The translation does not move the view itself, so the offsets are added to the current
        // margins. For example, a left margin of 100 plus offsetX 250 gives a new left margin of
        // 350.
        params.leftMargin = offsetX + card.getLeftMargin();

        params.topMargin = offsetY + card.getTopMargin();
        card.setEnabled(enabledAfter);

        card.setLayoutParams(params);
        card.clearAnimation();

        if (animation.callback != null)
            animation.callback.onEnd();

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // Play the sound of this animation if possible
        try {
            // Any failure, such as a context that is not PishtiApplication, is caught here. The
            // card is still disabled and the callback still runs.
            if (((PishtiApplication) animation.context.getApplicationContext()).getPreferences().isSoundEnabled()) {
                SoundPlayer.getInstance(animation.context).play(1);
            }
        } catch (Exception e) {
            Log.e("SingleAnimation", "Exception while playing sound : " + e.getLocalizedMessage());
        }
        card.setEnabled(false);
        card.bringToFront();

        if (animation.callback != null)
            animation.callback.onStart();

    }

}
