/*
 * Loads the saved favourites once, when the class initialises, mirrors their image urls in a set
 * for quick lookups, and rewrites the whole list after every change. PrefsStore.prefs must be set
 * before first use, because the load runs during class initialisation.
 */
package app.common;

import com.dl.topw.small.widget.bean.StaticWallListBean.StaticWallListDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** The favourite wallpapers, newest first, kept on the device (PrefsStore, as JSON). */
public final class FavoriteStore {
    private static final String KEY = "favorite_wallpapers";
    /**
     * Wrapping in ArrayList makes the fixed-size Arrays.asList list growable; the "[]" default
     * gives an empty list.
     */
    public static final List<StaticWallListDetailBean> favorites = new ArrayList<>(Arrays.asList(
            AppUtils.fromJson(PrefsStore.getString(KEY, "[]"), StaticWallListDetailBean[].class)));
    public static final Set<String> favoriteUrls = new HashSet<>();

    static {
        // Runs after both fields above are set, since static initialisers run in text order.
        for (StaticWallListDetailBean bean : favorites) {
            favoriteUrls.add(bean.getImg());
        }
    }

    public static void add(StaticWallListDetailBean bean) {
        favoriteUrls.add(bean.getImg());
        // Index 0 keeps the newest first; add does not check for a url that is already present.
        favorites.add(0, bean);
        save();
    }

    public static void remove(String url) {
        favoriteUrls.remove(url);
        for (Iterator<StaticWallListDetailBean> it = favorites.iterator(); it.hasNext(); ) {
            if (url.equals(it.next().getImg())) {
                it.remove();
            }
        }
        save();
    }

    private static void save() {
        PrefsStore.putString(KEY, AppUtils.toJson(favorites), 0);
    }
}
