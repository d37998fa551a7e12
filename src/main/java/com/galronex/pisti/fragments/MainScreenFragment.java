/*
 * Main menu screen, hosted only by RootActivity. onCreate fetches the multiplayer mediator and
 * registers this fragment as its sign-in callback, which onDestroy undoes. onViewCreated shows the
 * app version and wires the sign-in, sign-out, settings and five menu buttons to listener objects
 * that receive this fragment. It then tells the activity the screen is ready. onConnected and
 * onDisconnected flip the sign-in and sign-out buttons afterwards, and every method that touches
 * views needs the view to exist.
 */
package com.galronex.pisti.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.settings.ScoreDialogs;
import com.galronex.pisti.multiplayer.MultiplayerGameDataMediator;
import com.galronex.pisti.multiplayer.callback.ConnectionCallback;

public class MainScreenFragment extends Fragment implements ConnectionCallback
{
    private static final String TAG = MainScreenFragment.class.getSimpleName();
    /**
     * Package-private, so other classes in this package can reach app, scoreDialogs and mediator;
     * all three are set in onCreate.
     */
    PishtiApplication app;

    ScoreDialogs scoreDialogs;

    MultiplayerGameDataMediator mediator;

    /**
     * Set in onCreate, and used in onViewCreated and onDestroy to report the screen's lifecycle to
     * the host.
     */
    private RootActivity activity;

    private void bindSignInButtons()
    {
        final View btnSignIn = getView().findViewById(R.id.sign_in_button);
        final View btnSignOut = getView().findViewById(R.id.sign_out_button);

        // The initial state follows the mediator. onConnected and onDisconnected apply the same
        // rule when the state changes later.
        if (mediator.isSignedIn())
        {
            btnSignIn.setVisibility(View.GONE);
            btnSignOut.setVisibility(View.VISIBLE);
        }
        else
        {
            btnSignIn.setVisibility(View.VISIBLE);
            btnSignOut.setVisibility(View.GONE);
        }

        btnSignIn.setOnClickListener(new SignInClickListener(this));
        // The sign-out listener receives both button views along with this fragment.
        btnSignOut.setOnClickListener(new SignOutClickListener(this, btnSignIn, btnSignOut));
    }

    private void bindSettingsButton()
    {
        getView().findViewById(R.id.settings_button).setOnClickListener(new SettingsClickListener(this));
    }

    private void bindMenuButtons()
    {
        bindQuickGameButton();
        bindInviteButton();
        bindSinglePlayerButton();
        bindScoresButton();
        bindLeaderboardButton();
    }

    private void bindQuickGameButton()
    {
        getView().findViewById(R.id.quick_game).setOnClickListener(new QuickGameClickListener(this));
    }

    private void bindInviteButton()
    {
        getView().findViewById(R.id.invite_players).setOnClickListener(new InvitePlayersClickListener(this));
    }

    private void bindSinglePlayerButton()
    {
        getView().findViewById(R.id.single_player).setOnClickListener(new SinglePlayClickListener(this));
    }

    private void bindScoresButton()
    {
        getView().findViewById(R.id.scores).setOnClickListener(new ScoresClickListener(this));
    }

    private void bindLeaderboardButton()
    {
        getView().findViewById(R.id.leaderboard).setOnClickListener(new LeaderboardClickListener(this));
    }

    /**
     * Error dialog for when game search is unavailable. Its OK button uses a DismissClickListener
     * built with this fragment.
     */
    final Dialog createSignInErrorDialog()
    {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.game_search_unavailable_dialog_title))
                .setMessage(getString(R.string.game_search_unavailable_dialog_message))
                .setPositiveButton(getString(R.string.dialog_ok), new DismissClickListener(this))
                .create();
    }

    /**
     * Hides sign-in and shows sign-out when connected. onDisconnected does the opposite, as
     * bindSignInButtons does.
     */
    @Override
    public void onConnected()
    {
        getView().findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        getView().findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
    }

    /**
     * Covers the five menu buttons only; sign-in, sign-out and settings stay clickable. It calls
     * getView(), which is null before onCreateView and after onDestroyView.
     */
    public void setMenuButtonsClickable(final boolean value)
    {
        getView().findViewById(R.id.leaderboard).setClickable(value);
        getView().findViewById(R.id.quick_game).setClickable(value);
        getView().findViewById(R.id.single_player).setClickable(value);
        getView().findViewById(R.id.invite_players).setClickable(value);
        getView().findViewById(R.id.scores).setClickable(value);
    }

    @Override
    public void onDisconnected()
    {
        getView().findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.sign_out_button).setVisibility(View.GONE);
    }

    @Override
    public void onAttach(final Activity activity)
    {
        Log.d(TAG, "onAttach");
        super.onAttach(activity);
        // Only a RootActivity may host this fragment
        if (!(activity instanceof RootActivity))
        {
            // Failing here stops the fragment before onCreate casts getActivity() to RootActivity.
            throw new IllegalStateException(getString(R.string.invalid_activity_type_exception));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        // These casts rely on the onAttach check and on the application class being
        // PishtiApplication.
        app = (PishtiApplication) getActivity().getApplication();
        activity = (RootActivity) getActivity();
        mediator = app.getMultiplayerMediator();
        // Paired with unregisterGoogleSignCallback in onDestroy. A callback arriving after
        // onDestroyView and before onDestroy would find getView() null.
        mediator.registerGoogleSignCallback(this);
        scoreDialogs = new ScoreDialogs(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreateView");

        // Inflated with a null root, so the layout root's layout_ attributes are not applied
        // against a container.
        return inflater.inflate(R.layout.fragment_main_screen, null);
    }

    @Override
    public void onDestroy()
    {
        Log.d(TAG, "onDestroy");

        super.onDestroy();
        // Undoes the registration from onCreate before informing the activity.
        mediator.unregisterGoogleSignCallback();
        activity.onMainScreenDestroyed();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        Log.d(TAG, "onViewCreated");

        super.onViewCreated(view, savedInstanceState);

        try
        {
            // A NameNotFoundException only skips the version label; the buttons below are bound
            // either way.
            final PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            final String version = pInfo.versionName;

            ((TextView) view.findViewById(R.id.app_version)).setText('v' + version);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // the version label is simply left unset
        }

        // Binding happens here because every bind method looks up views through getView(), which
        // is only set once onCreateView has returned.
        bindSignInButtons();
        bindSettingsButton();
        bindMenuButtons();

        // Called last, after all buttons have listeners.
        activity.onMainScreenReady();
    }

}
