package com.lanreto.gb.mvp.view.dialog

/**
 * Callback for a selection; pos is the position the caller reports.
 */
interface PermissionDialogListener{
    fun onPositionSelected(pos:Int)
}
