/*
 * Picks a default avatar drawable from a role type and loads remote avatars with Picasso, using
 * that drawable for both the placeholder and the error state. It also draws one bitmap onto a copy
 * of another to make a watermarked picture. The watermark path goes through DensityUtils, so
 * padding given in dp is placed in pixels.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.squareup.picasso.Picasso;

/**
 * Missing from the first commit; written from its callers: avatar loading (with the default
 * picture of the user's role as placeholder) and a picture watermark.
 */
public class ImageUtil {

    /** The default avatar of a role type: 1 expert, 2 extension worker, anything else an ordinary user. */
    public static int getTypeIcon(int roleType) {
        switch (roleType) {
            case 1:
                return R.drawable.zhuanjia_tx_icon;
            case 2:
                return R.drawable.nongjirenyuan_tx_icon;
            default:
                return R.drawable.yibanyonghu_tx_icon;
        }
    }

    /** Loads photo into the view, showing the role's default avatar while loading or when there is none. */
    public static void loadTypeIcon(Context context, ImageView imageView, String photo, int roleType, int roleid) {
        int icon = getTypeIcon(roleType);
        // A null or empty photo sets the drawable directly and skips Picasso entirely.
        if (TextUtils.isEmpty(photo)) {
            imageView.setImageResource(icon);
        } else {
            Picasso.with(context).load(photo).placeholder(icon).error(icon).into(imageView);
        }
    }

    /**
     * Works like loadTypeIcon, but always uses the ordinary-user drawable whatever the account's
     * role.
     */
    public static void loadAccountPic(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.yibanyonghu_tx_icon);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.yibanyonghu_tx_icon).error(R.drawable.yibanyonghu_tx_icon).into(imageView);
        }
    }

    /** Draws watermark over the bottom left corner of src, paddingLeft/paddingBottom dp from the edges. */
    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        // top is measured from the top edge. On a 1,000 px tall source with a 100 px watermark and
        // 10 dp padding at density 2, top is 1000 - 100 - 20 = 880. src and watermark must be
        // non-null here, because their heights are read before createWaterMaskBitmap runs.
        return createWaterMaskBitmap(src, watermark, DensityUtils.dp2px(context, paddingLeft),
                src.getHeight() - watermark.getHeight() - DensityUtils.dp2px(context, paddingBottom));
    }

    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        if (src == null) {
            return null;
        }
        // Draws into a new ARGB_8888 bitmap the size of src, so src itself is left unchanged. Any
        // part of the watermark outside those bounds is clipped.
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        if (watermark != null) {
            canvas.drawBitmap(watermark, left, top, null);
        }
        canvas.save();
        canvas.restore();
        return newBitmap;
    }
}
