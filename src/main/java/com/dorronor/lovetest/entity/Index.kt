/*
 * Gson target for the remote config: an ad switch, a base percentage, and per-country
 * "code-percent" overrides that SplashActivity reads.
 */
package com.dorronor.lovetest.entity

import com.google.gson.annotations.SerializedName

data class Index(
    @SerializedName("show_ad") val showAd: Int,//是否展示广告，0:不展示
    @SerializedName("proportion") val proportion: Int,//广告展示概率
    @SerializedName("show") val showNativeAdList: List<Int>,//插入原生广告效果的位置
    @SerializedName("screen") val screenList: List<String>//开屏广告展示区域
)
