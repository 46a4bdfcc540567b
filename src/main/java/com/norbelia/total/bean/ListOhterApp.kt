/*
 * Pairs an int type with AnguoAdParams data, which may be null.
 */
package com.norbelia.total.bean

data class ListOhterApp(var type: Int, var data: AnguoAdParams?)
