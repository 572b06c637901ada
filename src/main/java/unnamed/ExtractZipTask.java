/*
 * Extracts each entry of a zip archive. createReader opens the archive, positions it at the first
 * central-directory header if there is one and wraps it with the password and charset. extract
 * then walks the headers in directory order, repositioning before each entry. The handle that
 * createReader stores is shared with extract and closed when extract ends.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public class ExtractZipTask extends ZipTask {
    public ExtractZipTask(ZipModel zipModel, char[] password, ZipTaskRunner.Options options) {
        super(zipModel, options);
        this.password = password;
    }

    public final ZipEntryReader createReader(Charset charset) throws IOException {
        ZipModel model = zipModel;

        // A name ending in ".zip.001", such as "book.zip.001", opens as a SplitZipFile; any other
        // name opens as a StandardZipFile using the model's split flag.
        zipFile = model.zipFile.getName().endsWith(".zip.001")
                ? new SplitZipFile(model.zipFile, true, model.endOfCentralDirectoryRecord.numberOfThisDisk)
                : new StandardZipFile(model.zipFile, model.splitArchive, model.endOfCentralDirectoryRecord.numberOfThisDisk);

        CentralDirectory centralDirectory = zipModel.centralDirectory;
        DataChunk firstHeader = null;
        // With a null or empty header list nothing is positioned, and the reader starts wherever
        // the handle opened.
        if (centralDirectory != null
                && centralDirectory.fileHeaders != null
                && zipModel.centralDirectory.fileHeaders.size() != 0) {
            firstHeader = zipModel.centralDirectory.fileHeaders.get(0);
        }
        if (firstHeader != null) {
            zipFile.positionAt(firstHeader);
        }
        return new ZipEntryReader(zipFile, password, charset);
    }

    @Override
    public void extract(Object args, ProgressTracker progressTracker)
            throws Exception {
        ExtractArgs extractArgs = (ExtractArgs) args;
        try (ZipEntryReader cur = createReader(extractArgs.charset)) {

            for (DataChunk header : zipModel.centralDirectory.fileHeaders) {
                if (header.fileName.startsWith("__MACOSX")) {
                    // Skipped "__MACOSX" entries still add their size, so progress reaches the
                    // full total.
                    progressTracker.addProgress(header.size);
                } else {
                    // Reading an entry moves the handle, so each header is repositioned before it
                    // is read.
                    zipFile.positionAt(header);

                    extractFile(cur, header, extractArgs.fileName, null, progressTracker);

                    // Throws NullPointerException after an entry if progressMonitor is null.
                    Objects.requireNonNull(progressMonitor);
                }
            }

        } finally {
            // The try-with-resources closes the reader first; this then closes the handle, even
            // when extraction throws.
            if (zipFile != null) {
                zipFile.close();
            }
        }
    }

    public char[] password;
    public ZipFileHandle zipFile;

    public static class ExtractArgs extends ZipParams {
        public ExtractArgs(String fileName, Charset charset) {
            super(charset);

            this.fileName = fileName;
        }
        public String fileName;
    }
}
