package androidx.core;

public final class R {

  /** Attribute resource ids. */
  public static final class attr {

    /**
     * These are compile-time constants, so code that reads them holds copies of the values.
     * Changing a value here needs those callers recompiled. alpha also appears inside
     * styleable.ColorStateListItem.
     */
    public static final int alpha = 2130968618;
    public static final int font = 2130968793;
    public static final int fontProviderAuthority = 2130968795;
    public static final int fontProviderCerts = 2130968796;
    public static final int fontProviderFetchStrategy = 2130968797;
    public static final int fontProviderFetchTimeout = 2130968798;
    public static final int fontProviderPackage = 2130968799;
    public static final int fontProviderQuery = 2130968800;
    public static final int fontStyle = 2130968801;
    public static final int fontVariationSettings = 2130968802;
    public static final int fontWeight = 2130968803;
    public static final int ttcIndex = 2130969074;
  }

  /** View resource ids. */
  public static final class id {

    /**
     * Values are distinct and ascend in declaration order. They are copied into callers at compile
     * time, as in attr.
     */
    public static final int action_container = 2131296270;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_text = 2131296279;
    public static final int actions = 2131296280;
    public static final int async = 2131296294;
    public static final int blocking = 2131296312;
    public static final int chronometer = 2131296336;
    public static final int forever = 2131296388;
    public static final int icon = 2131296398;
    public static final int icon_group = 2131296399;
    public static final int info = 2131296404;
    public static final int italic = 2131296405;
    public static final int line1 = 2131296413;
    public static final int line3 = 2131296414;
    public static final int normal = 2131296446;
    public static final int notification_background = 2131296447;
    public static final int notification_main_column = 2131296448;
    public static final int notification_main_column_container = 2131296449;
    public static final int right_icon = 2131296479;
    public static final int right_side = 2131296480;
    public static final int tag_transition_group = 2131296537;
    public static final int tag_unhandled_key_event_manager = 2131296538;
    public static final int tag_unhandled_key_listeners = 2131296539;
    public static final int text = 2131296540;
    public static final int text2 = 2131296541;
    public static final int time = 2131296552;
    public static final int title = 2131296557;
  }

  /** Styleable attribute arrays and the offsets of their entries. */
  public static final class styleable {

    /**
     * Each offset below indexes this array, so the two must change together. Entry 2 is
     * attr.alpha, and entries stay in ascending order.
     */
    public static final int[] ColorStateListItem = {
      16843173, 16843551, 2130968618      };
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_alpha = 2;
    /**
     * These are the six attr fontProvider ids in the same ascending order, so offsets 0 to 5 line
     * up with them.
     */
    public static final int[] FontFamily = {
      2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800      };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130968793, 2130968801, 2130968802, 2130968803, 2130969074      };
    /**
     * The android ids sort ahead of the app ids. So android_font is 0, and the app-level font is
     * 5, which indexes 2130968793, the same as attr.font.
     */
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051            };
    /**
     * Offsets follow the ascending order of the GradientColor array, not the order they are
     * declared in. For example, startX is 8 because 16844048 is the ninth entry.
     */
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_type = 2;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_tileMode = 6;
    /**
     * Entry 0 matches entry 0 of ColorStateListItem, so the color offset is 0 in both arrays.
     */
    public static final int[] GradientColorItem = {
      16843173, 16844052    };
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
  }
}
