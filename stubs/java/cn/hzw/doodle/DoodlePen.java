// Stand-in for Doodle (cn.hzw.doodle, not served by any reachable registry): only the members this app calls.
package cn.hzw.doodle;

/** What a stroke puts down; the brush paints the chosen colour. */
public enum DoodlePen {
    BRUSH
}
