package com.lanreto.gb.mvp.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a parameter table: a horizontal list of the cars' values, which CarSeriesParamFragment
 * scrolls together with the table's other rows.
 */
class ParamRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
