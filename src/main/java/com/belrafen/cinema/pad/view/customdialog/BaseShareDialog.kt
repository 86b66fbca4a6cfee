/*
 * Provides a base dialog that inflates a layout chosen by a subclass and attaches click handlers
 * to up to five share views that the subclass looks up. Subclasses supply the layout id, the view
 * lookups and share(type). The listener property holds an OnShareItemClickListener set by the
 * caller.
 */
package com.belrafen.cinema.pad.view.customdialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.belrafen.cinema.pad.R

abstract class BaseShareDialog(val mContext: Context) : Dialog(mContext, R.style.live_channel_dialog_style) {
    var listener: OnShareItemClickListener?=null
    companion object{
        const  val SHARE_WECHAT=1
        const  val SHARE_MOMENT=2
        const  val SHARE_SINA=3
        const  val SHARE_INTERNAL=4
        const  val SHARE_LINK=5

        const  val  TYPE_OWNER=0
        const  val  TYPE_AUDIENCE=1
        const  val  TYPE_NORMAL=2
    }

    /**
     * This runs while the base class is being constructed, so getLayoutId, initView and the
     * get*View overrides execute before any subclass property initializers; they must not rely on
     * subclass fields.
     */
    init {
        val contentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false)
        setContentView(contentView)
        initView(contentView)
    }

    abstract fun getLayoutId():Int

   /**
    * A lookup that returns null leaves that option without a click handler. An override that skips
    * super loses all five bindings.
    */
   open fun initView(rootView:View){
       getWeChatView(rootView)?.setOnClickListener(ShareWeChatListener(this))
       getMomentView(rootView)?.setOnClickListener(ShareMomentListener(this))
       getSinaView(rootView)?.setOnClickListener(ShareSinaListener(this))
       getInternalView(rootView)?.setOnClickListener(ShareInternalListener(this))
       getCopyLinkView(rootView)?.setOnClickListener(ShareClickListener(this))

   }
    abstract fun getWeChatView(parent:View):View?

    abstract fun getMomentView(parent:View):View?

    abstract fun getSinaView(parent:View):View?

    abstract fun getInternalView(parent:View):View?

    abstract fun getCopyLinkView(parent:View):View?

    abstract fun share(type:Int)

    interface OnShareItemClickListener{
        fun exit()

        fun changeVoiceStatus(phonetics:Int)

        fun privateMovie()

        fun changeMovie()

        fun openEmojiOrWelcome()
    }
}
