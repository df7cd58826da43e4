// Stand-in for citypickerview (com.lljjcoder): citywheel.CityConfig, the look and the starting choice of a
// CityPickerView, made with CityConfig.Builder.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** Which wheels the picker shows. */
    public enum WheelType {
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    private final Builder b;

    private CityConfig(Builder builder) {
        this.b = builder;
    }

    public String getTitle() { return b.title; }
    public int getTitleTextSize() { return b.titleTextSize; }
    public String getTitleTextColor() { return b.titleTextColor; }
    public String getTitleBackgroundColor() { return b.titleBackgroundColor; }
    public String getConfirmTextColor() { return b.confirmTextColor; }
    public String getConfirmText() { return b.confirmText; }
    public int getConfirmTextSize() { return b.confirmTextSize; }
    public String getCancelTextColor() { return b.cancelTextColor; }
    public String getCancelText() { return b.cancelText; }
    public int getCancelTextSize() { return b.cancelTextSize; }
    public boolean isShowBackground() { return b.showBackground; }
    public int getVisibleItems() { return b.visibleItems; }
    public String getDefaultProvinceName() { return b.province; }
    public String getDefaultCityName() { return b.city; }
    public String getDefaultDistrict() { return b.district; }
    public boolean isProvinceCyclic() { return b.provinceCyclic; }
    public boolean isCityCyclic() { return b.cityCyclic; }
    public boolean isDistrictCyclic() { return b.districtCyclic; }
    public boolean isDrawShadows() { return b.drawShadows; }
    public String getLineColor() { return b.lineColor; }
    public int getLineHeigh() { return b.lineHeigh; }
    public boolean isShowGAT() { return b.showGAT; }

    public static class Builder {
        private String title = "";
        private int titleTextSize = 18;
        private String titleTextColor = "#585858";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String confirmText = "确定";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#000000";
        private String cancelText = "取消";
        private int cancelTextSize = 16;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showBackground = true;
        private int visibleItems = 5;
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean drawShadows = true;
        private String lineColor = "#C7C7C7";
        private int lineHeigh = 3;
        private boolean showGAT = false;

        public Builder title(String title) { this.title = title; return this; }
        public Builder titleTextSize(int size) { this.titleTextSize = size; return this; }
        public Builder titleTextColor(String color) { this.titleTextColor = color; return this; }
        public Builder titleBackgroundColor(String color) { this.titleBackgroundColor = color; return this; }
        public Builder confirTextColor(String color) { this.confirmTextColor = color; return this; }
        public Builder confirmText(String text) { this.confirmText = text; return this; }
        public Builder confirmTextSize(int size) { this.confirmTextSize = size; return this; }
        public Builder cancelTextColor(String color) { this.cancelTextColor = color; return this; }
        public Builder cancelText(String text) { this.cancelText = text; return this; }
        public Builder cancelTextSize(int size) { this.cancelTextSize = size; return this; }
        /**
         * The type is stored but nothing reads it, so this stub's picker always shows the
         * province, city and district wheels; the library also offers PRO and PRO_CITY, which show
         * only the first one or two wheels.
         */
        public Builder setCityWheelType(WheelType type) { this.wheelType = type; return this; }
        /** Whether the rest of the screen is dimmed while the picker shows. */
        public Builder showBackground(boolean show) { this.showBackground = show; return this; }
        public Builder visibleItemsCount(int count) { this.visibleItems = count; return this; }
        /** The province shown first, by name. */
        public Builder province(String name) { this.province = name; return this; }
        public Builder city(String name) { this.city = name; return this; }
        public Builder district(String name) { this.district = name; return this; }
        public Builder provinceCyclic(boolean cyclic) { this.provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { this.cityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { this.districtCyclic = cyclic; return this; }
        public Builder drawShadows(boolean draw) { this.drawShadows = draw; return this; }
        public Builder setLineColor(String color) { this.lineColor = color; return this; }
        /** Thickness of the lines around the chosen row, in pixels. */
        public Builder setLineHeigh(int height) { this.lineHeigh = height; return this; }
        /** Whether Hong Kong, Macau and Taiwan are offered. */
        public Builder setShowGAT(boolean show) { this.showGAT = show; return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
