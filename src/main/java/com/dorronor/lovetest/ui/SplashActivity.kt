/*
 * Runs the launch screen: it loads the bundled daily list into MyApplication.consDataList, may
 * fetch a remote config with OkHttp, then draws a random number to decide whether to run the ad
 * requests before opening MainActivity. Every branch of the config step ends in showSplashAd,
 * including network failure, a null body and parse errors. adProbability is the state shared
 * between the background callback that writes it and showSplashAd, which reads it on the UI
 * thread. goToMain finishes this activity, and Back is consumed so the user cannot leave the
 * splash early.
 */
package com.dorronor.lovetest.ui

import android.content.Intent
import android.content.res.AssetManager
import android.view.KeyEvent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.dorronor.lovetest.MyApplication
import com.dorronor.lovetest.PrefsManager
import com.dorronor.lovetest.R
import com.dorronor.lovetest.ad.NativeBannerAdManager
import com.dorronor.lovetest.ad.InterstitialAdManager
import com.dorronor.lovetest.entity.ConsData
import com.dorronor.lovetest.entity.Index
import com.dorronor.lovetest.CommonUtilsKt.logError
import com.dorronor.lovetest.ui.base.BaseActivity
import com.dorronor.lovetest.widget.statusbar.StatusBarUtil

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.Random

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SplashActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_spalsh


    /**
     * Percentage from 0 to 100 used in showSplashAd. It keeps 100 when no config is fetched, so
     * the ad path is then always taken.
     */
    private var adProbability = 100
    override fun setupViews() {
        StatusBarUtil.setTransparent(this)
        // The daily list lives in memory, so it loads on every launch; the config is asked for
        // only when the open count is 0.
        loadConsData()
        if (PrefsManager.getInstance().getOpenNum() == 0){
            val countryCode = Locale.getDefault().country.toUpperCase(Locale.ROOT)
            val client = OkHttpClient()
            val request: Request =
                Request.Builder().url(getString(R.string.config_url))
                    .header("Accept-Encoding", "identity").build()
            // The callbacks run off the main thread, so all UI work is sent through showSplashAd.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    showSplashAd()
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.body == null) {
                            showSplashAd()
                        } else {
                            val res = response.body!!.string()
                            logError("response.body", res)
                            val index = Gson().fromJson(res, Index::class.java)
                            logError("index", index)
                            // A showAd value of 0 turns ads off. Any other value turns them on.
                            PrefsManager.getInstance().setShowAd(index.showAd != 0)
                            adProbability = index.proportion
                            // 按国家代码覆盖展示概率，格式为 "国家-概率"
                            if (index.screenList.isNotEmpty()) {
                                index.screenList.forEach {
                                    if (it.startsWith(countryCode)) {
                                        // Later matching entries override earlier ones. For
                                        // example, with country "US" and the entry "US-30", the
                                        // probability becomes 30. An entry without a number after
                                        // "-" throws, and the catch below still proceeds.
                                        adProbability = it.split("-")[1].toInt()
                                    }
                                }
                            }
                            showSplashAd()
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        showSplashAd()
                    }
                }
            })
        }else{
            showSplashAd()
        }
    }

    /**
     * This subclass captures the generic List<ConsData> type, which Gson needs to build a typed
     * list.
     */
    class ConsDataListToken: TypeToken<List<ConsData>>()
    private fun loadConsData(){
        try {
            val stringBuilder = StringBuilder()
            val assetManager: AssetManager = assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(
                        "daily_cons.json"
                    )
                )
            )
            var line: String?
            bf.use {
                // Lines are joined without separators, which is harmless for JSON. Only
                // IOException is caught here, so Gson parse errors are not handled in this method.
                while (bf.readLine().also { line = it }!= null) {
                    stringBuilder.append(line)
                }
            }
            // addAll appends to the shared list rather than replacing it.
            MyApplication.consDataList.addAll(Gson().fromJson(stringBuilder.toString(), ConsDataListToken().type)) // 解析数据
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun showSplashAd(){
        runOnUiThread {
            // nextInt(100)+1 yields 1 to 100. With a probability of 30, 30 of those 100 values
            // take the ad path, and with 0 none do.
            if (Random().nextInt(100) + 1 <= adProbability){
                // goToMain is passed as the innermost callback, so navigation waits for both ad
                // requests to call back.
                NativeBannerAdManager.getInstance().requestNativeBanner {
                    InterstitialAdManager.getInstance().requestInterstitial {
                        goToMain()
                    }
                }
            }else{
                goToMain()
            }

        }
    }

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity won't return
        // here.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK)
            true  //处理完毕，不再往下传递(Activity)
        else
            super.onKeyDown(keyCode, event)
    }
}
