/*
 * Builds the dialog for an incoming invitation. Its custom view shows the text from
 * invitation.c().e() followed by the invitation_message string, and hands the user_image view to
 * ImageManager together with invitation.c().f(). Ignore and Accept buttons run the caller's
 * listeners.
 */
package com.galronex.pisti.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.multiplayer.Invitation;
import com.galronex.pisti.R;

/**
 * Declared abstract and holding only a static method, so it cannot be instantiated directly.
 */
public abstract class InvitationDialogs
{
    public static Dialog createInvitationDialog(
            final Context context,
            final Invitation invitation,
            final DialogInterface.OnClickListener ignoreListener,
            final DialogInterface.OnClickListener acceptListener)
    {
        final AlertDialog.Builder builder;
        final View customView = LayoutInflater.from(context).inflate(R.layout.dialog_invitation, null);
        // If inflation yields null, the text and image are skipped and the dialog is still built
        // with a null view.
        if (customView != null)
        {
            final ImageView imageView = (ImageView) customView.findViewById(R.id.user_image);
            final TextView tvInvitationMessage = (TextView) customView.findViewById(R.id.invitation_message);
            final String invitationMessage = invitation.c().e() + " " + context.getString(R.string.invitation_message);
            tvInvitationMessage.setText(invitationMessage);
            // get image
            ImageManager.a(context).a(imageView, invitation.c().f());
        }
        // The dialog is not cancelable, so a back press cannot dismiss it and one of the two
        // buttons has to be chosen.
        builder = new AlertDialog.Builder(context)
        .setTitle(R.string.invitation_dialog_title)
        .setView(customView)
        .setNegativeButton(R.string.ignore, ignoreListener)
        .setPositiveButton(R.string.accept, acceptListener)
        .setCancelable(false);
        return builder.create();
    }
}
