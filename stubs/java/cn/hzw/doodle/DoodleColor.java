// Stand-in for Doodle (cn.hzw.doodle, not served by any reachable registry): only the members this app calls.
package cn.hzw.doodle;

/** A plain stroke colour (ARGB). */
public class DoodleColor {
    final int color;

    public DoodleColor(int color) {
        this.color = color;
    }
}
