/*
 * Holds two names and a score; extending LitePalSupport lets LitePal store it.
 */
package com.dorronor.lovetest.entity

import org.litepal.crud.LitePalSupport

data class Test(
    val leftName: String,
    val rightName: String,
    val score : Int
):LitePalSupport()
