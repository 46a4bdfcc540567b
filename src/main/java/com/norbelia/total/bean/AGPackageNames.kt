/*
 * Holds a single package name string in package_name.
 */
package com.norbelia.total.bean

data class AGPackageNames(
        val package_name: String
)
