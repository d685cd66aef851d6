// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout, not served by any reachable registry): only the members
// this app calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/** One tab of a VerticalTabLayout: shows a title and whether it is the selected tab. */
public abstract class TabView extends FrameLayout implements Checkable {

    private boolean checked;

    public TabView(Context context) {
        super(context);
    }

    public abstract void setTitle(CharSequence title);

    /** Redraws the tab for its new selected state. */
    protected abstract void onCheckedChanged(boolean checked);

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            onCheckedChanged(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
