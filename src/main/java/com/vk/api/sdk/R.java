package com.vk.api.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int progress = 2131231068;
        public static final int webView = 2131231170;
        private id() {
        }
    }

    public static final class layout {
        public static final int vk_webview_auth_dialog = 2131427471;
        private layout() {
        }
    }

    public static final class string {
        public static final int vk_captcha_hint = 2131689644;
        public static final int vk_confirm = 2131689645;
        public static final int vk_retry = 2131689646;
        private string() {
        }
    }

    public static final class style {
        public static final int VK_Transparent = 2131755313;
        private style() {
        }
    }
}
