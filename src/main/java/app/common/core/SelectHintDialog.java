/*
 * A plain dialog: onCreate sets its layout, and the OK button only dismisses it without passing
 * anything back.
 */
package app.common.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dl.topw.small.R;

/** Tells the user that few apps were found and where to allow listing them. */
public class SelectHintDialog extends Dialog {
    public SelectHintConfig config;

    public SelectHintDialog(Activity act) {
        super(act);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_hint);
        // setContentView runs first so that findViewById can find the button.
        findViewById(R.id.dialog_select_hint_ok).setOnClickListener(v -> dismiss());
    }
}
