package app.dorrelor.diaoc;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int xjoy_default_splash=0x7f020000;
        public static final int xjoy_icon=0x7f020001;
    }
    public static final class id {
        public static final int button_cancle=0x7f060003;
        public static final int button_sure=0x7f060004;
        public static final int default_splash=0x7f060005;
        public static final int down_pb=0x7f060001;
        public static final int title=0x7f060000;
        public static final int tv=0x7f060002;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int starting_splash=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int logined_display_str=0x7f040003;
        public static final int logined_verify_str=0x7f040004;
        public static final int package_source=0x7f040002;
        public static final int package_type=0x7f040001;
    }
    public static final class style {
        public static final int MyDialog=0x7f050000;
    }
}
