/*
 * Response holding a list of AnguoAdParams, a message and a status flag.
 */
package com.norbelia.total.bean

data class DataForYzdzy(
        val data: ArrayList<AnguoAdParams>,
        val msg: String,
        val status: Boolean
)
