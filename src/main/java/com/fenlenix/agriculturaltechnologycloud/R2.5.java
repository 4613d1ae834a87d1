package com.fenlenix.agriculturaltechnologycloud;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every field is a static final int with a constant initializer, so it is a compile-time constant.
 * Such values can be used in annotation arguments and switch case labels, and the compiler copies
 * them into every class that reads them. Changing a value here therefore has no effect on callers
 * until they are recompiled too.
 */
public final class R2 {

	/**
	 * Every id in this class starts with 0x7f06 and differs only in its low 16 bits. The bool
	 * class uses 0x7f05 and attr uses 0x7f04, so ids from different nested classes never collide.
	 * Each id is one more than the one before it, from 0x7f0601b7 up to 0x7f0601e1.
	 */
	public static final class color {
		@ColorRes
		public static final int teal_a100=0x7f0601b7;
		@ColorRes
		public static final int teal_a200=0x7f0601b8;
		@ColorRes
		public static final int teal_a400=0x7f0601b9;
		@ColorRes
		public static final int teal_a700=0x7f0601ba;
		@ColorRes
		public static final int text=0x7f0601bb;
		@ColorRes
		public static final int textColor_black=0x7f0601bc;
		@ColorRes
		public static final int textColor_svprogresshuddefault_msg=0x7f0601bd;
		@ColorRes
		public static final int title_green=0x7f0601be;
		@ColorRes
		public static final int titlecolor=0x7f0601bf;
		@ColorRes
		public static final int tooltip_background_dark=0x7f0601c0;
		@ColorRes
		public static final int tooltip_background_light=0x7f0601c1;
		@ColorRes
		public static final int trans=0x7f0601c2;
		@ColorRes
		public static final int transparent_background=0x7f0601c3;
		@ColorRes
		public static final int white=0x7f0601c4;
		@ColorRes
		public static final int white_alpha_112=0x7f0601c5;
		@ColorRes
		public static final int white_alpha_128=0x7f0601c6;
		@ColorRes
		public static final int white_alpha_144=0x7f0601c7;
		/**
		 * The order follows the names as text, not the numbers inside them. That is why
		 * white_alpha_16 (0x7f0601c8) comes after white_alpha_144 (0x7f0601c7) and before
		 * white_alpha_160 (0x7f0601c9). A new entry placed by numeric suffix would break this
		 * sequence.
		 */
		@ColorRes
		public static final int white_alpha_16=0x7f0601c8;
		@ColorRes
		public static final int white_alpha_160=0x7f0601c9;
		@ColorRes
		public static final int white_alpha_176=0x7f0601ca;
		@ColorRes
		public static final int white_alpha_192=0x7f0601cb;
		@ColorRes
		public static final int white_alpha_208=0x7f0601cc;
		@ColorRes
		public static final int white_alpha_224=0x7f0601cd;
		@ColorRes
		public static final int white_alpha_240=0x7f0601ce;
		@ColorRes
		public static final int white_alpha_32=0x7f0601cf;
		@ColorRes
		public static final int white_alpha_48=0x7f0601d0;
		@ColorRes
		public static final int white_alpha_64=0x7f0601d1;
		@ColorRes
		public static final int white_alpha_80=0x7f0601d2;
		@ColorRes
		public static final int white_alpha_96=0x7f0601d3;
		/**
		 * yellow_50 sits between yellow_400 and yellow_500 for the same reason. "4" < "5" < "50" <
		 * "500" as text, which gives 0x7f0601d7, 0x7f0601d8 and 0x7f0601d9 in turn.
		 */
		@ColorRes
		public static final int yellow_100=0x7f0601d4;
		@ColorRes
		public static final int yellow_200=0x7f0601d5;
		@ColorRes
		public static final int yellow_300=0x7f0601d6;
		@ColorRes
		public static final int yellow_400=0x7f0601d7;
		@ColorRes
		public static final int yellow_50=0x7f0601d8;
		@ColorRes
		public static final int yellow_500=0x7f0601d9;
		@ColorRes
		public static final int yellow_600=0x7f0601da;
		@ColorRes
		public static final int yellow_700=0x7f0601db;
		@ColorRes
		public static final int yellow_800=0x7f0601dc;
		@ColorRes
		public static final int yellow_900=0x7f0601dd;
		@ColorRes
		public static final int yellow_a100=0x7f0601de;
		@ColorRes
		public static final int yellow_a200=0x7f0601df;
		@ColorRes
		public static final int yellow_a400=0x7f0601e0;
		@ColorRes
		public static final int yellow_a700=0x7f0601e1;
	}

	/**
	 * These ids start at 0x7f050001 and rise by one through 0x7f050006. They share no values with
	 * the color or attr ids because the second byte differs.
	 */
	public static final class bool {
		@BoolRes
		public static final int abc_action_bar_embed_tabs=0x7f050001;
		@BoolRes
		public static final int abc_allow_stacked_button_bar=0x7f050002;
		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps=0x7f050003;
		@BoolRes
		public static final int abc_config_closeDialogWhenTouchOutside=0x7f050004;
		@BoolRes
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f050005;
		@BoolRes
		public static final int pickerview_customTextSize=0x7f050006;
	}

	/**
	 * Attribute ids start at 0x7f040001 and rise by one with no gaps through 0x7f0400f4. Each
	 * value must stay unique within the class. Two names sharing one int could not be told apart
	 * by code that looks ids up or switches on them.
	 */
	public static final class attr {
		/**
		 * TitleText comes first because uppercase letters sort before lowercase ones. It therefore
		 * takes 0x7f040001, ahead of actionBarDivider at 0x7f040002.
		 */
		@AttrRes
		public static final int TitleText=0x7f040001;
		@AttrRes
		public static final int actionBarDivider=0x7f040002;
		@AttrRes
		public static final int actionBarItemBackground=0x7f040003;
		@AttrRes
		public static final int actionBarPopupTheme=0x7f040004;
		@AttrRes
		public static final int actionBarSize=0x7f040005;
		@AttrRes
		public static final int actionBarSplitStyle=0x7f040006;
		@AttrRes
		public static final int actionBarStyle=0x7f040007;
		@AttrRes
		public static final int actionBarTabBarStyle=0x7f040008;
		@AttrRes
		public static final int actionBarTabStyle=0x7f040009;
		@AttrRes
		public static final int actionBarTabTextStyle=0x7f04000a;
		@AttrRes
		public static final int actionBarTheme=0x7f04000b;
		@AttrRes
		public static final int actionBarWidgetTheme=0x7f04000c;
		@AttrRes
		public static final int actionButtonStyle=0x7f04000d;
		@AttrRes
		public static final int actionDropDownStyle=0x7f04000e;
		@AttrRes
		public static final int actionLayout=0x7f04000f;
		@AttrRes
		public static final int actionMenuTextAppearance=0x7f040010;
		@AttrRes
		public static final int actionMenuTextColor=0x7f040011;
		@AttrRes
		public static final int actionModeBackground=0x7f040012;
		@AttrRes
		public static final int actionModeCloseButtonStyle=0x7f040013;
		@AttrRes
		public static final int actionModeCloseDrawable=0x7f040014;
		@AttrRes
		public static final int actionModeCopyDrawable=0x7f040015;
		@AttrRes
		public static final int actionModeCutDrawable=0x7f040016;
		@AttrRes
		public static final int actionModeFindDrawable=0x7f040017;
		@AttrRes
		public static final int actionModePasteDrawable=0x7f040018;
		@AttrRes
		public static final int actionModePopupWindowStyle=0x7f040019;
		@AttrRes
		public static final int actionModeSelectAllDrawable=0x7f04001a;
		@AttrRes
		public static final int actionModeShareDrawable=0x7f04001b;
		@AttrRes
		public static final int actionModeSplitBackground=0x7f04001c;
		@AttrRes
		public static final int actionModeStyle=0x7f04001d;
		@AttrRes
		public static final int actionModeWebSearchDrawable=0x7f04001e;
		@AttrRes
		public static final int actionOverflowButtonStyle=0x7f04001f;
		@AttrRes
		public static final int actionOverflowMenuStyle=0x7f040020;
		@AttrRes
		public static final int actionProviderClass=0x7f040021;
		@AttrRes
		public static final int actionViewClass=0x7f040022;
		@AttrRes
		public static final int activityChooserViewStyle=0x7f040023;
		@AttrRes
		public static final int alertDialogButtonGroupStyle=0x7f040024;
		@AttrRes
		public static final int alertDialogCenterButtons=0x7f040025;
		@AttrRes
		public static final int alertDialogStyle=0x7f040026;
		@AttrRes
		public static final int alertDialogTheme=0x7f040027;
		@AttrRes
		public static final int allowStacking=0x7f040028;
		@AttrRes
		public static final int alpha=0x7f040029;
		@AttrRes
		public static final int alphabeticModifiers=0x7f04002a;
		@AttrRes
		public static final int arrowHeadLength=0x7f04002b;
		@AttrRes
		public static final int arrowShaftLength=0x7f04002c;
		@AttrRes
		public static final int autoCompleteTextViewStyle=0x7f04002d;
		@AttrRes
		public static final int autoSizeMaxTextSize=0x7f04002e;
		@AttrRes
		public static final int autoSizeMinTextSize=0x7f04002f;
		@AttrRes
		public static final int autoSizePresetSizes=0x7f040030;
		@AttrRes
		public static final int autoSizeStepGranularity=0x7f040031;
		@AttrRes
		public static final int autoSizeTextType=0x7f040032;
		@AttrRes
		public static final int background=0x7f040033;
		@AttrRes
		public static final int backgroundSplit=0x7f040034;
		@AttrRes
		public static final int backgroundStacked=0x7f040035;
		@AttrRes
		public static final int backgroundTint=0x7f040036;
		@AttrRes
		public static final int backgroundTintMode=0x7f040037;
		@AttrRes
		public static final int barLength=0x7f040038;
		@AttrRes
		public static final int barrierAllowsGoneWidgets=0x7f040039;
		@AttrRes
		public static final int barrierDirection=0x7f04003a;
		@AttrRes
		public static final int behavior_autoHide=0x7f04003b;
		@AttrRes
		public static final int behavior_hideable=0x7f04003c;
		@AttrRes
		public static final int behavior_overlapTop=0x7f04003d;
		@AttrRes
		public static final int behavior_peekHeight=0x7f04003e;
		@AttrRes
		public static final int behavior_skipCollapsed=0x7f04003f;
		@AttrRes
		public static final int borderWidth=0x7f040040;
		@AttrRes
		public static final int borderlessButtonStyle=0x7f040041;
		@AttrRes
		public static final int bottomSheetDialogTheme=0x7f040042;
		@AttrRes
		public static final int bottomSheetStyle=0x7f040043;
		@AttrRes
		public static final int buttonBarButtonStyle=0x7f040044;
		@AttrRes
		public static final int buttonBarNegativeButtonStyle=0x7f040045;
		@AttrRes
		public static final int buttonBarNeutralButtonStyle=0x7f040046;
		@AttrRes
		public static final int buttonBarPositiveButtonStyle=0x7f040047;
		@AttrRes
		public static final int buttonBarStyle=0x7f040048;
		@AttrRes
		public static final int buttonGravity=0x7f040049;
		@AttrRes
		public static final int buttonPanelSideLayout=0x7f04004a;
		@AttrRes
		public static final int buttonStyle=0x7f04004b;
		@AttrRes
		public static final int buttonStyleSmall=0x7f04004c;
		@AttrRes
		public static final int buttonTint=0x7f04004d;
		@AttrRes
		public static final int buttonTintMode=0x7f04004e;
		@AttrRes
		public static final int cardBackgroundColor=0x7f04004f;
		@AttrRes
		public static final int cardCornerRadius=0x7f040050;
		@AttrRes
		public static final int cardElevation=0x7f040051;
		@AttrRes
		public static final int cardMaxElevation=0x7f040052;
		@AttrRes
		public static final int cardPreventCornerOverlap=0x7f040053;
		@AttrRes
		public static final int cardUseCompatPadding=0x7f040054;
		@AttrRes
		public static final int chainUseRtl=0x7f040055;
		@AttrRes
		public static final int checkboxStyle=0x7f040056;
		@AttrRes
		public static final int checkedTextViewStyle=0x7f040057;
		@AttrRes
		public static final int civ_border_color=0x7f040058;
		@AttrRes
		public static final int civ_border_overlay=0x7f040059;
		@AttrRes
		public static final int civ_border_width=0x7f04005a;
		@AttrRes
		public static final int civ_circle_background_color=0x7f04005b;
		@AttrRes
		public static final int civ_fill_color=0x7f04005c;
		@AttrRes
		public static final int closeIcon=0x7f04005d;
		@AttrRes
		public static final int closeItemLayout=0x7f04005e;
		@AttrRes
		public static final int collapseContentDescription=0x7f04005f;
		@AttrRes
		public static final int collapseIcon=0x7f040060;
		@AttrRes
		public static final int collapsedTitleGravity=0x7f040061;
		@AttrRes
		public static final int collapsedTitleTextAppearance=0x7f040062;
		/**
		 * This field shares its name with the nested class R2.color. Inside attr, a bare "color"
		 * used as a value refers to this int field (0x7f040063). Code here that needs the color
		 * ids must write R2.color in full.
		 */
		@AttrRes
		public static final int color=0x7f040063;
		@AttrRes
		public static final int colorAccent=0x7f040064;
		@AttrRes
		public static final int colorBackgroundFloating=0x7f040065;
		@AttrRes
		public static final int colorButtonNormal=0x7f040066;
		@AttrRes
		public static final int colorControlActivated=0x7f040067;
		@AttrRes
		public static final int colorControlHighlight=0x7f040068;
		@AttrRes
		public static final int colorControlNormal=0x7f040069;
		@AttrRes
		public static final int colorError=0x7f04006a;
		@AttrRes
		public static final int colorPrimary=0x7f04006b;
		@AttrRes
		public static final int colorPrimaryDark=0x7f04006c;
		@AttrRes
		public static final int colorSwitchThumbNormal=0x7f04006d;
		@AttrRes
		public static final int commitIcon=0x7f04006e;
		@AttrRes
		public static final int constraintSet=0x7f04006f;
		@AttrRes
		public static final int constraint_referenced_ids=0x7f040070;
		@AttrRes
		public static final int content=0x7f040071;
		@AttrRes
		public static final int contentDescription=0x7f040072;
		@AttrRes
		public static final int contentInsetEnd=0x7f040073;
		@AttrRes
		public static final int contentInsetEndWithActions=0x7f040074;
		@AttrRes
		public static final int contentInsetLeft=0x7f040075;
		@AttrRes
		public static final int contentInsetRight=0x7f040076;
		@AttrRes
		public static final int contentInsetStart=0x7f040077;
		@AttrRes
		public static final int contentInsetStartWithNavigation=0x7f040078;
		@AttrRes
		public static final int contentPadding=0x7f040079;
		@AttrRes
		public static final int contentPaddingBottom=0x7f04007a;
		@AttrRes
		public static final int contentPaddingLeft=0x7f04007b;
		@AttrRes
		public static final int contentPaddingRight=0x7f04007c;
		@AttrRes
		public static final int contentPaddingTop=0x7f04007d;
		@AttrRes
		public static final int contentScrim=0x7f04007e;
		@AttrRes
		public static final int controlBackground=0x7f04007f;
		@AttrRes
		public static final int counterEnabled=0x7f040080;
		@AttrRes
		public static final int counterMaxLength=0x7f040081;
		@AttrRes
		public static final int counterOverflowTextAppearance=0x7f040082;
		@AttrRes
		public static final int counterTextAppearance=0x7f040083;
		@AttrRes
		public static final int customNavigationLayout=0x7f040084;
		@AttrRes
		public static final int defaultQueryHint=0x7f040085;
		@AttrRes
		public static final int dialogPreferredPadding=0x7f040086;
		@AttrRes
		public static final int dialogTheme=0x7f040087;
		@AttrRes
		public static final int displayOptions=0x7f040088;
		@AttrRes
		public static final int divider=0x7f040089;
		@AttrRes
		public static final int dividerHorizontal=0x7f04008a;
		@AttrRes
		public static final int dividerPadding=0x7f04008b;
		@AttrRes
		public static final int dividerVertical=0x7f04008c;
		@AttrRes
		public static final int drawableSize=0x7f04008d;
		@AttrRes
		public static final int drawerArrowStyle=0x7f04008e;
		@AttrRes
		public static final int dropDownListViewStyle=0x7f04008f;
		@AttrRes
		public static final int dropdownListPreferredItemHeight=0x7f040090;
		@AttrRes
		public static final int editTextBackground=0x7f040091;
		@AttrRes
		public static final int editTextColor=0x7f040092;
		@AttrRes
		public static final int editTextStyle=0x7f040093;
		/**
		 * elevation (0x7f040094) and the card elevation fields above are separate ids. Renaming or
		 * merging them changes which constant every caller inlines.
		 */
		@AttrRes
		public static final int elevation=0x7f040094;
		@AttrRes
		public static final int emptyVisibility=0x7f040095;
		@AttrRes
		public static final int errorEnabled=0x7f040096;
		@AttrRes
		public static final int errorTextAppearance=0x7f040097;
		@AttrRes
		public static final int expandActivityOverflowButtonDrawable=0x7f040098;
		@AttrRes
		public static final int expanded=0x7f040099;
		@AttrRes
		public static final int expandedTitleGravity=0x7f04009a;
		@AttrRes
		public static final int expandedTitleMargin=0x7f04009b;
		@AttrRes
		public static final int expandedTitleMarginBottom=0x7f04009c;
		@AttrRes
		public static final int expandedTitleMarginEnd=0x7f04009d;
		@AttrRes
		public static final int expandedTitleMarginStart=0x7f04009e;
		@AttrRes
		public static final int expandedTitleMarginTop=0x7f04009f;
		@AttrRes
		public static final int expandedTitleTextAppearance=0x7f0400a0;
		@AttrRes
		public static final int fabSize=0x7f0400a1;
		@AttrRes
		public static final int fab_colorDisabled=0x7f0400a2;
		@AttrRes
		public static final int fab_colorNormal=0x7f0400a3;
		@AttrRes
		public static final int fab_colorPressed=0x7f0400a4;
		@AttrRes
		public static final int fab_colorRipple=0x7f0400a5;
		@AttrRes
		public static final int fab_shadow=0x7f0400a6;
		@AttrRes
		public static final int fab_type=0x7f0400a7;
		@AttrRes
		public static final int fastScrollEnabled=0x7f0400a8;
		@AttrRes
		public static final int fastScrollHorizontalThumbDrawable=0x7f0400a9;
		@AttrRes
		public static final int fastScrollHorizontalTrackDrawable=0x7f0400aa;
		@AttrRes
		public static final int fastScrollVerticalThumbDrawable=0x7f0400ab;
		@AttrRes
		public static final int fastScrollVerticalTrackDrawable=0x7f0400ac;
		@AttrRes
		public static final int font=0x7f0400ad;
		@AttrRes
		public static final int fontFamily=0x7f0400ae;
		@AttrRes
		public static final int fontProviderAuthority=0x7f0400af;
		@AttrRes
		public static final int fontProviderCerts=0x7f0400b0;
		@AttrRes
		public static final int fontProviderFetchStrategy=0x7f0400b1;
		@AttrRes
		public static final int fontProviderFetchTimeout=0x7f0400b2;
		@AttrRes
		public static final int fontProviderPackage=0x7f0400b3;
		@AttrRes
		public static final int fontProviderQuery=0x7f0400b4;
		@AttrRes
		public static final int fontStyle=0x7f0400b5;
		@AttrRes
		public static final int fontWeight=0x7f0400b6;
		@AttrRes
		public static final int foregroundInsidePadding=0x7f0400b7;
		/**
		 * The g-prefixed entries run in one unbroken block from 0x7f0400b8 to 0x7f0400f4. Their
		 * order also follows case-sensitive text order. For example, gCornerRadius (0x7f0400c2)
		 * comes before gCornerRadiusBL (0x7f0400c3), because a shorter name sorts ahead of a
		 * longer one that begins with it.
		 */
		@AttrRes
		public static final int gAllowTrackClickToDrag=0x7f0400b8;
		@AttrRes
		public static final int gAutoRun=0x7f0400b9;
		@AttrRes
		public static final int gBackgroundColor=0x7f0400ba;
		@AttrRes
		public static final int gBackgroundLineSize=0x7f0400bb;
		@AttrRes
		public static final int gBalloonMarkerStyle=0x7f0400bc;
		@AttrRes
		public static final int gBorder=0x7f0400bd;
		@AttrRes
		public static final int gBorderColor=0x7f0400be;
		@AttrRes
		public static final int gBorderSize=0x7f0400bf;
		@AttrRes
		public static final int gButtonStyle=0x7f0400c0;
		@AttrRes
		public static final int gCheckBoxStyle=0x7f0400c1;
		@AttrRes
		public static final int gCornerRadius=0x7f0400c2;
		@AttrRes
		public static final int gCornerRadiusBL=0x7f0400c3;
		@AttrRes
		public static final int gCornerRadiusBR=0x7f0400c4;
		@AttrRes
		public static final int gCornerRadiusTL=0x7f0400c5;
		@AttrRes
		public static final int gCornerRadiusTR=0x7f0400c6;
		@AttrRes
		public static final int gEditTextStyle=0x7f0400c7;
		@AttrRes
		public static final int gFloatActionButtonStyle=0x7f0400c8;
		@AttrRes
		public static final int gFont=0x7f0400c9;
		@AttrRes
		public static final int gForegroundColor=0x7f0400ca;
		@AttrRes
		public static final int gForegroundLineSize=0x7f0400cb;
		@AttrRes
		public static final int gHintTitle=0x7f0400cc;
		@AttrRes
		public static final int gHintTitlePaddingBottom=0x7f0400cd;
		@AttrRes
		public static final int gHintTitlePaddingLeft=0x7f0400ce;
		@AttrRes
		public static final int gHintTitlePaddingRight=0x7f0400cf;
		@AttrRes
		public static final int gHintTitlePaddingTop=0x7f0400d0;
		@AttrRes
		public static final int gHintTitleTextSize=0x7f0400d1;
		@AttrRes
		public static final int gImageViewStyle=0x7f0400d2;
		@AttrRes
		public static final int gIndicator=0x7f0400d3;
		@AttrRes
		public static final int gIndicatorBackgroundColor=0x7f0400d4;
		@AttrRes
		public static final int gIndicatorFormatter=0x7f0400d5;
		@AttrRes
		public static final int gIndicatorSeparation=0x7f0400d6;
		@AttrRes
		public static final int gIndicatorTextAppearance=0x7f0400d7;
		@AttrRes
		public static final int gIndicatorTextPadding=0x7f0400d8;
		@AttrRes
		public static final int gInterceptEvent=0x7f0400d9;
		@AttrRes
		public static final int gIntervalSize=0x7f0400da;
		@AttrRes
		public static final int gLineColor=0x7f0400db;
		@AttrRes
		public static final int gLineSize=0x7f0400dc;
		@AttrRes
		public static final int gLoadingStyle=0x7f0400dd;
		@AttrRes
		public static final int gMarkColor=0x7f0400de;
		@AttrRes
		public static final int gMarkSize=0x7f0400df;
		@AttrRes
		public static final int gMarkerBackgroundColor=0x7f0400e0;
		@AttrRes
		public static final int gMarkerElevation=0x7f0400e1;
		@AttrRes
		public static final int gMarkerSeparation=0x7f0400e2;
		@AttrRes
		public static final int gMarkerTextAppearance=0x7f0400e3;
		@AttrRes
		public static final int gMarkerTextPadding=0x7f0400e4;
		@AttrRes
		public static final int gMax=0x7f0400e5;
		@AttrRes
		public static final int gMin=0x7f0400e6;
		@AttrRes
		public static final int gMirrorForRtl=0x7f0400e7;
		@AttrRes
		public static final int gProgressFloat=0x7f0400e8;
		@AttrRes
		public static final int gProgressStyle=0x7f0400e9;
		@AttrRes
		public static final int gRippleColor=0x7f0400ea;
		@AttrRes
		public static final int gScrubberColor=0x7f0400eb;
		@AttrRes
		public static final int gScrubberStroke=0x7f0400ec;
		@AttrRes
		public static final int gSeekBarStyle=0x7f0400ed;
		@AttrRes
		public static final int gTextViewStyle=0x7f0400ee;
		@AttrRes
		public static final int gThumbColor=0x7f0400ef;
		@AttrRes
		public static final int gThumbSize=0x7f0400f0;
		@AttrRes
		public static final int gTickSize=0x7f0400f1;
		@AttrRes
		public static final int gTouchColor=0x7f0400f2;
		/**
		 * gTouchCornerRadius (0x7f0400f3) and gTouchCornerRadiusBL (0x7f0400f4) are different ids
		 * even though one name is a prefix of the other. Lookups must match the full name.
		 */
		@AttrRes
		public static final int gTouchCornerRadius=0x7f0400f3;
		@AttrRes
		public static final int gTouchCornerRadiusBL=0x7f0400f4;
	}

}
