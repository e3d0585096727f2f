/*
 * Drives a problem's media from capture to storage. The helpers open an item's problem screen, tap
 * the add tile of its grid and a button in the media dialog, then act as the other app by writing
 * bytes to the requested Uri and returning RESULT_OK. Photos go through EditPhotoActivity before
 * they reach the grid, while videos appear at once. The files list read through item(...) and the
 * bytes kept in standIns.files under BUCKET are compared with what was captured. Other tests put
 * files there first and check the gallery, the details list and the full-screen photo and video
 * views.
 */
package com.meltara.followup.inspections.photos;

import static com.meltara.followup.homepage.overview.all.OtherParty.call;
import static com.meltara.followup.homepage.overview.all.OtherParty.mechanic;
import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.piasy.biv.view.BigImageView;
import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.data.model.UpdatedInspectionItem;
import com.meltara.followup.details.DetailsFragment;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.inspections.InspectionListActivity;
import com.meltara.followup.inspections.photos.edit.EditPhotoActivity;
import com.meltara.followup.utils.UploadViewModel;
import com.potyvideo.library.AndExoPlayerView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** Photos and videos of a problem, through the problem, editor, gallery, details and full-screen screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
public class ProblemMediaTest extends Harness {
    /**
     * Bucket used both to put files before a test and to read uploaded bytes back by their stored
     * name.
     */
    private static final String BUCKET = "vecheck-files";
    /**
     * Small fixed byte array used as a recorded video; stored and streamed bytes are compared with
     * it byte for byte.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
    /**
     * Order read by uploaded(); it stays 1 until newProblem replaces it with the id of the order
     * it creates.
     */
    private int orderId = 1;

    @Before
    public void installProviders() throws ReflectiveOperationException {
        // a device starts the app in a new process with the manifest's and the libraries' providers; here the test
        // installs them and drops the statics kept from the previous test (FileProvider's roots in the previous
        // test's folders, and the broadcast receivers of its screens)
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection opens it before its map is cleared and
        // FileProvider builds its roots again for this test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robolectric.setupContentProvider(FileProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // With the singleton set to null, the next LocalBroadcastManager.getInstance makes a fresh
        // manager with no receivers registered.
        broadcasts.set(null, null);
    }

    /**
     * Encodes a 64x48 bitmap filled with one colour as PNG; PNG is lossless and ignores the
     * quality 100, so every pixel decodes to that colour again.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A new order from the office: its "Lights" item opens the generic problem screen in create mode. */
    private Fragment newProblem() {
        // The id comes from data.id of the POST's reply and goes into orderId, so uploaded() reads
        // this new order rather than order 1.
        orderId = call("POST", "standin/orders", null, "{\"plate_number\":\"PHO123\"}").getAsJsonObject("data").get("id").getAsInt();
        return problem("PHO123", "Lights");
    }

    /**
     * The item's problem screen takes the list's place in the same container, which is why the
     * fragment shown in inspection_list_fragment is returned.
     */
    private static Fragment problem(String plate, String item) {
        InspectionListActivity activity = openInspection(plate);
        click(row(activity, item));
        return shown(activity, R.id.inspection_list_fragment);
    }

    /**
     * Waits until every adapter item has a child view, so getChildAt(i) reaches each tile; child 0
     * is the add tile that pick taps.
     */
    private static RecyclerView grid(Fragment problem) {
        RecyclerView grid = problem.requireView().findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
        return grid;
    }

    /** Taps the add tile and the dialog's button; returns what the app then asks another app for. */
    private static ShadowActivity.IntentForResult pick(Fragment problem, int button) {
        click(grid(problem).getChildAt(0).findViewById(R.id.upload_button));
        // The media dialog is looked up under the tag "time_picker" in the problem's parent
        // FragmentManager.
        DialogFragment dialog = (DialogFragment) problem.getParentFragmentManager().findFragmentByTag("time_picker");
        click(dialog.requireView().findViewById(button));
        ShadowActivity.IntentForResult asked = shadowOf(problem.requireActivity()).getNextStartedActivityForResult();
        // Also takes the next plain started activity and discards it, so later checks of that
        // queue, such as the video test's assertNull, see only newer starts.
        shadowOf(problem.requireActivity()).getNextStartedActivity();
        return asked;
    }

    /** The camera app: writes its shot where the app asked and returns OK without data. */
    private static void shoot(Fragment problem, int button, byte[] shot) throws IOException {
        ShadowActivity.IntentForResult camera = pick(problem, button);
        // The app puts the target Uri in EXTRA_OUTPUT; opening it through the content resolver
        // reaches the FileProvider set up in installProviders.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            out.write(shot);
        }
        // No data Intent comes back, so the shot is available only at the Uri the app chose.
        shadowOf(problem.requireActivity()).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    private JsonObject uploaded(String item) {
        // Waits until the item has exactly one file, then returns that file's JSON, which carries
        // its name and type.
        waitUntil(() -> item(orderId, item).getAsJsonArray("files").size() == 1);
        return item(orderId, item).getAsJsonArray("files").get(0).getAsJsonObject();
    }

    private static Fragment details(HomepageActivity home, String plate) {
        // The details fragment takes home_fragment's place once the plate's row is tapped.
        click(row(home, plate));
        return shown(home, R.id.home_fragment);
    }

    @Test
    public void aPhotoTakenGoesThroughTheEditorAndIsUploadedWithTheProblem() throws IOException {
        Fragment problem = newProblem();
        shoot(problem, R.id.capture_photo_button, png(Color.BLUE));

        // The photo result opens EditPhotoActivity, and next(...) returns that activity.
        EditPhotoActivity editor = next(problem.requireActivity(), EditPhotoActivity.class);
        click(row(editor, "Text"));
        Dialog addText = ShadowDialog.getLatestDialog();
        ((EditText) addText.findViewById(R.id.add_text_edit_text)).setText("Scratch");
        // Child 2 of the colour picker is chosen; the final check needs some pixel whose red
        // exceeds its blue by over 100, which the blue background alone never gives.
        click(((RecyclerView) addText.findViewById(R.id.add_text_color_picker_recycler_view)).getChildAt(2));
        click(addText.findViewById(R.id.add_text_done_tv));
        text(editor.findViewById(R.id.photoEditorView), "Scratch");
        click(editor.findViewById(R.id.txtSave));
        waitUntil(editor::isFinishing);

        // Two tiles are now shown, the add tile and the edited photo; imageButton3 is gone on a
        // photo tile but visible on a video tile, as the next test checks.
        assertEquals(2, grid(problem).getChildCount());
        assertEquals(View.GONE, grid(problem).getChildAt(1).findViewById(R.id.imageButton3).getVisibility());
        // In create mode the file reaches the item only after continue is tapped, so uploaded()
        // waits for it from here.
        click(problem.requireView().findViewById(R.id.continue_button));
        JsonObject file = uploaded("Lights");
        assertEquals("image/png", file.get("type").getAsString());
        byte[] stored = standIns.files.get(BUCKET, file.get("name").getAsString());
        Bitmap photo = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // Every pixel is scanned, because the text may be anywhere; the background is pure blue
        // (red 0, blue 255), so only the text can satisfy the test.
        boolean red = false;
        for (int x = 0; x < photo.getWidth(); x++)
            for (int y = 0; y < photo.getHeight(); y++)
                red |= Color.red(photo.getPixel(x, y)) > Color.blue(photo.getPixel(x, y)) + 100;
        assertTrue("the red text is in the stored photo", red);
    }

    @Test
    public void aRecordedVideoSkipsTheEditorAndIsUploadedWithTheProblem() throws IOException {
        Fragment problem = newProblem();
        shoot(problem, R.id.capture_video_button, VIDEO);
        // Two tiles follow directly from the video result: the add tile and the video.
        waitUntil(() -> grid(problem).getChildCount() == 2);
        assertEquals(View.VISIBLE, grid(problem).getChildAt(1).findViewById(R.id.imageButton3).getVisibility());
        // No activity was started after the result, so the video never opened the editor.
        assertNull(shadowOf(problem.requireActivity()).getNextStartedActivity());

        click(problem.requireView().findViewById(R.id.continue_button));
        JsonObject file = uploaded("Lights");
        assertEquals("video/mp4", file.get("type").getAsString());
        assertTrue(file.get("name").getAsString().endsWith(".mp4"));
        // The stored bytes must equal the recorded ones exactly, under a name ending in .mp4.
        assertArrayEquals(VIDEO, standIns.files.get(BUCKET, file.get("name").getAsString()));
    }

    @Test
    public void aProblemThatCannotBeSavedSaysSoAndLowersTheUploadFlag() throws IOException {
        Fragment problem = newProblem();
        shoot(problem, R.id.capture_video_button, VIDEO);
        waitUntil(() -> grid(problem).getChildCount() == 2);
        // The LiveData is taken before continue, so the test can watch its isUploading return to
        // false after the failure.
        LiveData<UpdatedInspectionItem> upload = new ViewModelProvider(problem.requireActivity()).get(UploadViewModel.class).getIsUploading();
        // Counting toasts first lets the wait below see only a toast shown by the failed save.
        int toasts = ShadowToast.shownToastCount();
        standIns.rest.stop();
        click(problem.requireView().findViewById(R.id.continue_button));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        waitUntil(() -> !upload.getValue().isUploading);
        // After the failure, continue is visible again, so the problem can be saved once more.
        assertEquals(View.VISIBLE, problem.requireView().findViewById(R.id.continue_button).getVisibility());
    }

    @Test
    public void onAnExistingProblemAnEditedPhotoIsUploadedAtOnce() throws IOException {
        // Wipers and washers on ABC123 already has one stored file, which is why two are expected
        // once this photo is saved.
        Fragment problem = problem("ABC123", "Wipers and washers");
        shoot(problem, R.id.capture_photo_button, png(Color.BLUE));
        EditPhotoActivity editor = next(problem.requireActivity(), EditPhotoActivity.class);
        // Saving in the editor is enough here, because no continue tap follows before the file
        // count reaches 2.
        click(editor.findViewById(R.id.txtSave));
        waitUntil(() -> item(1, "Wipers and washers").getAsJsonArray("files").size() == 2);
    }

    @Test
    public void eachMediaButtonAsksForWhatItsLabelSays() {
        Fragment problem = problem("ABC123", "Wipers and washers");
        int[] buttons = {R.id.photo_gallery_button, R.id.video_gallery_button, R.id.capture_photo_button, R.id.capture_video_button};
        // Each expected string joins action and type; the capture intents carry no type, so the
        // concatenation gives " null".
        String[] asked = {Intent.ACTION_GET_CONTENT + " image/*", Intent.ACTION_PICK + " video/*",
                MediaStore.ACTION_IMAGE_CAPTURE + " null", MediaStore.ACTION_VIDEO_CAPTURE + " null"};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = pick(problem, buttons[i]).intent;
            // A chooser wraps the real request in EXTRA_INTENT; unwrapping it lets either form be
            // compared the same way.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(asked[i], intent.getAction() + " " + intent.getType());
        }
    }

    @Test
    public void deletingAStoredPhotoRemovesItAtTheServer() {
        Fragment problem = problem("ABC123", "Wipers and washers");
        View delete = grid(problem).getChildAt(1).findViewById(R.id.delete_button);
        // a second tap before the removal is laid out removes nothing more
        delete.performClick();
        click(delete);
        // Afterwards the item has no files and the adapter holds only the add tile.
        waitUntil(() -> item(1, "Wipers and washers").getAsJsonArray("files").size() == 0);
        assertEquals(1, grid(problem).getAdapter().getItemCount());
    }

    @Test
    public void theGalleryShowsTheItemsStoredPhotos() {
        // The bucket must hold green bytes for the gallery to load; the centre pixel is later
        // checked against that colour.
        standIns.files.put(BUCKET, "orders/1/wipers.png", png(Color.GREEN), "image/png");
        Fragment problem = problem("ABC123", "Wipers and washers");
        // Child 1 is the stored photo tile, and tapping it opens PhotosGalleryActivity.
        click(grid(problem).getChildAt(1));
        PhotosGalleryActivity gallery = next(problem.requireActivity(), PhotosGalleryActivity.class);
        text(gallery.getWindow().getDecorView(), "Photo 1 of 1");
        text(gallery.getWindow().getDecorView(), "Worn wiper blades");
        ImageView page = gallery.findViewById(R.id.im_slider);
        // Picasso hands finished loads over in batches, 200 ms apart on the device's clock
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return page.getDrawable() != null;
        });
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // The image is one flat colour, so the centre pixel stays exactly green after any scaling.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void aStoredVideoPlaysFullScreenFromTheDetails() throws IOException {
        standIns.files.put(BUCKET, "orders/3/test-drive.mp4", VIDEO, "video/mp4");
        // The mechanic's PUT attaches the stored video to order 3's Tires item, so the details
        // list shows two tiles, as awaited below.
        mechanic("PUT", "upload/files/3", "{\"order_id\":3,\"inspection_item_id\":" + item(3, "Tires").get("id")
                + ",\"files\":[{\"name\":\"orders/3/test-drive.mp4\",\"type\":\"video/mp4\"}]}");
        HomepageActivity home = signIn();
        RecyclerView photos = details(home, "GHI789").requireView().findViewById(R.id.photos_recyclerView);
        waitUntil(() -> photos.getChildCount() == 2);
        click(photos.getChildAt(1).findViewById(R.id.imageButton3));

        Fragment player = shown(home, R.id.home_fragment);
        // The source is opened as a URL and read in full; matching VIDEO shows the player points
        // at the stored file.
        String source = ((AndExoPlayerView) player.requireView().findViewById(R.id.andExoPlayerView)).getSource();
        try (InputStream in = new URL(source).openStream()) {
            assertArrayEquals(VIDEO, in.readAllBytes());
        }
        // button2 leaves the full-screen view, and DetailsFragment is shown in home_fragment
        // again.
        click(player.requireView().findViewById(R.id.button2));
        assertTrue(shown(home, R.id.home_fragment) instanceof DetailsFragment);
    }

    @Test
    public void aStoredPhotoOpensFullScreenFromTheDetails() throws IOException {
        byte[] photo = png(Color.GREEN);
        standIns.files.put(BUCKET, "orders/3/rear-tires.png", photo, "image/png");
        HomepageActivity home = signIn();
        RecyclerView photos = details(home, "GHI789").requireView().findViewById(R.id.photos_recyclerView);
        // Without the extra video only one tile is listed, the stored photo.
        waitUntil(() -> photos.getChildCount() == 1);
        click(photos.getChildAt(0));

        Fragment full = shown(home, R.id.home_fragment);
        BigImageView image = full.requireView().findViewById(R.id.mBigImage);
        waitUntil(() -> image.getCurrentImageFile() != null);
        // BigImageView sets its current file once loading ends, and that file's bytes must equal
        // the PNG put in the bucket.
        assertArrayEquals(photo, Files.readAllBytes(image.getCurrentImageFile().toPath()));
        click(full.requireView().findViewById(R.id.button2));
        assertTrue(shown(home, R.id.home_fragment) instanceof DetailsFragment);
    }
}
