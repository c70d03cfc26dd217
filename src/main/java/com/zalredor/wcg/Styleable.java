package com.zalredor.wcg;

/**
 * Attribute arrays and their indexes for the custom views.
 */
public final class Styleable {

	/**
	 * Attributes that can be used with a AutofitTextView.
	 */
	public static final int[] AutofitTextView = new int[]{
			2130771972, 2130771973, 2130771974};
	/**
	 * Minimum text size.
	 */
	public static final int AutofitTextView_minTextSize = 0;
	/**
	 * Precision for determine autofit size effect.
	 */
	public static final int AutofitTextView_precision = 1;
	/**
	 * Index 2 of AutofitTextView. Each index names a position in the array above, so reordering
	 * the ids without renumbering reads the wrong attribute.
	 */
	public static final int AutofitTextView_sizeToFit = 2;
	/**
	 * Attributes that can be used with a CardView.
	 */
	public static final int[] CardView = new int[]{
			2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985};
	/**
	 * CardView indexes run from 0 to 10 for the eleven ids above. A TypedArray from
	 * obtainStyledAttributes(attrs, CardView) is read by these positions.
	 */
	public static final int CardView_cardBackgroundColor = 0;
	public static final int CardView_cardCornerRadius = 1;
	public static final int CardView_cardElevation = 2;
	public static final int CardView_cardMaxElevation = 3;
	public static final int CardView_cardUseCompatPadding = 4;
	public static final int CardView_cardPreventCornerOverlap = 5;
	public static final int CardView_contentPadding = 6;
	/**
	 * The side-specific paddings follow the general contentPadding at consecutive indexes 7 to 10.
	 */
	public static final int CardView_contentPaddingLeft = 7;
	public static final int CardView_contentPaddingRight = 8;
	public static final int CardView_contentPaddingTop = 9;
	public static final int CardView_contentPaddingBottom = 10;
	/**
	 * Attributes for ChangeColorIconWithText.
	 */
	public static final int[] ChangeColorIconWithText = {2130771968, 2130771969, 2130771970, 2130771971};
	/**
	 * 颜色
	 */
	public static final int ChangeColorIconWithText_color = 0;
	/**
	 * 图标
	 */
	public static final int ChangeColorIconWithText_icon = 1;
	/**
	 * 文本
	 */
	public static final int ChangeColorIconWithText_text = 2;
	/**
	 * 字体大小
	 */
	public static final int ChangeColorIconWithText_text_size = 3;
	/**
	 * Custom theme items for Styled Dialogs
	 */
	public static final int[] DialogStyle = {2130771986,
			2130771987, 2130771988, 2130771989,
			2130771990, 2130771991, 2130771992,
			2130771993, 2130771994,
			2130771995, 2130771996, 2130771997,
			2130771998};
	/**
	 * Dialog background color. Could as well be a drawable.
	 */
	public static final int DialogStyle_dialogBackground = 0;
	/**
	 * Color for the dialog title.
	 */
	public static final int DialogStyle_titleTextColor = 1;
	/**
	 * Color for the separator between the dialog title and dialog content.
	 */
	public static final int DialogStyle_titleSeparatorColor = 2;
	/**
	 * Color for the dialog message if no custom view is set.
	 */
	public static final int DialogStyle_messageTextColor = 3;
	/**
	 * Text color for the dialog buttons.
	 */
	public static final int DialogStyle_buttonTextColor = 4;
	/**
	 * Color for the separator between the dialog button views.
	 */
	public static final int DialogStyle_buttonSeparatorColor = 5;
	/**
	 * Background color for the dialog buttons in normal state.
	 */
	public static final int DialogStyle_buttonBackgroundColorNormal = 6;
	/**
	 * Background color for the dialog buttons in pressed state.
	 */
	public static final int DialogStyle_buttonBackgroundColorPressed = 7;
	/**
	 * Background color for the dialog buttons in focused state.
	 */
	public static final int DialogStyle_buttonBackgroundColorFocused = 8;
	/**
	 * Background color for the dialog list items in normal state.
	 */
	public static final int DialogStyle_listItemColorNormal = 9;
	/**
	 * Background color for the dialog list items in focused state.
	 */
	public static final int DialogStyle_listItemColorFocused = 10;
	/**
	 * Background color for the dialog list items in pressed state.
	 */
	public static final int DialogStyle_listItemColorPressed = 11;
	/**
	 * Color for the separator between the dialog list items.
	 */
	public static final int DialogStyle_listItemSeparatorColor = 12;
	/**
	 * Fourteen ids, read back through the DonutProgress_ indexes 0 to 13. Adding an attribute
	 * means appending an id and a new index together.
	 */
	public static final int[] DonutProgress = {
			2130771999,
			2130772000,
			2130772001,
			2130772002,
			2130772003,
			2130772004,
			2130772005,
			2130772006,
			2130772007,
			2130772008,
			2130772009,
			2130772010,
			2130772011,
			2130772012
	};
	/**
	 * Your current progress.
	 */
	public static final int DonutProgress_donut_progress = 0;
	/**
	 * The max progress.
	 */
	public static final int DonutProgress_donut_max = 1;
	/**
	 * The color of unfinished area.
	 */
	public static final int DonutProgress_donut_unfinished_color = 2;
	/**
	 * The color of finished area.
	 */
	public static final int DonutProgress_donut_finished_color = 3;
	/**
	 * The width of finished area.
	 */
	public static final int DonutProgress_donut_finished_stroke_width = 4;
	/**
	 * The width of unfinished area.
	 */
	public static final int DonutProgress_donut_unfinished_stroke_width = 5;
	/**
	 * The size of inside text.
	 */
	public static final int DonutProgress_donut_text_size = 6;
	/**
	 * The color of inside text.
	 */
	public static final int DonutProgress_donut_text_color = 7;
	/**
	 * The prefix of inside text.
	 */
	public static final int DonutProgress_donut_prefix_text = 8;
	/**
	 * The suffix of inside text.
	 */
	public static final int DonutProgress_donut_suffix_text = 9;
	/**
	 * The color of background area.
	 */
	public static final int DonutProgress_donut_background_color = 10;
	/**
	 * The text display at the bottom of progress.
	 */
	public static final int DonutProgress_donut_inner_bottom_text = 11;
	/**
	 * The size of bottom text.
	 */
	public static final int DonutProgress_donut_inner_bottom_text_size = 12;
	/**
	 * The color of bottom text.
	 */
	public static final int DonutProgress_donut_inner_bottom_text_color = 13;
	/**
	 * Attributes for LoadingImageView.
	 */
	public static final int[] LoadingImageView = {2130772013, 2130772014, 2130772015};
	/**
	 * The technique used for scaling the image when the aspect ratio doesn't match that of the view.
	 */
	public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	/**
	 * The aspect ratio to use when measuring the view.
	 */
	public static final int LoadingImageView_imageAspectRatio = 1;
	/**
	 * Whether the image should be cropped into a circle.
	 */
	public static final int LoadingImageView_circleCrop = 2;
	/**
	 * Attributes for PagerIndicator.
	 */
	public static final int[] PagerIndicator = {2130772016,
			2130772017,
			2130772018,
			2130772019,
			2130772020,
			2130772021,
			2130772022,
			2130772023,
			2130772024,
			2130772025,
			2130772026,
			2130772027,
			2130772028,
			2130772029,
			2130772030,
			2130772031,
			2130772032,
			2130772033,
			2130772034,
			2130772035,
			2130772036,
			2130772037};
	/**
	 * 可视度
	 */
	public static final int PagerIndicator_visibility = 0;
	/**
	 * 形状
	 */
	public static final int PagerIndicator_shape = 1;
	/**
	 * 选中图标的颜色
	 */
	public static final int PagerIndicator_selected_color = 2;
	/**
	 * 未选中图标的颜色
	 */
	public static final int PagerIndicator_unselected_color = 3;
	/**
	 * 选中图标的drawable
	 */
	public static final int PagerIndicator_selected_drawable = 4;
	/**
	 * 未选中图标的drawable
	 */
	public static final int PagerIndicator_unselected_drawable = 5;
	/**
	 * 选中图标的宽度
	 */
	public static final int PagerIndicator_selected_width = 6;
	/**
	 * 选中图标的高度
	 */
	public static final int PagerIndicator_selected_height = 7;
	/**
	 * 未选中图标的宽度
	 */
	public static final int PagerIndicator_unselected_width = 8;
	/**
	 * 未选中图标的高度
	 */
	public static final int PagerIndicator_unselected_height = 9;
	/**
	 * 控件左侧的padding
	 */
	public static final int PagerIndicator_padding_left = 10;
	/**
	 * 控件右侧的padding
	 */
	public static final int PagerIndicator_padding_right = 11;
	/**
	 * 控件上侧的padding
	 */
	public static final int PagerIndicator_padding_top = 12;
	/**
	 * 控件下侧的padding
	 */
	public static final int PagerIndicator_padding_bottom = 13;
	/**
	 * 选中图标的左侧padding
	 */
	public static final int PagerIndicator_selected_padding_left = 14;
	/**
	 * 选中图标的右侧padding
	 */
	public static final int PagerIndicator_selected_padding_right = 15;
	/**
	 * 选中图标的上侧padding
	 */
	public static final int PagerIndicator_selected_padding_top = 16;
	/**
	 * 选中图标的下侧padding
	 */
	public static final int PagerIndicator_selected_padding_bottom = 17;
	/**
	 * 未选中图标的左侧padding
	 */
	public static final int PagerIndicator_unselected_padding_left = 18;
	/**
	 * 未选中图标的右侧padding
	 */
	public static final int PagerIndicator_unselected_padding_right = 19;
	/**
	 * 未选中图标的上侧padding
	 */
	public static final int PagerIndicator_unselected_padding_top = 20;
	/**
	 * 未选中图标的下侧padding
	 */
	public static final int PagerIndicator_unselected_padding_bottom = 21;
	/**
	 * Attributes for PagerSlidingTabStrip.
	 */
	public static final int[] PagerSlidingTabStrip = new int[]{
			2130772038, 2130772039,
			2130772040, 2130772041, 2130772042,
			2130772043, 2130772044, 2130772045,
			2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052
	};
	/**
	 * Fifteen ids map to indexes 0 to 14 in declaration order. The psts-prefixed and unprefixed
	 * names share one array.
	 */
	public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
	public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
	public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
	public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
	public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
	public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
	public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
	public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
	public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
	public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
	public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
	/**
	 * slidingBlock through disableTensileSlidingBlock take the last four slots, 11 to 14.
	 */
	public static final int PagerSlidingTabStrip_slidingBlock = 11;
	public static final int PagerSlidingTabStrip_allowWidthFull = 12;
	public static final int PagerSlidingTabStrip_disableViewPager = 13;
	public static final int PagerSlidingTabStrip_disableTensileSlidingBlock = 14;
	/**
	 * Attributes for PtrClassicHeader.
	 */
	public static final int[] PtrClassicHeader = {
			2130772053
	};
	/**
	 * The only entry of a one-element array, so the index is 0.
	 */
	public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
	/**
	 * Attributes for PtrFrameLayout.
	 */
	public static final int[] PtrFrameLayout = {
			2130772054,
			2130772055,
			2130772056,
			2130772057,
			2130772058,
			2130772059,
			2130772060,
			2130772061
	};
	/**
	 * Indexes 0 to 7 cover the eight ids above, in the same order.
	 */
	public static final int PtrFrameLayout_ptr_header = 0;
	public static final int PtrFrameLayout_ptr_content = 1;
	/**
	 * ptr_resistance sits at 2, between ptr_content and the header-height ratio.
	 */
	public static final int PtrFrameLayout_ptr_resistance = 2;
	/**
	 * The ratio of the header height to the refresh height.
	 */
	public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
	/**
	 * ptr_duration_to_close and ptr_duration_to_close_header are separate attributes at 4 and 5.
	 * Reading one index never yields the other's value.
	 */
	public static final int PtrFrameLayout_ptr_duration_to_close = 4;
	/**
	 * The duration to close the header.
	 */
	public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
	/**
	 * Slots 6 and 7 close out the array, so a ninth attribute would start at 8.
	 */
	public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
	public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
	/**
	 * Attributes for SaundProgressBar.
	 */
	public static final int[] SaundProgressBar = {2130772062, 2130772063, 2130772064,
			2130772065, 2130772066, 2130772067};
	/**
	 * Sets the progressIndicator drawable resource.
	 */
	public static final int SaundProgressBar_progressIndicator = 0;
	/**
	 * Sets the text size that will appear on the progressbar.
	 */
	public static final int SaundProgressBar_textSize = 1;
	/**
	 * Sets the text color.
	 */
	public static final int SaundProgressBar_textColor = 2;
	/**
	 * Sets the text style.
	 */
	public static final int SaundProgressBar_textStyle = 3;
	/**
	 * Sets the text align.
	 */
	public static final int SaundProgressBar_textAlign = 4;
	/**
	 * Sets the offset of the text.
	 */
	public static final int SaundProgressBar_offset = 5;
	/**
	 * Attributes for SliderLayout.
	 */
	public static final int[] SliderLayout = new int[]{2130772068,
			2130772069, 2130772070, 2130772071};
	/**
	 * Four ids, indexes 0 to 3, read in the order they are declared.
	 */
	public static final int SliderLayout_indicator_visibility = 0;
	public static final int SliderLayout_auto_cycle = 1;
	public static final int SliderLayout_pager_animation = 2;
	public static final int SliderLayout_pager_animation_span = 3;
	/**
	 * Attributes for StickyListHeadersListView.
	 */
	public static final int[] StickyListHeadersListView = {16842879, 16842965, 16842966, 16842967, 16842968, 16842969,
			16842974, 16842976, 16842987, 16843003, 16843004, 16843006, 16843008, 16843009, 16843049, 16843050,
			16843051, 16843302, 16843457, 16843573, 16843685, 2130772072, 2130772073};
	/**
	 * The first 21 ids are platform attributes and the last two are app attributes. The ids are in
	 * ascending order, as obtainStyledAttributes expects, and each index here follows that sorted
	 * position.
	 */
	public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
	public static final int StickyListHeadersListView_android_padding = 1;
	public static final int StickyListHeadersListView_android_paddingLeft = 2;
	public static final int StickyListHeadersListView_android_paddingTop = 3;
	public static final int StickyListHeadersListView_android_paddingRight = 4;
	public static final int StickyListHeadersListView_android_paddingBottom = 5;
	public static final int StickyListHeadersListView_android_scrollbars = 6;
	public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
	/**
	 * Platform entries are ordered by id, not by name: clipToPadding is at 8, after
	 * fadingEdgeLength at 7.
	 */
	public static final int StickyListHeadersListView_android_clipToPadding = 8;
	public static final int StickyListHeadersListView_android_listSelector = 9;
	public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
	public static final int StickyListHeadersListView_android_scrollingCache = 11;
	public static final int StickyListHeadersListView_android_transcriptMode = 12;
	public static final int StickyListHeadersListView_android_cacheColorHint = 13;
	public static final int StickyListHeadersListView_android_divider = 14;
	public static final int StickyListHeadersListView_android_dividerHeight = 15;
	public static final int StickyListHeadersListView_android_choiceMode = 16;
	public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
	public static final int StickyListHeadersListView_android_overScrollMode = 18;
	public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
	public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
	/**
	 * The app attributes have the largest ids, so they sort last and take the final indexes 21 and
	 * 22.
	 */
	public static final int StickyListHeadersListView_hasStickyHeaders = 21;
	public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
	/**
	 * Attributes that can be used with a StyledDialogs style tag.
	 */
	public static final int[] StyledDialogs = new int[]{
			2130772074, 2130772075, 2130772076};
	/**
	 * Attribute for the dialog style that will be used.
	 */
	public static final int StyledDialogs_sdlDialogStyle = 0;
	/**
	 * Attribute for the dialog title text style.
	 */
	public static final int StyledDialogs_sdlTitleTextStyle = 1;
	/**
	 * Attribute for the dialog message text style.
	 */
	public static final int StyledDialogs_sdlMessageTextStyle = 2;
	/**
	 * Attributes for the application theme.
	 */
	public static final int[] Themes = new int[]{
			2130772077, 2130772078};
	/**
	 * Themes has two slots: index 0 for the slider style and index 1 for the pager indicator
	 * style.
	 */
	public static final int Themes_SliderStyle = 0;
	public static final int Themes_PagerIndicatorStyle = 1;
}
