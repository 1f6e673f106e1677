/*
 * Eleven int constants named for mbridge video common alertview dimensions, consecutive from
 * 2131165662 to 2131165672 with no gaps. Each is inlined into reading classes at compile time, so
 * an edited value needs those callers recompiled to take effect.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 2131165662;
    public static final int mbridge_video_common_alertview_button_height = 2131165663;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165664;
    public static final int mbridge_video_common_alertview_button_radius = 2131165665;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165666;
    public static final int mbridge_video_common_alertview_button_width = 2131165667;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165668;
    public static final int mbridge_video_common_alertview_content_size = 2131165669;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165670;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165671;
    public static final int mbridge_video_common_alertview_title_size = 2131165672;
}
