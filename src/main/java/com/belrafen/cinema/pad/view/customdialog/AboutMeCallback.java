/*
 * Receives the about-me network result and decides how CheckEquipmentsDialog shows it. It sets the
 * dialog's displayMode, and h5Url in mode 0, and then calls aboutMe(). Both success and failure
 * set displayMode before aboutMe() runs.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class AboutMeCallback extends ObserverCallback<AboutMeResult>
{
    final CheckEquipmentsDialog dialog;
    AboutMeCallback(CheckEquipmentsDialog parent)
    {
        dialog = parent;
    }

    @Override
    public void onSuccess(AboutMeResult result)
    {
        if (result != null && result.content != null
                && !TextUtils.isEmpty(result.content.type))
        {  //有数据
            if (!result.content.type.equals(Constants.ABOUT_ME_MQ))
            { //不是ABOUT_ME_MQ类型的数据
                if (!TextUtils.isEmpty(result.content.url))
                {  //url不为空，则展示h5
                    // Mode 0 (a web page at h5Url) is chosen only when type is non-empty, differs
                    // from Constants.ABOUT_ME_MQ and url is non-empty. Every other case, including
                    // a null result, null content or a failed request, falls back to the native
                    // mode 1.
                    dialog.displayMode = 0;
                    dialog.h5Url = result.content.url;
                }else{  //url为空，展示原生的关于我们
                    dialog.displayMode = 1;
                }
            }else{    //ABOUT_ME_MQ类型的数据，展示原生的关于我们
                dialog.displayMode = 1;
            }
        }else{   // 当数据为空，就显示原生的关于我们
            dialog.displayMode = 1;
        }
        dialog.aboutMe();
    }

    @Override
    public void onFailed(String e)
    {
        dialog.displayMode = 1;
        dialog.aboutMe();
    }
}
