/*
 * Filters the picker's cached apps by name as the user types; afterTextChanged and
 * EditorActionHandler both call filter with trimmed text. Filtering switches between two lists:
 * the full one, and a result list that gets a new 4-column adapter on every call. Only one of the
 * two lists is visible at a time. Matching is a case-insensitive substring test on the app name.
 */
package app.common.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.topw.small.R;
import com.dl.topw.small.widget.adapter.SelectLocalAppListAdapter;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.IconDetailItemBean;
import com.dl.topw.small.widget.ui.act.SelectLocalAppAct;
import com.dl.topw.small.widget.utils.SelectLocalAppDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchTextWatcher implements TextWatcher {
    private final SelectLocalAppAct act;

    public SearchTextWatcher(SelectLocalAppAct act) {
        this.act = act;
    }

    /** Shows the apps whose names contain the text in the result list; empty text shows the full list. */
    static void filter(SelectLocalAppAct act, String text) {
        // findCachedView returns a View; the casts require both ids to be RecyclerViews in the
        // layout.
        RecyclerView all = (RecyclerView) act.findCachedView(R.id.act_select_local_app_all_rlv);
        RecyclerView result = (RecyclerView) act.findCachedView(R.id.act_select_local_app_result_rlv);
        // text restored on re-creation arrives before the apps are listed: the full list then shows once loaded
        if (text.isEmpty() || act.getItems() == null) {
            all.setVisibility(View.VISIBLE);
            result.setVisibility(View.GONE);
            return;
        }
        List<BaseItemBean> found = new ArrayList<>();
        for (BaseItemBean item : act.getItems()) {
            String name = ((IconDetailItemBean.IconImgDetailBean) item).getName();
            // Both sides are lower-cased with the default locale, so "Map" matches "Maps". When
            // nothing matches, the result list is still shown, just empty.
            if (name.toLowerCase().contains(text.toLowerCase())) found.add(item);
        }
        SelectLocalAppListAdapter adapter = new SelectLocalAppListAdapter(found, 4);
        // The adapter forwards every tap to this field, so it must be set before the first tap.
        adapter.onItemClick = new ItemClickHandler(act);
        // The count check is needed because the RecyclerView keeps its decorations across adapter
        // swaps, and each added decoration would apply its spacing again.
        if (result.getItemDecorationCount() < 1) result.addItemDecoration(new SelectLocalAppDecoration());
        result.setLayoutManager(new GridLayoutManager(act, 4));
        result.setAdapter(adapter);
        all.setVisibility(View.GONE);
        result.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filter(act, s.toString().trim());
    }
}
