/*
 * Works like ComDialog but on the platform DialogFragment. It reuses ComDialog.buildView with
 * fixed platform cancel and OK labels, keeps the message across recreation through the saved
 * instance state, and falls back to the hosting activity as listener when none was set. Each
 * button calls the listener, or dismisses the dialog when there is none.
 */
package com.evredex.fxy.tools.view;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Confirm dialog on the platform DialogFragment (shown with Activity.getFragmentManager()),
 * used for updates the user is pressed to take: a message with cancel and confirm buttons.
 */
public class ForceDialog extends DialogFragment {

    public interface onDialogClickListener {
        void onSureClick();

        void onCancelClick();
    }

    /**
     * Written to the saved state and read back in onCreate, so a recreated dialog shows the same
     * message.
     */
    private String content = "";
    private onDialogClickListener listener;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is kept when the key is absent.
            content = savedInstanceState.getString("content", content);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment starts with no listener, so the hosting activity is used when it
        // implements the interface. A listener set through the setter takes precedence.
        if (listener == null && getActivity() instanceof onDialogClickListener) {
            listener = (onDialogClickListener) getActivity();
        }
        // getActivity supplies the context for building the views.
        return ComDialog.buildView(getActivity(), content,
                getString(android.R.string.cancel), getString(android.R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCancelClick();
                        } else {
                            dismiss();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSureClick();
                        } else {
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background leaves only the rounded card from buildView visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
