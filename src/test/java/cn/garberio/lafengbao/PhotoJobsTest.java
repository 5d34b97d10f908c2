/*
 * Runs the inquiry's second step with native graphics so that pictures are really decoded. Two
 * files are picked through the photo sheet, the inquiry is submitted, and the uploaded files are
 * fetched back over HTTP. The PNG comes back at half its size on each side and the text file comes
 * back byte for byte, so pictures are scaled on upload while other files go up unchanged.
 */
package cn.garberio.lafengbao;

import static cn.garberio.lafengbao.QueryJobsTest.click;
import static cn.garberio.lafengbao.QueryJobsTest.mine;
import static cn.garberio.lafengbao.QueryJobsTest.pickTime;
import static cn.garberio.lafengbao.QueryJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okio.Okio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.ui.activity.QueryS2Activity;

/** Inquiry photos, with real decoding of the pictures (native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoJobsTest extends JobTestSupport {

    @Test
    public void pickedPhotoIsUploadedShownAndSent() throws IOException {
        User user = logIn();
        MyQuery info = new MyQuery();
        info.setGoodUse("木材");
        // S2 gets, as its "info" extra, an inquiry that carries only a goods name.
        QueryS2Activity s2 = Robolectric.buildActivity(QueryS2Activity.class,
                new Intent().putExtra("info", info)).setup().get();
        shadowOf(s2.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = s2.findViewById(R.id.recycler);

        // a large square photo, then a file that is no picture, which goes up as it is
        File picture = new File(s2.getCacheDir(), "picked.png");
        // A 2048 by 2048 PNG; the uploaded copy is expected at 1024 by 1024, half of each side.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File note = new File(s2.getCacheDir(), "note.txt");
        Files.write(note.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
        pickPhoto(s2, grid, picture);
        // Each upload adds one cell beside the add cell: the add cell plus the picture gives 2,
        // and the text file makes 3.
        waitFor("uploaded picture in the grid", () -> grid.getAdapter().getItemCount() == 2);
        pickPhoto(s2, grid, note);
        waitFor("uploaded file in the grid", () -> grid.getAdapter().getItemCount() == 3);

        // pickTime and click are QueryJobsTest's helpers; submitting finishes the screen.
        pickTime(s2);
        click(s2, R.id.txt_confirm);
        waitFor("submit", s2::isFinishing);
        // The first inquiry's cover holds the uploaded URLs, comma-separated in pick order: the
        // picture, then the text file.
        String[] cover = mine(user).get(0).getGoodCover().split(",");
        assertTrue(cover[0], cover[0].startsWith("http://127.0.0.1:8086/"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size from the stream and leaves the pixels undecoded.
        BitmapFactory.decodeStream(new URL(cover[0]).openStream(), null, bounds);
        assertEquals("1024x1024", bounds.outWidth + "x" + bounds.outHeight);
        assertEquals("no picture", Okio.buffer(Okio.source(new URL(cover[1]).openStream())).readUtf8());
    }

    /** Opens the photo sheet from the grid's add cell, takes the album and hands back file. */
    private static void pickPhoto(QueryS2Activity s2, RecyclerView grid, File file) {
        // The last grid cell is the add cell, and tapping it opens the photo sheet.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView items = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        // The first sheet item starts the album request, which is checked below to be ACTION_PICK.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent pick = shadowOf(s2).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the album with RESULT_OK and the file's Uri; the upload then runs in the
        // background, and the caller waits for the grid to grow.
        shadowOf(s2).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
