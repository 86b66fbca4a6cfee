/*
 * Closes the given dialog when invoked with a selected value; the Int argument itself is not used.
 */
package com.belrafen.cinema.pad.view

/**
 * 选择后关闭弹窗
 */
internal class DialogDismissOnSelectListener(private val dialog: HallOwnerChooseMoneyTypeDialog) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        dialog.dismiss()
    }
}
