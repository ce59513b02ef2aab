/*
 * Lists the quotes of one category and opens a detail screen for the tapped quote. setupViews
 * shows and requests a native banner, wires the toolbar arrow, picks the title and quote array
 * from the "index" extra, and binds them through QuotesAdapter. A row click starts
 * QuotesDetailActivity with that quote and the current title as extras. Both the back key and the
 * toolbar arrow leave through finishActivityShowAd.
 */
package com.dorronor.lovetest.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.Quotes;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.ui.base.BaseActivity;

import java.util.HashMap;
import kotlin.collections.ArraysKt;
import java.util.List;

public final class QuotesActivity extends BaseActivity {

    @Override
    public void setupViews() {
        MyApplication.Companion.setInActivity(true);
        NativeBannerAdManager.Companion.getInstance().showNativeBanner((RelativeLayout) this.findCachedViewById(R.id.adView), NativeBannerAdView.Type.HEIGHT_100, null);
        NativeBannerAdManager.Companion.getInstance().requestNativeBanner(QuotesNoOpAction.INSTANCE);
        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CommonUtilsKt.finishActivityShowAd(QuotesActivity.this);
            }
        });
        Intent intent = this.getIntent();
        // The extra is read as a string: "0" selects love quotes, "1" friend quotes, and any other
        // value, such as "2", hate quotes.
        String index = intent.getStringExtra("index");
        String[] quoteArray;
        TextView titleView;
        // A missing index falls back to the default list
        switch (index != null ? index : "") {
            case "0":
                titleView = (TextView) this.findCachedViewById(R.id.titleTv);
                titleView.setText(this.getString(R.string.love_quotes));
                quoteArray = Quotes.Companion.getLoveQuotes();
                break;
            case "1":
                titleView = (TextView) this.findCachedViewById(R.id.titleTv);
                titleView.setText(this.getString(R.string.friend_quotes));
                quoteArray = Quotes.Companion.getFriendQuotes();
                break;
            default:
                titleView = (TextView) this.findCachedViewById(R.id.titleTv);
                titleView.setText(this.getString(R.string.hate_quotes));
                quoteArray = Quotes.Companion.getHateQuotes();
        }

        // asList wraps the array as a list view, so adapter positions equal array indices and
        // quotes.get(position) below returns the tapped row's text.
        List<String> quotes = ArraysKt.asList(quoteArray);
        BaseQuickAdapter quotesAdapter = (new QuotesActivity.QuotesAdapter(quotes));
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView) this.findCachedViewById(R.id.recyclerView);
        recyclerView.setAdapter(quotesAdapter);
        // The listener captures the same quotes list that the adapter displays, so the position it
        // receives indexes the shown data.
        quotesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Activity activity = QuotesActivity.this;
                Intent detailIntent = (new Intent(QuotesActivity.this, QuotesDetailActivity.class)).putExtra("quotes", quotes.get(position));
                TextView title = (TextView) QuotesActivity.this.findCachedViewById(R.id.titleTv);
                // The title is read from titleTv when the row is tapped, so the detail screen gets
                // the heading chosen by the switch above.
                activity.startActivity(detailIntent.putExtra("title", title.getText().toString()));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and the screen leaves the same way as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtilsKt.finishActivityShowAd(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quotes;
    }

    // Views already looked up, keyed by id
    private HashMap viewCache;

    /**
     * Same lazy lookup cache as in the other screens; an id that finds no view is looked up again
     * on each call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Inflates item_quotes for every row, and convert puts that row's quote text into quotesTv.
     */
    public final class QuotesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.quotesTv, item);
        }

        public QuotesAdapter(List<String> list) {
            super(R.layout.item_quotes, list);
        }
    }
}
