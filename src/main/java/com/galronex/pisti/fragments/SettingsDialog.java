/*
 * Untitled, transparent dialog with auto-move, sound and vibration checkboxes whose initial states
 * come from the application's GamePreferences. onCreate stores each checkbox in a static field of
 * SettingsDialogFragment. It gives each one a click listener that reads that field back and writes
 * the preference. The close button dismisses the dialog.
 */
package com.galronex.pisti.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.settings.GamePreferences;

class SettingsDialog extends Dialog
{
    /**
     * Package-private so the click listeners can write preferences through it.
     */
    GamePreferences settings;

    SettingsDialog(final Context context)
    {
        super(context);
        settings = ((PishtiApplication)context.getApplicationContext()).getPreferences();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initialize
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Comes after requestWindowFeature, which Android only accepts before content is set.
        setContentView(R.layout.fragment_settings);

        // These fields are static, so opening a second settings dialog replaces the references
        // that all three listeners read.
        SettingsDialogFragment.autoMoveBox = (CheckBox) findViewById(R.id.cb_auto_move);
        SettingsDialogFragment.autoMoveBox.setChecked(settings.isAutoMove());
        SettingsDialogFragment.autoMoveBox.setOnClickListener(new AutoMoveClickListener(this));

        SettingsDialogFragment.soundBox = (CheckBox) findViewById(R.id.cb_sound);
        SettingsDialogFragment.soundBox.setChecked(settings.isSoundEnabled());
        SettingsDialogFragment.soundBox.setOnClickListener(new SoundClickListener(this));

        SettingsDialogFragment.vibrateBox = (CheckBox) findViewById(R.id.cb_vibrate);
        SettingsDialogFragment.vibrateBox.setChecked(settings.isVibrationEnabled());
        SettingsDialogFragment.vibrateBox.setOnClickListener(new VibrateClickListener(this));

        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
    }
}
