/*
 * A shared click listener that does nothing, for views that need a listener but no action; one
 * instance serves all, since it keeps no state.
 */
package app.common;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onClick(View v) {
    }
}
