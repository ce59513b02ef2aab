/*
 * Four integer daily ratings nested under the "dayresume" key of each ConsData, parsed by Gson.
 */
package com.dorronor.lovetest.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DayResume(
    @SerializedName("mood") val mood: Int,//心情
    @SerializedName("love") val love: Int,//爱情
    @SerializedName("money") val money: Int,//金钱
    @SerializedName("work") val work: Int//工作
) : Serializable
