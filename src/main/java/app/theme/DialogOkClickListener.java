/*
 * Forwards a click on a dialog's confirm view to the listener's onConfirm with that dialog.
 * Whatever happens to the dialog is left to the listener.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

public final class DialogOkClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final UiUtils.DialogListener listener;

    public DialogOkClickListener(Dialog dialog, UiUtils.DialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onConfirm(dialog);
    }
}
