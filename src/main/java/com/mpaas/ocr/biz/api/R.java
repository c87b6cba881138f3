package com.mpaas.ocr.biz.api;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int detectAreaHeightWidthRatio = 2130968982;

        public static final int detectAreaMarginTop = 2130968983;

        /**
         * 扫描的框跟截屏框之间填充的百分比
         */
        public static final int detectAreaWidthPercent = 2130968984;

        /**
         * 扫描框角的颜色
         */
        public static final int detectCornerColor = 2130968985;

        /**
         * 扫描框角的厚度
         */
        public static final int detectCornerHeight = 2130968986;

        /**
         * 扫描框角的长度
         */
        public static final int detectCornerLength = 2130968987;

        /**
         * 扫描框边的颜色
         */
        public static final int detectEdgeColor = 2130968988;

        /**
         * 扫描框边的厚度
         */
        public static final int detectEdgeWidth = 2130968989;

        public static final int maskBackgroundColor = 2130969400;

        /**
         * 页面左上方图片
         */
        public static final int mp_ocr_lefticon = 2130969488;

        /**
         * 页面左上方标题
         */
        public static final int mp_ocr_lefttext = 2130969489;

        /**
         * 页面左上方标题文字颜色
         */
        public static final int mp_ocr_lefttextcolor = 2130969490;

        /**
         * 页面左上方标题文字文字大小
         */
        public static final int mp_ocr_lefttextsize = 2130969491;

        /**
         * 页面右上角关闭图标
         */
        public static final int mp_ocr_righticon = 2130969492;

        private attr() {
        }
    }

    public static final class dimen {

        public static final int mp_ocr_AU_MARGIN_UNIVERSAL = 2131166465;

        public static final int mp_ocr_AU_SPACE12 = 2131166466;

        public static final int mp_ocr_AU_TEXTSIZE5 = 2131166467;

        public static final int mp_ocr_common_dimen_118dp = 2131166468;

        public static final int mp_ocr_common_dimen_4px = 2131166469;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int mp_ocr_ic_back_normal = 2131231152;

        public static final int mp_ocr_ic_back_pressed = 2131231153;

        public static final int mp_ocr_ic_close = 2131231154;

        public static final int mp_ocr_ic_flash_off = 2131231155;

        public static final int mp_ocr_ic_flash_on = 2131231156;

        public static final int mp_ocr_selector_btn_back = 2131231157;

        private drawable() {
        }
    }

    public static final class id {

        public static final int cameraContainer = 2131296640;

        public static final int capture_mask = 2131296666;

        public static final int icon = 2131297175;

        public static final int img1 = 2131297196;

        public static final int img2 = 2131297197;

        public static final int left_icon = 2131297374;

        public static final int left_text = 2131297375;

        public static final int result = 2131298031;

        /**
         * 右侧图标id
         */
        public static final int right_icon = 2131298050;

        public static final int root_view = 2131298133;

        public static final int title = 2131298510;

        public static final int title_ly = 2131298515;

        public static final int tv_rect_tip = 2131298754;

        public static final int txt = 2131298824;

        public static final int white_bottom = 2131299002;

        private id() {
        }
    }

    public static final class layout {

        public static final int mp_ocr_activity_detect = 2131493417;

        public static final int mp_ocr_activity_detect_maskarea = 2131493418;

        public static final int mp_ocr_common_iconview = 2131493419;

        public static final int mp_ocr_common_titlebar = 2131493420;

        private layout() {
        }
    }

    public static final class string {

        /**
         * 提示
         */
        public static final int mp_ocr_capture_rect_tip = 2131886625;

        public static final int mp_ocr_scan_card = 2131886626;

        public static final int mp_ocr_scan_id_card_back = 2131886627;

        public static final int mp_ocr_scan_id_card_front = 2131886628;

        public static final int mp_ocr_tips_unable_to_flush = 2131886629;

        private string() {
        }
    }

    public static final class styleable {

        public static final int[] CaptureMaskView = new int[] {2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130969400};

        public static final int CaptureMaskView_detectAreaHeightWidthRatio = 0;

        public static final int CaptureMaskView_detectAreaMarginTop = 1;

        public static final int CaptureMaskView_detectAreaWidthPercent = 2;

        public static final int CaptureMaskView_detectCornerColor = 3;

        public static final int CaptureMaskView_detectCornerHeight = 4;

        public static final int CaptureMaskView_detectCornerLength = 5;

        public static final int CaptureMaskView_detectEdgeColor = 6;

        public static final int CaptureMaskView_detectEdgeWidth = 7;

        public static final int CaptureMaskView_maskBackgroundColor = 8;

        public static final int[] mp_ocr_CommonTitleBar = new int[] {2130969488, 2130969489, 2130969490, 2130969491, 2130969492};

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefticon = 0;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttext = 1;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttextcolor = 2;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttextsize = 3;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_righticon = 4;

        private styleable() {
        }
    }
}
