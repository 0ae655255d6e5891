/*
 * Receives the advert image from Picasso and hands it to a share chooser. The bitmap is saved
 * through AdvertActivity.saveBitmap, its Uri is attached as the stream extra, and the advert text
 * goes in as the text extra.
 */
package com.quarelin.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

public final class ShareImageTarget implements Target {
    final AdvertActivity activity;
    final String text;

    @Override
    public final void onPrepareLoad(Drawable v) {
        Intrinsics.checkParameterIsNotNull(v, "placeHolderDrawable");
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.TEXT", this.text);
        // saveBitmap writes the file on this call and throws if the write fails, so no chooser
        // opens in that case.
        shareIntent.putExtra("android.intent.extra.STREAM", (Parcelable) this.activity.saveBitmap(bitmap));
        shareIntent.addFlags(1);
        this.activity.startActivity(Intent.createChooser(shareIntent, (CharSequence) "Share Ad"));
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // A failed load only prints the trace; the user sees no share sheet.
        e.printStackTrace();
    }

    ShareImageTarget(AdvertActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
