/*
 * Checks ImageUrlBuilder against the image host read from app resources. build appends a size
 * suffix to a host image URL and passes null and empty input through. needsSizeSuffix is true only
 * for a plain host URL. It is false for a URL that already carries a size suffix, a local file
 * path, a content URI or an image from another host.
 */
package com.zenbetec.zfengche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ImageUrlBuilder;

/** The rule the screens rest on: image size suffixes. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void imageUrlsGetSizeSuffixesOnlyWhereTheServerResizes() {
        String host = RuntimeEnvironment.getApplication().getString(R.string.image_url);
        String image = host + "post/640x480/1.jpg";
        assertEquals(image + "?imageView2/2/w/200", ImageUrlBuilder.build(image, "?imageView2/2/w/200"));
        assertNull(ImageUrlBuilder.build(null, "?imageView2/2/w/200"));
        assertEquals("", ImageUrlBuilder.build("", "?imageView2/2/w/200"));

        assertTrue(ImageUrlBuilder.needsSizeSuffix(image));
        assertFalse(ImageUrlBuilder.needsSizeSuffix(image + "-img1024"));
        assertFalse(ImageUrlBuilder.needsSizeSuffix(image + "?imageView2/2/w/600"));
        assertFalse(ImageUrlBuilder.needsSizeSuffix("/storage/emulated/0/DCIM/1.jpg"));
        assertFalse(ImageUrlBuilder.needsSizeSuffix("content://media/external/images/media/7"));
        assertFalse(ImageUrlBuilder.needsSizeSuffix("http://q.qlogo.cn/qqapp/1001/ABC/100"));
    }
}
