// Stand-in for rate-me (com.androidsx:rate-me 4.x): RateMeDialog and its Builder.
// A dialog built in code: a header (app icon, name, close cross), a RatingBar, a rate button and an
// optional share button. Rating 4 or more opens the store page; lower, with a feedback email set,
// opens a mail intent. Every outcome is reported to the OnRatingListener.
package com.androidsx.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {
    private static final String KEY_PACKAGE = "package-name";
    private static final String KEY_APP_NAME = "app-name";
    private static final String KEY_EMAIL = "feedback-email";
    private static final String KEY_BODY_BACKGROUND = "body-background-color";
    private static final String KEY_BODY_TEXT = "body-text-color";
    private static final String KEY_HEADER_BACKGROUND = "header-background-color";
    private static final String KEY_LISTENER = "on-rating-listener";
    private static final String KEY_RATE_BACKGROUND = "rate-button-background-color";
    private static final String KEY_RATE_PRESSED = "rate-button-pressed-color";
    private static final String KEY_SHOW_SHARE = "show-share-button";
    private static final String KEY_ICON = "app-icon";

    private static final int GOAL_TO_GOOGLE_PLAY = 4;

    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent());
        return dialog;
    }

    private View buildContent() {
        final Bundle args = getArguments();
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad / 2, pad / 2, pad / 2);
        header.setBackgroundColor(args.getInt(KEY_HEADER_BACKGROUND, Color.DKGRAY));
        int icon = args.getInt(KEY_ICON, 0);
        if (icon != 0) {
            ImageView iconView = new ImageView(getActivity());
            iconView.setImageResource(icon);
            header.addView(iconView, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        }
        TextView title = new TextView(getActivity());
        title.setText(args.getString(KEY_APP_NAME));
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(pad / 2, 0, pad / 2, 0);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (args.getBoolean(KEY_SHOW_SHARE, false)) {
            TextView share = new TextView(getActivity());
            share.setText("Share");
            share.setTextColor(Color.WHITE);
            share.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareApp();
                }
            });
            header.addView(share);
        }
        TextView close = new TextView(getActivity());
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
                dismiss();
            }
        });
        header.addView(close);
        root.addView(header);

        LinearLayout body = new LinearLayout(getActivity());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(pad, pad, pad, pad);
        body.setBackgroundColor(args.getInt(KEY_BODY_BACKGROUND, Color.WHITE));
        TextView message = new TextView(getActivity());
        message.setText("How would you rate " + args.getString(KEY_APP_NAME) + "?");
        message.setTextColor(args.getInt(KEY_BODY_TEXT, Color.BLACK));
        message.setGravity(Gravity.CENTER);
        body.addView(message);
        ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        body.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Button rate = new Button(getActivity());
        rate.setText("Rate");
        rate.setTextColor(Color.WHITE);
        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(args.getInt(KEY_RATE_PRESSED, Color.GRAY)));
        rateBackground.addState(new int[]{},
                new ColorDrawable(args.getInt(KEY_RATE_BACKGROUND, Color.DKGRAY)));
        rate.setBackground(rateBackground);
        rate.setEnabled(false);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setEnabled(rating > 0);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });
        body.addView(rate, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(body);
        return root;
    }

    private void rate() {
        Bundle args = getArguments();
        String email = args.getString(KEY_EMAIL);
        if (ratingBar.getRating() >= GOAL_TO_GOOGLE_PLAY) {
            goToStore(args.getString(KEY_PACKAGE));
            report(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else if (email != null) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            mail.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            mail.putExtra(Intent.EXTRA_SUBJECT, args.getString(KEY_APP_NAME) + " feedback");
            mail.putExtra(Intent.EXTRA_TEXT, "Rating: " + (int) ratingBar.getRating() + "/5\n\n");
            try {
                startActivity(mail);
                report(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
            } catch (ActivityNotFoundException e) {
                report(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
            }
        } else {
            report(OnRatingListener.RatingAction.LOW_RATING);
        }
        dismiss();
    }

    private void goToStore(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void shareApp() {
        Bundle args = getArguments();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, args.getString(KEY_APP_NAME));
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + args.getString(KEY_PACKAGE));
        startActivity(Intent.createChooser(share, "Share"));
        report(OnRatingListener.RatingAction.SHARED_APP);
    }

    private void report(OnRatingListener.RatingAction action) {
        OnRatingListener listener = getArguments().getParcelable(KEY_LISTENER);
        if (listener != null) {
            listener.onRating(action, ratingBar.getRating());
        }
    }

    public static class Builder {
        private final String packageName;
        private final String appName;
        private String feedbackEmail;
        private int bodyBackgroundColor = Color.WHITE;
        private int bodyTextColor = Color.BLACK;
        private int headerBackgroundColor = Color.DKGRAY;
        private OnRatingListener onRatingListener;
        private int rateButtonBackgroundColor = Color.DKGRAY;
        private int rateButtonPressedBackgroundColor = Color.GRAY;
        private boolean showShareButton;
        private int iconResId;

        public Builder(String appPackageName, String appName) {
            this.packageName = appPackageName;
            this.appName = appName;
        }

        public RateMeDialog build() {
            Bundle args = new Bundle();
            args.putString(KEY_PACKAGE, packageName);
            args.putString(KEY_APP_NAME, appName);
            args.putString(KEY_EMAIL, feedbackEmail);
            args.putInt(KEY_BODY_BACKGROUND, bodyBackgroundColor);
            args.putInt(KEY_BODY_TEXT, bodyTextColor);
            args.putInt(KEY_HEADER_BACKGROUND, headerBackgroundColor);
            args.putParcelable(KEY_LISTENER, onRatingListener);
            args.putInt(KEY_RATE_BACKGROUND, rateButtonBackgroundColor);
            args.putInt(KEY_RATE_PRESSED, rateButtonPressedBackgroundColor);
            args.putBoolean(KEY_SHOW_SHARE, showShareButton);
            args.putInt(KEY_ICON, iconResId);
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Builder enableFeedbackByEmail(String email) {
            feedbackEmail = email;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            bodyTextColor = color;
            return this;
        }

        public Builder setHeaderBackgroundColor(int color) {
            headerBackgroundColor = color;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            onRatingListener = listener;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            rateButtonBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            rateButtonPressedBackgroundColor = color;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            showShareButton = show;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }
    }
}
