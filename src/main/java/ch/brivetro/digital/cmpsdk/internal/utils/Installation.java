/*
 * Keeps one random UUID per app install in a file named INSTALLATION in the app's files directory.
 * The file is created on first use, and the value read from it is cached in a static field for the
 * rest of the process.
 */
package ch.brivetro.digital.cmpsdk.internal.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
   private static final String INSTALLATION = "INSTALLATION";
   private static String sId = null;

   /**
    * Synchronized so that concurrent first calls cannot both create or read the file. On any
    * exception the error is printed and sId stays null, so the call returns null and the next call
    * tries again.
    */
   public synchronized static String getDeviceId(Context context) {
      if (sId == null) {
         File installation = new File(context.getFilesDir(), INSTALLATION);
         try {
            if (!installation.exists()) {
               writeInstallationFile(installation);
            }
            sId = readInstallationFile(installation);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return sId;
   }

   private static String readInstallationFile(File installation) throws IOException {
      RandomAccessFile f = new RandomAccessFile(installation, "r");
      byte[] bytes = new byte[(int) f.length()];
      f.readFully(bytes);
      f.close();
      // Decodes with the platform default charset, which round-trips because the written UUID
      // string contains only ASCII hex digits and dashes.
      return new String(bytes);
   }

   private static void writeInstallationFile(File installation) throws IOException {
      FileOutputStream out = new FileOutputStream(installation);
      String id = UUID.randomUUID().toString();
      try {
         out.write(id.getBytes());
      } catch (IOException e) {
         // A partly written file would be read back as the ID.
         installation.delete();
         throw e;
      } finally {
         out.close();
      }
   }
}
