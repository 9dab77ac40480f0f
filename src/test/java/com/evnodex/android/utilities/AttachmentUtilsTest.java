/*
 * Checks the attachment helpers against a real temporary file and against plain path strings. It
 * covers the size in whole KB, the 1 MB limit, Base64 round trips, what a missing file gives, file
 * names and extensions, and how stored attachment JSON becomes request attachments.
 */
package com.evnodex.android.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttachmentUtilsTest {

    @Test
    public void sizeIsInWholeKbAndBase64CarriesTheWholeFile() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The file is 2 × 1024 + 100 = 2148 bytes, so 2148 / 1024 ≈ 2.1 KB, and getFileSize must
        // give 2, with the fraction dropped.
        byte[] bytes = new byte[2 * 1024 + 100];
        Arrays.fill(bytes, (byte) 7);
        Files.write(file.toPath(), bytes);
        assertEquals(2, AttachmentUtils.getFileSize(file.getPath()));
        assertFalse(AttachmentUtils.isFileSizeAbove1MB(file.getPath()));
        // Decoding the returned string must give back every one of the 2148 bytes, which shows the
        // whole file is encoded and not just a prefix.
        assertArrayEquals(bytes, Base64.decode(AttachmentUtils.getBase64String(file.getPath()), Base64.DEFAULT));
        // A path that does not exist gives a size of 0 and an empty Base64 string rather than an
        // exception.
        assertEquals(0, AttachmentUtils.getFileSize(file.getPath() + ".missing"));
        assertEquals("", AttachmentUtils.getBase64String(file.getPath() + ".missing"));
    }

    @Test
    public void namesAndTypesComeFromThePath() {
        assertEquals("report.pdf", AttachmentUtils.getFileName("/sdcard/Download/report.pdf"));
        assertEquals("pdf", AttachmentUtils.getExtension("report.pdf"));
        assertTrue(AttachmentUtils.isDocumentPDF("/x/report.pdf"));
        // The upper-case "JPG" still counts as an image, so the extension check must ignore case.
        assertTrue(AttachmentUtils.isURLImage("Room.JPG"));
        assertFalse(AttachmentUtils.isURLImage("report.pdf"));
    }

    @Test
    public void storedAttachmentsBecomeTheRequestsAttachments() {
        // Gson's fromJson reads this loose JSON, with unquoted names and single quotes, into the
        // stored attachment array.
        List<AttachmentObjects> stored = Arrays.asList(new Gson().fromJson("[{ID:'12',FileName:'a.png',Data:'QUJD'}]", AttachmentObjects[].class));
        AttachmentV2 attachment = AttachmentUtils.getV2AttachmentsFromAttachmentObjects(stored).get(0);
        // The ID arrives as the text '12' and must come out as the number 12. The Data text is
        // expected to be passed through unchanged as the Base64 string.
        assertEquals(12, attachment.getCallRegAttachmentId().intValue());
        assertEquals("a.png", attachment.getFileName());
        assertEquals("QUJD", attachment.getBase64String());
    }
}
