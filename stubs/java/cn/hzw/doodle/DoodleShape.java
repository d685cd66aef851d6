// Stand-in for Doodle (cn.hzw.doodle, not served by any reachable registry): only the members this app calls.
package cn.hzw.doodle;

/** The form of a stroke; hand-write follows the finger. */
public enum DoodleShape {
    HAND_WRITE
}
