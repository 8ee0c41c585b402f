package com.talvitix.commons.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * Asks the user to accept the privacy statement and the user agreement, both shown as links that
 * open their URL. It can only be left through Accept or Decline. Its texts are the app's string
 * resources privacy_message, privacy_statement, user_agreement, privacy_accept and privacy_decline.
 */
public class PrivacyDialog extends AlertDialog {
    public interface PrivacyCallback {
        void onDeclined();

        void onAccepted();
    }

    public PrivacyDialog(Context context, String appName, String privacyUrl, String agreementUrl, final PrivacyCallback callback) {
        super(context);
        setTitle(appName);
        SpannableStringBuilder message = new SpannableStringBuilder(text("privacy_message", appName));
        appendLink(message, text("privacy_statement"), privacyUrl);
        appendLink(message, text("user_agreement"), agreementUrl);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, text("privacy_accept"), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onAccepted();
            }
        });
        setButton(BUTTON_NEGATIVE, text("privacy_decline"), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onDeclined();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a tap on a link reach its URLSpan, which opens the URL with ACTION_VIEW.
        ((TextView) findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The library has no R of its own: its strings are looked up among the app's resources. */
    private String text(String name, Object... args) {
        Context context = getContext();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()), args);
    }

    private static void appendLink(SpannableStringBuilder message, String label, String url) {
        message.append("\n");
        int start = message.length();
        message.append(label);
        message.setSpan(new URLSpan(url), start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
