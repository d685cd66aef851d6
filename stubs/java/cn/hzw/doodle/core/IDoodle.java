// Stand-in for Doodle (cn.hzw.doodle, not served by any reachable registry): only the members this app calls.
package cn.hzw.doodle.core;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;

/** The drawing settings of a doodle board. */
public interface IDoodle {
    void setColor(DoodleColor color);

    void setPen(DoodlePen pen);

    void setShape(DoodleShape shape);
}
