/*
 * Confirm dialog as an androidx DialogFragment. Setters fill in the message, button texts and
 * listener before it is shown, and onCreateView builds the layout in code through buildView, which
 * ForceDialog also uses. Each button calls the matching listener method, or dismisses the dialog
 * when no listener is set, so a listener has to dismiss the dialog itself. onStart clears the
 * window background so that only the rounded card shows.
 */
package com.evredex.fxy.tools.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Confirm dialog (androidx DialogFragment): a message with cancel and confirm buttons.
 */
public class ComDialog extends DialogFragment {

    /**
     * Button callbacks; the dialog stays open after them unless the listener dismisses it.
     */
    public interface onDialogClickListener {
        void onSureClick();

        void onCancelClick();
    }

    /**
     * The setters only take effect when called before onCreateView, which reads these fields once
     * to build the view.
     */
    private String content = "";
    private String sureText;
    private String cancleText;
    private onDialogClickListener listener;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancleText(String cancleText) {
        this.cancleText = cancleText;
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Null button texts fall back to the platform's cancel and OK strings.
        return buildView(requireContext(), content,
                cancleText != null ? cancleText : getString(android.R.string.cancel),
                sureText != null ? sureText : getString(android.R.string.ok),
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

    /** White rounded card: the message above a row of two buttons (cancel left, confirm right). */
    static View buildView(Context context, String content, String cancelText, String sureText,
                          View.OnClickListener onCancel, View.OnClickListener onSure) {
        // Sizes are given in dp and multiplied by the screen density: at density 2, the corner
        // radius is 16 px and the minimum width 560 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        root.setMinimumWidth((int) (280 * dp));

        TextView message = new TextView(context);
        message.setText(content);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        // The same 24 dp padding on all four sides keeps the message clear of the rounded corners.
        int pad = (int) (24 * dp);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is at least 1 px high: at density 0.75, (int) dp is 0, so the max keeps it
        // visible.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, each 48 dp
        // high.
        buttons.addView(button(context, cancelText, Color.parseColor("#999999"), onCancel),
                new LinearLayout.LayoutParams(0, (int) (48 * dp), 1f));
        buttons.addView(button(context, sureText, Color.parseColor("#36D1BF"), onSure),
                new LinearLayout.LayoutParams(0, (int) (48 * dp), 1f));
        root.addView(buttons);
        return root;
    }

    /**
     * A plain text view serves as a button: centered 16 sp text in the given color, with clicks
     * going to the given listener.
     */
    private static TextView button(Context context, String text, int color, View.OnClickListener click) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setGravity(Gravity.CENTER);
        b.setOnClickListener(click);
        return b;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background removes the default dialog frame around the white
        // rounded card; the window exists only once the dialog has started.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
