package q.rorbin.verticaltablayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int indicator_color = 2130968928;
        public static final int indicator_corners = 2130968929;
        public static final int indicator_gravity = 2130968932;
        public static final int indicator_width = 2130968935;
        public static final int tab_height = 2130969432;
        public static final int tab_margin = 2130969433;
        public static final int tab_mode = 2130969434;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099719;
        public static final int colorPrimary = 2131099720;
        public static final int colorPrimaryDark = 2131099721;

        private color() {
        }
    }

    public static final class drawable {
        public static final int man_01_none = 2131231722;
        public static final int man_01_pressed = 2131231723;
        public static final int man_02_none = 2131231724;
        public static final int man_02_pressed = 2131231725;
        public static final int man_03_none = 2131231726;
        public static final int man_03_pressed = 2131231727;
        public static final int man_04_none = 2131231728;
        public static final int man_04_pressed = 2131231729;

        private drawable() {
        }
    }

    public static final class id {
        public static final int fill = 2131296776;
        public static final int fixed = 2131296791;
        public static final int left = 2131297106;
        public static final int right = 2131297643;
        public static final int scrollable = 2131297724;

        private id() {
        }
    }

    public static final class layout {
        public static final int item_qtabview = 2131493220;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755108;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] VerticalTabLayout = new int[]{2130968928, 2130968929, 2130968932, 2130968935, 2130969432, 2130969433, 2130969434};
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_corners = 1;
        public static final int VerticalTabLayout_indicator_gravity = 2;
        public static final int VerticalTabLayout_indicator_width = 3;
        public static final int VerticalTabLayout_tab_height = 4;
        public static final int VerticalTabLayout_tab_margin = 5;
        public static final int VerticalTabLayout_tab_mode = 6;

        private styleable() {
        }
    }

}
