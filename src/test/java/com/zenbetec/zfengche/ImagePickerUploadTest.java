/*
 * Drives ImagePicker through its camera flow against the backend that BackendTest provides.
 * takePhoto starts a camera activity, the test writes a real JPEG where the picker expects the
 * photo, and handleResult hands that file to an ImageUploadView. A result with another request
 * code, or a cancelled camera result, leaves the view without a status. Only the matching OK
 * result starts an upload, which ends asynchronously, so the test polls the status.
 */
package com.zenbetec.zfengche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zenbetec.zfengche.weight.ImageUploadView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import app.util.ImagePicker;

/** A photo taken for an upload view is shown, uploaded to the backend and its key kept. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerUploadTest extends BackendTest {

    @Test
    public void cameraResultIsUploadedOthersIgnored() throws Exception {
        Activity activity = start(Activity.class, null);
        ImagePicker picker = new ImagePicker(activity);
        picker.takePhoto();
        assertEquals(1111, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        try (FileOutputStream out = new FileOutputStream(picker.getCameraPath())) {
            // The 64x48 size of this bitmap is what the uploaded key's asserted prefix carries.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ImageUploadView view = new ImageUploadView(activity);
        picker.handleResult(1023, Activity.RESULT_OK, null, view, 0, 200);
        picker.handleResult(1111, Activity.RESULT_CANCELED, null, view, 0, 200);
        assertNull(view.getStatus());

        picker.handleResult(1111, Activity.RESULT_OK, null, view, 0, 200);
        waitFor(() -> view.getStatus() == ImageUploadView.Status.SUCCESS);
        assertEquals(picker.getCameraPath(), view.getFile());
        assertTrue(view.getUrl(), view.getUrl().startsWith("image/64x48/"));
        assertTrue(backend.model.files.containsKey(view.getUrl()));
    }
}
