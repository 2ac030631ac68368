/*
 * Holds resource identifiers as int constants, grouped into nested final classes by kind:
 * attributes, booleans, colours, dimensions, drawables, ids, integers, layouts, strings, styleable
 * attribute arrays and styles. No class has methods or state beyond static final fields. Code
 * reads the values by qualified name, such as AppResources.DimenResources.notification_top_pad.
 * StyleableAttrs ties some AttrResources values together into arrays, each paired with index
 * constants that locate an attribute inside its array.
 */
package resource;

/**
 * Each int field set from a literal is a compile-time constant that Java copies into every class
 * using it. A changed value therefore takes effect only after those classes are recompiled.
 */
public final class AppResources {

    /**
     * These identifiers are the elements of the StyleableAttrs arrays, so changing one here also
     * changes what those arrays hold.
     */
    public static final class AttrResources {
        public static final int font = 0x7f010112;
        public static final int fontProviderAuthority = 0x7f01010b;
        public static final int fontProviderCerts = 0x7f01010e;
        public static final int fontProviderFetchStrategy = 0x7f01010f;
        public static final int fontProviderFetchTimeout = 0x7f010110;
        public static final int fontProviderPackage = 0x7f01010c;
        public static final int fontProviderQuery = 0x7f01010d;
        public static final int fontStyle = 0x7f010111;
        public static final int fontWeight = 0x7f010113;
    }

    public static final class BoolResources {
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;
    }

    public static final class ColorResources {
        public static final int notification_action_color_filter = 0x7f0e0000;
        public static final int notification_icon_bg_color = 0x7f0e0060;
        public static final int ripple_material_light = 0x7f0e0071;
        public static final int secondary_text_default_material_light = 0x7f0e0074;
    }

    /**
     * Declaration order does not follow the numeric values; for example,
     * notification_content_margin_start sits among larger values. Lookups go by field name, so the
     * order carries no meaning.
     */
    public static final class DimenResources {
        public static final int compat_button_inset_horizontal_material = 0x7f0a005c;
        public static final int compat_button_inset_vertical_material = 0x7f0a005d;
        public static final int compat_button_padding_horizontal_material = 0x7f0a005e;
        public static final int compat_button_padding_vertical_material = 0x7f0a005f;
        public static final int compat_control_corner_material = 0x7f0a0060;
        public static final int notification_action_icon_size = 0x7f0a0092;
        public static final int notification_action_text_size = 0x7f0a0093;
        public static final int notification_big_circle_margin = 0x7f0a0094;
        public static final int notification_content_margin_start = 0x7f0a001d;
        public static final int notification_large_icon_height = 0x7f0a0095;
        public static final int notification_large_icon_width = 0x7f0a0096;
        public static final int notification_main_column_padding_top = 0x7f0a001e;
        public static final int notification_media_narrow_margin = 0x7f0a001f;
        public static final int notification_right_icon_size = 0x7f0a0097;
        public static final int notification_right_side_padding_top = 0x7f0a001b;
        public static final int notification_small_icon_background_padding = 0x7f0a0098;
        public static final int notification_small_icon_size_as_large = 0x7f0a0099;
        public static final int notification_subtext_size = 0x7f0a009a;
        public static final int notification_top_pad = 0x7f0a009b;
        public static final int notification_top_pad_large_text = 0x7f0a009c;
    }

    public static final class DrawableResources {
        public static final int notification_action_background = 0x7f0200d0;
        public static final int notification_bg = 0x7f0200d1;
        public static final int notification_bg_low = 0x7f0200d2;
        public static final int notification_bg_low_normal = 0x7f0200d3;
        public static final int notification_bg_low_pressed = 0x7f0200d4;
        public static final int notification_bg_normal = 0x7f0200d5;
        public static final int notification_bg_normal_pressed = 0x7f0200d6;
        public static final int notification_icon_background = 0x7f0200d7;
        public static final int notification_tile_bg = 0x7f0200d8;
        public static final int notify_panel_notification_icon_bg = 0x7f0200d9;
        public static final int notification_template_icon_bg = 0x7f0200ec;
        public static final int notification_template_icon_low_bg = 0x7f0200ed;
    }

    /**
     * Identifier constants are looked up by field name like the other groups. Names such as async,
     * forever or italic are used as they stand.
     */
    public static final class IdResources {
        public static final int action_container = 0x7f100410;
        public static final int action_divider = 0x7f100417;
        public static final int action_image = 0x7f100411;
        public static final int action_text = 0x7f100412;
        public static final int actions = 0x7f100420;
        public static final int async = 0x7f100058;
        public static final int blocking = 0x7f100059;
        public static final int chronometer = 0x7f10041c;
        public static final int forever = 0x7f10005a;
        public static final int icon = 0x7f10007b;
        public static final int icon_group = 0x7f100421;
        public static final int info = 0x7f10041d;
        public static final int italic = 0x7f10005b;
        public static final int line1 = 0x7f10000c;
        public static final int line3 = 0x7f10000d;
        public static final int normal = 0x7f10002d;
        public static final int notification_background = 0x7f10041e;
        public static final int notification_main_column = 0x7f100419;
        public static final int notification_main_column_container = 0x7f100418;
        public static final int right_icon = 0x7f10041f;
        public static final int right_side = 0x7f10041a;
        public static final int text = 0x7f10001a;
        public static final int text2 = 0x7f10001b;
        public static final int time = 0x7f10041b;
        public static final int title = 0x7f10001f;
    }

    public static final class IntegerResources {
        public static final int status_bar_notification_info_maxnum = 0x7f0d0009;
    }

    public static final class LayoutResources {
        public static final int notification_action = 0x7f040108;
        public static final int notification_action_tombstone = 0x7f040109;
        public static final int notification_template_custom_big = 0x7f040110;
        public static final int notification_template_icon_group = 0x7f040111;
        public static final int notification_template_part_chronometer = 0x7f040115;
        public static final int notification_template_part_time = 0x7f040116;
    }

    public static final class StringResources {
        public static final int status_bar_notification_info_overflow = 0x7f090014;
    }

    /**
     * Each int[] lists attribute identifiers in a fixed order, and each Name_attr constant gives
     * that attribute's position in the array Name. An array and its index constants must change
     * together.
     */
    public static final class StyleableAttrs {
        /**
         * The order here sets the indices: fontProviderAuthority 0, fontProviderPackage 1,
         * fontProviderQuery 2, fontProviderCerts 3, fontProviderFetchStrategy 4 and
         * fontProviderFetchTimeout 5. These match the FontFamily_ constants below.
         */
        public static final int[] FontFamily = {AttrResources.fontProviderAuthority, AttrResources.fontProviderPackage, AttrResources.fontProviderQuery, AttrResources.fontProviderCerts, AttrResources.fontProviderFetchStrategy, AttrResources.fontProviderFetchTimeout};
        /**
         * Index of font in FontFamilyFont, whose order is fontStyle, font, fontWeight, so font is
         * 1.
         */
        public static final int FontFamilyFont_font = 1;
        /**
         * Unlike the int fields, these arrays are not compile-time constants. They are built when
         * the class initialises and are read at run time, not copied into callers.
         */
        public static final int[] FontFamilyFont = {AttrResources.fontStyle, AttrResources.font, AttrResources.fontWeight};
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * The index constants are listed alphabetically rather than in array order. For example,
         * FontFamily_fontProviderCerts is 3 because fontProviderCerts is the fourth entry of
         * FontFamily.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }

    /**
     * Style identifiers keep the TextAppearance_ and Widget_ prefixes as given and are read by
     * name like the rest.
     */
    public static final class TextAppearanceStyles {
        public static final int TextAppearance_Compat_Notification = 0x7f0b0091;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0092;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b0125;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0095;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0097;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b0099;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b009a;
    }
}
