/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): ImageLoader (a(Context) = getInstance,
 * a(String, ImageView) = displayImage for drawable:// and file:// uris).
 */
package sj.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

public class a_2 {
    private static a_2 instance;
    private final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public void a(String uri, ImageView imageView) throws IOException {
        switch (ImageBase.Scheme.ofUri(uri)) {
            case DRAWABLE:
                String name = ImageBase.Scheme.DRAWABLE.crop(uri);
                int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                if (resId <= 0) {
                    throw new IOException("no drawable " + name);
                }
                imageView.setImageResource(resId);
                break;
            case FILE:
                imageView.setImageBitmap(BitmapFactory.decodeFile(ImageBase.Scheme.FILE.crop(uri)));
                break;
            default:
                throw new IOException("unsupported uri " + uri);
        }
    }
}
