// Stand-in for banner 1.x (com.youth.banner): BannerConfig, the indicator style and position values.
package com.youth.banner;

public class BannerConfig {
    /** Banner style: a row of dots, one for each page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator positions along the bottom edge. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
