/*
 * Keeps a fixed list of navigation-bar themes and stores each user's chosen theme id in shared
 * preferences, under a key that embeds the user guid. Reads go through getCurrentTheme, which
 * looks up the stored id in a freshly built list and falls back to the first theme. applyTheme
 * paints a navigation bar's back icon, background and text colours from that theme.
 * ensureDefaultTheme writes the first theme's id when none is stored yet.
 */
package com.quaralia.frame.theme;

import android.app.Activity;
import android.graphics.Color;

import com.quaralia.frame.core.app.BaseNavigationBar;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题管理
 */
public class ThemeManager {


    public static void applyTheme(BaseNavigationBar navigationBar,Activity activity) {
        // Drawable and colour names are resolved to resource ids through ResourceUtil on each
        // call.
        navigationBar.nbBack.setImageResource(ResourceUtil.getDrawableId(getCurrentTheme().backIcon));


        String nbBg=getCurrentTheme().navBarBackground;
        // A value starting with "#" is a colour literal such as "#dd342c", and any other value
        // names a drawable resource.
        if(nbBg.startsWith("#")){
            navigationBar.root.setBackgroundColor(Color.parseColor(nbBg));
        }
        else{
            navigationBar.setNBBackground(ResourceUtil.getDrawableId(nbBg));
        }
        // textColor names a colour resource, not a literal: "white" is looked up, then used both
        // as a tint for the icons and as the text colour.
        int textColor=activity.getResources().getColor(ResourceUtil.getColorId(getCurrentTheme().textColor));
        navigationBar.nbRight.setColorFilter(textColor);
        navigationBar.nbBack.setColorFilter(textColor);

        navigationBar.nbRightText.setTextColor(textColor);
        navigationBar.nbTitle.setTextColor(textColor);
    }

    public static boolean isThemeId(String themeId){
        if(themeId==null||themeId.equals(""))
            return false;
        // A null or empty id never matches, even when the stored value is also empty.
        return SharedPrefs.get(getThemeKey()).equals(themeId);
    }

    public static void ensureDefaultTheme(){
        // An empty stored id counts as unset and is replaced by the first theme's id.
        if(SharedPrefs.get(getThemeKey()).equals("")){
            SharedPrefs.put(getThemeKey(),getThemes().get(0).id);
        }
    }

    public static String getThemeKey(){
        // Embedding the user guid keeps a separate theme choice for each signed-in user.
        return "FrmConfigKeys_ThemeId:"+ SharedPrefs.get("MOA_KEY_UserGuid");
    }

    public static void saveThemeId(String id){
        SharedPrefs.put(getThemeKey(),id);
    }

    public static ThemeStyle getCurrentTheme(){
        String id=SharedPrefs.get(getThemeKey());
        // Starts from the first theme, so an unknown or missing id still yields a usable style.
        ThemeStyle current=getThemes().get(0);

        for(ThemeStyle r:getThemes()){
            if(r.id.equals(id)){
                current=r;
                break;
            }
        }
        return current;
    }

    public static List<ThemeStyle> getThemes(){
        // A new list with new objects is built on each call, so changing a returned ThemeStyle
        // does not change what later calls return; the first entry is the default.
        List<ThemeStyle> result=new ArrayList<ThemeStyle>();
        ThemeStyle theme=new ThemeStyle();

        theme.id="theme_default_blue";
        theme.navBarImage="moa_nb_blue";
        theme.navBarBackground="#dd342c";

        theme.backIcon="moa_nav_back_1";
        theme.leftMenuBackground="moa_left_menu_bg";
        theme.textColor="white";
        result.add(theme);


        theme=new ThemeStyle();
        theme.id="theme_black";
        theme.navBarImage="img_navbar_black_bg";
        theme.navBarBackground="img_navbar_black_bg";

        theme.backIcon="ico_back_style_2";
        theme.leftMenuBackground="moa_menu_black_bg";
        theme.textColor="white";
        result.add(theme);

        theme=new ThemeStyle();
        theme.id="theme_red";
        theme.navBarImage="nav_bar1";
        theme.navBarBackground="nav_bar1";

        theme.backIcon="ico_back_style_2";
        theme.leftMenuBackground="theme_left_menu_1";
        theme.textColor="white";
        result.add(theme);

        theme=new ThemeStyle();
        theme.id="theme_sky";
        theme.navBarImage="nav_bar2";
        theme.navBarBackground="nav_bar2";

        theme.backIcon="ico_back_style_2";
        theme.leftMenuBackground="theme_left_menu_2";
        theme.textColor="white";
        result.add(theme);

        theme=new ThemeStyle();
        theme.id="theme_water";
        theme.navBarImage="nav_bar3";
        theme.navBarBackground="nav_bar3";

        theme.backIcon="ico_back_style_2";
        theme.leftMenuBackground="theme_left_menu_3";
        theme.textColor="white";
        result.add(theme);


        theme=new ThemeStyle();
        theme.id="theme_mount";
        theme.navBarImage="nav_bar4";
        theme.navBarBackground="nav_bar4";

        theme.backIcon="ico_back_style_2";
        theme.leftMenuBackground="theme_left_menu_4";
        theme.textColor="white";
        result.add(theme);


        theme=new ThemeStyle();
        theme.id="theme_night";
        theme.navBarImage="img_navbar_black_bg";
        theme.navBarBackground="#1a1a1a";

        theme.backIcon="ico_back_style_2";
        theme.leftMenuBackground="theme_left_menu_4";
        theme.textColor="white";
        result.add(theme);

        return result;
    }

    public static String getNoNetworkMessage(){
        return "网络不给力啊";
    }

    public static int getWifiIcon(){
        return ResourceUtil.getDrawableId("ico_wifi_round");
    }

    public static int getServerIcon(){
        return ResourceUtil.getDrawableId("ico_server");
    }
}
