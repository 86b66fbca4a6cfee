/*
 * Closes the given choose-money-type dialog each time it is invoked as a no-argument callback.
 */
package com.belrafen.cinema.pad.view

/**
 *  关闭弹窗
 */
internal class DialogDismissOnClickListener(private val dialog: HallOwnerChooseMoneyTypeDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
