/*
 * Feeds slide images to the auto image slider. Each bind starts a new thread that opens the
 * slide's URL, decodes the stream into a Bitmap and posts it back through a main-looper Handler,
 * since views may only be touched on the main thread.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zenvetec.sara777news.model.SliderData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Main screen slider pages: each page is an ImageView showing the picture at its slide's image
 * URL, fetched and decoded off the main thread.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderHolder> {
    private final Context mCtx;
    private final List<SliderData> list;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SliderAdapter(Context mCtx, List<SliderData> list) {
        this.mCtx = mCtx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        ImageView imageView = new ImageView(mCtx);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SliderHolder(imageView);
    }

    @Override
    public void onBindViewHolder(SliderHolder holder, int position) {
        String image = list.get(position).getImage();
        // A new download runs on every bind, including a rebind of the same slide; no result is
        // cached here.
        new Thread(() -> {
            try (InputStream in = new URL(image).openStream()) {
                // decodeStream gives null for data it can't decode, and setting null clears the
                // image.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                mainHandler.post(() -> holder.imageView.setImageBitmap(bitmap));
            } catch (IOException e) {
                // A failed open or read is only logged, leaving the ImageView as it was.
                e.printStackTrace();
            }
        }).start();
    }

    static class SliderHolder extends SliderViewAdapter.ViewHolder {
        final ImageView imageView;

        SliderHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
