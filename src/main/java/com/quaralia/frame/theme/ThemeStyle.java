/*
 * Plain data for one theme: navigation bar image and background, back icon, left menu background
 * and text colour.
 */
package com.quaralia.frame.theme;

/** 主题样式，颜色以#开头，其余为资源名称 */
public class ThemeStyle {
    public String id;
    public String navBarImage;
    public String navBarBackground;
    public String backIcon;
    public String leftMenuBackground;
    public String textColor;
}
