/*
 * Handles a dialog button press. For type 0 it treats owner as a MineFragment, shows a spinner
 * ProgressDialog that cannot be cancelled and carries the resetting message, and then starts
 * DataSyncTask(13, owner) on a new thread. Any other type returns without doing anything.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.selsavik.usmle1.R;

import database.DataSyncTask;

public final class ResetDataClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;

    public ResetDataClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                MineFragment owner = (MineFragment) this.owner;
                owner.progressDialog = new ProgressDialog(owner.activity);
                owner.progressDialog.setIndeterminate(false);
                owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                owner.progressDialog.setMessage(owner.requireContext().getResources().getString(R.string.mine_fragment_resetting));
                owner.progressDialog.setCancelable(false);
                owner.progressDialog.show();
                // The dialog is shown and stored on the fragment before the thread starts.
                new Thread(new DataSyncTask(13, owner)).start();
                return;
            default:
                return;
        }
    }
}
