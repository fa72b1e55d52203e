/*
 * Groups the integer resource ids that the preview views pass to inflate, findViewById, setText,
 * setBackgroundResource and obtainStyledAttributes, split into nested classes by resource kind.
 * The values are fixed literals, so they must match the ids the build assigns to those resources,
 * or lookups will find the wrong resource or none.
 */
package com.kk.preview;

public final class ResourceIds {
    public static final class DrawableIds {
        public static final int ic_camera = 2131231148;
        public static final int ic_pricture = 2131231373;
        public static final int ic_switch_camera = 2131231425;
        public static final int ic_switch_pricture = 2131231426;
        public static final int preview_btn = 2131231593;
        public static final int ic_flash_auto = 2131231246;
        public static final int ic_flash_off = 2131231247;
        public static final int ic_flash_on = 2131231248;
    }

    public static final class LayoutIds {
        public static final int live_preview_view = 2131427693;
        public static final int live_pictures_view = 2131427692;
    }

    public static final class StringIds {
        public static final int app_name = 2131689582;
        public static final int let_go = 2131689831;
        public static final int move_up = 2131689854;
        public static final int start_recording = 2131690004;
    }

    public static final class IdIds {
        public static final int live_gesture = 2131296842;
        public static final int live_pictures = 2131296843;
        public static final int live_preview = 2131296844;
        public static final int live_progress = 2131296845;
        public static final int live_start = 2131296846;
        public static final int status_prompts = 2131297332;
        public static final int take_flash = 2131297355;
        public static final int take_picture = 2131297356;
        public static final int witchCamera = 2131297863;
        public static final int takeFlaing = 2131297354;
    }

    public static final class StyleableIds {
        /**
         * Lists the attribute ids passed to obtainStyledAttributes; the index constant below picks
         * the use_texture_view entry from the returned TypedArray.
         */
        public static final int[] LivePreviewView = new int[]{2130969050};
        /**
         * 0 is a position in the LivePreviewView array above, not a resource id.
         */
        public static final int LivePreviewView_use_texture_view = 0;
    }
}
