/*
 * Handles the camera-or-album choice for a new avatar, reaching MineFragment through the
 * PersonalInfoListener that created it. Each choice logs an action code and then asks for any
 * missing permission. Once all needed permissions are granted, it starts the capture or the picker
 * on the fragment.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.util.VDUtility;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class PhotoChoiceListener implements ChoiceDialog.OnItemClickListener {

    final PersonalInfoListener outerListener;

    PhotoChoiceListener(PersonalInfoListener listener){
        outerListener = listener;
    }

    @Override
    public void onOneClick() {
        //D2点击拍照
        VCLogGlobal.getInstance().setActionLog("D2");
        // Permissions are checked one at a time: storage first with request code 6, then camera
        // with code 5. A user missing both is first asked only for storage.
        if (ContextCompat.checkSelfPermission(outerListener.outerFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            outerListener.outerFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else if (ContextCompat.checkSelfPermission(outerListener.outerFragment.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            outerListener.outerFragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
        } else {
            // MIUI devices take a separate photo path through takephotoForXiaomi, and all others
            // use openCamera.
            if (VDUtility.getOS() == VDUtility.eAndroidOS.MIUI) {
                outerListener.outerFragment.takephotoForXiaomi();
            } else {
                outerListener.outerFragment.openCamera();
            }
        }
    }

    @Override
    public void onTwoClick() {
        //D3点击相册
        VCLogGlobal.getInstance().setActionLog("D3");
        // The album needs both read and write storage; if either is missing, both are requested
        // together under code 4.
        if (ContextCompat.checkSelfPermission(outerListener.outerFragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(outerListener.outerFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            outerListener.outerFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            outerListener.outerFragment.openAlbum();
        }
    }
}
