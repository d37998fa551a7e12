package com.galronex.pisti.utils;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows the whole chat as one HTML transcript, with each line coloured by sender.
 */
public class ChatMessages extends TextView {

    private String transcript;

    private String opponentName;
    private String playerName;

    public ChatMessages(Context context) {
        super(context);
        setup();
    }

    public ChatMessages(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ChatMessages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private String formatLine(String message, String name, String msgColor, String nameColor){
        // If a name was never set, the literal text "null" is shown as the sender. Name and message
        // are escaped, so they show as typed and cannot add markup.
        return String.format("<font color='%s'> <b>%s :</b> </font> <font color='%s'> %s </font> <br />", nameColor, Html.escapeHtml(String.valueOf(name)), msgColor, Html.escapeHtml(message));
    }

    private void setup(){
        // Starts the transcript as "" so the first append never produces a "null" prefix.
        clearHistory();
    }

    private void appendHtml(String str){
        // The whole transcript is re-parsed on every append, so the cost grows with chat length.
        transcript += str;
        setText(Html.fromHtml(transcript));
    }

    public void clearHistory(){
        transcript = "";
        setText(transcript);   //clear the chat
    }

    public void appendOpponentMessage(String str){
        appendHtml(formatLine(str, opponentName, "#ffffff", "#77021b"));
    }

    public void appendPlayerMessage(String str){
        appendHtml(formatLine(str, playerName, "#ffffff", "#001677"));
    }

    public void skipMessage(){
        // chat is switched off: the received line is not shown
    }

    public String getOpponentName() {
        return opponentName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setOpponentName(String opponentName) {
        this.opponentName = opponentName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

}
