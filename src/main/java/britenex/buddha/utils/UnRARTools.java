/*
 * Extracts every entry of a RAR archive into a destination folder using junrar, creating
 * directories and writing each file through its own stream. Each entry's path is built under the
 * folder and checked by isInsideFolder, which compares canonical paths. An entry whose name
 * resolves outside the folder, for example through "..", stops the extraction with an IOException.
 * On any failure the open stream and the archive are closed, and the original throwable is
 * rethrown.
 */
package britenex.buddha.utils;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UnRARTools {

    public static void extractRar(File rarFile, File destinationFolder) throws Exception {
        FileOutputStream outputStream = null;
        Archive archive = null;

        try {
            archive = new Archive(rarFile);
            // nextFileHeader() is called once here and again at the end of each pass; the loop ends when it
            // returns null.
            FileHeader fileHeader = archive.nextFileHeader();

            while (fileHeader != null) {
                String name = fileHeader.getFileNameString().trim();
                // The trimmed entry name is appended with "/" and is not resolved further here;
                // resolution happens in the canonical-path check below.
                File newFile = new File(destinationFolder.getAbsolutePath() + "/" + name);
                if (!isInsideFolder(destinationFolder, newFile)) {
                    throw new IOException("Entry is outside of the destination folder: " + name);
                }

                if (fileHeader.isDirectory()) {
                    if (!newFile.exists()) {
                        newFile.mkdirs();
                    }
                } else {
                    // The parent is never null because the path always starts with the destination
                    // folder.
                    if (!newFile.getParentFile().exists()) {
                        newFile.getParentFile().mkdirs();
                    }

                    outputStream = new FileOutputStream(newFile);
                    archive.extractFile(fileHeader, outputStream);
                    outputStream.close();
                    // The stream is cleared after closing so that the catch block does not close
                    // it a second time.
                    outputStream = null;
                }

                fileHeader = archive.nextFileHeader();
            }

            archive.close();
        } catch (Throwable e) {
            // release what is still open before passing the failure on
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {

                }
            }

            if (archive != null) {
                try {
                    archive.close();
                } catch (Exception ignored) {

                }
            }
            throw e;
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so that a sibling such as /data/out2 does not pass as being
        // inside /data/out.
        String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        return filePath.equals(folderPath) || filePath.startsWith(prefix);
    }
}
