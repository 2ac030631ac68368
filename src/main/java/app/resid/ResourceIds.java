/*
 * Holds integer resource ids in eleven nested holder classes, one per resource kind, read directly
 * by field name; nothing here computes anything. The StyleableIds arrays repeat AttrIds values as
 * literals, and the index constants beside them give each attribute's position in its array, so
 * the two must stay in step. Two fields are assigned in static blocks instead of at declaration,
 * which changes how Java treats them as constants.
 */
package app.resid;

/**
 * 功能：通知与字体相关的资源 id 常量
 */
public final class ResourceIds {

	/**
	 * Every value here is repeated as a literal in one of the two StyleableIds arrays, so a change
	 * here must be made there too or the arrays stop naming these attributes.
	 */
	public static final class AttrIds {
		public static final int font = 2130772242;
		public static final int fontProviderAuthority = 2130772235;
		public static final int fontProviderCerts = 2130772238;
		public static final int fontProviderFetchStrategy = 2130772239;
		public static final int fontProviderFetchTimeout = 2130772240;
		public static final int fontProviderPackage = 2130772236;
		public static final int fontProviderQuery = 2130772237;
		public static final int fontStyle = 2130772241;
		public static final int fontWeight = 2130772243;
	}

	public static final class BoolIds {
		public static final int abc_action_bar_embed_tabs = 2131492864;
	}

	public static final class ColorIds {
		public static final int notification_action_color_filter = 2131623936;
		public static final int notification_icon_bg_color = 2131624032;
		/**
		 * Declared blank final and set in the static block below, so unlike its neighbours it is
		 * not a compile-time constant: other classes read it at run time instead of copying the
		 * number, and it cannot serve as a switch case label or annotation value.
		 */
		public static final int notification_material_background_media_default_color;
		public static final int primary_text_default_material_dark = 2131624038;
		public static final int ripple_material_light = 2131624049;
		public static final int secondary_text_default_material_dark = 2131624051;
		public static final int secondary_text_default_material_light = 2131624052;
		static {
			// Runs once when ColorIds is initialised and is the only assignment the blank final
			// permits.
			notification_material_background_media_default_color = 2131624033;
		}
	}

	public static final class DimenIds {
		/**
		 * These five fields are not in value order, e.g. inset_horizontal ends in 884 while
		 * padding_vertical ends in 887 but is listed second; lookups are by name, so field order
		 * carries no meaning.
		 */
		public static final int compat_button_inset_horizontal_material = 2131361884;
		public static final int compat_button_padding_vertical_material = 2131361887;
		public static final int compat_button_padding_horizontal_material = 2131361886;
		public static final int compat_control_corner_material = 2131361888;
		public static final int compat_button_inset_vertical_material = 2131361885;
		public static final int notification_big_circle_margin = 2131361940;
		public static final int notification_large_icon_width = 2131361942;
		public static final int notification_action_icon_size = 2131361938;
		public static final int notification_subtext_size = 2131361946;
		public static final int notification_top_pad = 2131361947;
		public static final int notification_large_icon_height = 2131361941;
		public static final int notification_small_icon_background_padding = 2131361944;
		public static final int notification_small_icon_size_as_large = 2131361945;
		public static final int notification_action_text_size = 2131361939;
		public static final int notification_top_pad_large_text = 2131361948;
		public static final int notification_right_icon_size = 2131361943;
		public static final int notification_content_margin_start = 2131361821;
		public static final int notification_right_side_padding_top = 2131361819;
		public static final int notification_media_narrow_margin = 2131361823;
		public static final int notification_main_column_padding_top = 2131361822;
	}

	public static final class DrawableIds {
		public static final int notification_tile_bg = 2130837720;
		public static final int notification_bg_low = 2130837714;
		public static final int notify_panel_notification_icon_bg = 2130837721;
		public static final int notification_template_icon_bg = 2130837740;
		public static final int notification_bg_low_normal = 2130837715;
		public static final int notification_bg = 2130837713;
		public static final int notification_icon_background = 2130837719;
		public static final int notification_template_icon_low_bg = 2130837741;
		public static final int notification_bg_normal = 2130837717;
		public static final int notification_bg_low_pressed = 2130837716;
		public static final int notification_action_background = 2130837712;
		public static final int notification_bg_normal_pressed = 2130837718;
	}

	/**
	 * Field order here does not follow value order either, e.g. blocking ends in 097 and is listed
	 * before async ending in 096.
	 */
	public static final class ViewIds {
		public static final int action_container = 2131756048;
		public static final int chronometer = 2131756060;
		public static final int blocking = 2131755097;
		public static final int action_text = 2131756050;
		public static final int action_image = 2131756049;
		public static final int action_divider = 2131756055;
		public static final int async = 2131755096;
		public static final int notification_background = 2131756062;
		public static final int title = 2131755039;
		public static final int notification_main_column_container = 2131756056;
		public static final int info = 2131756061;
		public static final int text2 = 2131755035;
		public static final int right_side = 2131756058;
		public static final int line3 = 2131755021;
		public static final int text = 2131755034;
		public static final int line1 = 2131755020;
		public static final int normal = 2131755053;
		public static final int actions = 2131756064;
		public static final int status_bar_latest_event_content = 2131756053;
		public static final int action0 = 2131756051;
		public static final int media_actions = 2131756054;
		public static final int time = 2131756059;
		public static final int icon = 2131755131;
		public static final int forever = 2131755098;
		public static final int icon_group = 2131756065;
		public static final int italic = 2131755099;
		public static final int right_icon = 2131756063;
		public static final int end_padder = 2131756066;
		public static final int notification_main_column = 2131756057;
		public static final int cancel_action = 2131756052;
	}

	public static final class LayoutIds {
		public static final int notification_media_action = 2130968842;
		public static final int notification_action = 2130968840;
		public static final int notification_template_part_chronometer = 2130968853;
		public static final int notification_template_media = 2130968851;
		public static final int notification_media_cancel_action = 2130968843;
		public static final int notification_template_big_media_narrow = 2130968846;
		public static final int notification_action_tombstone = 2130968841;
		public static final int notification_template_media_custom = 2130968852;
		public static final int notification_template_custom_big = 2130968848;
		public static final int notification_template_icon_group = 2130968849;
		public static final int notification_template_part_time = 2130968854;
		public static final int notification_template_big_media = 2130968844;
		public static final int notification_template_lines_media = 2130968850;
		public static final int notification_template_big_media_narrow_custom = 2130968847;
		public static final int notification_template_big_media_custom = 2130968845;
	}

	public static final class StringIds {
		public static final int status_bar_notification_info_overflow = 2131296276;
	}

	public static final class StyleableIds {
		/**
		 * The index constants give positions in the arrays below: FontFamily_ names index
		 * FontFamily and FontFamilyFont_ names index FontFamilyFont. Example:
		 * FontFamily_fontProviderCerts = 3 selects FontFamily[3] = 2130772238, which equals
		 * AttrIds.fontProviderCerts.
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderPackage = 1;
		public static final int FontFamily_fontProviderQuery = 2;
		public static final int FontFamily_fontProviderCerts = 3;
		public static final int FontFamily_fontProviderFetchStrategy = 4;
		public static final int FontFamily_fontProviderFetchTimeout = 5;
		/**
		 * Index order differs from the AttrIds declaration order: fontStyle is 0 because its value
		 * ending in 241 comes first in FontFamilyFont, then font (242) at 1 and fontWeight (243)
		 * at 2.
		 */
		public static final int FontFamilyFont_fontStyle = 0;
		public static final int FontFamilyFont_font = 1;
		public static final int FontFamilyFont_fontWeight = 2;
		/**
		 * Entries run in ascending value order and equal the AttrIds values for authority,
		 * package, query, certs, fetch strategy and fetch timeout at positions 0 to 5; any
		 * reordering must be mirrored in the index constants above.
		 */
		public static final int[] FontFamily = { 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240 };
		/**
		 * Holds the AttrIds values for fontStyle, font and fontWeight in ascending order, matching
		 * indices 0, 1 and 2 above.
		 */
		public static final int[] FontFamilyFont = { 2130772241, 2130772242, 2130772243 };
	}

	public static final class IntegerIds {
		public static final int status_bar_notification_info_maxnum = 2131558409;
		/**
		 * Like the ColorIds field assigned in a static block, this is read at run time rather than
		 * copied into callers as a constant.
		 */
		public static final int cancel_button_image_alpha;
		static {
			cancel_button_image_alpha = 2131558405;
		}
	}

	public static final class StyleIds {
		public static final int TextAppearance_Compat_Notification_Info = 2131427474;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131427621;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131427475;
		public static final int Widget_Compat_NotificationActionText = 2131427482;
		public static final int Widget_Compat_NotificationActionContainer = 2131427481;
		public static final int TextAppearance_Compat_Notification_Media = 2131427476;
		public static final int TextAppearance_Compat_Notification = 2131427473;
		public static final int TextAppearance_Compat_Notification_Title = 2131427479;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131427478;
		public static final int TextAppearance_Compat_Notification_Time = 2131427477;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427622;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131427480;
	}
}
