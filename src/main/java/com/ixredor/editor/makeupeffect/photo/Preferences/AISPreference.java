/*
 * Keeps a directory under the app's external files area and offers PNG byte round-trips for
 * bitmaps, plus deletion of stored .txt entries. The context, directory and shared instance are
 * all static, so getInstance re-points the directory on each call. remove and clear then act on
 * whichever directory was set last.
 */
package com.ixredor.editor.makeupeffect.photo.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    private static Context context;
    static AISPreference aisPreference;
    static File prefFile;

    public AISPreference(Context context) {
        AISPreference.context = context;
        // mkdirs is harmless when the directory already exists, so repeated construction is fine.
        AISPreference.prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        AISPreference.prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (AISPreference.aisPreference == null) {
            AISPreference.aisPreference = new AISPreference(context);
        }
        AISPreference.prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        AISPreference.prefFile.mkdirs();
        return AISPreference.aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; deserializeBitmap reads these bytes
        // back.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        // Null input yields null rather than a decode attempt.
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    public void remove(String... fNames) {
        for (String fName : fNames) {
            // Each name maps to name plus .txt inside the directory; names with no file are
            // skipped.
            File file = new File(AISPreference.prefFile, fName + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }


    public void clear() {
        // Deletes only the entries directly inside the directory.
        for (File file : AISPreference.prefFile.listFiles()) {
            file.delete();
        }
    }
}
