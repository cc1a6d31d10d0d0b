package com.devs.acr;

public final class R {

    public static final class drawable {
        public static final int ic_warning_black_48dp = 2131230842;
        public static final int ic_warning_black_36dp = 2131230841;
    }

    public static final class layout {
        public static final int activity_erroe_reporter = 2131492899;
    }

    public static final class id {
        public static final int tv_title = 2131296562;
        public static final int tv_message = 2131296557;
        public static final int tv_report = 2131296559;
        public static final int tv_cancel = 2131296553;
        public static final int ll_layout = 2131296416;
    }

    public static final class string {
        public static final int app_name = 2131689511;
    }
}
