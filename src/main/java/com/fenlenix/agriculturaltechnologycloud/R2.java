/*
 * Defines Android resource ID numbers as int constants, with one nested class per resource type:
 * array, attr, bool, color, dimen, drawable and id. Each field carries the matching
 * android.support.annotation marker, so lint can check that an int handed on is the right kind of
 * resource reference. Nothing here runs or holds state: a caller reads a field and passes the
 * number to an Android lookup such as Resources or findViewById, which resolves it at run time.
 * Each value uses Android's package, type and entry layout: 0x7f in the top byte, a type byte
 * shared by every field of one nested class, then an entry index that steps up by one down each
 * run shown. The fields are static final int compile-time constants, so javac copies the numbers
 * into every place that uses them. That lets them serve as switch labels and annotation arguments,
 * and it means a changed value reaches callers only after they are recompiled.
 */
package com.fenlenix.agriculturaltechnologycloud;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * The nested classes act only as namespaces, so one field name can appear in several of them with
 * different numbers. Callers must qualify by class, as in R2.id.x or R2.drawable.x. A wrong
 * qualifier still compiles, because every field is a plain int, but it names another kind of
 * resource; the annotation markers exist so lint can report that mismatch.
 */
public final class R2 {
    // (from the piece R2.6.java)
/**
 * Resource identifier constants, grouped by resource type.
 */

    public static final class array {
        @ArrayRes
        public static final int g_default_loading_fg = 2130903041;
        /**
         * Entry 2, since 2130903042 − 2130903040 = 2. It follows g_default_loading_fg because
         * names are ordered by character code, and 'g' (0x67) comes before 'p' (0x70).
         */
        @ArrayRes
        public static final int permissions = 2130903042;
    }
    // (from the piece R2.5.java)

	public static final class attr {
		@AttrRes
		public static final int TitleText=0x7f040001;
		@AttrRes
		public static final int actionBarDivider=0x7f040002;
		@AttrRes
		public static final int actionBarItemBackground=0x7f040003;
		@AttrRes
		public static final int actionBarPopupTheme=0x7f040004;
		/**
		 * This attribute key, 0x7f040005, has a twin in dimen.actionBarSize at 0x7f08005b. A theme
		 * lookup needs this field, while a direct dimension read needs the dimen one. Both are
		 * plain ints, so swapping them compiles; the two numbers differ in both the type byte and
		 * the entry index.
		 */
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
		/**
		 * The autoSize keys run from 0x7f04002e to 0x7f040032 only because their names share a
		 * prefix and so sort together. Sitting next to each other in this list says nothing else
		 * about how the values relate.
		 */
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
		/**
		 * background (0x7f040033) comes before backgroundSplit (0x7f040034) because a name that is
		 * a prefix of a longer one sorts first. The same rule puts line before line1 in the id
		 * class and alpha before alphabeticModifiers here.
		 */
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
		/**
		 * borderlessButtonStyle (0x7f040041) follows borderWidth (0x7f040040) because the sixth
		 * characters are compared, and 'W' (0x57) is below 'l' (0x6c). Mixed case therefore
		 * decides positions all through the class.
		 */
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
		 * This is an attribute key named color, at 0x7f040063, or 2130968576 + 99 = 2130968675 in
		 * decimal. It is unrelated to the nested color class further down. R2.attr.color is a
		 * single field, whereas R2.color.* holds color resource IDs with type byte 0x06.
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
		/**
		 * fabSize (0x7f0400a1) precedes fab_colorDisabled (0x7f0400a2) because 'S' (0x53) is below
		 * '_' (0x5F). The underscore names that follow then keep their own order, from
		 * fab_colorDisabled through fab_type at 0x7f0400a7.
		 */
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
		 * The g-prefixed keys begin at 0x7f0400b8 and are written in hex as far as 0x7f0400f4.
		 * Past that point the same run continues in decimal, starting at 2130968821. Changing
		 * notation partway through the class does not break the sequence of entry indexes.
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
		/**
		 * gCornerRadius (0x7f0400c2) comes before its corner variants BL, BR, TL and TR
		 * (0x7f0400c3 to 0x7f0400c6): the shorter name goes first, then the suffixes in character
		 * order. The gTouchCornerRadius group further down follows the same pattern, although the
		 * notation switches between its BL and BR entries.
		 */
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
		/**
		 * gMax is 0x7f0400e5, which is 2130968576 + 229 = 2130968805 in decimal. gMin follows at
		 * 0x7f0400e6 because 'a' sorts before 'i'. The two are independent attribute keys, and
		 * nothing in the numbers relates the maximum to the minimum.
		 */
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
		@AttrRes
		public static final int gTouchCornerRadius=0x7f0400f3;
		/**
		 * This is the last attribute written in hex, at entry 0xf4 = 244. The next field is
		 * written as 2130968821, and 2130968821 − 2130968576 (0x7f040000) = 245 = 0xf5, so the
		 * numbering carries straight on with no gap or repeat across the change of notation.
		 */
		@AttrRes
		public static final int gTouchCornerRadiusBL=0x7f0400f4;
    // (from the piece R2.6.java)
/**
 * Resource identifier constants, grouped by resource type.
 */

        @AttrRes
        public static final int gTouchCornerRadiusBR = 2130968821;
        /**
         * 2130968822 − 2130968576 = 246 = 0xf6, which makes gTouchCornerRadiusTL 0x7f0400f6. From
         * here on, a decimal value turns back into this hex form by subtracting 2130968576 and
         * writing the remainder in hex.
         */
        @AttrRes
        public static final int gTouchCornerRadiusTL = 2130968822;
        @AttrRes
        public static final int gTouchCornerRadiusTR = 2130968823;
        @AttrRes
        public static final int gTouchDurationRate = 2130968824;
        @AttrRes
        public static final int gTouchEffect = 2130968825;
        @AttrRes
        public static final int gTouchSize = 2130968826;
        @AttrRes
        public static final int gTrackColor = 2130968827;
        @AttrRes
        public static final int gTrackStroke = 2130968828;
        @AttrRes
        public static final int gValue = 2130968829;
        /**
         * 2130968830 − 2130968576 = 254 = 0xfe, so gapBetweenBars is 0x7f0400fe. It sorts after
         * every gXxx name, ending with gValue at 0x7f0400fd, because uppercase letters (0x41 to
         * 0x5A) sort below 'a' (0x61).
         */
        @AttrRes
        public static final int gapBetweenBars = 2130968830;
        @AttrRes
        public static final int goIcon = 2130968831;
        /**
         * 2130968832 − 2130968576 = 256 = 0x100, so this is the first attr entry above one byte.
         * The entry field is 16 bits wide, so the index simply carries into the next hex digit,
         * giving 0x7f040100, and the 0x04 type byte is untouched.
         */
        @AttrRes
        public static final int headerLayout = 2130968832;
        @AttrRes
        public static final int height = 2130968833;
        @AttrRes
        public static final int hideOnContentScroll = 2130968834;
        @AttrRes
        public static final int hintAnimationEnabled = 2130968835;
        @AttrRes
        public static final int hintEnabled = 2130968836;
        @AttrRes
        public static final int hintTextAppearance = 2130968837;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968838;
        @AttrRes
        public static final int homeLayout = 2130968839;
        @AttrRes
        public static final int icon = 2130968840;
        @AttrRes
        public static final int iconTint = 2130968841;
        @AttrRes
        public static final int iconTintMode = 2130968842;
        @AttrRes
        public static final int iconifiedByDefault = 2130968843;
        @AttrRes
        public static final int imageButtonStyle = 2130968844;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968845;
        @AttrRes
        public static final int initialActivityCount = 2130968846;
        @AttrRes
        public static final int insetForeground = 2130968847;
        @AttrRes
        public static final int isLightTheme = 2130968848;
        /**
         * isShowBack through isShowTitle are entries 273 to 276 (0x111 to 0x114) past 0x7f040000.
         * They are attribute keys, so reading one through a styled attribute set returns whatever
         * the layout or style supplied for it, not this number.
         */
        @AttrRes
        public static final int isShowBack = 2130968849;
        @AttrRes
        public static final int isShowCommit = 2130968850;
        @AttrRes
        public static final int isShowShare = 2130968851;
        @AttrRes
        public static final int isShowTitle = 2130968852;
        @AttrRes
        public static final int itemBackground = 2130968853;
        @AttrRes
        public static final int itemIconTint = 2130968854;
        @AttrRes
        public static final int itemPadding = 2130968855;
        @AttrRes
        public static final int itemTextAppearance = 2130968856;
        @AttrRes
        public static final int itemTextColor = 2130968857;
        @AttrRes
        public static final int keylines = 2130968858;
        @AttrRes
        public static final int layout = 2130968859;
        @AttrRes
        public static final int layoutManager = 2130968860;
        @AttrRes
        public static final int layout_anchor = 2130968861;
        @AttrRes
        public static final int layout_anchorGravity = 2130968862;
        @AttrRes
        public static final int layout_behavior = 2130968863;
        @AttrRes
        public static final int layout_collapseMode = 2130968864;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130968865;
        @AttrRes
        public static final int layout_constrainedHeight = 2130968866;
        @AttrRes
        public static final int layout_constrainedWidth = 2130968867;
        /**
         * The layout_constraint keys run from 2130968868 to 2130968906, which is 0x7f040124 to
         * 0x7f04014a. They are ordered by full name: Baseline, Bottom, Circle, Dimension, End,
         * Guide, Height, Horizontal, Left, Right, Start, Top, Vertical, Width. As a result, paired
         * sides such as Left and Right, or Start and End, are not adjacent.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 2130968868;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 2130968869;
        @AttrRes
        public static final int layout_constraintBottom_creator = 2130968870;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 2130968871;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 2130968872;
        @AttrRes
        public static final int layout_constraintCircle = 2130968873;
        @AttrRes
        public static final int layout_constraintCircleAngle = 2130968874;
        @AttrRes
        public static final int layout_constraintCircleRadius = 2130968875;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 2130968876;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 2130968877;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 2130968878;
        @AttrRes
        public static final int layout_constraintGuide_begin = 2130968879;
        @AttrRes
        public static final int layout_constraintGuide_end = 2130968880;
        @AttrRes
        public static final int layout_constraintGuide_percent = 2130968881;
        @AttrRes
        public static final int layout_constraintHeight_default = 2130968882;
        @AttrRes
        public static final int layout_constraintHeight_max = 2130968883;
        @AttrRes
        public static final int layout_constraintHeight_min = 2130968884;
        @AttrRes
        public static final int layout_constraintHeight_percent = 2130968885;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 2130968886;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 2130968887;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 2130968888;
        @AttrRes
        public static final int layout_constraintLeft_creator = 2130968889;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 2130968890;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 2130968891;
        @AttrRes
        public static final int layout_constraintRight_creator = 2130968892;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 2130968893;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 2130968894;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 2130968895;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 2130968896;
        @AttrRes
        public static final int layout_constraintTop_creator = 2130968897;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 2130968898;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 2130968899;
        @AttrRes
        public static final int layout_constraintVertical_bias = 2130968900;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 2130968901;
        @AttrRes
        public static final int layout_constraintVertical_weight = 2130968902;
        @AttrRes
        public static final int layout_constraintWidth_default = 2130968903;
        @AttrRes
        public static final int layout_constraintWidth_max = 2130968904;
        @AttrRes
        public static final int layout_constraintWidth_min = 2130968905;
        @AttrRes
        public static final int layout_constraintWidth_percent = 2130968906;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130968907;
        /**
         * layout_editor_absoluteX and absoluteY are 2130968908 and 2130968909, which is 0x7f04014c
         * and 0x7f04014d. They sort after layout_dodgeInsetEdges because 'e' follows 'd' in the
         * eighth character.
         */
        @AttrRes
        public static final int layout_editor_absoluteX = 2130968908;
        @AttrRes
        public static final int layout_editor_absoluteY = 2130968909;
        @AttrRes
        public static final int layout_goneMarginBottom = 2130968910;
        @AttrRes
        public static final int layout_goneMarginEnd = 2130968911;
        @AttrRes
        public static final int layout_goneMarginLeft = 2130968912;
        @AttrRes
        public static final int layout_goneMarginRight = 2130968913;
        @AttrRes
        public static final int layout_goneMarginStart = 2130968914;
        @AttrRes
        public static final int layout_goneMarginTop = 2130968915;
        @AttrRes
        public static final int layout_insetEdge = 2130968916;
        @AttrRes
        public static final int layout_keyline = 2130968917;
        @AttrRes
        public static final int layout_optimizationLevel = 2130968918;
        @AttrRes
        public static final int layout_scrollFlags = 2130968919;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130968920;
        /**
         * linesnumber, at 2130968921 = 0x7f040159, sorts ahead of listChoiceBackgroundIndicator
         * because the fourth characters differ and 'n' precedes 's'.
         */
        @AttrRes
        public static final int linesnumber = 2130968921;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968922;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968923;
        @AttrRes
        public static final int listItemLayout = 2130968924;
        @AttrRes
        public static final int listLayout = 2130968925;
        @AttrRes
        public static final int listMenuViewStyle = 2130968926;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968927;
        @AttrRes
        public static final int listPreferredItemHeight = 2130968928;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968929;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968930;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968931;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968932;
        @AttrRes
        public static final int logo = 2130968933;
        @AttrRes
        public static final int logoDescription = 2130968934;
        @AttrRes
        public static final int maxActionInlineWidth = 2130968935;
        @AttrRes
        public static final int maxButtonHeight = 2130968936;
        @AttrRes
        public static final int measureWithLargestChild = 2130968937;
        @AttrRes
        public static final int menu = 2130968938;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968939;
        @AttrRes
        public static final int navigationContentDescription = 2130968940;
        @AttrRes
        public static final int navigationIcon = 2130968941;
        @AttrRes
        public static final int navigationMode = 2130968942;
        @AttrRes
        public static final int numericModifiers = 2130968943;
        @AttrRes
        public static final int overlapAnchor = 2130968944;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968945;
        @AttrRes
        public static final int paddingEnd = 2130968946;
        @AttrRes
        public static final int paddingStart = 2130968947;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968948;
        @AttrRes
        public static final int panelBackground = 2130968949;
        @AttrRes
        public static final int panelMenuListTheme = 2130968950;
        @AttrRes
        public static final int panelMenuListWidth = 2130968951;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968952;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968953;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968954;
        @AttrRes
        public static final int passwordToggleTint = 2130968955;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968956;
        /**
         * The pickerview_ keys run from 2130968957 to 2130968961, which is 0x7f04017d to
         * 0x7f040181. bool.pickerview_customTextSize and drawable.selector_pickerview_btn resemble
         * them only in name. Their numbers share nothing but the 0x7f top byte, because each sits
         * in a different type.
         */
        @AttrRes
        public static final int pickerview_dividerColor = 2130968957;
        @AttrRes
        public static final int pickerview_gravity = 2130968958;
        @AttrRes
        public static final int pickerview_textColorCenter = 2130968959;
        @AttrRes
        public static final int pickerview_textColorOut = 2130968960;
        @AttrRes
        public static final int pickerview_textSize = 2130968961;
        @AttrRes
        public static final int popupMenuStyle = 2130968962;
        @AttrRes
        public static final int popupTheme = 2130968963;
        @AttrRes
        public static final int popupWindowStyle = 2130968964;
        @AttrRes
        public static final int preserveIconSpacing = 2130968965;
        @AttrRes
        public static final int pressedTranslationZ = 2130968966;
        @AttrRes
        public static final int progressBarPadding = 2130968967;
        @AttrRes
        public static final int progressBarStyle = 2130968968;
        /**
         * The ptr-prefixed keys run from 2130968969 to 2130968987, which is 0x7f040189 to
         * 0x7f04019b. ptrAdapterViewBackground leads the run because 'Ad' sorts before 'An', and
         * the later names follow character order as they stand.
         */
        @AttrRes
        public static final int ptrAdapterViewBackground = 2130968969;
        @AttrRes
        public static final int ptrAnimationStyle = 2130968970;
        @AttrRes
        public static final int ptrDrawable = 2130968971;
        @AttrRes
        public static final int ptrDrawableBottom = 2130968972;
        @AttrRes
        public static final int ptrDrawableEnd = 2130968973;
        @AttrRes
        public static final int ptrDrawableStart = 2130968974;
        @AttrRes
        public static final int ptrDrawableTop = 2130968975;
        @AttrRes
        public static final int ptrHeaderBackground = 2130968976;
        @AttrRes
        public static final int ptrHeaderSubTextColor = 2130968977;
        @AttrRes
        public static final int ptrHeaderTextAppearance = 2130968978;
        @AttrRes
        public static final int ptrHeaderTextColor = 2130968979;
        @AttrRes
        public static final int ptrListViewExtrasEnabled = 2130968980;
        @AttrRes
        public static final int ptrMode = 2130968981;
        @AttrRes
        public static final int ptrOverScroll = 2130968982;
        @AttrRes
        public static final int ptrRefreshableViewBackground = 2130968983;
        @AttrRes
        public static final int ptrRotateDrawableWhilePulling = 2130968984;
        @AttrRes
        public static final int ptrScrollingWhileRefreshingEnabled = 2130968985;
        @AttrRes
        public static final int ptrShowIndicator = 2130968986;
        @AttrRes
        public static final int ptrSubHeaderTextAppearance = 2130968987;
        @AttrRes
        public static final int queryBackground = 2130968988;
        @AttrRes
        public static final int queryHint = 2130968989;
        @AttrRes
        public static final int radioButtonStyle = 2130968990;
        @AttrRes
        public static final int ratingBarStyle = 2130968991;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968992;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968993;
        @AttrRes
        public static final int reverseLayout = 2130968994;
        /**
         * rippleColor is 2130968995 = 0x7f0401a3, a separate attribute key from gRippleColor at
         * 0x7f0400ea. A style that sets one does not set the other, since lookups compare the full
         * number.
         */
        @AttrRes
        public static final int rippleColor = 2130968995;
        @AttrRes
        public static final int scrimAnimationDuration = 2130968996;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130968997;
        @AttrRes
        public static final int searchHintIcon = 2130968998;
        @AttrRes
        public static final int searchIcon = 2130968999;
        @AttrRes
        public static final int searchViewStyle = 2130969000;
        @AttrRes
        public static final int seekBarStyle = 2130969001;
        @AttrRes
        public static final int selectableItemBackground = 2130969002;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130969003;
        @AttrRes
        public static final int showAsAction = 2130969004;
        @AttrRes
        public static final int showDividers = 2130969005;
        @AttrRes
        public static final int showText = 2130969006;
        @AttrRes
        public static final int showTitle = 2130969007;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130969008;
        @AttrRes
        public static final int spanCount = 2130969009;
        @AttrRes
        public static final int spinBars = 2130969010;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969011;
        @AttrRes
        public static final int spinnerStyle = 2130969012;
        @AttrRes
        public static final int splitTrack = 2130969013;
        @AttrRes
        public static final int srcCompat = 2130969014;
        @AttrRes
        public static final int stackFromEnd = 2130969015;
        @AttrRes
        public static final int state_above_anchor = 2130969016;
        @AttrRes
        public static final int state_collapsed = 2130969017;
        @AttrRes
        public static final int state_collapsible = 2130969018;
        @AttrRes
        public static final int statusBarBackground = 2130969019;
        @AttrRes
        public static final int statusBarScrim = 2130969020;
        @AttrRes
        public static final int subMenuArrow = 2130969021;
        @AttrRes
        public static final int submitBackground = 2130969022;
        @AttrRes
        public static final int subtitle = 2130969023;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969024;
        @AttrRes
        public static final int subtitleTextColor = 2130969025;
        @AttrRes
        public static final int subtitleTextStyle = 2130969026;
        @AttrRes
        public static final int suggestionRowLayout = 2130969027;
        /**
         * svprogress_max through svprogress_style span 2130969028 to 2130969032, which is
         * 0x7f0401c4 to 0x7f0401c8. color.textColor_svprogresshuddefault_msg and
         * drawable.bg_svprogresshuddefault share this name stem, but they are separate IDs under
         * type bytes 0x06 and 0x09.
         */
        @AttrRes
        public static final int svprogress_max = 2130969028;
        @AttrRes
        public static final int svprogress_roundColor = 2130969029;
        @AttrRes
        public static final int svprogress_roundProgressColor = 2130969030;
        @AttrRes
        public static final int svprogress_roundWidth = 2130969031;
        @AttrRes
        public static final int svprogress_style = 2130969032;
        @AttrRes
        public static final int switchMinWidth = 2130969033;
        @AttrRes
        public static final int switchPadding = 2130969034;
        @AttrRes
        public static final int switchStyle = 2130969035;
        @AttrRes
        public static final int switchTextAppearance = 2130969036;
        @AttrRes
        public static final int tabBackground = 2130969037;
        @AttrRes
        public static final int tabContentStart = 2130969038;
        @AttrRes
        public static final int tabGravity = 2130969039;
        @AttrRes
        public static final int tabIndicatorColor = 2130969040;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969041;
        @AttrRes
        public static final int tabMaxWidth = 2130969042;
        @AttrRes
        public static final int tabMinWidth = 2130969043;
        @AttrRes
        public static final int tabMode = 2130969044;
        @AttrRes
        public static final int tabPadding = 2130969045;
        @AttrRes
        public static final int tabPaddingBottom = 2130969046;
        @AttrRes
        public static final int tabPaddingEnd = 2130969047;
        @AttrRes
        public static final int tabPaddingStart = 2130969048;
        @AttrRes
        public static final int tabPaddingTop = 2130969049;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969050;
        @AttrRes
        public static final int tabTextAppearance = 2130969051;
        @AttrRes
        public static final int tabTextColor = 2130969052;
        /**
         * This is one of three fields named text, and their numbers differ by type byte. attr.text
         * is 2130969053 = 0x7f0401dd, color.text is 0x7f0601bb, and id.text is 0x7f0c0197.
         * Statically importing text from two of these classes makes a bare text a compile error,
         * whereas importing from just one quietly binds it to that kind.
         */
        @AttrRes
        public static final int text = 2130969053;
        @AttrRes
        public static final int textAllCaps = 2130969054;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969055;
        @AttrRes
        public static final int textAppearanceListItem = 2130969056;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969057;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969058;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969059;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969060;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969061;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969062;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969063;
        @AttrRes
        public static final int textColorError = 2130969064;
        @AttrRes
        public static final int textColorSearchUrl = 2130969065;
        @AttrRes
        public static final int theme = 2130969066;
        @AttrRes
        public static final int thickness = 2130969067;
        @AttrRes
        public static final int thumbTextPadding = 2130969068;
        @AttrRes
        public static final int thumbTint = 2130969069;
        @AttrRes
        public static final int thumbTintMode = 2130969070;
        @AttrRes
        public static final int tickMark = 2130969071;
        @AttrRes
        public static final int tickMarkTint = 2130969072;
        @AttrRes
        public static final int tickMarkTintMode = 2130969073;
        @AttrRes
        public static final int tint = 2130969074;
        @AttrRes
        public static final int tintMode = 2130969075;
        /**
         * attr.title is 2130969076 = 0x7f0401f4, which is entry 500. id.title is 0x7f0c01a6. The
         * same name in two classes gives two unrelated numbers.
         */
        @AttrRes
        public static final int title = 2130969076;
        @AttrRes
        public static final int titleEnabled = 2130969077;
        @AttrRes
        public static final int titleMargin = 2130969078;
        @AttrRes
        public static final int titleMarginBottom = 2130969079;
        @AttrRes
        public static final int titleMarginEnd = 2130969080;
        @AttrRes
        public static final int titleMarginStart = 2130969081;
        @AttrRes
        public static final int titleMarginTop = 2130969082;
        @AttrRes
        public static final int titleMargins = 2130969083;
        @AttrRes
        public static final int titleRight = 2130969084;
        @AttrRes
        public static final int titleTextAppearance = 2130969085;
        @AttrRes
        public static final int titleTextColor = 2130969086;
        @AttrRes
        public static final int titleTextStyle = 2130969087;
        @AttrRes
        public static final int toolbarId = 2130969088;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969089;
        @AttrRes
        public static final int toolbarStyle = 2130969090;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969091;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969092;
        @AttrRes
        public static final int tooltipText = 2130969093;
        @AttrRes
        public static final int track = 2130969094;
        @AttrRes
        public static final int trackTint = 2130969095;
        @AttrRes
        public static final int trackTintMode = 2130969096;
        @AttrRes
        public static final int useCompatPadding = 2130969097;
        @AttrRes
        public static final int voiceIcon = 2130969098;
        @AttrRes
        public static final int windowActionBar = 2130969099;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969100;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969101;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969102;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969103;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969104;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969105;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969106;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969107;
        /**
         * This is the last attr entry: 2130969108 − 2130968576 = 532 = 0x214. Across the class the
         * entries span 0x001 to 0x214. The hex run stops at 0xf4 and the decimal run starts at
         * 0xf5, so the two notations never overlap.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969108;
    }
    // (from the piece R2.5.java)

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
		/**
		 * The bool IDs run from 0x7f050001 to 0x7f050006, and this is the only one outside the
		 * abc_ prefix. It lands last because 'p' sorts after 'a'.
		 */
		@BoolRes
		public static final int pickerview_customTextSize=0x7f050006;
	}
    // (from the piece R2.5.java)

	public static final class color {
		@ColorRes
		public static final int teal_a100=0x7f0601b7;
		@ColorRes
		public static final int teal_a200=0x7f0601b8;
		@ColorRes
		public static final int teal_a400=0x7f0601b9;
		@ColorRes
		public static final int teal_a700=0x7f0601ba;
		/**
		 * color.text (0x7f0601bb) shares its name with attr.text and id.text. At run time only the
		 * 0x06 type byte distinguishes this color ID from the other two.
		 */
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
		/**
		 * The white_alpha_ entries follow character order, not numeric order: 112 (0x7f0601c5),
		 * 128, 144, then 16 (0x7f0601c8) ahead of 160. An entry's suffix number therefore cannot
		 * predict its position or its ID.
		 */
		@ColorRes
		public static final int white_alpha_112=0x7f0601c5;
		@ColorRes
		public static final int white_alpha_128=0x7f0601c6;
		@ColorRes
		public static final int white_alpha_144=0x7f0601c7;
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
		@ColorRes
		public static final int yellow_100=0x7f0601d4;
		@ColorRes
		public static final int yellow_200=0x7f0601d5;
		@ColorRes
		public static final int yellow_300=0x7f0601d6;
		@ColorRes
		public static final int yellow_400=0x7f0601d7;
		/**
		 * yellow_50 (0x7f0601d8) sits between yellow_400 (0x7f0601d7) and yellow_500 (0x7f0601d9).
		 * As text, '4' sorts before '5', and yellow_50 is a prefix of yellow_500, so it goes
		 * first.
		 */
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
		/**
		 * This is the last color entry: 0x1e1 = 481, so 0x7f0601e1 is 2131099648 + 481 =
		 * 2131100129 in decimal.
		 */
		@ColorRes
		public static final int yellow_a700=0x7f0601e1;
	}
    // (from the piece R2.3.java)
    public static final class dimen {
        @DimenRes
        public static final int BasicTextSize = 0x7f080001;
        @DimenRes
        public static final int ChattingContentMinHeight = 0x7f080002;
        @DimenRes
        public static final int ChattingTextSize = 0x7f080003;
        @DimenRes
        public static final int ConversationItemHeight = 0x7f080004;
        @DimenRes
        public static final int LargeAvatarSize = 0x7f080005;
        @DimenRes
        public static final int LargeTextSize = 0x7f080006;
        @DimenRes
        public static final int LargestTextSize = 0x7f080007;
        @DimenRes
        public static final int PreferenceItemHeight = 0x7f080008;
        @DimenRes
        public static final int SmallTextSize = 0x7f080009;
        @DimenRes
        public static final int SmallerTextSize = 0x7f08000a;
        @DimenRes
        public static final int TitleTextSize = 0x7f08000b;
        /**
         * The __picker_ entries (0x7f08000c to 0x7f08000f) fall between the uppercase names, which
         * end with TitleTextSize at 0x7f08000b, and the abc_ names. That is because '_' (0x5F)
         * lies between 'Z' (0x5A) and 'a' (0x61).
         */
        @DimenRes
        public static final int __picker_item_camera_size = 0x7f08000c;
        @DimenRes
        public static final int __picker_item_directory_height = 0x7f08000d;
        @DimenRes
        public static final int __picker_item_photo_size = 0x7f08000e;
        @DimenRes
        public static final int __picker_iwf_actionBarSize = 0x7f08000f;
        /**
         * The abc_ dimensions fill entries 0x010 to 0x05a, which is 16 to 90, ending with
         * abc_text_size_title_material_toolbar. Entries with longer shared prefixes, such as the
         * abc_text_size_ group, stay together only because of character order.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f080010;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f080011;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f080012;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f080013;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f080014;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f080015;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080016;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f080017;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f080018;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f080019;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f08001a;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f08001b;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08001c;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08001d;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f08001e;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f08001f;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f080020;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f080021;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f080022;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f080023;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f080024;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f080025;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f080026;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f080027;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f080028;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f080029;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f08002a;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f08002b;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f08002c;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f08002d;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f08002e;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f08002f;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f080030;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 0x7f080031;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f080032;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f080033;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f080034;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f080035;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f080036;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f080037;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f080038;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f080039;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f08003a;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f08003b;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f08003c;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f08003d;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f08003e;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f08003f;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f080040;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f080041;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f080042;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f080043;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f080044;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f080045;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f080046;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f080047;
        @DimenRes
        public static final int abc_switch_padding = 0x7f080048;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f080049;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f08004a;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f08004b;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f08004c;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f08004d;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f08004e;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f08004f;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f080050;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f080051;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f080052;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f080053;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f080054;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f080055;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f080056;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f080057;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f080058;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f080059;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f08005a;
        /**
         * dimen.actionBarSize (0x7f08005b) is a dimension ID, while attr.actionBarSize
         * (0x7f040005) is a separate attribute key. Code that reads the size straight from
         * Resources needs this field, and a theme lookup needs the attr one.
         */
        @DimenRes
        public static final int actionBarSize = 0x7f08005b;
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f08005c;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f08005d;
        @DimenRes
        public static final int app_padding = 0x7f08005e;
        @DimenRes
        public static final int button_height = 0x7f08005f;
        @DimenRes
        public static final int call_button_padding_left = 0x7f080060;
        @DimenRes
        public static final int call_button_padding_right = 0x7f080061;
        @DimenRes
        public static final int call_button_padding_vertical = 0x7f080062;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f080063;
        /**
         * Default CardView elevation
         */
        @DimenRes
        public static final int cardview_default_elevation = 0x7f080064;
        @DimenRes
        public static final int cardview_default_radius = 0x7f080065;
        @DimenRes
        public static final int chat_nick_margin_left = 0x7f080066;
        @DimenRes
        public static final int chat_nick_text_size = 0x7f080067;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f080068;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f080069;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f08006a;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f08006b;
        @DimenRes
        public static final int compat_control_corner_material = 0x7f08006c;
        @DimenRes
        public static final int confirm_dialog_height = 0x7f08006d;
        @DimenRes
        public static final int confirm_dialog_width = 0x7f08006e;
        @DimenRes
        public static final int day_of_week_padding_vertical = 0x7f08006f;
        @DimenRes
        public static final int day_padding_vertical = 0x7f080070;
        @DimenRes
        public static final int day_text_padding = 0x7f080071;
        @DimenRes
        public static final int day_text_size = 0x7f080072;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f080073;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f080074;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f080075;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f080076;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f080077;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f080078;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f080079;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f08007a;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f08007b;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f08007c;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f08007d;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f08007e;
        @DimenRes
        public static final int design_fab_border_width = 0x7f08007f;
        @DimenRes
        public static final int design_fab_elevation = 0x7f080080;
        @DimenRes
        public static final int design_fab_image_size = 0x7f080081;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f080082;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f080083;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f080084;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f080085;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f080086;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f080087;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f080088;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f080089;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f08008a;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f08008b;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f08008c;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f08008d;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f08008e;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f08008f;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f080090;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f080091;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f080092;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f080093;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f080094;
        @DimenRes
        public static final int design_tab_max_width = 0x7f080095;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f080096;
        @DimenRes
        public static final int design_tab_text_size = 0x7f080097;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f080098;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f080099;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f08009a;
        /**
         * The dp_ run orders names as text, so the numbers interleave. dp_0 is 0x7f08009b, dp_1 is
         * 0x7f08009c, dp_10 is 0x7f08009d, and dp_100 through dp_109 come next, before dp_11 at
         * 0x7f0800a8. No arithmetic leads from a dp amount to its ID, so each field has to be
         * named directly.
         */
        @DimenRes
        public static final int dp_0 = 0x7f08009b;
        @DimenRes
        public static final int dp_1 = 0x7f08009c;
        @DimenRes
        public static final int dp_10 = 0x7f08009d;
        @DimenRes
        public static final int dp_100 = 0x7f08009e;
        @DimenRes
        public static final int dp_101 = 0x7f08009f;
        @DimenRes
        public static final int dp_102 = 0x7f0800a0;
        @DimenRes
        public static final int dp_103 = 0x7f0800a1;
        @DimenRes
        public static final int dp_104 = 0x7f0800a2;
        @DimenRes
        public static final int dp_105 = 0x7f0800a3;
        @DimenRes
        public static final int dp_106 = 0x7f0800a4;
        @DimenRes
        public static final int dp_107 = 0x7f0800a5;
        @DimenRes
        public static final int dp_108 = 0x7f0800a6;
        @DimenRes
        public static final int dp_109 = 0x7f0800a7;
        @DimenRes
        public static final int dp_11 = 0x7f0800a8;
        @DimenRes
        public static final int dp_110 = 0x7f0800a9;
        @DimenRes
        public static final int dp_111 = 0x7f0800aa;
        @DimenRes
        public static final int dp_112 = 0x7f0800ab;
        @DimenRes
        public static final int dp_113 = 0x7f0800ac;
        @DimenRes
        public static final int dp_114 = 0x7f0800ad;
        /**
         * dp_1145 (0x7f0800ae) sits between dp_114 (0x7f0800ad) and dp_115 (0x7f0800af). It has
         * dp_114 as a prefix, so it sorts right after it. At the sixth character '4' is below '5',
         * so it also sorts before dp_115.
         */
        @DimenRes
        public static final int dp_1145 = 0x7f0800ae;
        @DimenRes
        public static final int dp_115 = 0x7f0800af;
        @DimenRes
        public static final int dp_116 = 0x7f0800b0;
        @DimenRes
        public static final int dp_1160 = 0x7f0800b1;
        @DimenRes
        public static final int dp_117 = 0x7f0800b2;
        @DimenRes
        public static final int dp_118 = 0x7f0800b3;
        @DimenRes
        public static final int dp_119 = 0x7f0800b4;
        @DimenRes
        public static final int dp_12 = 0x7f0800b5;
        @DimenRes
        public static final int dp_120 = 0x7f0800b6;
        @DimenRes
        public static final int dp_121 = 0x7f0800b7;
        @DimenRes
        public static final int dp_122 = 0x7f0800b8;
        @DimenRes
        public static final int dp_123 = 0x7f0800b9;
        @DimenRes
        public static final int dp_124 = 0x7f0800ba;
        @DimenRes
        public static final int dp_125 = 0x7f0800bb;
        @DimenRes
        public static final int dp_126 = 0x7f0800bc;
        @DimenRes
        public static final int dp_127 = 0x7f0800bd;
        @DimenRes
        public static final int dp_128 = 0x7f0800be;
        @DimenRes
        public static final int dp_129 = 0x7f0800bf;
        @DimenRes
        public static final int dp_13 = 0x7f0800c0;
        @DimenRes
        public static final int dp_130 = 0x7f0800c1;
        @DimenRes
        public static final int dp_131 = 0x7f0800c2;
        @DimenRes
        public static final int dp_132 = 0x7f0800c3;
        @DimenRes
        public static final int dp_133 = 0x7f0800c4;
        @DimenRes
        public static final int dp_134 = 0x7f0800c5;
        @DimenRes
        public static final int dp_135 = 0x7f0800c6;
        @DimenRes
        public static final int dp_136 = 0x7f0800c7;
        @DimenRes
        public static final int dp_1360 = 0x7f0800c8;
        @DimenRes
        public static final int dp_137 = 0x7f0800c9;
        @DimenRes
        public static final int dp_1375 = 0x7f0800ca;
        @DimenRes
        public static final int dp_138 = 0x7f0800cb;
        @DimenRes
        public static final int dp_139 = 0x7f0800cc;
        @DimenRes
        public static final int dp_14 = 0x7f0800cd;
        @DimenRes
        public static final int dp_140 = 0x7f0800ce;
        @DimenRes
        public static final int dp_141 = 0x7f0800cf;
        @DimenRes
        public static final int dp_142 = 0x7f0800d0;
        @DimenRes
        public static final int dp_143 = 0x7f0800d1;
        @DimenRes
        public static final int dp_144 = 0x7f0800d2;
        @DimenRes
        public static final int dp_145 = 0x7f0800d3;
        @DimenRes
        public static final int dp_146 = 0x7f0800d4;
        @DimenRes
        public static final int dp_147 = 0x7f0800d5;
        @DimenRes
        public static final int dp_148 = 0x7f0800d6;
        @DimenRes
        public static final int dp_149 = 0x7f0800d7;
        @DimenRes
        public static final int dp_15 = 0x7f0800d8;
        @DimenRes
        public static final int dp_150 = 0x7f0800d9;
        @DimenRes
        public static final int dp_151 = 0x7f0800da;
        @DimenRes
        public static final int dp_152 = 0x7f0800db;
        @DimenRes
        public static final int dp_153 = 0x7f0800dc;
        @DimenRes
        public static final int dp_154 = 0x7f0800dd;
        @DimenRes
        public static final int dp_155 = 0x7f0800de;
        @DimenRes
        public static final int dp_156 = 0x7f0800df;
        @DimenRes
        public static final int dp_157 = 0x7f0800e0;
        @DimenRes
        public static final int dp_1575 = 0x7f0800e1;
        @DimenRes
        public static final int dp_158 = 0x7f0800e2;
        @DimenRes
        public static final int dp_159 = 0x7f0800e3;
        @DimenRes
        public static final int dp_1590 = 0x7f0800e4;
        @DimenRes
        public static final int dp_16 = 0x7f0800e5;
        @DimenRes
        public static final int dp_160 = 0x7f0800e6;
        @DimenRes
        public static final int dp_161 = 0x7f0800e7;
        @DimenRes
        public static final int dp_162 = 0x7f0800e8;
        @DimenRes
        public static final int dp_163 = 0x7f0800e9;
        @DimenRes
        public static final int dp_164 = 0x7f0800ea;
        @DimenRes
        public static final int dp_165 = 0x7f0800eb;
        @DimenRes
        public static final int dp_166 = 0x7f0800ec;
        @DimenRes
        public static final int dp_167 = 0x7f0800ed;
        @DimenRes
        public static final int dp_168 = 0x7f0800ee;
        @DimenRes
        public static final int dp_169 = 0x7f0800ef;
        @DimenRes
        public static final int dp_17 = 0x7f0800f0;
        @DimenRes
        public static final int dp_170 = 0x7f0800f1;
        @DimenRes
        public static final int dp_171 = 0x7f0800f2;
        @DimenRes
        public static final int dp_172 = 0x7f0800f3;
        @DimenRes
        public static final int dp_173 = 0x7f0800f4;
        @DimenRes
        public static final int dp_174 = 0x7f0800f5;
        @DimenRes
        public static final int dp_175 = 0x7f0800f6;
        @DimenRes
        public static final int dp_176 = 0x7f0800f7;
        @DimenRes
        public static final int dp_177 = 0x7f0800f8;
        @DimenRes
        public static final int dp_178 = 0x7f0800f9;
        @DimenRes
        public static final int dp_179 = 0x7f0800fa;
        @DimenRes
        public static final int dp_18 = 0x7f0800fb;
        @DimenRes
        public static final int dp_180 = 0x7f0800fc;
        @DimenRes
        public static final int dp_1805 = 0x7f0800fd;
        @DimenRes
        public static final int dp_181 = 0x7f0800fe;
        @DimenRes
        public static final int dp_182 = 0x7f0800ff;
        @DimenRes
        public static final int dp_183 = 0x7f080100;
        @DimenRes
        public static final int dp_184 = 0x7f080101;
        @DimenRes
        public static final int dp_185 = 0x7f080102;
        @DimenRes
        public static final int dp_186 = 0x7f080103;
        @DimenRes
        public static final int dp_187 = 0x7f080104;
        @DimenRes
        public static final int dp_188 = 0x7f080105;
        @DimenRes
        public static final int dp_189 = 0x7f080106;
        @DimenRes
        public static final int dp_19 = 0x7f080107;
        @DimenRes
        public static final int dp_190 = 0x7f080108;
        @DimenRes
        public static final int dp_191 = 0x7f080109;
        @DimenRes
        public static final int dp_192 = 0x7f08010a;
        @DimenRes
        public static final int dp_193 = 0x7f08010b;
        @DimenRes
        public static final int dp_194 = 0x7f08010c;
        @DimenRes
        public static final int dp_195 = 0x7f08010d;
        @DimenRes
        public static final int dp_196 = 0x7f08010e;
        @DimenRes
        public static final int dp_197 = 0x7f08010f;
        @DimenRes
        public static final int dp_198 = 0x7f080110;
        @DimenRes
        public static final int dp_199 = 0x7f080111;
        /**
         * dp_2 (0x7f080112) follows dp_199 (0x7f080111) and precedes dp_20 (0x7f080113). The first
         * digit after dp_ decides the order, so the whole group starting with 1, including
         * four-digit names such as dp_1805, comes before dp_2.
         */
        @DimenRes
        public static final int dp_2 = 0x7f080112;
        @DimenRes
        public static final int dp_20 = 0x7f080113;
        @DimenRes
        public static final int dp_200 = 0x7f080114;
        @DimenRes
        public static final int dp_201 = 0x7f080115;
        @DimenRes
        public static final int dp_202 = 0x7f080116;
        /**
         * 0x117 = 279, so dp_2020 is 2131230720 + 279 = 2131230999 in decimal. It sorts after
         * dp_202 by the prefix rule and before dp_203 because '2' is below '3'.
         */
        @DimenRes
        public static final int dp_2020 = 0x7f080117;
        @DimenRes
        public static final int dp_203 = 0x7f080118;
        @DimenRes
        public static final int dp_204 = 0x7f080119;
        @DimenRes
        public static final int dp_205 = 0x7f08011a;
        @DimenRes
        public static final int dp_206 = 0x7f08011b;
        @DimenRes
        public static final int dp_207 = 0x7f08011c;
        @DimenRes
        public static final int dp_208 = 0x7f08011d;
        @DimenRes
        public static final int dp_209 = 0x7f08011e;
        @DimenRes
        public static final int dp_21 = 0x7f08011f;
        @DimenRes
        public static final int dp_210 = 0x7f080120;
        @DimenRes
        public static final int dp_211 = 0x7f080121;
        @DimenRes
        public static final int dp_212 = 0x7f080122;
    // (from the piece R2.4.java)

    @DimenRes
    public static final int dp_213 = 0x7f080123;
    /**
     * These fields still belong to dimen; its class body closes only after lay_96. dp_213 takes
     * 0x7f080123, between dp_212 at 0x7f080122 and this dp_214 at 0x7f080124. The shallower
     * indentation from here on changes neither the nesting nor the numbering.
     */
    @DimenRes
    public static final int dp_214 = 0x7f080124;
    @DimenRes
    public static final int dp_215 = 0x7f080125;
    @DimenRes
    public static final int dp_216 = 0x7f080126;
    @DimenRes
    public static final int dp_217 = 0x7f080127;
    @DimenRes
    public static final int dp_218 = 0x7f080128;
    @DimenRes
    public static final int dp_219 = 0x7f080129;
    @DimenRes
    public static final int dp_22 = 0x7f08012a;
    @DimenRes
    public static final int dp_220 = 0x7f08012b;
    @DimenRes
    public static final int dp_221 = 0x7f08012c;
    @DimenRes
    public static final int dp_222 = 0x7f08012d;
    @DimenRes
    public static final int dp_223 = 0x7f08012e;
    @DimenRes
    public static final int dp_2235 = 0x7f08012f;
    @DimenRes
    public static final int dp_224 = 0x7f080130;
    @DimenRes
    public static final int dp_225 = 0x7f080131;
    @DimenRes
    public static final int dp_226 = 0x7f080132;
    @DimenRes
    public static final int dp_227 = 0x7f080133;
    @DimenRes
    public static final int dp_228 = 0x7f080134;
    @DimenRes
    public static final int dp_229 = 0x7f080135;
    @DimenRes
    public static final int dp_23 = 0x7f080136;
    @DimenRes
    public static final int dp_230 = 0x7f080137;
    @DimenRes
    public static final int dp_231 = 0x7f080138;
    @DimenRes
    public static final int dp_232 = 0x7f080139;
    @DimenRes
    public static final int dp_233 = 0x7f08013a;
    @DimenRes
    public static final int dp_234 = 0x7f08013b;
    @DimenRes
    public static final int dp_235 = 0x7f08013c;
    @DimenRes
    public static final int dp_236 = 0x7f08013d;
    @DimenRes
    public static final int dp_237 = 0x7f08013e;
    @DimenRes
    public static final int dp_238 = 0x7f08013f;
    @DimenRes
    public static final int dp_239 = 0x7f080140;
    @DimenRes
    public static final int dp_24 = 0x7f080141;
    @DimenRes
    public static final int dp_240 = 0x7f080142;
    @DimenRes
    public static final int dp_241 = 0x7f080143;
    @DimenRes
    public static final int dp_242 = 0x7f080144;
    @DimenRes
    public static final int dp_243 = 0x7f080145;
    @DimenRes
    public static final int dp_244 = 0x7f080146;
    @DimenRes
    public static final int dp_245 = 0x7f080147;
    @DimenRes
    public static final int dp_246 = 0x7f080148;
    @DimenRes
    public static final int dp_247 = 0x7f080149;
    @DimenRes
    public static final int dp_248 = 0x7f08014a;
    @DimenRes
    public static final int dp_249 = 0x7f08014b;
    @DimenRes
    public static final int dp_25 = 0x7f08014c;
    @DimenRes
    public static final int dp_250 = 0x7f08014d;
    @DimenRes
    public static final int dp_251 = 0x7f08014e;
    @DimenRes
    public static final int dp_252 = 0x7f08014f;
    @DimenRes
    public static final int dp_253 = 0x7f080150;
    @DimenRes
    public static final int dp_254 = 0x7f080151;
    @DimenRes
    public static final int dp_255 = 0x7f080152;
    @DimenRes
    public static final int dp_256 = 0x7f080153;
    @DimenRes
    public static final int dp_257 = 0x7f080154;
    @DimenRes
    public static final int dp_258 = 0x7f080155;
    @DimenRes
    public static final int dp_259 = 0x7f080156;
    @DimenRes
    public static final int dp_26 = 0x7f080157;
    @DimenRes
    public static final int dp_260 = 0x7f080158;
    @DimenRes
    public static final int dp_261 = 0x7f080159;
    @DimenRes
    public static final int dp_262 = 0x7f08015a;
    @DimenRes
    public static final int dp_263 = 0x7f08015b;
    @DimenRes
    public static final int dp_264 = 0x7f08015c;
    @DimenRes
    public static final int dp_265 = 0x7f08015d;
    @DimenRes
    public static final int dp_266 = 0x7f08015e;
    @DimenRes
    public static final int dp_267 = 0x7f08015f;
    @DimenRes
    public static final int dp_268 = 0x7f080160;
    @DimenRes
    public static final int dp_269 = 0x7f080161;
    @DimenRes
    public static final int dp_27 = 0x7f080162;
    @DimenRes
    public static final int dp_270 = 0x7f080163;
    @DimenRes
    public static final int dp_271 = 0x7f080164;
    @DimenRes
    public static final int dp_272 = 0x7f080165;
    @DimenRes
    public static final int dp_273 = 0x7f080166;
    @DimenRes
    public static final int dp_274 = 0x7f080167;
    @DimenRes
    public static final int dp_275 = 0x7f080168;
    @DimenRes
    public static final int dp_276 = 0x7f080169;
    @DimenRes
    public static final int dp_277 = 0x7f08016a;
    @DimenRes
    public static final int dp_278 = 0x7f08016b;
    @DimenRes
    public static final int dp_279 = 0x7f08016c;
    @DimenRes
    public static final int dp_28 = 0x7f08016d;
    @DimenRes
    public static final int dp_280 = 0x7f08016e;
    @DimenRes
    public static final int dp_281 = 0x7f08016f;
    @DimenRes
    public static final int dp_282 = 0x7f080170;
    @DimenRes
    public static final int dp_283 = 0x7f080171;
    @DimenRes
    public static final int dp_284 = 0x7f080172;
    @DimenRes
    public static final int dp_285 = 0x7f080173;
    @DimenRes
    public static final int dp_286 = 0x7f080174;
    @DimenRes
    public static final int dp_287 = 0x7f080175;
    @DimenRes
    public static final int dp_288 = 0x7f080176;
    @DimenRes
    public static final int dp_289 = 0x7f080177;
    @DimenRes
    public static final int dp_29 = 0x7f080178;
    @DimenRes
    public static final int dp_290 = 0x7f080179;
    @DimenRes
    public static final int dp_291 = 0x7f08017a;
    @DimenRes
    public static final int dp_292 = 0x7f08017b;
    @DimenRes
    public static final int dp_293 = 0x7f08017c;
    @DimenRes
    public static final int dp_294 = 0x7f08017d;
    @DimenRes
    public static final int dp_295 = 0x7f08017e;
    @DimenRes
    public static final int dp_296 = 0x7f08017f;
    @DimenRes
    public static final int dp_297 = 0x7f080180;
    @DimenRes
    public static final int dp_298 = 0x7f080181;
    @DimenRes
    public static final int dp_299 = 0x7f080182;
    /**
     * dp_3 (0x7f080183) follows dp_299 (0x7f080182) for the same reason as dp_2. Past it the
     * three-digit names thin out (dp_305, dp_310, dp_312 and so on), yet the IDs still step by
     * one. The entry index counts the names present, not the dp amounts.
     */
    @DimenRes
    public static final int dp_3 = 0x7f080183;
    @DimenRes
    public static final int dp_30 = 0x7f080184;
    @DimenRes
    public static final int dp_300 = 0x7f080185;
    @DimenRes
    public static final int dp_301 = 0x7f080186;
    @DimenRes
    public static final int dp_302 = 0x7f080187;
    @DimenRes
    public static final int dp_303 = 0x7f080188;
    @DimenRes
    public static final int dp_305 = 0x7f080189;
    @DimenRes
    public static final int dp_31 = 0x7f08018a;
    @DimenRes
    public static final int dp_310 = 0x7f08018b;
    @DimenRes
    public static final int dp_312 = 0x7f08018c;
    @DimenRes
    public static final int dp_314 = 0x7f08018d;
    @DimenRes
    public static final int dp_32 = 0x7f08018e;
    @DimenRes
    public static final int dp_320 = 0x7f08018f;
    @DimenRes
    public static final int dp_326 = 0x7f080190;
    @DimenRes
    public static final int dp_327 = 0x7f080191;
    @DimenRes
    public static final int dp_33 = 0x7f080192;
    @DimenRes
    public static final int dp_335 = 0x7f080193;
    @DimenRes
    public static final int dp_34 = 0x7f080194;
    @DimenRes
    public static final int dp_340 = 0x7f080195;
    @DimenRes
    public static final int dp_344 = 0x7f080196;
    @DimenRes
    public static final int dp_347 = 0x7f080197;
    @DimenRes
    public static final int dp_35 = 0x7f080198;
    @DimenRes
    public static final int dp_350 = 0x7f080199;
    @DimenRes
    public static final int dp_36 = 0x7f08019a;
    @DimenRes
    public static final int dp_360 = 0x7f08019b;
    @DimenRes
    public static final int dp_37 = 0x7f08019c;
    @DimenRes
    public static final int dp_370 = 0x7f08019d;
    @DimenRes
    public static final int dp_38 = 0x7f08019e;
    @DimenRes
    public static final int dp_380 = 0x7f08019f;
    @DimenRes
    public static final int dp_382 = 0x7f0801a0;
    @DimenRes
    public static final int dp_39 = 0x7f0801a1;
    @DimenRes
    public static final int dp_390 = 0x7f0801a2;
    @DimenRes
    public static final int dp_4 = 0x7f0801a3;
    @DimenRes
    public static final int dp_40 = 0x7f0801a4;
    @DimenRes
    public static final int dp_400 = 0x7f0801a5;
    @DimenRes
    public static final int dp_41 = 0x7f0801a6;
    @DimenRes
    public static final int dp_415 = 0x7f0801a7;
    @DimenRes
    public static final int dp_42 = 0x7f0801a8;
    @DimenRes
    public static final int dp_420 = 0x7f0801a9;
    @DimenRes
    public static final int dp_43 = 0x7f0801aa;
    @DimenRes
    public static final int dp_430 = 0x7f0801ab;
    @DimenRes
    public static final int dp_44 = 0x7f0801ac;
    @DimenRes
    public static final int dp_440 = 0x7f0801ad;
    @DimenRes
    public static final int dp_445 = 0x7f0801ae;
    @DimenRes
    public static final int dp_448 = 0x7f0801af;
    @DimenRes
    public static final int dp_45 = 0x7f0801b0;
    @DimenRes
    public static final int dp_450 = 0x7f0801b1;
    @DimenRes
    public static final int dp_46 = 0x7f0801b2;
    @DimenRes
    public static final int dp_460 = 0x7f0801b3;
    @DimenRes
    public static final int dp_462 = 0x7f0801b4;
    @DimenRes
    public static final int dp_47 = 0x7f0801b5;
    @DimenRes
    public static final int dp_470 = 0x7f0801b6;
    @DimenRes
    public static final int dp_48 = 0x7f0801b7;
    @DimenRes
    public static final int dp_480 = 0x7f0801b8;
    @DimenRes
    public static final int dp_49 = 0x7f0801b9;
    @DimenRes
    public static final int dp_5 = 0x7f0801ba;
    @DimenRes
    public static final int dp_50 = 0x7f0801bb;
    @DimenRes
    public static final int dp_500 = 0x7f0801bc;
    @DimenRes
    public static final int dp_51 = 0x7f0801bd;
    @DimenRes
    public static final int dp_515 = 0x7f0801be;
    @DimenRes
    public static final int dp_52 = 0x7f0801bf;
    @DimenRes
    public static final int dp_520 = 0x7f0801c0;
    @DimenRes
    public static final int dp_53 = 0x7f0801c1;
    @DimenRes
    public static final int dp_530 = 0x7f0801c2;
    @DimenRes
    public static final int dp_54 = 0x7f0801c3;
    @DimenRes
    public static final int dp_540 = 0x7f0801c4;
    @DimenRes
    public static final int dp_545 = 0x7f0801c5;
    @DimenRes
    public static final int dp_55 = 0x7f0801c6;
    @DimenRes
    public static final int dp_550 = 0x7f0801c7;
    @DimenRes
    public static final int dp_56 = 0x7f0801c8;
    @DimenRes
    public static final int dp_57 = 0x7f0801c9;
    @DimenRes
    public static final int dp_58 = 0x7f0801ca;
    @DimenRes
    public static final int dp_584 = 0x7f0801cb;
    @DimenRes
    public static final int dp_59 = 0x7f0801cc;
    @DimenRes
    public static final int dp_6 = 0x7f0801cd;
    @DimenRes
    public static final int dp_60 = 0x7f0801ce;
    @DimenRes
    public static final int dp_61 = 0x7f0801cf;
    @DimenRes
    public static final int dp_62 = 0x7f0801d0;
    @DimenRes
    public static final int dp_63 = 0x7f0801d1;
    @DimenRes
    public static final int dp_64 = 0x7f0801d2;
    @DimenRes
    public static final int dp_65 = 0x7f0801d3;
    @DimenRes
    public static final int dp_650 = 0x7f0801d4;
    @DimenRes
    public static final int dp_66 = 0x7f0801d5;
    @DimenRes
    public static final int dp_660 = 0x7f0801d6;
    @DimenRes
    public static final int dp_67 = 0x7f0801d7;
    @DimenRes
    public static final int dp_68 = 0x7f0801d8;
    @DimenRes
    public static final int dp_69 = 0x7f0801d9;
    @DimenRes
    public static final int dp_7 = 0x7f0801da;
    @DimenRes
    public static final int dp_70 = 0x7f0801db;
    @DimenRes
    public static final int dp_71 = 0x7f0801dc;
    @DimenRes
    public static final int dp_715 = 0x7f0801dd;
    @DimenRes
    public static final int dp_72 = 0x7f0801de;
    @DimenRes
    public static final int dp_73 = 0x7f0801df;
    @DimenRes
    public static final int dp_730 = 0x7f0801e0;
    @DimenRes
    public static final int dp_74 = 0x7f0801e1;
    @DimenRes
    public static final int dp_740 = 0x7f0801e2;
    @DimenRes
    public static final int dp_75 = 0x7f0801e3;
    @DimenRes
    public static final int dp_76 = 0x7f0801e4;
    @DimenRes
    public static final int dp_77 = 0x7f0801e5;
    @DimenRes
    public static final int dp_78 = 0x7f0801e6;
    @DimenRes
    public static final int dp_79 = 0x7f0801e7;
    @DimenRes
    public static final int dp_790 = 0x7f0801e8;
    @DimenRes
    public static final int dp_8 = 0x7f0801e9;
    @DimenRes
    public static final int dp_80 = 0x7f0801ea;
    @DimenRes
    public static final int dp_81 = 0x7f0801eb;
    @DimenRes
    public static final int dp_82 = 0x7f0801ec;
    @DimenRes
    public static final int dp_83 = 0x7f0801ed;
    @DimenRes
    public static final int dp_84 = 0x7f0801ee;
    @DimenRes
    public static final int dp_85 = 0x7f0801ef;
    @DimenRes
    public static final int dp_850 = 0x7f0801f0;
    @DimenRes
    public static final int dp_86 = 0x7f0801f1;
    @DimenRes
    public static final int dp_87 = 0x7f0801f2;
    @DimenRes
    public static final int dp_88 = 0x7f0801f3;
    @DimenRes
    public static final int dp_89 = 0x7f0801f4;
    @DimenRes
    public static final int dp_9 = 0x7f0801f5;
    @DimenRes
    public static final int dp_90 = 0x7f0801f6;
    @DimenRes
    public static final int dp_91 = 0x7f0801f7;
    @DimenRes
    public static final int dp_92 = 0x7f0801f8;
    @DimenRes
    public static final int dp_93 = 0x7f0801f9;
    @DimenRes
    public static final int dp_930 = 0x7f0801fa;
    @DimenRes
    public static final int dp_935 = 0x7f0801fb;
    @DimenRes
    public static final int dp_94 = 0x7f0801fc;
    @DimenRes
    public static final int dp_945 = 0x7f0801fd;
    @DimenRes
    public static final int dp_95 = 0x7f0801fe;
    @DimenRes
    public static final int dp_96 = 0x7f0801ff;
    @DimenRes
    public static final int dp_97 = 0x7f080200;
    @DimenRes
    public static final int dp_98 = 0x7f080201;
    @DimenRes
    public static final int dp_985 = 0x7f080202;
    /**
     * dp_99 (0x7f080203) is the last dp_ name. fab_elevation_lollipop at 0x7f080204 follows and
     * begins the names that start with 'f', because 'f' sorts after 'd'.
     */
    @DimenRes
    public static final int dp_99 = 0x7f080203;
    @DimenRes
    public static final int fab_elevation_lollipop = 0x7f080204;
    @DimenRes
    public static final int fab_margin = 0x7f080205;
    @DimenRes
    public static final int fab_scroll_threshold = 0x7f080206;
    @DimenRes
    public static final int fab_shadow_size = 0x7f080207;
    @DimenRes
    public static final int fab_size_mini = 0x7f080208;
    @DimenRes
    public static final int fab_size_normal = 0x7f080209;
    @DimenRes
    public static final int fastscroll_default_thickness = 0x7f08020a;
    @DimenRes
    public static final int fastscroll_margin = 0x7f08020b;
    @DimenRes
    public static final int fastscroll_minimum_range = 0x7f08020c;
    @DimenRes
    public static final int field_margin_right = 0x7f08020d;
    @DimenRes
    public static final int field_textsize = 0x7f08020e;
    /**
     * The font_ names also sort as text: font_10, font_112, font_12, and so on, with font_4
     * (0x7f080218) after font_34 (0x7f080217), and font_8 closing the numeric names at 0x7f08021c.
     */
    @DimenRes
    public static final int font_10 = 0x7f08020f;
    @DimenRes
    public static final int font_112 = 0x7f080210;
    @DimenRes
    public static final int font_12 = 0x7f080211;
    @DimenRes
    public static final int font_14 = 0x7f080212;
    @DimenRes
    public static final int font_16 = 0x7f080213;
    @DimenRes
    public static final int font_18 = 0x7f080214;
    @DimenRes
    public static final int font_20 = 0x7f080215;
    @DimenRes
    public static final int font_24 = 0x7f080216;
    @DimenRes
    public static final int font_34 = 0x7f080217;
    @DimenRes
    public static final int font_4 = 0x7f080218;
    @DimenRes
    public static final int font_45 = 0x7f080219;
    @DimenRes
    public static final int font_56 = 0x7f08021a;
    @DimenRes
    public static final int font_6 = 0x7f08021b;
    @DimenRes
    public static final int font_8 = 0x7f08021c;
    /**
     * font_size_22px (0x7f08021d) comes after font_8 because at the sixth character the letter 's'
     * sorts above every digit (0x30 to 0x39).
     */
    @DimenRes
    public static final int font_size_22px = 0x7f08021d;
    @DimenRes
    public static final int font_size_36px = 0x7f08021e;
    /**
     * These g_ entries, 0x7f08021f to 0x7f080234, are dimension IDs. Similarly named attributes
     * such as gMarkerElevation (0x7f0400e1) or gThumbSize (0x7f0400f0) are attribute keys of
     * another type, so neither can stand in for the other in a lookup.
     */
    @DimenRes
    public static final int g_balloonMarker_elevation = 0x7f08021f;
    @DimenRes
    public static final int g_balloonMarker_separation = 0x7f080220;
    @DimenRes
    public static final int g_balloonMarker_textPadding = 0x7f080221;
    @DimenRes
    public static final int g_button_background_corners_radius = 0x7f080222;
    @DimenRes
    public static final int g_button_touch_corners_radius = 0x7f080223;
    @DimenRes
    public static final int g_checkBox_borderSize = 0x7f080224;
    @DimenRes
    public static final int g_checkBox_intervalSize = 0x7f080225;
    @DimenRes
    public static final int g_checkBox_markSize = 0x7f080226;
    @DimenRes
    public static final int g_editText_hintTitleTextSize = 0x7f080227;
    @DimenRes
    public static final int g_editText_lineSize = 0x7f080228;
    @DimenRes
    public static final int g_editText_lineSize_active_increment = 0x7f080229;
    @DimenRes
    public static final int g_editText_paddingH = 0x7f08022a;
    @DimenRes
    public static final int g_editText_paddingV = 0x7f08022b;
    @DimenRes
    public static final int g_imageView_touch_corners_radius = 0x7f08022c;
    @DimenRes
    public static final int g_loading_lineSize = 0x7f08022d;
    @DimenRes
    public static final int g_loading_maxSize = 0x7f08022e;
    @DimenRes
    public static final int g_loading_minSize = 0x7f08022f;
    @DimenRes
    public static final int g_seekBar_scrubberStroke = 0x7f080230;
    @DimenRes
    public static final int g_seekBar_thumbSize = 0x7f080231;
    @DimenRes
    public static final int g_seekBar_tickSize = 0x7f080232;
    @DimenRes
    public static final int g_seekBar_touchSize = 0x7f080233;
    @DimenRes
    public static final int g_seekBar_trackStroke = 0x7f080234;
    @DimenRes
    public static final int header_footer_left_right_padding = 0x7f080235;
    @DimenRes
    public static final int header_footer_top_bottom_padding = 0x7f080236;
    @DimenRes
    public static final int height_row_weixin = 0x7f080237;
    @DimenRes
    public static final int height_top_bar = 0x7f080238;
    @DimenRes
    public static final int highlight_alpha_material_colored = 0x7f080239;
    @DimenRes
    public static final int highlight_alpha_material_dark = 0x7f08023a;
    @DimenRes
    public static final int highlight_alpha_material_light = 0x7f08023b;
    @DimenRes
    public static final int hint_alpha_material_dark = 0x7f08023c;
    @DimenRes
    public static final int hint_alpha_material_light = 0x7f08023d;
    @DimenRes
    public static final int hint_pressed_alpha_material_dark = 0x7f08023e;
    @DimenRes
    public static final int hint_pressed_alpha_material_light = 0x7f08023f;
    @DimenRes
    public static final int image_thumbnail_size = 0x7f080240;
    @DimenRes
    public static final int image_thumbnail_spacing = 0x7f080241;
    @DimenRes
    public static final int indicator_corner_radius = 0x7f080242;
    @DimenRes
    public static final int indicator_internal_padding = 0x7f080243;
    @DimenRes
    public static final int indicator_right_padding = 0x7f080244;
    @DimenRes
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080245;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080246;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f080247;
    @DimenRes
    public static final int jc_progress_dialog_margin_top = 0x7f080248;
    @DimenRes
    public static final int jc_volume_dialog_margin_left = 0x7f080249;
    /**
     * The lay_ names sort as text too: lay_12, lay_14, lay_16, then lay_2 (0x7f08024d) and lay_20,
     * with lay_4 at 0x7f080253 and lay_8 at 0x7f08025e, just ahead of lay_80.
     */
    @DimenRes
    public static final int lay_12 = 0x7f08024a;
    @DimenRes
    public static final int lay_14 = 0x7f08024b;
    @DimenRes
    public static final int lay_16 = 0x7f08024c;
    @DimenRes
    public static final int lay_2 = 0x7f08024d;
    @DimenRes
    public static final int lay_20 = 0x7f08024e;
    @DimenRes
    public static final int lay_24 = 0x7f08024f;
    @DimenRes
    public static final int lay_28 = 0x7f080250;
    @DimenRes
    public static final int lay_32 = 0x7f080251;
    @DimenRes
    public static final int lay_36 = 0x7f080252;
    @DimenRes
    public static final int lay_4 = 0x7f080253;
    @DimenRes
    public static final int lay_40 = 0x7f080254;
    @DimenRes
    public static final int lay_44 = 0x7f080255;
    @DimenRes
    public static final int lay_48 = 0x7f080256;
    @DimenRes
    public static final int lay_52 = 0x7f080257;
    @DimenRes
    public static final int lay_56 = 0x7f080258;
    @DimenRes
    public static final int lay_60 = 0x7f080259;
    @DimenRes
    public static final int lay_64 = 0x7f08025a;
    @DimenRes
    public static final int lay_68 = 0x7f08025b;
    @DimenRes
    public static final int lay_72 = 0x7f08025c;
    @DimenRes
    public static final int lay_76 = 0x7f08025d;
    @DimenRes
    public static final int lay_8 = 0x7f08025e;
    @DimenRes
    public static final int lay_80 = 0x7f08025f;
    @DimenRes
    public static final int lay_84 = 0x7f080260;
    @DimenRes
    public static final int lay_88 = 0x7f080261;
    @DimenRes
    public static final int lay_92 = 0x7f080262;
    /**
     * lay_96 is the last dimen entry: 0x263 = 611, so its decimal form is 2131230720 + 611 =
     * 2131231331.
     */
    @DimenRes
    public static final int lay_96 = 0x7f080263;
  }
    // (from the piece R2.2.java)
/**
 * Resource identifier constants; the nested class below holds the drawable identifiers.
 */
	

	public static final class drawable {
		@DrawableRes
		public static final int __picker_bg_material_item=0x7f090001;
		@DrawableRes
		public static final int __picker_camera=0x7f090002;
		@DrawableRes
		public static final int __picker_checkbox_bg=0x7f090003;
		@DrawableRes
		public static final int __picker_checkbox_marked=0x7f090004;
		@DrawableRes
		public static final int __picker_checkbox_n=0x7f090005;
		@DrawableRes
		public static final int __picker_delete=0x7f090006;
		@DrawableRes
		public static final int __picker_ic_broken_image_black_48dp=0x7f090007;
		@DrawableRes
		public static final int __picker_ic_camera_n=0x7f090008;
		@DrawableRes
		public static final int __picker_ic_camera_p=0x7f090009;
		@DrawableRes
		public static final int __picker_ic_delete_black_24dp=0x7f09000a;
		@DrawableRes
		public static final int __picker_ic_delete_n=0x7f09000b;
		@DrawableRes
		public static final int __picker_ic_delete_p=0x7f09000c;
		@DrawableRes
		public static final int __picker_ic_photo_black_48dp=0x7f09000d;
		@DrawableRes
		public static final int __picker_photo_bg=0x7f09000e;
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha=0x7f09000f;
		@DrawableRes
		public static final int abc_action_bar_item_background_material=0x7f090010;
		@DrawableRes
		public static final int abc_btn_borderless_material=0x7f090011;
		@DrawableRes
		public static final int abc_btn_check_material=0x7f090012;
		/**
		 * The 000 and 015 suffixes belong to the names and sort as text. They have no link to the
		 * IDs 0x7f090013 and 0x7f090014, which come only from position.
		 */
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000=0x7f090013;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015=0x7f090014;
		@DrawableRes
		public static final int abc_btn_colored_material=0x7f090015;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape=0x7f090016;
		@DrawableRes
		public static final int abc_btn_radio_material=0x7f090017;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000=0x7f090018;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015=0x7f090019;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001=0x7f09001a;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012=0x7f09001b;
		@DrawableRes
		public static final int abc_cab_background_internal_bg=0x7f09001c;
		@DrawableRes
		public static final int abc_cab_background_top_material=0x7f09001d;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha=0x7f09001e;
		@DrawableRes
		public static final int abc_control_background_material=0x7f09001f;
		@DrawableRes
		public static final int abc_dialog_material_background=0x7f090020;
		@DrawableRes
		public static final int abc_edit_text_material=0x7f090021;
		@DrawableRes
		public static final int abc_ic_ab_back_material=0x7f090022;
		@DrawableRes
		public static final int abc_ic_arrow_drop_right_black_24dp=0x7f090023;
		@DrawableRes
		public static final int abc_ic_clear_material=0x7f090024;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f090025;
		@DrawableRes
		public static final int abc_ic_go_search_api_material=0x7f090026;
		@DrawableRes
		public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f090027;
		@DrawableRes
		public static final int abc_ic_menu_cut_mtrl_alpha=0x7f090028;
		@DrawableRes
		public static final int abc_ic_menu_overflow_material=0x7f090029;
		@DrawableRes
		public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f09002a;
		@DrawableRes
		public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f09002b;
		@DrawableRes
		public static final int abc_ic_menu_share_mtrl_alpha=0x7f09002c;
		@DrawableRes
		public static final int abc_ic_search_api_material=0x7f09002d;
		@DrawableRes
		public static final int abc_ic_star_black_16dp=0x7f09002e;
		@DrawableRes
		public static final int abc_ic_star_black_36dp=0x7f09002f;
		@DrawableRes
		public static final int abc_ic_star_black_48dp=0x7f090030;
		@DrawableRes
		public static final int abc_ic_star_half_black_16dp=0x7f090031;
		@DrawableRes
		public static final int abc_ic_star_half_black_36dp=0x7f090032;
		@DrawableRes
		public static final int abc_ic_star_half_black_48dp=0x7f090033;
		@DrawableRes
		public static final int abc_ic_voice_search_api_material=0x7f090034;
		@DrawableRes
		public static final int abc_item_background_holo_dark=0x7f090035;
		@DrawableRes
		public static final int abc_item_background_holo_light=0x7f090036;
		@DrawableRes
		public static final int abc_list_divider_mtrl_alpha=0x7f090037;
		@DrawableRes
		public static final int abc_list_focused_holo=0x7f090038;
		@DrawableRes
		public static final int abc_list_longpressed_holo=0x7f090039;
		@DrawableRes
		public static final int abc_list_pressed_holo_dark=0x7f09003a;
		@DrawableRes
		public static final int abc_list_pressed_holo_light=0x7f09003b;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_dark=0x7f09003c;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_light=0x7f09003d;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_dark=0x7f09003e;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_light=0x7f09003f;
		@DrawableRes
		public static final int abc_list_selector_holo_dark=0x7f090040;
		@DrawableRes
		public static final int abc_list_selector_holo_light=0x7f090041;
		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f090042;
		@DrawableRes
		public static final int abc_popup_background_mtrl_mult=0x7f090043;
		@DrawableRes
		public static final int abc_ratingbar_indicator_material=0x7f090044;
		@DrawableRes
		public static final int abc_ratingbar_material=0x7f090045;
		@DrawableRes
		public static final int abc_ratingbar_small_material=0x7f090046;
		@DrawableRes
		public static final int abc_scrubber_control_off_mtrl_alpha=0x7f090047;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f090048;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f090049;
		@DrawableRes
		public static final int abc_scrubber_primary_mtrl_alpha=0x7f09004a;
		@DrawableRes
		public static final int abc_scrubber_track_mtrl_alpha=0x7f09004b;
		@DrawableRes
		public static final int abc_seekbar_thumb_material=0x7f09004c;
		@DrawableRes
		public static final int abc_seekbar_tick_mark_material=0x7f09004d;
		@DrawableRes
		public static final int abc_seekbar_track_material=0x7f09004e;
		@DrawableRes
		public static final int abc_spinner_mtrl_am_alpha=0x7f09004f;
		@DrawableRes
		public static final int abc_spinner_textfield_background_material=0x7f090050;
		@DrawableRes
		public static final int abc_switch_thumb_material=0x7f090051;
		@DrawableRes
		public static final int abc_switch_track_mtrl_alpha=0x7f090052;
		@DrawableRes
		public static final int abc_tab_indicator_material=0x7f090053;
		@DrawableRes
		public static final int abc_tab_indicator_mtrl_alpha=0x7f090054;
		@DrawableRes
		public static final int abc_text_cursor_material=0x7f090055;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_dark=0x7f090056;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_light=0x7f090057;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_dark=0x7f090058;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_light=0x7f090059;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_dark=0x7f09005a;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_light=0x7f09005b;
		@DrawableRes
		public static final int abc_textfield_activated_mtrl_alpha=0x7f09005c;
		@DrawableRes
		public static final int abc_textfield_default_mtrl_alpha=0x7f09005d;
		@DrawableRes
		public static final int abc_textfield_search_activated_mtrl_alpha=0x7f09005e;
		@DrawableRes
		public static final int abc_textfield_search_default_mtrl_alpha=0x7f09005f;
		@DrawableRes
		public static final int abc_textfield_search_material=0x7f090060;
		@DrawableRes
		public static final int abc_vector_test=0x7f090061;
		@DrawableRes
		public static final int ate_collect=0x7f090062;
		@DrawableRes
		public static final int ate_collect_chose=0x7f090063;
		@DrawableRes
		public static final int ate_more=0x7f090064;
		@DrawableRes
		public static final int ate_share=0x7f090065;
		@DrawableRes
		public static final int avd_hide_password=0x7f090066;
		@DrawableRes
		public static final int avd_show_password=0x7f090067;
		@DrawableRes
		public static final int back_icon=0x7f090068;
		@DrawableRes
		public static final int background_downpic=0x7f090069;
		@DrawableRes
		public static final int bg_input_comment=0x7f09006a;
		@DrawableRes
		public static final int bg_overlay_gradient=0x7f09006b;
		@DrawableRes
		public static final int bg_svprogresshuddefault=0x7f09006c;
		@DrawableRes
		public static final int blue_v_icon=0x7f09006d;
		@DrawableRes
		public static final int cloud_voice=0x7f09006e;
		@DrawableRes
		public static final int content_more=0x7f09006f;
		@DrawableRes
		public static final int cttw_icon=0x7f090070;
		@DrawableRes
		public static final int default_image=0x7f090071;
		@DrawableRes
		public static final int default_ptr_flip=0x7f090072;
		@DrawableRes
		public static final int default_ptr_rotate=0x7f090073;
		@DrawableRes
		public static final int delete_icon=0x7f090074;
		@DrawableRes
		public static final int design_bottom_navigation_item_background=0x7f090075;
		@DrawableRes
		public static final int design_fab_background=0x7f090076;
		@DrawableRes
		public static final int design_ic_visibility=0x7f090077;
		@DrawableRes
		public static final int design_ic_visibility_off=0x7f090078;
		@DrawableRes
		public static final int design_password_eye=0x7f090079;
		@DrawableRes
		public static final int design_snackbar_background=0x7f09007a;
		@DrawableRes
		public static final int dianzan_icon=0x7f09007b;
		@DrawableRes
		public static final int dianzan_ok_icon=0x7f09007c;
		@DrawableRes
		public static final int dingwei=0x7f09007d;
		@DrawableRes
		public static final int dingwei_h_icon=0x7f09007e;
		@DrawableRes
		public static final int dingwei_icon=0x7f09007f;
		@DrawableRes
		public static final int dingwei_icon_lv=0x7f090080;
		@DrawableRes
		public static final int ease_mm_title_back=0x7f090081;
		@DrawableRes
		public static final int edittext_background=0x7f090082;
		@DrawableRes
		public static final int em_add=0x7f090083;
		/**
		 * drawable.fab_shadow (0x7f090084) shares its name with attr.fab_shadow (0x7f0400a6). The
		 * drawable ID loads an image, while the attribute ID keys a styled value, and both compile
		 * as plain ints wherever either is accepted.
		 */
		@DrawableRes
		public static final int fab_shadow=0x7f090084;
		@DrawableRes
		public static final int fab_shadow_mini=0x7f090085;
		@DrawableRes
		public static final int fwnr_tianjia=0x7f090086;
		@DrawableRes
		public static final int fwqy_icon=0x7f090087;
		@DrawableRes
		public static final int g_button_background=0x7f090088;
		@DrawableRes
		public static final int guanbi_icon=0x7f090089;
		@DrawableRes
		public static final int guanzhupinzhong=0x7f09008a;
		@DrawableRes
		public static final int huida_icon=0x7f09008b;
		@DrawableRes
		public static final int ic_check=0x7f09008c;
		@DrawableRes
		public static final int ic_close=0x7f09008d;
		@DrawableRes
		public static final int ic_media_pause=0x7f09008e;
		@DrawableRes
		public static final int ic_media_play=0x7f09008f;
		@DrawableRes
		public static final int ic_media_stop=0x7f090090;
		@DrawableRes
		public static final int ic_mic_white_36dp=0x7f090091;
		@DrawableRes
		public static final int ic_svstatus_error=0x7f090092;
		@DrawableRes
		public static final int ic_svstatus_info=0x7f090093;
		@DrawableRes
		public static final int ic_svstatus_loading=0x7f090094;
		@DrawableRes
		public static final int ic_svstatus_success=0x7f090095;
		@DrawableRes
		public static final int icon_delete_gray=0x7f090096;
		@DrawableRes
		public static final int indicator_arrow=0x7f090097;
		@DrawableRes
		public static final int indicator_bg_bottom=0x7f090098;
		@DrawableRes
		public static final int indicator_bg_top=0x7f090099;
		/**
		 * The jc_ drawables fill 0x7f09009a to 0x7f0900b6. Normal and pressed pairs such as
		 * jc_pause_normal (0x7f0900aa) and jc_pause_pressed (0x7f0900ab) sit side by side only
		 * because their names share a prefix.
		 */
		@DrawableRes
		public static final int jc_back=0x7f09009a;
		@DrawableRes
		public static final int jc_back_tiny_normal=0x7f09009b;
		@DrawableRes
		public static final int jc_back_tiny_pressed=0x7f09009c;
		@DrawableRes
		public static final int jc_backward_icon=0x7f09009d;
		@DrawableRes
		public static final int jc_click_back_tiny_selector=0x7f09009e;
		@DrawableRes
		public static final int jc_click_error_selector=0x7f09009f;
		@DrawableRes
		public static final int jc_click_pause_selector=0x7f0900a0;
		@DrawableRes
		public static final int jc_click_play_selector=0x7f0900a1;
		@DrawableRes
		public static final int jc_dialog_progress=0x7f0900a2;
		@DrawableRes
		public static final int jc_dialog_progress_bg=0x7f0900a3;
		@DrawableRes
		public static final int jc_enlarge=0x7f0900a4;
		@DrawableRes
		public static final int jc_error_normal=0x7f0900a5;
		@DrawableRes
		public static final int jc_error_pressed=0x7f0900a6;
		@DrawableRes
		public static final int jc_forward_icon=0x7f0900a7;
		@DrawableRes
		public static final int jc_loading=0x7f0900a8;
		@DrawableRes
		public static final int jc_loading_bg=0x7f0900a9;
		@DrawableRes
		public static final int jc_pause_normal=0x7f0900aa;
		@DrawableRes
		public static final int jc_pause_pressed=0x7f0900ab;
		@DrawableRes
		public static final int jc_play_normal=0x7f0900ac;
		@DrawableRes
		public static final int jc_play_pressed=0x7f0900ad;
		@DrawableRes
		public static final int jc_progress=0x7f0900ae;
		@DrawableRes
		public static final int jc_seek_progress=0x7f0900af;
		@DrawableRes
		public static final int jc_seek_thumb=0x7f0900b0;
		@DrawableRes
		public static final int jc_seek_thumb_normal=0x7f0900b1;
		@DrawableRes
		public static final int jc_seek_thumb_pressed=0x7f0900b2;
		@DrawableRes
		public static final int jc_shrink=0x7f0900b3;
		@DrawableRes
		public static final int jc_title_bg=0x7f0900b4;
		@DrawableRes
		public static final int jc_volume_icon=0x7f0900b5;
		@DrawableRes
		public static final int jc_volume_progress_bg=0x7f0900b6;
		@DrawableRes
		public static final int jilu_icon=0x7f0900b7;
		@DrawableRes
		public static final int jt_right=0x7f0900b8;
		@DrawableRes
		public static final int left2=0x7f0900b9;
		@DrawableRes
		public static final int leibie_icon=0x7f0900ba;
		@DrawableRes
		public static final int liulanliang=0x7f0900bb;
		@DrawableRes
		public static final int logo_shuiyin_color=0x7f0900bc;
		@DrawableRes
		public static final int message_gray=0x7f0900bd;
		@DrawableRes
		public static final int navigation_empty_icon=0x7f0900be;
		@DrawableRes
		public static final int new_item_labe_bg=0x7f0900bf;
		@DrawableRes
		public static final int nongjirenyuan_tx_icon=0x7f0900c0;
		@DrawableRes
		public static final int nongmin_img=0x7f0900c1;
		@DrawableRes
		public static final int notification_action_background=0x7f0900c2;
		@DrawableRes
		public static final int notification_bg=0x7f0900c3;
		@DrawableRes
		public static final int notification_bg_low=0x7f0900c4;
		@DrawableRes
		public static final int notification_bg_low_normal=0x7f0900c5;
		@DrawableRes
		public static final int notification_bg_low_pressed=0x7f0900c6;
		@DrawableRes
		public static final int notification_bg_normal=0x7f0900c7;
		@DrawableRes
		public static final int notification_bg_normal_pressed=0x7f0900c8;
		@DrawableRes
		public static final int notification_icon_background=0x7f0900c9;
		@DrawableRes
		public static final int notification_template_icon_bg=0x7f0900ca;
		@DrawableRes
		public static final int notification_template_icon_low_bg=0x7f0900cb;
		@DrawableRes
		public static final int notification_tile_bg=0x7f0900cc;
		@DrawableRes
		public static final int notify_panel_notification_icon_bg=0x7f0900cd;
		@DrawableRes
		public static final int nqsb_icon=0x7f0900ce;
		@DrawableRes
		public static final int pic_default_all=0x7f0900cf;
		@DrawableRes
		public static final int picture=0x7f0900d0;
		@DrawableRes
		public static final int pinglun_icon=0x7f0900d1;
		@DrawableRes
		public static final int play_big=0x7f0900d2;
		@DrawableRes
		public static final int quanbudiqu=0x7f0900d3;
		@DrawableRes
		public static final int round_editstyle=0x7f0900d4;
		@DrawableRes
		public static final int rz_mr_bg=0x7f0900d5;
		@DrawableRes
		public static final int rz_mrx_bg=0x7f0900d6;
		@DrawableRes
		public static final int search=0x7f0900d7;
		@DrawableRes
		public static final int search_white=0x7f0900d8;
		@DrawableRes
		public static final int selector_commit_textcolor=0x7f0900d9;
		@DrawableRes
		public static final int selector_commit_textview=0x7f0900da;
		@DrawableRes
		public static final int selector_floatbutton=0x7f0900db;
		@DrawableRes
		public static final int selector_foliow2=0x7f0900dc;
		@DrawableRes
		public static final int selector_pickerview_btn=0x7f0900dd;
		@DrawableRes
		public static final int selector_shoppingcart2=0x7f0900de;
		@DrawableRes
		public static final int shaixuan_icon=0x7f0900df;
		@DrawableRes
		public static final int shap_scheme_rectangle_strocke_gray=0x7f0900e0;
		@DrawableRes
		public static final int shape_ask_bg=0x7f0900e1;
		@DrawableRes
		public static final int shape_comment_num_bc=0x7f0900e2;
		@DrawableRes
		public static final int shape_edit_bg_white=0x7f0900e3;
		@DrawableRes
		public static final int shape_edt_msg=0x7f0900e4;
		@DrawableRes
		public static final int shape_group_newcommunity=0x7f0900e5;
		@DrawableRes
		public static final int shape_line=0x7f0900e6;
		@DrawableRes
		public static final int shape_register_bg_item2=0x7f0900e7;
		@DrawableRes
		public static final int share_brown=0x7f0900e8;
		@DrawableRes
		public static final int shijian_bg=0x7f0900e9;
		@DrawableRes
		public static final int shouji=0x7f0900ea;
		@DrawableRes
		public static final int sousuo=0x7f0900eb;
		@DrawableRes
		public static final int sousuo_hs_icon=0x7f0900ec;
		@DrawableRes
		public static final int star_brown=0x7f0900ed;
		@DrawableRes
		public static final int star_green=0x7f0900ee;
		@DrawableRes
		public static final int tianjia_icon=0x7f0900ef;
		@DrawableRes
		public static final int tianjia_m_icon=0x7f0900f0;
		@DrawableRes
		public static final int tijiao_bg=0x7f0900f1;
		@DrawableRes
		public static final int tijiao_red_bg=0x7f0900f2;
		@DrawableRes
		public static final int tooltip_frame_dark=0x7f0900f3;
		@DrawableRes
		public static final int tooltip_frame_light=0x7f0900f4;
		@DrawableRes
		public static final int touxiang1=0x7f0900f5;
		@DrawableRes
		public static final int touxiang2=0x7f0900f6;
		@DrawableRes
		public static final int touxiang_default=0x7f0900f7;
		@DrawableRes
		public static final int txt_bg2=0x7f0900f8;
		@DrawableRes
		public static final int txt_bluekuang=0x7f0900f9;
		@DrawableRes
		public static final int txt_bluekuang2=0x7f0900fa;
		@DrawableRes
		public static final int txt_greenkuang=0x7f0900fb;
		@DrawableRes
		public static final int txt_greenkuang2=0x7f0900fc;
		@DrawableRes
		public static final int txt_orangekuang=0x7f0900fd;
		@DrawableRes
		public static final int txt_orangekuang_soild=0x7f0900fe;
		@DrawableRes
		public static final int txt_redkuang=0x7f0900ff;
		@DrawableRes
		public static final int video=0x7f090100;
		@DrawableRes
		public static final int voice=0x7f090101;
		@DrawableRes
		public static final int voice_click_uploadlog=0x7f090102;
		@DrawableRes
		public static final int voice_play=0x7f090103;
		@DrawableRes
		public static final int wd_sz=0x7f090104;
		@DrawableRes
		public static final int wdrz_zs_icon=0x7f090105;
		@DrawableRes
		public static final int wdwd_icon=0x7f090106;
		@DrawableRes
		public static final int weixuan_gwc_icon=0x7f090107;
		@DrawableRes
		public static final int wenti=0x7f090108;
		@DrawableRes
		public static final int yel_v_icon=0x7f090109;
		@DrawableRes
		public static final int yibanyonghu_tx_icon=0x7f09010a;
		@DrawableRes
		public static final int yixuan_gwc_icon=0x7f09010b;
		/**
		 * yuyin, yuyin001, yuyin002, yuyin03 and yuyin04 take 0x7f09010c to 0x7f090110 in text
		 * order: the bare name comes first by the prefix rule, then "00" sorts before "03". Their
		 * suffixes therefore order by character, not by value.
		 */
		@DrawableRes
		public static final int yuyin=0x7f09010c;
		@DrawableRes
		public static final int yuyin001=0x7f09010d;
		@DrawableRes
		public static final int yuyin002=0x7f09010e;
		@DrawableRes
		public static final int yuyin03=0x7f09010f;
		@DrawableRes
		public static final int yuyin04=0x7f090110;
		@DrawableRes
		public static final int zan_selector=0x7f090111;
		@DrawableRes
		public static final int zanwutupian_gb_bg=0x7f090112;
		@DrawableRes
		public static final int zhinengpaixu=0x7f090113;
		@DrawableRes
		public static final int zhuanjia2_icon=0x7f090114;
		@DrawableRes
		public static final int zhuanjia_tx_icon=0x7f090115;
		@DrawableRes
		public static final int zhuanjialeixing=0x7f090116;
		@DrawableRes
		public static final int zj_time=0x7f090117;
		/**
		 * This is the last drawable entry: 0x118 = 280, so in decimal it is 2131296256 + 280 =
		 * 2131296536.
		 */
		@DrawableRes
		public static final int zuowu_icon=0x7f090118;
	}

    public static final class id {
        /**
         * lin_upload_log_voice_play (0x7f0c00d2) and lin_voice (0x7f0c00d3) sort before line
         * (0x7f0c00d4) because '_' (0x5F) is below 'e' (0x65).
         */
        @IdRes public static final int lin_upload_log_voice_play = 0x7f0c00d2;
        @IdRes public static final int lin_voice = 0x7f0c00d3;
        @IdRes public static final int line = 0x7f0c00d4;
        @IdRes public static final int line1 = 0x7f0c00d5;
        @IdRes public static final int line3 = 0x7f0c00d6;
        /**
         * listMode (0x7f0c00d7) precedes listView (0x7f0c00d8) because 'M' is below 'V'. Both come
         * before list_expert because uppercase letters sort below '_'.
         */
        @IdRes public static final int listMode = 0x7f0c00d7;
        @IdRes public static final int listView = 0x7f0c00d8;
        @IdRes public static final int list_expert = 0x7f0c00d9;
        @IdRes public static final int list_item = 0x7f0c00da;
        @IdRes public static final int list_log = 0x7f0c00db;
        @IdRes public static final int list_moment = 0x7f0c00dc;
        @IdRes public static final int liun_mine_item_time = 0x7f0c00dd;
        @IdRes public static final int ll_ask = 0x7f0c00de;
        @IdRes public static final int ll_empty_fragment_course_primary = 0x7f0c00df;
        @IdRes public static final int ll_fragment_questions_answers = 0x7f0c00e0;
        @IdRes public static final int ll_search_expert = 0x7f0c00e1;
        @IdRes public static final int ll_search_section = 0x7f0c00e2;
        @IdRes public static final int ll_select_expert = 0x7f0c00e3;
        @IdRes public static final int ll_select_plant = 0x7f0c00e4;
        @IdRes public static final int ll_select_type = 0x7f0c00e5;
        @IdRes public static final int ll_video_at_activity_sendfarmmessage = 0x7f0c00e6;
        @IdRes public static final int loading = 0x7f0c00e7;
        @IdRes public static final int location = 0x7f0c00e8;
        @IdRes public static final int log_type = 0x7f0c00e9;
        @IdRes public static final int longClick = 0x7f0c00ea;
        @IdRes public static final int lv_fragment_questions_answers = 0x7f0c00eb;
        @IdRes public static final int lv_pop_expert_library_major = 0x7f0c00ec;
        @IdRes public static final int main_title = 0x7f0c00ed;
        @IdRes public static final int maincontent_comment = 0x7f0c00ee;
        @IdRes public static final int maincontent_wv = 0x7f0c00ef;
        @IdRes public static final int manualOnly = 0x7f0c00f0;
        @IdRes public static final int masked = 0x7f0c00f1;
        @IdRes public static final int media_actions = 0x7f0c00f2;
        @IdRes public static final int mediaplayer_view = 0x7f0c00f3;
        @IdRes public static final int message = 0x7f0c00f4;
        @IdRes public static final int message_comit = 0x7f0c00f5;
        @IdRes public static final int middle = 0x7f0c00f6;
        @IdRes public static final int min = 0x7f0c00f7;
        @IdRes public static final int mini = 0x7f0c00f8;
        @IdRes public static final int model = 0x7f0c00f9;
        @IdRes public static final int month = 0x7f0c00fa;
        @IdRes public static final int more = 0x7f0c00fb;
        @IdRes public static final int morecomment = 0x7f0c00fc;
        @IdRes public static final int mounth = 0x7f0c00fd;
        @IdRes public static final int multiply = 0x7f0c00fe;
        @IdRes public static final int my_message_lv = 0x7f0c00ff;
        @IdRes public static final int mylog_lv = 0x7f0c0100;
        @IdRes public static final int name = 0x7f0c0101;
        @IdRes public static final int navigation_header_container = 0x7f0c0102;
        @IdRes public static final int never = 0x7f0c0103;
        @IdRes public static final int newdata = 0x7f0c0104;
        @IdRes public static final int newgroup = 0x7f0c0105;
        @IdRes public static final int nlv_fragment_course_primary = 0x7f0c0106;
        @IdRes public static final int none = 0x7f0c0107;
        @IdRes public static final int normal = 0x7f0c0108;
        @IdRes public static final int notice = 0x7f0c0109;
        @IdRes public static final int noticejob = 0x7f0c010a;
        @IdRes public static final int notification_background = 0x7f0c010b;
        @IdRes public static final int notification_main_column = 0x7f0c010c;
        @IdRes public static final int notification_main_column_container = 0x7f0c010d;
        @IdRes public static final int nu = 0x7f0c010e;
        @IdRes public static final int options1 = 0x7f0c010f;
        @IdRes public static final int options2 = 0x7f0c0110;
        @IdRes public static final int options3 = 0x7f0c0111;
        @IdRes public static final int optionspicker = 0x7f0c0112;
        @IdRes public static final int out = 0x7f0c0113;
        @IdRes public static final int outmost_container = 0x7f0c0114;
        @IdRes public static final int packed = 0x7f0c0115;
        @IdRes public static final int parallax = 0x7f0c0116;
        @IdRes public static final int parent = 0x7f0c0117;
        @IdRes public static final int parentPanel = 0x7f0c0118;
        @IdRes public static final int parent_matrix = 0x7f0c0119;
        @IdRes public static final int percent = 0x7f0c011a;
        @IdRes public static final int photoPagerFragment = 0x7f0c011b;
        @IdRes public static final int photo_picker = 0x7f0c011c;
        @IdRes public static final int pic = 0x7f0c011d;
        @IdRes public static final int pin = 0x7f0c011e;
        @IdRes public static final int pinlun = 0x7f0c011f;
        @IdRes public static final int play_status = 0x7f0c0120;
        @IdRes public static final int press = 0x7f0c0121;
        @IdRes public static final int progress = 0x7f0c0122;
        @IdRes public static final int progressBar = 0x7f0c0123;
        @IdRes public static final int progress_circular = 0x7f0c0124;
        @IdRes public static final int progress_horizontal = 0x7f0c0125;
        @IdRes public static final int pullDownFromTop = 0x7f0c0126;
        @IdRes public static final int pullFromEnd = 0x7f0c0127;
        @IdRes public static final int pullFromStart = 0x7f0c0128;
        @IdRes public static final int pullUpFromBottom = 0x7f0c0129;
        @IdRes public static final int pull_scroll = 0x7f0c012a;
        @IdRes public static final int pull_to_refresh_image = 0x7f0c012b;
        @IdRes public static final int pull_to_refresh_progress = 0x7f0c012c;
        @IdRes public static final int pull_to_refresh_sub_text = 0x7f0c012d;
        @IdRes public static final int pull_to_refresh_text = 0x7f0c012e;
        @IdRes public static final int ques_img = 0x7f0c012f;
        @IdRes public static final int ques_title = 0x7f0c0130;
        @IdRes public static final int question_list_gridView = 0x7f0c0131;
        @IdRes public static final int radio = 0x7f0c0132;
        @IdRes public static final int radiobutton = 0x7f0c0133;
        @IdRes public static final int radiogroup = 0x7f0c0134;
        @IdRes public static final int rcy_ServiceReporting = 0x7f0c0135;
        @IdRes public static final int record_audio_chronometer_time = 0x7f0c0136;
        @IdRes public static final int record_audio_cv = 0x7f0c0137;
        @IdRes public static final int record_audio_fab_record = 0x7f0c0138;
        @IdRes public static final int record_audio_iv_close = 0x7f0c0139;
        @IdRes public static final int recyclerView = 0x7f0c013a;
        @IdRes public static final int refresh = 0x7f0c013b;
        @IdRes public static final int refresh_fragment_course_primary = 0x7f0c013c;
        @IdRes public static final int rel_bac = 0x7f0c013d;
        @IdRes public static final int rel_video_play = 0x7f0c013e;
        @IdRes public static final int reply_account_img = 0x7f0c013f;
        @IdRes public static final int reply_address = 0x7f0c0140;
        @IdRes public static final int reply_name = 0x7f0c0141;
        @IdRes public static final int right = 0x7f0c0142;
        @IdRes public static final int right_icon = 0x7f0c0143;
        @IdRes public static final int right_side = 0x7f0c0144;
        @IdRes public static final int ripple = 0x7f0c0145;
        @IdRes public static final int rl_upload_log_voice_play = 0x7f0c0146;
        @IdRes public static final int root = 0x7f0c0147;
        @IdRes public static final int rotate = 0x7f0c0148;
        @IdRes public static final int rv_photos = 0x7f0c0149;
        @IdRes public static final int save_image_matrix = 0x7f0c014a;
        @IdRes public static final int save_non_transition_alpha = 0x7f0c014b;
        @IdRes public static final int save_scale_type = 0x7f0c014c;
        @IdRes public static final int screen = 0x7f0c014d;
        @IdRes public static final int scroll = 0x7f0c014e;
        @IdRes public static final int scrollIndicatorDown = 0x7f0c014f;
        @IdRes public static final int scrollIndicatorUp = 0x7f0c0150;
        /**
         * scrollView (0x7f0c0151), scrollable (0x7f0c0152) and scrollview (0x7f0c0153) are
         * distinct IDs whose names differ only in case at one point. Case matters both for Java
         * field names and for sort order ('V' 0x56 < 'a' 0x61 < 'v' 0x76). Picking the wrong
         * spelling still compiles, and findViewById then returns another view or null.
         */
        @IdRes public static final int scrollView = 0x7f0c0151;
        @IdRes public static final int scrollable = 0x7f0c0152;
        @IdRes public static final int scrollview = 0x7f0c0153;
        @IdRes public static final int search = 0x7f0c0154;
        @IdRes public static final int search_badge = 0x7f0c0155;
        @IdRes public static final int search_bar = 0x7f0c0156;
        @IdRes public static final int search_button = 0x7f0c0157;
        @IdRes public static final int search_close_btn = 0x7f0c0158;
        @IdRes public static final int search_edit_frame = 0x7f0c0159;
        @IdRes public static final int search_go = 0x7f0c015a;
        @IdRes public static final int search_go_btn = 0x7f0c015b;
        @IdRes public static final int search_mag_icon = 0x7f0c015c;
        @IdRes public static final int search_plate = 0x7f0c015d;
        @IdRes public static final int search_src_text = 0x7f0c015e;
        @IdRes public static final int search_type = 0x7f0c015f;
        @IdRes public static final int search_voice_btn = 0x7f0c0160;
        @IdRes public static final int searchlocation = 0x7f0c0161;
        @IdRes public static final int seekbar = 0x7f0c0162;
        @IdRes public static final int select = 0x7f0c0163;
        @IdRes public static final int select_dialog_listview = 0x7f0c0164;
        @IdRes public static final int selected_text_view = 0x7f0c0165;
        @IdRes public static final int sendfarmmessage_title = 0x7f0c0166;
        @IdRes public static final int sendmessage_content = 0x7f0c0167;
        @IdRes public static final int sendmessage_location = 0x7f0c0168;
        @IdRes public static final int sendmessage_title = 0x7f0c0169;
        @IdRes public static final int service_type = 0x7f0c016a;
        @IdRes public static final int servicearea = 0x7f0c016b;
        @IdRes public static final int servicetype = 0x7f0c016c;
        @IdRes public static final int setting_personal = 0x7f0c016d;
        @IdRes public static final int share = 0x7f0c016e;
        @IdRes public static final int shortcut = 0x7f0c016f;
        @IdRes public static final int showCustom = 0x7f0c0170;
        @IdRes public static final int showHome = 0x7f0c0171;
        /**
         * id.showTitle (0x7f0c0172) and attr.showTitle (2130969007, which is 0x7f0401af) are
         * unrelated numbers. The same holds for id.tabMode (0x7f0c018f) and attr.tabMode
         * (2130969044 = 0x7f0401d4), so each must be read from the class that matches its use.
         */
        @IdRes public static final int showTitle = 0x7f0c0172;
        @IdRes public static final int sicktype = 0x7f0c0173;
        @IdRes public static final int slide = 0x7f0c0174;
        @IdRes public static final int smallLabel = 0x7f0c0175;
        @IdRes public static final int snackbar_action = 0x7f0c0176;
        @IdRes public static final int snackbar_text = 0x7f0c0177;
        @IdRes public static final int snap = 0x7f0c0178;
        @IdRes public static final int spacer = 0x7f0c0179;
        @IdRes public static final int split_action_bar = 0x7f0c017a;
        @IdRes public static final int spread = 0x7f0c017b;
        @IdRes public static final int spread_inside = 0x7f0c017c;
        @IdRes public static final int src_atop = 0x7f0c017d;
        @IdRes public static final int src_in = 0x7f0c017e;
        @IdRes public static final int src_over = 0x7f0c017f;
        @IdRes public static final int srcmodel = 0x7f0c0180;
        @IdRes public static final int standard = 0x7f0c0181;
        @IdRes public static final int star = 0x7f0c0182;
        @IdRes public static final int starnum = 0x7f0c0183;
        @IdRes public static final int starpeople = 0x7f0c0184;
        @IdRes public static final int starpeopleSquare = 0x7f0c0185;
        @IdRes public static final int starpic = 0x7f0c0186;
        @IdRes public static final int start = 0x7f0c0187;
        @IdRes public static final int status_bar_latest_event_content = 0x7f0c0188;
        @IdRes public static final int submenuarrow = 0x7f0c0189;
        @IdRes public static final int submit_area = 0x7f0c018a;
        @IdRes public static final int surface_container = 0x7f0c018b;
        @IdRes public static final int sv_outmost_container = 0x7f0c018c;
        @IdRes public static final int swip_textactivity = 0x7f0c018d;
        @IdRes public static final int tab = 0x7f0c018e;
        @IdRes public static final int tabMode = 0x7f0c018f;
        @IdRes public static final int tab_activity_main_content = 0x7f0c0190;
        @IdRes public static final int tags = 0x7f0c0191;
        @IdRes public static final int tb_ServiceReporting = 0x7f0c0192;
        @IdRes public static final int tb_activity_webview = 0x7f0c0193;
        @IdRes public static final int tb_title = 0x7f0c0194;
        @IdRes public static final int tec_address = 0x7f0c0195;
        @IdRes public static final int tec_time = 0x7f0c0196;
        @IdRes public static final int text = 0x7f0c0197;
        @IdRes public static final int text2 = 0x7f0c0198;
        @IdRes public static final int textSpacerNoButtons = 0x7f0c0199;
        @IdRes public static final int textSpacerNoTitle = 0x7f0c019a;
        @IdRes public static final int textView = 0x7f0c019b;
        @IdRes public static final int textViewCity = 0x7f0c019c;
        @IdRes public static final int textViewCounty = 0x7f0c019d;
        @IdRes public static final int textViewProvince = 0x7f0c019e;
        @IdRes public static final int textViewStreet = 0x7f0c019f;
        @IdRes public static final int text_input_password_toggle = 0x7f0c01a0;
        @IdRes public static final int textinput_counter = 0x7f0c01a1;
        @IdRes public static final int textinput_error = 0x7f0c01a2;
        @IdRes public static final int thumb = 0x7f0c01a3;
        @IdRes public static final int time = 0x7f0c01a4;
        @IdRes public static final int timepicker = 0x7f0c01a5;
        @IdRes public static final int title = 0x7f0c01a6;
        @IdRes public static final int titleDividerNoCustom = 0x7f0c01a7;
        @IdRes public static final int title_activity_main_content = 0x7f0c01a8;
        @IdRes public static final int title_activity_my_agricultural_condition = 0x7f0c01a9;
        @IdRes public static final int title_template = 0x7f0c01aa;
        @IdRes public static final int title_title = 0x7f0c01ab;
        @IdRes public static final int toolbar = 0x7f0c01ac;
        @IdRes public static final int top = 0x7f0c01ad;
        @IdRes public static final int topPanel = 0x7f0c01ae;
        @IdRes public static final int total = 0x7f0c01af;
        @IdRes public static final int touch_outside = 0x7f0c01b0;
        @IdRes public static final int transition_current_scene = 0x7f0c01b1;
        @IdRes public static final int transition_layout_save = 0x7f0c01b2;
        @IdRes public static final int transition_position = 0x7f0c01b3;
        @IdRes public static final int transition_scene_layoutid_cache = 0x7f0c01b4;
        @IdRes public static final int transition_transform = 0x7f0c01b5;
        @IdRes public static final int tvMsg = 0x7f0c01b6;
        @IdRes public static final int tvTitle = 0x7f0c01b7;
        @IdRes public static final int tv_activity_webview = 0x7f0c01b8;
        @IdRes public static final int tv_ask_activity_main_content = 0x7f0c01b9;
        @IdRes public static final int tv_ask_fragment_questions_answers = 0x7f0c01ba;
        @IdRes public static final int tv_commit = 0x7f0c01bb;
        @IdRes public static final int tv_current = 0x7f0c01bc;
        @IdRes public static final int tv_dir_count = 0x7f0c01bd;
        @IdRes public static final int tv_dir_name = 0x7f0c01be;
        @IdRes public static final int tv_duration = 0x7f0c01bf;
        @IdRes public static final int tv_index = 0x7f0c01c0;
        @IdRes public static final int tv_my_condition_fragment_mine = 0x7f0c01c1;
        @IdRes public static final int tv_my_log_fragment_mine = 0x7f0c01c2;
        @IdRes public static final int tv_my_question_fragment_mine = 0x7f0c01c3;
        @IdRes public static final int tv_save_city = 0x7f0c01c4;
        @IdRes public static final int tv_select_address = 0x7f0c01c5;
        @IdRes public static final int tv_select_expert = 0x7f0c01c6;
        @IdRes public static final int tv_select_plant = 0x7f0c01c7;
        @IdRes public static final int tv_select_type = 0x7f0c01c8;
        @IdRes public static final int tv_title_commit = 0x7f0c01c9;
        @IdRes public static final int tv_title_name = 0x7f0c01ca;
        @IdRes public static final int tv_toggle = 0x7f0c01cb;
        @IdRes public static final int tv_video_length_at_activity_sendfarmmessage = 0x7f0c01cc;
        /**
         * txt_1 (0x7f0c01cd) opens the txt_ run because digits (0x30 to 0x39) sort below letters,
         * and txt_audiolength follows at 0x7f0c01ce.
         */
        @IdRes public static final int txt_1 = 0x7f0c01cd;
        @IdRes public static final int txt_audiolength = 0x7f0c01ce;
        @IdRes public static final int txt_commit = 0x7f0c01cf;
        @IdRes public static final int txt_expert_classification = 0x7f0c01d0;
        @IdRes public static final int txt_expert_region = 0x7f0c01d1;
        @IdRes public static final int txt_expert_type = 0x7f0c01d2;
        @IdRes public static final int txt_expert_zhinengpaixu = 0x7f0c01d3;
        @IdRes public static final int txt_item_expert_adress = 0x7f0c01d4;
        @IdRes public static final int txt_item_expert_jilu = 0x7f0c01d5;
        @IdRes public static final int txt_item_expert_likenum = 0x7f0c01d6;
        @IdRes public static final int txt_item_mine_comment = 0x7f0c01d7;
        @IdRes public static final int txt_item_mine_ctime = 0x7f0c01d8;
        @IdRes public static final int txt_item_mine_huifunum = 0x7f0c01d9;
        @IdRes public static final int txt_item_mine_likenum = 0x7f0c01da;
        @IdRes public static final int txt_item_mine_name = 0x7f0c01db;
        @IdRes public static final int txt_item_mine_zujinum = 0x7f0c01dc;
        @IdRes public static final int txt_item_question_content = 0x7f0c01dd;
        @IdRes public static final int txt_item_question_content_data = 0x7f0c01de;
        @IdRes public static final int txt_item_question_content_likenum = 0x7f0c01df;
        @IdRes public static final int txt_item_question_huifu = 0x7f0c01e0;
        @IdRes public static final int txt_loading = 0x7f0c01e1;
        @IdRes public static final int txt_log_type = 0x7f0c01e2;
        @IdRes public static final int txt_mine_item_lasttime = 0x7f0c01e3;
        @IdRes public static final int txt_mine_item_lasttime_m = 0x7f0c01e4;
        @IdRes public static final int txt_mine_item_plant = 0x7f0c01e5;
        @IdRes public static final int txt_mine_item_questionbody = 0x7f0c01e6;
        @IdRes public static final int txt_new_expert_adress = 0x7f0c01e7;
        @IdRes public static final int txt_new_expert_follow = 0x7f0c01e8;
        @IdRes public static final int txt_new_expert_goodtype = 0x7f0c01e9;
        @IdRes public static final int txt_new_expert_name = 0x7f0c01ea;
        @IdRes public static final int txt_new_expert_online = 0x7f0c01eb;
        @IdRes public static final int txt_new_expert_type = 0x7f0c01ec;
        @IdRes public static final int txt_new_reply_adress = 0x7f0c01ed;
        @IdRes public static final int txt_new_reply_content = 0x7f0c01ee;
        @IdRes public static final int txt_new_reply_name = 0x7f0c01ef;
        @IdRes public static final int txt_new_reply_reply = 0x7f0c01f0;
        @IdRes public static final int txt_new_reply_replyname = 0x7f0c01f1;
        @IdRes public static final int txt_new_reply_type = 0x7f0c01f2;
        @IdRes public static final int txt_qustion_content_adress = 0x7f0c01f3;
        @IdRes public static final int txt_qustion_content_data = 0x7f0c01f4;
        @IdRes public static final int txt_qustion_content_name = 0x7f0c01f5;
        @IdRes public static final int txt_qustion_content_num = 0x7f0c01f6;
        @IdRes public static final int txt_qustion_content_qustion = 0x7f0c01f7;
        @IdRes public static final int txt_reply_num = 0x7f0c01f8;
        @IdRes public static final int txt_report = 0x7f0c01f9;
        @IdRes public static final int txt_right = 0x7f0c01fa;
        @IdRes public static final int txt_service_type = 0x7f0c01fb;
        @IdRes public static final int txt_shoucang = 0x7f0c01fc;
        @IdRes public static final int txt_video_length = 0x7f0c01fd;
        @IdRes public static final int txt_voice_length = 0x7f0c01fe;
        /**
         * type (0x7f0c01ff), type1, type2 and types (0x7f0c0202) run in that order because digits
         * sort below 's'. The entry index crosses from 0x1ff to 0x200 here without touching the
         * 0x0c type byte.
         */
        @IdRes public static final int type = 0x7f0c01ff;
        @IdRes public static final int type1 = 0x7f0c0200;
        @IdRes public static final int type2 = 0x7f0c0201;
        @IdRes public static final int types = 0x7f0c0202;
        @IdRes public static final int unanswer = 0x7f0c0203;
        @IdRes public static final int uniform = 0x7f0c0204;
        @IdRes public static final int up = 0x7f0c0205;
        @IdRes public static final int update = 0x7f0c0206;
        @IdRes public static final int update_fragment_agricultural_condition = 0x7f0c0207;
        @IdRes public static final int updatelocation = 0x7f0c0208;
        @IdRes public static final int useLogo = 0x7f0c0209;
        @IdRes public static final int v_selected = 0x7f0c020a;
        @IdRes public static final int video_paishe = 0x7f0c020b;
        @IdRes public static final int video_phone = 0x7f0c020c;
        @IdRes public static final int videoview = 0x7f0c020d;
        @IdRes public static final int view = 0x7f0c020e;
        @IdRes public static final int view2 = 0x7f0c020f;
        @IdRes public static final int view_offset_helper = 0x7f0c0210;
        @IdRes public static final int viewpager = 0x7f0c0211;
        @IdRes public static final int visible = 0x7f0c0212;
        @IdRes public static final int volume_progressbar = 0x7f0c0213;
        @IdRes public static final int vp = 0x7f0c0214;
        @IdRes public static final int vp_activity_main_content = 0x7f0c0215;
        @IdRes public static final int vp_image = 0x7f0c0216;
        @IdRes public static final int vp_photos = 0x7f0c0217;
        @IdRes public static final int vw_fen_sp = 0x7f0c0218;
        @IdRes public static final int webview = 0x7f0c0219;
        @IdRes public static final int webview_service_content = 0x7f0c021a;
        @IdRes public static final int withText = 0x7f0c021b;
        @IdRes public static final int wrap = 0x7f0c021c;
        @IdRes public static final int wrap_content = 0x7f0c021d;
        @IdRes public static final int wv_activity_webview = 0x7f0c021e;
        @IdRes public static final int yangzhi = 0x7f0c021f;
        @IdRes public static final int year = 0x7f0c0220;
        /**
         * zhongzhi is the last id entry: 0x221 = 545, so its decimal form is 2131492864 + 545 =
         * 2131493409. That stays below Integer.MAX_VALUE (2147483647), as any value with 0x7f in
         * the top byte does, so none of these IDs is negative.
         */
        @IdRes public static final int zhongzhi = 0x7f0c0221;
    }
}
