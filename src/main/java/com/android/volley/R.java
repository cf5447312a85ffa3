package com.android.volley;

public final class R {

    private R() {}

    public static final class color {
        public static final int solid_black = 2131034327;
        public static final int photo_crop_dim_color = 2131034304;
        public static final int photo_crop_highlight_color = 2131034305;

        private color() {}
    }

    public static final class dimen {
        public static final int photo_preview_size = 2131100054;
        public static final int photo_crop_stroke_width = 2131100052;
        public static final int photo_crop_width = 2131100053;

        private dimen() {}
    }

    public static final class string {
        public static final int no_network_connection = 2131689583;
        public static final int no_internet = 2131689582;
        public static final int generic_server_down = 2131689522;
        public static final int parsing_failed = 2131689591;
        public static final int generic_server_timeout = 2131689523;
        public static final int auth_failed = 2131689502;
        public static final int generic_error = 2131689521;

        private string() {}
    }
}
