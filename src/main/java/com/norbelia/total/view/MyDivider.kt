package com.norbelia.total.view

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The list divider between RecyclerView items, in the given orientation.
 */
class MyDivider(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
