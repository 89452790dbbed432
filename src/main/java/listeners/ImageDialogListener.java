/*
 * Handles one button of the image dialog, chosen by the code it was built with. Camera and gallery
 * close the dialog and start an activity whose result MainActivity routes back to the fragment;
 * the info buttons only show a toast and leave the dialog open. Any exception thrown on the way is
 * shown as a toast of its message.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welvelia.faentranslator.fragment.MainFragment;

import core.Utils;

/** The image dialog: 0 camera (request 1993), 1 gallery (1994), 2 and 3 tell what offline and online reading do. */
public class ImageDialogListener implements View.OnClickListener {
    private final MainFragment fragment;
    private final Dialog dialog;
    private final int code;

    public ImageDialogListener(MainFragment fragment, Dialog dialog, int code) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        try {
            switch (code) {
                case 0:
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The file from createImageFile is shared through the FileProvider authority
                    // formed from the package name plus ".provider", and the write grant lets the
                    // camera fill it.
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".provider", fragment.createImageFile()));
                    // The dialog closes only after the file and URI have been made, so a failure
                    // there leaves it open, with the error shown in a toast.
                    dialog.dismiss();
                    activity.startActivityForResult(camera, 1993);
                    break;
                case 1:
                    dialog.dismiss();
                    activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1994);
                    break;
                case 2:
                    Utils.showMessage(activity, "Offline: English text is read on the device");
                    break;
                default:
                    Utils.showMessage(activity, "Online: Persian text is read in the cloud");
            }
        } catch (Exception e) {
            Utils.showMessage(activity, e.getMessage());
        }
    }
}
