/*
 * Checks that SimpleTreeAdapter turns a flat list of beans, linked only by id and parent id, into
 * a tree whose visible rows change as rows are tapped in a ListView. Each assertion reads the
 * visible rows through shown, so it checks both the order of the rows and their depth. A second
 * adapter built with level 1 checks how many rows are visible before any tap.
 */
package com.evredex.fxy.subject;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;

import com.evredex.fxy.model.SubjectBO;
import com.evredex.fxy.model.SubjectNodeBO;
import com.evredex.fxy.views.subject.Bean;
import com.evredex.fxy.views.subject.SimpleTreeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The chapter tree adapter builds its tree from the @TreeNodeId/@TreeNodePid fields and opens on tap. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTreeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds one flat row. In the data below, the beans with pid 0 are the ones shown at level 0.
     */
    private static Bean bean(int id, int pid, String name) {
        Bean b = new Bean();
        b.setId(id);
        b.setPid(pid);
        b.setName(name);
        return b;
    }

    /**
     * Joins each visible row's level and name, so "0七年级上册" is a level-0 row. The cast assumes that
     * getItem returns SubjectNodeBO nodes.
     */
    private static String shown(SimpleTreeAdapter<Bean> adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            SubjectNodeBO n = (SubjectNodeBO) adapter.getItem(i);
            out.add(n.getLevel() + n.getName());
        }
        return out.toString();
    }

    @Test
    public void theTreeIsBuiltFromNodeIdsAndOpensOnTap() throws Exception {
        List<Bean> flat = new ArrayList<>();
        flat.add(bean(4, 2, "1.1 正数和负数"));   // a child may come before its parent
        flat.add(bean(2, 1, "第一章 有理数"));
        flat.add(bean(1, 0, "七年级上册"));
        flat.add(bean(3, 1, "第二章 整式"));
        flat.add(bean(9, 0, "七年级下册"));
        ListView list = new ListView(app);
        // The last argument 0 leaves every root closed, so only the two pid-0 beans are visible.
        SimpleTreeAdapter<Bean> adapter = new SimpleTreeAdapter<>(list, app, flat, new SubjectBO(), 0);
        list.setAdapter(adapter);
        assertEquals("[0七年级上册, 0七年级下册]", shown(adapter));

        list.performItemClick(null, 0, 0);
        assertEquals("[0七年级上册, 1第一章 有理数, 1第二章 整式, 0七年级下册]", shown(adapter));
        // Position 1 is now 第一章, because tapping the root at position 0 inserted its two chapters
        // directly under it.
        list.performItemClick(null, 1, 1);
        assertEquals("[0七年级上册, 1第一章 有理数, 21.1 正数和负数, 1第二章 整式, 0七年级下册]", shown(adapter));
        // Position 3 is 第二章 (id 3), and no bean has pid 3.
        list.performItemClick(null, 3, 3); // a leaf does nothing
        assertEquals(5, adapter.getCount());

        list.performItemClick(null, 0, 0); // closing a node closes everything under it
        // The first tap at 64 closed the root and this tap reopens it, but 1.1 stays hidden
        // because 第一章 was closed along with its parent.
        list.performItemClick(null, 0, 0);
        assertEquals("[0七年级上册, 1第一章 有理数, 1第二章 整式, 0七年级下册]", shown(adapter));

        SimpleTreeAdapter<Bean> open = new SimpleTreeAdapter<>(new ListView(app), app, flat, new SubjectBO(), 1);
        // With level 1 the visible rows are 七年级上册, its two chapters and 七年级下册, which has no
        // children, giving 4.
        assertEquals("the default level opens the roots", 4, open.getCount());
    }
}
