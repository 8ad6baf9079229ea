/*
 * Robolectric tests of the bottom selector bar, template and poster settings, bitmap decoding and
 * scaling, URI-to-path lookup, the view pool, toasts and the MD5 hash. Native graphics mode makes
 * the bitmaps hold real pixels. Each test builds its views or files directly, then checks counts,
 * sizes, selection and returned values.
 */
package com.zalratec.popcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.superhero.photosuits.frame.R;
import com.zalratec.popcollage.pip.view.BottomSelectorView;
import com.zalratec.popcollage.pip.view.OnItemClickListener;
import com.zalratec.popcollage.poster.PosterConfig;
import com.zalratec.popcollage.resultpage.ResultPageTest;
import com.zalratec.popcollage.template.MaterialItemWidget;
import com.zalratec.popcollage.template.TemplateConfig;
import com.zalratec.popcollage.util.BitmapUtils;
import com.zalratec.popcollage.util.HashUtils;
import com.zalratec.popcollage.util.ToastUtils;
import com.zalratec.popcollage.util.ViewPool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTest {

    /**
     * Files created in this temporary folder are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A text bar of a framework string array, built in an activity as a layout would build it. */
    private static BottomSelectorView bar(String items, String backgroundMode) {
        // The attribute set gives the bar its items array, selector type 1 and the background
        // mode; the view is built in a set-up activity, so it gets an activity context, as a
        // layout would.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.selectorItems, items)
                .addAttribute(R.attr.selectorType, "1").addAttribute(R.attr.itemBackgroundMode, backgroundMode).build();
        return new BottomSelectorView(Robolectric.buildActivity(Activity.class).setup().get(), attrs);
    }

    @Test
    public void textBarMovesItsSelectionOnlyWhenTheListenerAgrees() {
        BottomSelectorView bar = bar("@android:array/emailAddressTypes", "1");
        // The framework's emailAddressTypes array has four entries, so the bar has four items.
        // Each item's inner view has id 100 plus its index, and the first item starts selected;
        // background mode 1 gives items a background.
        assertEquals(4, bar.getChildCount());
        assertTrue(bar.getChildAt(0).findViewById(100).isSelected());
        assertNotNull(bar.getChildAt(3).getBackground());
        final List<Integer> asked = new ArrayList<Integer>();
        bar.setOnItemClickListener(new OnItemClickListener() {
            public boolean onItemClick(int index) {
                asked.add(index);
                // The listener agrees only to index 2, so clicking item 2 moves the selection and
                // clicking item 3 leaves it on item 2.
                return index == 2;
            }
        });
        bar.getChildAt(2).performClick();
        bar.getChildAt(3).performClick();
        assertTrue(bar.getChildAt(2).findViewById(102).isSelected());
        assertFalse(bar.getChildAt(3).findViewById(103).isSelected());
        // A selected item's first child is visible, and an unselected item's first child is GONE.
        assertEquals(View.VISIBLE, ((ViewGroup) bar.getChildAt(2)).getChildAt(0).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) bar.getChildAt(0)).getChildAt(0).getVisibility());
        // setSelectedItem also asks the listener, which answers no for index 1, yet item 1 is
        // selected anyway.
        bar.setSelectedItem(1);
        assertTrue(bar.getChildAt(1).findViewById(101).isSelected());
        assertEquals(List.of(2, 3, 1), asked);
    }

    @Test
    public void manyTextItemsScrollAtAFixedWidthOrWrappedOnWideScreens() {
        BottomSelectorView bar = bar("@android:array/phoneTypes", "0");
        ViewGroup items = (ViewGroup) ((HorizontalScrollView) bar.getChildAt(0)).getChildAt(0);
        // More than four items go into a HorizontalScrollView; with background mode 0 the items
        // get no background.
        assertTrue(items.getChildCount() > 4);
        assertNull(items.getChildAt(0).getBackground());
        // Each item is 1/4.5 of the screen width: the default 320-pixel screen gives 71.1, cut to
        // 71. With the sw600dp qualifier, the items wrap their content instead.
        assertEquals((int) (320 / 4.5f), items.getChildAt(0).getLayoutParams().width);

        RuntimeEnvironment.setQualifiers("sw600dp");
        bar = bar("@android:array/phoneTypes", "0");
        items = (ViewGroup) ((HorizontalScrollView) bar.getChildAt(0)).getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, items.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void imageBarShowsTheArrayDrawablesAndTextSelectorListAddsStrings() {
        // With no selector type given, the items are ImageViews showing the array's drawables, and
        // the first one is selected.
        BottomSelectorView images = new BottomSelectorView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.selectorItems, "@*android:array/preloaded_drawables").build());
        assertTrue(images.getChildAt(0).isSelected());
        assertNotNull(((ImageView) images.getChildAt(1)).getDrawable());
        // A bar with no items attribute starts empty; setTextSelectorList fills it with text items
        // built from string ids.
        BottomSelectorView bar = new BottomSelectorView(app, Robolectric.buildAttributeSet().build());
        assertEquals(0, bar.getChildCount());
        bar.setTextSelectorList(new int[] { android.R.string.ok, android.R.string.cancel });
        assertEquals("Cancel", ((TextView) bar.getChildAt(1).findViewById(101)).getText().toString());
    }

    @Test
    public void widgetTemplatesAndPosterSettingsResolve() {
        MaterialItemWidget widget = new MaterialItemWidget(app);
        assertSame(widget.getChildAt(0), widget.getIconImage());
        assertTrue(new File(TemplateConfig.getTempDir()).isDirectory());
        for (int drawable : TemplateConfig.frameDrawables) {
            assertNotNull(app.getDrawable(drawable));
        }
        // PosterConfig reads pip_finish_seq from the poster_dl_config preferences; an unset
        // new-tag sequence reads as an empty string.
        app.getSharedPreferences("poster_dl_config", 0).edit().putString("pip_finish_seq", "3,4").commit();
        assertEquals("3,4", PosterConfig.getFinishSeq());
        assertEquals("", PosterConfig.getNewTagSeq());
    }

    @Test
    public void jpegGoesThroughTheJpegDecoderAndOtherPicturesThroughTheSampledDecode() throws Exception {
        // With a 480 by 480 bound, the same 1200 by 900 JPEG comes back 400 wide when named .jpg
        // and 600 wide, half its width, through the sampled decode when named .jpeg; a null URI
        // gives null.
        Uri jpeg = ResultPageTest.picture(folder.newFile("a.jpg"), Bitmap.CompressFormat.JPEG, 1200, 900);
        assertEquals(400, BitmapUtils.decodeSampledBitmap(app, jpeg, 480, 480).getWidth());
        Uri other = ResultPageTest.picture(folder.newFile("a.jpeg"), Bitmap.CompressFormat.JPEG, 1200, 900);
        assertEquals(600, BitmapUtils.decodeSampledBitmap(app, other, 480, 480).getWidth());
        assertNull(BitmapUtils.decodeSampledBitmap(app, null, 480, 480));
    }

    @Test
    public void bitmapsFitAndScale() {
        // A 2000 by 1000 bitmap fitted into 1000 by 1000 keeps its 2:1 ratio at 1000 by 500.
        Bitmap fitted = BitmapUtils.fitBitmap(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888), 1000, 1000);
        assertEquals(1000, fitted.getWidth());
        assertEquals(500, fitted.getHeight());
        Bitmap small = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Bitmap copy = BitmapUtils.fitBitmap(small, 1000, 1000);
        // A bitmap already inside the bounds comes back as a new mutable bitmap at its own size,
        // not enlarged.
        assertTrue(copy != small && copy.isMutable() && copy.getWidth() == 100);
        // scaleBitmap divides by the factor: 100 / 2.5 gives 40.
        assertEquals(40, BitmapUtils.scaleBitmap(small, 2.5f).getWidth());
    }

    @Test
    public void filePathComesFromFilePlainAndContentUris() {
        assertEquals("/p/a.jpg", BitmapUtils.getFilePathFromUri(app, Uri.parse("file:///p/a.jpg")));
        // A file URI and a bare path both give the path; an http URI gives null.
        assertEquals("/p/a.jpg", BitmapUtils.getFilePathFromUri(app, Uri.parse("/p/a.jpg")));
        assertNull(BitmapUtils.getFilePathFromUri(app, Uri.parse("http://a.b/a.jpg")));
        Uri content = Uri.parse("content://com.superhero.photosuits.frame.files/7");
        // The cursor stub answers only what the lookup uses: a first row, and the _data column at
        // index 0 holding the path.
        shadowOf(app.getContentResolver()).setCursor(content, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndex(String column) {
                return "_data".equals(column) ? 0 : -1;
            }

            public String getString(int column) {
                return "/sdcard/DCIM/7.jpg";
            }

            public void close() {
            }
        });
        assertEquals("/sdcard/DCIM/7.jpg", BitmapUtils.getFilePathFromUri(app, content));
    }

    @Test
    public void viewPoolKeepsFiveAndPrefersTheTag() {
        ViewPool<View> pool = new ViewPool<View>();
        List<View> views = new ArrayList<View>();
        for (int tag = 0; tag < 6; tag++) {
            View view = new View(app);
            view.setTag(tag);
            views.add(view);
            // Six views are recycled with tags 0 to 5, but the pool keeps only five; tag 0's view,
            // the first one in, is not kept.
            pool.recycleView(view, tag);
        }
        assertSame(views.get(3), pool.obtainViewByTag(3));
        // Asking for tag 0 therefore returns another view, the last one recycled, with tag 5.
        assertSame(views.get(5), pool.obtainViewByTag(0));
        // Three views remain, so three requests for an unknown tag succeed and the fourth gets
        // null.
        for (int i = 0; i < 3; i++) {
            assertNotNull(pool.obtainViewByTag(9));
        }
        assertNull(pool.obtainViewByTag(9));
    }

    @Test
    public void toastsShowTheirTextsAndHashesAreBase36Md5() {
        ToastUtils.showShortToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        ToastUtils.showLongToastRes(R.string.dd);
        assertEquals("No picture to show", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // md5Base36 of abc must equal this fixed string; null input gives null.
        assertEquals("6moyehyn9cnsharx819mdu366", HashUtils.md5Base36("abc".getBytes()));
        assertNull(HashUtils.md5Base36(null));
    }
}
