/*
 * Package-level integer constant, visible to every class in this package.
 */
package com.lanreto.gb.mvp.view.fragment

const val SELECT_CITY = 1001
