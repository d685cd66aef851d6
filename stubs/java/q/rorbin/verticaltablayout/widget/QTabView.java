// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout, not served by any reachable registry): only the members
// this app calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A tab showing its title as text; the selected tab has a white background and coloured text. */
public class QTabView extends TabView {

    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#0F71F2");
    private static final int TEXT_COLOR_NORMAL = Color.parseColor("#757575");
    private static final int BACKGROUND_SELECTED = Color.WHITE;
    private static final int MIN_HEIGHT_DP = 50;
    private static final int PADDING_DP = 8;
    private static final int TEXT_SIZE_SP = 14;

    private final TextView titleView;

    public QTabView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(PADDING_DP * density);
        setMinimumHeight(Math.round(MIN_HEIGHT_DP * density));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onCheckedChanged(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    protected void onCheckedChanged(boolean checked) {
        titleView.setTextColor(checked ? TEXT_COLOR_SELECTED : TEXT_COLOR_NORMAL);
        setBackgroundColor(checked ? BACKGROUND_SELECTED : Color.TRANSPARENT);
    }
}
