/*
 * Shows twelve signs in a three-column grid, highlights the one PrefsManager holds, and stores a
 * new index each time a cell is tapped. setupViews reads the stored index into the curCons
 * delegate, builds consList from the cons string array and the Quotes resource ids, and hands that
 * same list to ConsSelectAdapter and ConsItemClickListener, which both index it by position.
 * Selection lives in the isSelected flags of the ConsItem objects; after a successful setup
 * exactly one of them is true, and each tap clears all flags before setting one. Toolbar
 * navigation, the save button and the back key all go through saveAndFinish, which puts the stored
 * index on the intent.
 */
package com.dorronor.lovetest.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.PrefsManager;
import com.dorronor.lovetest.Quotes;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ui.base.BaseActivity;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lets the user pick one of twelve signs from a three-column grid, then returns to the caller with
 * result code 12345 and a "cons" extra.
 */
public final class EditConsActivity extends BaseActivity {
    // Property metadata handed to the curCons delegate.
    static final KProperty[] delegatedProperties;
    /**
     * Filled once in setupViews with twelve items in the order of R.array.cons, so list index,
     * grid position and stored sign index all refer to the same sign.
     */
    private final ArrayList<com.dorronor.lovetest.ui.EditConsActivity.ConsItem> consList = new ArrayList();
    // Backing store of the curCons property; must be set before it is read.
    private final ReadWriteProperty consPrefs = Delegates.INSTANCE.notNull();
    /**
     * Created lazily by findCachedViewById; maps a view id to the view found for it.
     */
    private HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[1];
        // Describes curCons with its JVM getter signature so the delegate's getValue and setValue
        // receive a KProperty for it.
        MutablePropertyReference1Impl curConsProperty =
                new MutablePropertyReference1Impl(EditConsActivity.class, "curCons", "getCurCons()I", 0);
        Reflection.mutableProperty1(curConsProperty);
        properties[0] = curConsProperty;
        delegatedProperties = properties;
    }

    /**
     * Static bridge that lets the inner listener classes reach the private saveAndFinish.
     */
    public static final void callSaveAndFinish(EditConsActivity activity) {
        activity.saveAndFinish();
    }

    /**
     * Returns the list instance itself, not a copy, so flag changes made through it are what the
     * adapter binds.
     */
    public static final ArrayList<ConsItem> getConsList(EditConsActivity activity) {
        return activity.consList;
    }

    /**
     * Binds each ConsItem to the item_cons_select layout; the list passed in is the one the
     * adapter displays and the click listener indexes.
     */
    public final class ConsSelectAdapter extends BaseQuickAdapter<com.dorronor.lovetest.ui.EditConsActivity.ConsItem, BaseViewHolder> {
        public ConsSelectAdapter(ArrayList<com.dorronor.lovetest.ui.EditConsActivity.ConsItem> arrayList) {
            super(R.layout.item_cons_select, arrayList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, com.dorronor.lovetest.ui.EditConsActivity.ConsItem consItem) {
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.contentLayout);
            if (consItem.isSelected()) {
                linearLayout.setBackgroundResource(R.drawable.bg_pop_item_selected);
            } else {
                // Views are reused while scrolling, so an unselected item must clear any highlight
                // left by an earlier binding of the same view.
                linearLayout.setBackground(null);
            }
            ((android.widget.ImageView) baseViewHolder.getView(R.id.icon)).setImageResource(consItem.getImageRes());
            baseViewHolder.setText(R.id.text, consItem.getText());
        }
    }

    final class NavigationClickListener implements View.OnClickListener {
        NavigationClickListener() {
        }

        @Override
        public final void onClick(View view) {
            EditConsActivity.callSaveAndFinish(EditConsActivity.this);
        }
    }

    final class SaveClickListener implements View.OnClickListener {
        SaveClickListener() {
        }

        @Override
        public final void onClick(View view) {
            EditConsActivity.callSaveAndFinish(EditConsActivity.this);
        }
    }

    /**
     * Keeps the adapter so it can redraw every cell once the selection moves.
     */
    final class ConsItemClickListener implements OnItemClickListener {
        final ConsSelectAdapter adapter;

        ConsItemClickListener(ConsSelectAdapter consSelectAdapter) {
            this.adapter = consSelectAdapter;
        }

        /**
         * The position indexes consList directly, so the adapter must keep showing that same list.
         * Clicking the item that is already selected stores it again.
         */
        @Override
        public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
            // Writes the tapped position straight to preferences, so the choice is kept even if
            // the screen is left without pressing save.
            PrefsManager.Companion.getInstance().setConsData(position);
            TextView textView = (TextView) EditConsActivity.this.findCachedViewById(R.id.consTv);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(EditConsActivity.this.getString(R.string.star_sign));
            stringBuilder.append("-");
            stringBuilder.append(((ConsItem) EditConsActivity.getConsList(EditConsActivity.this).get(position)).getText());
            textView.setText(stringBuilder.toString());
            // Clearing every flag before setting one leaves a single highlighted cell; moving from
            // 3 to 7 turns 3 off and 7 on.
            for (ConsItem selected : EditConsActivity.getConsList(EditConsActivity.this)) {
                selected.setSelected(false);
            }
            ((ConsItem) EditConsActivity.getConsList(EditConsActivity.this).get(position)).setSelected(true);
            // A full refresh is needed because both the old and the new cell change appearance.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * One grid cell: a label, an icon resource and a mutable selection flag that convert reads on
     * each bind.
     */
    public final class ConsItem {
        private final int imageRes;
        private boolean isSelected;
        private final String text;

        public final boolean isSelected() {
            return this.isSelected;
        }

        public ConsItem(String text, int imageRes, boolean isSelected) {
            this.isSelected = isSelected;
            this.imageRes = imageRes;
            this.text = text;
        }

        public final int getImageRes() {
            return this.imageRes;
        }

        public final String getText() {
            return this.text;
        }

        public final void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * The extra carries what PrefsManager reports as stored at this moment, not curCons. It goes
     * on the activity's own intent, which finishActivityShowAd returns with code 12345. The
     * toolbar navigation, the save button and the back key all end here.
     */
    private final void saveAndFinish() {
        // Reuses the intent that started this activity as the result intent.
        Intent intent = getIntent();
        intent.putExtra("cons", PrefsManager.Companion.getInstance().getConsData());
        // Result code 99 is set here, before finishActivityShowAd runs.
        setResult(99, intent);
        CommonUtilsKt.finishActivityShowAd(this);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void setupViews() {
        MyApplication.Companion.setInActivity(true);
        // Any exception below, such as a stored index outside 0 to 11 or arrays shorter than
        // twelve, is only printed, and the steps after it are skipped, leaving later listeners and
        // texts unset.
        try {
            // Must come first: getCurCons is read below, and the notNull delegate throws if it has
            // never been set.
            setCurCons(PrefsManager.Companion.getInstance().getConsData());
            ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigationClickListener());
            String[] stringArray = getResources().getStringArray(R.array.cons);
            int i = 0;
            // Exactly twelve entries are taken, so both R.array.cons and the Quotes resource id
            // array must hold at least that many.
            while (i < 12) {
                this.consList.add(new ConsItem(stringArray[i], Quotes.Companion.getResourceIds()[i], false));
                i++;
            }
            // Marks the stored sign before the adapter first binds; a stored index of 4 highlights
            // the fifth cell, the second cell of the second row.
            this.consList.get(getCurCons()).setSelected(true);
            ConsSelectAdapter consSelectAdapter = new ConsSelectAdapter(this.consList);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
            // Three columns lay the twelve items out as four rows.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
            recyclerView2.setAdapter(consSelectAdapter);
            // The listener receives this adapter so it can refresh it after a tap.
            consSelectAdapter.setOnItemClickListener(new ConsItemClickListener(consSelectAdapter));
            TextView textView = (TextView) findCachedViewById(R.id.consTv);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.star_sign));
            stringBuilder.append("-");
            // Label is the star_sign string, a dash, then the current sign's name, the same format
            // the click listener writes.
            stringBuilder.append(((ConsItem) this.consList.get(getCurCons())).getText());
            textView.setText(stringBuilder.toString());
            ((Button) findCachedViewById(R.id.saveBtn)).setOnClickListener(new SaveClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Saving runs first; the key event is then still passed on to the base handler.
            saveAndFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private final int getCurCons() {
        // Throws IllegalStateException from Delegates.notNull if setCurCons has not run yet.
        return ((Number) this.consPrefs.getValue(this, delegatedProperties[0])).intValue();
    }

    private final void setCurCons(int consIndex) {
        this.consPrefs.setValue(this, delegatedProperties[0], Integer.valueOf(consIndex));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_cons;
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but because get then returns null, that lookup
        // is repeated on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
