/*
 * Forwards a click on a dialog's cancel view to the listener's onCancel with that dialog. Whatever
 * happens to the dialog is left to the listener.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final UiUtils.DialogListener listener;

    public DialogCancelClickListener(Dialog dialog, UiUtils.DialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onCancel(dialog);
    }
}
