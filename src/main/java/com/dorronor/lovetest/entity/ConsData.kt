/*
 * Gson-mapped horoscope entry carrying its name and DayResume ratings; Serializable, so it can go
 * into an Intent or Bundle.
 */
package com.dorronor.lovetest.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConsData(
    @SerializedName("horoscope") val horoscope: String,
    @SerializedName("dayresume") val dayResume: DayResume,
    @SerializedName("name") val name: String//星座名
) : Serializable
