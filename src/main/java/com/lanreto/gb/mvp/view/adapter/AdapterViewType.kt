/*
 * View-type codes for adapters: 1 marks item rows and 2 marks header rows.
 */
package com.lanreto.gb.mvp.view.adapter

const val ITEM = 1
const val HEADER = 2
