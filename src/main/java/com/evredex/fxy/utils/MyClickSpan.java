/*
 * Colours matched parts of a TextView's text and makes them tappable: setTextHighLightWithClick
 * wraps every regex match in a MyClickSpan, whose updateDrawState sets colour and underline and
 * whose onClick forwards to a shared listener.
 */
package com.evredex.fxy.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyClickSpan extends ClickableSpan {
    /**
     * Blue without underline is kept when the listener-only constructor is used.
     */
    private int mHighLightColor = Color.parseColor("#078BFA");
    private boolean mUnderLine = false;
    private View.OnClickListener mClickListener;

    public MyClickSpan(int highLightColor, boolean underLine, View.OnClickListener clickListener) {
        mHighLightColor = highLightColor;
        mUnderLine = underLine;
        mClickListener = clickListener;
    }

    public MyClickSpan( View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }


    @Override
    public void onClick(View widget) {
        if (mClickListener != null) {
            // The listener receives the whole TextView, so it cannot tell which match was tapped.
            mClickListener.onClick(widget);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mHighLightColor);
        ds.setUnderlineText(mUnderLine);
    }

    public static void setTextHighLightWithClick(TextView textView, String data, String regex,
                                                 View.OnClickListener listener) {
        textView.setClickable(true);
        // The transparent highlight hides the press background, and LinkMovementMethod routes taps
        // to ClickableSpans.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanableInfo = new SpannableString(data);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spanableInfo);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Example: "Read Terms and Privacy" with regex "Terms|Privacy" gets spans over 5..10
            // and 15..22; exclusive flags keep text inserted at the edges out of a span.
            spanableInfo.setSpan(new MyClickSpan(listener), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spanableInfo);
    }
}
