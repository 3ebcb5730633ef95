package com.lanreto.gb.mvp.view.dialog

/**
 * Callback for the permission explanation; result 0 means the user agreed to be asked.
 */
interface PermissionDialogListener{
    fun onResult(result:Int)
}
