/*
 * Collects the title, layout, cancel setting and button listeners through chained setters, then
 * configureView inflates the layout, passes it to the caller and shows the dialog. Each button
 * listener is wrapped so it receives the dialog together with the inflated form view, letting the
 * caller read the fields the user filled. The setters only take effect when called before
 * configureView.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog around a form layout. The layout is inflated and handed to the
 * OnViewCreatedListener before the dialog is shown; both buttons receive that inflated view.
 */
public class FormDialog {

    /**
     * Receives the inflated form view as well as the dialog, so the handler can read the entered
     * values.
     */
    public interface OnPositiveClickListener {
        void onClick(DialogInterface dialog, View view);
    }

    public interface OnNegativeClickListener {
        void onClick(DialogInterface dialog, View view);
    }

    public interface OnViewCreatedListener {
        void onViewCreated(View view);
    }

    private final Activity activity;
    /**
     * The dialog can be dismissed with back or an outside tap unless setCancelable(false) is
     * called.
     */
    private boolean cancelable = true;
    private CharSequence title;
    private int layoutId;
    private OnPositiveClickListener positiveListener;
    /**
     * Stays 0 unless setNegativeButton is called, and is used only when a negative listener is
     * set.
     */
    private int negativeText;
    private OnNegativeClickListener negativeListener;

    private FormDialog(Activity activity) {
        this.activity = activity;
    }

    public static FormDialog with(Activity activity) {
        return new FormDialog(activity);
    }

    public FormDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FormDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public FormDialog setLayout(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FormDialog setPositiveListener(OnPositiveClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public FormDialog setNegativeButton(@StringRes int text, OnNegativeClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Inflates the layout, lets the caller fill it, then shows the dialog.
     */
    public AlertDialog configureView(OnViewCreatedListener listener) {
        // setLayout must have been called first. Inflating with a null root drops the root's
        // layout params, and the dialog decides the view's size.
        final View view = LayoutInflater.from(activity).inflate(layoutId, null);
        if (listener != null) {
            // The caller fills the view before the dialog is created and shown, so it appears
            // already populated.
            listener.onViewCreated(view);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setView(view);
        builder.setCancelable(cancelable);
        // A button is added only when its listener is set; the positive button always uses the
        // platform's OK text.
        if (positiveListener != null) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positiveListener.onClick(dialog, view);
                }
            });
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    negativeListener.onClick(dialog, view);
                }
            });
        }
        AlertDialog dialog = builder.create();
        // The dialog is shown right away; the caller gets it back to dismiss it or to reach its
        // buttons.
        dialog.show();
        return dialog;
    }
}
