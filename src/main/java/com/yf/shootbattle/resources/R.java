package com.yf.shootbattle.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int file_paths = 2131558400;
        public static final int network_config = 2131558402;
        public static final int network_security_config = 2131558403;

        private xml() {
        }
    }
}
