/*
 * Stand-in for android.graphics.pdf.PdfRenderer on the host (Robolectric): the host has no PDF
 * renderer (the real class needs the device's native pdfium). It reads the page count and page
 * sizes of the real file with iText and renders every page as a plain white page of that size.
 * Loaded through src/test/resources/robolectric.properties (shadows=).
 */
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfRenderer.class)
public class HostPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    private final List<Rectangle> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        PdfReader reader;
        try {
            // The descriptor stays open: the caller owns and closes it.
            reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
        } catch (BadPasswordException e) {
            throw new SecurityException("password required or incorrect password");
        }
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            pageSizes.add(reader.getPageSizeWithRotation(i));
        }
        reader.close();
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pageSizes.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }

    /** One page: its size in points, as the real renderer gives it, and a white rendering. */
    @Implements(PdfRenderer.Page.class)
    public static class HostPage {
        private Rectangle size;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            HostPdfRenderer document = Shadow.extract(renderer);
            this.size = document.pageSizes.get(index);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return (int) size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) size.getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
