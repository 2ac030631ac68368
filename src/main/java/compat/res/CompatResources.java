/*
 * Holds int constants that identify resources and view ids, grouped into nested holder classes,
 * plus two styleable attribute arrays with index constants that point into them. Nothing here runs
 * or keeps state: every member is a static final value that callers read by name. The trailing
 * comment on each constant records its resource kind, and that kind is what to go by, not the
 * holder's name. The holder named for misc ids holds entries marked int, and the one named for the
 * status bar holds a string. Each number is an id used to look up a resource, never a size, color
 * or count in itself.
 */
package compat.res;

/**
 * Final and made only of static nested classes, it works as a namespace; the shown code never
 * creates an instance of it or of its holders.
 */
public final class CompatResources {

	/**
	 * Two integer resources, as their trailing comments mark them, despite the generic holder
	 * name.
	 */
	public static final class MiscIds {
		public static final int cancel_button_image_alpha = 2131558405; // int
		public static final int status_bar_notification_info_maxnum = 2131558409; // int
	}

	/**
	 * Twelve style resources: ten text appearances, in which each of five plain styles has a Media
	 * counterpart, and two widget styles. Declaration order does not follow numeric order, since
	 * the two Line2 entries sit far above the rest, so nothing should rely on these values being
	 * contiguous.
	 */
	public static final class TextAppearanceIds {
		public static final int TextAppearance_Compat_Notification = 2131427473; // style
		public static final int TextAppearance_Compat_Notification_Info = 2131427474; // style
		public static final int TextAppearance_Compat_Notification_Line2 = 2131427621; // style
		public static final int TextAppearance_Compat_Notification_Time = 2131427477; // style
		public static final int TextAppearance_Compat_Notification_Title = 2131427479; // style
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131427475; // style
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427622; // style
		public static final int TextAppearance_Compat_Notification_Media = 2131427476; // style
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131427478; // style
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131427480; // style
		public static final int Widget_Compat_NotificationActionContainer = 2131427481; // style
		public static final int Widget_Compat_NotificationActionText = 2131427482; // style
	}

	/**
	 * Seven color resources; read them through a color lookup rather than using the int itself as
	 * a color value.
	 */
	public static final class ColorIds {
		public static final int notification_action_color_filter = 2131623936; // color
		public static final int notification_icon_bg_color = 2131624032; // color
		public static final int primary_text_default_material_dark = 2131624038; // color
		public static final int ripple_material_light = 2131624049; // color
		public static final int secondary_text_default_material_dark = 2131624051; // color
		public static final int secondary_text_default_material_light = 2131624052; // color
		public static final int notification_material_background_media_default_color = 2131624033; // color
	}

	/**
	 * Twelve drawable resources whose values are not in declaration order: the two
	 * notification_template entries come numerically after notification_tile_bg and
	 * notify_panel_notification_icon_bg.
	 */
	public static final class DrawableIds {
		public static final int notification_action_background = 2130837712; // drawable
		public static final int notification_bg = 2130837713; // drawable
		public static final int notification_bg_low = 2130837714; // drawable
		public static final int notification_bg_low_normal = 2130837715; // drawable
		public static final int notification_bg_low_pressed = 2130837716; // drawable
		public static final int notification_bg_normal = 2130837717; // drawable
		public static final int notification_bg_normal_pressed = 2130837718; // drawable
		public static final int notification_icon_background = 2130837719; // drawable
		public static final int notification_template_icon_bg = 2130837740; // drawable
		public static final int notification_template_icon_low_bg = 2130837741; // drawable
		public static final int notification_tile_bg = 2130837720; // drawable
		public static final int notify_panel_notification_icon_bg = 2130837721; // drawable
	}

	/**
	 * A single bool resource, grouped on its own.
	 */
	public static final class ActionBarIds {
		public static final int abc_action_bar_embed_tabs = 2131492864; // bool
	}

	/**
	 * Twenty dimension resources; resolve each one through a dimension lookup to get an actual
	 * size, since the int is only the id.
	 */
	public static final class DimenIds {
		public static final int compat_button_inset_horizontal_material = 2131361884; // dimen
		public static final int compat_button_inset_vertical_material = 2131361885; // dimen
		public static final int compat_button_padding_horizontal_material = 2131361886; // dimen
		public static final int compat_button_padding_vertical_material = 2131361887; // dimen
		public static final int compat_control_corner_material = 2131361888; // dimen
		public static final int notification_action_icon_size = 2131361938; // dimen
		public static final int notification_action_text_size = 2131361939; // dimen
		public static final int notification_big_circle_margin = 2131361940; // dimen
		public static final int notification_content_margin_start = 2131361821; // dimen
		public static final int notification_large_icon_height = 2131361941; // dimen
		public static final int notification_large_icon_width = 2131361942; // dimen
		public static final int notification_main_column_padding_top = 2131361822; // dimen
		public static final int notification_media_narrow_margin = 2131361823; // dimen
		public static final int notification_right_icon_size = 2131361943; // dimen
		public static final int notification_right_side_padding_top = 2131361819; // dimen
		public static final int notification_small_icon_background_padding = 2131361944; // dimen
		public static final int notification_small_icon_size_as_large = 2131361945; // dimen
		public static final int notification_subtext_size = 2131361946; // dimen
		public static final int notification_top_pad = 2131361947; // dimen
		public static final int notification_top_pad_large_text = 2131361948; // dimen
	}

	/**
	 * Fifteen layout resources whose values run consecutively, one apart, in declaration order.
	 */
	public static final class LayoutIds {
		public static final int notification_action = 2130968840; // layout
		public static final int notification_action_tombstone = 2130968841; // layout
		public static final int notification_media_action = 2130968842; // layout
		public static final int notification_media_cancel_action = 2130968843; // layout
		public static final int notification_template_big_media = 2130968844; // layout
		public static final int notification_template_big_media_custom = 2130968845; // layout
		public static final int notification_template_big_media_narrow = 2130968846; // layout
		public static final int notification_template_big_media_narrow_custom = 2130968847; // layout
		public static final int notification_template_custom_big = 2130968848; // layout
		public static final int notification_template_icon_group = 2130968849; // layout
		public static final int notification_template_lines_media = 2130968850; // layout
		public static final int notification_template_media = 2130968851; // layout
		public static final int notification_template_media_custom = 2130968852; // layout
		public static final int notification_template_part_chronometer = 2130968853; // layout
		public static final int notification_template_part_time = 2130968854; // layout
	}

	/**
	 * A single string resource.
	 */
	public static final class StatusBarIds {
		public static final int status_bar_notification_info_overflow = 2131296276; // string
	}

	/**
	 * Thirty view ids, listed alphabetically except for media_actions at the end; the numbers do
	 * not follow the listing, so compare ids only for equality.
	 */
	public static final class ViewIds {
		public static final int action0 = 2131756051; // id
		public static final int action_container = 2131756048; // id
		public static final int action_divider = 2131756055; // id
		public static final int action_image = 2131756049; // id
		public static final int action_text = 2131756050; // id
		public static final int actions = 2131756064; // id
		public static final int async = 2131755096; // id
		public static final int blocking = 2131755097; // id
		public static final int cancel_action = 2131756052; // id
		public static final int chronometer = 2131756060; // id
		public static final int end_padder = 2131756066; // id
		public static final int forever = 2131755098; // id
		public static final int icon = 2131755131; // id
		public static final int icon_group = 2131756065; // id
		public static final int info = 2131756061; // id
		public static final int italic = 2131755099; // id
		public static final int line1 = 2131755020; // id
		public static final int line3 = 2131755021; // id
		public static final int normal = 2131755053; // id
		public static final int notification_background = 2131756062; // id
		public static final int notification_main_column = 2131756057; // id
		public static final int notification_main_column_container = 2131756056; // id
		public static final int right_icon = 2131756063; // id
		public static final int right_side = 2131756058; // id
		public static final int status_bar_latest_event_content = 2131756053; // id
		public static final int text = 2131755034; // id
		public static final int text2 = 2131755035; // id
		public static final int time = 2131756059; // id
		public static final int title = 2131755039; // id
		public static final int media_actions = 2131756054; // id
	}

	/**
	 * Nine attribute ids. The styleable arrays below repeat these exact values, so changing one
	 * here without changing the matching array entry leaves the arrays and their index constants
	 * out of step with this holder.
	 */
	public static final class AttrIds {
		public static final int font = 2130772242; // attr
		public static final int fontProviderAuthority = 2130772235; // attr
		public static final int fontProviderCerts = 2130772238; // attr
		public static final int fontProviderFetchStrategy = 2130772239; // attr
		public static final int fontProviderFetchTimeout = 2130772240; // attr
		public static final int fontProviderPackage = 2130772236; // attr
		public static final int fontProviderQuery = 2130772237; // attr
		public static final int fontStyle = 2130772241; // attr
		public static final int fontWeight = 2130772243; // attr
	}

	/**
	 * Attribute arrays for two styleables, each kept in ascending numeric order, with index
	 * constants that give an attribute's position in its array.
	 */
	public static final class StyleableIds {
		/**
		 * Holds the fontStyle, font and fontWeight values from AttrIds in ascending order. The
		 * indices below follow this order: FontFamilyFont_font is 1 because font's value,
		 * 2130772242, is the second entry.
		 */
		public static final int[] FontFamilyFont = {
			2130772241, 2130772242, 2130772243
		}; // attrs
		public static final int FontFamilyFont_font = 1; // int
		public static final int FontFamilyFont_fontStyle = 0; // int
		public static final int FontFamilyFont_fontWeight = 2; // int
		/**
		 * Holds the six font provider attribute values in ascending order: authority, package,
		 * query, certs, fetch strategy, fetch timeout. FontFamily_fontProviderCerts is 3 because
		 * 2130772238 is the fourth entry, and reordering the array would mean renumbering every
		 * constant below.
		 */
		public static final int[] FontFamily = {
			2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240
		}; // attrs
		public static final int FontFamily_fontProviderAuthority = 0; // int
		public static final int FontFamily_fontProviderCerts = 3; // int
		public static final int FontFamily_fontProviderFetchStrategy = 4; // int
		public static final int FontFamily_fontProviderFetchTimeout = 5; // int
		public static final int FontFamily_fontProviderPackage = 1; // int
		public static final int FontFamily_fontProviderQuery = 2; // int
	}
}
