// Stand-in for Doodle (cn.hzw.doodle, not served by any reachable registry): only the members this app calls.
package cn.hzw.doodle;

/** Draws a hand-written stroke on the DoodleView along the finger. */
public class DoodleOnTouchGestureListener {
    private final DoodleView doodle;

    /** {@code selectionListener} is for selectable items, which this board has none of (the app passes null). */
    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
    }

    void onDown(float x, float y) {
        doodle.startStroke(doodle.toBitmapX(x), doodle.toBitmapY(y));
    }

    void onMove(float x, float y) {
        doodle.continueStroke(doodle.toBitmapX(x), doodle.toBitmapY(y));
    }

    void onUp() {
        doodle.endStroke();
    }

    /** Told when a selectable item is picked; no such items exist on this board. */
    public interface ISelectionListener {
    }
}
