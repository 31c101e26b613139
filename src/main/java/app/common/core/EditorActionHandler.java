/*
 * Sends the keyboard's search key to SearchTextWatcher.filter, so pressing search and typing share
 * one filtering path.
 */
package app.common.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dl.topw.small.widget.ui.act.SelectLocalAppAct;

/** The keyboard's search action filters the list by the typed text. */
public class EditorActionHandler implements TextView.OnEditorActionListener {
    private final SelectLocalAppAct act;

    public EditorActionHandler(SelectLocalAppAct act) {
        this.act = act;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false so the system handles them as usual; returning true for
        // search consumes that action.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        SearchTextWatcher.filter(act, v.getText().toString().trim());
        return true;
    }
}
