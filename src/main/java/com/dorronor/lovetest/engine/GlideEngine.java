/*
 * Implements the ImageEngine interface from com.luck.picture.lib on top of Glide: each method
 * builds a Glide request for the url and loads the result into the given ImageView. Every request
 * starts from MyApplication.Companion.getContext(), so the context argument is never used.
 */
package com.dorronor.lovetest.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.dorronor.lovetest.MyApplication;

public final class GlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(MyApplication.Companion.getContext()).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                  SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Only imageView receives the image; longImageView and callback are not touched in this
        // overload.
        Glide.with(MyApplication.Companion.getContext()).load(url).into(imageView);
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif() makes the request decode the url as an animated GIF into a GifDrawable.
        RequestBuilder<GifDrawable> gifBuilder = Glide.with(MyApplication.Companion.getContext())
                .asGif();
        gifBuilder.load(url);
        gifBuilder.into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(MyApplication.Companion.getContext())
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(MyApplication.Companion.getContext())
                .load(url)
                .into(imageView);
    }
}
