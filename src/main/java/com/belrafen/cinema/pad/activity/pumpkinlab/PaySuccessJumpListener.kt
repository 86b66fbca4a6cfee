/*
 * Click handler for the purchase-success button. For a live purchase it only hides the success
 * panel on PumpkinLabActivity; otherwise it starts MainActivity.
 */
package com.belrafen.cinema.pad.activity.pumpkinlab

import android.content.Intent
import android.view.View

import com.belrafen.cinema.pad.activity.main.MainActivity

class PaySuccessJumpListener(private val parent : PumpkinLabActivity ,private val isLive : Boolean) : View.OnClickListener
{
    override fun onClick(view : View?)
    {
        if (isLive)
        {
            parent.rl_lab_pay_success.customSetVisibility(View.GONE)
        } else
        {
            parent.startActivity(Intent(parent, MainActivity::class.java))
        }

    }
}
