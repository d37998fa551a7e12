/*
 * Builds single-choice dialogs for the final score and for the game type, and stores the picked
 * value in the GamePreferences obtained from the application. Each dialog's listener calls back
 * into selectScore or selectOption with the tapped row index. That index maps through scoreOptions
 * or options() to the number that is stored. Rows and labels come from the same arrays, so their
 * indices line up.
 */
package com.galronex.pisti.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;

import java.util.Arrays;

/**
 * Display different kind of dialogs 
 * <ol type="1">
 * <li> Game Type
 * <li> Score Type
 * </ol>
 * */
public class ScoreDialogs {

	private static final Integer[] scoreOptions;
	static {
		int ONE_ROUND = 1;
		// The value 1 stands for a single round and is shown with the one_round label; the others
		// are target scores.
		scoreOptions = new Integer[] { ONE_ROUND, 51, 101, 151, 201 };
	}

	private final Context context;
	private final GamePreferences preferences;

	/**
	 * Constructor 
	 * @param ctx: Context
	 * */
	public ScoreDialogs(Context ctx) {
		context = ctx;
		preferences = ((PishtiApplication) context.getApplicationContext()).getPreferences();
	}

	/**
	 * which must be in 0..4; an index outside that range throws ArrayIndexOutOfBoundsException
	 * before anything is stored.
	 */
	void selectScore(int which) {
		applyScore(scoreOptions[which]);
	}

	private void applyScore(Integer score) {
		if (!Arrays.asList(scoreOptions).contains(score))
			throw new IllegalArgumentException("Invalid score value.");
		preferences.setFinalScore(score);
	}

	private String[] scoreLabels() {
		String[] labels = new String[scoreOptions.length];
		for (int i = 0; i < scoreOptions.length; i++) {
			if (scoreOptions[i] == 1)
				labels[i] = context.getString(R.string.one_round);
			else
				labels[i] = String.valueOf(scoreOptions[i]);
		}
		return labels;
	}

	void selectOption(int which) {
		applyOption(options()[which]);
	}

	private void applyOption(Integer score) {
		// Besides the score values, this also accepts 2, the extra game-type option.
		if (!Arrays.asList(scoreOptions).contains(score) && score != 2)
			throw new IllegalArgumentException("Invalid score value.");
		preferences.setRandomGameType(score);
	}

	private String[] optionLabels() {
		Integer[] options = options();
		String[] labels = new String[options.length];
		for (int i = 0; i < options.length; i++) {
			if (options[i] == 1)
				labels[i] = context.getString(R.string.one_round);
			else if (options[i]==2)
				labels[i] = context.getString(R.string.any_game);
			else
				labels[i] = String.valueOf(options[i]);
		}
		return labels;
	}

	/**
	 * Returns a new array on each call, with 2 followed by the score options: {2, 1, 51, 101, 151,
	 * 201}; for example, row 2 maps to 51.
	 */
	final Integer[] options() {
		Integer[] options = new Integer[scoreOptions.length + 1];
		//add special game type
		options[0] = new Integer(2);
		System.arraycopy(scoreOptions, 0, options, 1, scoreOptions.length);
		return options;
	}

	/**
	 * Display final score dialog
	 * @param callback : ScoreChosenCallback
	 * @return Dialog
	 * */
	public Dialog createFinalScoreDialog(ScoreChosenCallback callback) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		// Row 0 is preselected whatever score is currently saved.
		alert.setSingleChoiceItems(scoreLabels(), 0, new FinalScoreListener(this, callback));
		alert.setTitle(R.string.chose_final_score_title);
		return alert.create();
	}

	/**
	 * Display game type dialog
	 * @param callback : GameTypeChosenCallback
	 * @return Dialog
	 * */
	public Dialog createGameTypeDialog(GameTypeChosenCallback callback) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setSingleChoiceItems(optionLabels(), 0, new GameTypeListener(this, callback));
		alert.setTitle(R.string.chose_final_score_title);
		return alert.create();
	}

}
