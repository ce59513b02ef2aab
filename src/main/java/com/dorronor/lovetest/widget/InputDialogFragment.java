/*
 * Shows a non-cancelable dialog along the bottom of the screen with a title, a text field and two
 * buttons. It is set up through chainable setters before it is shown, because onCreateDialog reads
 * title and numberOnly once, while building the views. The yes button passes the field's text to
 * the confirm listener and then dismisses. The cancel button only dismisses.
 */
package com.dorronor.lovetest.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorronor.lovetest.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.HashMap;
import java.util.Objects;

public final class InputDialogFragment extends DialogFragment {
    /**
     * Receives the typed text when yes is pressed. The click handler reads this field at click
     * time, so a listener set after the dialog is built still takes effect.
     */
    private Function1<? super String, Unit> confirmListener;
    private String title = "";
    /**
     * When true the field accepts numbers only; when false it keeps the input type from the
     * layout.
     */
    private boolean numberOnly;
    private HashMap cachedViews;

    /**
     * Returns this so setters can be chained, for example setTitle(...).setNumberOnly(true).
     */
    public InputDialogFragment setNumberOnly(boolean numberOnly) {
        this.numberOnly = numberOnly;

        return this;
    }

    public InputDialogFragment setConfirmListener(Function1<? super String, Unit> listener) {
        this.confirmListener = listener;
        return this;
    }

    public InputDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps no longer close the dialog, so only the cancel or yes
        // button ends it.
        setCancelable(false);

        FragmentActivity activity = Objects.requireNonNull(getActivity());

        @SuppressLint("InflateParams") final View dialog =
                LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final EditText nameEditText = dialog.findViewById(R.id.nameEt);
        if (numberOnly) {
            nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        nameEditText.requestFocus();
        dialog.<TextView>findViewById(R.id.titleTv).setText(title);
        dialog.findViewById(R.id.cancelBtn).setOnClickListener((v) -> dismiss());
        dialog.findViewById(R.id.yesBtn).setOnClickListener((v) -> {
            // The text is read when the button is tapped, so it is whatever was typed at that
            // moment, possibly an empty string.
            confirmListener.invoke(nameEditText.getText().toString());

            dismiss();
        });

        builder.setView(dialog);
        final Dialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();

        if (window != null) {
            // Resizing the window when the keyboard opens keeps the bottom-anchored field visible
            // above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (window != null) {
            // The transparent background, together with zero decor padding below, lets the
            // inflated layout draw its own edges flush with the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }

        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;

        if (attributes != null) {
            // Bottom gravity, full width and wrap-content height make the dialog sit as a strip
            // along the bottom edge of the screen.
            attributes.gravity = Gravity.BOTTOM;
        }

        if (attributes != null) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (attributes != null) {
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (window != null) {
            // Changes to the attributes object only take effect once it is written back to the
            // window here.
            window.setAttributes(attributes);
        }

        return alertDialog;
    }

    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

}
